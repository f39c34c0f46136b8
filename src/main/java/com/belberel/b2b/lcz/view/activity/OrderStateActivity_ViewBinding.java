/*
 * Butter Knife view binding for OrderStateActivity: the constructor looks up each required view in
 * source, stores it in the activity's fields and routes clicks on the back button and the
 * order-management text to the activity's onClick. unbind() reverses this by clearing the fields,
 * detaching the two listeners and then dropping the target, so it may run only once.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class OrderStateActivity_ViewBinding<T extends OrderStateActivity> implements Unbinder {
  protected T target;

  private View btnTopLeftViewRef;
  private View tvOrderManageViewRef;

  @UiThread
  public OrderStateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up once, then cast into the field and also kept in btnTopLeftViewRef, so unbind can
    // later remove the listener from the same view.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    btnTopLeftViewRef = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread re-enables
    // clicks, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, naming the field in the message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvCommitHint = Utils.findRequiredViewAsType(source, R.id.tv_commit_hint, "field 'tvCommitHint'", TextView.class);
    target.tvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'tvPart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_manage, "field 'tvOrderManage' and method 'onClick'");
    target.tvOrderManage = Utils.castView(view, R.id.tv_order_manage, "field 'tvOrderManage'", TextView.class);
    tvOrderManageViewRef = view;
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
    // A null target means unbind already ran; a second call throws instead of touching cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnTopLeft = null;
    target.ivIcon = null;
    target.tvCommitHint = null;
    target.tvPart = null;
    target.tvOrderManage = null;

    btnTopLeftViewRef.setOnClickListener(null);
    btnTopLeftViewRef = null;
    tvOrderManageViewRef.setOnClickListener(null);
    tvOrderManageViewRef = null;

    this.target = null;
  }
}
