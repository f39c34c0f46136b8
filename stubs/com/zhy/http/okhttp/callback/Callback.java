/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp, not served by any registry):
 * the result callback of a request. parseNetworkResponse runs on OkHttp's thread; the other
 * methods are called on the Android main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lacks okhttputils's onBefore and onAfter hooks; no call comes before sending or after delivery.
 */
public abstract class Callback<T> {

    /** Upload or download progress (0..1 of total bytes); does nothing unless overridden. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Turns a successful (2xx) response into the result; called off the main thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** The request failed: no connection, a non-2xx status, or parseNetworkResponse threw. */
    public abstract void onError(Call call, Exception e, int id);

    /** The result of parseNetworkResponse. */
    public abstract void onResponse(T response, int id);
}
