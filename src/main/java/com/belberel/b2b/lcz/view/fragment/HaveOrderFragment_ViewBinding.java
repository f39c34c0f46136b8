/*
 * Butter Knife binding that puts the refresh layout, order list and empty placeholder into
 * HaveOrderFragment and sends top-left clicks to its onClick(View). unbind nulls those three
 * fields, removes the listener and clears target, and a second call throws IllegalStateException.
 */
package com.belberel.b2b.lcz.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.recyclerload.HaoRecyclerView;

public class HaveOrderFragment_ViewBinding<T extends HaveOrderFragment> implements Unbinder {

    protected T target;

    private View btnTopLeftView;

    @UiThread
    public HaveOrderFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
        target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", HaoRecyclerView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        View view;
        // The fragment has no field for btn_top_left, so the view is looked up only to attach the
        // listener, and the message names only the method.
        view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
        // Kept here because no target field refers to this view, and unbind still needs it to
        // remove the listener.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.swr = null;
        target.rvOrder = null;
        target.rlEmpty = null;

        btnTopLeftView.setOnClickListener(null);
        btnTopLeftView = null;

        this.target = null;
    }
}
