/*
 * Assigns thirteen of MainActivity's view fields and routes every tap to its single onClick, which
 * must tell the views apart by id. Each clickable view is held in a field of this class so unbind
 * can detach its listener. Every lookup is required, so a missing or mistyped view makes the
 * constructor throw. unbind nulls all fields and then target, so a second call throws.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.IndicatorView;
import com.belberel.b2b.lcz.widget.ScrollLayout;

/**
 * Binds MainActivity's views and its twelve clickable views to onClick; unbind undoes all of them.
 * One click target is named by its number (2131231357), which res/values/public.xml keeps for
 * rl_customer.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    /**
     * These twelve fields exist only for unbind; each holds one clickable view, and which one is
     * shown where it is assigned in the constructor, not by its name.
     */
    private View view2131231357;

    private View view2131231748;

    private View view2131231749;

    private View view2131231750;

    private View view2131231755;

    private View view2131231757;

    private View view2131231758;

    private View view2131231760;

    private View view2131231761;

    private View view2131231764;

    private View view2131231765;

    private View view2131231766;

    @UiThread
    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup also checks the class, so if e.g. swr stopped being a SwipeRefreshLayout the
        // constructor would fail with 'swr' in the message.
        target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
        target.llUnlogin = Utils.findRequiredViewAsType(source, R.id.ll_unlogin, "field 'llUnlogin'", LinearLayout.class);
        target.scrollHtml = Utils.findRequiredViewAsType(source, R.id.scroll_html, "field 'scrollHtml'", ScrollLayout.class);
        target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicatorView'", IndicatorView.class);
        target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // tv_verify_type is both a field and a click target, so one lookup serves both and
        // castView then checks its type.
        view = Utils.findRequiredView(source, R.id.tv_verify_type, "field 'tvVerifyType' and method 'onClick'");
        target.tvVerifyType = Utils.castView(view, R.id.tv_verify_type, "field 'tvVerifyType'", TextView.class);
        view2131231755 = view;
        // Debounced like every listener below; each only forwards the tapped view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.rvTicket = Utils.findRequiredViewAsType(source, R.id.rv_ticket, "field 'rvTicket'", RecyclerView.class);
        target.tvPointFirst = Utils.findRequiredViewAsType(source, R.id.tv_point_first, "field 'tvPointFirst'", TextView.class);
        target.tvYouzhi = Utils.findRequiredViewAsType(source, R.id.tv_youzhi, "field 'tvYouzhi'", TextView.class);
        target.tvPointSecond = Utils.findRequiredViewAsType(source, R.id.tv_point_second, "field 'tvPointSecond'", TextView.class);
        // From here on the views have no field in the activity; they are bound only as click
        // targets.
        view = Utils.findRequiredView(source, R.id.btn_account_unlogin, "method 'onClick'");
        view2131231760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_finance_unlogin, "method 'onClick'");
        view2131231761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_finance, "method 'onClick'");
        view2131231758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_rongzi and ll_rongzi are separate views with their own ids, so onClick receives each
        // under its own id; the camera and search pairs work the same.
        view = Utils.findRequiredView(source, R.id.iv_rongzi, "method 'onClick'");
        view2131231757 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_rongzi, "method 'onClick'");
        view2131231764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onClick'");
        view2131231749 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_camera, "method 'onClick'");
        view2131231765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
        view2131231750 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        view2131231748 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
        view2131231766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Looked up by this number rather than an R field; if it no longer names a view in the
        // layout, the lookup throws.
        view = Utils.findRequiredView(source, 2131231357, "method 'onClick'");
        view2131231357 = view;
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
        // target is nulled last, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields leaves the activity holding no views from this binding.
        target.llAccount = null;
        target.llUnlogin = null;
        target.scrollHtml = null;
        target.mIndicatorView = null;
        target.swr = null;
        target.llContent = null;
        target.tvVerifyType = null;
        target.tvCompany = null;
        target.tvTotalMoney = null;
        target.rvTicket = null;
        target.tvPointFirst = null;
        target.tvYouzhi = null;
        target.tvPointSecond = null;

        // Each listener is removed before its field is dropped, since the listener holds target
        // and would otherwise keep calling onClick.
        view2131231755.setOnClickListener(null);
        view2131231755 = null;
        view2131231760.setOnClickListener(null);
        view2131231760 = null;
        view2131231761.setOnClickListener(null);
        view2131231761 = null;
        view2131231758.setOnClickListener(null);
        view2131231758 = null;
        view2131231757.setOnClickListener(null);
        view2131231757 = null;
        view2131231764.setOnClickListener(null);
        view2131231764 = null;
        view2131231749.setOnClickListener(null);
        view2131231749 = null;
        view2131231765.setOnClickListener(null);
        view2131231765 = null;
        view2131231750.setOnClickListener(null);
        view2131231750 = null;
        view2131231748.setOnClickListener(null);
        view2131231748 = null;
        view2131231766.setOnClickListener(null);
        view2131231766 = null;
        view2131231357.setOnClickListener(null);
        view2131231357 = null;

        this.target = null;
    }
}
