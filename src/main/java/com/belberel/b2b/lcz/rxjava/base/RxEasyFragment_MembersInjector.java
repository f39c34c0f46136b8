/*
 * Dagger members injector for RxEasyFragment's mPresenter field. injectMembers pulls one presenter
 * from the stored Provider per call and passes it to the static injectMPresenter, which
 * DaggerFragmentComponent also calls directly with presenters it builds itself.
 */
package com.belberel.b2b.lcz.rxjava.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RxEasyFragment_MembersInjector<P extends BasePresenter> implements MembersInjector<RxEasyFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public RxEasyFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<RxEasyFragment<P>> create(Provider<P> mPresenterProvider) {
    return new RxEasyFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(RxEasyFragment<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends BasePresenter> void injectMPresenter(RxEasyFragment<P> instance, P mPresenter) {
    // A plain field write, so mPresenter must be visible from this package.
    instance.mPresenter = mPresenter;
  }
}
