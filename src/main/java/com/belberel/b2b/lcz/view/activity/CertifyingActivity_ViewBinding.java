/*
 * Attaches debouncing click listeners to the close and contact views, both forwarding to the
 * activity's onClick; no fields are bound. unbind removes both listeners and clears target. A
 * second call throws IllegalStateException.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class CertifyingActivity_ViewBinding<T extends CertifyingActivity>
    implements Unbinder {
  protected T target;

  /**
   * These two views are kept only so unbind can detach their listeners.
   */
  private View view2131231111;

  private View view2131231584;

  @UiThread
  public CertifyingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the handler for the error raised if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131231111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onClick'");
    view2131231584 = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131231111.setOnClickListener(null);
    view2131231111 = null;
    view2131231584.setOnClickListener(null);
    view2131231584 = null;

    this.target = null;
  }
}
