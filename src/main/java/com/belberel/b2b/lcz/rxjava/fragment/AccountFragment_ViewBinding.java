/*
 * Butter Knife binding that wires an AccountFragment to its inflated layout. The constructor looks
 * up each required view by id, stores fourteen of them in the fragment's fields, and routes clicks
 * on eleven views to the fragment's single onClick(View). Views that carry a listener are also
 * kept in this object's own fields so unbind can detach those listeners later. Construction must
 * come before unbind, and unbind may run only once; it clears the fragment fields, removes every
 * listener and drops the target.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class AccountFragment_ViewBinding<T extends AccountFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Each click view is held here, apart from any fragment field, because several of them
   * (rl_eBill_total through iv_right) are never stored on the fragment and unbind still needs them
   * to remove their listeners.
   */
  private View tvVerifyView;

  private View btnVerifyView;

  private View rlEBillTotalView;

  private View rlCashTotalView;

  private View rlAllOrderView;

  private View llPayOrderView;

  private View llWaitOrderView;

  private View llSignOrderView;

  private View rlCustomServiceView;

  private View ivBackLeftView;

  private View ivRightView;

  @UiThread
  public AccountFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted string only names the field in that error message.
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    // tv_verify is both a field and a click target, so it is looked up once untyped, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tv_verify' and method 'onClick'");
    target.tv_verify = Utils.castView(view, R.id.tv_verify, "field 'tv_verify'", TextView.class);
    tvVerifyView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, so quick
    // double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven listeners call the same target.onClick, so the fragment has to tell them
        // apart by the clicked view's id.
        target.onClick(v);
      }
    });
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.ll_total = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'll_total'", LinearLayout.class);
    target.tv_eBill_total = Utils.findRequiredViewAsType(source, R.id.tv_eBill_total, "field 'tv_eBill_total'", TextView.class);
    target.tv_cash_total = Utils.findRequiredViewAsType(source, R.id.tv_cash_total, "field 'tv_cash_total'", TextView.class);
    target.ll_verify = Utils.findRequiredViewAsType(source, R.id.ll_verify, "field 'll_verify'", LinearLayout.class);
    target.tv_verify_description = Utils.findRequiredViewAsType(source, R.id.tv_verify_description, "field 'tv_verify_description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btn_verify' and method 'onClick'");
    target.btn_verify = Utils.castView(view, R.id.btn_verify, "field 'btn_verify'", Button.class);
    btnVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_point_pay = Utils.findRequiredViewAsType(source, R.id.tv_point_pay, "field 'tv_point_pay'", TextView.class);
    target.tv_point_wait = Utils.findRequiredViewAsType(source, R.id.tv_point_wait, "field 'tv_point_wait'", TextView.class);
    target.tv_point_sign = Utils.findRequiredViewAsType(source, R.id.tv_point_sign, "field 'tv_point_sign'", TextView.class);
    // Views bound only for clicks get no fragment field; the description names just the method for
    // the missing-view error.
    view = Utils.findRequiredView(source, R.id.rl_eBill_total, "method 'onClick'");
    rlEBillTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cash_total, "method 'onClick'");
    rlCashTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all_order, "method 'onClick'");
    rlAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_order, "method 'onClick'");
    llPayOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wiat_order, "method 'onClick'");
    llWaitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_order, "method 'onClick'");
    llSignOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_custom_service, "method 'onClick'");
    rlCustomServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_left, "method 'onClick'");
    ivBackLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checks the stored target, so a second unbind call fails loudly instead of dereferencing
    // views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields stops it from keeping the old view hierarchy reachable
    // after the views are gone.
    target.swr = null;
    target.tv_name = null;
    target.tv_company = null;
    target.tv_verify = null;
    target.tv_total_money = null;
    target.ll_total = null;
    target.tv_eBill_total = null;
    target.tv_cash_total = null;
    target.ll_verify = null;
    target.tv_verify_description = null;
    target.btn_verify = null;
    target.tv_point_pay = null;
    target.tv_point_wait = null;
    target.tv_point_sign = null;

    // Each listener is an anonymous class capturing target, so removing it breaks the
    // view-to-fragment reference before the view field itself is dropped.
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
    rlEBillTotalView.setOnClickListener(null);
    rlEBillTotalView = null;
    rlCashTotalView.setOnClickListener(null);
    rlCashTotalView = null;
    rlAllOrderView.setOnClickListener(null);
    rlAllOrderView = null;
    llPayOrderView.setOnClickListener(null);
    llPayOrderView = null;
    llWaitOrderView.setOnClickListener(null);
    llWaitOrderView = null;
    llSignOrderView.setOnClickListener(null);
    llSignOrderView = null;
    rlCustomServiceView.setOnClickListener(null);
    rlCustomServiceView = null;
    ivBackLeftView.setOnClickListener(null);
    ivBackLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;

    // Clearing target last makes this binding record that it has been unbound, which the check at
    // the start of unbind relies on.
    this.target = null;
  }
}
