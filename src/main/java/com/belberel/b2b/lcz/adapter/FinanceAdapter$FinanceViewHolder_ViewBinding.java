/*
 * Wires a FinanceViewHolder to its six views. The constructor looks each view up by id under the
 * given root view and stores it in the holder's fields. unbind later clears those fields again.
 * The holder is kept in target between the two calls, so each binding can be unbound only once.
 */
package com.belberel.b2b.lcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class FinanceAdapter$FinanceViewHolder_ViewBinding<T extends FinanceAdapter.FinanceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FinanceAdapter$FinanceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the requested class, and the
    // error names the quoted field.
    target.tvBillAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tvBillAmount'", TextView.class);
    target.tvEndDays = Utils.findRequiredViewAsType(source, R.id.tv_end_days, "field 'tvEndDays'", TextView.class);
    target.checkboxItem = Utils.findRequiredViewAsType(source, R.id.checkbox_item, "field 'checkboxItem'", CheckBox.class);
    target.tvFinanceType = Utils.findRequiredViewAsType(source, R.id.tv_finance_type, "field 'tvFinanceType'", TextView.class);
    target.tvBillPrice = Utils.findRequiredViewAsType(source, R.id.tv_bill_price, "field 'tvBillPrice'", TextView.class);
    target.tvBillInvoice = Utils.findRequiredViewAsType(source, R.id.tv_bill_invoice, "field 'tvBillInvoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBillAmount = null;
    target.tvEndDays = null;
    target.checkboxItem = null;
    target.tvFinanceType = null;
    target.tvBillPrice = null;
    target.tvBillInvoice = null;

    this.target = null;
  }
}
