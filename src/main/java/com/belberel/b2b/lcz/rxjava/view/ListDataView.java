/*
 * Generic list screen callbacks: an empty state plus refresh and load, each taking a List of T.
 */
package com.belberel.b2b.lcz.rxjava.view;

import com.belberel.b2b.lcz.rxjava.base.IView;

import java.util.List;

public interface ListDataView<T> extends IView {

    void showEmpty();

    void refresh(List<T> list);

    void load(List<T> list);
}
