/*
 * Dagger members injector for AccountFragment: it holds a presenter provider and, when injecting,
 * asks the provider for a presenter and hands it to the base fragment's injector.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import com.belberel.b2b.lcz.rxjava.base.RxEasyFragment_MembersInjector;
import com.belberel.b2b.lcz.rxjava.presenter.AccountPagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector
    implements MembersInjector<AccountFragment> {
  private final Provider<AccountPagePresenter> mPresenterProvider;

  public AccountFragment_MembersInjector(Provider<AccountPagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<AccountPagePresenter> mPresenterProvider) {
    return new AccountFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // The provider is queried on every call, so its scope decides whether repeated injections
    // share one presenter instance.
    RxEasyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
