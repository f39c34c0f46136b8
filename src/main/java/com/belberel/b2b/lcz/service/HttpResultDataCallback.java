/*
 * Parses each response body with Gson into an HttpResultBean for the OkHttpUtils Callback chain,
 * and sends the user to login when the return code equals TOKEN_EXPIRE.
 */
package com.belberel.b2b.lcz.service;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.view.activity.LoginActivity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class HttpResultDataCallback extends Callback<HttpResultBean> {
    @Override
    public HttpResultBean parseNetworkResponse(Response response, int id) throws Exception {
        // body().string() reads and closes the body, so the body can be read only once here.
        String string = response.body().string();
        HttpResultBean httpResult;
        try {
            httpResult = new Gson().fromJson(string, HttpResultBean.class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON yields an empty bean instead of throwing, so the token check below
            // still runs and callers still receive a bean.
            httpResult = new HttpResultBean();
            e.printStackTrace();
        }
        if (HttpCode.TOKEN_EXPIRE.equals(httpResult.getReturnCode())) {
            UserInfoSaver.clear();
            Intent intent = new Intent(MainApplication.getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MainApplication.getContext().startActivity(intent);
        }
        return httpResult;
    }
}
