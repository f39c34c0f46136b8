/*
 * Drives the launch flow through WelcomeActivity under Robolectric against a local Backend, and
 * checks which screen each path starts and what it carries. The "states" preference in the "app"
 * file picks the path. When it is unset, the IndexActivity guide opens. When it is 1, the user is
 * returning, and the splash loads an ad that can be skipped, tapped, left to time out, or missing
 * because the backend is down. Asynchronous results are awaited with Screens polling and timeouts
 * in milliseconds, and StartApp.run is checked by the screen list it prints.
 */
package com.belberel.b2b.lcz;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.model.ActiveBean;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.view.activity.IndexActivity;
import com.belberel.b2b.lcz.view.activity.Main2Activity;
import com.belberel.b2b.lcz.view.activity.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash with its launch ad, the first-run guide, and the start command.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The backend started for each test; the ad test reads its banner store to see the hit
     * counted.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        // Starting the backend again after each test leaves it running for the next one, including
        // after backendDownOpensTheTabsAtOnce, which stops it.
        Backend.start();
    }

    /**
     * Class name of the screen an intent targets; every intent checked here names an explicit
     * component, since getComponent would otherwise give null.
     */
    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** A returning user's splash, with its ad loaded from the backend. */
    private WelcomeActivity splashWithAd() {
        // Setting "states" to 1, the same value the guide's continue button stores, skips the
        // guide so the splash goes on to its ad.
        SharedPrefsUtil.putValue("app", "states", 1);
        final WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        final ImageView ad = (ImageView) splash.findViewById(R.id.iv_welcome);
        // The ad counts as loaded once the image no longer comes from the splash drawable; until
        // then a tap would act on the placeholder.
        Screens.waitFor("the launch ad", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(ad.getDrawable()).getCreatedFromResId() != R.drawable.splash;
            }
        });
        return splash;
    }

    @Test
    public void firstLaunchOpensTheGuide() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // With no "states" stored, the splash must start the guide within three seconds.
        assertEquals(IndexActivity.class.getName(), name(Screens.waitForStart(3000)));
    }

    @Test
    public void guideContinueStoresTheStateAndOpensTheTabs() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        IndexActivity guide = Screens.open(Screens.waitForStart(3000));
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The continue button sits on the second guide page, so the pager is moved there and the
        // looper idled before the tap.
        Screens.idle(0);
        Screens.tap(guide, R.id.tv_tiyan);
        assertEquals(1, SharedPrefsUtil.getValue("app", "states", 0));
        assertEquals(Main2Activity.class.getName(), name(Screens.nextStarted()));
    }

    @Test
    public void skipOpensTheTabsWithoutTheAd() {
        WelcomeActivity splash = splashWithAd();
        Screens.tap(splash, R.id.clickAction);
        // Skipping starts the tabs with no "activeBean" extra, so no ad page follows.
        Intent next = Screens.nextStarted();
        assertEquals(Main2Activity.class.getName(), name(next));
        assertNull(next.getSerializableExtra("activeBean"));
    }

    @Test
    public void tappingTheAdCountsTheHitAndHandsTheAdOn() {
        WelcomeActivity splash = splashWithAd();
        Screens.tap(splash, R.id.iv_welcome);
        Intent next = Screens.nextStarted();
        assertEquals(Main2Activity.class.getName(), name(next));
        ActiveBean ad = (ActiveBean) next.getSerializableExtra("activeBean");
        assertNotNull(ad);
        assertEquals(1, ad.getBannerId());
        // The hit is counted by a request that may finish after the tabs have started, so the
        // backend's "hits" for banner 1 is polled rather than read once.
        Screens.waitFor("the hit to be counted", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.find("banners", "bannerId", "1").get("hits").getAsInt() == 1;
            }
        });
    }

    @Test
    public void countdownEndOpensTheTabs() {
        splashWithAd();
        // No tap is made here; the countdown alone must start the tabs within eight seconds, again
        // without the ad extra.
        Intent next = Screens.waitForStart(8000);
        assertEquals(Main2Activity.class.getName(), name(next));
        assertNull(next.getSerializableExtra("activeBean"));
    }

    @Test
    public void backendDownOpensTheTabsAtOnce() {
        Backend.stop();
        SharedPrefsUtil.putValue("app", "states", 1);
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // When the ad request fails, the tabs start within three seconds and the skip control
        // stays hidden.
        assertEquals(Main2Activity.class.getName(), name(Screens.waitForStart(3000)));
        assertEquals(View.GONE, splash.findViewById(R.id.clickAction).getVisibility());
    }

    @Test
    public void startCommandPrintsTheSplashThenTheTabs() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // StartApp.run writes to the given stream; the output must begin with the splash header,
        // then contain the tabs header and a tab label.
        StartApp.run(new PrintStream(out));
        String printed = out.toString();
        assertTrue(printed, printed.startsWith("== WelcomeActivity"));
        assertTrue(printed, printed.contains("== Main2Activity"));
        assertTrue(printed, printed.contains("首页"));
    }
}
