/*
 * Binds CameraZhinengQuoteActivity's view fields and click handling from a root view, and undoes
 * that binding in unbind. The constructor looks up each view by id, assigns the activity's four
 * fields and attaches listeners that send all four clickable views to the activity's single
 * onClick, which switches on the view id. The clicked views are also kept in fields here so unbind
 * can detach their listeners. unbind may run only once.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class CameraZhinengQuoteActivity_ViewBinding<T extends CameraZhinengQuoteActivity> implements Unbinder {
  /**
   * Set to null by unbind; the null value also marks the bindings as already cleared.
   */
  protected T target;

  private View view2131231276;

  private View view2131231261;

  private View view2131231268;

  private View view2131231262;

  @UiThread
  public CameraZhinengQuoteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A findRequired lookup throws if the layout lacks the id, so a missing view fails at bind
    // time rather than later.
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.textureview, "field 'mTextureView'", TextureView.class);
    view = Utils.findRequiredView(source, R.id.orc_back, "field 'ocr_back' and method 'onClick'");
    target.ocr_back = Utils.castView(view, R.id.orc_back, "field 'ocr_back'", ImageView.class);
    view2131231276 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ocr_camera, "field 'ocr_camera' and method 'onClick'");
    target.ocr_camera = Utils.castView(view, R.id.ocr_camera, "field 'ocr_camera'", LinearLayout.class);
    view2131231261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // after_take_photo is only a field; it has no click listener.
    target.after_take_photo = Utils.findRequiredViewAsType(source, R.id.after_take_photo, "field 'after_take_photo'", RelativeLayout.class);
    // ocr_save and ocr_cancel get listeners but no activity fields, because the activity only
    // reacts to their clicks.
    view = Utils.findRequiredView(source, R.id.ocr_save, "method 'onClick'");
    view2131231268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ocr_cancel, "method 'onClick'");
    view2131231262 = view;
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
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextureView = null;
    target.ocr_back = null;
    target.ocr_camera = null;
    target.after_take_photo = null;

    // Detaching the listeners releases their references to the activity.
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
    view2131231261.setOnClickListener(null);
    view2131231261 = null;
    view2131231268.setOnClickListener(null);
    view2131231268 = null;
    view2131231262.setOnClickListener(null);
    view2131231262 = null;

    this.target = null;
  }
}
