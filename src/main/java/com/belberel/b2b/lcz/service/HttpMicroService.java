/*
 * Mirrors HttpMicroServer one to one across the micro, licai and web get and post groups, but
 * every call takes an HttpMicroCallback that receives the body string, an ErrorBean with its url,
 * or a failure exception. The generic T is not used by any method here. Overloads without params,
 * or with only string params, sit beside ones that add a Map of object params.
 */
package com.belberel.b2b.lcz.service;

import java.util.Map;

/**
 * 服务
 */

public interface HttpMicroService<T> {

    /**
     * 微服务get请求
     * @param tag
     * @param params
     * @param callback
     */
    void microget(String tag, Map<String, String> params,HttpMicroCallback callback);

    /**
     * 微服务get请求
     * @param tag
     * @param callback
     */
    void microget(String tag, HttpMicroCallback callback);

    /**
     * 微服务post请求
     * @param tag
     * @param params
     * @param callback
     */
    void micropost(String tag, Map<String, String> params,HttpMicroCallback callback);

    /**
     * 微服务post请求
     * @param tag
     * @param params
     * @param paramObj
     * @param callback
     */
    void micropost(String tag, Map<String, String> params, Map<String, Object> paramObj, HttpMicroCallback callback);

    /**
     * 微服务get请求
     * @param tag
     * @param params
     * @param callback
     */
    void licaiget(String tag, Map<String, String> params,HttpMicroCallback callback);

    /**
     * Licai get with no params; the result reaches only the given callback.
     */
    void licaiget(String tag,HttpMicroCallback callback);

    /**
     * 微服务post请求
     * @param tag
     * @param paramObj
     * @param callback
     */
    void licaipost(String tag, Map<String, Object> paramObj,HttpMicroCallback callback);


    /**
     * 业务逻辑代码的Get请求方法
     *
     * @param tag
     * @param params
     * @param callback
     */
    void webget(String tag, Map<String, String> params,HttpMicroCallback callback);
    /**
     * Web get with no params; the result reaches only the given callback.
     */
    void webget(String tag,HttpMicroCallback callback);
    /**
     * 业务逻辑代码的Post请求方法
     *
     * @param tag
     * @param params
     * @param paramObj
     * @param callback
     */
    void webpost(String tag, Map<String, String> params, Map<String, Object> paramObj,HttpMicroCallback callback);

    /**
     * 业务逻辑代码的Post请求方法
     *
     * @param tag
     * @param params
     * @param callback
     */
    void webpost(String tag, Map<String, String> params,HttpMicroCallback callback);
}
