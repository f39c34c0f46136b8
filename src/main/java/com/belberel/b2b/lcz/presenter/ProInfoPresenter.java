/*
 * Backs a financial product detail screen: it loads a product by id, loads the user's bank account
 * list and submits a pre-order, all through HttpMicroServiceImpl's licaiget and licaipost calls.
 * Each success callback parses the body string with JsonUtils into a bean for the view. A non-null
 * ErrorBean goes to showError and exceptions go to errorConnect. An errorData call with a null
 * ErrorBean produces no view call. The bank account path is keyed on the user id from
 * UserInfoSaver.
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
import com.belberel.b2b.lcz.view.view_inter.ProInfoView;

import java.util.HashMap;
import java.util.Map;

/**
 * 理财产品详情页presenter
 */
public class ProInfoPresenter {
    ProInfoView viewInter;
    HttpMicroService uiModle;
    Map<String,String> parameter;

    public ProInfoPresenter(ProInfoView view) {
        this.viewInter = view;
        uiModle=new HttpMicroServiceImpl();
        parameter=new HashMap<>();
    }

    /**
     * 预下单
     */
    public void postPurchase(Map<String, String> map) {
        // The map is posted as given. The parsed ProductsBean goes to commitPurchase without a
        // null check.
        uiModle.licaipost("orderservice/preorder", map, new HttpMicroCallback() {
            @Override
            public void resultData(String body, int status) {
                ProductsBean productsBeans = JsonUtils.get().toObject(body, ProductsBean.class);
                viewInter.commitPurchase(productsBeans);
            }

            @Override
            public void errorData(ErrorBean e, String errorMsg, int what) {
                if (e != null) {
                    viewInter.showError(e);
                }
            }

            @Override
            public void failure(Exception e) {
                viewInter.errorConnect(e);
            }
        });
    }

    /**
     * 获取用户银行卡信息
     */
    public void getBankInfo(boolean show) {
        uiModle.licaiget("accountservice/bankaccount/userid/" + UserInfoSaver.getUserId(), new HttpMicroCallback() {
            @Override
            public void resultData(String body, int status) {
                BankAccountBean bankAccountBean = JsonUtils.get().toObject(body, BankAccountBean.class);
                if (bankAccountBean != null && bankAccountBean.getBankList() != null) {
                    // show is stored on the bean through setOpen, so the view gets the accounts
                    // back together with the flag it passed in. A response with no bank list
                    // leaves the view unchanged.
                    bankAccountBean.setOpen(show);
                    viewInter.updateBankInfo(bankAccountBean);
                }
            }

            @Override
            public void errorData(ErrorBean e, String errorMsg, int what) {
                if (e != null) {
                    viewInter.showError(e);
                }
            }

            @Override
            public void failure(Exception e) {
                viewInter.errorConnect(e);
            }
        });
    }


    public void getProductDetail(String productId) {
        // productId is appended as a path segment; for example, 42 gives
        // productservice/product/id/42. The parsed bean goes to updateUI without a null check.
        uiModle.licaiget("productservice/product/id/"+productId, new HttpMicroCallback() {
            @Override
            public void resultData(String body,int status) {
                ProductsBean productsBeans = JsonUtils.get().toObject(body, ProductsBean.class);
                viewInter.updateUI(productsBeans);
            }

            @Override
            public void errorData(ErrorBean e,String errorMsg,int what) {
                if(e!=null){
                    viewInter.showError(e);
                }
            }

            @Override
            public void failure(Exception e) {
                viewInter.errorConnect(e);
            }
        });
    }
}
