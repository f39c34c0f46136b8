/*
 * Looks up each required view in source by id, stores it in the matching target field, and
 * attaches debouncing listeners that forward to target.onClick; unbind undoes all of it. The four
 * clickable views are also kept in private fields, so their listeners can be removed even after
 * the target's fields are nulled. The constructor needs the layout already in place, and unbind
 * may run only once.
 */
package com.belberel.b2b.lcz.rxjava.activity;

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
 * Binds the order detail views of an ElecOrderInfoActivity and routes the back, bill list, cancel
 * and pay clicks to target.onClick.
 */
public class ElecOrderInfoActivity_ViewBinding<T extends ElecOrderInfoActivity> implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  protected T target;

  private View viewBtnTopLeft;

  private View viewLlBillList;

  private View viewTvCancel;

  private View viewTvPay;

  @UiThread
  public ElecOrderInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvBillAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tvBillAmount'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tvBillCount = Utils.findRequiredViewAsType(source, R.id.tv_bill_count, "field 'tvBillCount'", TextView.class);
    target.tvReceiveAccountName = Utils.findRequiredViewAsType(source, R.id.tv_receive_account_name, "field 'tvReceiveAccountName'", TextView.class);
    target.tvReceiveBankName = Utils.findRequiredViewAsType(source, R.id.tv_receive_bank_name, "field 'tvReceiveBankName'", TextView.class);
    target.tvReceiveBankNo = Utils.findRequiredViewAsType(source, R.id.tv_receive_bank_no, "field 'tvReceiveBankNo'", TextView.class);
    target.llVoucher = Utils.findRequiredViewAsType(source, R.id.ll_voucher, "field 'llVoucher'", LinearLayout.class);
    target.rvVoucher = Utils.findRequiredViewAsType(source, R.id.rv_voucher, "field 'rvVoucher'", RecyclerView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    // tv_cancel is both a field and a click target, so one lookup serves both: castView fills the
    // field and the listener goes on the same view.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // DebouncingOnClickListener drops a second tap that follows too quickly, so a double tap
    // doesn't open two dialogs or two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ll_bill_list and btn_top_left have no field in the activity; only their listeners are set,
    // and the views are kept for unbind.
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
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderStatus = null;
    target.tvLeftTime = null;
    target.tvReason = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvBillAmount = null;
    target.tvPayAmount = null;
    target.tvBillCount = null;
    target.tvReceiveAccountName = null;
    target.tvReceiveBankName = null;
    target.tvReceiveBankNo = null;
    target.llVoucher = null;
    target.rvVoucher = null;
    target.llBtn = null;
    target.tvCancel = null;
    target.tvPay = null;

    // Listeners are removed from the kept views so they no longer hold the target after it is
    // cleared.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewLlBillList.setOnClickListener(null);
    viewLlBillList = null;
    viewBtnTopLeft.setOnClickListener(null);
    viewBtnTopLeft = null;

    this.target = null;
  }
}
