/*
 * Gives a BaseWorkFragment an injected presenter of type P. The presenter is injected and attached
 * in onCreateView before the parent builds the view, and it is detached in onDestroy. It is not
 * detached in onDestroyView, so one presenter serves every view the fragment creates.
 */
package com.belberel.b2b.lcz.rxjava.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belberel.b2b.lcz.base.BaseWorkFragment;
import com.belberel.b2b.lcz.rxjava.component.DaggerFragmentComponent;
import com.belberel.b2b.lcz.rxjava.component.FragmentComponent;
import com.belberel.b2b.lcz.rxjava.module.FragmentModule;

import javax.inject.Inject;

/**
 * BaseWorkFragment whose presenter is injected and attached before the fragment loads its data.
 */
public abstract class RxWorkFragment<P extends BasePresenter> extends BaseWorkFragment implements IView {
    @Inject
    protected P mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView runs again each time the view is rebuilt. The null check makes injection
        // and attachView happen only once per fragment instance.
        if (mPresenter == null) {
            initInject();
            mPresenter.attachView(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract void initInject();

    protected FragmentComponent getFragmentComponent() {
        // Builds a new component on every call, with a module that holds this fragment.
        return DaggerFragmentComponent.builder().fragmentModule(new FragmentModule(this)).build();
    }
}
