/*
 * Robolectric tests that open event pages the way a user reaches them: by paging the home tab's
 * banner pager to a given banner and touching it. They then check the opened page's WebView
 * address and drive its behaviour. Spring-campaign links are fed straight to the WebView's client
 * as "target:N" addresses, and the backend's recorded visits are read back from its state.
 * tapBanner stores the home activity in a field, because the certified bill-mall link is checked
 * by the tab that activity ends up on. The promotions list is paged by scrolling and reloaded by
 * calling the activity's refresh listener directly.
 */
package com.belberel.b2b.lcz;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.view.activity.CorpCertFirstActivity;
import com.belberel.b2b.lcz.view.activity.EventPageActivity;
import com.belberel.b2b.lcz.view.activity.GiftActivity;
import com.belberel.b2b.lcz.view.activity.LoginActivity;
import com.belberel.b2b.lcz.view.activity.Main2Activity;
import com.belberel.b2b.lcz.view.activity.SpringEventActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A banner's event page and its share buttons, the spring campaign page, and
 * the promotions list.
 */
@RunWith(RobolectricTestRunner.class)
public class EventPageTest {
    /**
     * Set by every tapBanner call and read after a spring-page link should return the user to the
     * tabs.
     */
    private Main2Activity home;

    @Before
    public void setUp() {
        Backend.stop();
        Backend.start();
    }

