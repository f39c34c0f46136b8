/*
 * Dagger members injector for RxNoTitleActivity's mPresenter field. injectMembers takes one
 * presenter from the stored Provider on each call and forwards it to the static injectMPresenter,
 * which DaggerActivityComponent also calls directly with a presenter it constructs.
 */
package com.belberel.b2b.lcz.rxjava.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RxNoTitleActivity_MembersInjector<P extends BasePresenter> implements MembersInjector<RxNoTitleActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public RxNoTitleActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<RxNoTitleActivity<P>> create(Provider<P> mPresenterProvider) {
    return new RxNoTitleActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(RxNoTitleActivity<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends BasePresenter> void injectMPresenter(RxNoTitleActivity<P> instance, P mPresenter) {
    // A plain field write, so mPresenter must be visible from this package.
    instance.mPresenter = mPresenter;
  }
}
