/*
 * Wires AddAddressActivity's @BindView fields and its @OnClick handler to views in the inflated
 * layout. The constructor finds each required view in source and casts it to the field's type,
 * including the app's SwitchButton. For btn_top_left, ll_select_city, ll_btn and tv_save it
 * installs a DebouncingOnClickListener that forwards to target.onClick and keeps the view. unbind
 * then nulls every field, removes those four listeners and clears target, so calling it twice
 * throws IllegalStateException.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.switchbutton.SwitchButton;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
    /**
     * Activity being bound; null after unbind, which lets a repeated unbind be detected.
     */
    protected T target;

    /**
     * Kept so unbind can remove its listener: this field holds btn_top_left, the next
     * ll_select_city, then tv_save, then ll_btn, as the assignments below show.
     */
    private View view2131230857;

    private View view2131231223;

    private View view2131231749;

    private View view2131231177;

    @UiThread
    public AddAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another class;
        // the quoted text names the field in that error.
        target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
        target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
        target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
        view2131230857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
        target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
        target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
        target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
        target.etLinkman = Utils.findRequiredViewAsType(source, R.id.et_linkman, "field 'etLinkman'", EditText.class);
        target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'etTelephone'", EditText.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        // ll_select_city is both a field and a click target, so one found view is cast for the
        // field and also gets the listener.
        view = Utils.findRequiredView(source, R.id.ll_select_city, "field 'llSelectCity' and method 'onClick'");
        target.llSelectCity = Utils.castView(view, R.id.ll_select_city, "field 'llSelectCity'", LinearLayout.class);
        view2131231223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        // The layout's btn_default must be the app's SwitchButton, or the cast check throws here.
        target.btnDefault = Utils.findRequiredViewAsType(source, R.id.btn_default, "field 'btnDefault'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.ll_btn, "field 'llBtn' and method 'onClick'");
        target.llBtn = Utils.castView(view, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
        view2131231177 = view;
        // The listener is installed even though initData may later disable llBtn; while disabled,
        // Android delivers no clicks to it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        view2131231749 = view;
        // tv_save always forwards to onClick, so saveAddress runs whatever background
        // afterTextChanged has set.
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
        // Guards against a second unbind, after target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBackLeft = null;
        target.leftViewText = null;
        target.btnTopLeft = null;
        target.centreViewText = null;
        target.rightViewText = null;
        target.rlTitleBack = null;
        target.etCompany = null;
        target.etLinkman = null;
        target.etTelephone = null;
        target.tvCity = null;
        target.llSelectCity = null;
        target.etAddress = null;
        target.btnDefault = null;
        target.llBtn = null;
        target.tvSave = null;

        // Removing each listener drops the reference that the anonymous listener holds to the
        // activity through target.
        view2131230857.setOnClickListener(null);
        view2131230857 = null;
        view2131231223.setOnClickListener(null);
        view2131231223 = null;
        view2131231749.setOnClickListener(null);
        view2131231749 = null;
        view2131231177.setOnClickListener(null);
        view2131231177 = null;

        this.target = null;
    }
}
