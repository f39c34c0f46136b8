/*
 * Supplies the fragment's presenter. injectMembers takes a CartPresenter from the provider given
 * to the constructor or create, and stores it through the base-class injector. It runs when
 * initInject passes the fragment to the component.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import com.belberel.b2b.lcz.presenter.CartPresenter;
import com.belberel.b2b.lcz.rxjava.base.RxWorkFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaperBillFragment_MembersInjector implements MembersInjector<PaperBillFragment> {
  private final Provider<CartPresenter> mPresenterProvider;

  public PaperBillFragment_MembersInjector(Provider<CartPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaperBillFragment> create(
      Provider<CartPresenter> mPresenterProvider) {
    return new PaperBillFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaperBillFragment instance) {
    // Calls get() once per injection; whether instances are shared depends on the provider's
    // scope.
    RxWorkFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
