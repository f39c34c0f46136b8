/*
 * Delivers one T detail value, a refresh signal with no payload and String error messages.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseViewInter;

public interface OrderInfoView<T> extends BaseViewInter{

    void refreshOrder();

    void updateUI(T btbOrderDetailBean);

    void showError(String msg);
}
