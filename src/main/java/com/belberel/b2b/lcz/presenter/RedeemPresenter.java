/*
 * Submits a redeem order for a product and hands the server's reply to a RedeemView. The request
 * goes through HttpMicroServiceImpl.licaipost. A reply body is parsed into a RedeemOrderBean, an
 * error carrying an ErrorBean goes to showError, and a connection failure goes to errorConnect.
 */
package com.belberel.b2b.lcz.presenter;

import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.RedeemOrderBean;
import com.belberel.b2b.lcz.service.HttpMicroCallback;
import com.belberel.b2b.lcz.service.HttpMicroService;
import com.belberel.b2b.lcz.service.impl.HttpMicroServiceImpl;
import com.belberel.b2b.lcz.utils.JsonUtils;
import com.belberel.b2b.lcz.view.view_inter.RedeemView;

import java.util.HashMap;
import java.util.Map;

public class RedeemPresenter {

    HttpMicroService mUIModel;
    RedeemView mView;
    Map<String, String> params;
    Map<String, Object> resultMap;

    public RedeemPresenter(RedeemView view) {
        this.mView = view;
        mUIModel = new HttpMicroServiceImpl<>();
        params = new HashMap<>();
        resultMap = new HashMap<>();
    }

    //提交赎回订单
    public void replyReddem(String userId, String productId, String redeemAmount, String userPaymentPassword) {
        // params is a field reused across calls, so it is cleared first to drop any keys left from
        // an earlier submission.
        params.clear();
        params.put("userId", userId);
        params.put("productId", productId);
        params.put("redeemAmount", redeemAmount);
        params.put("userPaymentPassword", userPaymentPassword);

        mUIModel.licaipost("orderservice/redeemorder", (Map) params, new HttpMicroCallback() {
            @Override
            public void resultData(String string, int requestCode) {
                // The whole reply string is parsed directly; this callback does not inspect any
                // return code.
                RedeemOrderBean redeemOrderBean = JsonUtils.get().toObject(string, RedeemOrderBean.class);
                mView.getOrder(redeemOrderBean);
            }

            @Override
            public void errorData(ErrorBean errorBean, String returnMsg, int requestCode) {
                // When errorBean is null nothing is shown, so the view gets no callback for that
                // error.
                if (errorBean != null) {
                    mView.showError(errorBean);
                }
            }

            @Override
            public void failure(Exception e) {
                mView.errorConnect(e);
            }
        });
    }
}
