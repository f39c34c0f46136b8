/*
 * Fetches the current user's balance account using the saved token and opens the recharge dialog
 * on CashAccountView with the parsed CashAccountInfo. It also passes the same view to the
 * UIShowPresenter superclass.
 */
package com.belberel.b2b.lcz.presenter;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.CashAccountInfo;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.service.HttpMicroCallback;
import com.belberel.b2b.lcz.service.HttpMicroService;
import com.belberel.b2b.lcz.service.impl.HttpMicroServiceImpl;
import com.belberel.b2b.lcz.utils.JsonUtils;
import com.belberel.b2b.lcz.view.view_inter.CashAccountView;

public class CashAccountPresenter extends UIShowPresenter {

    HttpMicroService mService;
    /**
     * Kept as the concrete CashAccountView type, so showRechargeDialog can be called without a
     * cast.
     */
    CashAccountView mView;

    public CashAccountPresenter(CashAccountView view) {
        super(view);
        
        mView = view;
        mService = new HttpMicroServiceImpl();
    }

    public void queryBalanceAccount() {
        // Uses webget rather than microget, and the token is the only query parameter.
        mService.webget("cashFlow/queryBalanceAccount" + "?token=" + UserInfoSaver.getToken(), new HttpMicroCallback() {
            @Override
            public void resultData(String data, int pageSize) {
                CashAccountInfo info = JsonUtils.get().toObject(data, CashAccountInfo.class);
                mView.showRechargeDialog(info);
            }

            @Override
            public void errorData(ErrorBean errorBean, String text, int code) {
                // A null error bean is ignored, so in that case the view receives no error notice.
                if (errorBean != null)
                    mView.showError(errorBean);
            }

            @Override
            public void failure(Exception e) {
                mView.errorConnect(e);
            }
        });
    }
}
