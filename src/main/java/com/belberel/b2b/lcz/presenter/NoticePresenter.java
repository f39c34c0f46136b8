/*
 * Fetches a paged notice list and the detail of one notice through an HttpApi created from
 * RequestManager's OMS instance. RxJava runs each request on the io scheduler and delivers the
 * results on the Android main thread. Each subscription is handed to addSubscriber from
 * BasePresenter, and results reach the mView field that BasePresenter provides. Content goes to
 * refresh, load or updateUI, errors reported through CommonSubscriber's errorData go to showError,
 * and exceptions go to errorConnect.
 */
package com.belberel.b2b.lcz.presenter;

import android.text.TextUtils;

import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.NoticeBean;
import com.belberel.b2b.lcz.rxjava.base.BasePresenter;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.view.view_inter.NoticeView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

public class NoticePresenter extends BasePresenter<NoticeView> {

    public void getNotice(int pageNo, final int requestCode) {
        // The page size is fixed at 10 items, and the same string first argument is passed on
        // every request; only pageNo varies.
        Flowable<NoticeBean> getNotice = RequestManager.getOmsInstance().create(HttpApi.class).getNotice("YCK", pageNo, 10);
        // subscribeOn moves the network call off the main thread and observeOn brings the
        // callbacks back to it, so the view methods below run on the UI thread.
        addSubscriber(getNotice.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<NoticeBean>() {
                    @Override
                    public void onNext(NoticeBean result) {
                        // 200: refresh, 201: load more
                        switch (requestCode) {
                            case Constant.REFRESH:
                                mView.refresh(result.getContent());
                                break;
                            case Constant.MORE:
                                mView.load(result.getContent());
                                break;
                        }
                    }

                    @Override
                    public void errorData(ErrorBean error, int dataCode, String failMsg) {
                        mView.showError(error.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }
                }));
    }

    public void getNoticeDetail(int id) {
        // The detail endpoint is typed as a raw ResponseBody, so its text is read here instead of
        // being mapped to a bean.
        Flowable<ResponseBody> getNoticeDetail = RequestManager.getOmsInstance().create(HttpApi.class).getNoticeDetail(id);
        addSubscriber(getNoticeDetail.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody result) {
                        try {
                            // OkHttp's string() reads the whole body into memory and consumes it,
                            // so it can be read only once. Here it runs inside onNext, which
                            // observeOn places on the main thread.
                            String detail = result.string();
                            // An empty detail leaves the view unchanged, and a read failure is
                            // only printed, with no view callback.
                            if (!TextUtils.isEmpty(detail)) {
                                mView.updateUI(detail);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void errorData(ErrorBean error, int dataCode, String failMsg) {
                        mView.showError(error.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }
                }));
    }
}
