/*
 * Sends HTTP GET, POST and multipart upload requests to paths joined onto the inherited CK_URL,
 * and hands each outcome to the HttpResultCallback given at construction. Most methods go through
 * OkHttpUtils with an HttpResultDataCallback that yields an HttpResultBean. uploadFileProgress
 * instead builds a raw OkHttp call on the application's shared client, streams the file itself to
 * report progress, and posts every callback through a main-looper Handler. HttpServiceImpl creates
 * a fresh instance per request, so the shared request field and callback serve one call.
 */
package com.belberel.b2b.lcz.service.impl;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.service.FileCallback;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpResultDataCallback;
import com.belberel.b2b.lcz.service.HttpServer;
import com.belberel.b2b.lcz.service.HttpUrl;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 *
 * 类描述：网络请求具体实现类,继承HttpUrl获得请求url
 *
 */

public class HttpServerImpl extends HttpUrl implements HttpServer {

	private HttpResultCallback resultCallback;
	/**
	 * Full URL of the latest request, CK_URL plus the path; every request method overwrites it, so
	 * it reflects only the last call on this instance.
	 */
	private String request;
	/**
	 * Bound to the main looper, so anything posted through it runs on the main thread; only
	 * uploadFileProgress uses it, because its OkHttp callbacks run on a background thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public HttpServerImpl(HttpResultCallback resultCallback) {
		this.resultCallback = resultCallback;
	}

	@Override
	public void get(String url) {
		request = CK_URL + url;
		OkHttpUtils
				.get()
				.url(request)
				.build()
				.execute(new HttpResultDataCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						// The failed call is cancelled before the error is passed on, the same
						// order every OkHttpUtils-based method here uses.
						call.cancel();
						resultCallback.errorData(e);
					}

					@Override
					public void onResponse(HttpResultBean bean, int id) {
						resultCallback.resultData(bean);
					}

				});
	}

	@Override
	public void get(String url, Map<String, String> params) {
		request = CK_URL + url;
		OkHttpUtils
				.get()
				.url(request)
				.params(params)
				.build()
				.execute(new HttpResultDataCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						call.cancel();
						resultCallback.errorData(e);
					}

					@Override
					public void onResponse(HttpResultBean bean, int id) {
						resultCallback.resultData(bean);
					}

				});
	}

	@Override
	public void get(String url, String token, Map<String, String> params) {
		request = CK_URL + url;
		OkHttpUtils
				.get()
				.url(request)
				.addHeader("user_token", token)
				.params(params)
				.build()
				.execute(new HttpResultDataCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						call.cancel();
						resultCallback.errorData(e);
					}

					@Override
					public void onResponse(HttpResultBean bean, int id) {
						resultCallback.resultData(bean);
					}

				});
	}

	@Override
	public void post(String url, Map<String, String> params) {
		request = CK_URL + url;
		OkHttpUtils
				.post()
				.url(request)
				.params(params)
				.build()
				.execute(new HttpResultDataCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						call.cancel();
						resultCallback.errorData(e);
					}

					@Override
					public void onResponse(HttpResultBean bean, int id) {
						resultCallback.resultData(bean);
					}

				});
	}

	@Override
	public void post(String url, String token, Map<String, Object> body) {
		request = CK_URL + url;
		// Serializes the body map to a JSON string with Gson and sends it as a raw
		// application/json body, with the token in the user_token header, rather than as form
		// fields.
		OkHttpUtils
				.postString()
				.mediaType(MediaType.parse("application/json"))
				.addHeader("user_token", token)
				.url(request)
				.content(new Gson().toJson(body))
				.build()
				.execute(new HttpResultDataCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						call.cancel();
						resultCallback.errorData(e);
					}

					@Override
					public void onResponse(HttpResultBean bean, int id) {
						resultCallback.resultData(bean);
					}

				});
	}

	@Override
	public void uploadFile(String url, Map<String, String> params,
			Map<String, String> headers, File file) {
		request = CK_URL + url;
		// Multipart POST that puts the file under the form field upfile, alongside the given form
		// params and headers; the single-file overload below uses the field name upload instead.
		OkHttpUtils
				.post()
				.url(request)
				.params(params)
				.addFile("upfile", file.getName(), file)
				.headers(headers)
				.build()
				.execute(new HttpResultDataCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						call.cancel();
						resultCallback.errorData(e);
					}

					@Override
					public void onResponse(HttpResultBean bean, int id) {
						resultCallback.resultData(bean);
					}
				});
	}

	@Override
	public void uploadFile(String url, File file) {
		request = CK_URL + url;
		OkHttpUtils
				.post()
				.url(request)
				.addFile("upload", file.getName(), file)
				.build()
				.execute(new HttpResultDataCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						call.cancel();
						resultCallback.errorData(e);
					}

					@Override
					public void onResponse(HttpResultBean bean, int id) {
						resultCallback.resultData(bean);
					}
				});
	}

	@Override
	public void uploadFileProgress(String url, final File file) {
		// Returns without any callback when the file is both missing and empty; File.length() is 0
		// for a missing path, so any nonexistent file stops here, while an existing empty file is
		// still uploaded.
		if (!file.exists() && file.length() == 0)
			return;
		String requestUrl = CK_URL + url;
		OkHttpClient mOkHttpClient = MainApplication.getInstance().getClient();
		MultipartBody.Builder builder = new MultipartBody.Builder();
		// 写入文件时在主线程回调上传进度
		RequestBody fileBody = new RequestBody() {

			@Override
			public MediaType contentType() {
				return MediaType.parse("multipart/form-data");
			}

			@Override
			public void writeTo(BufferedSink sink) throws IOException {
				Source source = null;
				try {
					source = Okio.source(file);
					long total = 0;
					long read;
					// Copies the file into the sink in reads of up to 2048 bytes and posts a
					// progress update after each read. For a 5000-byte file read as 2048, 2048 and
					// 904 bytes, the callback gets fractions 0.4096, 0.8192 and 1.0 of 5000.
					while ((read = source.read(sink.buffer(), 2048)) != -1) {
						total += read;
						// The running total is copied into a final local because the posted
						// Runnable runs later on the main thread. resultCallback must be a
						// FileCallback here, which HttpServiceImpl.uploadFileProgress supplies.
						final long finalTotal = total;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								((FileCallback) resultCallback).inProgress(
										finalTotal * 1.0f / contentLength(),
										contentLength());
							}
						});
					}
					sink.flush();
				}  finally {
					// The file source is closed even if writing to the sink throws.
					Util.closeQuietly(source);
				}
			}

			@Override
			public long contentLength() {
				return file.length();
			}
		};
		builder.addFormDataPart("upload", file.getName(), fileBody);
		Request request_ = new Request.Builder().post(builder.build()).url(requestUrl).build();
		mOkHttpClient.newCall(request_).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, final IOException e) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						resultCallback.errorData(e);
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String returnStr;
				try {
					// A failure reading the body is routed through onFailure, so the caller sees
					// it as errorData on the main thread, and the method returns before parsing.
					returnStr = response.body().string();
				} catch (IOException e) {
					onFailure(call, e);
					return;
				}
				HttpResultBean httpResultBean;
				try {
					httpResultBean = new Gson().fromJson(returnStr,
							HttpResultBean.class);
				} catch (JsonSyntaxException e) {
					// Invalid JSON does not become an error: an empty HttpResultBean is delivered
					// to resultData instead.
					httpResultBean = new HttpResultBean();
					e.printStackTrace();
				}
				final HttpResultBean finalResultBean = httpResultBean;

				mHandler.post(new Runnable() {
					@Override
					public void run() {
						resultCallback.resultData(finalResultBean);
					}
				});
			}
		});

	}
}
