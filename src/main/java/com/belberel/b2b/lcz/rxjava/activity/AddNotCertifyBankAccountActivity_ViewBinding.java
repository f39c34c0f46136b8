/*
 * Binds the activity's layout views to its fields and routes the back and save buttons to onClick;
 * unbind undoes every binding. findRequiredViewAsType and findRequiredView fail when an id is
 * missing or has another view type, so the layout must contain all seven ids. Both listeners are
 * DebouncingOnClickListener instances, which drop rapid repeat clicks, so a quick double tap on
 * save does not submit twice.
 */
package com.belberel.b2b.lcz.rxjava.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class AddNotCertifyBankAccountActivity_ViewBinding<T extends AddNotCertifyBankAccountActivity> implements Unbinder {

    /**
     * The activity stays held until unbind, and null afterwards marks the bindings as cleared.
     */
    protected T target;
    /**
     * The button views are kept so that unbind can detach their listeners.
     */
    private View viewTopLeft;
    private View viewSave;

    @UiThread
    public AddNotCertifyBankAccountActivity_ViewBinding(final T target, View view) {
        this.target = target;

        target.et_company_name = Utils.findRequiredViewAsType(view, R.id.et_company_name, "field 'et_company_name'", EditText.class);
        target.et_payee_account = Utils.findRequiredViewAsType(view, R.id.et_payee_account, "field 'et_payee_account'", EditText.class);
        target.et_cnaps = Utils.findRequiredViewAsType(view, R.id.et_cnaps, "field 'et_cnaps'", EditText.class);
        target.et_payee_bank_name = Utils.findRequiredViewAsType(view, R.id.et_payee_bank_name, "field 'et_payee_bank_name'", EditText.class);
        target.tv_tips = Utils.findRequiredViewAsType(view, R.id.tv_tips, "field 'tv_tips'", TextView.class);

        viewTopLeft = Utils.findRequiredView(view, R.id.btn_top_left, "method 'onClick'");
        viewTopLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewSave = Utils.findRequiredView(view, R.id.btn_save, "method 'onClick'");
        viewSave.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second unbind throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.et_company_name = null;
        target.et_payee_account = null;
        target.et_cnaps = null;
        target.et_payee_bank_name = null;
        target.tv_tips = null;
        // Detaching each listener removes the button's reference back to the activity through the
        // anonymous listener.
        viewTopLeft.setOnClickListener(null);
        viewTopLeft = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        this.target = null;
    }
}
