/*
 * Fetches the current user's bank account from the pay service and hands it to a LoadBankAccView,
 * sending the saved token and user id with the request. The request runs on the IO scheduler and
 * its callbacks run on the Android main thread, and the resulting Disposable goes to
 * addSubscriber. A result calls loadBankAccount, an error body calls showError with the ErrorBean
 * message, and a connection failure calls errorConnect.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.BankBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.rxjava.base.BasePresenter;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.rxjava.view.LoadBankAccView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class LoadBankAccUserNotAuthPresenter extends BasePresenter<LoadBankAccView> {
    @Inject
    public LoadBankAccUserNotAuthPresenter() {
    }

    public void loadBankAccountNoAuth(){
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class).loadBankAccountNoAuth(UserInfoSaver.getToken(), UserInfoSaver.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<BankBean>() {
                    @Override
                    public void onNext(BankBean bankBean) {
                        // Each callback checks mView first, so a result that arrives when no view
                        // is attached is dropped instead of dereferencing null.
                        if (mView != null){
                            mView.loadBankAccount(bankBean);
                        }
                    }

                    @Override
                    public void errorData(ErrorBean ErrorBean, int errcode, String msg) {
                        if (mView != null){
                            mView.showError(ErrorBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (mView != null){
                            mView.errorConnect(e);
                        }
                    }
                }));

    }
}
