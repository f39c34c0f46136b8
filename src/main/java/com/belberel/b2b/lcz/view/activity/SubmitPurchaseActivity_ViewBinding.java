/*
 * Connects the SubmitPurchaseActivity fields to the views under a given root and routes clicks on
 * the purchase button, back button and agreement text to the activity's onClick. The constructor
 * does every lookup at once and keeps the three clickable views, so that unbind can detach their
 * listeners and clear every field it set. An instance can be unbound once; a second unbind throws.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.switchbutton.SwitchButton;

public class SubmitPurchaseActivity_ViewBinding<T extends SubmitPurchaseActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The clickable views are held separately so their listeners can still be removed after the
   * activity's fields are nulled.
   */
  private View btnSurePutchaseView;

  private View btnTopLeftView;

  private View tvProtocalView;

  @UiThread
  public SubmitPurchaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from source, so the layout
    // must contain every bound id.
    view = Utils.findRequiredView(source, R.id.btn_sure_putchase, "field 'btnSurePutchase' and method 'onClick'");
    target.btnSurePutchase = Utils.castView(view, R.id.btn_sure_putchase, "field 'btnSurePutchase'", Button.class);
    btnSurePutchaseView = view;
    // DebouncingOnClickListener drops a click that arrives while it is disabled after a previous
    // click, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    btnTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single step.
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productTotalQuota = Utils.findRequiredViewAsType(source, R.id.product_totalQuota, "field 'productTotalQuota'", TextView.class);
    target.productReveu = Utils.findRequiredViewAsType(source, R.id.product_reveu, "field 'productReveu'", TextView.class);
    target.productRemainQuota = Utils.findRequiredViewAsType(source, R.id.product_remainQuota, "field 'productRemainQuota'", TextView.class);
    target.productBalance = Utils.findRequiredViewAsType(source, R.id.product_balance, "field 'productBalance'", TextView.class);
    target.btnSb = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSb'", SwitchButton.class);
    target.linSb = Utils.findRequiredViewAsType(source, R.id.lin_sb, "field 'linSb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_protocal, "field 'tvProtocal' and method 'onClick'");
    target.tvProtocal = Utils.castView(view, R.id.tv_protocal, "field 'tvProtocal'", TextView.class);
    tvProtocalView = view;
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

    target.btnSurePutchase = null;
    target.btnTopLeft = null;
    target.productName = null;
    target.productTotalQuota = null;
    target.productReveu = null;
    target.productRemainQuota = null;
    target.productBalance = null;
    target.btnSb = null;
    target.linSb = null;
    target.tvProtocal = null;

    // The listeners are cleared so these views no longer hold the anonymous listeners that
    // reference the activity.
    btnSurePutchaseView.setOnClickListener(null);
    btnSurePutchaseView = null;
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    tvProtocalView.setOnClickListener(null);
    tvProtocalView = null;

    this.target = null;
  }
}
