/*
 * Stand-in for the com.mercury.gallery library (not served by any registry): instead of its own
 * album screen it opens the device's image picker and hands back what the picker returns, as
 * file paths where they can be found.
 */
package com.mercury.gallery;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.Toast;

import java.util.ArrayList;

public class Album {

    // What the last startAlbum asked for; parseResult (static, given only the Intent) needs them.
    private static Context lastContext;
    private static int lastMaxCount = 1;

    private final Activity activity;
    private final int maxCount;
    private final int requestCode;

    private Album(Builder builder) {
        this.activity = builder.activity;
        this.maxCount = Math.max(builder.maxCount, 1);
        this.requestCode = builder.requestCode;
    }

    /** Opens the system picker for images (several when maxCount > 1) for a result. */
    public void startAlbum() {
        if (activity == null) {
            throw new IllegalStateException("Album.Builder.with(Activity) was not called");
        }
        lastContext = activity.getApplicationContext();
        lastMaxCount = maxCount;

        Intent getContent = new Intent(Intent.ACTION_GET_CONTENT);
        getContent.setType("image/*");
        getContent.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxCount > 1) {
            getContent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (maxCount > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            activity.startActivityForResult(getContent, requestCode);
        } catch (ActivityNotFoundException noDocumentPicker) {
            try {
                activity.startActivityForResult(pick, requestCode);
            } catch (ActivityNotFoundException noGallery) {
                Toast.makeText(activity, "没有可用的相册应用", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The images a picker returned (its data uri, or its clip data for several), at most the
     * maxCount of the last startAlbum. Each is a file path when one can be found (file:// uri, or
     * the MediaStore DATA column of a content uri), else the uri string. Never null.
     */
    public static ArrayList<String> parseResult(Intent data) {
        ArrayList<String> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null && !uris.contains(uri)) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        int max = Math.max(lastMaxCount, 1);
        for (Uri uri : uris) {
            if (result.size() >= max) {
                break;
            }
            result.add(toPath(lastContext, uri));
        }
        return result;
    }

    private static String toPath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath() != null ? uri.getPath() : uri.toString();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme) && context != null) {
            String path = null;
            if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)
                    && "com.android.providers.media.documents".equals(uri.getAuthority())) {
                // e.g. ".../document/image:42" is row 42 of the MediaStore images table
                String docId = DocumentsContract.getDocumentId(uri);
                int colon = docId.indexOf(':');
                if (colon >= 0 && "image".equals(docId.substring(0, colon))) {
                    path = queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Images.Media._ID + "=?", new String[]{docId.substring(colon + 1)});
                }
            } else {
                path = queryData(context, uri, null, null);
            }
            if (path != null && !path.isEmpty()) {
                return path;
            }
        }
        return uri.toString();
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (column >= 0) {
                    return cursor.getString(column);
                }
            }
        } catch (RuntimeException e) {
            // provider without a DATA column, or no permission: fall back to the uri string
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static class Builder {
        private Activity activity;
        private int maxCount = 1;
        private int requestCode;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder maxCount(int count) {
            this.maxCount = count;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Album build() {
            return new Album(this);
        }
    }
}
