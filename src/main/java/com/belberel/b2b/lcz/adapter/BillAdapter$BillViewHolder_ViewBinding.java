/*
 * Binds the ten views of a bill row to the holder's fields by resource id, and clears those same
 * fields on unbind. The constructor stores the target and looks up eight TextViews, one ImageView
 * and one LinearLayout in the inflated row. unbind nulls each field and then the target. Because
 * the target is nulled, a second unbind call throws.
 */
package com.belberel.b2b.lcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class BillAdapter$BillViewHolder_ViewBinding<T extends BillAdapter.BillViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public BillAdapter$BillViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the row or the view has
        // a different type than the one requested.
        target.tvBillPrice = Utils.findRequiredViewAsType(source, R.id.tv_bill_price, "field 'tvBillPrice'", TextView.class);
        target.tvEndDays = Utils.findRequiredViewAsType(source, R.id.tv_end_days, "field 'tvEndDays'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvBanktype = Utils.findRequiredViewAsType(source, R.id.tv_banktype, "field 'tvBanktype'", TextView.class);
        target.tvPerTenThousand = Utils.findRequiredViewAsType(source, R.id.tv_per_ten_thousand, "field 'tvPerTenThousand'", TextView.class);
        target.tvRateAmount = Utils.findRequiredViewAsType(source, R.id.tv_rate_amount, "field 'tvRateAmount'", TextView.class);
        target.tvPaySum = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum, "field 'tvPaySum'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        // The bill-type icon is looked up as an ImageView. The content block is looked up as a
        // LinearLayout, whose margins the adapter later adjusts.
        target.viewFlag = Utils.findRequiredViewAsType(source, R.id.view_flag, "field 'viewFlag'", ImageView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target shows unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing these references stops the holder from keeping the old row's views alive.
        target.tvBillPrice = null;
        target.tvEndDays = null;
        target.tvStatus = null;
        target.tvBanktype = null;
        target.tvPerTenThousand = null;
        target.tvRateAmount = null;
        target.tvPaySum = null;
        target.tvCity = null;
        target.viewFlag = null;
        target.llContent = null;

        this.target = null;
    }
}
