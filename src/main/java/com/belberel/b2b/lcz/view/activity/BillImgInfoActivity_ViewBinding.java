/*
 * Looks up each required view of BillImgInfoActivity in the source view, casts it to its declared
 * widget type and stores it in the activity's field. It also routes clicks on the top-left button
 * to the activity's onClick. The constructor and unbind work as a pair: the constructor fills the
 * fields and holds the activity in target, and unbind nulls the same fields, detaches the listener
 * and drops target, so the activity can be released once its views are gone. Both are meant to run
 * on the UI thread.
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

public class BillImgInfoActivity_ViewBinding<T extends BillImgInfoActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    protected T target;
    private View btnTopLeftView;

    @UiThread
    public BillImgInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException when the id is absent from the layout or the
        // view is not of the given class; the quoted text names the field in that message.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
        target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
        // Fetched once as a plain View so the same instance can be cast for the field, kept for
        // unbinding and given the listener.
        view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
        target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
        // Kept separately so unbind can still remove the listener after the activity's field has
        // been nulled.
        btnTopLeftView = view;
        // The debouncing listener drops repeat taps that arrive before the main thread re-enables
        // clicks, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
        target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
        target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
        target.tvBillMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_money, "field 'tvBillMoney'", TextView.class);
        target.tvFlaw = Utils.findRequiredViewAsType(source, R.id.tv_flaw, "field 'tvFlaw'", TextView.class);
        target.tvAdjustment = Utils.findRequiredViewAsType(source, R.id.tv_adjustment, "field 'tvAdjustment'", TextView.class);
        target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tvBankType'", TextView.class);
        target.tvEndDays = Utils.findRequiredViewAsType(source, R.id.tv_end_days, "field 'tvEndDays'", TextView.class);
        target.tvBillNumber = Utils.findRequiredViewAsType(source, R.id.tv_bill_number, "field 'tvBillNumber'", TextView.class);
        target.tvBillInvoice = Utils.findRequiredViewAsType(source, R.id.tv_bill_invoice, "field 'tvBillInvoice'", TextView.class);
        target.tvBillPrice = Utils.findRequiredViewAsType(source, R.id.tv_bill_price, "field 'tvBillPrice'", TextView.class);
        target.tvKpDate = Utils.findRequiredViewAsType(source, R.id.tv_kp_date, "field 'tvKpDate'", TextView.class);
        target.tvKpTitle = Utils.findRequiredViewAsType(source, R.id.tv_kp_title, "field 'tvKpTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast instead of writing into an activity that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image = null;
        target.ivBackLeft = null;
        target.leftViewText = null;
        target.btnTopLeft = null;
        target.centreViewText = null;
        target.rightViewText = null;
        target.rlTitleBack = null;
        target.tvBillMoney = null;
        target.tvFlaw = null;
        target.tvAdjustment = null;
        target.tvBankType = null;
        target.tvEndDays = null;
        target.tvBillNumber = null;
        target.tvBillInvoice = null;
        target.tvBillPrice = null;
        target.tvKpDate = null;
        target.tvKpTitle = null;

        // The anonymous listener captures target, so leaving it attached would keep the activity
        // reachable through the button view.
        btnTopLeftView.setOnClickListener(null);
        btnTopLeftView = null;

        this.target = null;
    }
}
