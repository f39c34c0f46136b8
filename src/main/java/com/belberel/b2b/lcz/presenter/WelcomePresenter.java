/*
 * Drives the welcome screen. getWelcomeImg loads the active promotion through HttpService and
 * passes it to the view held by BasePresenter. clickStatistic reports a click on a resource id
 * through RxJava. The click report is fire-and-forget: its subscriber ignores success, server
 * error and failure alike, and is registered through addSubscriber so the base presenter keeps
 * hold of it.
 */
package com.belberel.b2b.lcz.presenter;

import com.belberel.b2b.lcz.model.ActiveBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.ResultBean;
import com.belberel.b2b.lcz.rxjava.base.BasePresenter;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.GsonUtils;
import com.belberel.b2b.lcz.view.view_inter.WelcomeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WelcomePresenter extends BasePresenter<WelcomeView> {
    public void getWelcomeImg() {
        HttpService httpService = new HttpServiceImpl();
        httpService.get("homePage/active", new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                // A success code whose body parses to null is reported with the server message,
                // the same way a non-success code is.
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    ActiveBean activeBean = GsonUtils.get().toObject(bean.getBodyData(), ActiveBean.class);
                    if (activeBean != null) {
                        mView.updateUI(activeBean);
                    } else {
                        mView.showError(bean.getReturnMsg());
                    }
                } else {
                    mView.showError(bean.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    public void clickStatistic(int resId) {
        // subscribeWith returns the subscriber itself, and that is what addSubscriber receives;
        // the request runs on the IO scheduler and its result comes back on the main thread.
        addSubscriber(RequestManager.getOmsInstance().create(HttpApi.class)
            .welcomeStatic(resId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new CommonSubscriber<ResultBean>() {
                @Override
                public void onNext(ResultBean resultBean) {

                }

                @Override
                public void errorData(ErrorBean errorBean, int code, String message) {

                }

                @Override
                public void onFailure(Exception e) {

                }
            }));
    }
}
