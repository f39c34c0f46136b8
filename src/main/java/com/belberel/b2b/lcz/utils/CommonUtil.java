/*
 * Small Android helpers: a reusable toast, opening the dialer after a phone-permission check, and
 * a test of whether the app's own process is in the foreground. toCall reports a missing
 * permission through toast. isAppOnForeground reads the application context from MainApplication
 * instead of taking one as an argument.
 */
package com.belberel.b2b.lcz.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.belberel.b2b.lcz.MainApplication;

import java.util.List;

public class CommonUtil {

    /**
     * Created on the first toast call with that call's context and reused afterwards, so
     * back-to-back messages replace the text of one toast instead of queuing several.
     */
    private static Toast cacheToast;

    public static void toast(Context context, String msg) {
        if (cacheToast == null) {
            cacheToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            cacheToast.setText(msg);
        }
        cacheToast.show();
    }

    public static void toCall(Context context, String number) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        if (BaseHelper.havePermission(context, Manifest.permission.CALL_PHONE)) {
            Uri uri = Uri.parse("tel:" + number);
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(it);
        } else {
            CommonUtil.toast(context, "没有开启使用电话的权限,请先到系统设置开启");
        }
    }

    public static boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) MainApplication.getContext()
                .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = MainApplication.getContext().getApplicationContext()
                .getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // getRunningAppProcesses may return null, which is reported as not in the foreground.
        if (appProcesses == null)
            return false;

        // Only a process whose name equals the package name counts, so processes with any other
        // name are ignored.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

}
