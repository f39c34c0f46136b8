/*
 * Binds WelcomeActivity's splash image, progress bar and skip area from its layout, and sends
 * clicks on the image and the skip area to the activity's onClick. Both clickable views are kept
 * so unbind can remove their listeners. unbind nulls the three fields and target, so a second call
 * throws IllegalStateException.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.RoundProgressBar;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  private View view2131231145;

  private View view2131230884;

  @UiThread
  public WelcomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_welcome, "field 'ivWelcome' and method 'onClick'");
    target.ivWelcome = Utils.castView(view, R.id.iv_welcome, "field 'ivWelcome'", ImageView.class);
    view2131231145 = view;
    // The debounced listener ignores a second tap until the main thread has handled the first, so
    // a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'roundProgressBar'", RoundProgressBar.class);
    // The skip area is found as a plain View, so one reference both fills mClickAction and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.clickAction, "field 'mClickAction' and method 'onClick'");
    target.mClickAction = Utils.castView(view, R.id.clickAction, "field 'mClickAction'", RelativeLayout.class);
    view2131230884 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWelcome = null;
    target.roundProgressBar = null;
    target.mClickAction = null;

    view2131231145.setOnClickListener(null);
    view2131231145 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;

    this.target = null;
  }
}
