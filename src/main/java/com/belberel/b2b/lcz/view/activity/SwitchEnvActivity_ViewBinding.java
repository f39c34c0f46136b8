/*
 * Wires the four clickable views of SwitchEnvActivity to its onClick without assigning any
 * activity fields, since the activity declares none. The views are kept only so that unbind can
 * remove their listeners. unbind then clears the target and throws if it is called again.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class SwitchEnvActivity_ViewBinding<T extends SwitchEnvActivity> implements Unbinder {
  protected T target;

  private View btnTopLeftView;

  private View tvTstView;

  private View tvDevView;

  private View tvUatView;

  @UiThread
  public SwitchEnvActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names only the method because no field is bound for this id; it appears in
    // the exception when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    btnTopLeftView = view;
    // Each listener passes on the clicked view itself, so onClick tells the buttons apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tst, "method 'onClick'");
    tvTstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dev, "method 'onClick'");
    tvDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_uat, "method 'onClick'");
    tvUatView = view;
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
    // Reading the target into a local first lets the null check reject a second unbind before any
    // listener is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    tvTstView.setOnClickListener(null);
    tvTstView = null;
    tvDevView.setOnClickListener(null);
    tvDevView = null;
    tvUatView.setOnClickListener(null);
    tvUatView = null;

    this.target = null;
  }
}
