/*
 * Static Android helpers for screen size, list sizing, status bar height, version names,
 * permission checks and device details. Most methods read resources or system services from the
 * Context they are passed; getUserInfo instead uses the application context from MainApplication.
 * It merges build fields, stored location preferences, an optional device id and the real screen
 * resolution into one string map. havePermission gates both device-id reads, so without
 * READ_PHONE_STATE the id is left out of the map or returned as an empty string.
 */
package com.belberel.b2b.lcz.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belberel.b2b.lcz.MainApplication;

import java.util.HashMap;
import java.util.Map;

public class BaseHelper {
    //窗口宽度
    public static int getWindowsWidth(Activity pActivity) {
        DisplayMetrics lMetrics = new DisplayMetrics();
        // getMetrics here can report a different size than the getRealMetrics call used in
        // getUserInfo.
        pActivity.getWindowManager().getDefaultDisplay().getMetrics(lMetrics);

        return lMetrics.widthPixels;
    }

    //窗口高度
    public static int getWindowsHeight(Activity pActivity) {
        DisplayMetrics lMetrics = new DisplayMetrics();
        pActivity.getWindowManager().getDefaultDisplay().getMetrics(lMetrics);

        return lMetrics.heightPixels;
    }



    /**
     * 动态设置ListView高度
     *
     * @param listView 需要设置的ListView
     */
    public static void setListViewHeight(ListView listView) {

        // Without an adapter the layout height is left unchanged.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Each item view is built fresh, with a null convertView and this list as parent.
            View listItem = listAdapter.getView(i, null, listView);
            // A spec of 0 is MeasureSpec.UNSPECIFIED, so each item takes its natural height
            // whatever the list width.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        // The height is the sum of the items plus one divider between each pair: three 40px items
        // with a 2px divider give 120 + 2*2 = 124.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        //item之间有分割线，所以要加上分割线的距离
        params.height = totalHeight +  (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);

    }

    /**
     * 获取状态栏高度，取不到时返回-1
     */
    public static int getStatusBarHeight(Context context) {
        int result = -1;
        // Looks up the platform "status_bar_height" dimen by name; an id of 0 means not found,
        // which leaves -1.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取当前版本号
     */
    public static String getVersionName() {
        String versionName = "";
        // Returns the fixed literal "4.2.0", not the installed package version; getVersionName2
        // reads that from PackageManager.
        if (!TextUtils.isEmpty("4.2.0")) versionName = "4.2.0";

        return versionName;
    }

    public static String getVersionName2(Context context) {
        String versionName = "";
        try {
            // Flag 0 asks for no extra package data; if NameNotFoundException is thrown the result
            // stays an empty string.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * APP是否已经获取权限
     */
    public static boolean havePermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Location values fall back to empty strings when they are not stored, cityName is always
     * empty and app_version is the literal from getVersionName.
     */
    @SuppressLint("MissingPermission")
    public static Map getUserInfo(){
        Map<String,String>  userInfo = new HashMap<String,String>();
        userInfo.put("type","android");
        userInfo.put("manufacturer", Build.MANUFACTURER);
        userInfo.put("brand", Build.BRAND);
        userInfo.put("model", Build.MODEL);
        userInfo.put("cpu_abi", Build.CPU_ABI);
        userInfo.put("incremental", Build.VERSION.INCREMENTAL);
        userInfo.put("Release", Build.VERSION.RELEASE);
        userInfo.put("sdk_int", Build.VERSION.SDK_INT+"");
        userInfo.put("app_version",getVersionName());

        userInfo.put("cityName","");
        userInfo.put("cityCode",SharedPrefsUtil.getValue("baidu","cityCode",""));
        userInfo.put("longitude",SharedPrefsUtil.getValue("baidu","longitude",""));
        userInfo.put("latitude",SharedPrefsUtil.getValue("baidu","latitude",""));

        TelephonyManager Tel =  (TelephonyManager) MainApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The deviceId key is added only when the telephony service exists and the permission is
        // granted, so readers of the map must handle its absence.
        if (Tel != null && havePermission( MainApplication.getContext(),Manifest.permission.READ_PHONE_STATE)) {
            userInfo.put("deviceId",Tel.getDeviceId());
        }

        WindowManager wm = (WindowManager) MainApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (wm != null) {
            // getRealMetrics, available from API 17, includes system bars; older versions use
            // getMetrics, and resolution is written as "1080x1920" or left out when there is no
            // window manager.
            if (Build.VERSION.SDK_INT >= 17) {
                wm.getDefaultDisplay().getRealMetrics(displayMetrics);
            } else{
                wm.getDefaultDisplay().getMetrics(displayMetrics);
            }

            userInfo.put("resolution",displayMetrics.widthPixels+"x"+displayMetrics.heightPixels);
        }
        return userInfo;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        String deviceId = "";
        TelephonyManager tel =  (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Missing telephony, a denied permission and a failed read all give the same empty string,
        // so callers cannot tell these cases apart.
        if (tel != null && havePermission(context, Manifest.permission.READ_PHONE_STATE)){
            try {
                deviceId = tel.getDeviceId();
            }catch (Exception e){
                // 读取失败时返回空字符串
                deviceId = "";
            }
        }
        return deviceId ;
    }
}
