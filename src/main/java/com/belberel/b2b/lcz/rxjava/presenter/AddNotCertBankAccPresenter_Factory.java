/*
 * Supplies AddNotCertBankAccPresenter instances: create() returns one shared factory, while get()
 * and newInstance() each build a fresh presenter, so no presenter is cached.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import dagger.internal.Factory;

public final class AddNotCertBankAccPresenter_Factory implements Factory<AddNotCertBankAccPresenter> {
  private static final AddNotCertBankAccPresenter_Factory INSTANCE = new AddNotCertBankAccPresenter_Factory();

  @Override
  public AddNotCertBankAccPresenter get() {
    return new AddNotCertBankAccPresenter();
  }

  public static AddNotCertBankAccPresenter_Factory create() {
    return INSTANCE;
  }

  public static AddNotCertBankAccPresenter newInstance() {
    return new AddNotCertBankAccPresenter();
  }
}
