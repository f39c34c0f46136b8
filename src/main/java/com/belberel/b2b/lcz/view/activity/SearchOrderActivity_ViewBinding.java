/*
 * Connects a search-order activity to its inflated layout. It assigns four view fields and routes
 * taps on the sort label and the top-left button to the activity's onClick. On unbind it nulls the
 * fields and detaches both listeners. The two click views are kept in fields so that unbind can
 * still reach them after the activity's own references are cleared.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mercury.xrecyclerview.XRecyclerView;
import com.belberel.b2b.lcz.R;

public class SearchOrderActivity_ViewBinding<T extends SearchOrderActivity> implements Unbinder {
  protected T target;

  private View tvSortView;

  private View btnTopLeftView;

  @UiThread
  public SearchOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", XRecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClick'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    tvSortView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the first
    // one, so a fast double tap opens the popup or finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_order_sort_top = Utils.findRequiredViewAsType(source, R.id.ll_order_sort_top, "field 'll_order_sort_top'", LinearLayout.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvOrder = null;
    target.rlEmpty = null;
    target.tvSort = null;
    target.ll_order_sort_top = null;

    // Listeners are removed before the view references are dropped, so the views stop holding the
    // activity through the anonymous listeners.
    tvSortView.setOnClickListener(null);
    tvSortView = null;
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;

    this.target = null;
  }
}
