/*
 * Handles login and its supporting checks for a LoginView: quick login by SMS code, password
 * login, a username check, sending an SMS code, and fetching the image captcha. The first four
 * build a query string from encoded user values plus the stored client id, go through HttpService
 * and branch on the return code. Both logins unwrap a responseBody field from the body, store the
 * user through UserInfoSaver and the mobile in shared preferences, and only then notify the view.
 * The captcha request goes straight through the application's OkHttpClient and posts its result
 * back through a Handler.
 */
package com.belberel.b2b.lcz.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.LoginUserBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.HttpUrl;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.utils.JsonUtils;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.view.view_inter.LoginView;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LoginPresenter {

    LoginView mView;
    HttpService uiModle;
    /**
     * Scratch state shared by both login callbacks: the parsed body map and the responseBody text,
     * overwritten on every successful login.
     */
    private Map<String, Object> resultMap;
    private String result;

    public LoginPresenter(LoginView IView) {
        this.mView = IView;
        uiModle = new HttpServiceImpl();
    }

    /**
     * Percent-encodes a query value as UTF-8, so "a b&c" becomes "a+b%26c" and spaces or
     * ampersands cannot split the query. String.valueOf turns a null into the text "null". Every
     * Java platform must support UTF-8, so the checked exception is rethrown unchecked.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 快速登陆
     */
    public void requestQuickLogin(String mobile, String verifyCode) {
        uiModle.get("index/quicklogin?mobile=" + encode(mobile) + "&verifyCode=" + encode(verifyCode) + "&clientId=" + UserInfoSaver.getClientId(), new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    resultMap = JsonParseUtil.getMapForJson(bean.getBodyData());
                    // The user bean sits one level down: the body is read as a map and its
                    // responseBody entry converted back to text before the second parse.
                    result = resultMap.get("responseBody").toString();
                    LoginUserBean loginUserBean = JsonUtils.get().toObject(result, LoginUserBean.class);
                    // Saving comes before the view call, so whatever the view does next can
                    // already read the stored user and token.
                    UserInfoSaver.saveUserInfo(loginUserBean);
                    // The mobile number is kept in the gesture preferences file under the key
                    // mobile.
                    SharedPrefsUtil.putValue("gesture", "mobile", loginUserBean.getMobile());
                    mView.validationQuicklogin(loginUserBean);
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
     * 密码登陆
     */
    public void requestPasswdLogin(String mobile, String verifyCode) {
        // Same unwrapping and storing as the quick login; only the path, the parameter names and
        // the view callback differ.
        uiModle.get("index/passwdlogin/v2?userName=" + encode(mobile) + "&passwd=" + encode(verifyCode) + "&clientId=" + UserInfoSaver.getClientId(), new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    resultMap = JsonParseUtil.getMapForJson(bean.getBodyData());
                    result = resultMap.get("responseBody").toString();
                    LoginUserBean loginUserBean = JsonUtils.get().toObject(result, LoginUserBean.class);
                    UserInfoSaver.saveUserInfo(loginUserBean);
                    SharedPrefsUtil.putValue("gesture", "mobile", loginUserBean.getMobile());
                    mView.validationPasswdlogin(loginUserBean);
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
     * 检测用户名
     */
    public void requestLoginName(String mobile) {
        uiModle.get("index/checkuser?mobile=" + encode(mobile) + "&clientId=" + UserInfoSaver.getClientId(), new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    // Here the body itself is the user bean, with no responseBody wrapper; a null
                    // parse result produces no view call.
                    LoginUserBean loginUserBean = JsonUtils.get().toObject(bean.getBodyData(), LoginUserBean.class);
                    if (loginUserBean != null) {
                        mView.validationLoginName(loginUserBean);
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

    /**
     * 获取验证码
     */
    public void requestCode(String mobile, String type, String imageCode, final int requestCode) {
        uiModle.get("common/getcode?mobile=" + encode(mobile) + "&clientId=" + UserInfoSaver.getClientId() + "&type=" + encode(type) + "&imageCode=" + encode(imageCode), new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                //验证码结果返回
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    mView.validationCode(bean);
                } else if (HttpCode.ERROR.equals(bean.getReturnCode())) {
                    // An ERROR return is split by the caller's request code: ACCOUNT_ERROR shows
                    // the account error, any other code reports a fixed wrong-image-code message.
                    // Return codes other than SUCCESS and ERROR produce no view call.
                    if (requestCode == Constant.ACCOUNT_ERROR) {
                        mView.accountError();
                    } else {
                        mView.codeError("图形验证码不正确");
                    }
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    //获取登录图形验证码
    Handler handler = new Handler();

    /**
     * OkHttp runs these callbacks on its own worker threads, so each result is posted through
     * handler, which the no-argument constructor bound to the Looper of the thread that built this
     * presenter; that thread must have a Looper.
     */
    public void getVerifyImgCode(final String phoneNumber, String type) {
        OkHttpClient okHttpClient = MainApplication.getInstance().getClient();
        final Request.Builder request = new Request.Builder()
                .get()
                .url(HttpUrl.CK_URL + "common/getVerifyImgCodeForSms?mobile=" + encode(phoneNumber) + "&type=" + encode(type));
        // The user_token header is added only for a logged-in user; otherwise the captcha is
        // requested without it.
        if (UserInfoSaver.isLogin())
            request.addHeader("user_token", UserInfoSaver.getToken());
        Request build = request.build();
        Call call = okHttpClient.newCall(build);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.errorConnect(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Bitmap bitmap;
                InputStream inStream = response.body().byteStream();
                // BitmapFactory returns null when the bytes are not a decodable image, and that
                // null is passed to updateImgCode unchanged.
                bitmap = BitmapFactory.decodeStream(inStream);
                // The stream is closed on the worker thread before the bitmap is handed to the
                // view.
                inStream.close();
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
