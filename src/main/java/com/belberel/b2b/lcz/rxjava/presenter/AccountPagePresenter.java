/*
 * Presenter for an account page: each public method builds a request, sends it through the one
 * HttpService created in the constructor, and routes the reply to the attached AccountPageView.
 * Most calls put the user id and token into a GET query string, while setTransPwd posts form
 * parameters with a token read from UserInfoSaver. Every reply callback compares the return code
 * with HttpCode.SUCCESS, hands parsed data or the server's message to the view, and sends
 * transport exceptions to errorConnect. Only getAccountInfo's resultData checks mView for null;
 * the other callbacks call it directly, so a view must stay attached until replies arrive.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import android.text.TextUtils;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.AccountInfoBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.OrderCountBean;
import com.belberel.b2b.lcz.model.UserInfoBean;
import com.belberel.b2b.lcz.rxjava.base.BasePresenter;
import com.belberel.b2b.lcz.rxjava.view.AccountPageView;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.GsonUtils;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AccountPagePresenter extends BasePresenter<AccountPageView> {

    /**
     * Set once in the constructor and shared by every request this presenter sends.
     */
    HttpService mService;

    @Inject
    public AccountPagePresenter() {
        mService = new HttpServiceImpl();
    }

    public void getAccountInfo(String userId, String token) {
        // The arguments are appended to the query string as given; for example, userId 12 and
        // token abc give account/ownercash?userId=12&token=abc.
        String url = "account/ownercash?userId=" + userId + "&token=" + token;
        mService.get(url, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean resultBean) {
                if (HttpCode.SUCCESS.equals(resultBean.getReturnCode())) {
                    AccountInfoBean accountInfoBean = GsonUtils.get().toObject(resultBean.getBodyData(), AccountInfoBean.class);
                    // The view is updated only when parsing yields a bean whose ownerCash is set,
                    // so a success reply without that value changes nothing on screen.
                    if (accountInfoBean != null && accountInfoBean.getOwnerCash() != null) {
                        if (mView != null) {
                            mView.updateAccount(accountInfoBean);
                        }
                    }
                }else{
                    // Any non-success return code shows the server's returnMsg.
                    if (mView != null) {
                        mView.showError(resultBean.getReturnMsg());
                    }
                }
            }

            @Override
            public void errorData(Exception e) {
                // Connection and transport failures arrive here instead of in resultData.
                mView.errorConnect(e);
            }
        });
    }

    public void getUserInfo(String userId, String token) {
        // Only the info message from the reply is used. On success with a non-empty body it is
        // shown in a dialog, and a null message shows nothing.
        String url = "user/info?userId=" + userId + "&token=" + token;
        mService.get(url, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean resultBean) {
                if (HttpCode.SUCCESS.equals(resultBean.getReturnCode())) {
                    if (!TextUtils.isEmpty(resultBean.getBodyData())) {
                        UserInfoBean userInfoBean = GsonUtils.get().toObject(resultBean.getBodyData(), UserInfoBean.class);
                        // userInfoBean is dereferenced directly, so this relies on toObject
                        // returning a bean for a non-empty body.
                        if (userInfoBean.getInfoMessage() != null) {
                            mView.showDialog(userInfoBean.getInfoMessage());
                        }
                    }
                } else {
                    mView.showError(resultBean.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    public void openZXAcc(String userId, String token) {
        String url = "account/open?userId=" + userId + "&token=" + token;
        mService.get(url, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean resultBean) {
                // The body is ignored, and the outcome is reported only through showError: one
                // fixed text for success and another for any other return code.
                if (HttpCode.SUCCESS.equals(resultBean.getReturnCode())) {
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
        String url = "integral/sign?token=" + token + "&userId=" + userId;
        mService.get(url, new HttpResultCallback() {
            // An empty body or a non-success code leaves the view untouched here, because no else
            // branch exists.
            @Override
            public void resultData(HttpResultBean resultBean) {
                // The constant is on the right here, so a null return code would throw instead of
                // failing the check.
                if (!TextUtils.isEmpty(resultBean.getBodyData()) && resultBean.getReturnCode().equals(HttpCode.SUCCESS)) {
                    // The body is read as a generic map, and only the signPoints entry is passed
                    // on, as a string, to signSuccess.
                    Map map = JsonParseUtil.getMapForJson(resultBean.getBodyData());
                    try {
                        String signPoints = map.get("signPoints").toString();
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
     * The token comes from UserInfoSaver and not from an argument. Both password values are sent
     * as given, because this method does not compare them.
     */
    public void setTransPwd(String payPwd, String rePayPwd) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfoSaver.getToken());
        params.put("payPwd", payPwd);
        params.put("rePayPwd", rePayPwd);
        mService.post("updatePayPwd", params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean resultBean) {
                if (HttpCode.SUCCESS.equals(resultBean.getReturnCode())) {
                    mView.setTransPwdSuccess();
                } else {
                    mView.showError(resultBean.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    public void getCountData(String userId, String token) {
        String url = "woOrder/countData?token=" + token + "&userId=" + userId;
        mService.get(url, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean resultBean) {
                if (HttpCode.SUCCESS.equals(resultBean.getReturnCode())) {
                    // This reply is parsed with JsonUtils rather than GsonUtils. Its countDto must
                    // be present whenever parsing yields a bean, since the three counts are read
                    // from it directly.
                    OrderCountBean orderCountBean = JsonUtils.get().toObject(resultBean.getBodyData(), OrderCountBean.class);
                    if (orderCountBean != null) {
                        // Passes the init, pending and waitrec counts to the view in that order.
                        mView.updateOrderCount(orderCountBean.countDto.getInitCount(), orderCountBean.countDto.getPendingCount(), orderCountBean.countDto.getWaitrec());
                    }
                } else {
                    mView.showError(resultBean.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }
}
