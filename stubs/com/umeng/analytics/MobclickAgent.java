/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics, not served by any registry):
 * plain, lets the code run; nothing is recorded or sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    public enum EScenarioType {
        E_UM_ANALYTICS_OEM
    }

    public static class UMAnalyticsConfig {
        private final Context context;
        private final String appkey;
        private final String channelId;
        private final EScenarioType eType;
        private final boolean isCrashEnable;

        public UMAnalyticsConfig(Context context, String appkey, String channelId, EScenarioType eType,
                                 boolean isCrashEnable) {
            this.context = context;
            this.appkey = appkey;
            this.channelId = channelId;
            this.eType = eType;
            this.isCrashEnable = isCrashEnable;
        }
    }

    /**
     * The config's fields are stored but never read; startWithConfigure ignores the config, unlike
     * the Umeng SDK, which starts analytics with the given app key and channel.
     */
    public static void startWithConfigure(UMAnalyticsConfig config) {
    }

    public static void openActivityDurationTrack(boolean open) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
