/*
 * Adds to UIShowView a signSuccess callback with a String code and a dialog for an InfoMessage.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.model.UserInfoBean;

public interface CompanyAccountView extends UIShowView {

	void signSuccess(String code);

	void showDialog(UserInfoBean.InfoMessage message);
}
