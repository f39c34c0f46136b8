/*
 * Collects the network calls behind several screens: bill and order details, invoices, quotes,
 * password change, notices, asset and cash-account totals, version check, a discount calculator
 * and a user refresh. Each call passes its parsed result to one UIShowView through updateUI. Three
 * transports are used: the shared HttpService field for envelope replies checked against
 * HttpCode.SUCCESS, a fresh HttpMicroServiceImpl per call for replies that arrive already split
 * into body and error data, and RxJava with HttpApi for the user refresh. The params field is
 * rewritten by setLoginPwd and the resultMap field by getDetail.
 */
package com.belberel.b2b.lcz.presenter;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.BankAccountBean;
import com.belberel.b2b.lcz.model.BillFinancialBean;
import com.belberel.b2b.lcz.model.CashAccountBean;
import com.belberel.b2b.lcz.model.CashUserAccountBean;
import com.belberel.b2b.lcz.model.ElecFinanceSearchBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.LoginUserBean;
import com.belberel.b2b.lcz.model.OrderDetailBean;
import com.belberel.b2b.lcz.model.ParticularsBean;
import com.belberel.b2b.lcz.model.QuoteBean;
import com.belberel.b2b.lcz.model.TiexianResultBean;
import com.belberel.b2b.lcz.model.UserAssetBean;
import com.belberel.b2b.lcz.model.VersionBean;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpMicroCallback;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpMicroServiceImpl;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.GsonUtils;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.utils.JsonUtils;
import com.belberel.b2b.lcz.view.view_inter.UIShowView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UIShowPresenter {
    /**
     * Request body reused by setLoginPwd, which clears it first; searchList builds its own local
     * map of the same name instead.
     */
    Map<String, String> params;
    /**
     * Parsed top-level entries of the latest getDetail reply.
     */
    Map<String, Object> resultMap;
    /**
     * One HttpService instance shared by every envelope-style call in this class.
     */
    HttpService mUIModel;
    UIShowView mView;


    public UIShowPresenter(UIShowView view) {
        mUIModel = new HttpServiceImpl();
        params = new HashMap<>();
        this.mView = view;
    }

    public void getBillList(String tradeOrderNo) {
        // The reply body is mapped straight to ParticularsBean, and a non-success code sends the
        // server message to the view.
        mUIModel.get("woOrder/particulars?id=" + tradeOrderNo, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    ParticularsBean particularsBean = JsonUtils.get().toObject(bean.getBodyData(), ParticularsBean.class);
                    mView.updateUI(particularsBean);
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

    public void openNotice(String userId, String token, String openNotify) {
        // openNotify is sent as the flag parameter; on success the whole envelope goes to the
        // view, not a parsed body.
        mUIModel.get("message/openNotice?userId=" + userId + "&token=" + token + "&flag=" + openNotify, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    mView.updateUI(bean);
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

    public void setLoginPwd(String userId, String token, String oldPwd, String newPwd, String confirmNewPwd) {
        // Clearing the shared map keeps entries from an earlier call out of this request body.
        params.clear();
        params.put("userId", userId);
        params.put("token", token);
        params.put("oldLoginPassed", oldPwd);
        params.put("newLoginPassed", newPwd);
        params.put("confirmNewLoginPassed", confirmNewPwd);
        mUIModel.post("index/user/updateLoginPasswd/v2", params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    mView.updateUI(bean);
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

    public void rongziDetail(String pid, String loanNo) {
        // The token is read from UserInfoSaver at call time, so a refreshed token is used on the
        // next call.
        mUIModel.get("raiseOrder/orderDetail?pid=" + pid + "&orderNo=" + loanNo + "&token=" + UserInfoSaver.getToken(), new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    // A body that Gson cannot parse as OrderDetailBean shows a fixed data-format
                    // message instead of letting the exception leave the callback.
                    try {
                        OrderDetailBean orderDetailBean = GsonUtils.get().toObject(bean.getBodyData(), OrderDetailBean.class);
                        mView.updateUI(orderDetailBean);
                    } catch (JsonSyntaxException e) {
                        mView.showError("数据格式有误");
                    }
                } else {
                    mView.showError(bean.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
            }
        });
    }

    public void getCashAccount() {
        HttpMicroServiceImpl service = new HttpMicroServiceImpl();
        // HttpMicroCallback splits the outcome into parsed body, server error bean and transport
        // failure, so resultData needs no return-code check.
        service.webget("userAccount/total?token=" + UserInfoSaver.getToken(), new HttpMicroCallback() {
            @Override
            public void resultData(String bodyData, int code) {
                CashUserAccountBean cashUserAccountBean = JsonUtils.get().toObject(bodyData, CashAccountBean.CashAccount.class);
                mView.updateUI(cashUserAccountBean);
            }

            @Override
            public void errorData(ErrorBean errorBean, String message, int code) {
                // An error that arrives without a bean produces no view call; the message and code
                // are not used.
                if (errorBean != null)
                    mView.showError(errorBean);
            }

            @Override
            public void failure(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    public void getOrderInvoice(String pid) {
        mUIModel.get("raiseOrder/orderInvoiceInfo?pid=" + pid + "&token=" + UserInfoSaver.getToken(), new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    OrderDetailBean orderDetailBean = GsonUtils.get().toObject(bean.getBodyData(), OrderDetailBean.class);
                    // Only the first invoice is shown; a null or empty invoice list leaves the
                    // view unchanged.
                    if (orderDetailBean.getInvoiceInfo() != null && orderDetailBean.getInvoiceInfo().size() > 0) {
                        mView.updateUI(orderDetailBean.getInvoiceInfo().get(0));
                    }
                } else {
                    mView.showError(bean.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
            }
        });
    }

    public void getInfo(Map<String, String> map) {
        mUIModel.post("quote/queryQuoteById", map, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    // Removing every [ and ] turns a one-element array such as [{"id":1}] into
                    // {"id":1}, which Gson can read as a single QuoteBean.
                    String listStr = JsonParseUtil.getMapForJson(bean.getBodyData()).get("quoteOrder").toString()
                            .replace("[", "")
                            .replace("]", "");
                    QuoteBean quoteBean = GsonUtils.get().toObject(listStr, QuoteBean.class);
                    mView.updateUI(quoteBean);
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

    public void getDetail(int id) {
        mUIModel.get("account/billdetail/" + UserInfoSaver.getUserId() + "/" + id + "?token=" + UserInfoSaver.getToken(), new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    // An empty body on a success reply produces no view call.
                    if (!TextUtils.isEmpty(bean.getBodyData())) {
                        resultMap = JsonParseUtil.getMapForJson(bean.getBodyData());
                        String billDetail = resultMap.get("billDetail").toString();
                        // substring drops the first and last characters, so a one-element list
                        // such as [{"a":1}] becomes {"a":1}. The value needs at least two
                        // characters, or substring throws.
                        BillFinancialBean.BillDetailInfo infosBean = GsonUtils.get().toObject(billDetail.substring(1, billDetail.length() - 1), BillFinancialBean.BillDetailInfo.class);
                        if (infosBean != null) {
                            mView.updateUI(infosBean);
                        }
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

    public void openBankAccount() {
        HttpMicroServiceImpl service = new HttpMicroServiceImpl();
        // The bank id 99 is fixed in the path, and null is passed in place of request parameters.
        service.licaipost("accountservice/bankaccount/userId/" + UserInfoSaver.getUserId() + "/bankId/99", null, new HttpMicroCallback() {
            @Override
            public void resultData(String bodyData, int code) {
                BankAccountBean bankAccountBean = JsonUtils.get().toObject(bodyData, BankAccountBean.class);
                mView.updateUI(bankAccountBean);
            }

            @Override
            public void errorData(ErrorBean errorBean, String message, int code) {
                if (errorBean != null)
                    mView.showError(errorBean);
            }

            @Override
            public void failure(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    public void getLicaiAsset(String userId) {
        HttpMicroServiceImpl service = new HttpMicroServiceImpl();
        service.licaiget("accountservice/assets?userId=" + userId, new HttpMicroCallback() {
            @Override
            public void resultData(String bodyData, int code) {
                UserAssetBean userAssetBean = JsonUtils.get().toObject(bodyData, UserAssetBean.class);
                mView.updateUI(userAssetBean);
            }

            @Override
            public void errorData(ErrorBean errorBean, String message, int code) {
                mView.showError(errorBean);
            }

            @Override
            public void failure(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    public void checkUpdate(String version) {
        mUIModel.get("about/androidVersionV2?appVersion=" + version, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    VersionBean versionBean = JsonUtils.get().toObject(bean.getBodyData(), VersionBean.class);
                    if (versionBean != null && versionBean.getVersion() != null) {
                        mView.updateUI(versionBean);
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

    public void tiexianCalculate(String billAmount, String discountDate, String endDate, String monthRate,
                                 String rate, String inTenCharge, String adjustDays) {
        // The seven calculator inputs are posted as the caller's strings, with no parsing or
        // validation here.
        Map<String, Object> map = new HashMap<>();
        map.put("billAmount", billAmount);           //票面额
        map.put("discountDate", discountDate);    //贴息日
        map.put("endDate", endDate);             //到期日
        map.put("monthRate", monthRate);       //月利率
        map.put("rate", rate);               //年化率
        map.put("inTenCharge", inTenCharge);
        map.put("adjustDays", adjustDays);      //调节天数
        HttpMicroServiceImpl httpMicroService = new HttpMicroServiceImpl();
        httpMicroService.micropost("export/discountCalculator/quote", null, map, new HttpMicroCallback() {
            @Override
            public void resultData(String bodyData, int code) {
                TiexianResultBean tiexianResultBean = JsonUtils.get().toObject(bodyData, TiexianResultBean.class);
                // A null parse result is not forwarded to the view.
                if (tiexianResultBean != null)
                    mView.updateUI(tiexianResultBean);
            }

            @Override
            public void errorData(ErrorBean errorBean, String message, int code) {
                // Without an error bean a generic data error is shown instead.
                mView.showError(errorBean != null ? errorBean.getMsg() : "数据错误");
            }

            @Override
            public void failure(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    public void searchList() {
        // This local map shadows the params field, so searchList leaves the shared request body
        // untouched.
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserInfoSaver.getUserId());
        params.put("token", UserInfoSaver.getToken());

        mUIModel.get("account/searchList", params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    ElecFinanceSearchBean elecFinanceSearchBean = JsonUtils.get().toObject(bean.getBodyData(), ElecFinanceSearchBean.class);
                    if (elecFinanceSearchBean != null)
                        mView.updateUI(elecFinanceSearchBean);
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

    public void updateUserInfo() {
        // Fetched on the IO scheduler and delivered on the main thread.
        RequestManager.getPayInstance().create(HttpApi.class).getUserInfo(UserInfoSaver.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CommonSubscriber<LoginUserBean>() {
                @Override
                public void onNext(LoginUserBean loginUserBean) {
                    // The fresh profile is stored before the view sees it, so UserInfoSaver reads
                    // made during updateUI already return the new values.
                    UserInfoSaver.saveUserInfo(loginUserBean);
                    if (mView != null) {
                        mView.updateUI(loginUserBean);
                    }
                }

                @Override
                public void errorData(ErrorBean errorBean, int code, String message) {
                    // When no view is attached, the error is dropped.
                    if (mView != null)
                        mView.showError(errorBean.getMsg());
                }

                @Override
                public void onFailure(Exception e) {
                    mView.errorConnect(e);
                }
            });
    }
}
