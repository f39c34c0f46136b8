/*
 * Lets the user choose a voucher image and prepares it for upload. The picked Uri is first copied
 * byte for byte to a raw file in the cache directory, since BitmapUtils.getBitmap decodes from a
 * file path. The decoded bitmap is then written as a JPEG to a second cache file, and the raw copy
 * is deleted. A failure at either step gives null.
 */
package com.belberel.b2b.lcz.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picking a voucher photo from the gallery and turning the picked image into a JPEG file in the
 * cache directory, sized for upload.
 */
public class VoucherImageUtil {

    private VoucherImageUtil() {
    }

    /**
     * Intent for the system image picker; the result data holds the picked image's Uri.
     */
    public static Intent pickImageIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The chooser lets the user pick among all apps that offer images, under the given title.
        return Intent.createChooser(intent, "选择凭证图片");
    }

    /**
     * Copies the picked image, then re-encodes it no larger than the screen and upright as a JPEG.
     * Null when the image cannot be read.
     */
    public static File toUploadFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // The timestamp keeps this copy's name distinct from earlier ones.
        File raw = new File(context.getCacheDir(), "voucher_raw_" + System.currentTimeMillis());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // A content provider may return null instead of throwing; that case counts as
            // unreadable.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(raw);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB blocks until read reports the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
            close(out);
        }
        Bitmap bitmap = BitmapUtils.getBitmap(raw.getAbsolutePath());
        if (bitmap == null) {
            raw.delete();
            return null;
        }
        File file = new File(context.getCacheDir(), "voucher_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 80 of 100 gives up some detail for a smaller upload.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(fos);
            // Runs whether or not the JPEG was written: the bitmap's memory is freed and the raw
            // copy removed.
            bitmap.recycle();
            raw.delete();
        }
        return file;
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
