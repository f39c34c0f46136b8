/*
 * Binds the five views of an asset row to the holder's fields by resource id, and later clears
 * those same fields. The constructor looks each view up in the inflated row and stores it on the
 * target. unbind sets every bound field and the stored target to null, so it may run only once; a
 * second call throws.
 */
package com.belberel.b2b.lcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class AssetAdapter$AssetHolder_ViewBinding<T extends AssetAdapter.AssetHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AssetAdapter$AssetHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, if the row has no view with that id
        // or the view is not a TextView.
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
        target.tvHoldAmout = Utils.findRequiredViewAsType(source, R.id.tv_hold_amout, "field 'tvHoldAmout'", TextView.class);
        target.tvTodayProfit = Utils.findRequiredViewAsType(source, R.id.tv_today_profit, "field 'tvTodayProfit'", TextView.class);
        target.btnRedeem = Utils.findRequiredViewAsType(source, R.id.btn_redeem, "field 'btnRedeem'", TextView.class);
        target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call fails here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvProjectName = null;
        target.tvHoldAmout = null;
        target.tvTodayProfit = null;
        target.btnRedeem = null;
        target.btnBuy = null;

        this.target = null;
    }
}
