/*
 * Connects the bargain screen's layout to BargainActivity: the constructor finds each required
 * view in the root, assigns the view fields the activity reads, and sends clicks on the edit,
 * top-left, bargain and save buttons to its onClick. The four clickable views are kept in their
 * own fields, since only btn_edit_account is also an activity field; unbind uses them to detach
 * the listeners after clearing the activity fields, then clears target. A second unbind throws
 * because target is null after the first.
 */
package com.belberel.b2b.lcz.rxjava.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class BargainActivity_ViewBinding<T extends BargainActivity> implements Unbinder {
    protected T target;

    /**
     * The four view fields below keep each clicked view so unbind can remove its listener.
     */
    private View view2131230835;

    private View view2131230857;

    private View view2131230823;

    private View view2131230850;

    @UiThread
    public BargainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tv_bargain_max = Utils.findRequiredViewAsType(source, R.id.tv_bargain_max, "field 'tv_bargain_max'", TextView.class);
        // This view is both a field and a click source, so it is found once, cast with castView
        // for the field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.btn_edit_account, "field 'btn_edit_account' and method 'onClick'");
        target.btn_edit_account = Utils.castView(view, R.id.btn_edit_account, "field 'btn_edit_account'", Button.class);
        view2131230835 = view;
        // All four listeners forward to the same onClick, which tells the buttons apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_bargain_btn = Utils.findRequiredViewAsType(source, R.id.ll_bargain_btn, "field 'll_bargain_btn'", LinearLayout.class);
        target.ll_edit_account = Utils.findRequiredViewAsType(source, R.id.ll_edit_account, "field 'll_edit_account'", LinearLayout.class);
        target.et_accountName = Utils.findRequiredViewAsType(source, R.id.et_accountName, "field 'et_accountName'", EditText.class);
        target.et_accountNo = Utils.findRequiredViewAsType(source, R.id.et_accountNo, "field 'et_accountNo'", EditText.class);
        target.et_openBank = Utils.findRequiredViewAsType(source, R.id.et_openBank, "field 'et_openBank'", EditText.class);
        target.et_cnaps = Utils.findRequiredViewAsType(source, R.id.et_cnaps, "field 'et_cnaps'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        // The top-left, bargain and save views have no activity field; only their listeners refer
        // to them.
        view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
        view2131230857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bargain, "method 'onClick'");
        view2131230823 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        view2131230850 = view;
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
        // target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_bargain_max = null;
        target.btn_edit_account = null;
        target.ll_bargain_btn = null;
        target.ll_edit_account = null;
        target.et_accountName = null;
        target.et_accountNo = null;
        target.et_openBank = null;
        target.et_cnaps = null;
        target.et_phone = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity.
        view2131230835.setOnClickListener(null);
        view2131230835 = null;
        view2131230857.setOnClickListener(null);
        view2131230857 = null;
        view2131230823.setOnClickListener(null);
        view2131230823 = null;
        view2131230850.setOnClickListener(null);
        view2131230850 = null;

        // Cleared last, which marks the binding as released.
        this.target = null;
    }
}
