/*
 * Wires an OfflinePayFragment's layout into the fragment's fields and sends clicks on six views to
 * its single onClick method, then undoes all of it in unbind. The constructor looks up each view
 * in the given source tree and stores it on the target. For each clickable view it also keeps its
 * own reference, so unbind can detach the listener later; this includes the back button, which has
 * no target field. Construction belongs on the UI thread, and unbind may run once: after it the
 * target's view fields are null.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

/**
 * T lets the same binder serve subclasses of OfflinePayFragment, and every field it writes must be
 * visible from this package for the assignments to compile.
 */
public class OfflinePayFragment_ViewBinding<T extends OfflinePayFragment> implements Unbinder
{
  /**
   * Held until unbind so that method can null the target's fields; it is set to null at the end of
   * unbind, which is how a second call is detected.
   */
  protected T target;
  /**
   * These six fields hold the views that got a click listener, so unbind can reach each one even
   * where the target keeps no field for it.
   */
  private View view2131231530;
  private View view2131231532;
  private View view2131231536;
  private View view2131231538;
  private View view2131231759;
  private View view2131230857;
  
  @UiThread
  public OfflinePayFragment_ViewBinding(final T target, View source)
  {
    this.target = target;
    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from the layout or the view has another class, so a layout mismatch fails here at bind time
    // instead of leaving a null for later.
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvPayeeAmount = Utils.findRequiredViewAsType(source, R.id.tv_payee_amount, "field 'tvPayeeAmount'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    // A clickable view is found once, then cast for the field and kept for the listener; the
    // description names both the field and the method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.tv_bank_acc_name_copy, "field 'tv_bank_acc_name_copy' and method 'onClick'");
    target.tv_bank_acc_name_copy = Utils.castView(view, R.id.tv_bank_acc_name_copy, "field 'tv_bank_acc_name_copy'", TextView.class);
    this.view2131231530 = view;
    // DebouncingOnClickListener ignores further clicks, on any view using it, until a runnable
    // posted by the first click has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // All six listeners call this one onClick with the clicked view, which is the only thing
        // telling the copy views, submit and back apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_acc_number_copy, "field 'tv_bank_acc_number_copy' and method 'onClick'");
    target.tv_bank_acc_number_copy = Utils.castView(view, R.id.tv_bank_acc_number_copy, "field 'tv_bank_acc_number_copy'", TextView.class);
    this.view2131231532 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_name_copy, "field 'tv_bank_name_copy' and method 'onClick'");
    target.tv_bank_name_copy = Utils.castView(view, R.id.tv_bank_name_copy, "field 'tv_bank_name_copy'", TextView.class);
    this.view2131231536 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_number_copy, "field 'tv_bank_number_copy' and method 'onClick'");
    target.tv_bank_number_copy = Utils.castView(view, R.id.tv_bank_number_copy, "field 'tv_bank_number_copy'", TextView.class);
    this.view2131231538 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'tvAccountNumber'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankCnps = Utils.findRequiredViewAsType(source, R.id.tv_bank_cnps, "field 'tvBankCnps'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    this.view2131231759 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // The back button is looked up only for its listener, so only this binder holds a reference to
    // it.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    this.view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second unbind throws here; without this check the view fields below, already null, would
    // fail with a NullPointerException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the fields stops the fragment from holding views after its layout is discarded; any
    // read of them after unbind gets null.
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvPayeeAmount = null;
    target.tvAccountName = null;
    target.tv_bank_acc_name_copy = null;
    target.tv_bank_acc_number_copy = null;
    target.tv_bank_name_copy = null;
    target.tv_bank_number_copy = null;
    target.tvAccountNumber = null;
    target.tvBankName = null;
    target.tvBankCnps = null;
    target.rvPhoto = null;
    target.tvSubmit = null;
    target.swr = null;
    target.tv_tips = null;
    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // fragment reachable.
    this.view2131231530.setOnClickListener(null);
    this.view2131231530 = null;
    this.view2131231532.setOnClickListener(null);
    this.view2131231532 = null;
    this.view2131231536.setOnClickListener(null);
    this.view2131231536 = null;
    this.view2131231538.setOnClickListener(null);
    this.view2131231538 = null;
    this.view2131231759.setOnClickListener(null);
    this.view2131231759 = null;
    this.view2131230857.setOnClickListener(null);
    this.view2131230857 = null;
    // Cleared last, after the listeners, so the check above fires on any later call.
    this.target = null;
  }
}
