/*
 * Dagger factory for CartPresenter. It keeps one shared factory instance, while get and
 * newInstance each build a new presenter with the no-argument constructor.
 */
package com.belberel.b2b.lcz.presenter;

import dagger.internal.Factory;

public final class CartPresenter_Factory implements Factory<CartPresenter> {
  private static final CartPresenter_Factory INSTANCE = new CartPresenter_Factory();

  @Override
  public CartPresenter get() {
    return new CartPresenter();
  }

  public static CartPresenter_Factory create() {
    return INSTANCE;
  }

  public static CartPresenter newInstance() {
    return new CartPresenter();
  }
}
