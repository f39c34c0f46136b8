/*
 * Connects ConfirmRongziActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it in the
 * target. tv_invoice_info is both a field and a click source, so a single lookup serves both. All
 * four clickable views forward to target.onClick, which switches on the view id. unbind reverses
 * this by clearing the fields and listeners, and must run at most once.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

/**
 * Binds the summary, bill list, account and invoice views of ConfirmRongziActivity and routes the
 * back, account, invoice and confirm clicks to target.onClick.
 */
public class ConfirmRongziActivity_ViewBinding<T extends ConfirmRongziActivity> implements Unbinder {
  /**
   * Held until unbind, which sets it to null and so marks the binding as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View viewBack;

  private View viewAccount;

  private View viewInvoiceInfo;

  private View viewConfirm;

  @UiThread
  public ConfirmRongziActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text names the field in the error reported when a required view is missing
    // or of another type.
    target.tvBillNumber = Utils.findRequiredViewAsType(source, R.id.tv_bill_number, "field 'tvBillNumber'", TextView.class);
    target.tvBillMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_money, "field 'tvBillMoney'", TextView.class);
    target.tvReceiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_receive_money, "field 'tvReceiveMoney'", TextView.class);
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'tvAccountNumber'", TextView.class);
    target.tvAccountChange = Utils.findRequiredViewAsType(source, R.id.tv_account_change, "field 'tvAccountChange'", TextView.class);
    target.rgInvoice = Utils.findRequiredViewAsType(source, R.id.rg_invoice, "field 'rgInvoice'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_invoice_info, "field 'tvInvoiceInfo' and method 'onClick'");
    target.tvInvoiceInfo = Utils.castView(view, R.id.tv_invoice_info, "field 'tvInvoiceInfo'", TextView.class);
    viewInvoiceInfo = view;
    // Clicks pass through DebouncingOnClickListener, so a rapid second tap, for example on
    // confirm, is not delivered together with the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'onClick'");
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewConfirm = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBillNumber = null;
    target.tvBillMoney = null;
    target.tvReceiveMoney = null;
    target.rvBill = null;
    target.tvAccountName = null;
    target.tvAccountNumber = null;
    target.tvAccountChange = null;
    target.rgInvoice = null;
    target.tvInvoiceInfo = null;

    // Removing the listeners drops their references to the activity held by the views.
    viewInvoiceInfo.setOnClickListener(null);
    viewInvoiceInfo = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    this.target = null;
  }
}
