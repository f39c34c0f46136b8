/*
 * Extends BaseListView with updateUI for one T and load for a list of T.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseListView;

import java.util.List;

public interface UIListMoreView<T> extends BaseListView {
    void updateUI(T orderListInfoBean);

    void load(List<T> recordsBean);
}
