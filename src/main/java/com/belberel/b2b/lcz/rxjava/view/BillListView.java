/*
 * Screen callbacks for a bill list: add or update data, show the cart count and empty state, end
 * loading and user checks.
 */
package com.belberel.b2b.lcz.rxjava.view;

import com.belberel.b2b.lcz.rxjava.base.IView;

public interface BillListView<T> extends IView {

    void addBillList(T info);

    void updateBillList(T info);

    void updateCartCount(int count);

    void showEmpty();

    void endLoad();

    void verifyUser(String msg);
}
