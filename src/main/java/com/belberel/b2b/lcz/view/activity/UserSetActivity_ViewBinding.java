/*
 * Binds UserSetActivity's title-bar views, settings rows and message switch from an inflated
 * layout into the activity's fields, and sends clicks on six of those views to the activity's
 * single onClick method. The constructor looks up each view by id and casts it to its field's
 * type. It also keeps every clickable view in a private field so that unbind can detach the
 * listener later. unbind nulls the ten bound fields, removes the six listeners and clears target,
 * so a second call throws IllegalStateException.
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
import com.belberel.b2b.lcz.widget.switchbutton.SwitchButton;

/**
 * T can be any subclass of UserSetActivity, because only the inherited fields and onClick are
 * touched.
 */
public class UserSetActivity_ViewBinding<T extends UserSetActivity> implements Unbinder {
  protected T target;

  /**
   * These six references exist so unbind can remove the listeners. The bank and address rows have
   * no activity field, so these are the only places those two views are held.
   */
  private View view2131230857;

  private View view2131231367;

  private View view2131231332;

  private View view2131231663;

  private View view2131231338;

  private View view2131231334;

  @UiThread
  public UserSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
    target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
    // The view is fetched as a plain View first, so the same reference can be cast into the field
    // and also receive the listener.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    view2131230857 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so a fast double tap reaches onClick once. The clicked view is passed on so
    // onClick can tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
    target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
    target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_pwd_manage, "field 'rlPwdManage' and method 'onClick'");
    target.rlPwdManage = Utils.castView(view, R.id.rl_pwd_manage, "field 'rlPwdManage'", RelativeLayout.class);
    view2131231367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onClick'");
    target.rlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    view2131231332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    view2131231663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.sbtReceiveMsg = Utils.findRequiredViewAsType(source, R.id.sbt_receive_msg, "field 'sbtReceiveMsg'", SwitchButton.class);
    // The bank and address rows bind only the click. Their description names just the method, and
    // no activity field receives them.
    view = Utils.findRequiredView(source, R.id.rl_bank_manage, "method 'onClick'");
    view2131231338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_manage, "method 'onClick'");
    view2131231334 = view;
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
    // target is set to null at the end of this method, so a second call stops here instead of
    // dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackLeft = null;
    target.leftViewText = null;
    target.btnTopLeft = null;
    target.centreViewText = null;
    target.rightViewText = null;
    target.rlTitleBack = null;
    target.rlPwdManage = null;
    target.rlAboutUs = null;
    target.tvLogout = null;
    target.sbtReceiveMsg = null;

    // Each listener is removed before its reference is dropped, so a later click on these views
    // can no longer reach the activity's onClick.
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131231367.setOnClickListener(null);
    view2131231367 = null;
    view2131231332.setOnClickListener(null);
    view2131231332 = null;
    view2131231663.setOnClickListener(null);
    view2131231663 = null;
    view2131231338.setOnClickListener(null);
    view2131231338 = null;
    view2131231334.setOnClickListener(null);
    view2131231334 = null;

    this.target = null;
  }
}
