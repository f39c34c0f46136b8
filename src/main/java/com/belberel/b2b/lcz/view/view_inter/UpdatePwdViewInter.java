/*
 * Not generic, with one updatePassword callback that receives a LoginUserBean.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseViewInter;
import com.belberel.b2b.lcz.model.LoginUserBean;

public interface UpdatePwdViewInter extends BaseViewInter {

    void updatePassword(LoginUserBean loginUserBea);
}
