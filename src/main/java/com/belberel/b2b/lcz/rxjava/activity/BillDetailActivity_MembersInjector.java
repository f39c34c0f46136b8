/*
 * Fills BillDetailActivity's two injected presenters. injectMembers gets a BillDetailPresenter
 * from the first provider and passes it to RxTitleActivity_MembersInjector.injectMPresenter, which
 * sets the inherited mPresenter field, then gets an ActivityBillPresenter from the second provider
 * and stores it in mActivityBillListPresenter through the static helper. create builds the
 * injector from the two providers, in the same order as the constructor.
 */
package com.belberel.b2b.lcz.rxjava.activity;

import com.belberel.b2b.lcz.rxjava.base.RxTitleActivity_MembersInjector;
import com.belberel.b2b.lcz.rxjava.presenter.ActivityBillPresenter;
import com.belberel.b2b.lcz.rxjava.presenter.BillDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillDetailActivity_MembersInjector
    implements MembersInjector<BillDetailActivity> {
  private final Provider<BillDetailPresenter> mPresenterProvider;

  private final Provider<ActivityBillPresenter> mActivityBillListPresenterProvider;

  public BillDetailActivity_MembersInjector(
      Provider<BillDetailPresenter> mPresenterProvider,
      Provider<ActivityBillPresenter> mActivityBillListPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mActivityBillListPresenterProvider = mActivityBillListPresenterProvider;
  }

  public static MembersInjector<BillDetailActivity> create(
      Provider<BillDetailPresenter> mPresenterProvider,
      Provider<ActivityBillPresenter> mActivityBillListPresenterProvider) {
    return new BillDetailActivity_MembersInjector(mPresenterProvider, mActivityBillListPresenterProvider);
  }

  @Override
  public void injectMembers(BillDetailActivity instance) {
    RxTitleActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMActivityBillListPresenter(instance, mActivityBillListPresenterProvider.get());
  }

  /**
   * Static, so it needs only the instance and the value; the direct write requires
   * mActivityBillListPresenter to be visible within this package.
   */
  public static void injectMActivityBillListPresenter(
      BillDetailActivity instance, ActivityBillPresenter mActivityBillListPresenter) {
    instance.mActivityBillListPresenter = mActivityBillListPresenter;
  }
}
