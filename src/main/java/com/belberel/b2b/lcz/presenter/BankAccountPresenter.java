/*
 * Loads, sets the default for, and deletes the user's bound bank accounts, and reports each
 * outcome to a BankAccountView. Listing takes two steps. First an Rx request fetches the user info
 * on the IO scheduler and is observed on the Android main thread. That result is saved through
 * UserInfoSaver, and only then is the bank list fetched through HttpService. The default and
 * delete calls go straight to HttpService and, on success, hand the caller's list position back to
 * the view. In every request an exception reaches errorConnect and a non-success response reaches
 * showError.
 */
package com.belberel.b2b.lcz.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.BankBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.LoginUserBean;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.view.view_inter.BankAccountView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankAccountPresenter {

    BankAccountView mView;

    HttpService mService;

    /**
     * Holds the map parsed from the most recent successful bank list body. Each response replaces
     * it rather than merging into it.
     */
    Map<String, Object> resultMap;

    public BankAccountPresenter(BankAccountView mView) {
        this.mView = mView;
        mService = new HttpServiceImpl();
        resultMap = new HashMap<>();
    }

    /**
     * The bank list request is issued only inside onNext, so it never starts unless the user info
     * request succeeded.
     */
    public void querybank() {
        RequestManager.getPayInstance().create(HttpApi.class)
                .getUserInfo(UserInfoSaver.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<LoginUserBean>() {
                    @Override
                    public void errorData(ErrorBean errorBean, int requestCode, String msg) {
                        mView.showError(errorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(LoginUserBean loginUserBean) {
                        // The user info is saved before the list URL is built, because that URL
                        // reads its user id and token back from UserInfoSaver.
                        UserInfoSaver.saveUserInfo(loginUserBean);
                        mService.get("bank/banklist?" + "userId=" + UserInfoSaver.getUserId()
                                + "&token=" + UserInfoSaver.getToken(), new HttpResultCallback() {

                            @Override
                            public void resultData(HttpResultBean httpResultBean) {
                                Gson gson = new Gson();
                                if (HttpCode.SUCCESS.equals(httpResultBean.getReturnCode())) {
                                    resultMap = JsonParseUtil.getMapForJson(httpResultBean.getBodyData());
                                    // This is a substring test on the raw body, so any occurrence
                                    // of "banks" passes it. A success body without that text is
                                    // reported through showError with the return message.
                                    if (httpResultBean.getBodyData().contains("banks")) {
                                        List<BankBean> bean = gson.fromJson(resultMap.get("banks").toString(), new TypeToken<List<BankBean>>() {
                                        }.getType());
                                        // A null or empty list shows the empty state instead of
                                        // refreshing with nothing. For example, "banks": [] parses
                                        // to size 0 and calls showEmpty.
                                        if (bean == null || bean.size() <= 0)
                                            mView.showEmpty();
                                        else
                                            mView.refresh(bean);
                                    } else
                                        mView.showError(httpResultBean.getReturnMsg());
                                } else
                                    mView.showError(httpResultBean.getReturnMsg());
                            }

                            @Override
                            public void errorData(Exception e) {
                                mView.errorConnect(e);
                            }
                        });
                    }
                });
    }

    /**
     * position is never sent to the server. It is only handed back to editSuccess so the view
     * knows which row changed.
     */
    public void setDefaultBankAccount(String bindBankId, final int position) {
        mService.get("bank/upbank?" + "userId=" + UserInfoSaver.getUserId() + "&token=" + UserInfoSaver.getToken() + "&bindBankId=" + bindBankId, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean httpResultBean) {
                if (HttpCode.SUCCESS.equals(httpResultBean.getReturnCode()))
                    mView.editSuccess(position);
                else mView.showError(httpResultBean.getReturnMsg());
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    /**
     * Same request shape as setDefaultBankAccount, but against the delete path. On success the
     * position goes to deleteSuccess.
     */
    public void deleteAccount(String bindBankId, final int position) {
        mService.get("bank/delbank?" + "userId=" + UserInfoSaver.getUserId() + "&token=" + UserInfoSaver.getToken() + "&bindBankId=" + bindBankId, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean httpResultBean) {
                if (HttpCode.SUCCESS.equals(httpResultBean.getReturnCode()))
                    mView.deleteSuccess(position);
                else mView.showError(httpResultBean.getReturnMsg());
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }
}
