/*
 * Loads the list of bank types and searches banks by name for a BankTypeView. Each method sends
 * one HttpApi request on the RequestManager.getVueInstance() client. The request runs on the io
 * scheduler and its result is delivered on the Android main thread, so every mView call happens
 * there. Each subscription is handed to addSubscriber from BasePresenter.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import com.belberel.b2b.lcz.model.BankTypeBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.rxjava.base.BasePresenter;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.rxjava.view.BankTypeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 银行列表
 */
public class BankTypePresenter extends BasePresenter<BankTypeView> {

    /**
     * The constructor takes nothing, which lets the factory build the presenter with a plain new.
     */
    @Inject
    public BankTypePresenter() {
    }

    /**
     * Fetches the whole type list with the fixed argument "1". A server error shows its message,
     * and a connection failure goes to errorConnect. On success, getBankTypeList() is passed to
     * refreshType.
     */
    public void getBankType() {
        addSubscriber(RequestManager.getVueInstance().create(HttpApi.class)
                .getBankType("1").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<BankTypeBean>() {

                    @Override
                    public void errorData(ErrorBean errorBean, int errorCode, String errorMsg) {
                        mView.showError(errorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(BankTypeBean bankTypeBean) {
                        mView.refreshType(bankTypeBean.getBankTypeList());
                    }
                }));

    }

    /**
     * Unlike getBankType, a server error here is shown as an empty result through showEmpty rather
     * than as a message. Results go to refresh rather than refreshType.
     */
    public void searchBankList(String bankName) {
        addSubscriber(RequestManager.getVueInstance().create(HttpApi.class)
                .searchBankByName(bankName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<BankTypeBean>() {

                    @Override
                    public void errorData(ErrorBean errorBean, int errorCode, String errorMsg) {
                        mView.showEmpty();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(BankTypeBean bankTypeBean) {
                        mView.refresh(bankTypeBean.getBankTypeList());
                    }
                }));

    }
}
