/*
 * Stand-in for the ShareSDK library (cn.sharesdk, not served by any registry): plain, lets the code run and shares nothing.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";
}
