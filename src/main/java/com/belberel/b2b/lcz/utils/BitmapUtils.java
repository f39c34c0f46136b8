/*
 * Decoding takes two passes. decodeBounds reads only the image size, and the public method picks a
 * power-of-two inSampleSize from it. decode then loads the pixels at that sampling and passes them
 * to rotate, with the angle readDegree takes from EXIF. getBitmap limits the size by the screen
 * and getSmallBitmap by the requested size. Both return null when the file can't be decoded or the
 * decode runs out of memory.
 */
package com.belberel.b2b.lcz.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;

/**
 * Bitmap helpers: decoding image files at a size that fits memory, round crops and dp sizes.
 */
public class BitmapUtils {

    /**
     * Converts dp to whole pixels with the system density, rounded to the nearest pixel.
     */
    public static int dip2px(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds the value. For example, 10 dp at density 2.75 is 27.5
        // + 0.5 = 28 px, not 27.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Decodes an image file for showing full screen: it is sampled down by powers of two until
     * neither side is longer than the screen's longer side, and turned upright by its EXIF
     * orientation. Null when the path is empty, the file is missing or not an image.
     */
    public static Bitmap getBitmap(String path) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The longer screen side limits both image sides, so the result fits in portrait and in
        // landscape.
        int max = Math.max(metrics.widthPixels, metrics.heightPixels);
        if (max <= 0) {
            // Fallback for display metrics that report no size.
            max = 1920;
        }
        BitmapFactory.Options bounds = decodeBounds(path);
        if (bounds == null) {
            return null;
        }
        int sample = 1;
        // Example: a 4000 x 3000 image with max 1920 tries 2 (2000 wide, still too large), then 4
        // (1000 x 750), so the sample is 4.
        while (bounds.outWidth / sample > max || bounds.outHeight / sample > max) {
            sample *= 2;
        }
        return decode(path, sample);
    }

    /**
     * Decodes an image file for a thumbnail of reqWidth x reqHeight: it is sampled down by powers
     * of two as long as both sides stay at least the requested size, and turned upright by its
     * EXIF orientation. Null when the path is empty, the file is missing or not an image.
     */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options bounds = decodeBounds(path);
        if (bounds == null) {
            return null;
        }
        return decode(path, calculateInSampleSize(bounds.outWidth, bounds.outHeight, reqWidth, reqHeight));
    }

    /**
     * Round version of a bitmap: the centred square of the image clipped to a circle, on a
     * transparent background.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The square's side is the shorter image side, and left and top centre it. For example,
        // 300 x 200 gives size 200, left 50, top 0.
        int size = Math.min(width, height);
        int left = (width - size) / 2;
        int top = (height - size) / 2;

        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The canvas starts fully transparent, so pixels outside the circle stay clear.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // SRC_IN keeps the picture only where the circle was painted and takes its alpha from the
        // circle, so the anti-aliased edge stays smooth.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Rect src = new Rect(left, top, left + size, top + size);
        Rect dst = new Rect(0, 0, size, size);
        // src and dst are the same size, so the square is copied pixel for pixel, with no scaling.
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    /** Image size of the file without decoding its pixels; null if it is not a readable image. */
    private static BitmapFactory.Options decodeBounds(String path) {
        // The file is checked up front because decodeFile signals a failure only by leaving the
        // sizes unset.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels, so even very
        // large files are measured cheaply.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Sizes that are not above zero mean the decoder could not read the file as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return options;
    }

    private static Bitmap decode(String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try {
            // OutOfMemoryError is caught because even a sampled decode may not fit. The caller
            // then gets null.
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        return rotate(bitmap, readDegree(path));
    }

    private static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // A requested side of zero or less means no sampling, so the full image is decoded.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        // Example: 4000 x 3000 for 200 x 200 goes to 2, then 4, then 8 (500 x 375), and stops
        // because 16 would give 250 x 187, and 187 is below 200.
        while (width / (inSampleSize * 2) >= reqWidth && height / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private static int readDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    // Mirrored and unknown orientations count as upright. Only pure rotations are
                    // undone.
                    return 0;
            }
        } catch (IOException e) {
            // A missing or unreadable EXIF block leaves the image as it was decoded, and so does a
            // RuntimeException below.
            return 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degree) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            // filter=true smooths the resampled pixels. At 90 or 270 degrees the width and height
            // swap.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                // createBitmap may return the very same instance, which must not be recycled.
                // Otherwise the unrotated bitmap is freed at once to save memory.
                bitmap.recycle();
            }
            return rotated;
        } catch (OutOfMemoryError e) {
            // When there is no memory for a rotated copy, the unrotated bitmap is returned, which
            // beats returning nothing.
            return bitmap;
        }
    }
}
