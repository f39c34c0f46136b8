/*
 * Declares the same GET, POST and upload requests as HttpServer, but each takes a callback as its
 * last argument for reporting the outcome.
 */
package com.belberel.b2b.lcz.service;

import java.io.File;
import java.util.Map;

public interface HttpService<T> {

    void get(String tag, Map<String, String> params, HttpResultCallback callback);

    void get(String tag, HttpResultCallback callback);

    void get(String url, String tag, Map<String, String> params, HttpResultCallback callback);

    void post(String tag, Map<String, String> params, HttpResultCallback callback);

    /**
     * Parameter values here may be any object, not only strings.
     */
    void post(String url, String tag, Map<String, Object> params, HttpResultCallback callback);

    void uploadFile(String url, File file, HttpResultCallback callback);

    void uploadFile(String url, Map<String, String> headerParams, Map<String, String> bodyParams, File file, HttpResultCallback callback);
    /**
     * The progress-reporting upload takes a FileCallback instead of the HttpResultCallback used by
     * every other method.
     */
    void uploadFileProgress(String url, File file,FileCallback callback);
}
