/*
 * Connects the top-left button in the source layout to HelpCenterActivity.onClick through a
 * debouncing click listener; no view fields are bound. unbind removes the listener and clears the
 * target, and a second call throws IllegalStateException.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class HelpCenterActivity_ViewBinding<T extends HelpCenterActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the listener, which otherwise keeps a reference to target.
     */
    private View view2131230857;

    @UiThread
    public HelpCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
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


        view2131230857.setOnClickListener(null);
        view2131230857 = null;

        this.target = null;
    }
}
