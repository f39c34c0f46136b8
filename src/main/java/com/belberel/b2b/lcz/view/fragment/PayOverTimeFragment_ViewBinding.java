/*
 * Binds PayOverTimeFragment's views by id and sends clicks on the continue, order-info and call
 * views to its onClick. unbind clears the fields and click listeners and drops the target; calling
 * it twice throws.
 */
package com.belberel.b2b.lcz.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class PayOverTimeFragment_ViewBinding<T extends PayOverTimeFragment> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is kept here only so unbind can remove its listener.
   */
  private View view2131231587;

  private View view2131231682;

  private View view2131231566;

  @UiThread
  public PayOverTimeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'onClick'");
    target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    view2131231587 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_info, "field 'tvOrderInfo' and method 'onClick'");
    target.tvOrderInfo = Utils.castView(view, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    view2131231682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnTopLeft = Utils.findRequiredViewAsType(source, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    // The call view is bound only for its click handler; it has no matching field on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onClick'");
    view2131231566 = view;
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

    target.tvContinue = null;
    target.tvOrderInfo = null;
    target.btnTopLeft = null;

    // Removing the listeners releases the anonymous classes that capture target, so the unbound
    // fragment is no longer reachable through these views.
    view2131231587.setOnClickListener(null);
    view2131231587 = null;
    view2131231682.setOnClickListener(null);
    view2131231682 = null;
    view2131231566.setOnClickListener(null);
    view2131231566 = null;

    this.target = null;
  }
}
