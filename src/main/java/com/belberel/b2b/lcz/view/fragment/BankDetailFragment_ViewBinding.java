/*
 * Butter Knife binding that fills twelve view fields of BankDetailFragment from the inflated
 * source view. The three clickable views, btnTopLeft, tvTelephone and tvCopy, each get a debounced
 * listener that passes the clicked view to the fragment's single onClick(View), which branches on
 * the view id. unbind nulls all twelve fields, detaches the three listeners and clears target.
 * Calling unbind again throws IllegalStateException.
 */
package com.belberel.b2b.lcz.view.fragment;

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

public class BankDetailFragment_ViewBinding<T extends BankDetailFragment> implements Unbinder {

    protected T target;

    /**
     * These hold the views that carry listeners, so unbind can detach them after the fragment's
     * fields are nulled.
     */
    private View tvTelephoneView;
    private View tvCopyView;
    private View btnTopLeftView;

    @UiThread
    public BankDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
        target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
        View view;
        // One lookup serves both the field and the listener. The message names both, so a missing
        // id reports everything that depends on it.
        view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
        target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
        btnTopLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 lets the fragment's switch on getId pick the branch, since all three
                // listeners call the same method.
                target.onClick(p0);
            }
        });
        target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
        target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
        target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        // The layout id tv_bank_type fills the field tvBankTypee.
        target.tvBankTypee = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tvBankTypee'", TextView.class);
        target.tvBankCnps = Utils.findRequiredViewAsType(source, R.id.tv_bank_cnps, "field 'tvBankCnps'", TextView.class);
        target.tvBankAddress = Utils.findRequiredViewAsType(source, R.id.tv_bank_address, "field 'tvBankAddress'", TextView.class);
        // The local view is reused for each clickable view, so each listener must be set before
        // the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.tv_telephone, "field 'tvTelephone' and method 'onClick'");
        target.tvTelephone = Utils.castView(view, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
        tvTelephoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        tvCopyView = view;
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
        target.tvBankName = null;
        target.tvBankTypee = null;
        target.tvBankCnps = null;
        target.tvBankAddress = null;
        target.tvTelephone = null;
        target.tvCopy = null;

        // Removing the listeners stops clicks from calling into a fragment whose fields are now
        // null.
        tvTelephoneView.setOnClickListener(null);
        tvTelephoneView = null;
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;
        btnTopLeftView.setOnClickListener(null);
        btnTopLeftView = null;

        // A null target is the marker the check at the start of unbind uses to reject a second
        // call.
        this.target = null;
    }
}
