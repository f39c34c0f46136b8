/*
 * Dagger factory for IndexPagePresenter. get and newInstance each construct a new presenter with
 * no arguments, and create always returns the one shared factory instance.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import dagger.internal.Factory;

public final class IndexPagePresenter_Factory implements Factory<IndexPagePresenter> {
  private static final IndexPagePresenter_Factory INSTANCE = new IndexPagePresenter_Factory();

  @Override
  public IndexPagePresenter get() {
    return new IndexPagePresenter();
  }

  public static IndexPagePresenter_Factory create() {
    return INSTANCE;
  }

  public static IndexPagePresenter newInstance() {
    return new IndexPagePresenter();
  }
}
