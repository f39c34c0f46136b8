/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi, not served by any registry): plain, lets the code run; there is no WeChat here.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
    public String transaction;
}
