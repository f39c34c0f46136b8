/*
 * Feeds the home page: version check, unread message count, banner, a three-item bill list,
 * account balance, opening the fund pool account, sign-in and quick trade password setup. Each of
 * these reports to IndexPageView. Most calls go through HttpServiceImpl with userId and token
 * concatenated into the URL. showTicket instead uses an RxJava request from RequestManager whose
 * results are delivered on the main thread. No method keeps state between calls.
 */
package com.belberel.b2b.lcz.presenter;

import android.text.TextUtils;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.AccountInfoBean;
import com.belberel.b2b.lcz.model.BannerBean;
import com.belberel.b2b.lcz.model.BillInfoBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.VersionBean;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.GsonUtils;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.utils.JsonUtils;
import com.belberel.b2b.lcz.view.view_inter.IndexPageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class IndexPagePresenter {

    IndexPageView mView;

    HttpService mService;

    public IndexPagePresenter(IndexPageView iIndexPageView) {
        mView = iIndexPageView;
        mService = new HttpServiceImpl();
    }

    /**
     * 版本更新
     */
    public void checkUpdate(String version) {
        mService.get("about/androidVersionV2?" + "appVersion=" + version, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean callBack) {
                // A success with a null bean or a null version shows nothing; only a non-success
                // code reaches showError.
                if (HttpCode.SUCCESS.equals(callBack.getReturnCode())) {
                    VersionBean versionBean = JsonUtils.get().toObject(callBack.getBodyData(), VersionBean.class);
                    if (versionBean != null && versionBean.getVersion() != null) {
                        mView.updateVersion(versionBean);
                    }
                } else {
                    mView.showError(callBack.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    /**
     * 获取消息条数
     *
     * @param userId
     * @param token
     */
    public void checkMessage(String userId, String token) {
        mService.get("message/num?" + "userId=" + userId + "&token=" + token, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean callBack) {
                if (!TextUtils.isEmpty(callBack.getBodyData())) {
                    // This substring test only checks that "num" appears somewhere in the body
                    // before the map is parsed.
                    if (callBack.getBodyData().contains("num")) {
                        Map<String, Object> map = JsonParseUtil.getMapForJson(callBack.getBodyData());
                        String msgNum = map.get("num").toString();
                        // The value's text must be a plain integer, such as "5" from {"num":5}. A
                        // missing key throws at the toString above, and text such as "5.0" throws
                        // NumberFormatException here.
                        int position = Integer.parseInt(msgNum);
                        mView.updateMessage(position);
                    }
                } else {
                    mView.showError(callBack.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    /**
     * 广告
     */
    public void getBannerUrl() {
        mService.get("homePage/omsbanner", new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean callBack) {
                if (HttpCode.SUCCESS.equals(callBack.getReturnCode())) {
                    BannerBean bannerBean = GsonUtils.get().toObject(callBack.getBodyData(), BannerBean.class);
                    if (bannerBean != null) {
                        // A parsed banner with a null or empty image list shows the empty banner
                        // state; a null bean shows nothing.
                        if (bannerBean.getImage() != null && bannerBean.getImage().size() > 0) {
                            mView.updateCarousel(bannerBean);
                        } else {
                            mView.bannerEmpty();
                        }
                    }
                } else {
                    // A failed return code also falls back to the empty banner rather than showing
                    // an error message.
                    mView.bannerEmpty();
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    /**
     * 获取3条票据
     */
    public void showTicket() {
        Map<String, String> map = new HashMap<>();
        // Requests page 1, with three entries per page, of bill type "2".
        map.put("billType", "2");
        map.put("page", "1");
        map.put("perPage", "3");
        // The request runs on the io scheduler and its results are delivered on the Android main
        // thread, so the view callbacks below run there.
        RequestManager.getPayInstance().create(HttpApi.class).getBillList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<BillInfoBean>() {
                    @Override
                    public void onNext(BillInfoBean billInfoBean) {
                        if (billInfoBean != null && billInfoBean.getContent() != null) {
                            mView.showTicket(billInfoBean.getContent());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void errorData(ErrorBean bean, int code, String msg) {
                        // Server-side errors hand the whole ErrorBean to the view; code and msg
                        // are not used here.
                        mView.showError(bean);
                    }
                });
    }

    /**
     * 账户信息
     */
    public void getAccountInfo(String userId, String token) {
        mService.get("account/ownercash?userId=" + userId + "&token=" + token, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean callBack) {
                if (HttpCode.SUCCESS.equals(callBack.getReturnCode())) {
                    AccountInfoBean accountInfoBean = GsonUtils.get().toObject(callBack.getBodyData(), AccountInfoBean.class);
                    // Only a bean with a non-null ownerCash is shown; a success without it updates
                    // nothing.
                    if (accountInfoBean != null && accountInfoBean.getOwnerCash() != null) {
                        mView.updateAccount(accountInfoBean);
                    }
                } else {
                    mView.showError(callBack.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    //开通资金池
    public void openZXAcc(String userId, String token) {
        mService.get("account/open?" + "userId=" + userId + "&token=" + token, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean callBack) {
                if (HttpCode.SUCCESS.equals(callBack.getReturnCode())) {
                    // Both outcomes reach the view through showError, with fixed texts meaning
                    // "opened successfully" and "opening failed".
                    mView.showError("开通成功");
                } else {
                    mView.showError("开通失败");
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    public void getSign(String userId, String token) {
        mService.get("integral/sign?token=" + token + "&userId=" + userId, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean callBack) {
                // Both a non-empty body and the success code are required; otherwise nothing is
                // shown, not even an error.
                if (!TextUtils.isEmpty(callBack.getBodyData()) && callBack.getReturnCode().equals(HttpCode.SUCCESS)) {
                    Map<String, Object> signMap = JsonParseUtil.getMapForJson(callBack.getBodyData());
                    try {
                        // A missing signPoints key, or a null map, throws NullPointerException
                        // here, and the catch turns it into a "please retry later" message.
                        String signPoints = signMap.get("signPoints").toString();
                        mView.signSuccess(signPoints);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        mView.showError("操作失败，请稍后重试");
                    }
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });

    }

    /**
     * 快捷设置交易密码
     */
    public void setTransPwd(String tradePassword, String rePwd){
        // Uses a local map rather than a shared field. It sends only the token plus both password
        // entries as given, with no local comparison of the two.
        Map<String,String> params=new HashMap<>();
        params.put("token",UserInfoSaver.getToken());
        params.put("payPwd",tradePassword);
        params.put("rePayPwd",rePwd);
        mService.post("updatePayPwd", params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean callBack) {
                if(HttpCode.SUCCESS.equals(callBack.getReturnCode())){
                    mView.setTransPwdSuccess();
                }else{
                    mView.showError(callBack.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

}
