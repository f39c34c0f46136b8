/*
 * Builds and sends WeChat web-page share requests and opens the WeChat app. A static initializer
 * resolves BARGAIN_URL once, on first use of the class. Both shareToWx overloads create and
 * register an IWXAPI with the id from JNIBridge, wrap the url in a web-page message with an 80x80
 * JPEG thumbnail, add a timestamped transaction id and send it to a chat or to the timeline.
 */
package com.belberel.b2b.lcz.swxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.belberel.b2b.lcz.jni.JNIBridge;
import com.belberel.b2b.lcz.utils.PropertiesUtil;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;

import java.io.ByteArrayOutputStream;

public class SharedHelper {
    public static String BARGAIN_URL;  //砍价分享的地址


    static {
        // The environment type comes from the "app_env" preferences when their "changeable" flag
        // is set, otherwise from the dev.type property.
        int develop_type = SharedPrefsUtil.getValue("app_env", "changeable", false) ?
                SharedPrefsUtil.getValue("app_env", "type", 0) :
                PropertiesUtil.getInstance().getIntegerValue("dev.type");

        BARGAIN_URL = PropertiesUtil.getInstance().getStringValue("app.bargain.share.url");
        // Types 0, 1 and 2 put ".dev" in place of "@{type}" and type 3 puts nothing, so
        // "a@{type}b" becomes "a.devb" or "ab"; any other type leaves the placeholder as it is.
        switch (develop_type) {
            case 0:
                BARGAIN_URL = BARGAIN_URL.replace("@{type}" , ".dev");
                break;
            case 1:
                BARGAIN_URL = BARGAIN_URL.replace("@{type}" , ".dev");
                break;
            case 2:
                BARGAIN_URL = BARGAIN_URL.replace("@{type}" , ".dev");
                break;
            case 3:
                BARGAIN_URL = BARGAIN_URL.replace("@{type}" , "");
                break;
        }
    }


    /**
     * 分享网页到微信
     * @param flag true：分享给好友，false：分享到朋友圈
     */
    public static void shareToWx(Context context, boolean flag, String description, String url, Bitmap bitmap, String title) {
        // The api is created and registered again on every call rather than kept.
        IWXAPI api = WXAPIFactory.createWXAPI(context, JNIBridge.getWXAppId(context), true);
        api.registerApp(JNIBridge.getWXAppId(context));

        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxWebpageObject;
        // needRecycle is true, so the caller's bitmap is recycled here and must not be used
        // afterwards; a null bitmap throws.
        msg.thumbData = getBitmapBytes(bitmap, true);
        msg.title = title;
        msg.description = description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The id is "img" followed by the current millis, so 123456 gives "img123456".
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (flag) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }

    /**
     * 分享网页到微信
     * @param flag true：分享给好友，false：分享到朋友圈
     */
    public static void shareToWx(Context context, boolean flag, String description, String url, Bitmap bitmap) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, JNIBridge.getWXAppId(context), true);
        api.registerApp(JNIBridge.getWXAppId(context));

        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxWebpageObject;
        msg.thumbData = getBitmapBytes(bitmap, true);
        // Same as the six-argument overload, except the title is this fixed string.
        msg.title = "示例票据";
        msg.description = description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (flag) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }

    /**
     * 从图片资源获得生成WXMediaMessage.thumbData需要的字节数组
     */
    private static byte[] getBitmapBytes(Bitmap rsBitmap, boolean needRecycle) {
        // The source is cropped to the top-left square whose side is its shorter dimension, then
        // scaled onto an 80x80 RGB_565 canvas; a 200x120 bitmap gives a 120x120 source square.
        int THUMB_SIZE = 80;
        Bitmap thumbBmp = Bitmap.createBitmap(THUMB_SIZE, THUMB_SIZE, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(thumbBmp);
        Rect srcFrame = null;
        try {
            if (rsBitmap.getHeight() > rsBitmap.getWidth()) {
                srcFrame = new Rect(0, 0, rsBitmap.getWidth(), rsBitmap.getWidth());
            } else {
                srcFrame = new Rect(0, 0, rsBitmap.getHeight(), rsBitmap.getHeight());
            }
        } catch (Exception e) {
            e.printStackTrace();
            srcFrame = new Rect(0, 0, rsBitmap.getHeight(), rsBitmap.getHeight());
        }
        Rect dstFrame = new Rect(0, 0, THUMB_SIZE, THUMB_SIZE);
        canvas.drawBitmap(rsBitmap, srcFrame, dstFrame, null);
        // The source is recycled only after drawBitmap has copied its pixels.
        if (needRecycle) {
            rsBitmap.recycle();
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Only the compressed bytes are returned, so the thumbnail bitmap is recycled straight
        // after compressing.
        thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        thumbBmp.recycle();// 释放资源

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String buildTransaction(final String type) {
        // A null type gives only the millis string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) :type + System.currentTimeMillis();
    }

    /**
     * Registers the same way as the share methods, then only opens the app.
     */
    public static void openWXAPP(Context context){
        IWXAPI api = WXAPIFactory.createWXAPI(context, JNIBridge.getWXAppId(context), true);
        api.registerApp(JNIBridge.getWXAppId(context));
        api.openWXApp();
    }


}
