/*
 * Drives an order payment screen, and every method starts one request on the pay service through
 * Retrofit HttpApi. Each request subscribes on the IO scheduler, observes on the Android main
 * thread and hands its Disposable to addSubscriber. Results go to the BalanceOrderPayView through
 * typed callbacks, error bodies mostly go to showError, and connection failures go to
 * errorConnect. getElecPayInfo loads the order and then chains queryAccountInfo with the order's
 * bank type to load the receiving account. payOrder has an overload that also sends a voucher URL,
 * and uploadVoucher posts an image file as a separate request.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.ElecOrderResultBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.PayResultBean;
import com.belberel.b2b.lcz.model.ReceiveBankInfo;
import com.belberel.b2b.lcz.model.RechargeAccountInfo;
import com.belberel.b2b.lcz.model.RefreshAmountBean;
import com.belberel.b2b.lcz.model.ResultBean;
import com.belberel.b2b.lcz.model.UploadResultBean;
import com.belberel.b2b.lcz.rxjava.base.BasePresenter;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.rxjava.view.BalanceOrderPayView;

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

/**
 * The view is parameterised by the six result types this presenter delivers: order, receiving bank
 * info, upload result, pay result, refreshed amount and recharge account info.
 */
public class OrderPayPresenter extends BasePresenter<BalanceOrderPayView<ElecOrderResultBean, ReceiveBankInfo, UploadResultBean, PayResultBean, RefreshAmountBean, RechargeAccountInfo>> {
    /**
     * Pay type passed to queryAccountInfo when getElecPayInfo chains the receiving-account lookup;
     * direct callers of queryAccountInfo supply their own value.
     */
    private static final String PAYTYPE = "OFFLINE";

    @Inject
    public OrderPayPresenter() {
    }

