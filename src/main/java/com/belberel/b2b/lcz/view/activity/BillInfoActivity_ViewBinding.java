/*
 * Binds BillInfoActivity's views by id into its fields and routes clicks on the top-left button to
 * the activity's onClick. unbind reverses this: it nulls those fields, removes the listener and
 * drops the activity reference.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class BillInfoActivity_ViewBinding<T extends BillInfoActivity> implements Unbinder {
    protected T target;
    private View btnTopLeftView;

    @UiThread
    public BillInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the quoted field when the view is
        // missing or of another type; note that quoteImg is bound to the id image.
        target.quoteImg = Utils.findRequiredViewAsType(source, R.id.image, "field 'quoteImg'", ImageView.class);
        target.tvBillMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_money, "field 'tvBillMoney'", TextView.class);
        target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tvBankType'", TextView.class);
        target.tvEndDays = Utils.findRequiredViewAsType(source, R.id.tv_end_days, "field 'tvEndDays'", TextView.class);
        target.tvBillNumber = Utils.findRequiredViewAsType(source, R.id.tv_bill_number, "field 'tvBillNumber'", TextView.class);
        target.tvBillInvoice = Utils.findRequiredViewAsType(source, R.id.tv_bill_invoice, "field 'tvBillInvoice'", TextView.class);
        target.tvBillPrice = Utils.findRequiredViewAsType(source, R.id.tv_bill_price, "field 'tvBillPrice'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llInvalid = Utils.findRequiredViewAsType(source, R.id.ll_invalid, "field 'llInvalid'", LinearLayout.class);
        // The button has no field in the activity, so the view is held only here, for attaching
        // and later removing the click listener.
        view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
        btnTopLeftView = view;
        // Taps that arrive before the main thread re-enables clicks are dropped, so onClick runs
        // once for a quick burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.quoteImg = null;
        target.tvBillMoney = null;
        target.tvBankType = null;
        target.tvEndDays = null;
        target.tvBillNumber = null;
        target.tvBillInvoice = null;
        target.tvBillPrice = null;
        target.llContent = null;
        target.llInvalid = null;

        // Clearing the listener stops the button view from holding the captured activity.
        btnTopLeftView.setOnClickListener(null);
        btnTopLeftView = null;

        this.target = null;
    }
}
