/*
 * A single callback that hands a loaded bank account of type T to the screen.
 */
package com.belberel.b2b.lcz.rxjava.view;

import com.belberel.b2b.lcz.rxjava.base.IView;

public interface LoadBankAccView<T> extends IView {

    void loadBankAccount(T account);

}
