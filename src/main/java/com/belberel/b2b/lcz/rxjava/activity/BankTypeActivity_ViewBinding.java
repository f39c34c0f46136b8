/*
 * Binds the bank-type screen's views to its activity fields and sends clicks on the top-left
 * button to the activity's onClick. The constructor looks up each required view in the given root
 * and casts it to its field type, keeping the button in its own field so that unbind can detach
 * its listener. unbind then clears those fields and the button reference, and a second unbind
 * throws because target is already null.
 */
package com.belberel.b2b.lcz.rxjava.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class BankTypeActivity_ViewBinding<T extends BankTypeActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listener set in the constructor.
     */
    private View view2131230857;

    @UiThread
    public BankTypeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent from the root or has another type;
        // the quoted text names the field in that error.
        target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
        target.rvBankType = Utils.findRequiredViewAsType(source, R.id.rv_bank_type, "field 'rvBankType'", RecyclerView.class);
        target.rvBankList = Utils.findRequiredViewAsType(source, R.id.rv_bank_list, "field 'rvBankList'", RecyclerView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmptyNotify = Utils.findRequiredViewAsType(source, R.id.tv_empty_notify, "field 'tvEmptyNotify'", TextView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
        view2131230857 = view;
        // The debouncing listener filters rapid repeated clicks before forwarding the view to the
        // activity.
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
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etBankName = null;
        target.rvBankType = null;
        target.rvBankList = null;
        target.ivEmpty = null;
        target.tvEmptyNotify = null;
        target.rlEmpty = null;

        view2131230857.setOnClickListener(null);
        view2131230857 = null;

        // Cleared last, so any later unbind call throws.
        this.target = null;
    }
}
