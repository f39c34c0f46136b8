/*
 * Subscriptions started through addSubscriber live until detachView. The presenter can be used
 * again after that, because the next addSubscriber creates a new container.
 */
package com.belberel.b2b.lcz.rxjava.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view and the presenter's subscriptions; detaching disposes every
 * subscription still running and keeps the view, so an answer that lands late still finds it.
 */
public class BasePresenter<T extends IView> implements IPresenter<T> {
    protected T mView;
    private CompositeDisposable mDisposables;

    @Override
    public void attachView(T view) {
        mView = view;
    }

    @Override
    public void detachView() {
        if (mDisposables != null) {
            mDisposables.dispose();
            // Nulled rather than reused, because a disposed CompositeDisposable disposes anything
            // added later; addSubscriber then starts a fresh one.
            mDisposables = null;
        }
    }

    protected void addSubscriber(Disposable disposable) {
        // Created on first use, so a presenter that never subscribes allocates nothing.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }
}
