/*
 * Passes four kinds of T payload: errors, UI data, a purchase commit and bank information.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseViewInter;

public interface ProInfoView<T> extends BaseViewInter {

	void showError(T ticketInfoBeanError);

	void updateUI(T ticketInfoBean);

    void commitPurchase(T purchaseInfoBean);

    void updateBankInfo(T bankInfoBean);
}
