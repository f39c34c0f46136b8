/*
 * Binds the tip, gesture container and password-verify views of GestureModifyActivity from the
 * source view. Clicks on the password-verify link and the title back area go to the activity's
 * onClick through debouncing listeners. Both clickable views are kept so that unbind can remove
 * their listeners; unbind then nulls the fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class GestureModifyActivity_ViewBinding<T extends GestureModifyActivity> implements Unbinder {
  protected T target;

  /**
   * This field holds tv_pwd_verify, and the next one holds rl_title_back, so that unbind can
   * detach their click listeners.
   */
  private View view2131231722;

  private View view2131231375;

  @UiThread
  public GestureModifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.gestureContainer = Utils.findRequiredViewAsType(source, R.id.gesture_container, "field 'gestureContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pwd_verify, "field 'tvPwdVerify' and method 'onClick'");
    target.tvPwdVerify = Utils.castView(view, R.id.tv_pwd_verify, "field 'tvPwdVerify'", TextView.class);
    view2131231722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_title_back has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.rl_title_back, "method 'onClick'");
    view2131231375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTip = null;
    target.gestureContainer = null;
    target.tvPwdVerify = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // activity.
    view2131231722.setOnClickListener(null);
    view2131231722 = null;
    view2131231375.setOnClickListener(null);
    view2131231375 = null;

    this.target = null;
  }
}
