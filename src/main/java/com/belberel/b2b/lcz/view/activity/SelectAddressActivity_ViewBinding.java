/*
 * Butter Knife binding code for SelectAddressActivity. It finds the four bound views by id, checks
 * their types and stores them in the activity. Clicks on the back and manage buttons both go to
 * the activity's single onClick, which tells them apart by view id. unbind clears the fields and
 * both listeners, and it throws if called a second time.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.recyclerload.HaoRecyclerView;

public class SelectAddressActivity_ViewBinding<T extends SelectAddressActivity> implements Unbinder {
  protected T target;

  private View btnTopLeftView;

  private View rightViewTextView;

  @UiThread
  public SelectAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view is also kept in its own field here, so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    btnTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_view_text, "field 'rightViewText' and method 'onClick'");
    target.rightViewText = Utils.castView(view, R.id.right_view_text, "field 'rightViewText'", TextView.class);
    rightViewTextView = view;
    // The debouncing listener ignores repeat clicks until the current one is processed, so the
    // manage screen opens once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout must hold a HaoRecyclerView with this id, or the lookup throws.
    target.rvSelectAddress = Utils.findRequiredViewAsType(source, R.id.rv_select_address, "field 'rvSelectAddress'", HaoRecyclerView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnTopLeft = null;
    target.rightViewText = null;
    target.rvSelectAddress = null;
    target.swr = null;

    // Removing both listeners drops the buttons' references to the activity.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    rightViewTextView.setOnClickListener(null);
    rightViewTextView = null;

    this.target = null;
  }
}
