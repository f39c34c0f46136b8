/*
 * Binds the seven view fields of a CashFlowHistoryAdapter.CashViewHolder, including the clickable
 * llGroup container, to the views inside its inflated row. The constructor, annotated to run on
 * the UI thread, assigns each lookup result directly into the holder. unbind nulls every field and
 * drops the holder, so a binding can be released only once.
 */
package com.belberel.b2b.lcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class CashFlowHistoryAdapter$CashViewHolder_ViewBinding<T extends CashFlowHistoryAdapter.CashViewHolder>
  implements Unbinder
{
  /**
   * Holder being filled; unbind sets it back to null, and a second unbind call that sees null
   * throws.
   */
  protected T target;

  @UiThread
  public CashFlowHistoryAdapter$CashViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    // Every lookup is required: a missing id or a view of a different class throws at bind time
    // with the field name in the message, so the row layout must match these ids and types.
    target.llGroup = Utils.findRequiredViewAsType(view, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.tvDateGroup = Utils.findRequiredViewAsType(view, R.id.tv_date_group, "field 'tvDateGroup'", TextView.class);
    target.tvBehaviorName = Utils.findRequiredViewAsType(view, R.id.tv_behavior_name, "field 'tvBehaviorName'", TextView.class);
    target.tvCreatetime = Utils.findRequiredViewAsType(view, R.id.tv_createtime, "field 'tvCreatetime'", TextView.class);
    target.tvMask = Utils.findRequiredViewAsType(view, R.id.tv_mask, "field 'tvMask'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(view, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.llGroup = null;
    target.tvDateGroup = null;
    target.tvBehaviorName = null;
    target.tvCreatetime = null;
    target.tvMask = null;
    target.tvAmount = null;
    target.tvStatus = null;
    this.target = null;
  }
}
