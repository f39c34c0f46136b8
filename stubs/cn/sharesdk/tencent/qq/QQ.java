/*
 * Stand-in for the ShareSDK library (cn.sharesdk, not served by any registry): plain, lets the code run and shares nothing.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";
}
