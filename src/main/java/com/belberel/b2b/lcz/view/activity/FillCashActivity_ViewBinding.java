/*
 * Binds FillCashActivity's four account text views from its layout and wires the back button to
 * the activity's onClick through a debouncing listener. A missing or mistyped view throws
 * IllegalStateException during construction. unbind clears the fields and the listener, and throws
 * if called a second time.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class FillCashActivity_ViewBinding<T extends FillCashActivity> implements Unbinder {
  protected T target;

  private View btnTopLeftView;

  @UiThread
  public FillCashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankCnps = Utils.findRequiredViewAsType(source, R.id.tv_bankCnps, "field 'tvBankCnps'", TextView.class);
    View view;
    // The back button has no field in the activity, so its view is held only here, where unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    btnTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAccountName = null;
    target.tvBankNumber = null;
    target.tvBankName = null;
    target.tvBankCnps = null;

    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;

    // Nulling target last makes a repeated unbind stop at the guard.
    this.target = null;
  }
}
