/*
 * Binds CashAccountActivity's three view fields and six click targets from a root view, and undoes
 * the binding in unbind. All six clickable views send their clicks to the activity's single
 * onClick, which switches on the view id to finish, open another screen or call the presenter. The
 * balance text views and the refresh layout are fields only. The clickable views are kept here so
 * unbind can remove their listeners.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class CashAccountActivity_ViewBinding<T extends CashAccountActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  protected T target;

  private View view2131230857;

  private View view2131230859;

  private View view2131230844;

  private View view2131231601;

  private View view2131231571;

  private View view2131231570;

  @UiThread
  public CashAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, so the activity's fields
    // are non-null after construction.
    target.tv_avaliable_fee = Utils.findRequiredViewAsType(source, R.id.tv_avaliable_fee, "field 'tv_avaliable_fee'", TextView.class);
    target.tv_frozen_fee = Utils.findRequiredViewAsType(source, R.id.tv_frozen_fee, "field 'tv_frozen_fee'", TextView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    // btn_top_left is bound only for its click, which the activity handles by finishing the
    // screen.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    view2131230857 = view;
    // Every listener passes the clicked view itself, so onClick can tell the six sources apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onClick'");
    view2131230859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onClick'");
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_detail, tv_cash_history and tv_cash_flow open other screens from the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    view2131231601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_history, "method 'onClick'");
    view2131231571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_flow, "method 'onClick'");
    view2131231570 = view;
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
    // Guards against a second unbind; nothing is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_avaliable_fee = null;
    target.tv_frozen_fee = null;
    target.swr = null;

    // Listeners are removed before the view references are dropped, so no view keeps calling into
    // the unbound activity.
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
    view2131231601.setOnClickListener(null);
    view2131231601 = null;
    view2131231571.setOnClickListener(null);
    view2131231571 = null;
    view2131231570.setOnClickListener(null);
    view2131231570 = null;

    // Clearing target last makes any later unbind fail at the guard above.
    this.target = null;
  }
}
