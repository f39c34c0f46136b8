/*
 * Resolves the base URL of each backend once, in the static initializer, when the class is first
 * loaded. The environment type comes from shared prefs when the app_env changeable flag is set,
 * otherwise from the dev.type property. Four URLs start as property templates whose @{type}
 * placeholder is then filled in; the other four are set outright for each type. Because this runs
 * only once, changing the saved type later has no effect until the process restarts.
 */
package com.belberel.b2b.lcz.service;

import com.belberel.b2b.lcz.utils.PropertiesUtil;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;

public class HttpUrl {
    public static String MICRO_URL;
    public static String WEB_MICRO_URL;
    public static String LC_URL;
    public static String CK_URL;
    public static String VUE_URL;
    public static String WX_URL;
    public static String ZHIFU_URL;
    public static String OMS_URL;

    static {
        int urlType;
        // A saved type wins only while changeable is true, and it defaults to 0 when none is
        // stored.
        if (SharedPrefsUtil.getValue("app_env", "changeable", false)) {
            urlType = SharedPrefsUtil.getValue("app_env", "type", 0);
        } else {
            urlType = PropertiesUtil.getInstance().getIntegerValue("dev.type");
        }
        LC_URL = PropertiesUtil.getInstance().getStringValue("dev.lc.url");
        CK_URL = PropertiesUtil.getInstance().getStringValue("dev.ck.url");
        MICRO_URL = PropertiesUtil.getInstance().getStringValue("dev.micro.url");
        WEB_MICRO_URL = PropertiesUtil.getInstance().getStringValue("dev.web.url");

        // Types 0 and 1 fill every @{type} with tst or dev. Any type other than 0 to 3 leaves the
        // four template URLs with their placeholder and VUE_URL, WX_URL, ZHIFU_URL and OMS_URL
        // null.
        if (urlType == 0) {
            MICRO_URL = MICRO_URL.replace("@{type}", "tst");
            WEB_MICRO_URL = WEB_MICRO_URL.replace("@{type}", "tst");
            LC_URL = LC_URL.replace("@{type}", "tst");
            CK_URL = CK_URL.replace("@{type}", "tst");
            VUE_URL = "http://microservice01.tst.acmebills.example:18002/ticket/";
            WX_URL = "http://microservice01.tst.acmebills.example:18003/wechatservice/";
            ZHIFU_URL = "http://mall.tst.acmebills.example:16001/api/";
            OMS_URL = "http://oms01.tst.acmebills.example:16002/omsApi/";
        }
        if (urlType == 1) {
            MICRO_URL = MICRO_URL.replace("@{type}", "dev");
            WEB_MICRO_URL = WEB_MICRO_URL.replace("@{type}", "dev");
            LC_URL = LC_URL.replace("@{type}", "dev");
            CK_URL = CK_URL.replace("@{type}", "dev");
            VUE_URL = "http://microservice01.dev.acmebills.example:18002/ticket/";
            WX_URL = "http://microservice01.dev.acmebills.example:18003/wechatservice/";
            ZHIFU_URL = "http://mall.dev.acmebills.example:16001/api/";
            OMS_URL = "http://oms01.dev.acmebills.example:16002/omsApi/";
        }
        // 本地
        if (urlType == 2) {
            // Type 2 ignores the property templates and sets every URL to fixed addresses on the
            // local network.
            MICRO_URL = "http://10.100.38.111:18008/";
            WEB_MICRO_URL = "http://10.100.38.115:3000/website/";
            LC_URL = "http://10.100.38.114:7080/";
            CK_URL = "http://10.100.38.114:7080/app/";
            VUE_URL = "http://10.100.38.111:18002/ticket/";
            WX_URL = "http://10.100.38.111:18003/wechatservice/";
            ZHIFU_URL = "http://10.100.38.112:16001/api/";
            OMS_URL = "http://10.100.38.114:16002/omsApi/";
        }
        // 正式
        if (urlType == 3) {
            MICRO_URL = "http://microservice.acmebills.example/";
            WEB_MICRO_URL = "http://203.0.113.10:7080/website/";
            // Type 3 removes the placeholder together with its trailing dot, so that whole host
            // label disappears rather than being replaced.
            LC_URL = LC_URL.replace("@{type}.", "");
            CK_URL = CK_URL.replace("@{type}.", "");
            VUE_URL = "http://m.acmebills.example/api02/ticket/";
            WX_URL = "http://m.acmebills.example/wechat/wechatservice/";
            ZHIFU_URL = "http://mall.acmebills.example:13001/api/";
            OMS_URL = "http://oms.acmebills.example:13002/omsApi/";
        }
    }

}
