/*
 * Drives the special-price purchase flow for a BargainView: it queries the status of a bargaining
 * code, saves the account that money is returned to, and loads that saved account. Each method
 * sends one HttpApi request on the RequestManager.getPayInstance() client, using the token read
 * from UserInfoSaver at call time. The request runs on io and is observed on the main thread, and
 * its subscription is registered with addSubscriber. The same bargainingCode ties the three calls
 * together, and every result or error is routed to an mView callback.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.BargainRecAccountInfoBean;
import com.belberel.b2b.lcz.model.BargainStatusBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.rxjava.base.BasePresenter;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.rxjava.view.BargainView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 特价购功能
 */
public class BargainPresenter extends BasePresenter<BargainView> {

    @Inject
    public BargainPresenter() {
    }

    /**
     * 查询当前特价购的状态
     *
     * @param bargainingCode
     */
    public void queryBargainStatus(String bargainingCode) {
        // The whole status bean goes to statuRefresh unchanged. A server error shows only its
        // message.
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class)
                .queryBargainStatus(UserInfoSaver.getToken(), bargainingCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<BargainStatusBean>() {
                    @Override
                    public void errorData(ErrorBean errorBean, int errorCode, String errorMsg) {
                        mView.showError(errorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(BargainStatusBean bargainStatusBean) {
                        mView.statuRefresh(bargainStatusBean);
                    }
                }));

    }

    /**
     * 保存回款信息
     *
     * @param bargainingCode
     * @param receiveName
     * @param receiveAccNo
     * @param bankCode
     * @param bankName
     * @param subbranchName
     */
    public void saveRecAccountInfo(String bargainingCode, String receiveName, String receiveAccNo,
                                   String bankCode, String bankName, String subbranchName) {
        // All six account fields are sent exactly as given; no check is made on them here.
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class)
                .saveRecAccountInfo(UserInfoSaver.getToken(), bargainingCode, receiveName,
                        receiveAccNo, bankCode, bankName, subbranchName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<BargainStatusBean>() {
                    @Override
                    public void errorData(ErrorBean errorBean, int errorCode, String errorMsg) {
                        // Codes 1007, 1008 and 1009 go to cantEdit with both the code and the
                        // message, and any other code shows the message. For example, code 1008
                        // calls cantEdit(1008, msg) and code 1010 calls showError(msg).
                        int code = errorBean.getCode();
                        if (code==1007||code==1008||code==1009){
                            mView.cantEdit(code,errorBean.getMsg());
                        }else {
                            mView.showError(errorBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(BargainStatusBean bargainStatusBean) {
                        // The response body is ignored; only the fact of success is reported.
                        mView.saveRecAccountInfoSuccess();
                    }
                }));

    }

    /**
     * Loads the return account saved for the bargaining code and passes the whole bean to
     * loadRecAccountInfo.
     */
    public void getAccInfoBybargainingCode(String bargainingCode) {
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class)
                .getAccInfoBybargainingCode(UserInfoSaver.getToken(), bargainingCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<BargainRecAccountInfoBean>() {
                    @Override
                    public void errorData(ErrorBean errorBean, int errorCode, String errorMsg) {
                        // The code is appended directly after the message with no separator, so
                        // message "fail" with code 12 is shown as "fail12".
                        mView.showError(errorBean.getMsg() + errorBean.getCode());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(BargainRecAccountInfoBean bargainRecAccountInfoBean) {
                        mView.loadRecAccountInfo(bargainRecAccountInfoBean);
                    }
                }));
    }
}
