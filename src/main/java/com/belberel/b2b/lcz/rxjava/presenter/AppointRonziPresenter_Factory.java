/*
 * Supplies AppointRonziPresenter instances: create() returns one shared factory, while get() and
 * newInstance() each build a fresh presenter, so no presenter is cached.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import dagger.internal.Factory;

public final class AppointRonziPresenter_Factory implements Factory<AppointRonziPresenter> {
  private static final AppointRonziPresenter_Factory INSTANCE = new AppointRonziPresenter_Factory();

  @Override
  public AppointRonziPresenter get() {
    return new AppointRonziPresenter();
  }

  public static AppointRonziPresenter_Factory create() {
    return INSTANCE;
  }

  public static AppointRonziPresenter newInstance() {
    return new AppointRonziPresenter();
  }
}
