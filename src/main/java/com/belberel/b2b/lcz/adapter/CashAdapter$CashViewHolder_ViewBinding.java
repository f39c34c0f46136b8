/*
 * Binds the seven view fields of a CashAdapter.CashViewHolder to the views inside its inflated
 * row, and clears them again. The constructor runs on the UI thread and writes each lookup result
 * straight into the holder's package-visible fields. unbind nulls those fields and drops the
 * holder reference, so each binding can be unbound only once.
 */
package com.belberel.b2b.lcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class CashAdapter$CashViewHolder_ViewBinding<T extends CashAdapter.CashViewHolder>
  implements Unbinder
{
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected and
   * rejected.
   */
  protected T target;

  @UiThread
  public CashAdapter$CashViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    // Each required lookup throws an exception naming the field if the id is missing from the row
    // or the view has another type, so the row layout must contain every id used here.
    target.tvDateGroup = Utils.findRequiredViewAsType(view, R.id.tv_date_group, "field 'tvDateGroup'", TextView.class);
    target.tvBehaviorName = Utils.findRequiredViewAsType(view, R.id.tv_behavior_name, "field 'tvBehaviorName'", TextView.class);
    target.tvCreatetime = Utils.findRequiredViewAsType(view, R.id.tv_createtime, "field 'tvCreatetime'", TextView.class);
    target.tvMask = Utils.findRequiredViewAsType(view, R.id.tv_mask, "field 'tvMask'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(view, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // divider is fetched as a plain View, so only its presence is checked, not its type.
    target.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.tvDateGroup = null;
    target.tvBehaviorName = null;
    target.tvCreatetime = null;
    target.tvMask = null;
    target.tvAmount = null;
    target.tvStatus = null;
    target.divider = null;
    this.target = null;
  }
}
