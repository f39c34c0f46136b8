/*
 * Screen callbacks for one bill of type T: show it, delete, generate an order, re-verify the user,
 * or go to the cart.
 */
package com.belberel.b2b.lcz.rxjava.view;

import com.belberel.b2b.lcz.rxjava.base.IView;

public interface BillDetailView<T> extends IView {

    void success(T info);

    void delete(String msg);

    void generateOrder(T list);

    void updateUI(T info);

    void verifyUser(String msg);

    void obsolete();

    void toCart();
}
