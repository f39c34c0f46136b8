/*
 * Supplies BillListPresenter instances to Dagger. create() always returns the one shared INSTANCE
 * factory, while get() and newInstance() each build a new presenter with the no-argument
 * constructor.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import dagger.internal.Factory;

public final class BillListPresenter_Factory implements Factory<BillListPresenter> {
  private static final BillListPresenter_Factory INSTANCE =
      new BillListPresenter_Factory();

  @Override
  public BillListPresenter get() {
    return new BillListPresenter();
  }

  public static BillListPresenter_Factory create() {
    return INSTANCE;
  }

  public static BillListPresenter newInstance() {
      return new BillListPresenter();
  }
}
