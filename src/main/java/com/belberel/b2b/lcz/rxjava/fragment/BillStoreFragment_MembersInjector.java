/*
 * Dagger member injector for BillStoreFragment. It fills the base class presenter through the base
 * class's own injector and sets the activity-bill presenter directly on the field. Each
 * injectMembers call asks both providers for an instance.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import com.belberel.b2b.lcz.rxjava.base.RxWorkFragment_MembersInjector;
import com.belberel.b2b.lcz.rxjava.presenter.ActivityBillPresenter;
import com.belberel.b2b.lcz.rxjava.presenter.BillListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillStoreFragment_MembersInjector implements MembersInjector<BillStoreFragment> {
  private final Provider<BillListPresenter> mPresenterProvider;

  private final Provider<ActivityBillPresenter> mActivityBillListPresenterProvider;

  public BillStoreFragment_MembersInjector(
      Provider<BillListPresenter> mPresenterProvider,
      Provider<ActivityBillPresenter> mActivityBillListPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mActivityBillListPresenterProvider = mActivityBillListPresenterProvider;
  }

  public static MembersInjector<BillStoreFragment> create(
      Provider<BillListPresenter> mPresenterProvider,
      Provider<ActivityBillPresenter> mActivityBillListPresenterProvider) {
    return new BillStoreFragment_MembersInjector(
        mPresenterProvider, mActivityBillListPresenterProvider);
  }

  @Override
  public void injectMembers(BillStoreFragment instance) {
    // The base class field is set through its injector, with BillListPresenter as the type
    // argument.
    RxWorkFragment_MembersInjector.<BillListPresenter>injectMPresenter(
        instance, mPresenterProvider.get());
    injectMActivityBillListPresenter(instance, mActivityBillListPresenterProvider.get());
  }

  /**
   * Writes the field directly, so the field has to stay visible to this class.
   */
  public static void injectMActivityBillListPresenter(BillStoreFragment instance,
      ActivityBillPresenter mActivityBillListPresenter) {
    instance.mActivityBillListPresenter = mActivityBillListPresenter;
  }
}
