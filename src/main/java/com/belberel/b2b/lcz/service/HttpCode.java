/*
 * Return-code strings for responses; HttpResultDataCallback sends the user to login on
 * TOKEN_EXPIRE.
 */
package com.belberel.b2b.lcz.service;

public interface HttpCode {

    String SUCCESS = "100000";
    String ERROR = "999999";

    //token 校验失败 返回code
    String TOKEN_EXPIRE = "err992000";
}
