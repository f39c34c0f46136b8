/*
 * Supplies ActivityBillPresenter instances: create() returns one shared factory, while get() and
 * newInstance() each build a fresh presenter, so no presenter is cached.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import dagger.internal.Factory;

public final class ActivityBillPresenter_Factory implements Factory<ActivityBillPresenter> {
  private static final ActivityBillPresenter_Factory INSTANCE = new ActivityBillPresenter_Factory();

  @Override
  public ActivityBillPresenter get() {
    return new ActivityBillPresenter();
  }

  public static ActivityBillPresenter_Factory create() {
    return INSTANCE;
  }

  public static ActivityBillPresenter newInstance() {
    return new ActivityBillPresenter();
  }
}
