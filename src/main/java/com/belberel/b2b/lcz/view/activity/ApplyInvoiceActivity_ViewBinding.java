/*
 * Connects ApplyInvoiceActivity to its layout. The constructor looks up each annotated view by id
 * in source and stores it in the activity's field. For the eight clickable ids it also attaches a
 * debouncing listener that forwards to the activity's onClick, and keeps each such view in its own
 * field so unbind can detach the listener later. unbind clears every field and the target, and a
 * second call throws.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class ApplyInvoiceActivity_ViewBinding<T extends ApplyInvoiceActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener, because the matching target field is nulled
   * separately before that.
   */
  private View btnTopLeftClickable;
  private View ivEditPaperClickable;
  private View llNoAddressClickable;
  private View tvInvoiceBookClickable;
  private View tvConfirmClickable;
  private View tvInvoiceTypeClickable;
  private View ivEditElecClickable;
  private View llNoEmailClickable;

  /**
   * A missing id, or a view of the wrong class, makes the Utils lookup throw. The quoted
   * description names the field in the message, so a layout that drops one of these ids fails when
   * the activity binds.
   */
  @UiThread
  public ApplyInvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
    target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the listener.
    // The description also names method 'onClick' because this view receives clicks.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    btnTopLeftClickable = view;
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession across the
    // bound views, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onClick switches on its id to pick the action.
        target.onClick(p0);
      }
    });
    target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
    target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
    target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
    target.tvInvoiceName = Utils.findRequiredViewAsType(source, R.id.tv_invoice_name, "field 'tvInvoiceName'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_paper, "field 'ivEditPaper' and method 'onClick'");
    target.ivEditPaper = Utils.castView(view, R.id.iv_edit_paper, "field 'ivEditPaper'", ImageView.class);
    ivEditPaperClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_address, "field 'llNoAddress' and method 'onClick'");
    target.llNoAddress = Utils.castView(view, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
    llNoAddressClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tvReceiveName'", TextView.class);
    target.tvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'tvReceivePhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llHaveAddress = Utils.findRequiredViewAsType(source, R.id.ll_have_address, "field 'llHaveAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_invoice_book, "field 'tvInvoiceBook' and method 'onClick'");
    target.tvInvoiceBook = Utils.castView(view, R.id.tv_invoice_book, "field 'tvInvoiceBook'", TextView.class);
    tvInvoiceBookClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice_type, "field 'tvInvoiceType' and method 'onClick'");
    target.tvInvoiceType = Utils.castView(view, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    tvInvoiceTypeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_elec, "field 'ivEditElec' and method 'onClick'");
    target.ivEditElec = Utils.castView(view, R.id.iv_edit_elec, "field 'ivEditElec'", ImageView.class);
    ivEditElecClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_email, "field 'llNoEmail' and method 'onClick'");
    target.llNoEmail = Utils.castView(view, R.id.ll_no_email, "field 'llNoEmail'", LinearLayout.class);
    llNoEmailClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReceiveEmail = Utils.findRequiredViewAsType(source, R.id.tv_receive_email, "field 'tvReceiveEmail'", TextView.class);
    target.llHaveEmail = Utils.findRequiredViewAsType(source, R.id.ll_have_email, "field 'llHaveEmail'", LinearLayout.class);
    target.llElecInvoice = Utils.findRequiredViewAsType(source, R.id.ll_elec_invoice, "field 'llElecInvoice'", LinearLayout.class);
    target.llPaperInvoice = Utils.findRequiredViewAsType(source, R.id.ll_paper_invoice, "field 'llPaperInvoice'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the activity no longer holds its views. Any later access to them
    // in the activity sees null.
    target.ivBackLeft = null;
    target.leftViewText = null;
    target.btnTopLeft = null;
    target.centreViewText = null;
    target.rightViewText = null;
    target.rlTitleBack = null;
    target.tvInvoiceName = null;
    target.etNumber = null;
    target.ivEditPaper = null;
    target.llNoAddress = null;
    target.tvReceiveName = null;
    target.tvReceivePhone = null;
    target.tvAddress = null;
    target.llHaveAddress = null;
    target.tvInvoiceBook = null;
    target.tvConfirm = null;
    target.tvInvoiceType = null;
    target.ivEditElec = null;
    target.llNoEmail = null;
    target.tvReceiveEmail = null;
    target.llHaveEmail = null;
    target.llElecInvoice = null;
    target.llPaperInvoice = null;

    // Listeners are detached through the saved views because the target's fields were already
    // nulled above.
    btnTopLeftClickable.setOnClickListener(null);
    btnTopLeftClickable = null;
    ivEditPaperClickable.setOnClickListener(null);
    ivEditPaperClickable = null;
    llNoAddressClickable.setOnClickListener(null);
    llNoAddressClickable = null;
    tvInvoiceBookClickable.setOnClickListener(null);
    tvInvoiceBookClickable = null;
    tvConfirmClickable.setOnClickListener(null);
    tvConfirmClickable = null;
    tvInvoiceTypeClickable.setOnClickListener(null);
    tvInvoiceTypeClickable = null;
    ivEditElecClickable.setOnClickListener(null);
    ivEditElecClickable = null;
    llNoEmailClickable.setOnClickListener(null);
    llNoEmailClickable = null;

    // Cleared last, since this is the value the check at the start of unbind reads.
    this.target = null;
  }
}
