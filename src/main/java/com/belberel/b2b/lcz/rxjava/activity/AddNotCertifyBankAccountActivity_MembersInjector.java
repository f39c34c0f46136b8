/*
 * Dagger member injector for the activity. It holds a provider of the presenter, and on each
 * injectMembers call it takes one presenter from that provider and stores it through the base
 * activity's injector.
 */
package com.belberel.b2b.lcz.rxjava.activity;

import com.belberel.b2b.lcz.rxjava.base.RxEasyActivity_MembersInjector;
import com.belberel.b2b.lcz.rxjava.presenter.AddNotCertBankAccPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddNotCertifyBankAccountActivity_MembersInjector implements MembersInjector<AddNotCertifyBankAccountActivity> {
  private final Provider<AddNotCertBankAccPresenter> mPresenterProvider;

  public AddNotCertifyBankAccountActivity_MembersInjector(Provider<AddNotCertBankAccPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddNotCertifyBankAccountActivity> create(
      Provider<AddNotCertBankAccPresenter> mPresenterProvider) {
    return new AddNotCertifyBankAccountActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddNotCertifyBankAccountActivity instance) {
    // Each call asks the provider again; whether that yields a new or a shared presenter depends
    // on the provider's scope.
    RxEasyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
