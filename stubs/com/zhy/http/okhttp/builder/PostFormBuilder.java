/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp, not served by any registry):
 * builder of a POST form; sent as application/x-www-form-urlencoded, or as multipart/form-data
 * once a file has been added with addFile.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder extends BaseRequestBuilder {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private static final class FilePart {
        final String name;
        final String filename;
        final File file;

        FilePart(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }

    private final List<FilePart> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder headers(Map<String, String> headers) {
        putHeaders(headers);
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        putParams(params);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FilePart(name, filename, file));
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null value is sent as an empty string here; okhttputils hands it to
                // FormBody.Builder.add, which throws on null.
                form.add(e.getKey(), e.getValue() != null ? e.getValue() : "");
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue() != null ? e.getValue() : "");
            }
            for (FilePart part : files) {
                String filename = part.filename != null ? part.filename : part.file.getName();
                multipart.addFormDataPart(part.name, filename,
                        RequestBody.create(guessMediaType(filename), part.file));
            }
            body = multipart.build();
        }
        return new RequestCall(requestBuilder(parsedUrl()).post(body).build());
    }

    private static MediaType guessMediaType(String filename) {
        String type = null;
        try {
            type = URLConnection.guessContentTypeFromName(filename);
        } catch (RuntimeException ignored) {
            // an odd name (e.g. with '#') just gets the generic type
        }
        MediaType parsed = type != null ? MediaType.parse(type) : null;
        return parsed != null ? parsed : OCTET_STREAM;
    }
}
