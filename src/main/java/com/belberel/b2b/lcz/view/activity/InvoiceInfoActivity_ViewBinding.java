/*
 * Connects InvoiceInfoActivity's annotated fields and click handler to the views under a given
 * root view. The constructor looks up each id in source, casts the view to the field's type and
 * stores it on target. The top-left button, the query link and the hint icon also get click
 * listeners, so they are kept in fields here for unbind to detach later. Every listener forwards
 * to target.onClick, which tells the views apart by id. unbind undoes all of this exactly once and
 * marks the binding as spent by clearing target.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class InvoiceInfoActivity_ViewBinding<T extends InvoiceInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the btn_top_left view so unbind can remove its listener; the next two fields do the same
   * for tv_query_elec and iv_hint.
   */
  private View view2131230857;

  private View view2131231723;

  private View view2131231119;

  /**
   * Runs on the main thread. The required lookups throw if an id is missing from source or a view
   * has the wrong type, so the layout must contain every bound id.
   */
  @UiThread
  public InvoiceInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
    target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
    // Looked up once and used for both the field and the listener; the description string only
    // appears in the error message if the lookup fails.
    view2131230857 = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view2131230857, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap does not run
    // onClick twice.
    view2131230857.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
    target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
    target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
    target.tvExpressStatus = Utils.findRequiredViewAsType(source, R.id.tv_express_status, "field 'tvExpressStatus'", TextView.class);
    target.tvExpressInfo = Utils.findRequiredViewAsType(source, R.id.tv_express_info, "field 'tvExpressInfo'", TextView.class);
    target.tvInvoiceName = Utils.findRequiredViewAsType(source, R.id.tv_invoice_name, "field 'tvInvoiceName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tvReceiveName'", TextView.class);
    target.tvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'tvReceivePhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llElecInvoice = Utils.findRequiredViewAsType(source, R.id.ll_elec_invoice, "field 'llElecInvoice'", LinearLayout.class);
    target.llPaperInvoice = Utils.findRequiredViewAsType(source, R.id.ll_paper_invoice, "field 'llPaperInvoice'", LinearLayout.class);
    target.tvReceiveEmail = Utils.findRequiredViewAsType(source, R.id.tv_receive_email, "field 'tvReceiveEmail'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    // The query link is bound like the top-left button: a lookup, a cast into the field and a
    // listener that forwards to onClick.
    view2131231723 = Utils.findRequiredView(source, R.id.tv_query_elec, "field 'tvQueryElec' and method 'onClick'");
    target.tvQueryElec = Utils.castView(view2131231723, R.id.tv_query_elec, "field 'tvQueryElec'", TextView.class);
    view2131231723.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131231119 = Utils.findRequiredView(source, R.id.iv_hint, "field 'ivHint' and method 'onClick'");
    target.ivHint = Utils.castView(view2131231119, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    view2131231119.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the view tree; later access from the
    // activity sees null.
    target.ivBackLeft = null;
    target.leftViewText = null;
    target.btnTopLeft = null;
    target.centreViewText = null;
    target.rightViewText = null;
    target.rlTitleBack = null;
    target.tvExpressStatus = null;
    target.tvExpressInfo = null;
    target.tvInvoiceName = null;
    target.tvNumber = null;
    target.tvReceiveName = null;
    target.tvReceivePhone = null;
    target.tvAddress = null;
    target.llElecInvoice = null;
    target.llPaperInvoice = null;
    target.tvReceiveEmail = null;
    target.tvInvoiceType = null;
    target.tvInvoiceContent = null;
    target.tvQueryElec = null;
    target.ivHint = null;

    // Listeners are removed before the fields are cleared, because these fields are the only
    // handles to those views here.
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131231723.setOnClickListener(null);
    view2131231723 = null;
    view2131231119.setOnClickListener(null);
    view2131231119 = null;

    // Clearing target is what makes the check at the top fail on a repeated call.
    this.target = null;
  }
}
