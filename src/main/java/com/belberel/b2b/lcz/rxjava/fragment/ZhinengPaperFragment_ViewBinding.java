/*
 * Binds the fragment's view fields to views found by id under the given root and attaches click
 * listeners that forward to the fragment's onClick; unbind undoes both. The constructor throws if
 * a required view is missing or has the wrong type. unbind may be called only once, and afterwards
 * every bound field of the fragment is null.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class ZhinengPaperFragment_ViewBinding<T extends ZhinengPaperFragment> implements Unbinder {
  /**
   * Fragment being bound; unbind clears it and uses that to detect a second call.
   */
  protected T target;

  /**
   * The five view fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131231575;

  private View view2131231620;

  private View view2131231539;

  private View view2131231726;

  private View view2131231747;

  @UiThread
  public ZhinengPaperFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvBillMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_money, "field 'tvBillMoney'", TextView.class);
    target.tvBillTaxMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_tax_money, "field 'tvBillTaxMoney'", TextView.class);
    target.tvRateAmount = Utils.findRequiredViewAsType(source, R.id.tv_rate_amount, "field 'tvRateAmount'", TextView.class);
    target.tvOutTen = Utils.findRequiredViewAsType(source, R.id.tv_out_ten, "field 'tvOutTen'", TextView.class);
    target.tvEndDays = Utils.findRequiredViewAsType(source, R.id.tv_end_days, "field 'tvEndDays'", TextView.class);
    target.etBillAmount = Utils.findRequiredViewAsType(source, R.id.et_bill_amount, "field 'etBillAmount'", EditText.class);
    // Views that are both fields and click targets are looked up once, then cast into the field,
    // kept here and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view2131231575 = view;
    // DebouncingOnClickListener ignores clicks that come before the main thread has run its next
    // posted task, so a quick double tap reaches onClick once; the view is forwarded so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onClick'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    view2131231620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_type, "field 'tvBankType' and method 'onClick'");
    target.tvBankType = Utils.castView(view, R.id.tv_bank_type, "field 'tvBankType'", TextView.class);
    view2131231539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quote, "field 'tvQuote' and method 'onClick'");
    target.tvQuote = Utils.castView(view, R.id.tv_quote, "field 'tvQuote'", TextView.class);
    view2131231726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rongzi, "field 'tvRongzi' and method 'onClick'");
    target.tvRongzi = Utils.castView(view, R.id.tv_rongzi, "field 'tvRongzi'", TextView.class);
    view2131231747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This last field has no click handler, so it is only looked up.
    target.tvEmployeeInfo = Utils.findRequiredViewAsType(source, R.id.tv_employee_info, "field 'tvEmployeeInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views once its view is gone.
    target.scrollView = null;
    target.tvBillMoney = null;
    target.tvBillTaxMoney = null;
    target.tvRateAmount = null;
    target.tvOutTen = null;
    target.tvEndDays = null;
    target.etBillAmount = null;
    target.tvCity = null;
    target.tvEndDate = null;
    target.tvBankType = null;
    target.tvQuote = null;
    target.tvRongzi = null;
    target.tvEmployeeInfo = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    view2131231575.setOnClickListener(null);
    view2131231575 = null;
    view2131231620.setOnClickListener(null);
    view2131231620 = null;
    view2131231539.setOnClickListener(null);
    view2131231539 = null;
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131231747.setOnClickListener(null);
    view2131231747 = null;

    this.target = null;
  }
}
