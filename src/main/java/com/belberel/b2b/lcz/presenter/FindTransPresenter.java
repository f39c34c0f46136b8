/*
 * Recovers a forgotten trade password through a chain of requests whose results go to
 * FindTransView. getVerifyImgCode fetches an image captcha directly with OkHttp. getCode sends the
 * typed image code to request a verification code. firstBackPwd posts that code with the
 * certificate value to forgetpw/one, and secondBackPwd posts the new password with the code to
 * forgetpw/two/v2. The two post steps share one params map that each clears and refills, and
 * results of the direct OkHttp call are moved back through a Handler.
 */
package com.belberel.b2b.lcz.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.HttpUrl;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.view.view_inter.FindTransView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 找回交易密码
 */
public class FindTransPresenter {

    FindTransView mView;

    Map<String, String> params;

    HttpService mUIModel;

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the presenter. The
     * presenter must therefore be constructed on a Looper thread, normally the main one, for the
     * posted view updates to run there.
     */
    Handler handler = new Handler();

    public FindTransPresenter(FindTransView iFindTransView) {
        this.mView = iFindTransView;
        params = new HashMap<>();
        mUIModel = new HttpServiceImpl();
    }

    public void getCode(String userId, String token, String userType, String code) {
        // All four values are concatenated into the query string without URL encoding, so they
        // reach the server exactly as passed in.
        mUIModel.get("common/user/getcode?" + "userId=" + userId + "&token=" + token + "&type=" + userType + "&imageCode=" + code,
                new HttpResultCallback() {
                    @Override
                    public void resultData(HttpResultBean callBack) {
                        if (HttpCode.SUCCESS.equals(callBack.getReturnCode())) {
                            mView.updateCode(callBack);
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
     * 第一步：校验验证码及其他参数
     *
     * @param userId
     * @param token
     * @param verifyCode
     * @param realName
     */
    public void firstBackPwd(String userId, String token, String verifyCode, String realName) {
        params.clear();
        params.put("userId", userId);
        params.put("token", token);
        params.put("virifyCode", verifyCode);
        // The realName argument is sent under the certificatesCode key.
        params.put("certificatesCode", realName);
        mUIModel.post("forgetpw/one", params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean callBack) {
                if (HttpCode.SUCCESS.equals(callBack.getReturnCode())) {
                    mView.updateBack(callBack);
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
     * 第二步：校验验证码，设置新密码
     *
     * @param userId
     * @param token
     * @param newPwd
     * @param verifyCode
     */
    public void secondBackPwd(String userId, String token, String newPwd, String verifyCode) {
        params.clear();
        params.put("userId", userId);
        params.put("token", token);
        // The new password is sent as tradePassword, together with the verification code.
        params.put("tradePassword", newPwd);
        params.put("virifyCode", verifyCode);
        mUIModel.post("forgetpw/two/v2", params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean callBack) {
                if (HttpCode.SUCCESS.equals(callBack.getReturnCode())) {
                    mView.updateBack(callBack);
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
     * 手机发短信前 验证
     *
     * @param mobile
     * @param type
     */
    public void getVerifyImgCode(String mobile, String type) {
        // This request goes around HttpService because the response is image bytes rather than a
        // result bean.
        OkHttpClient client = MainApplication.getInstance().getClient();
        Request.Builder builder = new Request.Builder().get().url(HttpUrl.CK_URL + "common/getVerifyImgCodeForSms?mobile=" + mobile + "&type=" + type);
        // The user_token header is added only when a user is logged in; otherwise the captcha is
        // requested without it.
        if (UserInfoSaver.isLogin()) {
            builder.addHeader("user_token", UserInfoSaver.getToken());
        }
        Request request = builder.build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // This runs on an OkHttp background thread, so the error is posted through the
                // handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.errorConnect(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is decoded whatever the HTTP status. BitmapFactory returns null for
                // bytes it cannot decode, so updateImgCode may receive null.
                InputStream is = response.body().byteStream();
                final Bitmap bitmap = BitmapFactory.decodeStream(is);
                // The stream is closed after decoding, still on the background thread; the bitmap
                // is final so the posted Runnable can capture it.
                is.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.updateImgCode(bitmap);
                    }
                });
            }
        });
    }
}
