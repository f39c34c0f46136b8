/*
 * Resets a user's login password through one GET request and reports the reply to an
 * UpdatePwdViewInter. The new password, its confirmation, the user id and the stored client id are
 * URL-encoded into the query string. Each reply that reaches resultData becomes a LoginUserBean
 * carrying the server's return code and message, so the success decision is left to the view.
 */
package com.belberel.b2b.lcz.presenter;

import com.google.gson.Gson;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.LoginUserBean;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.view.view_inter.UpdatePwdViewInter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UpdatePwdPresenter {
    HttpService uiModle;
    UpdatePwdViewInter viewInter;

    public UpdatePwdPresenter(UpdatePwdViewInter inter) {
        viewInter = inter;
        uiModle = new HttpServiceImpl();
    }

    public void updatePassword(String newPassword, String confirmNewPassword, String userId) {
        uiModle.get("index/user/reSetLoginPasswd/v2?newLoginPassed=" + encodeParam(newPassword) + "&confirmNewLoginPassed=" + encodeParam(confirmNewPassword) + "&userId=" + encodeParam(userId)
                + "&clientId=" + encodeParam(UserInfoSaver.getClientId()), new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                // Gson yields null for an empty body, so a blank LoginUserBean is created to carry
                // the code and message.
                LoginUserBean loginUserBean = new Gson().fromJson(bean.getBodyData(), LoginUserBean.class);
                if (loginUserBean == null) {
                    loginUserBean = new LoginUserBean();
                }
                loginUserBean.setReturnCode(bean.getReturnCode());
                loginUserBean.setReturnMsg(bean.getReturnMsg());
                viewInter.updatePassword(loginUserBean);
            }

            @Override
            public void errorData(Exception e) {
                viewInter.errorConnect(e);
            }
        });
    }

    /**
     * String.valueOf turns null into the text null before encoding. URLEncoder form-encodes the
     * text, so "a b&c" becomes "a+b%26c". Every Java platform must support UTF-8, so the
     * IllegalStateException path is not expected to run.
     */
    private static String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
