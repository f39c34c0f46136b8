/*
 * An OkHttp interceptor that replaces every request's User-Agent header with the JSON of the
 * current user info, then inspects the reply. On a 401 status it clears the saved user info and
 * opens the login screen in a new task, yet it still returns the response, so the caller's own
 * handling runs as well.
 */
package com.belberel.b2b.lcz.service;

import android.content.Intent;

import com.google.gson.Gson;
import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.utils.BaseHelper;
import com.belberel.b2b.lcz.view.activity.LoginActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Object userInfoDto = BaseHelper.getUserInfo();
        String token = escapeNonAscii(new Gson().toJson(userInfoDto));
        // removeHeader comes before addHeader so only one User-Agent value is sent; addHeader
        // alone would append a second one beside the default.
        Request newRequest = request.newBuilder().removeHeader("User-Agent").addHeader("User-Agent", token).build();
        Response response =  chain.proceed(newRequest);
        if(response.code() == 401) {
            UserInfoSaver.clear();
            Intent intent = new Intent(MainApplication.getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MainApplication.getContext().startActivity(intent);
        }
        return response;
    }

    private static String escapeNonAscii(String json) {
        StringBuilder sb = new StringBuilder(json.length());
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c >= 0x7f) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
