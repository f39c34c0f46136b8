/*
 * Requests price quotes and supporting data for a quote screen and passes them to a
 * ZhinengQuoteView. Paper quotes, the employee name and bank types go through Retrofit HttpApi on
 * the Vue service instance, subscribing on the IO scheduler and observing on the Android main
 * thread, with each Disposable handed to addSubscriber. The electronic quote instead goes through
 * HttpServiceImpl with a callback, so it is not registered with addSubscriber, and its result is
 * routed by return code. Error bodies reach showError and connection failures reach errorConnect.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.BankTypeBean;
import com.belberel.b2b.lcz.model.EmployeeBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.QuoteElecBean;
import com.belberel.b2b.lcz.model.QuotePaperBean;
import com.belberel.b2b.lcz.rxjava.base.BasePresenter;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.rxjava.view.ZhinengQuoteView;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ZhinengQuotePresenter extends BasePresenter<ZhinengQuoteView> {

    @Inject
    public ZhinengQuotePresenter() {
    }

    public void smartQuotePaper(long amount, int acceptanceDays, String bankType, int customerType) {
        // All four quote inputs go straight to the API, and the result goes to updateUI unchanged.
        addSubscriber(RequestManager.getVueInstance().create(HttpApi.class).smartQuote(amount, acceptanceDays,
                bankType, customerType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<QuotePaperBean>() {
                    @Override
                    public void onNext(QuotePaperBean bean) {
                        mView.updateUI(bean);
                    }

                    @Override
                    public void errorData(ErrorBean ErrorBean, int errcode, String msg) {
                        mView.showError(ErrorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }
                }));
    }

    public void smartQuoteElec(BigDecimal amount, String endDay, String cnaps, String repentEndorsement,
                               String duplicateEndorsement) {
        // A new HttpServiceImpl is created on each call, and no handle to the request is kept
        // here.
        HttpService httpService = new HttpServiceImpl<>();
        Map<String, Object> postData = new HashMap<>();
        // amount is sent as BigDecimal's toString, so its scale is kept: 100.50 is sent as
        // "100.50", and a value with negative scale, such as 1E+3, is sent as "1E+3".
        postData.put("amount", amount + "");
        postData.put("endDay", endDay);
        postData.put("cnaps", cnaps);
        postData.put("repentEndorsement", repentEndorsement);
        postData.put("duplicateEndorsement", duplicateEndorsement);
        httpService.get("financeQuote/ebill", postData, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean entry) {
                // The code 990029 is checked before success and calls showNoCnaps instead of an
                // error, and any other non-success code shows the return message.
                if (entry.getReturnCode().equals("990029")) {
                    mView.showNoCnaps();
                } else if (entry.getReturnCode().equals(HttpCode.SUCCESS)) {
                    // A success body that fails to parse, or parses without data, is reported with
                    // a fixed error message, and updateUI is not called.
                    QuoteElecBean bean = JsonUtils.get().toObject(entry.getBodyData(), QuoteElecBean.class);
                    if (bean == null || bean.getData() == null) {
                        mView.showError("获取天数区间规则失败");
                        return;
                    }
                    mView.updateUI(bean);
                } else {
                    mView.showError(entry.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    public void getEmployeeName() {
        addSubscriber(RequestManager.getVueInstance().create(HttpApi.class).getEmployeeName(UserInfoSaver.getToken()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<EmployeeBean>() {
                    @Override
                    public void onNext(EmployeeBean bean) {
                        // A null employee result is ignored with no callback.
                        if (bean != null) {
                            mView.showEmployeeName(bean);
                        }
                    }

                    @Override
                    public void errorData(ErrorBean ErrorBean, int errcode, String msg) {
                        mView.showError(ErrorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }
                }));
    }

    public void getBankType() {
        // The bank type argument is the fixed string "1", and the view receives only the bean's
        // bank type list, not the bean itself.
        addSubscriber(RequestManager.getVueInstance().create(HttpApi.class).getBankType("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<BankTypeBean>() {

                    @Override
                    public void errorData(ErrorBean ErrorBean, int errcode, String msg) {
                        mView.showError(ErrorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(BankTypeBean o) {
                        mView.refreshType(o.getBankTypeList());
                    }
                }));
    }
}
