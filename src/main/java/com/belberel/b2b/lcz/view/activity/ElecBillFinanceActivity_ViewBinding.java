/*
 * Binds ElecBillFinanceActivity's fields to views in its layout through ButterKnife and sends
 * clicks from the back button and the right title text to the activity's onClick. The constructor
 * fills every annotated field and keeps the two clickable views so unbind can remove their
 * listeners. unbind then clears the fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.recyclerload.HaoRecyclerView;

public class ElecBillFinanceActivity_ViewBinding<T extends ElecBillFinanceActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener set on this view, as is the field below.
   */
  private View view2131230857;

  private View view2131231331;

  @UiThread
  public ElecBillFinanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here instead of leaving a null field for
    // the activity to trip over later.
    target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
    target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    view2131230857 = view;
    // Debounced, so a second tap that arrives too soon after the first is ignored; the activity's
    // onClick tells the two sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_view_text, "field 'rightViewText' and method 'onClick'");
    target.rightViewText = Utils.castView(view, R.id.right_view_text, "field 'rightViewText'", TextView.class);
    view2131231331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
    // The remaining views get no click handling and are only assigned.
    target.tvBillAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tvBillAmount'", TextView.class);
    target.tvBillNumber = Utils.findRequiredViewAsType(source, R.id.tv_bill_number, "field 'tvBillNumber'", TextView.class);
    target.rvBillFinancial = Utils.findRequiredViewAsType(source, R.id.rv_bill_financial, "field 'rvBillFinancial'", HaoRecyclerView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.btnRongzi = Utils.findRequiredViewAsType(source, R.id.btn_rongzi, "field 'btnRongzi'", Button.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding that was already unbound has a null target and is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackLeft = null;
    target.leftViewText = null;
    target.btnTopLeft = null;
    target.centreViewText = null;
    target.rightViewText = null;
    target.rlTitleBack = null;
    target.tvBillAmount = null;
    target.tvBillNumber = null;
    target.rvBillFinancial = null;
    target.swr = null;
    target.btnRongzi = null;
    target.appBarLayout = null;
    target.llEmpty = null;

    // Only the two clickable views received listeners, so only those two are cleared.
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131231331.setOnClickListener(null);
    view2131231331 = null;

    this.target = null;
  }
}
