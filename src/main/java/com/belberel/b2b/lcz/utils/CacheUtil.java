/*
 * Each value lives in a file named after the URL-encoded key plus ".cache", in a CacheUtil folder.
 * Both put methods go through write, and getAsString reads the same layout back. get hands out one
 * instance per directory, so the synchronized methods share one lock, and writes and reads of the
 * same cache never overlap within the process. An expired value is deleted only when it is next
 * read.
 */
package com.belberel.b2b.lcz.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Small string cache on disk, one file per key under the app's cache directory. A value may be
 * given a lifetime in seconds, after which it reads as absent and its file is deleted. Each file
 * holds the expiry time in milliseconds (0 = never) on its first line, then the value.
 */
public class CacheUtil {

    private static final String DIR_NAME = "CacheUtil";

    private static final String SUFFIX = ".cache";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Keyed by absolute path and guarded by its own lock in get.
     */
    private static final Map<String, CacheUtil> INSTANCES = new HashMap<>();

    private final File cacheDir;

    private CacheUtil(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * The cache of the app that the context belongs to; one shared instance per directory.
     */
    public static CacheUtil get(Context context) {
        File dir = new File(context.getCacheDir(), DIR_NAME);
        synchronized (INSTANCES) {
            String path = dir.getAbsolutePath();
            CacheUtil cache = INSTANCES.get(path);
            if (cache == null) {
                cache = new CacheUtil(dir);
                INSTANCES.put(path, cache);
            }
            return cache;
        }
    }

    /**
     * Stores a value with no time limit. A null value removes the key.
     */
    public void put(String key, String value) {
        write(key, value, 0L);
    }

    /**
     * Stores a value that expires saveTime seconds from now; saveTime of 0 or less means no time
     * limit. A null value removes the key.
     */
    public void put(String key, String value, int saveTime) {
        // The 1000L makes the product a long, so a large saveTime does not overflow int. For
        // example, 3600 gives now + 3,600,000 ms.
        long expiresAt = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0L;
        write(key, value, expiresAt);
    }

    /**
     * The stored value, or null when there is none, it has expired or the file can't be read.
     */
    public synchronized String getAsString(String key) {
        // Only the first newline separates the expiry from the value, so a value may itself
        // contain newlines. For example, "0\nabc" reads as "abc".
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        String content;
        try {
            content = new String(readAll(file), UTF_8);
        } catch (IOException e) {
            return null;
        }
        int newline = content.indexOf('\n');
        if (newline < 0) {
            // A file with no header line is treated as corrupt and removed.
            file.delete();
            return null;
        }
        long expiresAt;
        try {
            expiresAt = Long.parseLong(content.substring(0, newline));
        } catch (NumberFormatException e) {
            file.delete();
            return null;
        }
        // Zero means no expiry. Otherwise the value disappears from the exact millisecond it
        // expires.
        if (expiresAt > 0 && System.currentTimeMillis() >= expiresAt) {
            file.delete();
            return null;
        }
        return content.substring(newline + 1);
    }

    private synchronized void write(String key, String value, long expiresAt) {
        File file = fileFor(key);
        if (value == null) {
            file.delete();
            return;
        }
        // When the directory can't be created, the put is dropped without any error.
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            return;
        }
        // Written to a temporary file first, so a reader never sees half a value.
        File tmp = new File(cacheDir, file.getName() + ".tmp");
        OutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            // One newline joins the expiry and the value, matching the split in getAsString.
            out.write((expiresAt + "\n" + value).getBytes(UTF_8));
            out.close();
            out = null;
            // renameTo can fail when the target already exists, so the old file is deleted and the
            // rename tried again. If that fails too, the temporary file is discarded and the key
            // has no value.
            if (!tmp.renameTo(file)) {
                file.delete();
                if (!tmp.renameTo(file)) {
                    tmp.delete();
                }
            }
        } catch (IOException e) {
            tmp.delete();
        } finally {
            // out is still set only when the write or the close threw, so the stream is closed on
            // every path.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private File fileFor(String key) {
        String name;
        try {
            // URL encoding keeps the name readable and turns '/' and other unsafe characters into
            // escapes, so any key maps to one file inside the cache directory.
            name = URLEncoder.encode(String.valueOf(key), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            name = Integer.toHexString(String.valueOf(key).hashCode());
        }
        // Example: the key "a/b" becomes the file a%2Fb.cache in the cache directory.
        return new File(cacheDir, name + SUFFIX);
    }

    private static byte[] readAll(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // The buffer is sized from the file length, so it does not have to grow while the file
            // is read.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
