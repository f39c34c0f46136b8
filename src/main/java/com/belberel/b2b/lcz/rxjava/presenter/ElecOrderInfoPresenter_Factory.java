/*
 * Dagger factory for ElecOrderInfoPresenter. get and newInstance each construct a fresh presenter
 * with no arguments, and create always returns the single shared factory instance.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import dagger.internal.Factory;

public final class ElecOrderInfoPresenter_Factory implements Factory<ElecOrderInfoPresenter> {
  private static final ElecOrderInfoPresenter_Factory INSTANCE = new ElecOrderInfoPresenter_Factory();

  @Override
  public ElecOrderInfoPresenter get() {
    return new ElecOrderInfoPresenter();
  }

  public static ElecOrderInfoPresenter_Factory create() {
    return INSTANCE;
  }

  public static ElecOrderInfoPresenter newInstance() {
    return new ElecOrderInfoPresenter();
  }
}
