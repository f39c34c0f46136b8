/*
 * Connects WithdrawActivity to its layout. The constructor finds each view in source by id, stores
 * it in the matching activity field, and gives the five clickable views a debouncing listener that
 * calls the activity's onClick. Those clickable views are also kept in this object's own fields,
 * because unbind needs them to remove the listeners after it clears the activity's fields. The
 * constructor must run before the activity uses any bound field, and unbind can succeed only once.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.belberel.b2b.lcz.widget.DeleteEditText;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Clickable views kept so that unbind can remove their listeners. The one for iv_refresh is held
   * only here, because the activity has no field for it.
   */
  private View view2131230857;

  private View view2131230859;

  private View view2131231132;

  private View view2131231337;

  private View view2131231796;

  @UiThread
  public WithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the id is missing from the layout
    // or the view has another type, so the layout and the fields must match.
    target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
    target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
    // For a view that is both a field and a click target, the view is found once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    view2131230857 = view;
    // Ignores repeat clicks that arrive before the listener is re-enabled on the main thread after
    // the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
    target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
    target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvEndNumber = Utils.findRequiredViewAsType(source, R.id.tv_end_number, "field 'tvEndNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bank_account, "field 'rlBankAccount' and method 'onClick'");
    target.rlBankAccount = Utils.castView(view, R.id.rl_bank_account, "field 'rlBankAccount'", RelativeLayout.class);
    view2131231337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'etWithdrawMoney'", DeleteEditText.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "field 'tvWithdrawAll' and method 'onClick'");
    target.tvWithdrawAll = Utils.castView(view, R.id.tv_withdraw_all, "field 'tvWithdrawAll'", TextView.class);
    view2131231796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onClick'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    view2131230859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_refresh has a click handler but no field, so only the listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
    view2131231132 = view;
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
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are cleared first, so the activity holds no view references after
    // unbinding.
    target.ivBackLeft = null;
    target.leftViewText = null;
    target.btnTopLeft = null;
    target.centreViewText = null;
    target.rightViewText = null;
    target.rlTitleBack = null;
    target.tvBankName = null;
    target.tvEndNumber = null;
    target.rlBankAccount = null;
    target.etWithdrawMoney = null;
    target.tvAccountBalance = null;
    target.tvWithdrawAll = null;
    target.tvHint = null;
    target.btnWithdraw = null;

    // Removing each listener drops that view's link back to target before this object lets go of
    // the view.
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131231337.setOnClickListener(null);
    view2131231337 = null;
    view2131231796.setOnClickListener(null);
    view2131231796 = null;
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;

    this.target = null;
  }
}
