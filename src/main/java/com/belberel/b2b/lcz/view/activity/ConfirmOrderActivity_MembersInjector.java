/*
 * Fills the injected fields of ConfirmOrderActivity from two providers: the base presenter goes
 * through RxEasyActivity_MembersInjector and the account-loading presenter is assigned directly.
 * The activity triggers it from initInject through its component.
 */
package com.belberel.b2b.lcz.view.activity;

import com.belberel.b2b.lcz.rxjava.base.RxEasyActivity_MembersInjector;
import com.belberel.b2b.lcz.rxjava.presenter.AddNotCertBankAccPresenter;
import com.belberel.b2b.lcz.rxjava.presenter.LoadBankAccUserNotAuthPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmOrderActivity_MembersInjector implements MembersInjector<ConfirmOrderActivity> {
  /**
   * Supplies the presenter kept by the RxEasyActivity base class.
   */
  private final Provider<AddNotCertBankAccPresenter> mPresenterProvider;

  private final Provider<LoadBankAccUserNotAuthPresenter>
      mLoadBankAccUserNotAuthPresenterProvider;

  public ConfirmOrderActivity_MembersInjector(
      Provider<AddNotCertBankAccPresenter> mPresenterProvider,
      Provider<LoadBankAccUserNotAuthPresenter> mLoadBankAccUserNotAuthPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mLoadBankAccUserNotAuthPresenterProvider = mLoadBankAccUserNotAuthPresenterProvider;
  }

  public static MembersInjector<ConfirmOrderActivity> create(
      Provider<AddNotCertBankAccPresenter> mPresenterProvider,
      Provider<LoadBankAccUserNotAuthPresenter> mLoadBankAccUserNotAuthPresenterProvider) {
    return new ConfirmOrderActivity_MembersInjector(
        mPresenterProvider, mLoadBankAccUserNotAuthPresenterProvider);
  }

  @Override
  public void injectMembers(ConfirmOrderActivity instance) {
    // Each get() asks its binding for an instance; the base presenter is set first, then the
    // account presenter.
    RxEasyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMLoadBankAccUserNotAuthPresenter(instance, mLoadBankAccUserNotAuthPresenterProvider.get());
  }

  /**
   * Writes the field directly, which works because the protected field is visible within this
   * package.
   */
  public static void injectMLoadBankAccUserNotAuthPresenter(
      ConfirmOrderActivity instance,
      LoadBankAccUserNotAuthPresenter mLoadBankAccUserNotAuthPresenter) {
    instance.mLoadBankAccUserNotAuthPresenter = mLoadBankAccUserNotAuthPresenter;
  }
}
