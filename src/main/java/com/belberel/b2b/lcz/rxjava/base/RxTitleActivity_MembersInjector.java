/*
 * Dagger members injector for RxTitleActivity's mPresenter field. injectMembers pulls one
 * presenter from the stored Provider per call and hands it to the static injectMPresenter, which
 * DaggerActivityComponent also calls directly for several screens with new presenters.
 */
package com.belberel.b2b.lcz.rxjava.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RxTitleActivity_MembersInjector<P extends BasePresenter> implements MembersInjector<RxTitleActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public RxTitleActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<RxTitleActivity<P>> create(Provider<P> mPresenterProvider) {
    return new RxTitleActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(RxTitleActivity<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends BasePresenter> void injectMPresenter(RxTitleActivity<P> instance, P mPresenter) {
    // A plain field write, so mPresenter must be visible from this package.
    instance.mPresenter = mPresenter;
  }
}
