/*
 * Connects ConfirmTaxActivity's annotated fields and its onClick method to the views of an
 * inflated layout. The constructor looks up each required id in source and assigns it to the
 * matching field on target. The deposit, refresh, next and top-left views also get a debounced
 * click listener that forwards to target.onClick, and those views are kept in private fields.
 * unbind clears every field, detaches the listeners and forgets target, so a second unbind throws.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class ConfirmTaxActivity_ViewBinding<T extends ConfirmTaxActivity> implements Unbinder {
    /**
     * Set to null by unbind. That null is the only marker that the bindings were already cleared.
     */
    protected T target;

    /**
     * Kept solely so unbind can detach the click listener from this view.
     */
    private View tvDepositView;
    private View tvRefreshBlanceView;
    private View tvNextView;
    private View btnTopLeftView;

    @UiThread
    public ConfirmTaxActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
        target.tvBillAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tvBillAmount'", TextView.class);
        target.tvPayeeAmount = Utils.findRequiredViewAsType(source, R.id.tv_payee_amount, "field 'tvPayeeAmount'", TextView.class);
        target.tvInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_amount, "field 'tvInvoiceAmount'", TextView.class);
        target.tvZhongxinAccount = Utils.findRequiredViewAsType(source, R.id.tv_zhongxin_account, "field 'tvZhongxinAccount'", TextView.class);
        target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
        View view;
        // Looks up the view and casts it in two steps, because the same view object both fills the
        // field and carries the listener. The description string names the field and the method
        // for the error message if the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit' and method 'onClick'");
        target.tvDeposit = Utils.castView(view, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
        tvDepositView = view;
        // The debounced listener filters out rapid repeated taps, so a double tap on a button such
        // as Next triggers onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refresh_blance, "field 'tvRefreshBlance' and method 'onClick'");
        target.tvRefreshBlance = Utils.castView(view, R.id.tv_refresh_blance, "field 'tvRefreshBlance'", TextView.class);
        tvRefreshBlanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTaxRate = Utils.findRequiredViewAsType(source, R.id.tv_tax_rate, "field 'tvTaxRate'", TextView.class);
        // The activity has no field for btn_top_left, only the click method, so this view is
        // stored here and nowhere on target.
        view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
        btnTopLeftView = view;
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
        // Guards against a second unbind, which would otherwise dereference the nulled view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvOrderNo = null;
        target.tvBillAmount = null;
        target.tvPayeeAmount = null;
        target.tvInvoiceAmount = null;
        target.tvZhongxinAccount = null;
        target.tvAccountBalance = null;
        target.tvDeposit = null;
        target.tvRefreshBlance = null;
        target.tvNext = null;
        target.tvTaxRate = null;

        // Removing the listeners drops their references to target, so the views no longer keep the
        // activity reachable.
        tvDepositView.setOnClickListener(null);
        tvDepositView = null;
        tvRefreshBlanceView.setOnClickListener(null);
        tvRefreshBlanceView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        btnTopLeftView.setOnClickListener(null);
        btnTopLeftView = null;

        this.target = null;
    }
}
