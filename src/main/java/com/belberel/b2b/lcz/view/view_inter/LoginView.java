/*
 * Login callbacks pass an image-code Bitmap and a T for the code check, and pass a LoginUserBean
 * for the login-name check and the password and quick login results; errors arrive as a String,
 * and accountError carries no payload.
 */
package com.belberel.b2b.lcz.view.view_inter;

import android.graphics.Bitmap;

import com.belberel.b2b.lcz.base.BaseViewInter;
import com.belberel.b2b.lcz.model.LoginUserBean;

public interface LoginView<T> extends BaseViewInter {

    void updateImgCode(Bitmap bitmap);

    void validationLoginName(LoginUserBean loginUserBean);

    void validationCode(T s);

    void validationPasswdlogin(LoginUserBean loginUserBean);

    void validationQuicklogin(LoginUserBean loginUserBean);

    void showError(String msg);

    void codeError(String loginName);

    void accountError();
}
