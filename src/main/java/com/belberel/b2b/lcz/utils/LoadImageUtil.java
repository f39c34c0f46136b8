/*
 * Loads images into ImageViews from three sources. For server images, load tags the view with the
 * URL and shows a cached bitmap at once if there is one. Otherwise it enqueues a request on the
 * app's OkHttp client, decodes the body on the callback thread, caches it and posts it to the main
 * thread. Local files take the same tag-then-post path on a plain thread, without the cache. Every
 * post checks the tag first, so only the view's latest request can set its image.
 */
package com.belberel.b2b.lcz.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.util.LruCache;
import android.widget.ImageView;

import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.service.HttpUrl;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads images into ImageViews: from the server in the background with the app's client, from a
 * file on the device, or from the app's drawables.
 */
public class LoadImageUtil {
    /**
     * Base of the relative image and file paths the server hands out.
     */
    public static String imagePathConfig = HttpUrl.CK_URL;

    /**
     * Created lazily by getInstance, so every caller shares the one cache and main-thread handler.
     */
    private static LoadImageUtil instance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The server images already fetched, by URL, so a view shown again (a carousel's next page)
     * needs no new request.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String url, Bitmap bitmap) {
            // Sizes are counted in bytes, so the limit is 8 MB of pixel data; beyond that the
            // least recently used bitmaps are evicted.
            return bitmap.getByteCount();
        }
    };

    public static synchronized LoadImageUtil getInstance() {
        if (instance == null) {
            instance = new LoadImageUtil();
        }
        return instance;
    }

    public void displayFromDrawable(@DrawableRes int drawableId, ImageView imageView) {
        // Clearing the tag makes any fetch still pending for this view fail its tag check, so it
        // cannot replace the drawable later.
        imageView.setTag(null);
        imageView.setImageResource(drawableId);
    }

    public void displayImage(String url, ImageView imageView) {
        load(url, imageView);
    }

    /**
     * Shows the placeholder until the image has arrived.
     */
    public void displayImageOnLoading(String url, ImageView imageView, @DrawableRes int loadingId) {
        imageView.setImageResource(loadingId);
        load(url, imageView);
    }

    /**
     * A server path, relative to imagePathConfig; a path to a file on the device (a photo not yet
     * uploaded) is shown from that file.
     */
    public void displayImagePathConfig(String path, ImageView imageView) {
        // A path naming an existing file is taken as local; anything else is appended to the
        // server base.
        if (path != null && new File(path).isFile()) {
            loadFile(path, imageView);
            return;
        }
        load(imagePathConfig + path, imageView);
    }

    /**
     * Decodes a local file, no larger than the screen, off the main thread.
     */
    private void loadFile(final String path, final ImageView imageView) {
        imageView.setTag(path);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null result, such as an unreadable file, leaves the view as it is.
                final Bitmap bitmap = BitmapUtils.getBitmap(path);
                if (bitmap == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    private void load(final String url, final ImageView imageView) {
        // The tag marks the latest request, so a reused view only shows its last image.
        imageView.setTag(url);
        // The tag is already set, so an empty URL still cancels earlier requests for this view,
        // and its current image stays.
        if (url == null || url.isEmpty()) {
            return;
        }
        Bitmap cached = cache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        Request request = new Request.Builder().url(url).build();
        MainApplication.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure is only logged; the view keeps whatever it showed, such as the
                // placeholder.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is decoded before close. A failed status or an undecodable body
                // gives null, so nothing is cached or shown.
                final Bitmap bitmap = response.isSuccessful()
                        ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                response.close();
                if (bitmap == null) {
                    return;
                }
                // The bitmap is cached before the tag check, so even if the view has moved on, the
                // next request for this URL is served from memory.
                cache.put(url, bitmap);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
