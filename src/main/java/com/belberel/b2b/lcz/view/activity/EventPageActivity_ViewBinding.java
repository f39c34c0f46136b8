/*
 * Binds EventPageActivity's title text and web view fields from its layout. Clicks on the back
 * button and the right title text go to the activity's onClick through debouncing listeners.
 * unbind clears the fields and listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class EventPageActivity_ViewBinding<T extends EventPageActivity> implements Unbinder {
  protected T target;

  private View btnTopLeftView;
  private View rightViewTextView;

  @UiThread
  public EventPageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    View view;
    // This id binds only a method and no field, so the view is kept solely in a private field
    // where unbind can reach it.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    btnTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_view_text, "method 'onClick'");
    rightViewTextView = view;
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

    target.leftViewText = null;
    target.mWebView = null;

    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    rightViewTextView.setOnClickListener(null);
    rightViewTextView = null;

    // Nulling target last makes a repeated unbind fail at the guard above.
    this.target = null;
  }
}
