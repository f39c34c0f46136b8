/*
 * Connects TiexianJisuanActivity to its layout through ButterKnife. The constructor looks up each
 * view in source and assigns it to the activity's field. For the six clickable views it also
 * installs a listener that forwards to the activity's onClick. unbind reverses this by clearing
 * the fields and those listeners, and may succeed only once per binding.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

/**
 * T may be the activity itself or any subclass of it.
 */
public class TiexianJisuanActivity_ViewBinding<T extends TiexianJisuanActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Each of these six fields keeps one clickable view, here btn_top_left, so that unbind can later
   * remove its listener.
   */
  private View view2131230857;

  private View view2131231619;

  private View view2131231606;

  private View view2131231589;

  private View view2131231576;

  private View view2131231565;

  /**
   * Must run on the UI thread after the layout is inflated. A missing view, or one of the wrong
   * type, makes the lookup fail with the quoted field description in the error.
   */
  @UiThread
  public TiexianJisuanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
    target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
    // Clickable views are found once into the local view so that the same object can be cast to
    // the field type, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    view2131230857 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, then calls the activity's
    // onClick with the clicked view, which onClick tells apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
    target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
    target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discountAmount, "field 'tvDiscountAmount'", TextView.class);
    target.tvInterestDays = Utils.findRequiredViewAsType(source, R.id.tv_interestDays, "field 'tvInterestDays'", TextView.class);
    target.tvHolidayAdjustmentDays = Utils.findRequiredViewAsType(source, R.id.tv_holiday_adjustment_days, "field 'tvHolidayAdjustmentDays'", TextView.class);
    target.tvInterestInTotal = Utils.findRequiredViewAsType(source, R.id.tv_interestInTotal, "field 'tvInterestInTotal'", TextView.class);
    target.tvOutTenPrice = Utils.findRequiredViewAsType(source, R.id.tv_outTenPrice, "field 'tvOutTenPrice'", TextView.class);
    target.etBillAmount = Utils.findRequiredViewAsType(source, R.id.et_bill_amount, "field 'etBillAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_discountDate, "field 'tvDiscountDate' and method 'onClick'");
    target.tvDiscountDate = Utils.castView(view, R.id.tv_discountDate, "field 'tvDiscountDate'", TextView.class);
    view2131231606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endDate, "field 'tvEndDate' and method 'onClick'");
    target.tvEndDate = Utils.castView(view, R.id.tv_endDate, "field 'tvEndDate'", TextView.class);
    view2131231619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etMonthRate = Utils.findRequiredViewAsType(source, R.id.et_monthRate, "field 'etMonthRate'", EditText.class);
    target.etRate = Utils.findRequiredViewAsType(source, R.id.et_rate, "field 'etRate'", EditText.class);
    target.etInTenCharge = Utils.findRequiredViewAsType(source, R.id.et_inTenCharge, "field 'etInTenCharge'", EditText.class);
    target.etAdjustDays = Utils.findRequiredViewAsType(source, R.id.et_adjustDays, "field 'etAdjustDays'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    view2131231589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view2131231576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate, "field 'tvCalculate' and method 'onClick'");
    target.tvCalculate = Utils.castView(view, R.id.tv_calculate, "field 'tvCalculate'", TextView.class);
    view2131231565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears everything the constructor set; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views.
    target.ivBackLeft = null;
    target.leftViewText = null;
    target.btnTopLeft = null;
    target.centreViewText = null;
    target.rightViewText = null;
    target.rlTitleBack = null;
    target.tvDiscountAmount = null;
    target.tvInterestDays = null;
    target.tvHolidayAdjustmentDays = null;
    target.tvInterestInTotal = null;
    target.tvOutTenPrice = null;
    target.etBillAmount = null;
    target.tvDiscountDate = null;
    target.tvEndDate = null;
    target.etMonthRate = null;
    target.etRate = null;
    target.etInTenCharge = null;
    target.etAdjustDays = null;
    target.tvCopy = null;
    target.tvClear = null;
    target.tvCalculate = null;

    // Removing the listeners stops the views from holding the forwarding listeners, which capture
    // the activity.
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131231606.setOnClickListener(null);
    view2131231606 = null;
    view2131231589.setOnClickListener(null);
    view2131231589 = null;
    view2131231565.setOnClickListener(null);
    view2131231565 = null;
    view2131231576.setOnClickListener(null);
    view2131231576 = null;
    view2131231619.setOnClickListener(null);
    view2131231619 = null;

    // Cleared last, which makes any later unbind call fail at the check above.
    this.target = null;
  }
}
