/*
 * Supplies BargainPresenter instances to Dagger. create() always returns the single shared
 * INSTANCE factory, while get() and newInstance() each build a fresh presenter with the
 * no-argument constructor.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import dagger.internal.Factory;

public final class BargainPresenter_Factory implements Factory<BargainPresenter> {
    private static final BargainPresenter_Factory INSTANCE =
            new BargainPresenter_Factory();

    @Override
    public BargainPresenter get() {
        return new BargainPresenter();
    }

    public static BargainPresenter_Factory create() {
        return INSTANCE;
    }

    public static BargainPresenter newInstance() {
        return new BargainPresenter();
    }
}
