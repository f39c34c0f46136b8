/*
 * Thin static wrappers over android.util.Log at info and debug level.
 */
package com.belberel.b2b.lcz.utils;

import android.util.Log;

/**
 * Debug logging through android.util.Log under one fixed tag, so the app's messages can be
 * filtered together.
 */
public class LogUtil {

    private static final String TAG = "LCZ";

    public static void logI(String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null on to
        // Log.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
