/*
 * Connects ImageShowActivity to its layout. It assigns the five annotated view fields and routes
 * clicks on seven views to the activity's onClick through debouncing listeners. findRequiredView
 * throws if an id is missing from the layout. unbind reverses everything, and its null check makes
 * a second call throw.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class ImageShowActivity_ViewBinding<T extends ImageShowActivity> implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can remove their listeners, including the cancel and
   * save buttons that have no field on the activity.
   */
  private View imageviewView;

  private View ocrSaleView;

  private View ocrSale02View;

  private View ocrCancel02View;

  private View ocrCancelView;

  private View ocrSave02View;

  private View ocrSaveView;

  @UiThread
  public ImageShowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the view is not found.
    view = Utils.findRequiredView(source, R.id.imageview, "field 'imageview' and method 'onClick'");
    target.imageview = Utils.castView(view, R.id.imageview, "field 'imageview'", ImageView.class);
    imageviewView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so one tap on
    // a save button adds the path only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ocr_sale, "field 'ocrSale' and method 'onClick'");
    target.ocrSale = Utils.castView(view, R.id.ocr_sale, "field 'ocrSale'", RelativeLayout.class);
    ocrSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The panels are only assigned to fields; they take no click listener.
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ocr_sale02, "field 'ocrSale02' and method 'onClick'");
    target.ocrSale02 = Utils.castView(view, R.id.ocr_sale02, "field 'ocrSale02'", RelativeLayout.class);
    ocrSale02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    // The cancel and save buttons are only wired to onClick; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.ocr_cancel02, "method 'onClick'");
    ocrCancel02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ocr_cancel, "method 'onClick'");
    ocrCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ocr_save02, "method 'onClick'");
    ocrSave02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ocr_save, "method 'onClick'");
    ocrSaveView = view;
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
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageview = null;
    target.ocrSale = null;
    target.rightView = null;
    target.ocrSale02 = null;
    target.bottomView = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    imageviewView.setOnClickListener(null);
    imageviewView = null;
    ocrSaleView.setOnClickListener(null);
    ocrSaleView = null;
    ocrSale02View.setOnClickListener(null);
    ocrSale02View = null;
    ocrCancel02View.setOnClickListener(null);
    ocrCancel02View = null;
    ocrCancelView.setOnClickListener(null);
    ocrCancelView = null;
    ocrSave02View.setOnClickListener(null);
    ocrSave02View = null;
    ocrSaveView.setOnClickListener(null);
    ocrSaveView = null;

    // Cleared last, so the next unbind call fails the guard above.
    this.target = null;
  }
}
