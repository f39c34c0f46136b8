/*
 * Gives a BaseNoTitleActivity screen an injected presenter of type P. onCreate runs the subclass's
 * initInject, attaches the presenter to this view and only then calls the parent's onCreate, so
 * the presenter is ready before any parent setup runs. onDestroy detaches the presenter before the
 * parent tears down.
 */
package com.belberel.b2b.lcz.rxjava.base;

import android.os.Bundle;

import com.belberel.b2b.lcz.base.BaseNoTitleActivity;
import com.belberel.b2b.lcz.rxjava.component.ActivityComponent;
import com.belberel.b2b.lcz.rxjava.component.DaggerActivityComponent;
import com.belberel.b2b.lcz.rxjava.module.ActivityModule;

import javax.inject.Inject;

/**
 * BaseNoTitleActivity whose presenter is injected and attached before the screen loads its data.
 */
public abstract class RxNoTitleActivity<P extends BasePresenter> extends BaseNoTitleActivity implements IView {
    @Inject
    protected P mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // initInject must set mPresenter; if it does not, the next line throws a
        // NullPointerException.
        initInject();
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract void initInject();

    protected ActivityComponent getActivityComponent() {
        // Builds a new component on every call, with a module that holds this activity.
        return DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build();
    }
}
