/*
 * Forwards each licai, micro and web GET or POST request to a new HttpMicroServerImpl built around
 * the caller's callback, so every request gets its own server object and reports to its own
 * callback. No request logic lives here: the URL, query parameters and body pass through
 * unchanged. Results arrive through the HttpMicroCallback rather than a return value.
 */
package com.belberel.b2b.lcz.service.impl;

import com.belberel.b2b.lcz.service.HttpMicroCallback;
import com.belberel.b2b.lcz.service.HttpMicroServer;
import com.belberel.b2b.lcz.service.HttpMicroService;

import java.util.Map;

/**
 *
 * 类描述：请求数据访问类
 *
 */

public class HttpMicroServiceImpl<T> implements HttpMicroService<T> {

	/**
	 * Holds only the server of the most recent call, because each method replaces it before
	 * delegating. An earlier request's server is no longer referenced here but keeps the callback
	 * it was built with.
	 */
	private HttpMicroServer httpMicroServer;

	@Override
	public void licaiget(String url, HttpMicroCallback callback) {
		httpMicroServer = new HttpMicroServerImpl(callback);
		httpMicroServer.licaiget(url);
	}

	@Override
	public void licaiget(String url, Map<String, String> params, HttpMicroCallback callback) {
		httpMicroServer = new HttpMicroServerImpl(callback);
		httpMicroServer.licaiget(url, params);
	}

	@Override
	public void licaipost(String url, Map<String, Object> body, HttpMicroCallback callback) {
		httpMicroServer = new HttpMicroServerImpl(callback);

		httpMicroServer.licaipost(url, body);
	}

	@Override
	public void microget(String url, HttpMicroCallback callback) {
		httpMicroServer = new HttpMicroServerImpl(callback);
		httpMicroServer.microget(url);
	}

	@Override
	public void microget(String url, Map<String, String> params, HttpMicroCallback callback) {
		httpMicroServer = new HttpMicroServerImpl(callback);

		httpMicroServer.microget(url, params);
	}

	@Override
	public void micropost(String url, Map<String, String> params, HttpMicroCallback callback) {
		httpMicroServer = new HttpMicroServerImpl(callback);

		httpMicroServer.micropost(url, params);
	}

	/**
	 * Combines query parameters and a body map in one POST; the body values are typed Object,
	 * unlike the String-only params of the three-argument micropost.
	 */
	@Override
	public void micropost(String url, Map<String, String> params, Map<String, Object> body, HttpMicroCallback callback) {
		httpMicroServer = new HttpMicroServerImpl(callback);
		httpMicroServer.micropost(url, params, body);
	}

	@Override
	public void webget(String url, HttpMicroCallback callback) {
		httpMicroServer = new HttpMicroServerImpl(callback);
		httpMicroServer.webget(url);
	}

	@Override
	public void webget(String url, Map<String, String> params, HttpMicroCallback callback) {
		httpMicroServer = new HttpMicroServerImpl(callback);
		httpMicroServer.webget(url, params);
	}

	@Override
	public void webpost(String url, Map<String, String> params, HttpMicroCallback callback) {
		httpMicroServer = new HttpMicroServerImpl(callback);
		httpMicroServer.webpost(url, params);
	}

	@Override
	public void webpost(String url, Map<String, String> params, Map<String, Object> body, HttpMicroCallback callback) {
		httpMicroServer = new HttpMicroServerImpl(callback);
		httpMicroServer.webpost(url, params, body);
	}
}
