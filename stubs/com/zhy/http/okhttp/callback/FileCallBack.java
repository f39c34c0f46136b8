/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp, not served by any registry):
 * a callback that saves the response body to destFileDir/destFileName, reporting inProgress
 * on the main thread while writing, and hands the saved File to onResponse.
 */
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallBack extends Callback<File> {

    private static final int BUFFER_SIZE = 8192;

    private final String destFileDir;
    private final String destFileName;
    private Handler mainHandler;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("response has no body");
        }
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("can not create directory " + dir);
        }
        File file = new File(dir, destFileName);
        final long total = body.contentLength();
        long sum = 0;
        int lastPercent = -1;
        boolean done = false;
        InputStream in = body.byteStream();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[BUFFER_SIZE];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                if (total > 0) {
                    float progress = sum * 1.0f / total;
                    int percent = (int) (progress * 100);
                    // Progress goes to the main thread only when the whole percent changes;
                    // okhttputils posts it after every buffer read.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        postProgress(progress, total, id);
                    }
                }
            }
            out.close();
            out = null;
            done = true;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (!done) {
                // No half-written file is left behind under the final name.
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
        if (total <= 0) {
            // Length unknown beforehand: report completion once with the size actually written.
            postProgress(1f, sum, id);
        }
        return file;
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // already failed or finished; nothing more to do
            }
        }
    }

    private void postProgress(final float progress, final long total, final int id) {
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                inProgress(progress, total, id);
            }
        });
    }
}
