/*
 * Stand-in for the ShareSDK library (cn.sharesdk, not served by any registry): plain, lets the code run and shares nothing.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

public class ShareSDK {

    private ShareSDK() {
    }

    /** Nothing to set up: no platform is contacted. */
    public static void initSDK(Context context, String appKey) {
    }

    /** The platform of that name (QQ.NAME or SinaWeibo.NAME), or null for any other name. */
    public static Platform getPlatform(String name) {
        // Only these two names are known here, while ShareSDK itself offers many more platforms.
        if (QQ.NAME.equals(name)) {
            return new QQ();
        }
        if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        }
        return null;
    }
}
