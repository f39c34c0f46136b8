/*
 * Looks up the two password EditTexts and the back and confirm views by id, and writes the two
 * fields into the activity. Clicks on both buttons are forwarded to onClick through debounced
 * listeners. unbind clears the fields, the listeners and target, so it may be called only once.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

/**
 * Binds the two password fields of SetTransPwdActivity, routing the back and confirm clicks to
 * target.onClick.
 */
public class SetTransPwdActivity_ViewBinding<T extends SetTransPwdActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewConfirm;

  @UiThread
  public SetTransPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if either id is absent or the view is not an EditText, so the layout must provide
    // both fields.
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_confirm is bound only for its clicks; the activity keeps no field for it.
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNewPwd = null;
    target.etConfirmPwd = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    this.target = null;
  }
}
