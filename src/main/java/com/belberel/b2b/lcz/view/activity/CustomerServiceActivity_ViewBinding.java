/*
 * ButterKnife binding for CustomerServiceActivity. It binds rlTitleBack as a field and puts
 * debounced click listeners on four views, each of which forwards to onClick. Each clickable view
 * is kept in its own field so that unbind can detach its listener and release the activity.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class CustomerServiceActivity_ViewBinding<T extends CustomerServiceActivity> implements Unbinder {
  protected T target;

  private View btnTopLeftView;

  private View rlCallView;

  private View rlWxPublicView;

  private View rlWxSmallView;

  @UiThread
  public CustomerServiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
    // btn_top_left is only a click target in this activity, so no field is assigned and the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    btnTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the four listeners calls the same onClick, which tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.rl_call, "method 'onClick'");
    rlCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx_public, "method 'onClick'");
    rlWxPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx_small, "method 'onClick'");
    rlWxSmallView = view;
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
    // The target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitleBack = null;

    // Clearing each listener removes the views' references back to the activity.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    rlCallView.setOnClickListener(null);
    rlCallView = null;
    rlWxPublicView.setOnClickListener(null);
    rlWxPublicView = null;
    rlWxSmallView.setOnClickListener(null);
    rlWxSmallView = null;

    this.target = null;
  }
}
