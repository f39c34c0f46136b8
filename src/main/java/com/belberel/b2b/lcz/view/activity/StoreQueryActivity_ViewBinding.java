/*
 * Connects StoreQueryActivity's view fields to views in its layout and routes clicks on the back
 * button and city label to its onClick, then undoes all of it in unbind. The constructor looks up
 * each view by id, failing if one is missing or of the wrong type. It keeps the two clickable
 * views so unbind can remove their listeners.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class StoreQueryActivity_ViewBinding<T extends StoreQueryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear its click listener; the field below serves the city label the
   * same way.
   */
  private View view2131230857;

  private View view2131231575;

  @UiThread
  public StoreQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    view2131230857 = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view2131231575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvStore = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'rvStore'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, since the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btnTopLeft = null;
    target.tvCity = null;
    target.rvStore = null;
    target.rlEmpty = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131231575.setOnClickListener(null);
    view2131231575 = null;

    this.target = null;
  }
}
