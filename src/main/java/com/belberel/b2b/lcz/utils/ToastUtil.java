/*
 * Shows a short toast centred on the screen; a null context makes it do nothing.
 */
package com.belberel.b2b.lcz.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts shown in the middle of the screen.
 */
public class ToastUtil {

    /**
     * Short toast centred on the screen. The application context is used so that the toast does
     * not keep an activity alive.
     */
    public static void showCenterToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        Toast toast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
