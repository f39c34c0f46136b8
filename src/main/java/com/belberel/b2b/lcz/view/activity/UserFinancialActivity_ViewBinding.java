/*
 * Looks up the RecyclerView and the empty-notice TextView of a UserFinancialActivity by id and
 * writes them into its fields. Back clicks are forwarded to onClick through a debounced listener.
 * unbind clears both fields, the listener and then target, so it works exactly once.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

/**
 * Binds the holdings list and its empty notice of UserFinancialActivity and routes the title back
 * button to target.onClick.
 */
public class UserFinancialActivity_ViewBinding<T extends UserFinancialActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  @UiThread
  public UserFinancialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both lookups are required and typed, so a missing id or a wrong view type throws here.
    target.rvAsset = Utils.findRequiredViewAsType(source, R.id.rv_asset, "field 'rvAsset'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    viewBack = view;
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvAsset = null;
    target.tvEmpty = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
