/*
 * Supplies a PJHetongFragment with its CommonShowPresenter: each injectMembers call takes a
 * presenter from the provider given to the constructor or to create, and stores it through the
 * RxWorkFragment base injector, which is where the fragment's mPresenter comes from.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import com.belberel.b2b.lcz.rxjava.base.RxWorkFragment_MembersInjector;
import com.belberel.b2b.lcz.rxjava.presenter.CommonShowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PJHetongFragment_MembersInjector
  implements MembersInjector<PJHetongFragment>
{
  private final Provider<CommonShowPresenter> mPresenterProvider;
  
  public PJHetongFragment_MembersInjector(Provider<CommonShowPresenter> mPresenterProvider)
  {
    this.mPresenterProvider = mPresenterProvider;
  }
  
  public static MembersInjector<PJHetongFragment> create(Provider<CommonShowPresenter> provider)
  {
    return new PJHetongFragment_MembersInjector(provider);
  }
  
  @Override
  public void injectMembers(PJHetongFragment fragment)
  {
    RxWorkFragment_MembersInjector.injectMPresenter(fragment, mPresenterProvider.get());
  }
}
