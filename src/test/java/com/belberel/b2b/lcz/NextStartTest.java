/*
 * Stores an environment switch in the app_env preferences and only then reads HttpUrl's base URLs,
 * checking that they follow the stored type.
 */
package com.belberel.b2b.lcz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.belberel.b2b.lcz.service.HttpUrl;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;

import static org.junit.Assert.assertEquals;

/**
 * The next start after an environment switch: the bases are chosen once, when the app
 * first reaches them, from the type the switch stored. (A class loader of its own, so that the
 * app starts anew here.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.belberel.b2b.lcz.service")
public class NextStartTest {

    @Test
    public void theStoredEnvironmentTakesEffect() {
        // Both values must be stored before HttpUrl is first touched. Reading it earlier would fix
        // the bases before the type was there.
        SharedPrefsUtil.putValue("app_env", "changeable", true);
        SharedPrefsUtil.putValue("app_env", "type", 1);
        // This first access is what makes HttpUrl choose its bases.
        assertEquals("http://oms01.dev.acmebills.example:16002/omsApi/", HttpUrl.OMS_URL);
        assertEquals("http://mall.dev.acmebills.example:16001/api/", HttpUrl.ZHIFU_URL);
        assertEquals("http://127.0.0.1:17080/app/", HttpUrl.CK_URL);
    }
}
