/*
 * Binds the activity's list, root and empty-view fields and routes the back button's click to
 * target.onClick; unbind reverses every one of these bindings.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mercury.xrecyclerview.XRecyclerView;
import com.belberel.b2b.lcz.R;

public class EmergencyResultListActivity_ViewBinding<T extends EmergencyResultListActivity> implements Unbinder {
  protected T target;

  private View view2131230857;

  @UiThread
  public EmergencyResultListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, and the quoted field name appears in the message.
    target.mRecycleListView = Utils.findRequiredViewAsType(source, R.id.emergency_list, "field 'mRecycleListView'", XRecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    // The button is kept so that unbind can detach its listener.
    view2131230857 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before it re-enables itself
    // after the previous one, so a quick double tap finishes the activity once.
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
    // A second unbind throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleListView = null;
    target.root = null;
    target.rlEmpty = null;

    // The listener is cleared before the reference is dropped, so the button no longer holds the
    // activity.
    view2131230857.setOnClickListener(null);
    view2131230857 = null;

    this.target = null;
  }
}
