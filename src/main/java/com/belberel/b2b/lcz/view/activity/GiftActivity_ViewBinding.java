/*
 * Wires GiftActivity's annotated view fields to the views found in the given source layout. Taps
 * on the top-left button go to GiftActivity.onClick through a debouncing listener. The constructor
 * fills every field and fails if a required view id is missing or has the wrong type. unbind
 * clears the fields and the click listener, and throws IllegalStateException if the bindings are
 * already cleared.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.recyclerload.HaoRecyclerView;

public class GiftActivity_ViewBinding<T extends GiftActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the top-left button so unbind can detach its click listener, which holds a reference
     * to target.
     */
    private View view2131230857;

    @UiThread
    public GiftActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
        target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
        target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
        // Looked up untyped first because the same view serves both the field and the click
        // binding; castView then checks that it is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btn_top_left' and method 'onClick'");
        target.btn_top_left = Utils.castView(view, R.id.btn_top_left, "field 'btn_top_left'", LinearLayout.class);
        view2131230857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", HaoRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.centreViewText = null;
        target.rightViewText = null;
        target.leftViewText = null;
        target.btn_top_left = null;
        target.swr = null;
        target.listView = null;

        view2131230857.setOnClickListener(null);
        view2131230857 = null;

        this.target = null;
    }
}
