/*
 * Binds a ShopCartActivity. right_view_text is both a field and a click target, so it is found
 * once, cast to TextView and given a listener. The tabs and pager are plain fields, and the back
 * view only gets a listener. Every click goes through a debounced listener to target.onClick.
 * unbind undoes all of this in one pass and throws if it is called twice.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

/**
 * Binds the title's right button, the tabs and the pager of a ShopCartActivity and routes the
 * back and right-button clicks to target.onClick.
 */
public class ShopCartActivity_ViewBinding<T extends ShopCartActivity> implements Unbinder {
  protected T target;

  private View viewRightViewText;

  private View viewBtnTopLeft;

  @UiThread
  public ShopCartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up once for both uses; castView then throws if that view is not a TextView.
    view = Utils.findRequiredView(source, R.id.right_view_text, "field 'rightViewText' and method 'onClick'");
    target.rightViewText = Utils.castView(view, R.id.right_view_text, "field 'rightViewText'", TextView.class);
    viewRightViewText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Both are required lookups, so a layout without either id fails here at bind time.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.vpCart = Utils.findRequiredViewAsType(source, R.id.vp_cart, "field 'vpCart'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    viewBtnTopLeft = view;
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
    // A null target marks a binder that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightViewText = null;
    target.tablayout = null;
    target.vpCart = null;

    // Detaching the listeners drops the references they hold to target.
    viewRightViewText.setOnClickListener(null);
    viewRightViewText = null;
    viewBtnTopLeft.setOnClickListener(null);
    viewBtnTopLeft = null;

    this.target = null;
  }
}
