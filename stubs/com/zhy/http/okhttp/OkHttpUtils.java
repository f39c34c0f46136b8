/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp, not served by any registry):
 * a small working replacement written from the app's calls. It builds plain OkHttp requests
 * and runs them on the OkHttpClient the app hands over with initClient(OkHttpClient).
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

/**
 * Entry point: {@link #get()}, {@link #post()} and {@link #postString()} start a request builder;
 * the built request runs on the client given to {@link #initClient(OkHttpClient)}. Until a
 * client is given, a default OkHttpClient is made on first use.
 */
public class OkHttpUtils {

    private static volatile OkHttpClient client;

    private OkHttpUtils() {
    }

    /**
     * Makes every request executed from now on run on {@code okHttpClient} (its interceptors,
     * timeouts, cookie jar and so on). Passing null goes back to a default client.
     */
    public static void initClient(OkHttpClient okHttpClient) {
        // Replaces the client on every call; okhttputils's initClient takes effect only before its
        // single instance first exists.
        client = okHttpClient;
    }

    /**
     * The client requests run on: the one given to initClient, else a default one made on first
     * use. (The request package reads it from here when a request is executed.)
     */
    public static OkHttpClient getClient() {
        OkHttpClient c = client;
        if (c == null) {
            synchronized (OkHttpUtils.class) {
                c = client;
                if (c == null) {
                    c = new OkHttpClient();
                    client = c;
                }
            }
        }
        return c;
    }

    /** A GET request; params become encoded query parameters. */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** A POST form request (url-encoded, or multipart once a file is added). */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** A POST whose body is a string sent with the given media type. */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
