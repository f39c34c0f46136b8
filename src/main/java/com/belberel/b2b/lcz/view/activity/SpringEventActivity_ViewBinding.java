/*
 * Binds SpringEventActivity's WebView and two title bar views, sending their clicks through a
 * debouncing listener to the activity's onClick. unbind clears the field and the listeners and
 * works only once.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class SpringEventActivity_ViewBinding<T extends SpringEventActivity> implements Unbinder {
  protected T target;

  /**
   * The bound views are kept so that unbind can detach their listeners.
   */
  private View view2131230857;

  private View view2131231331;

  @UiThread
  public SpringEventActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails with the quoted description if the layout has no view with the webview id.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_view_text, "method 'onClick'");
    view2131231331 = view;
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131231331.setOnClickListener(null);
    view2131231331 = null;

    this.target = null;
  }
}
