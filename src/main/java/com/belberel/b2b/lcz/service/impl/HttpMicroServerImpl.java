/*
 * Sends the app's HTTP calls through the shared OkHttp client from MainApplication. Each public
 * method only joins a base URL from HttpUrl with the tag and picks a body style. get, postForm or
 * postJson then builds the Request, and send enqueues it. OkHttp answers on its own threads; send
 * reads the body there and passes the outcome to the single callback given at construction,
 * through a main-looper handler.
 */
package com.belberel.b2b.lcz.service.impl;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.service.HttpMicroCallback;
import com.belberel.b2b.lcz.service.HttpMicroServer;
import com.belberel.b2b.lcz.service.HttpUrl;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 类描述：微服务请求具体实现类，继承HttpUrl获得请求url
 *
 * micro* go to MICRO_URL, licai* to LC_URL and web* to WEB_MICRO_URL. The body of a 2xx answer goes
 * to resultData with its status; an error status to errorData with the body read as an ErrorBean;
 * an I/O failure to failure. Every callback runs on the main thread.
 */
public class HttpMicroServerImpl extends HttpUrl implements HttpMicroServer {
    /**
     * Content type of the JSON bodies. Its UTF-8 charset is the one OkHttp uses to encode the body
     * string.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Gets the outcome of every request this instance sends, in whatever order the answers arrive.
     */
    private HttpMicroCallback callback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public HttpMicroServerImpl(HttpMicroCallback callback) {
        this.callback = callback;
    }

    @Override
    public void microget(String tag, Map<String, String> params) {
        get(MICRO_URL + tag, params);
    }

    @Override
    public void microget(String tag) {
        get(MICRO_URL + tag, null);
    }

    @Override
    public void micropost(String tag, Map<String, String> params) {
        postForm(MICRO_URL + tag, params);
    }

    @Override
    public void micropost(String tag, Map<String, String> params, Map<String, Object> paramObj) {
        postJson(MICRO_URL + tag, params, paramObj);
    }

    @Override
    public void licaiget(String tag, Map<String, String> params) {
        get(LC_URL + tag, params);
    }

    @Override
    public void licaiget(String tag) {
        get(LC_URL + tag, null);
    }

    @Override
    public void licaipost(String tag, Map<String, Object> paramObj) {
        postJson(LC_URL + tag, null, paramObj);
    }

    @Override
    public void webget(String tag, Map<String, String> params) {
        get(WEB_MICRO_URL + tag, params);
    }

    @Override
    public void webget(String tag) {
        get(WEB_MICRO_URL + tag, null);
    }

    @Override
    public void webpost(String tag, Map<String, String> params, Map<String, Object> paramObj) {
        postJson(WEB_MICRO_URL + tag, params, paramObj);
    }

    @Override
    public void webpost(String tag, Map<String, String> params) {
        postForm(WEB_MICRO_URL + tag, params);
    }

    /**
     * The params travel in the query string.
     */
    private void get(String url, Map<String, String> params) {
        send(new Request.Builder().url(withQuery(url, params)).get().build());
    }

    /**
     * The params travel as a form body.
     */
    private void postForm(String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field, because FormBody.Builder.add does not
                // accept null.
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        send(new Request.Builder().url(url).post(form.build()).build());
    }

    /**
     * The params travel in the query string, the object as a JSON body.
     */
    private void postJson(String url, Map<String, String> params, Map<String, Object> paramObj) {
        // Gson turns the whole paramObj map into one JSON object. For example, a map holding
        // amount=100 becomes {"amount":100}.
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(paramObj));
        // Unlike postForm, params go into the URL here, and the body carries only paramObj.
        send(new Request.Builder().url(withQuery(url, params)).post(body).build());
    }

    private static okhttp3.HttpUrl withQuery(String url, Map<String, String> params) {
        // HttpUrl.get throws IllegalArgumentException when the string is not an http or https URL,
        // before any request is made.
        okhttp3.HttpUrl.Builder builder = okhttp3.HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addQueryParameter percent-encodes names and values, for example "&" becomes
                // "%26". Entries are added in the map's iteration order.
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    private void send(final Request request) {
        // enqueue runs the call on OkHttp's dispatcher threads, so each outcome below is posted to
        // mHandler and never delivered from those threads.
        MainApplication.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // failure receives the IOException from connecting, sending or reading the
                        // body. No status is given because none is known.
                        callback.failure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status is taken first. The body is read here in full, on the worker thread,
                // because ResponseBody.string() blocks and can be read only once.
                final int code = response.code();
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    // A body that breaks off during reading is reported as a failure, like a
                    // connection error, and never as a result.
                    onFailure(call, e);
                    return;
                }
                // isSuccessful means a code from 200 to 299.
                if (response.isSuccessful()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.resultData(body, code);
                        }
                    });
                    return;
                }
                ErrorBean errorBean;
                try {
                    // Any other code, such as 404 or 500, ends up here. A body that is not valid
                    // JSON is caught and gives a null ErrorBean; Gson also gives null for an empty
                    // body.
                    errorBean = new Gson().fromJson(body, ErrorBean.class);
                } catch (JsonSyntaxException e) {
                    errorBean = null;
                }
                // Copied to a final local so that the runnable can capture it.
                final ErrorBean finalErrorBean = errorBean;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The request's full URL, query included, is passed on so the receiver can
                        // tell which call failed.
                        callback.errorData(finalErrorBean, request.url().toString(), code);
                    }
                });
            }
        });
    }
}
