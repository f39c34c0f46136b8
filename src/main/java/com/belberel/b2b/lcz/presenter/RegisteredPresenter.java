/*
 * Drives the registration screen: it checks whether a phone number already has an account, fetches
 * the image code, requests the SMS code and registers the user. The three server calls use
 * HttpServiceImpl callbacks and pass their results to the RegisteredView. The image code is
 * fetched with the application's OkHttpClient directly, and its callbacks are moved back through a
 * Handler. A successful registration saves the returned user through UserInfoSaver and
 * SharedPrefsUtil before the view is told.
 */
package com.belberel.b2b.lcz.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.google.gson.Gson;
import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.LoginUserBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.HttpUrl;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.IdTypeHandler;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.view.view_inter.RegisteredView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RegisteredPresenter {

    RegisteredView viewInter;

    HttpService uiModle;

    Map<String, Object> resultMap;

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the presenter; getVerifyImgCode relies on this to reach the view from the OkHttp thread.
     */
    Handler mHandler = new Handler();

    public RegisteredPresenter(RegisteredView viewInter) {
        this.viewInter = viewInter;
        uiModle = new HttpServiceImpl<>();
        resultMap = new HashMap<>();
    }

    public void requestLoginName(String phoneNumber) {

        String url = "index/checkuser?mobile=" + phoneNumber + "&clientId=" + UserInfoSaver.getClientId();
        uiModle.get(url, new HttpResultCallback() {

            @Override
            public void resultData(HttpResultBean bean) {
                // The body is parsed straight into a LoginUserBean with no return-code check, and
                // the view works from that bean.
                LoginUserBean loginUserBean = new Gson().fromJson(bean.getBodyData(), LoginUserBean.class);

                viewInter.validationLoginName(loginUserBean);
            }

            @Override
            public void errorData(Exception e) {
                viewInter.errorConnect(e);
            }
        });

    }

    public void requestCode(String phoneNumber, String type, String imageCode) {
        // The "code" parameter is computed from the current time in milliseconds through
        // IdTypeHandler.encode, and is sent alongside the image code the user typed.
        String id = IdTypeHandler.encode(System.currentTimeMillis());
        Map<String, String> map = new HashMap<>();

        map.put("mobile", phoneNumber);
        map.put("clientId", UserInfoSaver.getClientId());
        map.put("type", type);
        map.put("imageCode", imageCode);//验证码
        map.put("code", id); //基于时间生成的编码
        uiModle.post("common/getcode", map, new HttpResultCallback() {

            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    viewInter.validationCode(bean);
                } else {
                    viewInter.showError(bean.getReturnMsg());
                }

            }

            @Override
            public void errorData(Exception e) {
                viewInter.errorConnect(e);
            }
        });
    }

    public void requestRegistered(String phoneNumber, String passWord, String code) {
        Map<String, String> map = new HashMap<>();

        map.put("mobile", phoneNumber);
        map.put("passwd", passWord);
        map.put("verifycode", code);
        map.put("clientId", UserInfoSaver.getClientId());

        uiModle.post("index/register/v2", map, new HttpResultCallback() {

            @Override
            public void resultData(HttpResultBean bean) {
                LoginUserBean loginUserBean;
                // On success the body map's "responseBody" entry holds the user; it is turned back
                // into JSON text and parsed by Gson into a LoginUserBean.
                if (bean.getReturnCode().equals(HttpCode.SUCCESS)) {
                    resultMap = JsonParseUtil.getMapForJson(bean.getBodyData());
                    String json = resultMap.get("responseBody").toString();
                    loginUserBean = new Gson().fromJson(json, LoginUserBean.class);
                    UserInfoSaver.saveUserInfo(loginUserBean);
                    // The mobile number is also written through SharedPrefsUtil with the keys
                    // "gesture" and "mobile".
                    SharedPrefsUtil.putValue("gesture", "mobile", loginUserBean.getMobile());
                } else {
                    // On failure an empty LoginUserBean is created, so the view still receives one
                    // object carrying the return code and message set below.
                    loginUserBean = new LoginUserBean();
                }
                loginUserBean.setReturnCode(bean.getReturnCode());
                loginUserBean.setReturnMsg(bean.getReturnMsg());
                viewInter.submit(loginUserBean);
            }

            @Override
            public void errorData(Exception e) {
                viewInter.errorConnect(e);
            }
        });
    }

    public void getVerifyImgCode(String mobile, String type) {
        OkHttpClient okHttpClient = MainApplication.getInstance().getClient();

        Request.Builder build = new Request.Builder().get().url(HttpUrl.CK_URL + "common/getVerifyImgCodeForSms?mobile=" + mobile + "&type=" + type);
        // The user_token header is added only when UserInfoSaver reports a logged-in user;
        // otherwise the request is sent without it.
        if (UserInfoSaver.isLogin()) {
            build.addHeader("user_token", UserInfoSaver.getToken());
        }
        Request request = build.build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp calls back on its own worker thread, so both outcomes are posted through
                // mHandler before the view is touched.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        viewInter.errorConnect(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = response.body().byteStream();
                // BitmapFactory returns null when the bytes do not decode as an image, and that
                // null is passed on to updateImgCode unchanged.
                final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        viewInter.updateImgCode(bitmap);
                    }
                });
            }
        });
    }
}
