/*
 * Binds the pager, image view and save text of InvoiceImageActivity and sends clicks on the save
 * text and the back area to the activity's onClick; unbind nulls those three fields, detaches both
 * listeners and throws if called a second time.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.scaleimage.PhotoView;

public class InvoiceImageActivity_ViewBinding<T extends InvoiceImageActivity> implements Unbinder {
  protected T target;

  private View tvSaveView;

  private View btnTopLeftView;

  @UiThread
  public InvoiceImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException quoting the description, so a layout lacking one
    // fails at bind time.
    target.vpPdf = Utils.findRequiredViewAsType(source, R.id.vp_pdf, "field 'vpPdf'", ViewPager.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back area is bound for its click only, with no field; the view is kept so unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    btnTopLeftView = view;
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

    target.vpPdf = null;
    target.ivImage = null;
    target.tvSave = null;

    // Removing the listeners drops the anonymous classes that hold target.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;

    this.target = null;
  }
}
