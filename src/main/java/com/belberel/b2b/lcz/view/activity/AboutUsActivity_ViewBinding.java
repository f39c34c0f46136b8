/*
 * Wires AboutUsActivity's @BindView fields and its @OnClick handler to views in the inflated
 * layout. The constructor finds each required view in source and casts it to the field's type. For
 * the four clickable ids it installs a DebouncingOnClickListener that forwards to target.onClick,
 * and it keeps those views so unbind can detach them. unbind clears every field, every listener
 * and finally the target, so a second call throws IllegalStateException.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * The four view fields keep the clickable views so unbind can remove their listeners: this one
     * holds btn_top_left, the next rl_help_center, then rl_check, then rl_tiaokuan.
     */
    private View view2131230857;

    private View view2131231360;

    private View view2131231344;

    private View view2131231373;

    @UiThread
    public AboutUsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given class; the quoted text names the field in that error.
        target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
        target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
        // For views that are both a field and a click target, the view is found once, cast for the
        // field, and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
        target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
        view2131230857 = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been dispatched, so a quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
        target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
        target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_help_center, "field 'rlHelpCenter' and method 'onClick'");
        target.rlHelpCenter = Utils.castView(view, R.id.rl_help_center, "field 'rlHelpCenter'", RelativeLayout.class);
        view2131231360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tiaokuan, "field 'rlTiaokuan' and method 'onClick'");
        target.rlTiaokuan = Utils.castView(view, R.id.rl_tiaokuan, "field 'rlTiaokuan'", RelativeLayout.class);
        view2131231373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_check has no field in the activity, so its view is only looked up, never cast, and
        // kept just so its listener can be cleared.
        view = Utils.findRequiredView(source, R.id.rl_check, "method 'onClick'");
        view2131231344 = view;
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

        target.ivBackLeft = null;
        target.leftViewText = null;
        target.btnTopLeft = null;
        target.centreViewText = null;
        target.rightViewText = null;
        target.rlTitleBack = null;
        target.tvVersion = null;
        target.rlHelpCenter = null;
        target.rlTiaokuan = null;

        // Removing the listeners drops the references the anonymous listeners hold to the activity
        // through target.
        view2131230857.setOnClickListener(null);
        view2131230857 = null;
        view2131231360.setOnClickListener(null);
        view2131231360 = null;
        view2131231373.setOnClickListener(null);
        view2131231373 = null;
        view2131231344.setOnClickListener(null);
        view2131231344 = null;

        this.target = null;
    }
}
