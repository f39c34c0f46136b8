/*
 * Binds CashDetailActivity's views with ButterKnife: the constructor looks up each required view,
 * stores it on the target and routes clicks on the two pinned labels and the back button to
 * target.onClick, and unbind releases those fields and listeners. The header labels and popup
 * buttons are wired by the activity itself.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mercury.xrecyclerview.XRecyclerView;
import com.belberel.b2b.lcz.R;

public class CashDetailActivity_ViewBinding<T extends CashDetailActivity> implements Unbinder {
  protected T target;

  private View tvSortView;

  private View tvTimeSortView;

  private View btnTopLeftView;

  @UiThread
  public CashDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so the layout must
    // hold all four ids.
    target.ll_order_sort_top = Utils.findRequiredViewAsType(source, R.id.ll_order_sort_top, "field 'll_order_sort_top'", LinearLayout.class);
    target.rvCash = Utils.findRequiredViewAsType(source, R.id.rv_cash, "field 'rvCash'", XRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClick'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    tvSortView = view;
    // DebouncingOnClickListener drops repeat clicks that come before the next frame, so a double
    // tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_sort, "field 'tvTimeSort' and method 'onClick'");
    target.tvTimeSort = Utils.castView(view, R.id.tv_time_sort, "field 'tvTimeSort'", TextView.class);
    tvTimeSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field; its view is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    btnTopLeftView = view;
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
    // A second unbind throws, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_order_sort_top = null;
    target.rvCash = null;
    target.tvSort = null;
    target.tvTimeSort = null;

    // Removing each listener drops its hold on the activity.
    tvSortView.setOnClickListener(null);
    tvSortView = null;
    tvTimeSortView.setOnClickListener(null);
    tvTimeSortView = null;
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;

    this.target = null;
  }
}
