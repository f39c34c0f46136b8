/*
 * Binds the views of an order-confirmation layout into fields of the given activity, and sends
 * clicks on five of those views to the activity's onClick method. The constructor looks up each
 * view by resource id under the source view and casts it to the field's type. For each clickable
 * view it also keeps the view in a private field and attaches a debouncing listener. unbind must
 * follow the constructor exactly once: it nulls every bound field, detaches the five listeners and
 * clears target, so a second call throws.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.switchbutton.SwitchButton;

/**
 * T is bounded by ConfirmOrderActivity, so the same binding code works for that activity or any
 * subclass of it.
 */
public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to mean the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Each of the five bound-view fields holds a clickable view so unbind can still detach its
   * listener after the matching activity field has been nulled.
   */
  private View btnPayBoundView;

  private View btnTopLeftBoundView;

  private View rlAddressBoundView;

  private View tvAgreeContractBoundView;

  private View rlElecShoupiaoBoundView;

  /**
   * Must run on the UI thread. The source must contain every id looked up below, or the
   * required-view lookup fails and the quoted description names the missing field.
   */
  @UiThread
  public ConfirmOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps here because the same view object is needed for
    // the field, for btnPayBoundView and for the listener. castView fails if the layout's view is
    // not a Button.
    view = Utils.findRequiredView(source, R.id.btn_shoppingde, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_shoppingde, "field 'btnPay'", Button.class);
    btnPayBoundView = view;
    // The debouncing listener filters rapid repeated taps before calling doClick, so a quick
    // double tap on the pay button does not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners forward the tapped view to one method, so onClick has to tell the
        // sources apart by the view it receives, for example by its id.
        target.onClick(clicked);
      }
    });
    target.llSelectAddress = Utils.findRequiredViewAsType(source, R.id.ll_select_address, "field 'llSelectAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    btnTopLeftBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlFillAddress = Utils.findRequiredViewAsType(source, R.id.rl_fill_address, "field 'rlFillAddress'", RelativeLayout.class);
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.tvBillAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tvBillAmount'", TextView.class);
    target.tvBillNumber = Utils.findRequiredViewAsType(source, R.id.tv_bill_number, "field 'tvBillNumber'", TextView.class);
    target.billsPays = Utils.findRequiredViewAsType(source, R.id.bills_pays, "field 'billsPays'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvLinkman = Utils.findRequiredViewAsType(source, R.id.tv_linkman, "field 'tvLinkman'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // sbt is only bound as a SwitchButton here. No listener is attached, so any reaction to
    // toggling it is set up elsewhere.
    target.sbt = Utils.findRequiredViewAsType(source, R.id.sbt, "field 'sbt'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.scrollUp = Utils.findRequiredViewAsType(source, R.id.scroll_up, "field 'scrollUp'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_agree_contract, "field 'tvAgreeContract' and method 'onClick'");
    target.tvAgreeContract = Utils.castView(view, R.id.tv_agree_contract, "field 'tvAgreeContract'", TextView.class);
    tvAgreeContractBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvHintTitle = Utils.findRequiredViewAsType(source, R.id.tv_hint_title, "field 'tvHintTitle'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
    target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
    target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
    target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
    target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
    // The field name rl_elec_shoupiao is used unchanged in the lookup description, which is the
    // text shown if this id is missing.
    view = Utils.findRequiredView(source, R.id.rl_elec_shoupiao, "field 'rl_elec_shoupiao' and method 'onClick'");
    target.rl_elec_shoupiao = Utils.castView(view, R.id.rl_elec_shoupiao, "field 'rl_elec_shoupiao'", RelativeLayout.class);
    rlElecShoupiaoBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvSelectAccount = Utils.findRequiredViewAsType(source, R.id.tv_select_account, "field 'tvSelectAccount'", TextView.class);
    target.ll_account_info = Utils.findRequiredViewAsType(source, R.id.ll_account_info, "field 'll_account_info'", LinearLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail with a NullPointerException on
    // the already-nulled bound views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point, activity code that reads any of these fields gets null. Any use of them
    // must therefore happen before unbind.
    target.btnPay = null;
    target.llSelectAddress = null;
    target.btnTopLeft = null;
    target.rlFillAddress = null;
    target.rvBill = null;
    target.tvBillAmount = null;
    target.tvBillNumber = null;
    target.billsPays = null;
    target.tvCompany = null;
    target.tvLinkman = null;
    target.tvTelephone = null;
    target.tvAddress = null;
    target.sbt = null;
    target.rlAddress = null;
    target.tvDefault = null;
    target.scrollUp = null;
    target.tvAgreeContract = null;
    target.tvHint = null;
    target.tvHintTitle = null;
    target.tvSelect = null;
    target.ivBackLeft = null;
    target.leftViewText = null;
    target.centreViewText = null;
    target.rightViewText = null;
    target.rlTitleBack = null;
    target.rl_elec_shoupiao = null;
    target.tvSelectAccount = null;
    target.ll_account_info = null;
    target.tv_tips = null;

    // The anonymous listeners capture target. Removing them breaks the reference from each view
    // back to the activity.
    btnPayBoundView.setOnClickListener(null);
    btnPayBoundView = null;
    btnTopLeftBoundView.setOnClickListener(null);
    btnTopLeftBoundView = null;
    rlAddressBoundView.setOnClickListener(null);
    rlAddressBoundView = null;
    tvAgreeContractBoundView.setOnClickListener(null);
    tvAgreeContractBoundView = null;
    rlElecShoupiaoBoundView.setOnClickListener(null);
    rlElecShoupiaoBoundView = null;

    // Cleared last so that the check at the top of unbind treats this binding as spent.
    this.target = null;
  }
}
