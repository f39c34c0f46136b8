/*
 * Fetches display data for a CommonShowView from remote services and hands each outcome to that
 * view. Every public method runs the same pipeline: it builds an HttpApi from a RequestManager
 * client, runs the call on the io scheduler, switches to the Android main thread, and subscribes a
 * CommonSubscriber. In that subscriber, onNext goes to updateUI, errorData to showError with the
 * error's message, and onFailure to errorConnect. Each resulting Disposable is passed to the base
 * presenter through addSubscriber. The methods share only the inherited mView, so they can be
 * called in any order, and results of every type reach updateUI in the order the responses arrive.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import android.text.TextUtils;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.ContractBean;
import com.belberel.b2b.lcz.model.ElecOrderResultBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.ResultBean;
import com.belberel.b2b.lcz.rxjava.base.BasePresenter;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.rxjava.view.CommonShowView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class CommonShowPresenter extends BasePresenter<CommonShowView> {

    /**
     * Takes no dependencies; the constructor is marked for injection so the generated factory can
     * build the presenter without arguments.
     */
    @Inject
    public CommonShowPresenter() {

    }

    public void queryJufuCard(String cardNo) {
        // Uses the getVueInstance client, while every other method here uses getPayInstance; the
        // card number is sent as given and no token is attached.
        Disposable disposable = RequestManager.getVueInstance().create(HttpApi.class).queryJufuCard(cardNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<ResultBean>() {
                    @Override
                    public void errorData(ErrorBean errorBean, int i, String s) {
                        // Only the error bean's message reaches the view; the int and String
                        // arguments are not used here or in the other error callbacks.
                        mView.showError(errorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(ResultBean info) {
                        mView.updateUI(info);
                    }
                });
        addSubscriber(disposable);
    }

    /**
     * Sends the saved token from UserInfoSaver with the numeric id; the token is read once, when
     * the request is built.
     */
    public void getElecPayInfo(int id) {
        Disposable disposable = RequestManager.getPayInstance()
                .create(HttpApi.class)
                .getElecPayInfo(UserInfoSaver.getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<ElecOrderResultBean>() {
                    @Override
                    public boolean test(ElecOrderResultBean contentBean) throws Exception {
                        // The filter sits after observeOn, so it is evaluated on the main thread;
                        // a bean that fails it produces neither an updateUI call nor an error
                        // callback.
                        return contentBean != null;
                    }
                })
                .subscribeWith(new CommonSubscriber<ElecOrderResultBean>() {
                    @Override
                    public void onNext(ElecOrderResultBean elecResultBean) {
                        mView.updateUI(elecResultBean);
                    }

                    @Override
                    public void errorData(ErrorBean errorBean, int i, String s) {
                        mView.showError(errorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }
                });
        addSubscriber(disposable);
    }

    /**
     * Sends only the contract number, with no token, unlike getWaitContractInfo; both deliver a
     * ContractBean to the same updateUI.
     */
    public void getContractInfo(String number) {
        Disposable disposable = RequestManager.getPayInstance()
                .create(HttpApi.class)
                .getContractInfo(number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<ContractBean>() {
                    @Override
                    public boolean test(ContractBean contractBean) throws Exception {
                        return contractBean != null;
                    }
                })
                .subscribeWith(new CommonSubscriber<ContractBean>() {
                    @Override
                    public void onNext(ContractBean contractBean) {
                        mView.updateUI(contractBean);
                    }

                    @Override
                    public void errorData(ErrorBean errorBean, int i, String s) {
                        mView.showError(errorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }
                });
        addSubscriber(disposable);
    }

    /**
     * Same flow as getContractInfo, except that the request also carries the token read from
     * UserInfoSaver.
     */
    public void getWaitContractInfo(String number) {
        Disposable disposable = RequestManager.getPayInstance()
                .create(HttpApi.class)
                .getWaitContractInfo(UserInfoSaver.getToken(), number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<ContractBean>() {
                    @Override
                    public boolean test(ContractBean contractBean) throws Exception {
                        return contractBean != null;
                    }
                })
                .subscribeWith(new CommonSubscriber<ContractBean>() {
                    @Override
                    public void onNext(ContractBean contractBean) {
                        mView.updateUI(contractBean);
                    }

                    @Override
                    public void errorData(ErrorBean errorBean, int i, String s) {
                        mView.showError(errorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }
                });
        addSubscriber(disposable);
    }

    /**
     * Receives the raw ResponseBody rather than a parsed bean, and passes the view the body's text
     * as a String.
     */
    public void getBillFrontInfo(String number) {
        Disposable disposable = RequestManager.getPayInstance()
                .create(HttpApi.class)
                .getBillFrontInfo(number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // OkHttp's string() reads the whole body into memory and consumes it,
                            // so the body can be read only once.
                            String responseString = responseBody.string();
                            // A null or empty text makes no updateUI call, so the view receives
                            // nothing for that response.
                            if (!TextUtils.isEmpty(responseString)) {
                                mView.updateUI(responseString);
                            }
                        } catch (IOException e) {
                            // A read failure is only printed, so the view gets neither updateUI
                            // nor any error callback for it.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void errorData(ErrorBean errorBean, int i, String s) {
                        mView.showError(errorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }
                });
        addSubscriber(disposable);
    }
}
