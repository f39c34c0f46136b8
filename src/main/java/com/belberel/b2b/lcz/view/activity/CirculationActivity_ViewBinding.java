/*
 * Wires CirculationActivity's bound fields to views found in the source layout and routes clicks
 * on the back button to its onClick. The constructor fills every field and fails if a required
 * view is missing or has the wrong type. unbind nulls the fields, removes the click listener and
 * clears the target, so a second unbind throws IllegalStateException.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class CirculationActivity_ViewBinding<T extends CirculationActivity> implements Unbinder {
  protected T target;

  private View btnTopLeftView;

  @UiThread
  public CirculationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
    // The back button is looked up once and kept in btnTopLeftView so that unbind can detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    btnTopLeftView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run, then forwards the click to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
    target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
    target.baseRllyTitle = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'baseRllyTitle'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.titleuser = Utils.findRequiredViewAsType(source, R.id.titleuser, "field 'titleuser'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftViewText = null;
    target.btnTopLeft = null;
    target.centreViewText = null;
    target.rightViewText = null;
    target.baseRllyTitle = null;
    target.tvName = null;
    target.tvPhone = null;
    target.listView = null;
    target.titleuser = null;

    // Detaching the listener removes the button's reference back to the activity.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;

    this.target = null;
  }
}
