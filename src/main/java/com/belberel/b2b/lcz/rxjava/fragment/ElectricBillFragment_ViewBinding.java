/*
 * Butter Knife binding for the fragment. The constructor looks up each bound view in the inflated
 * source view, assigns it to the matching fragment field, and wires btn_shoppingde to the
 * fragment's onClick. unbind reverses this, clearing every field and the click listener, and it
 * may run only once per binding.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class ElectricBillFragment_ViewBinding<T extends ElectricBillFragment> implements Unbinder {
  protected T target;

  private View btnShoppingdeView;

  @UiThread
  public ElectricBillFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the
    // description string names the field in that error.
    target.billsMoney = Utils.findRequiredViewAsType(source, R.id.bills_money, "field 'billsMoney'", TextView.class);
    target.billsNum = Utils.findRequiredViewAsType(source, R.id.bills_num, "field 'billsNum'", TextView.class);
    target.billsPays = Utils.findRequiredViewAsType(source, R.id.bills_pays, "field 'billsPays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_shoppingde, "field 'btnShoppingde' and method 'onClick'");
    target.btnShoppingde = Utils.castView(view, R.id.btn_shoppingde, "field 'btnShoppingde'", Button.class);
    // The button view is kept here so unbind can detach its listener after the fragment field is
    // nulled.
    btnShoppingdeView = view;
    // Debounced, so a rapid double tap reaches target.onClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.exElectric = Utils.findRequiredViewAsType(source, R.id.ex_electric, "field 'exElectric'", ExpandableListView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.llTotalAmount = Utils.findRequiredViewAsType(source, R.id.ll_total_amount, "field 'llTotalAmount'", LinearLayout.class);
    target.rlPayment = Utils.findRequiredViewAsType(source, R.id.rl_payment, "field 'rlPayment'", RelativeLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.billsMoney = null;
    target.billsNum = null;
    target.billsPays = null;
    target.btnShoppingde = null;
    target.exElectric = null;
    target.swr = null;
    target.llTotalAmount = null;
    target.rlPayment = null;
    target.rlEmpty = null;
    target.llContent = null;

    btnShoppingdeView.setOnClickListener(null);
    btnShoppingdeView = null;

    this.target = null;
  }
}
