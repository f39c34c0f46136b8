/*
 * Callbacks through which a presenter hands account-page results back to the screen, with T as the
 * account info type.
 */
package com.belberel.b2b.lcz.rxjava.view;

import com.belberel.b2b.lcz.model.UserInfoBean;
import com.belberel.b2b.lcz.rxjava.base.IView;

public interface AccountPageView<T> extends IView {

    void updateOrderCount(int paying, int buy, int quotation);

    void updateAccount(T info);

    void setTransPwdSuccess();

    void showDialog(UserInfoBean.InfoMessage info);

    void signSuccess(String jifen);
}
