/*
 * Finds the balance row and six text views of a ShoukuanActivity by id and writes them into its
 * fields. It then hooks the back view to onClick through a debounced listener. Every lookup is
 * required, so a layout missing one of these ids fails at bind time rather than later when
 * initData sets the text. unbind nulls the fields, detaches the listener and clears target; a
 * second unbind throws.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

/**
 * Binds the balance row and the account fields of ShoukuanActivity and routes the title back
 * button to target.onClick.
 */
public class ShoukuanActivity_ViewBinding<T extends ShoukuanActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  @UiThread
  public ShoukuanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Typed as LinearLayout because initData changes its visibility. A different container type in
    // the layout makes this call throw.
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    target.tvAccountAmount = Utils.findRequiredViewAsType(source, R.id.tv_account_amount, "field 'tvAccountAmount'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankSubName = Utils.findRequiredViewAsType(source, R.id.tv_bank_sub_name, "field 'tvBankSubName'", TextView.class);
    target.tvCnaps = Utils.findRequiredViewAsType(source, R.id.tv_cnaps, "field 'tvCnaps'", TextView.class);
    // The back view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    viewBack = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBalance = null;
    target.tvAccountAmount = null;
    target.tvCompanyName = null;
    target.tvBankNumber = null;
    target.tvBankName = null;
    target.tvBankSubName = null;
    target.tvCnaps = null;

    // Removing the listener lets the view stop referencing the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
