/*
 * Connects CameraQuoteActivity to its layout: the constructor looks up four views and stores them
 * in the activity's fields, then attaches a click listener to each of six buttons that forwards
 * the click to the activity's onClick. unbind undoes both steps and can run only once, because it
 * clears target and throws on a second call.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class CameraQuoteActivity_ViewBinding<T extends CameraQuoteActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps one button so that unbind can detach its listener later.
   */
  private View view2131231276;

  private View view2131231270;

  private View view2131231261;

  private View view2131231266;

  private View view2131231264;

  private View view2131231265;

  @UiThread
  public CameraQuoteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing or the view has another type, so layout
    // changes must keep these ids and types.
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.textureview, "field 'mTextureView'", TextureView.class);
    target.imageCount = Utils.findRequiredViewAsType(source, R.id.image_count, "field 'imageCount'", TextView.class);
    target.ocrShowImg = Utils.findRequiredViewAsType(source, R.id.ocr_show_img, "field 'ocrShowImg'", ImageView.class);
    target.toastMsg = Utils.findRequiredViewAsType(source, R.id.toast_msg, "field 'toastMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orc_back, "method 'onClick'");
    view2131231276 = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled. This is separate from the activity's own three-second shutter guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ocr_show, "method 'onClick'");
    view2131231270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ocr_camera, "method 'onClick'");
    view2131231261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ocr_sale, "method 'onClick'");
    view2131231266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ocr_list, "method 'onClick'");
    view2131231264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ocr_native_up, "method 'onClick'");
    view2131231265 = view;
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
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextureView = null;
    target.imageCount = null;
    target.ocrShowImg = null;
    target.toastMsg = null;

    // Removing the listeners and clearing the fields drops the references from these views back to
    // the activity.
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
    view2131231270.setOnClickListener(null);
    view2131231270 = null;
    view2131231261.setOnClickListener(null);
    view2131231261 = null;
    view2131231266.setOnClickListener(null);
    view2131231266 = null;
    view2131231264.setOnClickListener(null);
    view2131231264 = null;
    view2131231265.setOnClickListener(null);
    view2131231265 = null;

    this.target = null;
  }
}
