/*
 * Binds InvoiceEmailActivity's back area and email field and sends clicks on the back area and the
 * save button to the activity's onClick; unbind nulls the two fields, detaches both listeners and
 * can run only once per binding.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class InvoiceEmailActivity_ViewBinding<T extends InvoiceEmailActivity> implements Unbinder {
  protected T target;

  private View btnTopLeftView;

  private View btnSaveView;

  @UiThread
  public InvoiceEmailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    btnTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etReceiveEmail = Utils.findRequiredViewAsType(source, R.id.et_receive_email, "field 'etReceiveEmail'", EditText.class);
    // The save button is bound to the method only, so no activity field receives it; the view is
    // still kept in btnSaveView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnTopLeft = null;
    target.etReceiveEmail = null;

    // Clearing the listeners drops the anonymous classes that capture target.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
