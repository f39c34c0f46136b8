/*
 * Connects PaperBillFragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each id in source, checks its type and assigns it to the target. For the
 * select-all box and the bottom button, it also installs a listener that forwards to
 * target.onClick. Those two views are kept so that unbind can detach their listeners. unbind
 * clears every field and may run only once.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class PaperBillFragment_ViewBinding<T extends PaperBillFragment> implements Unbinder {
  protected T target;

  private View checkboxAllView;
  private View btnShoppingdeView;

  @UiThread
  public PaperBillFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view has another type, so a layout
    // mismatch fails at bind time rather than later.
    target.exBill = Utils.findRequiredViewAsType(source, R.id.ex_bill, "field 'exBill'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.checkbox_all, "field 'checkboxAll' and method 'onClick'");
    target.checkboxAll = Utils.castView(view, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
    checkboxAllView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current one has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.billsMoney = Utils.findRequiredViewAsType(source, R.id.bills_money, "field 'billsMoney'", TextView.class);
    target.billsNum = Utils.findRequiredViewAsType(source, R.id.bills_num, "field 'billsNum'", TextView.class);
    target.billsPays = Utils.findRequiredViewAsType(source, R.id.bills_pays, "field 'billsPays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_shoppingde, "field 'btnShoppingde' and method 'onClick'");
    target.btnShoppingde = Utils.castView(view, R.id.btn_shoppingde, "field 'btnShoppingde'", Button.class);
    btnShoppingdeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound marker; once it is null, a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.exBill = null;
    target.checkboxAll = null;
    target.billsMoney = null;
    target.billsNum = null;
    target.billsPays = null;
    target.btnShoppingde = null;
    target.swr = null;
    target.rlEmpty = null;
    target.llContent = null;

    // Detaching the listeners drops the views' references back to the fragment through target.
    checkboxAllView.setOnClickListener(null);
    checkboxAllView = null;
    btnShoppingdeView.setOnClickListener(null);
    btnShoppingdeView = null;

    this.target = null;
  }
}
