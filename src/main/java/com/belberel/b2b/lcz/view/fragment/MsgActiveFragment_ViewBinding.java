/*
 * Attaches MsgActiveFragment's recycler, swipe-refresh layout and empty-state layout by view id,
 * throwing if any is missing or has the wrong type. unbind nulls all three fields and the target
 * reference, and a later call throws IllegalStateException because the bindings are already
 * cleared.
 */
package com.belberel.b2b.lcz.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.recyclerload.HaoRecyclerView;

public class MsgActiveFragment_ViewBinding<T extends MsgActiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MsgActiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", HaoRecyclerView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMsg = null;
    target.swr = null;
    target.rlEmpty = null;

    this.target = null;
  }
}
