/*
 * Butter Knife binding for PayTaxResultActivity: the constructor sets the order number field and
 * attaches click listeners that both call target.onClick, and unbind clears them in reverse.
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

/**
 * Binds the order number of PayTaxResultActivity and routes the title back button and the
 * back-to-order button to target.onClick.
 */
public class PayTaxResultActivity_ViewBinding<T extends PayTaxResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View viewBack;

  private View viewBackOrder;

  @UiThread
  public PayTaxResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if tv_orderNo is missing from the layout or is not a TextView.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    viewBack = view;
    // The debouncing listener drops a quick second tap, so backToOrder runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_order, "method 'onClick'");
    viewBackOrder = view;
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
    // A second unbind fails here instead of on the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderNo = null;

    // Removing the listeners drops the views' references to target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBackOrder.setOnClickListener(null);
    viewBackOrder = null;

    this.target = null;
  }
}
