/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi, not served by any registry): plain, lets the code run; there is no WeChat here.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean openWXApp();

    boolean sendReq(BaseReq req);
}
