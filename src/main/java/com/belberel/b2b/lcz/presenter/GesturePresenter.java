/*
 * Sends the user id and a gesture flag to the expandHandPasswdTokenTime endpoint, and reports
 * connection failures to GestureView.
 */
package com.belberel.b2b.lcz.presenter;

import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.view.view_inter.GestureView;

import java.util.HashMap;
import java.util.Map;

/**
 * 手势
 */
public class GesturePresenter {
    HttpService mUIModel;
    Map<String, String> params;
    GestureView mView;
    Map<String, Object> resultMap;

    public GesturePresenter(GestureView iGestureView) {
        this.mView = iGestureView;
        mUIModel = new HttpServiceImpl();
        params = new HashMap<>();
        resultMap = new HashMap<>();
    }

    /**
     * 保存手势密码过期时间
     *
     * @param userId
     * @param signature
     */
    public void gestureSet(String userId, String signature) {
        // params is never cleared, but both keys are overwritten on every call, so repeated calls
        // send only the latest values.
        params.put("userId", userId);
        params.put("handLoginFlag", signature);
        mUIModel.get("index/user/expandHandPasswdTokenTime", params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean callBack) {
                String returnMsg = callBack.getReturnMsg();

            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }
}
