/*
 * Wires a ZhinengElecFragment to its inflated layout. The constructor finds each view in source,
 * stores it in the matching fragment field, and gives the date, bank type and quote views
 * listeners that all call the fragment's one onClick. Those three views are also kept here, so
 * unbind can remove their listeners after it nulls every field. The constructor must run after the
 * layout exists, and unbind may run only once after it.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

/**
 * Binds the views of fragment_zhineng_elec to the fragment fields and routes the due date, acceptor
 * bank and quote clicks to onClick.
 */
public class ZhinengElecFragment_ViewBinding<T extends ZhinengElecFragment> implements Unbinder {
  /**
   * The bound fragment. It becomes null once unbind has run, which is how a second unbind call is
   * caught.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View viewEndDate;

  private View viewBankType;

  private View viewQuote;

  @UiThread
  public ZhinengElecFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is not in source, so a
    // layout that lacks one of these views fails here and not later on a null field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvBillMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_money, "field 'tvBillMoney'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvRateAmount = Utils.findRequiredViewAsType(source, R.id.tv_rate_amount, "field 'tvRateAmount'", TextView.class);
    target.tvOutTen = Utils.findRequiredViewAsType(source, R.id.tv_out_ten, "field 'tvOutTen'", TextView.class);
    target.tvEndDays = Utils.findRequiredViewAsType(source, R.id.tv_end_days, "field 'tvEndDays'", TextView.class);
    target.etBillAmount = Utils.findRequiredViewAsType(source, R.id.et_bill_amount, "field 'etBillAmount'", EditText.class);
    // Each clickable view is found once as a plain View and then cast, so one reference both fills
    // the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onClick'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    viewEndDate = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again, so a
    // double tap reaches onClick once. onClick has to tell the three views apart by the View it is
    // passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_type, "field 'tvBankType' and method 'onClick'");
    target.tvBankType = Utils.castView(view, R.id.tv_bank_type, "field 'tvBankType'", TextView.class);
    viewBankType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbRepentEndorsement = Utils.findRequiredViewAsType(source, R.id.cb_repent_endorsement, "field 'cbRepentEndorsement'", CheckBox.class);
    target.cbDuplicateEndorsement = Utils.findRequiredViewAsType(source, R.id.cb_duplicate_endorsement, "field 'cbDuplicateEndorsement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_quote, "field 'tvQuote' and method 'onClick'");
    target.tvQuote = Utils.castView(view, R.id.tv_quote, "field 'tvQuote'", TextView.class);
    viewQuote = view;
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
    // A second call throws because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields lets the old view tree be collected while the fragment object lives
    // on.
    target.scrollView = null;
    target.tvBillMoney = null;
    target.tvRate = null;
    target.tvRateAmount = null;
    target.tvOutTen = null;
    target.tvEndDays = null;
    target.etBillAmount = null;
    target.tvEndDate = null;
    target.tvBankType = null;
    target.cbRepentEndorsement = null;
    target.cbDuplicateEndorsement = null;
    target.tvQuote = null;

    // Each listener captured the fragment, so it is removed here, or the views would keep the
    // fragment reachable.
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
    viewBankType.setOnClickListener(null);
    viewBankType = null;
    viewQuote.setOnClickListener(null);
    viewQuote = null;

    this.target = null;
  }
}
