/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp, not served by any registry):
 * the state shared by its request builders (url, headers, form/query params).
 */
package com.zhy.http.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

abstract class BaseRequestBuilder {

    String url;
    final Map<String, String> headers = new LinkedHashMap<>();
    final Map<String, String> params = new LinkedHashMap<>();

    void putHeader(String name, String value) {
        // OkHttp refuses a null name or value; a header without a value is not sent.
        if (name != null && value != null) {
            headers.put(name, value);
        }
    }

    /**
     * Adds to the headers given earlier; okhttputils's headers() swaps in the given map instead.
     */
    void putHeaders(Map<String, String> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, String> e : map.entrySet()) {
            putHeader(e.getKey(), e.getValue());
        }
    }

    /**
     * Merges into earlier params and drops null keys; okhttputils's params() replaces its whole
     * map with the one given.
     */
    void putParams(Map<String, String> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (e.getKey() != null) {
                params.put(e.getKey(), e.getValue());
            }
        }
    }

    /** The parsed url; a missing or malformed url is the caller's mistake and fails here. */
    HttpUrl parsedUrl() {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        return parsed;
    }

    /** A request builder carrying the headers, aimed at {@code target}. */
    Request.Builder requestBuilder(HttpUrl target) {
        Request.Builder b = new Request.Builder().url(target);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            b.header(e.getKey(), e.getValue());
        }
        return b;
    }
}
