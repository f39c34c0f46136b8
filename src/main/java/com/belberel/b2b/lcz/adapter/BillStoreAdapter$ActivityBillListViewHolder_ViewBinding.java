/*
 * Wires the flash-sale row holder's nineteen view fields to the views of an inflated row, and
 * later clears them. The constructor keeps the holder as target and fills each field by looking up
 * its id in source and casting the view to the field's type. unbind sets those same fields to null
 * and then drops the target. The two steps must run in that order, and unbind may run only once,
 * because a second call finds target null and throws.
 */
package com.belberel.b2b.lcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

/**
 * Generic over the holder type, so the same binding can serve any subclass of the flash-sale
 * holder.
 */
public class BillStoreAdapter$ActivityBillListViewHolder_ViewBinding<T extends BillStoreAdapter.ActivityBillListViewHolder> implements Unbinder {
    /**
     * The holder being bound. It becomes null once unbind has run, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    @UiThread
    public BillStoreAdapter$ActivityBillListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType fails with an exception quoting the given field text when
        // the id is absent from source or the view has another class. Every layout inflated for
        // this holder must therefore contain all of these ids.
        target.tvAccepter = Utils.findRequiredViewAsType(source, R.id.tv_accepter, "field 'tvAccepter'", TextView.class);
        target.tvBillPrice = Utils.findRequiredViewAsType(source, R.id.tv_bill_price, "field 'tvBillPrice'", TextView.class);
        target.tv_payee_amount = Utils.findRequiredViewAsType(source, R.id.tv_payee_amount, "field 'tv_payee_amount'", TextView.class);
        target.tv_limit_statu = Utils.findRequiredViewAsType(source, R.id.tv_limit_statu, "field 'tv_limit_statu'", TextView.class);
        target.ll_limit_timecount = Utils.findRequiredViewAsType(source, R.id.ll_limit_timecount, "field 'll_limit_timecount'", LinearLayout.class);
        target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
        target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
        target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
        target.tv_limit_statu_right = Utils.findRequiredViewAsType(source, R.id.tv_limit_statu_right, "field 'tv_limit_statu_right'", TextView.class);
        target.rl_top_view = Utils.findRequiredViewAsType(source, R.id.rl_top_view, "field 'rl_top_view'", RelativeLayout.class);
        target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
        target.ll_limit_top_timecount = Utils.findRequiredViewAsType(source, R.id.ll_limit_top_timecount, "field 'll_limit_top_timecount'", LinearLayout.class);
        target.tv_top_hour = Utils.findRequiredViewAsType(source, R.id.tv_top_hour, "field 'tv_top_hour'", TextView.class);
        target.tv_top_minute = Utils.findRequiredViewAsType(source, R.id.tv_top_minute, "field 'tv_top_minute'", TextView.class);
        target.tv_top_second = Utils.findRequiredViewAsType(source, R.id.tv_top_second, "field 'tv_top_second'", TextView.class);
        target.rl_bill = Utils.findRequiredViewAsType(source, R.id.rl_bill, "field 'rl_bill'", RelativeLayout.class);
        target.ll_limit = Utils.findRequiredViewAsType(source, R.id.ll_limit, "field 'll_limit'", LinearLayout.class);
        target.tv_appointment_population = Utils.findRequiredViewAsType(source, R.id.tv_appointment_population, "field 'tv_appointment_population'", TextView.class);
        target.tv_left_population = Utils.findRequiredViewAsType(source, R.id.tv_left_population, "field 'tv_left_population'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or any call after the target was cleared, stops here with an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field releases the row's views from the holder. Code that reads these
        // fields after this point gets null.
        target.tvAccepter = null;
        target.tvBillPrice = null;
        target.tv_payee_amount = null;
        target.tv_limit_statu = null;
        target.ll_limit_timecount = null;
        target.tv_hour = null;
        target.tv_minute = null;
        target.tv_second = null;
        target.tv_limit_statu_right = null;
        target.rl_top_view = null;
        target.tv_top = null;
        target.ll_limit_top_timecount = null;
        target.tv_top_hour = null;
        target.tv_top_minute = null;
        target.tv_top_second = null;
        target.rl_bill = null;
        target.ll_limit = null;
        target.tv_appointment_population = null;
        target.tv_left_population = null;

        // Cleared last, after the fields, so the null check above rejects any later call.
        this.target = null;
    }
}
