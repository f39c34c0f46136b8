/*
 * Sets up process-wide state once at launch and lets other code reach it statically. onCreate
 * stores the instance, prepares the user store, builds one OkHttp client with the app's
 * interceptor and timeouts, and hands that client to OkHttpUtils. Lifecycle callbacks keep a live
 * list of activities. The exit methods finish screens from that list.
 */
package com.belberel.b2b.lcz;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.service.HttpInterceptor;
import com.belberel.b2b.lcz.view.activity.Main2Activity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The application: the shared HTTP client, the user store and the list of open screens that the
 * exit helpers close.
 */
public class MainApplication extends Application {
    /**
     * Assigned in onCreate; getInstance and getContext return null before that runs.
     */
    private static MainApplication instance;
    private OkHttpClient client;
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so code reached from UserInfoSaver.init or the client setup can
        // already call getInstance.
        instance = this;
        UserInfoSaver.init(this);
        // Every request through this client passes HttpInterceptor; connecting may take 15 s and
        // each read 30 s before the call fails.
        client = new OkHttpClient.Builder()
                .addInterceptor(new HttpInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // OkHttpUtils requests share the same client, interceptor and timeouts as getClient
        // callers.
        OkHttpUtils.initClient(client);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added on creation and removed on destruction, so the list holds every created,
                // not yet destroyed activity in creation order.
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Closes every open screen.
     */
    public void exit() {
        // Loops over a snapshot, so changes to activities while the loop runs cannot disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * Closes every open screen except the home tabs.
     */
    public void exitOther() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!(activity instanceof Main2Activity)) {
                activity.finish();
            }
        }
    }

    /**
     * Goes back to the home tabs, on the bill mall.
     */
    public void exitToBillMall() {
        exitOther();
        // Sent through the local broadcast manager, so only receivers registered in this process
        // for STORE_ACTION get it.
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent(Main2Activity.STORE_ACTION));
    }
}
