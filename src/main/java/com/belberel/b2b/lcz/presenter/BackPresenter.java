/*
 * Runs the account-recovery requests for a BackViewInter: checking a login name, fetching an image
 * captcha, requesting a verification code, submitting that code and resetting the password. Every
 * text request is a GET built by hand, with values passed through encode and the saved client id
 * appended. Replies come back through HttpService callbacks to the matching view method. The
 * captcha image is fetched directly with OkHttp, and its results are posted through the shared
 * Handler so view calls run on the thread that created the presenter.
 */
package com.belberel.b2b.lcz.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;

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
import com.belberel.b2b.lcz.utils.GsonUtils;
import com.belberel.b2b.lcz.utils.JsonUtils;
import com.belberel.b2b.lcz.view.view_inter.BackViewInter;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BackPresenter {


    BackViewInter viewInter;
    HttpService uiModle;
    /**
     * Created during construction, so it binds to the constructing thread's Looper. That thread
     * must have one, normally the main thread, or construction throws.
     */
    Handler handler = new Handler();

    public BackPresenter(BackViewInter viewInter){
        this.viewInter =viewInter;
        uiModle = new HttpServiceImpl();
    }

    /**
     * Percent-encodes a query value as UTF-8 and turns spaces into '+'; for example, 'a b&c'
     * becomes 'a+b%26c'. A null comes back as null, and string concatenation then writes it as the
     * text null, as in mobile=null.
     */
    private static String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this wrap into an unchecked exception is
            // not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public void requestLoginName(String loginName){
        StringBuilder builder = new StringBuilder();
        builder.append("index/checkuser");
        builder.append("?");
        builder.append("mobile="+encode(loginName));
        builder.append("&");
        builder.append("clientId="+ UserInfoSaver.getClientId());
        String url = builder.toString();
        uiModle.get(url, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                // The body is parsed whatever the return code is. The code and message are copied
                // onto the bean so the view makes the success decision.
                LoginUserBean loginUserBean = GsonUtils.get().toObject(bean.getBodyData(),LoginUserBean.class);
                loginUserBean.setReturnCode(bean.getReturnCode());
                loginUserBean.setReturnMsg(bean.getReturnMsg());
                viewInter.validationLoginName(loginUserBean);
            }

            @Override
            public void errorData(Exception e) {
                viewInter.errorConnect(e);
            }
        });
    }

    public void requestCode(String loginName,String type,String imgCode){
        StringBuilder builder = new StringBuilder();
        builder.append("common/getcode");
        builder.append("?");
        builder.append("mobile="+encode(loginName));
        builder.append("&");
        builder.append("clientId="+ UserInfoSaver.getClientId());
        builder.append("&");
        builder.append("type="+encode(type));
        builder.append("&");
        builder.append("imageCode="+encode(imgCode));
        String url = builder.toString();
        uiModle.get(url, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                // On success the whole result bean goes to validationCode; otherwise only its
                // message reaches showError.
                if(HttpCode.SUCCESS.equals(bean.getReturnCode()))
                    viewInter.validationCode(bean);
                else
                    viewInter.showError(bean.getReturnMsg());
            }

            @Override
            public void errorData(Exception e) {
                viewInter.errorConnect(e);
            }
        });
    }

    public void requestSubmitCode(String userName, String submitCode){
        StringBuilder builder = new StringBuilder();
        builder.append("index/user/findLoginPasswd");
        builder.append("?");
        builder.append("userName="+encode(userName));
        builder.append("&");
        builder.append("clientId="+ UserInfoSaver.getClientId());
        builder.append("&");
        builder.append("verifyCode="+encode(submitCode));
        String url = builder.toString();
        uiModle.get(url, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                LoginUserBean loginUserBean;
                // An empty body still yields a blank LoginUserBean, so the return code and message
                // always reach submitCode.
                if(!TextUtils.isEmpty(bean.getBodyData()))
                    loginUserBean= JsonUtils.get().toObject(bean.getBodyData(),LoginUserBean.class);
                else
                    loginUserBean = new LoginUserBean();
                loginUserBean.setReturnCode(bean.getReturnCode());
                loginUserBean.setReturnMsg(bean.getReturnMsg());
                viewInter.submitCode(loginUserBean);
            }

            @Override
            public void errorData(Exception e) {
                viewInter.errorConnect(e);
            }
        });
    }

    /**
     * Bypasses HttpService and calls the shared OkHttpClient directly, because the reply is
     * decoded as image bytes rather than read as a result envelope.
     */
    public void getVerifyImgCode(String mobile,String type){
        OkHttpClient client = MainApplication.getInstance().getClient();
        Request.Builder requestBuilder = new Request.Builder()
                .get()
                .url(HttpUrl.CK_URL + "common/getVerifyImgCodeForSms?mobile=" + encode(mobile) + "&type=" + encode(type));

        //如果已经登陆，添加请求头
        if(UserInfoSaver.isLogin()) {
            // The token header is added only for a logged-in user; otherwise the request carries
            // no user header.
            requestBuilder.addHeader("user_token", UserInfoSaver.getToken());
        }

        Request request = requestBuilder.build();
        // enqueue runs these callbacks on an OkHttp worker thread, so each view call is posted to
        // the handler instead of being made directly.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        viewInter.errorConnect(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = response.body().byteStream();
                // BitmapFactory returns null when the bytes are not a decodable image, and that
                // null is still passed to updateImgCode.
                final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                // The stream is closed before posting, because the decoded bitmap no longer needs
                // it.
                inputStream.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        viewInter.updateImgCode(bitmap);
                    }
                });

            }
        });
    }

    /**
     * Sends both password values as given; this method never compares them.
     */
    public void updatePassword(String newPassword,String confirmPassword,String userId){
        StringBuilder builder = new StringBuilder();
        builder.append("index/user/reSetLoginPasswd/v2");
        builder.append("?");
        builder.append("newLoginPassed="+encode(newPassword));
        builder.append("&");
        builder.append("confirmNewLoginPassed="+encode(confirmPassword));
        builder.append("&");
        builder.append("userId="+encode(userId));
        builder.append("&");
        builder.append("clientId="+ UserInfoSaver.getClientId());
        String url = builder.toString();
        uiModle.get(url, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                // Parses with a fresh Gson rather than the GsonUtils or JsonUtils helpers used by
                // the other methods, then attaches the return code and message as they do.
                LoginUserBean loginUserBean = new Gson().fromJson(bean.getBodyData(),LoginUserBean.class);
                loginUserBean.setReturnCode(bean.getReturnCode());
                loginUserBean.setReturnMsg(bean.getReturnMsg());
                viewInter.updatePassword(loginUserBean);
            }

            @Override
            public void errorData(Exception e) {
                viewInter.errorConnect(e);
            }
        });
    }

}
