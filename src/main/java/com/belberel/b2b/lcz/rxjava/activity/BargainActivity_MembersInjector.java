/*
 * Supplies BargainActivity with its presenter: injectMembers asks the provider for a presenter on
 * each call and hands it to RxEasyActivity_MembersInjector.injectMPresenter, which sets the
 * mPresenter field the activity uses. create only wraps the provider in a new injector.
 */
package com.belberel.b2b.lcz.rxjava.activity;

import com.belberel.b2b.lcz.rxjava.base.RxEasyActivity_MembersInjector;
import com.belberel.b2b.lcz.rxjava.presenter.BargainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BargainActivity_MembersInjector
    implements MembersInjector<BargainActivity> {
  private final Provider<BargainPresenter> mPresenterProvider;

  public BargainActivity_MembersInjector(Provider<BargainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BargainActivity> create(Provider<BargainPresenter> mPresenterProvider) {
    return new BargainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BargainActivity instance) {
    RxEasyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
