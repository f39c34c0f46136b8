/*
 * Assigns GestureVerifyActivity's tip and gesture container from the layout and sends taps on the
 * forget link to its onClick. A missing id among the three makes the constructor throw. unbind
 * reverses everything and can run only once.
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

/**
 * Binds the tip and the gesture container of GestureVerifyActivity, routing the
 * "忘记手势密码" click to target.onClick.
 */
public class GestureVerifyActivity_ViewBinding<T extends GestureVerifyActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener; the forget link has no field in the activity.
   */
  private View viewForget;

  @UiThread
  public GestureVerifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.gestureContainer = Utils.findRequiredViewAsType(source, R.id.gesture_container, "field 'gestureContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_gesture, "method 'onClick'");
    viewForget = view;
    // Debounced, so a quick double tap does not run logout twice.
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
    // target is nulled at the end, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTip = null;
    target.gestureContainer = null;

    viewForget.setOnClickListener(null);
    viewForget = null;

    this.target = null;
  }
}
