/*
 * Binds QuoteActivity's annotated view fields and click handler. The constructor looks up each
 * view by id in the given root, stores it on the target, and wires the map, upload and back
 * buttons to target.onClick through debouncing listeners. The clickable views are kept so that
 * unbind can detach their listeners and then null the target's fields. A second unbind throws,
 * because target is already null by then.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class QuoteActivity_ViewBinding<T extends QuoteActivity> implements Unbinder {
  protected T target;

  private View clickMapView;

  private View clickUploadView;

  private View topLeftView;

  @UiThread
  public QuoteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and names
    // the field in its message.
    target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
    target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
    target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
    target.rl_title_back = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rl_title_back'", RelativeLayout.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.click_map, "field 'clickMap' and method 'onClick'");
    target.clickMap = Utils.castView(view, R.id.click_map, "field 'clickMap'", TextView.class);
    clickMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_upload, "field 'clickUpload' and method 'onClick'");
    target.clickUpload = Utils.castView(view, R.id.click_upload, "field 'clickUpload'", TextView.class);
    clickUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is wired only for its click; no field stores it.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    topLeftView = view;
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

    target.centreViewText = null;
    target.rightViewText = null;
    target.leftViewText = null;
    target.rl_title_back = null;
    target.rvImages = null;
    target.clickMap = null;
    target.clickUpload = null;

    // Each listener is removed before its view reference is dropped, so these views stop calling
    // into the activity.
    clickMapView.setOnClickListener(null);
    clickMapView = null;
    clickUploadView.setOnClickListener(null);
    clickUploadView = null;
    topLeftView.setOnClickListener(null);
    topLeftView = null;

    this.target = null;
  }
}
