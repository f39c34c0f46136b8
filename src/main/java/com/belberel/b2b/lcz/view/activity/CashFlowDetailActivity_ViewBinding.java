/*
 * Binds CashFlowDetailActivity's back button and seven text rows with ButterKnife. The constructor
 * assigns them and routes back-button clicks through a DebouncingOnClickListener to
 * target.onClick. unbind nulls them all and detaches the listener.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class CashFlowDetailActivity_ViewBinding<T extends CashFlowDetailActivity> implements Unbinder {
  protected T target;

  private View btnTopLeftView;

  @UiThread
  public CashFlowDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click source, so one lookup serves both, and the view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    btnTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups throw when an id is missing or is not a TextView, so the layout must define
    // all seven.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tvReceiveName'", TextView.class);
    target.tvReceiveBankName = Utils.findRequiredViewAsType(source, R.id.tv_receive_bank_name, "field 'tvReceiveBankName'", TextView.class);
    target.tvReceiveNumber = Utils.findRequiredViewAsType(source, R.id.tv_receive_number, "field 'tvReceiveNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is cleared at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnTopLeft = null;
    target.tvStatus = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvAmount = null;
    target.tvReceiveName = null;
    target.tvReceiveBankName = null;
    target.tvReceiveNumber = null;

    // Detaching the listener drops its hold on the activity.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;

    this.target = null;
  }
}
