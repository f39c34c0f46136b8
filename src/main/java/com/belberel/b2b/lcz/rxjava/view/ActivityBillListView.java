/*
 * Screen callbacks for an activity bill list: refresh, appending a List of T, order generation and
 * user checks.
 */
package com.belberel.b2b.lcz.rxjava.view;

import com.belberel.b2b.lcz.rxjava.base.IView;

import java.util.List;

public interface ActivityBillListView<T> extends IView {

    void verifyUser(String msg);

    void refreshBillList();

    void addActivityBillList(List<T> list);

    void generateOrder(T list);

    void obsolete();
}
