/*
 * Binds QuoteListActivity's views and click handler. The constructor looks up the list, the
 * refresh layout and the empty view by id and fails if any is missing or of the wrong type. It
 * routes clicks on the top-left button through a debouncing listener to target.onClick. unbind
 * clears those fields and the listener; a second call throws IllegalStateException because target
 * is already null.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class QuoteListActivity_ViewBinding<T extends QuoteListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same button it was set on.
   */
  private View view2131230857;

  @UiThread
  public QuoteListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvQuery = Utils.findRequiredViewAsType(source, R.id.rv_query, "field 'rvQuery'", RecyclerView.class);
    target.swLayout = Utils.findRequiredViewAsType(source, R.id.sw_layout, "field 'swLayout'", SwipeRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    view2131230857 = view;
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

    target.rvQuery = null;
    target.swLayout = null;
    target.rlEmpty = null;

    view2131230857.setOnClickListener(null);
    view2131230857 = null;

    this.target = null;
  }
}
