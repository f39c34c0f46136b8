/*
 * Butter Knife binding that fills ZhinengQuoteActivity's btnTopLeft and rgBillType from the
 * inflated source view. unbind nulls both fields, detaches the button listener and clears target,
 * and a second call throws IllegalStateException.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

/**
 * Binds ZhinengQuoteActivity's top-left button, calling its no-argument onClick on each click, and
 * the bill-type tabs.
 */
public class ZhinengQuoteActivity_ViewBinding<T extends ZhinengQuoteActivity> implements Unbinder {

    protected T target;

    private View btnTopLeftView;

    @UiThread
    public ZhinengQuoteActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
        target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
        btnTopLeftView = view;
        // Bound only as a field; the checked-change listener is set by the activity in initData,
        // so unbind does not touch it.
        target.rgBillType = Utils.findRequiredViewAsType(source, R.id.rg_bill_type, "field 'rgBillType'", RadioGroup.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is dropped because the target method takes no argument.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnTopLeft = null;
        target.rgBillType = null;

        // Only the button's listener is removed, as it is the only listener this class set.
        btnTopLeftView.setOnClickListener(null);
        btnTopLeftView = null;

        this.target = null;
    }
}
