/*
 * Dagger factory for ZhinengQuotePresenter: create returns the shared factory instance, while get
 * and newInstance each construct a new presenter, which has no dependencies to supply.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import dagger.internal.Factory;

public final class ZhinengQuotePresenter_Factory implements Factory<ZhinengQuotePresenter> {
    private static final ZhinengQuotePresenter_Factory INSTANCE = new ZhinengQuotePresenter_Factory();

    @Override
    public ZhinengQuotePresenter get() {
        return new ZhinengQuotePresenter();
    }

    public static ZhinengQuotePresenter_Factory create() {
        return INSTANCE;
    }

    public static ZhinengQuotePresenter newInstance() {
        return new ZhinengQuotePresenter();
    }
}
