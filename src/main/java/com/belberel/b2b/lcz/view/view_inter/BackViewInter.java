/*
 * Callbacks deliver an image-code Bitmap, the results of the login-name and code checks, code
 * submission, a password update and errors; three carry a LoginUserBean and two carry a T.
 */
package com.belberel.b2b.lcz.view.view_inter;

import android.graphics.Bitmap;

import com.belberel.b2b.lcz.base.BaseViewInter;
import com.belberel.b2b.lcz.model.LoginUserBean;

public interface BackViewInter<T> extends BaseViewInter {

    void updateImgCode(Bitmap bitmap);

    void validationLoginName(LoginUserBean loginUserBean);

    void validationCode(T t);

    void submitCode(LoginUserBean loginUserBean);
    
    void updatePassword(LoginUserBean loginUserBean);

    void showError(T t);

}
