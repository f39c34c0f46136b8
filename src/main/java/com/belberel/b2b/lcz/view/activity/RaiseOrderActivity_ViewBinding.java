/*
 * Binds RaiseOrderActivity's XRecyclerView and empty view by id and fails if either is missing or
 * of the wrong type. Debounced clicks on the top-left button are sent to target.onClick. unbind
 * clears the two fields and the button's listener; calling it again throws IllegalStateException
 * because target is already null.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mercury.xrecyclerview.XRecyclerView;
import com.belberel.b2b.lcz.R;

public class RaiseOrderActivity_ViewBinding<T extends RaiseOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the listener from the button it was set on.
   */
  private View view2131230857;

  @UiThread
  public RaiseOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", XRecyclerView.class);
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

    target.rvOrder = null;
    target.rlEmpty = null;

    view2131230857.setOnClickListener(null);
    view2131230857 = null;

    this.target = null;
  }
}
