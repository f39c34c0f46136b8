/*
 * Binds the four text fields of a CreditAdapter.CreditViewHolder to views in its inflated row, and
 * clears them again in unbind. Lookups run once in the constructor on the UI thread. Unbinding
 * nulls each field and the holder reference, so a repeated unbind throws.
 */
package com.belberel.b2b.lcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class CreditAdapter$CreditViewHolder_ViewBinding<T extends CreditAdapter.CreditViewHolder>
  implements Unbinder
{
  /**
   * Holder being filled; its null state marks a binding that has already been unbound.
   */
  protected T target;

  @UiThread
  public CreditAdapter$CreditViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    // A required lookup throws, naming the field, if the id is absent from the row or is not a
    // TextView.
    target.tvDateGroup = Utils.findRequiredViewAsType(view, R.id.tv_date_group, "field 'tvDateGroup'", TextView.class);
    target.tvBehaviorName = Utils.findRequiredViewAsType(view, R.id.tv_behavior_name, "field 'tvBehaviorName'", TextView.class);
    target.tvCreatetime = Utils.findRequiredViewAsType(view, R.id.tv_createtime, "field 'tvCreatetime'", TextView.class);
    target.tvAddIntegral = Utils.findRequiredViewAsType(view, R.id.tv_add_integral, "field 'tvAddIntegral'", TextView.class);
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
    target.tvAddIntegral = null;
    this.target = null;
  }
}
