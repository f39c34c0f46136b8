/*
 * Adds cancelSuccess, with no payload, to the raw UIShowView callbacks.
 */
package com.belberel.b2b.lcz.view.view_inter;

/**
 * 开票到付款的视图接口
 */

public interface UIOrderManageViewInter<T> extends UIShowView {

    void cancelSuccess();
}
