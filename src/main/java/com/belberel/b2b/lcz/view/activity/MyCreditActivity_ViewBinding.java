/*
 * Binds MyCreditActivity's header views and its credit views from a root view. It attaches
 * debounced click listeners to three of them: the back button, the right-hand text and the
 * credit-detail row. Each listener forwards to the target's single onClick, which tells the views
 * apart by id. The three clicked views are also kept in fields here so that unbind can detach
 * their listeners. unbind nulls every bound field on the target, removes the listeners, and clears
 * its own target reference, so a second call throws.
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

/**
 * The type bound lets this binder fill the fields of MyCreditActivity or any subclass.
 */
public class MyCreditActivity_ViewBinding<T extends MyCreditActivity> implements Unbinder {
    protected T target;

    /**
     * These three View fields exist only to reach the clicked views again in unbind, after the
     * target's fields have been nulled.
     */
    private View view2131230857;
    private View view2131231331;
    private View view2131231347;

    @UiThread
    public MyCreditActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // headermanage title
        target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
        target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
        // For clickable views, lookup and cast are split: the untyped View gets the listener and
        // is stored here, while castView gives the typed field and throws if the view is not a
        // LinearLayout.
        View view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
        target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
        view2131230857 = view;
        // The debounced listener ignores taps that arrive while a click is still being handled, so
        // a quick double tap on back calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that only display text are looked up and cast in one step, because nothing else is
        // kept for them.
        target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
        View view0 = Utils.findRequiredView(source, R.id.right_view_text, "field 'rightViewText' and method 'onClick'");
        target.rightViewText = Utils.castView(view0, R.id.right_view_text, "field 'rightViewText'", TextView.class);
        view2131231331 = view0;
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);

        // ===credit module===
        target.tvAvailCredit = Utils.findRequiredViewAsType(source, R.id.tv_avail_credit, "field 'tvAvailCredit'", TextView.class);
        target.tvFreezeCredit = Utils.findRequiredViewAsType(source, R.id.tv_freeze_credit, "field 'tvFreezeCredit'", TextView.class);
        // The detail row is clickable, so it is bound like the header buttons. The activity's
        // onClick decides whether it actually opens the details.
        View view1 = Utils.findRequiredView(source, R.id.rl_credit_detail, "field 'rlCreditDetail' and method 'onClick'");
        target.rlCreditDetail = Utils.castView(view1, R.id.rl_credit_detail, "field 'rlCreditDetail'", RelativeLayout.class);
        view2131231347 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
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
        // The null check turns a repeated unbind into an exception instead of a silent double
        // release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // ===headermanage module===
        target.ivBackLeft = null;
        target.leftViewText = null;
        target.btnTopLeft = null;
        target.centreViewText = null;
        target.rightViewText = null;
        target.rlTitleBack = null;

        // ===credit module===
        target.tvAvailCredit = null;
        target.tvFreezeCredit = null;
        target.rlCreditDetail = null;

        // Listeners are detached through this object's fields, because the target's copies are
        // already null at this point.
        view2131230857.setOnClickListener(null);
        view2131230857 = null;
        view2131231331.setOnClickListener(null);
        view2131231331 = null;
        view2131231347.setOnClickListener(null);
        view2131231347 = null;
        // Cleared last, so that only a fully finished unbind counts as used up.
        this.target = null;
    }
}
