/*
 * Supplies an ElecInfoFragment with its CommonShowPresenter. The presenter comes from a Dagger
 * Provider, and RxWorkFragment_MembersInjector writes it into the fragment's mPresenter field. The
 * provider is asked again on every injectMembers call.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import com.belberel.b2b.lcz.rxjava.base.RxWorkFragment_MembersInjector;
import com.belberel.b2b.lcz.rxjava.presenter.CommonShowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElecInfoFragment_MembersInjector implements MembersInjector<ElecInfoFragment> {
	private final Provider<CommonShowPresenter> mPresenterProvider;

	public ElecInfoFragment_MembersInjector(Provider<CommonShowPresenter> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	public static MembersInjector<ElecInfoFragment> create(
			Provider<CommonShowPresenter> mPresenterProvider) {
		return new ElecInfoFragment_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(ElecInfoFragment instance) {
		// The presenter must be injected before initData and retryClick run, because both of them
		// use mPresenter.
		RxWorkFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
	}
}
