/*
 * Dagger factory for ListPresenter. get and newInstance each build a new presenter with no
 * arguments, and create always returns the single shared factory instance.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import dagger.internal.Factory;

public final class ListPresenter_Factory implements Factory<ListPresenter> {
  private static final ListPresenter_Factory INSTANCE = new ListPresenter_Factory();

  @Override
  public ListPresenter get() {
    return new ListPresenter();
  }

  public static ListPresenter_Factory create() {
    return INSTANCE;
  }

  public static ListPresenter newInstance() {
    return new ListPresenter();
  }
}
