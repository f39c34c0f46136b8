/*
 * Declares GET, POST and file-upload requests addressed by a tag, with an optional URL and
 * parameter maps; every method returns void, so no result comes back through these signatures.
 */
package com.belberel.b2b.lcz.service;

import java.io.File;
import java.util.Map;

/**
 * 请求Server
 */

public interface HttpServer {

    void get(String tag, Map<String, String> params);

    void get(String tag);

    void get(String url, String tag, Map<String, String> params);

    void post(String tag, Map<String, String> params);

    /**
     * Unlike the other request methods, this POST accepts parameter values of any object type.
     */
    void post(String url, String tag, Map<String, Object> params);

    void uploadFile(String url, File file);
    void uploadFile(String url, Map<String, String> headerParams, Map<String, String> bodyParams, File file);

    void uploadFileProgress(String url,File file);
}
