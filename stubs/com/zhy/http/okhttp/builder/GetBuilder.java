/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp, not served by any registry):
 * builder of a GET request; params are appended to the url as encoded query parameters.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder extends BaseRequestBuilder {

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder addHeader(String key, String val) {
        putHeader(key, val);
        return this;
    }

    public GetBuilder params(Map<String, String> params) {
        putParams(params);
        return this;
    }

    public RequestCall build() {
        HttpUrl.Builder target = parsedUrl().newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Kept after any query the url already has; a null value gives a bare "name".
            target.addQueryParameter(e.getKey(), e.getValue());
        }
        return new RequestCall(requestBuilder(target.build()).get().build());
    }
}
