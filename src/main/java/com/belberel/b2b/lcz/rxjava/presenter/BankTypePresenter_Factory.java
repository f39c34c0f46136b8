/*
 * Supplies BankTypePresenter instances to Dagger. create() always returns the one shared INSTANCE
 * factory, while get() and newInstance() each build a new presenter, so no two callers share a
 * presenter.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import dagger.internal.Factory;

public final class BankTypePresenter_Factory implements Factory<BankTypePresenter> {
  private static final BankTypePresenter_Factory INSTANCE =
      new BankTypePresenter_Factory();

  @Override
  public BankTypePresenter get() {  
    return new BankTypePresenter();
  }

  public static BankTypePresenter_Factory create() {
    return INSTANCE;
  }

  public static BankTypePresenter newInstance() {
      return new BankTypePresenter();
  }
}
