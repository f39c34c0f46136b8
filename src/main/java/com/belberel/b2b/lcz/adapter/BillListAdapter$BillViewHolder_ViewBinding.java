/*
 * Binds the seven views of a bill-list row to the holder's fields by resource id, and clears them
 * on unbind. The constructor stores the target and looks up six TextViews and one LinearLayout.
 * unbind nulls each field and then the target, so only the first call succeeds.
 */
package com.belberel.b2b.lcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class BillListAdapter$BillViewHolder_ViewBinding<T extends BillListAdapter.BillViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public BillListAdapter$BillViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A lookup throws, naming the field, when the id is missing from the row or the view has
        // the wrong type.
        target.tvAccepter = Utils.findRequiredViewAsType(source, R.id.tv_accepter, "field 'tvAccepter'", TextView.class);
        target.tvOutTen = Utils.findRequiredViewAsType(source, R.id.tv_out_ten, "field 'tvOutTen'", TextView.class);
        target.tvOutTenHint = Utils.findRequiredViewAsType(source, R.id.tv_out_ten_hint, "field 'tvOutTenHint'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        target.tvBillPrice = Utils.findRequiredViewAsType(source, R.id.tv_bill_price, "field 'tvBillPrice'", TextView.class);
        target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvAccepter = null;
        target.tvOutTen = null;
        target.tvOutTenHint = null;
        target.tvEndDate = null;
        target.tvBillPrice = null;
        target.tvPayNum = null;
        target.llContent = null;

        this.target = null;
    }
}
