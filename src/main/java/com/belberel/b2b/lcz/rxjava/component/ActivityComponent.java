/*
 * Dagger component contract built on ActivityModule. It exposes the module's Activity and declares
 * one inject method per screen class, and each of those methods fills that screen's presenter
 * fields. Dagger generates DaggerActivityComponent from this interface, so a new screen needs an
 * inject method here.
 */
package com.belberel.b2b.lcz.rxjava.component;

import android.app.Activity;

import com.belberel.b2b.lcz.rxjava.activity.AddNotCertifyBankAccountActivity;
import com.belberel.b2b.lcz.rxjava.activity.AppointRongziActivity;
import com.belberel.b2b.lcz.rxjava.activity.BankTypeActivity;
import com.belberel.b2b.lcz.rxjava.activity.BargainActivity;
import com.belberel.b2b.lcz.rxjava.activity.BillDetailActivity;
import com.belberel.b2b.lcz.rxjava.activity.ElecOrderInfoActivity;
import com.belberel.b2b.lcz.rxjava.activity.FindBillActivity;
import com.belberel.b2b.lcz.rxjava.activity.JufuQueryActivity;
import com.belberel.b2b.lcz.rxjava.activity.OrderPayActivity;
import com.belberel.b2b.lcz.rxjava.module.ActivityModule;
import com.belberel.b2b.lcz.view.activity.ConfirmOrderActivity;

import dagger.Component;

@Component(modules = {ActivityModule.class})
public interface ActivityComponent {

    // DaggerActivityComponent answers this by asking ActivityModule's provider on every call.
    Activity getActivity();

    // Overloads are picked by the argument's static type, so callers must pass the concrete screen
    // class, not a shared base class.
    void inject(AppointRongziActivity activity);

    void inject(BankTypeActivity activity);

    void inject(BillDetailActivity activity);

    void inject(ElecOrderInfoActivity activity);

    void inject(FindBillActivity activity);

    void inject(JufuQueryActivity activity);

    void inject(OrderPayActivity activity);

    void inject(BargainActivity activity);

    void inject(AddNotCertifyBankAccountActivity activity);

    void inject(ConfirmOrderActivity activity);
}
