/*
 * Presenter contract: a view of type T is attached, then later detached.
 */
package com.belberel.b2b.lcz.rxjava.base;

public interface IPresenter<T extends IView> {

    void attachView(T view);

    void detachView();

}
