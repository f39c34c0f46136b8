/*
 * Binds the activity's annotated fields to views found by id in the given root, and routes clicks
 * on five containers to the activity's onClick. Each lookup fails with an exception if the view is
 * missing or has the wrong type. unbind undoes this: it nulls every field, detaches the listeners
 * and drops the target. A second unbind throws.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.NumberEditText;
import com.belberel.b2b.lcz.widget.switchbutton.SwitchButton;

public class AddBankAccountActivity_ViewBinding<T extends AddBankAccountActivity> implements Unbinder {
    /**
     * Set to null by unbind, which unbind then uses to detect a repeated call.
     */
    protected T target;
    /**
     * The five clickable views are kept so unbind can remove their listeners.
     */
    private View topLeftListenerView;
    private View areaListenerView;
    private View bankListenerView;
    private View branchBankListenerView;
    private View confirmListenerView;

    @UiThread
    public AddBankAccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
        target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
        // Looked up untyped first because the same view object is needed both for the typed field
        // and for attaching the listener.
        topLeftListenerView = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
        target.btnTopLeft = Utils.castView(topLeftListenerView, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
        // The debouncing listener drops a click that comes while an earlier debounced click is
        // still pending, so a quick double tap does not run onClick twice.
        topLeftListenerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every container forwards to the one onClick, which switches on the view id.
                target.onClick(v);
            }
        });
        target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
        target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
        target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
        target.tvProvCity = Utils.findRequiredViewAsType(source, R.id.tv_prov_city, "field 'tvProvCity'", TextView.class);
        areaListenerView = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onClick'");
        target.llArea = Utils.castView(areaListenerView, R.id.ll_area, "field 'llArea'", LinearLayout.class);
        areaListenerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        bankListenerView = Utils.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onClick'");
        target.llBank = Utils.castView(bankListenerView, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
        bankListenerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvBranchBank = Utils.findRequiredViewAsType(source, R.id.tv_branch_bank, "field 'tvBranchBank'", TextView.class);
        branchBankListenerView = Utils.findRequiredView(source, R.id.ll_branch_bank, "field 'llBranchBank' and method 'onClick'");
        target.llBranchBank = Utils.castView(branchBankListenerView, R.id.ll_branch_bank, "field 'llBranchBank'", LinearLayout.class);
        branchBankListenerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The card number field uses the app's own NumberEditText, so the type check is against
        // that class.
        target.etBankNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'etBankNumber'", NumberEditText.class);
        target.sbt = Utils.findRequiredViewAsType(source, R.id.sbt, "field 'sbt'", SwitchButton.class);
        confirmListenerView = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(confirmListenerView, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        confirmListenerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields stops the activity from holding views after the layout is gone.
        target.ivBackLeft = null;
        target.leftViewText = null;
        target.btnTopLeft = null;
        target.centreViewText = null;
        target.rightViewText = null;
        target.rlTitleBack = null;
        target.tvAccountName = null;
        target.tvProvCity = null;
        target.llArea = null;
        target.tvBank = null;
        target.llBank = null;
        target.tvBranchBank = null;
        target.llBranchBank = null;
        target.etBankNumber = null;
        target.sbt = null;
        target.btnConfirm = null;

        // The anonymous listeners capture target, so removing them drops the views' references
        // back to the activity.
        topLeftListenerView.setOnClickListener(null);
        topLeftListenerView = null;
        areaListenerView.setOnClickListener(null);
        areaListenerView = null;
        bankListenerView.setOnClickListener(null);
        bankListenerView = null;
        branchBankListenerView.setOnClickListener(null);
        branchBankListenerView = null;
        confirmListenerView.setOnClickListener(null);
        confirmListenerView = null;

        // Marks the binding as cleared for the check above.
        this.target = null;
    }
}
