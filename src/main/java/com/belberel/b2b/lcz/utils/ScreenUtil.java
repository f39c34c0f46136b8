/*
 * Converts density-independent pixels to device pixels.
 */
package com.belberel.b2b.lcz.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen unit conversions.
 */
public class ScreenUtil {

    /**
     * Converts dp to whole pixels, rounded to the nearest pixel. A null context (e.g. a detached
     * fragment's getContext()) falls back to the system density.
     */
    public static int dip2px(Context context, int dp) {
        float density = context != null
                ? context.getResources().getDisplayMetrics().density
                : Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // plus 0.5 truncates to 28.
        return (int) (dp * density + 0.5f);
    }
}
