/*
 * Looks up the views GestureRegActivity needs, assigns them to its package-visible fields and
 * attaches the click listeners, then undoes all of it in unbind. Every lookup is required, so a
 * missing or mistyped view makes the constructor throw. unbind can run only once, because target
 * is set to null at its end.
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
 * Binds the tip, the gesture container and the skip link of GestureRegActivity (and of its
 * subclass GestureSetActivity, which ButterKnife finds through the superclass), routing the back
 * and skip clicks to target.onClick.
 */
public class GestureRegActivity_ViewBinding<T extends GestureRegActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the back button has no field in the activity.
   */
  private View viewBack;

  private View viewSkip;

  @UiThread
  public GestureRegActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.gestureContainer = Utils.findRequiredViewAsType(source, R.id.gesture_container, "field 'gestureContainer'", FrameLayout.class);
    // tv_skip is both a field and a click target, so one lookup serves both and castView then
    // checks its type.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    viewSkip = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives before the first is
    // handled, so exitFromTop is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    viewBack = view;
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
    // target is nulled at the end, so a second unbind fails here instead of with a
    // NullPointerException below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTip = null;
    target.gestureContainer = null;
    target.tvSkip = null;

    // Each listener is removed before its field is dropped, since the listener holds target and
    // would keep calling onClick.
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
