/*
 * Dagger injector for the fragment. It keeps a CartPresenter provider, and on each injectMembers
 * call it takes a presenter from the provider and passes it, with the instance, to
 * RxWorkFragment_MembersInjector.injectMPresenter. create wraps a given provider.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import com.belberel.b2b.lcz.presenter.CartPresenter;
import com.belberel.b2b.lcz.rxjava.base.RxWorkFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElectricBillFragment_MembersInjector implements MembersInjector<ElectricBillFragment> {
  private final Provider<CartPresenter> mPresenterProvider;

  public ElectricBillFragment_MembersInjector(Provider<CartPresenter> mPresenterProvider) {  
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ElectricBillFragment> create(Provider<CartPresenter> mPresenterProvider) {  
    return new ElectricBillFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ElectricBillFragment instance) {
    RxWorkFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
