/*
 * Connects ContractActivity's title bar views and WebView fields to an inflated layout and wires
 * its single click handler. The constructor resolves each required id in source onto target. Only
 * btn_top_left gets a debounced listener forwarding to target.onClick, and that view is kept so
 * unbind can detach it. unbind clears the fields and the listener, then forgets target, so a
 * second call throws.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class ContractActivity_ViewBinding<T extends ContractActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the top-left view only so unbind can remove its click listener.
     */
    private View btnTopLeftView;

    @UiThread
    public ContractActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
        target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
        View view;
        // The view is looked up once and used for both the btnTopLeft field and the listener. The
        // description string names both for the error message if the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
        target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
        btnTopLeftView = view;
        // Debounced, so a quick double tap on the back area calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
        target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
        target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran. Going on would dereference the view fields that
        // were cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBackLeft = null;
        target.leftViewText = null;
        target.btnTopLeft = null;
        target.centreViewText = null;
        target.rightViewText = null;
        target.rlTitleBack = null;
        target.loadingView = null;

        // Detaching the listener drops its reference to target, so the view no longer keeps the
        // activity reachable.
        btnTopLeftView.setOnClickListener(null);
        btnTopLeftView = null;

        this.target = null;
    }
}
