/*
 * Butter Knife binding for PaperOrderInfoActivity: the constructor fills the activity's bound view
 * fields from the inflated layout and attaches click listeners for the back, bill list and submit
 * ids, and unbind undoes both. The activity must not use those fields after unbind, since they are
 * set to null there.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

/**
 * Binds the order detail views of a PaperOrderInfoActivity and routes the back, bill list and
 * submit clicks to target.onClick.
 */
public class PaperOrderInfoActivity_ViewBinding<T extends PaperOrderInfoActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  private View viewBtnTopLeft;

  private View viewLlBillList;

  private View viewTvSubmit;

  @UiThread
  public PaperOrderInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing from the
    // layout or the view has another type.
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvBillAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tvBillAmount'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tvBillCount = Utils.findRequiredViewAsType(source, R.id.tv_bill_count, "field 'tvBillCount'", TextView.class);
    target.llVoucher = Utils.findRequiredViewAsType(source, R.id.ll_voucher, "field 'llVoucher'", LinearLayout.class);
    target.rvVoucher = Utils.findRequiredViewAsType(source, R.id.rv_voucher, "field 'rvVoucher'", RecyclerView.class);
    // tv_submit is both a field and a click target: it is found once, cast for the field, and the
    // same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    // The debouncing listener drops a quick second tap, so a double tap on submit opens the
    // confirm dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ll_bill_list and btn_top_left are only click targets, so they are found but not stored on
    // target.
    view = Utils.findRequiredView(source, R.id.ll_bill_list, "method 'onClick'");
    viewLlBillList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    viewBtnTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of on the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderStatus = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvBillAmount = null;
    target.tvPayAmount = null;
    target.tvBillCount = null;
    target.llVoucher = null;
    target.rvVoucher = null;
    target.tvSubmit = null;

    // Removing the listeners drops the views' references to target, after which the view fields
    // are cleared as well.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewLlBillList.setOnClickListener(null);
    viewLlBillList = null;
    viewBtnTopLeft.setOnClickListener(null);
    viewBtnTopLeft = null;

    this.target = null;
  }
}
