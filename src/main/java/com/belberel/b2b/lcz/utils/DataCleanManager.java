/*
 * Deletes files under the app's storage directories. clearAppData empties the internal files and
 * cache directories and the external cache. The databases and shared_prefs folders, found beside
 * the files directory, are cleared only through their own methods. Every clear method ends in
 * deleteFilesByDirectory.
 */
package com.belberel.b2b.lcz.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class DataCleanManager {


    public final static String TAG = "DataCleanManager";

    /**
     * 清除app所有数据
     *
     * @param context
     */
    public static void clearAppData(Context context) {
        //清除files
        clearFilesDir(context);
        //清除cache
        clearCacheDir(context);

        clearExternalCache(context);
    }

    public static void clearFilesDir(Context context) {
        deleteFilesByDirectory(context.getFilesDir());
    }

    public static void clearCacheDir(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    public static void clearDatabases(Context context) {
        String files_dir = context.getFilesDir().getParent();
        File database_dir = new File(files_dir + "/databases");
        deleteFilesByDirectory(database_dir);
    }

    public static void clearSharedPreference(Context context) {
        String files_dir = context.getFilesDir().getParent();
        File sharedPreference_dir = new File(files_dir + "/shared_prefs");
        deleteFilesByDirectory(sharedPreference_dir);

    }

    public static void clearExternalCache(Context context) {
        deleteFilesByDirectory(context.getExternalCacheDir());
    }

    /**
     * A null, missing or non-directory argument is ignored, which covers getExternalCacheDir
     * returning null. Files are logged by name and deleted; subdirectories are recursed into but
     * not removed, so the folder tree stays in place.
     */
    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                if (item.isFile()) {
                    Log.i(TAG, item.getName());
                    item.delete();
                } else {
                    deleteFilesByDirectory(item);
                }
            }
        }
    }
}
