/*
 * Finds the views of an electronic bill row by id and stores them in the holder. These are the
 * accepter, status, interest or flash-sale amount and its label, end date, bill price, pay amount
 * and content container. unbind nulls them all again.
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

public class OrderElecBillAdapter$BillViewHolder_ViewBinding<T extends OrderElecBillAdapter.BillViewHolder> implements Unbinder {
  /**
   * The bound holder; unbind sets it to null so that a later unbind can detect it and throw.
   */
  protected T target;

  @UiThread
  public OrderElecBillAdapter$BillViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message.
    target.tvAccepter = Utils.findRequiredViewAsType(source, R.id.tv_accepter, "field 'tvAccepter'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvOutTen = Utils.findRequiredViewAsType(source, R.id.tv_out_ten, "field 'tvOutTen'", TextView.class);
    target.tvOutTenHint = Utils.findRequiredViewAsType(source, R.id.tv_out_ten_hint, "field 'tvOutTenHint'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvBillPrice = Utils.findRequiredViewAsType(source, R.id.tv_bill_price, "field 'tvBillPrice'", TextView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAccepter = null;
    target.tvStatus = null;
    target.tvOutTen = null;
    target.tvOutTenHint = null;
    target.tvEndDate = null;
    target.tvBillPrice = null;
    target.tvPayNum = null;
    target.llContent = null;

    this.target = null;
  }
}
