/*
 * Wraps the support-library permission calls for several permissions at once. It covers the check
 * before requesting, the decision to show a rationale, and reading the grant array in the result
 * callback. A null argument gives false in every method.
 */
package com.belberel.b2b.lcz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public class PermissionUtils {

    /**
     * True when every given permission is already granted (always true below Android 6, where
     * ContextCompat reports install-time permissions as granted).
     */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        if (context == null || permissions == null) {
            return false;
        }
        // An empty permission list skips the loop and returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when at least one of the permissions was denied before and the system suggests
     * explaining why it is needed.
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        if (activity == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            // One permission is enough; the method returns at the first one that wants a
            // rationale.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the request returned results and every one of them is a grant. An empty result
     * (the request was cancelled) counts as not granted.
     */
    public static boolean verifyPermissions(int... grantResults) {
        // This differs from hasSelfPermissions, where an empty list gives true.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
