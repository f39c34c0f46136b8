/*
 * Loads an order's details by elecOrderId, cancels the order, and deletes or uploads vouchers for
 * it, reporting each result to an ElecOrderInfoView. Every request uses the getPayInstance client,
 * runs on the io scheduler and is observed on the main thread. In every subscriber, errorData goes
 * to showError and onFailure goes to errorConnect. Calls that send a token read
 * UserInfoSaver.getToken() at the moment their request is built. Uploading a voucher is a two-step
 * chain: the image file is sent first, and only a successful upload starts the call that attaches
 * the returned path to the order.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.ElecOrderInfoBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.ResultBean;
import com.belberel.b2b.lcz.model.UploadResultBean;
import com.belberel.b2b.lcz.rxjava.base.BasePresenter;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.rxjava.view.ElecOrderInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ElecOrderInfoPresenter extends BasePresenter<ElecOrderInfoView> {

    @Inject
    public ElecOrderInfoPresenter() {}

    /**
     * Null beans are filtered out, so updateInfo is only ever called with a non-null
     * ElecOrderInfoBean.
     */
    public void getElecOrderInfo(String elecOrderId) {
        Disposable disposable = RequestManager.getPayInstance()
                .create(HttpApi.class)
                .getElcOrderInfo(UserInfoSaver.getToken(), elecOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<ElecOrderInfoBean>() {
                    @Override
                    public boolean test(ElecOrderInfoBean elecOrderInfoBean) throws Exception {
                        return elecOrderInfoBean != null;
                    }
                })
                .subscribeWith(new CommonSubscriber<ElecOrderInfoBean>() {
                    @Override
                    public void errorData(ErrorBean errorBean, int i, String s) {
                        mView.showError(errorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(ElecOrderInfoBean elecOrderInfoBean) {
                        mView.updateInfo(elecOrderInfoBean);
                    }
                });
        addSubscriber(disposable);
    }

    /**
     * The returned ResultBean is not inspected: any emission counts as success and triggers
     * cancelSuccess, which takes no arguments.
     */
    public void cancelOrder(String elecOrderId) {
        Disposable disposable = RequestManager.getPayInstance()
                .create(HttpApi.class)
                .cancelOrder(UserInfoSaver.getToken(), elecOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<ResultBean>() {
                    @Override
                    public void errorData(ErrorBean errorBean, int i, String s) {
                        mView.showError(errorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(ResultBean bean) {
                        mView.cancelSuccess();
                    }
                });
        addSubscriber(disposable);
    }

    /**
     * position is not sent to the server; the callback captures it and passes it back to
     * deleteSuccess, which tells the view which item the finished request was for.
     */
    public void deleteVoucher(String orderId, String voucherId, int position) {
        Disposable disposable = RequestManager.getPayInstance()
                .create(HttpApi.class)
                .deleteVoucher(UserInfoSaver.getToken(), orderId, voucherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<ResultBean>() {
                    @Override
                    public void errorData(ErrorBean errorBean, int i, String s) {
                        mView.showError(errorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(ResultBean bean) {
                        mView.deleteSuccess(position);
                    }
                });
        addSubscriber(disposable);
    }

    /**
     * OkHttp's file-backed RequestBody reads the file's bytes when the body is written during the
     * request, not when it is created here.
     */
    public void uploadVoucher(File file, String orderId) {
        // The HttpApi is kept in a final local variable so that the upload callback can reuse it
        // for the follow-up addVoucher call.
        final HttpApi httpApi = RequestManager.getPayInstance().create(HttpApi.class);
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        // The key embeds quotes; for a file named a.jpg it reads multipartFile";filename="a.jpg,
        // so when it is placed inside a quoted part name the part is named multipartFile and also
        // carries filename a.jpg.
        params.put("multipartFile\";filename=\"" + file.getName(), body);
        Disposable disposable = httpApi
                .uploadVoucher(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<UploadResultBean>() {
                    @Override
                    public boolean test(UploadResultBean bean) throws Exception {
                        return bean != null;
                    }
                })
                .subscribeWith(new CommonSubscriber<UploadResultBean>() {
                    @Override
                    public void errorData(ErrorBean errorBean, int i, String s) {
                        mView.showError(errorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(final UploadResultBean uploadResultBean) {
                        // The returnUrl from the upload response is the path that addVoucher
                        // records for this orderId.
                        String path = uploadResultBean.getReturnUrl();
                        // This request is subscribed inside onNext, so it starts only after the
                        // upload has emitted a result; a failed upload never reaches addVoucher,
                        // and this call's own errors go to the same view callbacks.
                        httpApi.addVoucher(UserInfoSaver.getToken(), orderId, path)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CommonSubscriber<ResultBean>() {
                                    @Override
                                    public void errorData(ErrorBean errorBean, int i, String s) {
                                        mView.showError(errorBean.getMsg());
                                    }

                                    @Override
                                    public void onFailure(Exception e) {
                                        mView.errorConnect(e);
                                    }

                                    @Override
                                    public void onNext(ResultBean resultBean) {
                                        // Copies ftpUrl into downloadUrl on the upload bean before
                                        // reporting; the ResultBean returned by addVoucher is not
                                        // used.
                                        uploadResultBean.setDownloadUrl(uploadResultBean.getFtpUrl());
                                        mView.uploadSuccess(uploadResultBean);
                                    }
                                });
                    }
                });
        addSubscriber(disposable);
    }
}
