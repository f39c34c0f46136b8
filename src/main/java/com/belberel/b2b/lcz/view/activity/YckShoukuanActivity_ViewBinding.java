/*
 * Butter Knife binding that finds four TextViews and a LinearLayout in the inflated source view,
 * stores them in the activity's fields and sends top-left button clicks to the activity's
 * onClick(View). The constructor must run after the layout is inflated. unbind clears every field
 * it set and removes the listener. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class YckShoukuanActivity_ViewBinding<T extends YckShoukuanActivity> implements Unbinder {

    protected T target;

    /**
     * Kept so unbind can detach the click listener; the target's own btnTopLeft field is cleared
     * separately.
     */
    private View btnTopLeftView;

    @UiThread
    public YckShoukuanActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not a
        // TextView, so a broken layout fails at bind time rather than on first use.
        target.receiveName = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'receiveName'", TextView.class);
        target.receiveAccount = Utils.findRequiredViewAsType(source, R.id.receive_account, "field 'receiveAccount'", TextView.class);
        target.receiveBank = Utils.findRequiredViewAsType(source, R.id.receive_bank, "field 'receiveBank'", TextView.class);
        target.receiveCnps = Utils.findRequiredViewAsType(source, R.id.receive_cnps, "field 'receiveCnps'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
        target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
        btnTopLeftView = view;
        // The debouncing listener ignores repeat clicks delivered in the same main-thread pass, so
        // a fast double tap reaches onClick once.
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

        target.receiveName = null;
        target.receiveAccount = null;
        target.receiveBank = null;
        target.receiveCnps = null;
        target.btnTopLeft = null;

        btnTopLeftView.setOnClickListener(null);
        btnTopLeftView = null;

        this.target = null;
    }
}
