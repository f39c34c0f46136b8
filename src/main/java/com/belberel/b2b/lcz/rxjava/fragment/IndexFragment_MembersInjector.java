/*
 * Dagger member injector for IndexFragment: create wraps a presenter provider, and injectMembers
 * asks that provider for an IndexPagePresenter and stores it through the base class injector's
 * mPresenter setter.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import com.belberel.b2b.lcz.rxjava.base.RxEasyFragment_MembersInjector;
import com.belberel.b2b.lcz.rxjava.presenter.IndexPagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexFragment_MembersInjector implements MembersInjector<IndexFragment> {

    private final Provider<IndexPagePresenter> mPresenterProvider;

    public IndexFragment_MembersInjector(Provider<IndexPagePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<IndexFragment> create(Provider<IndexPagePresenter> mPresenterProvider) {
        return new IndexFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(IndexFragment indexFragment) {
        // The provider is asked again on each call, so whether fragments share one presenter
        // depends on the provider's scope.
        RxEasyFragment_MembersInjector.injectMPresenter(indexFragment, mPresenterProvider.get());
    }

}