    /**
     * 获取订单信息
     */
    public void getElecPayInfo(int orderID) {
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class).getElecPayInfo(UserInfoSaver.getToken(), orderID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<ElecOrderResultBean>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull ElecOrderResultBean elecOrderResultBean) throws Exception {
                        return elecOrderResultBean != null;
                    }
                })
                .subscribeWith(new CommonSubscriber<ElecOrderResultBean>() {
                    // If the order request fails, queryAccountInfo never runs, so the receiving
                    // account is not loaded either.
                    @Override
                    public void errorData(ErrorBean ErrorBean, int errcode, String msg) {
                            mView.showError(ErrorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(ElecOrderResultBean o) {
                        // The status is shown before the second request starts, so the order still
                        // appears if the account lookup later fails; the lookup's result arrives
                        // separately through updateAccountInfo.
                        mView.updateStatus(o);
                        queryAccountInfo(o.geteBankType(), PAYTYPE);
                    }
                }));
    }

    /**
     * 刷新页面时获取最新可用余额
     */
    public void refreshAmount() {
        // Sends only the token, and the refreshed balance goes to refreshBalance unchanged.
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class).refreshAmount(UserInfoSaver.getToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<RefreshAmountBean>() {
                    @Override
                    public void errorData(ErrorBean ErrorBean, int errcode, String msg) {
                        mView.showError(ErrorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(RefreshAmountBean refreshAmountBean) {
                        mView.refreshBalance(refreshAmountBean);
                    }
                }));
    }

    public void getRechargeAccountInfo(){
        // Loads the recharge account for the saved token and forwards it unchanged to the view's
        // getRechargeAccountInfo.
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class)
                .getRechargeAccountInfo(UserInfoSaver.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<RechargeAccountInfo>() {
                    @Override
                    public void errorData(ErrorBean ErrorBean, int errcode, String msg) {
                        mView.showError(ErrorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(RechargeAccountInfo rechargeAccountInfo) {
                        mView.getRechargeAccountInfo(rechargeAccountInfo);
                    }
                }));
    }

    /**
     * 传递过来的订单进行检验
     * @param orderNo
     */
    public void orderValid(final String orderNo){
        // Both outcomes go through the single view method orderValid: success as code 0 with an
        // empty message, and failure as the ErrorBean's code and message, so the view has to treat
        // 0 as valid.
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class)
                .orderValid(UserInfoSaver.getToken(), orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<ResultBean>() {
                    @Override
                    public void errorData(ErrorBean ErrorBean, int errcode, String msg) {
                       mView.orderValid(ErrorBean.getCode(), ErrorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        mView.orderValid(0, "");
                    }
                }));

    }

    /**
     * 完成支付接口
     */
    public void finishQuery(String orderNo){
        // Success goes to paySuccess, the same callback payOrder uses, while an error body goes to
        // orderValid with the fixed code -1 and the server message instead of to showError.
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class).finishQuery(UserInfoSaver.getToken(), orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<PayResultBean>() {
                    @Override
                    public void errorData(ErrorBean ErrorBean, int errcode, String msg) {

                        mView.orderValid(-1, ErrorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                       mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(PayResultBean resultBean) {
                        // finishQuery and both payOrder overloads all end in paySuccess, so the
                        // callback alone does not tell the view which call produced it.
                        mView.paySuccess(resultBean);
                    }
                }));
    }
    /**
     * 付款
     */
    public void payOrder(String orderId, int bankId, String userId, String eBankNo, String eBankType) {
        // Sends the caller's userId and also the logged-in user id from UserInfoSaver as separate
        // arguments, together with the saved token.
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class)
                .payOrder(UserInfoSaver.getToken(), orderId, bankId, userId, UserInfoSaver.getUserId(), eBankNo, eBankType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<PayResultBean>() {
                    @Override
                    public void errorData(ErrorBean ErrorBean, int errcode, String msg) {

                        // An ErrorBean code of 0 is shown as a plain error, and any other code
                        // goes to payError with that code; for example, code 5 calls payError(5,
                        // msg).
                        if (ErrorBean.getCode() == 0) {
                            mView.showError(ErrorBean.getMsg());
                        } else {
                            mView.payError(ErrorBean.getCode(), ErrorBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(PayResultBean payResultBean) {
                        mView.paySuccess(payResultBean);
                    }
                }));
    }

    /**
     * 付款（附带凭证）
     */
    public void payOrder(String orderId, int bankId, String userId, String eBankNo, String eBankType, String voucherUrl) {
        // Same request and callbacks as the five-argument payOrder, with voucherUrl appended as
        // the last API argument.
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class)
                .payOrder(UserInfoSaver.getToken(), orderId, bankId, userId, UserInfoSaver.getUserId(), eBankNo, eBankType, voucherUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<PayResultBean>() {
                    @Override
                    public void errorData(ErrorBean ErrorBean, int errcode, String msg) {
                        if (ErrorBean.getCode() == 0) {
                            mView.showError(ErrorBean.getMsg());
                        } else {
                            mView.payError(ErrorBean.getCode(), ErrorBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(PayResultBean payResultBean) {
                        mView.paySuccess(payResultBean);
                    }
                }));
    }


    /**
     * 上传凭证
     */
    public void uploadVoucher(File file) {
        // The service is fetched into a local variable because the file must first be wrapped in a
        // multipart body map before the call.
        HttpApi httpApi = RequestManager.getPayInstance().create(HttpApi.class);
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        // The key closes the quoted part name and adds a filename attribute: for photo.jpg the key
        // is multipartFile";filename="photo.jpg, which, written inside a quoted name in the part
        // header, reads name="multipartFile";filename="photo.jpg".
        params.put("multipartFile\";filename=\"" + file.getName(), body);

        // The chain is kept in a local Disposable and registered afterwards, with the same effect
        // as the inline addSubscriber calls elsewhere.
        Disposable disposable = httpApi.uploadVoucher(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<UploadResultBean>() {
                    @Override
                    public void errorData(ErrorBean ErrorBean, int errcode, String msg) {
                        mView.showError(ErrorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(UploadResultBean o) {
                        mView.uploadSuccess(o);
                    }
                });

        addSubscriber(disposable);
    }

    /**
     * This subscription is passed to addSubscriber, so it is disposed with the presenter.
     * It sends no token.
     */
    public void queryAccountInfo(String BankType, String PayType) {
        // Null results are filtered out before onNext passes the account to updateAccountInfo.
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class).getReceiveBankInfo(BankType, PayType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<ReceiveBankInfo>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull ReceiveBankInfo receiveBankInfo) throws Exception {
                        return receiveBankInfo != null;
                    }
                })
                .subscribeWith(new CommonSubscriber<ReceiveBankInfo>() {
                    @Override
                    public void errorData(ErrorBean ErrorBean, int errcode, String msg) {
                        mView.showError(ErrorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(ReceiveBankInfo o) {
                        mView.updateAccountInfo(o);
                    }
                }));
    }

    /**
     * 查询服务器时间
     */
    public void selectNewDate() {
        // Asks for the server time and sends neither token nor parameters.
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class).selectNewDate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<JsonObject>() {
                    @Override
                    public void errorData(ErrorBean ErrorBean, int errcode, String msg) {
                        // Only code 0 is shown; an error body with any other code is dropped, and
                        // the view gets no callback at all.
                        if (ErrorBean.getCode() == 0) {
                            mView.showError(ErrorBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // DateTime may be absent or JSON null, and in either case serviceTime
                        // stays null and getServiceTime is not called; for {"DateTime": 123} the
                        // view receives 123L.
                        JsonElement dateTime = jsonObject.get("DateTime");
                        Long serviceTime = dateTime == null || dateTime.isJsonNull() ? null : dateTime.getAsLong();
                        if (serviceTime != null) {
                            mView.getServiceTime(serviceTime);
                        }
                    }
                }));
    }


    public void updateBank(int eOrderID, int eBankID) {
        // Sends the token, order id and bank id to updateBank.
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class).updateBank(UserInfoSaver.getToken(),
                eOrderID, eBankID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<ResultBean>() {
                    @Override
                    public void onNext(ResultBean resultBean) {
                        // On success the server message is still shown through showError, so the
                        // view displays the outcome text either way.
                        mView.showError(resultBean.getMsg());
                    }

                    @Override
                    public void errorData(ErrorBean ErrorBean, int errcode, String msg) {
                        // As in selectNewDate, only error bodies with code 0 reach the view, and
                        // others are dropped.
                        if (ErrorBean.getCode() == 0) {
                            mView.showError(ErrorBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }
                }));
    }
}
