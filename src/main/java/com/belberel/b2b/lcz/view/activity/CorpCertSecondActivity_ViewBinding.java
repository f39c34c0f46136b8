/*
 * Finds the views of a CorpCertSecondActivity in a root view, assigns its eleven bound fields, and
 * routes clicks on four views to its onClick. Three of the clicked views are also stored as
 * activity fields; the back view is bound for its click only. unbind clears the fields, detaches
 * every listener and releases the activity, and it may be called only once.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class CorpCertSecondActivity_ViewBinding<T extends CorpCertSecondActivity> implements Unbinder {
  protected T target;

  /**
   * These view fields are kept only so that unbind can remove the click listener from the same
   * view instance.
   */
  private View view2131231504;

  private View view2131230857;

  private View view2131231515;

  private View view2131231522;

  /**
   * Runs on the main thread. A missing id or a wrong widget type throws during construction, and
   * the quoted description names the field or method that failed.
   */
  @UiThread
  public CorpCertSecondActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onClick'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view2131231504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree_open, "field 'tvAgreeOpen' and method 'onClick'");
    target.tvAgreeOpen = Utils.castView(view, R.id.tv_agree_open, "field 'tvAgreeOpen'", TextView.class);
    view2131231515 = view;
    // The debounce matters here, because a quick double tap on tv_agree_open reaches onClick once
    // and so runs finishCertify once for that gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvBanknameCh = Utils.findRequiredViewAsType(source, R.id.tv_bankname_ch, "field 'tvBanknameCh'", TextView.class);
    target.tvBanknameEn = Utils.findRequiredViewAsType(source, R.id.tv_bankname_en, "field 'tvBanknameEn'", TextView.class);
    // viewLine is kept as a plain View, so no cast is needed; the activity only animates its
    // scale.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.etTradePwd = Utils.findRequiredViewAsType(source, R.id.et_trade_pwd, "field 'etTradePwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    // tv_back has no field on the activity, so its view is held only in this binding's listener
    // slot.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131231522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, whose listener removal would otherwise hit null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAccount = null;
    target.btnTopLeft = null;
    target.tvAgreeOpen = null;
    target.ivIcon = null;
    target.tvBanknameCh = null;
    target.tvBanknameEn = null;
    target.viewLine = null;
    target.tvSecond = null;
    target.text = null;
    target.etTradePwd = null;
    target.etConfirmPwd = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131231504.setOnClickListener(null);
    view2131231504 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131231515.setOnClickListener(null);
    view2131231515 = null;
    view2131231522.setOnClickListener(null);
    view2131231522 = null;

    this.target = null;
  }
}
