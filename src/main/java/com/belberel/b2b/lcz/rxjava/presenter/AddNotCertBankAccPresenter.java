/*
 * Presenter that saves a payee bank account: saveBankAccount packs the form fields into a JSON
 * object, posts it with the saved token through the pay HttpApi, and reports the outcome to a
 * CommonShowView. The request runs on the io scheduler and results arrive on the main thread,
 * where each callback checks mView for null before use.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.ResultBean;
import com.belberel.b2b.lcz.rxjava.base.BasePresenter;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.rxjava.view.CommonShowView;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddNotCertBankAccPresenter extends BasePresenter<CommonShowView> {

    HttpService mService;

    @Inject
    public AddNotCertBankAccPresenter() {
        mService = new HttpServiceImpl<>();
    }

    /**
     * The parameter names and JSON keys differ: openBankName goes to companyName, bankAccount to
     * payeeAccount, bankNo to cnaps and bankAccountName to payeeBankName.
     */
    public void saveBankAccount(String orderId, String openBankName, String bankAccount, String bankNo, String bankAccountName) {
        Map<String,String> data = new HashMap<>();
        // orderId is sent only when it is non-empty, so a null or empty value leaves the key out
        // of the JSON.
        if(!TextUtils.isEmpty(orderId)) {
            data.put("orderId", orderId);
        }
        data.put("companyName",openBankName);
        data.put("payeeAccount", bankAccount);
        data.put("cnaps",bankNo);
        data.put("payeeBankName",bankAccountName);
        Gson gson = new Gson();
        String json =gson.toJson(data);
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class)
                .saveBankAccount(UserInfoSaver.getToken(), RequestBody.create(MediaType.parse("application/json"), json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<ResultBean>() {
                    @Override
                    public void onNext(ResultBean resultBean) {
                        // Success needs a non-null bean with result true, and then its msg goes to
                        // updateUI; any other reply shows msg as an error.
                        if(resultBean != null && resultBean.isResult()) {
                            if(mView != null) {
                                mView.updateUI(resultBean.getMsg());
                            }
                        } else {
                            if(mView != null) {
                                mView.showError(resultBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void errorData(ErrorBean error, int code, String errorResponse) {
                        if(mView != null) {
                            mView.showError(error.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if(mView != null) {
                            mView.errorConnect(e);
                        }
                    }
                }));
    }

}
