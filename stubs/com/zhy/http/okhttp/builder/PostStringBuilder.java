/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp, not served by any registry):
 * builder of a POST whose body is a string sent with the given media type.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends BaseRequestBuilder {

    private static final MediaType PLAIN_TEXT = MediaType.parse("text/plain;charset=utf-8");

    private String content;
    private MediaType mediaType;

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder addHeader(String key, String val) {
        putHeader(key, val);
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    /**
     * A null content posts an empty body here, whereas okhttputils throws IllegalArgumentException
     * for it.
     */
    public RequestCall build() {
        MediaType type = mediaType != null ? mediaType : PLAIN_TEXT;
        // With no charset in the media type OkHttp encodes as UTF-8 and says so in Content-Type.
        RequestBody body = RequestBody.create(type, content != null ? content : "");
        return new RequestCall(requestBuilder(parsedUrl()).post(body).build());
    }
}
