/*
 * Loads the spring activity list page by page, loads the buy-now data and sends a tracking call,
 * all through the RxJava HttpApi from RequestManager.getPayInstance. Each request carries the
 * stored user token, runs on the io scheduler and is observed on the main thread. CommonSubscriber
 * routes results to onNext, failures to onFailure and server errors to errorData. The view is
 * passed to UIShowPresenter and also kept here under its own type, so its activity-specific
 * methods can be called.
 */
package com.belberel.b2b.lcz.presenter;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.ResultBean;
import com.belberel.b2b.lcz.model.SpringActivityBean;
import com.belberel.b2b.lcz.model.SpringActivityBuyInfo;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.view.view_inter.SpringActivityView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SpringActivityPresenter extends UIShowPresenter {

    SpringActivityView mView;

    public SpringActivityPresenter(SpringActivityView mView) {
        super(mView);
        this.mView = mView;
    }

    //获取春季活动数据
    public void getSpringActivityList(final int page) {
        // The page number and the fixed page size of 10 are sent as strings.
        RequestManager.getPayInstance()
                .create(HttpApi.class)
                .getSpringActivityList(UserInfoSaver.getToken(), page + "", 10 + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<SpringActivityBean>() {
                    @Override
                    public void onNext(SpringActivityBean springActivityBean) {
                        if (mView != null) {
                            List<SpringActivityBean.ContentBean> list = springActivityBean.getContent();
                            // Pages above 1 append through load even when the list is empty; only
                            // page 1 or lower can reach showEmpty. For example, page 1 with 0
                            // items calls showEmpty, while page 3 with 0 items calls load with an
                            // empty list.
                            if (page > 1) {
                                // A null content list ends the callback with no view call on
                                // either branch.
                                if (list == null) {
                                    return;
                                }
                                mView.load(list);
                            } else {
                                if (list == null) {
                                    return;
                                }
                                if (list.size() > 0) {
                                    mView.refresh(list);
                                } else {
                                    mView.showEmpty();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void errorData(ErrorBean errorBean, int errorType, String message) {
                        mView.showError(errorBean.getMsg());
                    }
                });
    }

    //获取马上购买数据
    public void getSpringActivityInfo() {
        RequestManager.getPayInstance()
                .create(HttpApi.class)
                .getSpringActivityInfo(UserInfoSaver.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<SpringActivityBuyInfo>() {
                    @Override
                    public void onNext(SpringActivityBuyInfo springActivityBuyInfo) {
                        if (mView != null) {
                            // The buy-now data goes to springKickbackInfos as received, with no
                            // checks on its fields.
                            mView.springKickbackInfos(springActivityBuyInfo);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void errorData(ErrorBean errorBean, int errorType, String message) {
                        if (mView != null) {
                            mView.showError(errorBean.getMsg());
                        }
                    }
                });
    }

    //春季活动埋点接口
    public void buryingPoint() {
        RequestManager.getPayInstance()
                .create(HttpApi.class)
                .buryingPoint(UserInfoSaver.getToken(), "APP", "kickback")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<ResultBean>() {
                    // Every callback is empty, so the call's result and any failure are ignored
                    // and the view is never told.
                    @Override
                    public void onNext(ResultBean resultBean) {

                    }

                    @Override
                    public void onFailure(Exception e) {

                    }

                    @Override
                    public void errorData(ErrorBean errorBean, int errorType, String message) {

                    }
                });
    }
}
