/*
 * Dagger factory for CommonShowPresenter. get and newInstance each build a new presenter through
 * the no-argument constructor, and create always returns the one shared, stateless factory.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import dagger.internal.Factory;

public final class CommonShowPresenter_Factory implements Factory<CommonShowPresenter> {
  private static final CommonShowPresenter_Factory INSTANCE = new CommonShowPresenter_Factory();

  @Override
  public CommonShowPresenter get() {
    return new CommonShowPresenter();
  }

  public static CommonShowPresenter_Factory create() {
    return INSTANCE;
  }

  public static CommonShowPresenter newInstance() {
    return new CommonShowPresenter();
  }
}
