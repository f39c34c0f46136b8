/*
 * Static typed getters and setters over named, private SharedPreferences files. The overload is
 * picked by the type of the default or value passed. Each call looks the file up again through the
 * application context.
 */
package com.belberel.b2b.lcz.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belberel.b2b.lcz.MainApplication;

/**
 * Values kept in the app's private preferences, addressed by file name and key.
 */
public class SharedPrefsUtil {

    private static SharedPreferences prefs(String fileName) {
        return MainApplication.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getValue(String fileName, String key, String defValue) {
        // Reading a key that was stored with another type throws ClassCastException.
        return prefs(fileName).getString(key, defValue);
    }

    public static boolean getValue(String fileName, String key, boolean defValue) {
        return prefs(fileName).getBoolean(key, defValue);
    }

    public static int getValue(String fileName, String key, int defValue) {
        return prefs(fileName).getInt(key, defValue);
    }

    public static void putValue(String fileName, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs(fileName).edit().putString(key, value).apply();
    }

    public static void putValue(String fileName, String key, boolean value) {
        prefs(fileName).edit().putBoolean(key, value).apply();
    }

    public static void putValue(String fileName, String key, int value) {
        prefs(fileName).edit().putInt(key, value).apply();
    }

    public static void clear(String fileName) {
        // Removes every key, but only in the named file.
        prefs(fileName).edit().clear().apply();
    }
}
