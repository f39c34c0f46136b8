/*
 * Connects RongziInfoActivity's annotated fields to views in its layout by id and routes clicks on
 * four of them to the activity's onClick, which then switches on the view id. The constructor does
 * all lookups at once, and unbind reverses them: it nulls every field, detaches the four click
 * listeners and clears target. The four clickable views are kept in fields of their own because
 * the target's fields are already null by the time their listeners are removed.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class RongziInfoActivity_ViewBinding<T extends RongziInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These four views are stored only so unbind can remove their click listeners.
   */
  private View btnTopLeftView;

  private View rightViewTextView;

  private View llInvoiceView;

  private View tvOpenInvoiceView;

  @UiThread
  public RongziInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent from
    // the layout or the view has a different type.
    target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
    target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
    // Clickable views are fetched and cast in two steps so the raw view can be kept and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    btnTopLeftView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_view_text, "field 'rightViewText' and method 'onClick'");
    target.rightViewText = Utils.castView(view, R.id.right_view_text, "field 'rightViewText'", TextView.class);
    rightViewTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tvCreatetime'", TextView.class);
    target.tvBillNumber = Utils.findRequiredViewAsType(source, R.id.tv_bill_number, "field 'tvBillNumber'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvActualMoney = Utils.findRequiredViewAsType(source, R.id.tv_actual_money, "field 'tvActualMoney'", TextView.class);
    target.tvBillMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_money, "field 'tvBillMoney'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvInvoiceRate = Utils.findRequiredViewAsType(source, R.id.tv_invoice_rate, "field 'tvInvoiceRate'", TextView.class);
    target.tvInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_invoice_info, "field 'tvInvoiceInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_invoice, "field 'llInvoice' and method 'onClick'");
    target.llInvoice = Utils.castView(view, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    llInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_invoice, "field 'tvOpenInvoice' and method 'onClick'");
    target.tvOpenInvoice = Utils.castView(view, R.id.tv_open_invoice, "field 'tvOpenInvoice'", TextView.class);
    tvOpenInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlInvoice = Utils.findRequiredViewAsType(source, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackLeft = null;
    target.leftViewText = null;
    target.btnTopLeft = null;
    target.centreViewText = null;
    target.rightViewText = null;
    target.rlTitleBack = null;
    target.tvOrderNo = null;
    target.tvOrderStatus = null;
    target.tvCreatetime = null;
    target.tvBillNumber = null;
    target.tvAccount = null;
    target.tvActualMoney = null;
    target.tvBillMoney = null;
    target.rv = null;
    target.tvInvoiceRate = null;
    target.tvInvoiceInfo = null;
    target.llInvoice = null;
    target.tvOpenInvoice = null;
    target.rlInvoice = null;

    // Listeners are removed through the saved views, since the matching target fields were nulled
    // just above.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    rightViewTextView.setOnClickListener(null);
    rightViewTextView = null;
    llInvoiceView.setOnClickListener(null);
    llInvoiceView = null;
    tvOpenInvoiceView.setOnClickListener(null);
    tvOpenInvoiceView = null;

    this.target = null;
  }
}
