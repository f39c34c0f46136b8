/*
 * Connects an IndexFragment to its layout: the constructor looks up four views into the fragment's
 * fields and attaches a debouncing click listener to six views. Each listener forwards to the
 * fragment's onClick, which tells the views apart by id. Each clicked view is kept in its own
 * field so that unbind can detach its listener. unbind then nulls the fragment's view fields and
 * its own references, and it may run only once.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
    /**
     * Fragment being bound; unbind clears it, which is how a second unbind is detected.
     */
    protected T target;

    private View view2131231537;

    private View view2131231565;

    private View view2131231726;

    private View view2131231106;

    private View view2131231133;

    private View view2131230837;

    @UiThread
    public IndexFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails if the view is missing from source, and the quoted text names the
        // field in that error.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
        target.rv_bill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rv_bill'", LinearLayout.class);
        // One local is reused for every clickable view, and each view is copied into its own field
        // before the next lookup.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back_left, "field 'iv_back_left' and method 'onClick'");
        // iv_back_left is both a field and a click target, so it is found once and then cast.
        target.iv_back_left = Utils.castView(view, R.id.iv_back_left, "field 'iv_back_left'", ImageView.class);
        view2131231106 = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quote, "method 'onClick'");
        view2131231726 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_calculate, "method 'onClick'");
        view2131231565 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bank_number, "method 'onClick'");
        view2131231537 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
        view2131231133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go_shopping, "method 'onClick'");
        view2131230837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llContent = null;
        target.swr = null;
        target.rv_bill = null;
        target.iv_back_left = null;

        // Removing the listeners means these views no longer reach the fragment through them.
        view2131231106.setOnClickListener(null);
        view2131231106 = null;
        view2131231726.setOnClickListener(null);
        view2131231726 = null;
        view2131231565.setOnClickListener(null);
        view2131231565 = null;
        view2131231537.setOnClickListener(null);
        view2131231537 = null;
        view2131231133.setOnClickListener(null);
        view2131231133 = null;
        view2131230837.setOnClickListener(null);
        view2131230837 = null;

        this.target = null;
    }
}
