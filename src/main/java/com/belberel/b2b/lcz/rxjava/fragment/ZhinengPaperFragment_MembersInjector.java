/*
 * Injects the fragment's presenter by taking an instance from the provider and handing it to the
 * base-class injector, which stores it in mPresenter.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import com.belberel.b2b.lcz.rxjava.base.RxEasyFragment_MembersInjector;
import com.belberel.b2b.lcz.rxjava.presenter.ZhinengQuotePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZhinengPaperFragment_MembersInjector implements MembersInjector<ZhinengPaperFragment> {
  private final Provider<ZhinengQuotePresenter> mPresenterProvider;

  public ZhinengPaperFragment_MembersInjector(Provider<ZhinengQuotePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ZhinengPaperFragment> create(
      Provider<ZhinengQuotePresenter> mPresenterProvider) {
    return new ZhinengPaperFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ZhinengPaperFragment instance) {
    // Each call asks the provider again; whether that yields a new presenter depends on how the
    // provider is scoped.
    RxEasyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
