/*
 * Dagger factory for OrderPayPresenter: create hands back one shared factory, while get and
 * newInstance each return a new presenter from the no-argument constructor.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import dagger.internal.Factory;

public final class OrderPayPresenter_Factory implements Factory<OrderPayPresenter> {
    private static final OrderPayPresenter_Factory INSTANCE = new OrderPayPresenter_Factory();

    @Override
    public OrderPayPresenter get() {
        return new OrderPayPresenter();
    }

    public static OrderPayPresenter_Factory create() {
        return INSTANCE;
    }

    public static OrderPayPresenter newInstance() {
        return new OrderPayPresenter();
    }
}
