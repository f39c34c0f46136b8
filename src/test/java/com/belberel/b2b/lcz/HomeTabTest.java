/*
 * Checks the tabbed main screen and the home page against the in-process backend, as a guest or as
 * user 10002. openHome logs in when asked, builds Main2Activity, keeps it in the home field and
 * returns the home tab's view. showing and the other checks therefore read whatever screen the
 * last openHome, or an explicit assignment, left there. Tabs are switched by taps and local
 * broadcasts. Backend state such as the app version is changed before openHome, so the new screen
 * reads it on start. Results are read from started activities, toasts, dialogs and the clipboard.
 */
package com.belberel.b2b.lcz;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTNotificationMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.rxjava.activity.BillDetailActivity;
import com.belberel.b2b.lcz.rxjava.fragment.AccountFragment;
import com.belberel.b2b.lcz.rxjava.fragment.BillStoreFragment;
import com.belberel.b2b.lcz.rxjava.fragment.IndexFragment;
import com.belberel.b2b.lcz.service.MessageService;
import com.belberel.b2b.lcz.view.activity.CustomerServiceActivity;
import com.belberel.b2b.lcz.view.activity.DaeHanghaoActivity;
import com.belberel.b2b.lcz.view.activity.LoginActivity;
import com.belberel.b2b.lcz.view.activity.Main2Activity;
import com.belberel.b2b.lcz.view.activity.MsgListActivity;
import com.belberel.b2b.lcz.view.activity.TiexianJisuanActivity;
import com.belberel.b2b.lcz.view.activity.ZhinengQuoteActivity;
import com.belberel.b2b.lcz.widget.switchbutton.IndexBillViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tabs, the update check, a tapped push notification, the home
 * page with its banners, featured bills, tools and message badge, and customer service.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * The screen under test. openHome sets it, or the test does after a recreate, and showing
     * reads it.
     */
    private Main2Activity home;

    @Before
    public void setUp() {
        Backend.stop();
        Backend.start();
    }

    /** Opens the app's tabs, logged in as this user (a guest for null), on the home tab. */
    private View openHome(String userId) {
        if (userId != null) {
            Screens.loginAs(userId);
        }
        home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        return Screens.homeTab(home);
    }

    private boolean showing(Class<? extends Fragment> tab) {
        // Idles first so that a tab switch just tapped or broadcast has been applied. The first
        // fragment of the requested class decides the answer, and false also means none has been
        // added.
        Screens.idle(0);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.isVisible();
            }
        }
        return false;
    }

    private static void broadcast(String action) {
        // LocalBroadcastManager.sendBroadcast only queues delivery to the registered receivers.
        // The idle afterwards lets Main2Activity handle it before the caller checks the tabs.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent(action));
        Screens.idle(0);
    }

    private static String opened(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void homeFirstThenTheTabBarAndTheBroadcastsSwitchTabs() {
        View tab = openHome("10002");
        assertTrue(((RadioButton) home.findViewById(R.id.rb_index)).isChecked());
        assertTrue(showing(IndexFragment.class));

        // Tab-bar taps and the ACCOUNT_ACTION and INDEX_ACTION broadcasts all move the same radio
        // group and fragment visibility.
        Screens.tap(home, R.id.rb_store);
        assertTrue(showing(BillStoreFragment.class));
        assertFalse(showing(IndexFragment.class));
        broadcast(Main2Activity.ACCOUNT_ACTION);
        assertTrue(((RadioButton) home.findViewById(R.id.rb_account)).isChecked());
        assertTrue(showing(AccountFragment.class));
        broadcast(Main2Activity.INDEX_ACTION);
        assertTrue(showing(IndexFragment.class));

        // The home page's "go shopping" sends the store broadcast.
        Screens.tap(tab.findViewById(R.id.btn_go_shopping));
        assertTrue(((RadioButton) home.findViewById(R.id.rb_store)).isChecked());
        assertTrue(showing(BillStoreFragment.class));
    }

    @Test
    public void aRecreatedHomeShowsOnlyTheTabItWasOn() {
        Screens.loginAs("10002");
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class).setup();
        Screens.tap(controller.get(), R.id.rb_store);
        // recreate builds a new activity instance, so home is replaced before checking. Exactly
        // one fragment must be visible: the store tab chosen before.
        home = controller.recreate().get();
        Screens.idle(0);
        assertTrue(((RadioButton) home.findViewById(R.id.rb_store)).isChecked());
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown.add(fragment);
            }
        }
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof BillStoreFragment);
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogTheCurrentOneNone() {
        openHome(null);
        // Waits for the backend's answers before the check, so a missing dialog is not merely a
        // late one.
        Screens.waitForAnswers();
        assertNull(Screens.dialog());

        // Raising the version in the backend state before the second openHome makes the new screen
        // find an update. The dialog shows the release notes, and cancelling closes it.
        Backend.start().state.getAsJsonObject("appVersion").addProperty("version", "4.3.0");
        openHome(null);
        Dialog update = Screens.waitForNewDialog(null);
        assertEquals("1. 首页改版\n2. 修复已知问题", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());
        Screens.tap(update, R.id.tv_cancel);
        assertFalse(update.isShowing());
    }

    @Test
    public void aForcedUpdateCannotBeDeclined() {
        JsonObject latest = Backend.start().state.getAsJsonObject("appVersion");
        latest.addProperty("version", "4.3.0");
        // forceUpdate 1 hides the cancel button, which leaves no way to decline.
        latest.addProperty("forceUpdate", "1");
        openHome(null);
        Dialog update = Screens.waitForNewDialog(null);
        assertEquals(View.GONE, update.findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void aTappedNotificationOpensTheApp() throws Exception {
        openHome(null);
        // The service class is the one PushManager reports as its intent service. asSubclass
        // throws ClassCastException unless it extends MessageService.
        Class<? extends MessageService> service =
                PushManager.getInstance().getPushIntentService(home).asSubclass(MessageService.class);
        MessageService messages = Robolectric.buildService(service).create().get();
        // A click on an empty notification message must start the tabs screen within 5000 ms.
        messages.onNotificationMessageClicked(messages, new GTNotificationMessage());
        assertEquals(Main2Activity.class.getName(), opened(Screens.waitForStart(5000)));
    }

    @Test
    public void homePageShowsBannersFeaturedBillsToolsAndTheUnreadBadge() {
        View tab = openHome("10002");
        ViewGroup banners = (ViewGroup) tab.findViewById(R.id.ll_content);
        assertEquals(View.VISIBLE, banners.getVisibility());
        // Three unread messages on the backend.
        final ImageView messages = (ImageView) tab.findViewById(R.id.iv_back_left);
        // The badge is read from the resource id its drawable was created from. It is polled
        // because the unread count comes from the backend.
        Screens.waitFor("the unread badge", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(messages.getDrawable()).getCreatedFromResId() == R.drawable.icon_new_message;
            }
        });

        // The e-bills of the mall, the first on show; a card opens the bill.
        IndexBillViewPager bills = (IndexBillViewPager) ((ViewGroup) tab.findViewById(R.id.rv_bill)).getChildAt(0);
        // The pager's count must be 5 * 2000. The card on show opens bill detail with shopping
        // 1001 and index 0, and the card two places on is the sold one.
        assertEquals(5 * 2000, bills.getAdapter().getCount());
        Screens.touch(bills);
        Intent detail = Screens.nextStarted();
        assertEquals(BillDetailActivity.class.getName(), opened(detail));
        assertEquals("1001", detail.getStringExtra("shopping"));
        assertEquals(0, detail.getIntExtra("billdetail", -1));
        // The third has been sold: its card opens nothing.
        bills.setCurrentItem(bills.getCurrentItem() + 2, false);
        Screens.touch(bills);
        assertNull(Screens.nextStarted());

        // Each tool on the home page starts its own screen. For a logged-in user the message
        // button opens the list with readFlag true.
        Screens.tap(tab.findViewById(R.id.tv_quote));
        assertEquals(ZhinengQuoteActivity.class.getName(), opened(Screens.nextStarted()));
        Screens.tap(tab.findViewById(R.id.tv_calculate));
        assertEquals(TiexianJisuanActivity.class.getName(), opened(Screens.nextStarted()));
        Screens.tap(tab.findViewById(R.id.tv_bank_number));
        assertEquals(DaeHanghaoActivity.class.getName(), opened(Screens.nextStarted()));
        Screens.tap(tab.findViewById(R.id.iv_back_left));
        Intent list = Screens.nextStarted();
        assertEquals(MsgListActivity.class.getName(), opened(list));
        assertTrue(list.getBooleanExtra("readFlag", false));

        // Leaving at once: the answers held back until the screen is gone still find its views.
        final View left;
        // The screen is built and destroyed while holding the lock on the backend object, so any
        // backend answer that needs that lock waits until after destroy. left keeps the home
        // fragment's view, so the late banners can still be found on it.
        synchronized (Backend.start()) {
            ActivityController<Main2Activity> again = Robolectric.buildActivity(Main2Activity.class).setup();
            left = again.get().getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
            again.pause().stop().destroy();
        }
        Screens.waitFor("the late banners", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewGroup) left.findViewById(R.id.ll_content)).getChildCount() > 0;
            }
        });
    }

    @Test
    public void theBannersRollOnAfterTheirDragIsTakenOver() {
        View tab = openHome(null);
        ViewGroup frame = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.ll_content)).getChildAt(0);
        ViewPager banners = (ViewPager) ((ViewGroup) frame.findViewById(R.id.ll_viewpager_container)).getChildAt(0);
        int shown = banners.getCurrentItem();
        // A drag begun on the banners that the page scrolls with instead ends in a cancel.
        long time = SystemClock.uptimeMillis();
        // A down followed by a cancel rather than an up is what Android delivers when a parent
        // takes over a drag. After 4100 ms idle the banners must be one page on, so rolling
        // resumed after the cancel.
        banners.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banners.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        Screens.idle(4100);
        assertEquals(shown + 1, banners.getCurrentItem());
    }

    @Test
    public void aGuestsMessageButtonAsksForALogin() {
        View tab = openHome(null);
        // A guest who taps the message button gets the login screen and the login_hint toast
        // instead of the message list.
        Screens.tap(tab.findViewById(R.id.iv_back_left));
        assertEquals(LoginActivity.class.getName(), opened(Screens.nextStarted()));
        assertEquals(home.getString(R.string.login_hint), Screens.toast());
    }

    @Test
    public void customerServiceDialsAndCopiesTheAccountNames() {
        // CALL_PHONE is granted so the dial path runs; the last test leaves it ungranted to check
        // the refusal.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        View tab = openHome("10002");
        Screens.tap(tab.findViewById(R.id.iv_right));
        // The service button asks for confirmation in a dialog before dialing.
        Screens.tap(Screens.dialog(), R.id.btn_confirm);
        Intent dial = Screens.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        Screens.tap(home, R.id.rb_account);
        // The account tab's fragment is found by class, because its view holds the
        // customer-service row.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountFragment) {
                Screens.tap(fragment.getView().findViewById(R.id.rl_custom_service));
            }
        }
        CustomerServiceActivity service = Screens.open(Screens.nextStarted());
        Screens.tap(service, R.id.rl_wx_public);
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each row copies its account name to the clipboard, replacing the previous clip, and the
        // call row dials again.
        assertEquals("examplepay", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("微信公众号已复制到剪贴板", Screens.toast());
        Screens.tap(service, R.id.rl_wx_small);
        assertEquals("示例服务", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Screens.tap(service, R.id.rl_call);
        assertEquals(Intent.ACTION_DIAL, Screens.nextStarted().getAction());
    }

    @Test
    public void dialingWithoutThePhonePermissionOnlyTellsSo() {
        View tab = openHome(null);
        Screens.tap(tab.findViewById(R.id.iv_right));
        Screens.tap(Screens.dialog(), R.id.btn_confirm);
        // Without the permission, confirming starts nothing, and a toast tells the user where to
        // turn it on.
        assertNull(Screens.nextStarted());
        assertEquals("没有开启使用电话的权限,请先到系统设置开启", Screens.toast());
    }
}