    /** Opens the home tab (as this user, a guest for null) and taps the banner at this index. */
    private Intent tapBanner(String userId, int index) {
        // A null userId leaves nobody logged in, so the banner is tapped as a guest.
        if (userId != null) {
            Screens.loginAs(userId);
        }
        home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        View tab = Screens.homeTab(home);
        // The home tab keeps its banner pager as the first child of ll_viewpager_container, which
        // sits inside the first child of ll_content.
        ViewGroup frame = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.ll_content)).getChildAt(0);
        ViewPager banners = (ViewPager) ((ViewGroup) frame.findViewById(R.id.ll_viewpager_container)).getChildAt(0);
        // The test takes the adapter's count as 2000 times the number of banners. With fewer than
        // 2000 items, count would be 0 and the modulo below would throw ArithmeticException.
        int count = banners.getAdapter().getCount() / 2000;
        int current = banners.getCurrentItem();
        // This moves forward to the nearest item whose position mod count equals index. Adding
        // count keeps the dividend non-negative, because Java's % is negative for negative values.
        // Example: count 3, current 3001, index 0 gives (0 − 1 + 3) % 3 = 2, so the item is 3003,
        // and 3003 % 3 = 0. Passing false jumps there without animating.
        banners.setCurrentItem(current + (index - current % count + count) % count, false);
        // A touch on the pager opens whichever banner is current, and the started intent is
        // returned for the caller to build.
        Screens.touch(banners);
        return Screens.nextStarted();
    }

    private static String loaded(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Taps an entry of the share sheet that the title's "分享" opens. */
    private static void share(android.app.Activity page, int entry) {
        Screens.tap(page, R.id.right_view_text);
        Dialog sheet = Screens.dialog();
        Screens.tap(sheet, entry);
        // Idling the main looper lets the sheet's dismissal run before the test checks that it
        // closed.
        Screens.idle(0);
        assertFalse(sheet.isShowing());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aBannerOpensItsEventPageWhichSharesThroughTheStandIns() {
        Intent intent = tapBanner(null, 0);
        assertEquals(EventPageActivity.class.getName(), intent.getComponent().getClassName());
        EventPageActivity page = Screens.open(intent);
        assertEquals("http://127.0.0.1:13000/website/event/spring.html", loaded((WebView) page.findViewById(R.id.webview)));
        assertTrue(Screens.texts(page).contains("春季贴现优惠"));

        share(page, R.id.sina_weibo);
        Screens.waitForToast("取消分享", 5000);
        share(page, R.id.chat);
        share(page, R.id.chat_circle);
        // Clearing the recorded toasts makes the second wait need a toast from the copy entry, not
        // the one left by the weibo entry.
        ShadowToast.reset();
        share(page, R.id.copy);
        Screens.waitForToast("取消分享", 5000);
    }

    @Test
    public void theSpringCampaignShowsItsFiguresAndFollowsItsLinks() {
        Intent intent = tapBanner("10002", 1);
        assertEquals(SpringEventActivity.class.getName(), intent.getComponent().getClassName());
        SpringEventActivity page = Screens.open(intent);
        final WebView web = (WebView) page.findViewById(R.id.webview);
        // The visit is logged; the user's kickback so far comes into the page's address.
        Screens.waitFor("the user's figures", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The user's kickback total appears in the address only after the backend answers,
                // so the test waits on the address itself.
                return loaded(web).contains("totalKicBackAmount=640.50");
            }
        });
        // User 10002 gets verifyFlag=0 here, and user 10001 gets verifyFlag=1 in the uncertified
        // test.
        assertTrue(loaded(web).startsWith("http://127.0.0.1:13000/website/event/kickback.html?loginFlag=true&verifyFlag=0"));
        // The visit is logged by a call of its own, whose answer the page ignores.
        Screens.waitForAnswers();
        // The visit is read back from the backend's own state, since the page ignores the visit
        // call's answer.
        JsonArray visits = Backend.start().state.getAsJsonObject("springKickback").getAsJsonArray("visits");
        assertEquals("10002", visits.get(0).getAsJsonObject().get("userId").getAsString());

        // target:2, the purchases of every company.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "target:2");
        // The purchases dialog appears right away, but its list fills only after an answer, so the
        // wait checks the rows.
        final Dialog history = Screens.dialog();
        Screens.waitFor("the purchases", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = (RecyclerView) history.findViewById(R.id.rv_buy_history);
                return shows(list, "远航物流有限公司") && shows(list, "返利 ￥148.00");
            }
        });
        Screens.tap(history, R.id.img_close);

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "target:0");
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "target:3");
        assertEquals(CorpCertFirstActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // target:4, for a certified user: back to the tabs, on the bill mall.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "target:4");
        // The finish and the tab switch happen through posted work, so the looper runs before
        // either is checked.
        Screens.idle(0);
        assertTrue(page.isFinishing());
        // home is the activity tapBanner built. Its store tab being checked shows that the link
        // went back to it.
        assertTrue(((RadioButton) home.findViewById(R.id.rb_store)).isChecked());
    }

    @Test
    public void theBillMallLinkAsksAnUncertifiedUserToCertify() {
        SpringEventActivity page = Screens.open(tapBanner("10001", 1));
        final WebView web = (WebView) page.findViewById(R.id.webview);
        Screens.waitFor("the user", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loaded(web).contains("loginFlag=true&verifyFlag=1");
            }
        });
        // The same link for an uncertified user leaves the page open and shows a dialog instead.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "target:4");
        assertFalse(page.isFinishing());
        assertTrue(shows(Screens.dialog().getWindow().getDecorView(), "该活动仅限已认证用户参加，您还未进行企业认证。"));
    }

    @Test
    public void promotionsComeInPagesAndOpenTheirPages() {
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftActivity.class)).setup().get();
        final RecyclerView list = (RecyclerView) gifts.findViewById(R.id.listView);
        Screens.waitFor("the first page", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting for more than one row skips the state where only the paging row is
                // present.
                return list.getAdapter().getItemCount() > 1;
            }
        });
        // Ten promotions and the paging row.
        assertEquals(11, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        Screens.waitFor("the second page", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Scrolling again on every poll keeps the list's end in view as the second page's
                // rows arrive; that is how paging is triggered here.
                list.scrollBy(0, 100000);
                return shows(list, "上线庆典");
            }
        });

        // A pull reloads the first page and stops its spinner, and paging goes on.
        final SwipeRefreshLayout pull = (SwipeRefreshLayout) gifts.findViewById(R.id.swr);
        // The spinner is turned on and onRefresh is called by hand, as a pull gesture would do.
        // The wait then needs the reload to turn the spinner off.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) gifts).onRefresh();
        Screens.waitFor("the first page again", 5000, () -> !pull.isRefreshing());
        // Eleven rows again means the reload replaced the two loaded pages with the first page,
        // rather than adding it to them.
        assertEquals(11, list.getAdapter().getItemCount());

        // Scrolling to the top puts "夏季贴现节" back on screen before it is tapped.
        list.scrollBy(0, -100000);
        Screens.idle(100);
        Screens.tapText(list, "夏季贴现节");
        Intent event = Screens.nextStarted();
        assertEquals(EventPageActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("http://127.0.0.1:17080/app/upload/splash_ad.png", event.getStringExtra("mBannerUrl"));
        assertEquals("电票贴现享受限时优惠利率。", event.getStringExtra("mMyContent"));
    }
}
