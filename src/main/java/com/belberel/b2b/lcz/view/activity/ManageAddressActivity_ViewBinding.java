/*
 * Connects ManageAddressActivity to its layout. The constructor looks up each required view in
 * source, stores it in the activity's fields, and routes clicks on the back button and the
 * add-address row to the activity's onClick. unbind reverses this by clearing those fields and
 * click listeners, and it may be called only once.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.recyclerload.HaoRecyclerView;

public class ManageAddressActivity_ViewBinding<T extends ManageAddressActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * own fields have been set to null.
   */
  private View view2131230857;

  private View view2131231169;

  @UiThread
  public ManageAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout. A
    // layout that lacks one of these views therefore breaks at bind time, not later on.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    view2131230857 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession and passes a single
    // one on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_address, "field 'llAddAddress' and method 'onClick'");
    target.llAddAddress = Utils.castView(view, R.id.ll_add_address, "field 'llAddAddress'", LinearLayout.class);
    view2131231169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.rvManageAddress = Utils.findRequiredViewAsType(source, R.id.rv_manage_address, "field 'rvManageAddress'", HaoRecyclerView.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmptyContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnTopLeft = null;
    target.llAddAddress = null;
    target.swr = null;
    target.rvManageAddress = null;
    target.rlEmptyContent = null;

    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131231169.setOnClickListener(null);
    view2131231169 = null;

    this.target = null;
  }
}
