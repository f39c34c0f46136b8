/*
 * Screen callbacks for the cart, with T as the cart item type and K as the type grouped under
 * electric entries.
 */
package com.belberel.b2b.lcz.rxjava.view;

import android.util.SparseArray;

import com.belberel.b2b.lcz.model.CreateOrderBean;
import com.belberel.b2b.lcz.rxjava.base.IView;

import java.util.List;

public interface CartView<T, K> extends IView {

    void updateUI(List<T> cartList);

    void showEmpty();

    void deleteSuccess();

    /**
     * SparseArray maps int keys to lists of K without boxing the keys.
     */
    void updateElectric(SparseArray<List<K>> electricList);

    void generateOrder(CreateOrderBean order);

    void obsolete(String msg);

}
