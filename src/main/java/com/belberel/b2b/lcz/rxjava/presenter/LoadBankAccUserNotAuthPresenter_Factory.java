/*
 * Dagger factory for LoadBankAccUserNotAuthPresenter: create returns one shared factory, while get
 * and newInstance each build a fresh presenter with the no-argument constructor, because the
 * presenter has no dependencies to inject.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import dagger.internal.Factory;

public final class LoadBankAccUserNotAuthPresenter_Factory
        implements Factory<LoadBankAccUserNotAuthPresenter> {
    private static final LoadBankAccUserNotAuthPresenter_Factory INSTANCE =
            new LoadBankAccUserNotAuthPresenter_Factory();

    @Override
    public LoadBankAccUserNotAuthPresenter get() {
        return new LoadBankAccUserNotAuthPresenter();
    }

    public static LoadBankAccUserNotAuthPresenter_Factory create() {
        return INSTANCE;
    }

    public static LoadBankAccUserNotAuthPresenter newInstance() {
        return new LoadBankAccUserNotAuthPresenter();
    }
}
