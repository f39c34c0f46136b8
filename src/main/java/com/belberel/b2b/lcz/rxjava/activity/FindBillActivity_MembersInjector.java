/*
 * Dagger members injector that fills the two injected fields of FindBillActivity. The constructor
 * and create only store the providers. Each injectMembers call takes a value from each provider,
 * setting the inherited mPresenter through the base class injector and mActivityBillListPresenter
 * directly.
 */
package com.belberel.b2b.lcz.rxjava.activity;

import com.belberel.b2b.lcz.rxjava.base.RxTitleActivity_MembersInjector;
import com.belberel.b2b.lcz.rxjava.presenter.ActivityBillPresenter;
import com.belberel.b2b.lcz.rxjava.presenter.BillListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindBillActivity_MembersInjector
    implements MembersInjector<FindBillActivity> {
  private final Provider<BillListPresenter> mPresenterProvider;

  private final Provider<ActivityBillPresenter> mActivityBillListPresenterProvider;

  public FindBillActivity_MembersInjector(
      Provider<BillListPresenter> mPresenterProvider,
      Provider<ActivityBillPresenter> mActivityBillListPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mActivityBillListPresenterProvider = mActivityBillListPresenterProvider;
  }

  public static MembersInjector<FindBillActivity> create(
      Provider<BillListPresenter> mPresenterProvider,
      Provider<ActivityBillPresenter> mActivityBillListPresenterProvider) {
    return new FindBillActivity_MembersInjector(
        mPresenterProvider, mActivityBillListPresenterProvider);
  }

  @Override
  public void injectMembers(FindBillActivity instance) {
    // The base class field is set first, then this class's own field.
    RxTitleActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMActivityBillListPresenter(instance, mActivityBillListPresenterProvider.get());
  }

  public static void injectMActivityBillListPresenter(
      FindBillActivity instance, ActivityBillPresenter mActivityBillListPresenter) {
    // Direct assignment works because the field is protected and the injector is in the same
    // package.
    instance.mActivityBillListPresenter = mActivityBillListPresenter;
  }
}
