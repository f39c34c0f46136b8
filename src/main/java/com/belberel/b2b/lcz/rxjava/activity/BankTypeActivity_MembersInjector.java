/*
 * Supplies a BankTypeActivity with its presenter: each injectMembers takes one presenter from the
 * stored Provider and passes it to the base-class injector, which assigns mPresenter. The
 * activity's presenter calls depend on this having run.
 */
package com.belberel.b2b.lcz.rxjava.activity;

import com.belberel.b2b.lcz.rxjava.base.RxTitleActivity_MembersInjector;
import com.belberel.b2b.lcz.rxjava.presenter.BankTypePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankTypeActivity_MembersInjector implements MembersInjector<BankTypeActivity> {
  private final Provider<BankTypePresenter> mPresenterProvider;

  public BankTypeActivity_MembersInjector(Provider<BankTypePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BankTypeActivity> create(
      Provider<BankTypePresenter> mPresenterProvider) {
    return new BankTypeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BankTypeActivity instance) {
    RxTitleActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
