/*
 * Adds purchaseSuccess, carrying a T, to the raw UIShowView callbacks.
 */
package com.belberel.b2b.lcz.view.view_inter;

/**
 * 开票到付款
 */

public interface PurchaseView<T> extends UIShowView {

    void purchaseSuccess(T t);
}
