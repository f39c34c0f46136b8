/*
 * Supplies a DaeHanghaoFragment with its ListPresenter. The presenter comes from a Dagger
 * Provider, and RxEasyFragment_MembersInjector stores it in the fragment's mPresenter field. Each
 * injectMembers call asks the provider again, so whether instances are shared depends on that
 * provider.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import com.belberel.b2b.lcz.rxjava.base.RxEasyFragment_MembersInjector;
import com.belberel.b2b.lcz.rxjava.presenter.ListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaeHanghaoFragment_MembersInjector implements MembersInjector<DaeHanghaoFragment> {
	private final Provider<ListPresenter> mPresenterProvider;

	public DaeHanghaoFragment_MembersInjector(Provider<ListPresenter> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	public static MembersInjector<DaeHanghaoFragment> create(Provider<ListPresenter> mPresenterProvider) {
		return new DaeHanghaoFragment_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(DaeHanghaoFragment instance) {
		RxEasyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
	}
}
