/*
 * Connects EmergencyListActivity's list, empty layout and add-button fields to their views, and
 * sends clicks from three views (add button, top-left button, right title text) to the activity's
 * onClick. Each listener is a DebouncingOnClickListener, which drops rapid repeat clicks. The
 * listener-owning views are kept in fields so that unbind can detach their listeners and null
 * every reference. Unbind may run at most once.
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

public class EmergencyListActivity_ViewBinding<T extends EmergencyListActivity> implements Unbinder {
  protected T target;

  private View view2131230821;

  private View view2131230857;

  private View view2131231331;

  @UiThread
  public EmergencyListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecycleListView = Utils.findRequiredViewAsType(source, R.id.emergency_list, "field 'mRecycleListView'", XRecyclerView.class);
    target.linEmergency = Utils.findRequiredViewAsType(source, R.id.em_empty, "field 'linEmergency'", LinearLayout.class);
    // The add button serves as both a bound field and a click source, so it is found once here and
    // then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.btn_add_emergency, "field 'btnAddEmergency' and method 'onClick'");
    target.btnAddEmergency = Utils.castView(view, R.id.btn_add_emergency, "field 'btnAddEmergency'", TextView.class);
    // The view reference is kept only so that unbind can remove its listener.
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The top-left and right-text views get click listeners but no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_view_text, "method 'onClick'");
    view2131231331 = view;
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
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleListView = null;
    target.linEmergency = null;
    target.btnAddEmergency = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity after unbind.
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131231331.setOnClickListener(null);
    view2131231331 = null;

    this.target = null;
  }
}
