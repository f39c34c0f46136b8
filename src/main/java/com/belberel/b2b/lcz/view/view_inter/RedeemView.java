/*
 * Shows a String pickup code, passes T errors, and delivers a T order value through getOrder.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseViewInter;

public interface RedeemView<T> extends BaseViewInter {

    void showCode(String pickUpCode);

    void showError(T t);

    void getOrder(T orderInfoBean);
}
