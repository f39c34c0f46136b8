/*
 * Wires LearnZXAccountActivity's top-left button to its onClick through a debouncing listener, and
 * assigns no view fields on the activity; unbind removes that listener and drops the references,
 * and may run only once.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class LearnZXAccountActivity_ViewBinding<T extends LearnZXAccountActivity> implements Unbinder {
  protected T target;

  private View view2131230857;

  @UiThread
  public LearnZXAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the layout has no btn_top_left; the view is kept only so unbind can clear its
    // listener.
    view2131230857 = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    view2131230857.setOnClickListener(new DebouncingOnClickListener() {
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
    // Throws on a second call, because the last step below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131230857.setOnClickListener(null);
    view2131230857 = null;

    this.target = null;
  }
}
