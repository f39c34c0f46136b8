/*
 * Binds HaveBillActivity's annotated fields to the views in the source layout. Taps on the
 * financing, purchase and top-left buttons go to HaveBillActivity.onClick through debouncing
 * listeners, which drop repeat taps that arrive in quick succession. Each required view is checked
 * for presence and type, so a layout missing any of these ids fails at bind time. unbind nulls
 * every bound field, detaches all three click listeners and clears the target; a second call
 * throws IllegalStateException.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class HaveBillActivity_ViewBinding<T extends HaveBillActivity> implements Unbinder {
    protected T target;

    /**
     * The three button views are kept only so unbind can remove their listeners; the top-left
     * button has no field in the activity.
     */
    private View view2131230849;

    private View view2131230852;

    private View view2131230857;

    @UiThread
    public HaveBillActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.checkboxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
        target.billsMoney = Utils.findRequiredViewAsType(source, R.id.bills_money, "field 'billsMoney'", TextView.class);
        target.billsNum = Utils.findRequiredViewAsType(source, R.id.bills_num, "field 'billsNum'", TextView.class);
        target.billsPays = Utils.findRequiredViewAsType(source, R.id.bills_pays, "field 'billsPays'", TextView.class);
        target.billsPaysNotax = Utils.findRequiredViewAsType(source, R.id.bills_pays_notax, "field 'billsPaysNotax'", TextView.class);
        // Looked up untyped because the view serves both a field and a click binding; castView
        // then checks that it is a Button.
        view = Utils.findRequiredView(source, R.id.btn_shoppingde, "field 'btnShoppingde' and method 'onClick'");
        target.btnShoppingde = Utils.castView(view, R.id.btn_shoppingde, "field 'btnShoppingde'", Button.class);
        view2131230852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvHavebill = Utils.findRequiredViewAsType(source, R.id.rv_havebill, "field 'rvHavebill'", RecyclerView.class);
        target.rlHave = Utils.findRequiredViewAsType(source, R.id.rl_have, "field 'rlHave'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_rongzi, "field 'btnRongzi' and method 'onClick'");
        target.btnRongzi = Utils.castView(view, R.id.btn_rongzi, "field 'btnRongzi'", Button.class);
        view2131230849 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llNone = Utils.findRequiredViewAsType(source, R.id.ll_none, "field 'llNone'", LinearLayout.class);
        target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
        // The top-left button is bound for clicks only, so no castView call is made and no target
        // field is set.
        view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
        view2131230857 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.checkboxAll = null;
        target.billsMoney = null;
        target.billsNum = null;
        target.billsPays = null;
        target.billsPaysNotax = null;
        target.btnShoppingde = null;
        target.rvHavebill = null;
        target.rlHave = null;
        target.btnRongzi = null;
        target.llNone = null;
        target.swr = null;

        // Detaching the listeners stops these views from holding the anonymous listeners that
        // reference target.
        view2131230852.setOnClickListener(null);
        view2131230852 = null;
        view2131230849.setOnClickListener(null);
        view2131230849 = null;
        view2131230857.setOnClickListener(null);
        view2131230857 = null;

        this.target = null;
    }
}
