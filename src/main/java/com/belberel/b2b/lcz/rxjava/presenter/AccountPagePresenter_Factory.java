/*
 * Supplies AccountPagePresenter instances: create() returns one shared factory, while get() and
 * newInstance() each build a fresh presenter, so no presenter is cached.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import dagger.internal.Factory;

public final class AccountPagePresenter_Factory implements Factory<AccountPagePresenter> {
  private static final AccountPagePresenter_Factory INSTANCE = new AccountPagePresenter_Factory();

  @Override
  public AccountPagePresenter get() {
    return new AccountPagePresenter();
  }

  public static AccountPagePresenter_Factory create() {
    return INSTANCE;
  }

  public static AccountPagePresenter newInstance() {
    return new AccountPagePresenter();
  }
}
