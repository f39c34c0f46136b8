/*
 * Supplies BillDetailPresenter instances to Dagger. create() always returns the single shared
 * INSTANCE factory, while get() and newInstance() each construct a separate presenter with the
 * no-argument constructor.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import dagger.internal.Factory;

public final class BillDetailPresenter_Factory implements Factory<BillDetailPresenter> {
  private static final BillDetailPresenter_Factory INSTANCE =
      new BillDetailPresenter_Factory();

  @Override
  public BillDetailPresenter get() {
    return new BillDetailPresenter() ;
  }

  public static BillDetailPresenter_Factory create() {
    return INSTANCE;
  }

  public static BillDetailPresenter newInstance() {
      return new BillDetailPresenter();
  }
}
