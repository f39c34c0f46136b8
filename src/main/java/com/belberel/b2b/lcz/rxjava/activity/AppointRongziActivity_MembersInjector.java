/*
 * Supplies an AppointRongziActivity with its presenter: on each injectMembers it takes one
 * presenter from the stored Provider and passes it to the base-class injector, which sets
 * mPresenter.
 */
package com.belberel.b2b.lcz.rxjava.activity;

import com.belberel.b2b.lcz.rxjava.base.RxTitleActivity_MembersInjector;
import com.belberel.b2b.lcz.rxjava.presenter.AppointRonziPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointRongziActivity_MembersInjector implements MembersInjector<AppointRongziActivity> {
  private final Provider<AppointRonziPresenter> mPresenterProvider;

  public AppointRongziActivity_MembersInjector(Provider<AppointRonziPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppointRongziActivity> create(
      Provider<AppointRonziPresenter> mPresenterProvider) {
    return new AppointRongziActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppointRongziActivity instance) {
    // Calls get() on every injection; whether that returns a new presenter depends on the
    // provider's scope.
    RxTitleActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
