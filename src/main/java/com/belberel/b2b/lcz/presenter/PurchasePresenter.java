/*
 * Backs the purchase confirmation screen by loading the user's bank accounts and placing the final
 * order through HttpMicroServiceImpl. Both success callbacks parse the body with JsonUtils and
 * call the view only with a non-null bean. A non-null ErrorBean goes to showError and exceptions
 * go to errorConnect.
 */
package com.belberel.b2b.lcz.presenter;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.BankAccountBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.ProductsBean;
import com.belberel.b2b.lcz.service.HttpMicroCallback;
import com.belberel.b2b.lcz.service.HttpMicroService;
import com.belberel.b2b.lcz.service.impl.HttpMicroServiceImpl;
import com.belberel.b2b.lcz.utils.JsonUtils;
import com.belberel.b2b.lcz.view.view_inter.PurchaseView;

import java.util.HashMap;
import java.util.Map;

/**
 * 理财确认购买页面
 */

public class PurchasePresenter {
    PurchaseView mView;
    Map<String,String> parameter;

    HttpMicroService uiModle;

    public PurchasePresenter(PurchaseView view) {
        this.mView = view;
        uiModle=new HttpMicroServiceImpl();
        parameter=new HashMap<>();
    }

    /**
     * 获取用户银行卡信息
     */
    public void getBankInfo() {
        // Uses the same endpoint as ProInfoPresenter.getBankInfo, but the bean goes to updateUI
        // without the bank-list check or an open flag.
        uiModle.licaiget("accountservice/bankaccount/userid/" + UserInfoSaver.getUserId(), new HttpMicroCallback() {
            @Override
            public void resultData(String body, int status) {
                BankAccountBean bankAccountBean = JsonUtils.get().toObject(body, BankAccountBean.class);
                if (bankAccountBean != null) {
                    mView.updateUI(bankAccountBean);
                }
            }

            @Override
            public void errorData(ErrorBean e, String errorMsg, int what) {
                if (e != null) {
                    mView.showError(e);
                }
            }

            @Override
            public void failure(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    public void postSurePurchase(Map<String, String> map) {
        // Posts the final order map to orderservice/order. purchaseSuccess fires only when the
        // response parses to a non-null ProductsBean; a body that parses to null ends with no view
        // call.
        uiModle.licaipost("orderservice/order", map, new HttpMicroCallback() {
            @Override
            public void resultData(String body, int status) {
                ProductsBean productsBean = JsonUtils.get().toObject(body, ProductsBean.class);
                if (productsBean != null) {
                    mView.purchaseSuccess(productsBean);
                }
            }

            @Override
            public void errorData(ErrorBean e, String errorMsg, int what) {
                if (e != null) {
                    mView.showError(e);
                }
            }

            @Override
            public void failure(Exception e) {
                mView.errorConnect(e);
            }
        });
    }
}
