/*
 * Wires the six view fields of the ordinary bill row holder to views found by id in an inflated
 * row. unbind later sets them, and the kept holder, to null. unbind may run only once: after it,
 * target is null and a further call throws IllegalStateException.
 */
package com.belberel.b2b.lcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class BillStoreAdapter$BillListViewHolder_ViewBinding<T extends BillStoreAdapter.BillListViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public BillStoreAdapter$BillListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field when the id is missing or
        // belongs to another view class. The normal-row layout must therefore hold all six ids.
        target.tvAccepter = Utils.findRequiredViewAsType(source, R.id.tv_accepter, "field 'tvAccepter'", TextView.class);
        target.tvBillPrice = Utils.findRequiredViewAsType(source, R.id.tv_bill_price, "field 'tvBillPrice'", TextView.class);
        target.tvOutTen = Utils.findRequiredViewAsType(source, R.id.tv_out_ten, "field 'tvOutTen'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        target.tvMoreEarn = Utils.findRequiredViewAsType(source, R.id.tv_more_earn, "field 'tvMoreEarn'", TextView.class);
        target.rlMask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rlMask'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvAccepter = null;
        target.tvBillPrice = null;
        target.tvOutTen = null;
        target.tvEndDate = null;
        target.tvMoreEarn = null;
        target.rlMask = null;

        // Cleared after the fields, so a repeat call is rejected by the null check.
        this.target = null;
    }
}
