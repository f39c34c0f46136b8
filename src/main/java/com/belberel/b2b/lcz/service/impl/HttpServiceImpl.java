/*
 * Entry point for GET, POST and file upload requests. Each method creates a new HttpServerImpl
 * bound to the caller's callback and delegates the same arguments to it, so callback state never
 * carries over between requests. Results come only through the callback.
 */
package com.belberel.b2b.lcz.service.impl;

import com.belberel.b2b.lcz.service.FileCallback;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpServer;
import com.belberel.b2b.lcz.service.HttpService;

import java.io.File;
import java.util.Map;

/**
 * 类描述：网络访问数据类
 *
 */

public class HttpServiceImpl<T> implements HttpService<T>{

	/**
	 * Replaced on every call, so it refers only to the server of the latest request.
	 */
	private HttpServer httpRequestServer;
	
	@Override
	public void get(String url, HttpResultCallback callback) {
		httpRequestServer = new HttpServerImpl(callback);
		httpRequestServer.get(url);
	}

	@Override
	public void get(String url, Map<String, String> params, HttpResultCallback callback) {
		httpRequestServer = new HttpServerImpl(callback);
		httpRequestServer.get(url, params);
	}

	@Override
	public void get(String url, String token, Map<String, String> params, HttpResultCallback callback) {
		httpRequestServer = new HttpServerImpl(callback);
		httpRequestServer.get(url,token, params);
	}

	@Override
	public void post(String url, Map<String, String> params, HttpResultCallback callback) {
		httpRequestServer = new HttpServerImpl(callback);
		httpRequestServer.post(url, params);
	}

	@Override
	public void post(String url, String token, Map<String, Object> body, HttpResultCallback callback) {
		httpRequestServer = new HttpServerImpl(callback);
		httpRequestServer.post(url, token, body);
	}

	@Override
	public void uploadFile(String url, Map<String, String> params, Map<String, String> headers, File file, HttpResultCallback callback) {
		httpRequestServer = new HttpServerImpl(callback);
		httpRequestServer.uploadFile(url, params, headers, file);
	}

	@Override
	public void uploadFile(String url, File file, HttpResultCallback callback) {
		httpRequestServer = new HttpServerImpl(callback);
		httpRequestServer.uploadFile(url, file);
	}

	@Override
	public void uploadFileProgress(String url, File file, FileCallback callback) {
		// A FileCallback is required here because HttpServerImpl's progress upload casts its
		// callback to FileCallback to report progress; a plain HttpResultCallback would fail at
		// that cast.
		httpRequestServer = new HttpServerImpl(callback);
		httpRequestServer.uploadFileProgress(url, file);
	}

}
