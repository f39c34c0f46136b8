/*
 * Lazily builds and caches one Retrofit per backend, each using a different base URL constant
 * inherited from HttpUrl. All four share the application's OkHttpClient, the Gson converter and
 * the RxJava 2 call adapter, so a service interface created from any of them can return Flowable
 * types. Each getter checks its field, then checks it again under the class lock before building.
 * As a result, concurrent first calls build at most one instance per field, and all four getters
 * contend on that single lock.
 */
package com.belberel.b2b.lcz.rxjava.net;

import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.service.HttpUrl;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 单例模式获取Retrofit实例
 */

public class RequestManager extends HttpUrl {

    /**
     * Each field stays null until its getter first runs and is never reset, so the instance and
     * the client it captured last for the rest of the process.
     */
    private static Retrofit mVueRetrofit;
    private static Retrofit mWxRetrofit;
    private static Retrofit mPayRetrofit;
    private static Retrofit mOmsRetrofit;

    public static Retrofit getVueInstance() {
        if (mVueRetrofit == null) {
            synchronized (RequestManager.class) {
                if (mVueRetrofit == null) {
                    // The client is read only while building, so replacing the application's
                    // client later has no effect on an instance already built.
                    OkHttpClient client = MainApplication.getInstance().getClient();
                        // Retrofit rejects a base URL that does not end in a slash, and HttpApi's
                        // relative paths such as user/info are appended after it.
                        mVueRetrofit = new Retrofit.Builder()
                                .baseUrl(VUE_URL)
                                .client(client)
                                .addConverterFactory(GsonConverterFactory.create())
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .build();
                        // Returns the instance just built, while callers that found the field
                        // already set skip straight to the final return.
                        return mVueRetrofit;
                    }
                }
            }
            return mVueRetrofit;
        }

    /**
     * Same pattern as getVueInstance, using WX_URL and its own field.
     */
    public static Retrofit getWechatInstance() {
        if (mWxRetrofit == null) {
            synchronized (RequestManager.class) {
                if (mWxRetrofit == null) {
                    OkHttpClient client = MainApplication.getInstance().getClient();
                    mWxRetrofit = new Retrofit.Builder()
                            .baseUrl(WX_URL)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                    return mWxRetrofit;
                }
            }
        }
        return mWxRetrofit;
    }

    /**
     * Same pattern as getVueInstance, using ZHIFU_URL.
     */
    public static Retrofit getPayInstance() {
        if (mPayRetrofit == null) {
            synchronized (RequestManager.class) {
                if (mPayRetrofit == null) {
                    OkHttpClient client = MainApplication.getInstance().getClient();
                    mPayRetrofit = new Retrofit.Builder()
                            .baseUrl(ZHIFU_URL)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                    return mPayRetrofit;
                }
            }
        }
        return mPayRetrofit;
    }

    /**
     * Same pattern as getVueInstance, using OMS_URL.
     */
    public static Retrofit getOmsInstance() {
        if (mOmsRetrofit == null) {
            synchronized (RequestManager.class) {
                if (mOmsRetrofit == null) {
                    OkHttpClient client = MainApplication.getInstance().getClient();
                    mOmsRetrofit = new Retrofit.Builder()
                            .baseUrl(OMS_URL)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                    return mOmsRetrofit;
                }
            }
        }
        return mOmsRetrofit;
    }
}
