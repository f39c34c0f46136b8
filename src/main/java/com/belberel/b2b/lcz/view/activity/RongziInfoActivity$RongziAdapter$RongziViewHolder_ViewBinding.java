/*
 * Looks up the bill amount, day count and price text views in one list row and stores them on the
 * holder, and unbind later clears those fields so the holder no longer points at the row's views.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class RongziInfoActivity$RongziAdapter$RongziViewHolder_ViewBinding<T extends RongziInfoActivity.RongziAdapter.RongziViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RongziInfoActivity$RongziAdapter$RongziViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvBillAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tvBillAmount'", TextView.class);
    target.tvEndDays = Utils.findRequiredViewAsType(source, R.id.tv_end_days, "field 'tvEndDays'", TextView.class);
    target.tvBillPrice = Utils.findRequiredViewAsType(source, R.id.tv_bill_price, "field 'tvBillPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBillAmount = null;
    target.tvEndDays = null;
    target.tvBillPrice = null;

    this.target = null;
  }
}
