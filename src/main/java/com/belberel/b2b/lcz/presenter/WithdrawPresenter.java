/*
 * Drives a withdrawal screen by sending network requests and passing their parsed results or
 * errors to a WithdrawView. It uses two request layers. HttpMicroService callbacks deliver raw
 * JSON strings, which are parsed here with GsonUtils. HttpService callbacks deliver an
 * HttpResultBean whose return code is compared with HttpCode.SUCCESS before its body is used. The
 * image-code request bypasses both layers, calls the application's OkHttpClient directly and posts
 * its result back through a Handler. The methods that send a parameter map share one map and clear
 * it before filling it.
 */
package com.belberel.b2b.lcz.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.CashAccountBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.ResultBean;
import com.belberel.b2b.lcz.model.UserBalanceBean;
import com.belberel.b2b.lcz.model.WithdrawBusinessTokenBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpMicroCallback;
import com.belberel.b2b.lcz.service.HttpMicroService;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.HttpUrl;
import com.belberel.b2b.lcz.service.impl.HttpMicroServiceImpl;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.GsonUtils;
import com.belberel.b2b.lcz.view.view_inter.WithdrawView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WithdrawPresenter {

    /**
     * Every callback reports to this view, which is set once in the constructor.
     */
    WithdrawView mView;
    /**
     * getCode, verifyCode and withdraw reuse this map, and each clears it first so that keys from
     * an earlier request, such as imageCode or verifyCode, are not sent with the next one.
     */
    Map<String, String> params;
    /**
     * A Handler built with no Looper argument binds to the constructing thread's Looper, so the
     * presenter must be created on a thread that has one; OkHttp callbacks are posted here to run
     * on that thread.
     */
    Handler handler = new Handler();

    public WithdrawPresenter(WithdrawView mView) {
        this.mView = mView;
        params = new HashMap<>();

    }

    /**
     * This client's callbacks receive an HttpResultBean envelope; getData, getCode and verifyCode
     * use it.
     */
    HttpService mUIModel = new HttpServiceImpl<>();
    /**
     * This client's callbacks receive the raw response string, plus an ErrorBean for error
     * responses; the cashFlow endpoints use it.
     */
    HttpMicroService service = new HttpMicroServiceImpl<>();


    /**
     * 加载用户余额
     */
    public void loadUserBalance() {
        // The token is appended to the query string by hand rather than sent through the parameter
        // map.
        service.webget("cashFlow/loadUserBalance?token=" + UserInfoSaver.getToken(), new HttpMicroCallback() {
            @Override
            public void resultData(String result, int id) {
                UserBalanceBean bean = GsonUtils.get().toObject(result, UserBalanceBean.class);
                // refreshUserBalance receives only the balance taken from the parsed bean's data
                // object.
                mView.refreshUserBalance(bean.data.getBalance());
            }

            @Override
            public void errorData(ErrorBean bean, String result, int id) {
                // An error response that carries no parsed ErrorBean gets no view callback.
                if (bean != null) {
                    mView.showError(bean);
                }
            }

            @Override
            public void failure(Exception e) {
                mView.errorConnect(e);
            }
        });

    }

    /**
     * 预申请提现的businessToken
     */
    public void getBusinessToken() {
        // The view receives the business token through getBusinessToken and later passes it to
        // withdraw as mBusinessToken.
        service.webget("cashFlow/preWithdraw?token=" + UserInfoSaver.getToken(), new HttpMicroCallback() {
            @Override
            public void resultData(String result, int id) {
                WithdrawBusinessTokenBean bean = GsonUtils.get().toObject(result, WithdrawBusinessTokenBean.class);
                mView.getBusinessToken(bean.data.getBusinessToken());
            }

            @Override
            public void errorData(ErrorBean bean, String result, int id) {
                if (bean != null) {
                    mView.showError(bean);
                }
            }

            @Override
            public void failure(Exception e) {
                mView.errorConnect(e);
            }
        });

    }

    /**
     * isFirst chooses updateUI for the first load and refresh for later loads; both receive the
     * same parsed CashAccountBean.
     */
    public void getData(final boolean isFirst) {
        mUIModel.get("account/getdraw?"
                        + "userId" + "=" + UserInfoSaver.getUserId()
                        + "&" + "token" + "=" + UserInfoSaver.getToken()
                , new HttpResultCallback() {
                    @Override
                    public void resultData(HttpResultBean bean) {
                        if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                            CashAccountBean bodyData = GsonUtils.get().toObject(bean.getBodyData(), CashAccountBean.class);
                            // If the body parses to null, the view gets no callback at all.
                            if (bodyData != null) {
                                if (isFirst) {
                                    mView.updateUI(bodyData);
                                } else {
                                    mView.refresh(bodyData);
                                }
                            }
                        } else {
                            // Any return code other than SUCCESS shows the server's return
                            // message.
                            mView.showError(bean.getReturnMsg());
                        }
                    }

                    @Override
                    public void errorData(Exception e) {
                        mView.errorConnect(e);
                    }

                });
    }

    /**
     * 获取图形验证码
     *
     * @param newMobile
     * @param codeType
     */
    public void getVerifyImgCode(String newMobile, String codeType) {
        // This request builds an absolute URL from HttpUrl.CK_URL, while the other methods pass
        // relative paths to their service layer.
        OkHttpClient client = MainApplication.getInstance().getClient();
        Request.Builder builder = new Request.Builder();
        Request request = null;
        String url = HttpUrl.CK_URL + "common/getVerifyImgCodeForSms?mobile="
                + newMobile + "&type=" + codeType;
        // A logged-in user's token goes in the user_token header; otherwise the same GET is sent
        // without the header.
        if (UserInfoSaver.isLogin()) {
            request = builder
                    .get()
                    .addHeader("user_token", UserInfoSaver.getToken())
                    .url(url)
                    .build();
        } else {
            request = builder
                    .get()
                    .url(url)
                    .build();
        }
        // enqueue runs the call asynchronously, so this method returns before any image arrives.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp runs this callback on a background thread, so it posts to the handler,
                // as onResponse does.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.errorConnect(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is decoded off the main thread, and the stream is closed before
                // posting. BitmapFactory.decodeStream returns null for data that is not an image,
                // and that null is passed on to updateImgCode.
                InputStream is = response.body().byteStream();
                final Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();

                // Posting to the handler makes updateImgCode run on the handler's thread instead
                // of OkHttp's.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.updateImgCode(bitmap);
                    }
                });

            }
        });

    }

    /**
     * 发送短信
     *
     * @param codeType
     * @param imageCode
     */
    public void getCode(String codeType, String imageCode) {
        params.clear();
        params.put("userId", UserInfoSaver.getUserId());
        params.put("token", UserInfoSaver.getToken());
        params.put("type", codeType);
        params.put("imageCode", imageCode);

        mUIModel.post("common/user/getcode",
                params, new HttpResultCallback() {

                    @Override
                    public void resultData(HttpResultBean bean) {
                        if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                            // On success the whole HttpResultBean is handed to requestCode, not a
                            // parsed body.
                            mView.requestCode(bean);
                        } else {
                            mView.showError(bean.getReturnMsg());
                        }
                    }

                    @Override
                    public void errorData(Exception e) {
                    }

                });
    }

    /**
     * 校验短信验证码
     *
     * @param verifyCode
     */
    public void verifyCode(String verifyCode) {
        params.clear();
        params.put("userId", UserInfoSaver.getUserId());
        params.put("token", UserInfoSaver.getToken());
        params.put("verifyCode", verifyCode);

        // This is a GET that carries the shared parameter map rather than a hand-built query
        // string.
        mUIModel.get("account/withdrawCodeVerify", params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    mView.verifyCodeSuccess();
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

    /**
     * 提现
     *  @param bindBankId
     * @param amount
     * @param payPasswd
     * @param mBusinessToken
     */
    public void withdraw(String bindBankId, String amount, String payPasswd, String mBusinessToken) {
        params.clear();
        params.put("token", UserInfoSaver.getToken());
        params.put("bindBankId", bindBankId);
        params.put("amount", amount);
        params.put("payPasswd", payPasswd);
        params.put("businessToken", mBusinessToken);
        // Sends the token, bank id, amount, pay password and the business token obtained earlier
        // from getBusinessToken.
        service.webget("cashFlow/withdraw", params, new HttpMicroCallback() {

            @Override
            public void resultData(String result, int id) {
                ResultBean bean = GsonUtils.get().toObject(result, ResultBean.class);
                // A parsed response splits on isSuccess into tradeSuccess or tradeError, and both
                // receive the server's message.
                if (bean.isSuccess()) {
                    mView.tradeSuccess(bean.getMsg());
                } else {
                    mView.tradeError(bean.getMsg());
                }
            }

            @Override
            public void errorData(ErrorBean bean, String result, int id) {
                if (bean != null) {
                    // Unlike the other cashFlow callbacks, this one passes only the message string
                    // to showError.
                    mView.showError(bean.getMsg());
                }
            }

            @Override
            public void failure(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

}
