/*
 * Binds tvCertify and wires both views named in the activity's @OnClick to its onClick through
 * debouncing listeners. unbind clears the field and both listeners. It throws if the bindings were
 * already cleared.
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

public class CertifyTipDialogActivity_ViewBinding<T extends CertifyTipDialogActivity>
    implements Unbinder {
  protected T target;

  /**
   * Both clicked views are kept only so unbind can detach their listeners.
   */
  private View view2131231573;

  private View view2131230857;

  @UiThread
  public CertifyTipDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_certify, "field 'tvCertify' and method 'onClick'");
    target.tvCertify = Utils.castView(view, R.id.tv_certify, "field 'tvCertify'", TextView.class);
    view2131231573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The top-left button is looked up only for its click; no field holds it.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    view2131230857 = view;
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

    target.tvCertify = null;

    view2131231573.setOnClickListener(null);
    view2131231573 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;

    this.target = null;
  }
}
