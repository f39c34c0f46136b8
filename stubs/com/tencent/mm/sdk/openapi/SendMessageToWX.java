/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi, not served by any registry): plain, lets the code run; there is no WeChat here.
 */
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
