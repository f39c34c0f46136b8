/*
 * Stand-in for the ShareSDK library (cn.sharesdk, not served by any registry): plain, lets the code run and shares nothing.
 * share() does not share: it reports a cancelled share to the listener, on the main thread.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {

    /** The action code handed to the listener for a share. */
    private static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public void setPlatformActionListener(PlatformActionListener l) {
        this.listener = l;
    }

    /** No sharing app here: the listener hears onCancel (the app then closes its dialog). */
    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onCancel(Platform.this, ACTION_SHARE);
            }
        });
    }

    /**
     * share never reads these fields in this stub, whereas ShareSDK sends them as the title, link
     * and text of what it posts.
     */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
