/*
 * Dagger members injector for RxWorkFragment's mPresenter field. injectMembers pulls one presenter
 * from the stored Provider per call and passes it to the static injectMPresenter, which
 * DaggerFragmentComponent also calls directly with presenters it builds itself.
 */
package com.belberel.b2b.lcz.rxjava.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RxWorkFragment_MembersInjector<P extends BasePresenter> implements MembersInjector<RxWorkFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public RxWorkFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<RxWorkFragment<P>> create(Provider<P> mPresenterProvider) {
    return new RxWorkFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(RxWorkFragment<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends BasePresenter> void injectMPresenter(RxWorkFragment<P> instance, P mPresenter) {
    // A plain field write, so mPresenter must be visible from this package.
    instance.mPresenter = mPresenter;
  }
}
