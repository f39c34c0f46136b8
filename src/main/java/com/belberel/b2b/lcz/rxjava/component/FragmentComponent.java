/*
 * Dagger component built from FragmentModule. It exposes the Activity binding and one
 * members-injection method for each of twelve fragment types. Each fragment calls its own overload
 * so Dagger fills that fragment's injected fields, for example AccountFragment.initInject passing
 * itself.
 */
package com.belberel.b2b.lcz.rxjava.component;

import android.app.Activity;

import com.belberel.b2b.lcz.rxjava.fragment.AccountFragment;
import com.belberel.b2b.lcz.rxjava.fragment.BillStoreFragment;
import com.belberel.b2b.lcz.rxjava.fragment.DaeHanghaoFragment;
import com.belberel.b2b.lcz.rxjava.fragment.ElecInfoFragment;
import com.belberel.b2b.lcz.rxjava.fragment.ElectricBillFragment;
import com.belberel.b2b.lcz.rxjava.fragment.IndexFragment;
import com.belberel.b2b.lcz.rxjava.fragment.OfflinePayFragment;
import com.belberel.b2b.lcz.rxjava.fragment.OrderPayFragment;
import com.belberel.b2b.lcz.rxjava.fragment.PJHetongFragment;
import com.belberel.b2b.lcz.rxjava.fragment.PaperBillFragment;
import com.belberel.b2b.lcz.rxjava.fragment.ZhinengElecFragment;
import com.belberel.b2b.lcz.rxjava.fragment.ZhinengPaperFragment;
import com.belberel.b2b.lcz.rxjava.module.FragmentModule;

import dagger.Component;

@Component(modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * Provision method: FragmentModule is the only module listed, so it is where this Activity
     * binding comes from.
     */
    Activity getActivity();

    /**
     * Dagger picks the overload by the argument's static type and injects only that class's
     * members, so each fragment must pass itself as its own concrete type.
     */
    void inject(PaperBillFragment paperBillFragment);

    void inject(ElecInfoFragment elecInfoFragment);

    void inject(ElectricBillFragment electricBillFragment);

    void inject(AccountFragment accountFragment);

    void inject(ZhinengElecFragment zhinengElecFragment);

    void inject(DaeHanghaoFragment daeHanghaoFragment);

    void inject(ZhinengPaperFragment zhinengPaperFragment);

    void inject(IndexFragment indexFragment);

    void inject(PJHetongFragment pjHetongFragment);

    void inject(OrderPayFragment orderPayFragment);

    void inject(OfflinePayFragment offlinePayFragment);

    void inject(BillStoreFragment fragment);
}
