/*
 * Declares native methods from the "encrypt" library. If loading fails, the error is only printed
 * and the class still loads, so any native call then throws UnsatisfiedLinkError.
 */
package com.belberel.b2b.lcz.jni;

import android.content.Context;

public class JNIBridge {

    static {
        try {
            System.loadLibrary("encrypt");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }


    public static native String getSDKAppKey(Context context);

    public static native String getBuglyAppId(Context context);

    public static native String getWXAppId(Context context);

    public static native String decrypt(Context context, String data);

    public static native String encrypt(Context context, String data);

}
