/*
 * Adds cancelSuccess and redeclares showEmpty, which @Override confirms is inherited from a
 * supertype.
 */
package com.belberel.b2b.lcz.view.view_inter;

public interface OrderManageViewInter<T> extends UIListMoreView {

    void cancelSuccess();

    @Override
    void showEmpty();
}
