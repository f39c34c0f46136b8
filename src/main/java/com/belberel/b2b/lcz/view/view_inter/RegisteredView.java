/*
 * Callbacks deliver an image-code Bitmap, LoginUserBean results for the login-name check and
 * submission, and T values for code checks and errors.
 */
package com.belberel.b2b.lcz.view.view_inter;

import android.graphics.Bitmap;

import com.belberel.b2b.lcz.base.BaseViewInter;
import com.belberel.b2b.lcz.model.LoginUserBean;

public interface RegisteredView<T> extends BaseViewInter {

    void updateImgCode(Bitmap bitmap);

    void validationLoginName(LoginUserBean loginUserBean);

    void validationCode(T s);
    
    void submit(LoginUserBean loginUserBean);

    void showError(T t);

}
