/*
 * Request contract in which each call names a tag and optional query params, with no callback in
 * its signature, across the micro, licai and web get and post groups. Post overloads either take
 * only string params or add a Map of object params, while licaipost takes only the object map.
 * Results go wherever the implementing class delivers them.
 */
package com.belberel.b2b.lcz.service;

import java.util.Map;

/**
 * 请求Server
 */

public interface HttpMicroServer {

    /**
     * 微服务get请求
     * @param tag
     * @param params
     */
    void microget(String tag, Map<String, String> params);

    /**
     * 微服务get请求
     * @param tag
     */
    void microget(String tag);


    /**
     * 微服务post请求
     * @param tag
     * @param params
     */
    void micropost(String tag, Map<String, String> params);

    /**
     * 微服务post请求
     * @param tag
     * @param params
     * @param paramObj
     */
    void micropost(String tag, Map<String, String> params, Map<String, Object> paramObj);

    /**
     * 微服务get请求
     * @param tag
     * @param params
     */
    void licaiget(String tag, Map<String, String> params);

    /**
     * Licai get with no params.
     */
    void licaiget(String tag);

    /**
     * 微服务post请求
     * @param tag
     * @param paramObj
     */
    void licaipost(String tag, Map<String, Object> paramObj);


    /**
     * 业务逻辑代码的Get请求方法
     *
     * @param tag
     * @param params
     */
    void webget(String tag, Map<String, String> params);
    /**
     * Web get with no params.
     */
    void webget(String tag);
    /**
     * 业务逻辑代码的Post请求方法
     *
     * @param tag
     * @param params
     * @param paramObj
     */
    void webpost(String tag, Map<String, String> params, Map<String, Object> paramObj);

    /**
     * 业务逻辑代码的Post请求方法
     *
     * @param tag
     * @param params
     */
    void webpost(String tag, Map<String, String> params);
}
