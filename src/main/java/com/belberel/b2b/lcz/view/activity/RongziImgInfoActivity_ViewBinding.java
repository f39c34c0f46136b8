/*
 * Binds the bill-detail activity's thirteen views to its fields by id and routes clicks on the
 * title bar's back area to its onClick method. Only that one view gets a listener, so it is the
 * only view also kept here. unbind nulls every field, detaches that listener and clears the
 * target, and calling it twice throws.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class RongziImgInfoActivity_ViewBinding<T extends RongziImgInfoActivity> implements Unbinder {
  protected T target;

  /**
   * btn_top_left is the only view with a click handler, so it is the only one kept for unbind.
   */
  private View btnTopLeftView;

  @UiThread
  public RongziImgInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
    target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
    // Lookup and cast are split here so the raw View can be kept in btnTopLeftView as well as on
    // the target's typed field.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    btnTopLeftView = view;
    // The debouncing listener ignores rapid repeat taps; each accepted tap reaches target.onClick,
    // which closes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
    target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
    target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
    target.tvBillMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_money, "field 'tvBillMoney'", TextView.class);
    target.tvFlaw = Utils.findRequiredViewAsType(source, R.id.tv_flaw, "field 'tvFlaw'", TextView.class);
    target.tvAdjustment = Utils.findRequiredViewAsType(source, R.id.tv_adjustment, "field 'tvAdjustment'", TextView.class);
    target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tvBankType'", TextView.class);
    target.tvEndDays = Utils.findRequiredViewAsType(source, R.id.tv_end_days, "field 'tvEndDays'", TextView.class);
    target.tvBillNumber = Utils.findRequiredViewAsType(source, R.id.tv_bill_number, "field 'tvBillNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; after the first call the target is null and any further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.ivBackLeft = null;
    target.leftViewText = null;
    target.btnTopLeft = null;
    target.centreViewText = null;
    target.rightViewText = null;
    target.rlTitleBack = null;
    target.tvBillMoney = null;
    target.tvFlaw = null;
    target.tvAdjustment = null;
    target.tvBankType = null;
    target.tvEndDays = null;
    target.tvBillNumber = null;

    // The listener is detached before the reference is dropped, since the anonymous listener
    // captures target and would keep the activity reachable through the view.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;

    this.target = null;
  }
}
