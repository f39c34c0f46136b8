/*
 * Fetches a user's account cash figures, daily sign-in points and user info through HttpService
 * GET requests, and hands each outcome to the CompanyAccountView given at construction. Each
 * method puts userId and token straight into the query string. Each callback does one of three
 * things: it passes parsed data to the view, shows the server's return message, or forwards the
 * exception to errorConnect. Apart from the service and the view, no state is shared between
 * calls.
 */
package com.belberel.b2b.lcz.presenter;

import android.text.TextUtils;

import com.belberel.b2b.lcz.model.AccountInfoBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.UserInfoBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.GsonUtils;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.view.view_inter.CompanyAccountView;

import java.util.Map;

public class CompanyAccountPresenter {
    /**
     * One service instance per presenter serves all three requests.
     */
    HttpService mService = new HttpServiceImpl<>();
    CompanyAccountView mView;

    public CompanyAccountPresenter(CompanyAccountView v) {
        mView = v;
    }

    public void getAccountInfo(String userId, String token) {
        String url = "account/ownercash?userId=" + userId + "&token=" + token;
        mService.get(url, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                // "100000" is the success code; comparing from the constant side keeps a null
                // return code on the error branch.
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    // The body text is parsed by Gson into an AccountInfoBean, and updateUI
                    // receives it as it is.
                    AccountInfoBean beanObj = GsonUtils.get().toObject(bean.getBodyData(),AccountInfoBean.class);
                    mView.updateUI(beanObj);
                }else{
                    mView.showError(bean.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }


    public void getSign(String userId, String token) {
        String url = "integral/sign?token=" + token +
                "&userId=" + userId;
        mService.get(url, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                // Both conditions must hold. An empty body or any other return code ends here with
                // no view call, so the screen shows nothing for those cases.
                if (!TextUtils.isEmpty(bean.getBodyData()) && bean.getReturnCode().equals(HttpCode.SUCCESS)) {
                    Map resultMap = JsonParseUtil.getMapForJson(bean.getBodyData());
                    try {
                        // If the parsed map has no signPoints key, get returns null and toString
                        // throws the NullPointerException caught below. That exception becomes a
                        // fixed failure message instead of a crash.
                        String signPoints = resultMap.get("signPoints").toString();
                        mView.signSuccess(signPoints);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        mView.showError("操作失败，请稍后重试");
                    }
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }


    public void getUserInfo(String userId, String token){
        String url="user/info?userId="+userId+"&token="+token;
        mService.get(url, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    // With a success code but an empty body, or with a UserInfoBean whose
                    // infoMessage is null, the view gets no call. A dialog appears only when the
                    // server sends a message.
                    if(!TextUtils.isEmpty(bean.getBodyData())){
                        UserInfoBean beanObj = GsonUtils.get().toObject(bean.getBodyData(),UserInfoBean.class);
                        if(beanObj.getInfoMessage()!=null){
                            mView.showDialog(beanObj.getInfoMessage());
                        }
                    }
                }else{
                    mView.showError(bean.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

}
