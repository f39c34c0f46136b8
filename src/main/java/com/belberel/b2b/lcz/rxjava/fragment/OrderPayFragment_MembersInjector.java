/*
 * Supplies an OrderPayFragment with its presenter: each injectMembers call takes an
 * OrderPayPresenter from the provider given to the constructor or to create, and stores it through
 * the RxEasyFragment base injector.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import com.belberel.b2b.lcz.rxjava.base.RxEasyFragment_MembersInjector;
import com.belberel.b2b.lcz.rxjava.presenter.OrderPayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderPayFragment_MembersInjector
  implements MembersInjector<OrderPayFragment>
{
  private final Provider<OrderPayPresenter> mPresenterProvider;
  
  public OrderPayFragment_MembersInjector(Provider<OrderPayPresenter> mPresenterProvider)
  {
    this.mPresenterProvider = mPresenterProvider;
  }
  
  public static MembersInjector<OrderPayFragment> create(Provider<OrderPayPresenter> provider)
  {
    return new OrderPayFragment_MembersInjector(provider);
  }
  
  @Override
  public void injectMembers(OrderPayFragment fragment)
  {
    RxEasyFragment_MembersInjector.injectMPresenter(fragment, mPresenterProvider.get());
  }
}
