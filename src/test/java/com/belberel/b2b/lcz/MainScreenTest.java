/*
 * Starts MainActivity directly with an Intent under Robolectric and checks it against a freshly
 * started Backend, for a logged-in user or a guest. The open helper logs in through
 * Screens.loginAs, starts the screen, pops the permission request and waits for the account
 * header. Each test then reads views, taps them and pops started intents with Screens.nextStarted.
 * Users from Screens.backendUser reflect later backend changes, as the sign-in test shows by
 * reading points after the tap without fetching again. Further tests cover start-up intents and
 * services, the back-twice exit, and the sign-in, e-account, trade password and camera dialogs.
 */
package com.belberel.b2b.lcz;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.ActiveBean;
import com.belberel.b2b.lcz.rxjava.activity.FindBillActivity;
import com.belberel.b2b.lcz.rxjava.activity.JufuQueryActivity;
import com.belberel.b2b.lcz.service.LocationService;
import com.belberel.b2b.lcz.service.MessageService;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.activity.CameraQuoteActivity;
import com.belberel.b2b.lcz.view.activity.CertifyingActivity;
import com.belberel.b2b.lcz.view.activity.CompanyFinanceActivity;
import com.belberel.b2b.lcz.view.activity.CorpCertFirstActivity;
import com.belberel.b2b.lcz.view.activity.DaeHanghaoActivity;
import com.belberel.b2b.lcz.view.activity.EventPageActivity;
import com.belberel.b2b.lcz.view.activity.GestureVerifyActivity;
import com.belberel.b2b.lcz.view.activity.HaveBillActivity;
import com.belberel.b2b.lcz.view.activity.LoginActivity;
import com.belberel.b2b.lcz.view.activity.MainActivity;
import com.belberel.b2b.lcz.view.activity.MsgListActivity;
import com.belberel.b2b.lcz.view.activity.StoreQueryActivity;
import com.belberel.b2b.lcz.view.activity.TiexianJisuanActivity;
import com.belberel.b2b.lcz.view.activity.ZhinengQuoteActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity: the older single-page home, started by an Intent as the host
 * would (nothing in the app opens it), with its header, banners, bills and menus, the daily
 * sign-in, the e-account and first trade password dialogs, and its start-up duties.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Action of the intent Robolectric records when an activity asks for runtime permissions;
     * MainActivity sends one each time it is set up here.
     */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    /**
     * Application shadowed to grant permissions and to read the services and intents the screen
     * starts and stops.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.stop();
        Backend.start();
    }

    /**
     * setup runs create, start and resume, so the screen is visible before the test touches it.
     */
    private ActivityController<MainActivity> start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** MainActivity as this user (a guest for null) once its account header has come. */
    private MainActivity open(String userId) {
        // A null id opens the screen as a guest: no login is stored and no header is awaited.
        if (userId != null) {
            Screens.loginAs(userId);
        }
        final MainActivity main = start(new Intent(app, MainActivity.class)).get();
        // Popping the permission request here means later calls of opened see only what the test
        // itself caused.
        assertEquals(REQUEST_PERMISSIONS, Screens.nextStarted().getAction());
        if (userId != null) {
            // The header's total amount fills only after the account answer arrives, so an empty
            // text means it hasn't come yet.
            Screens.waitFor("the account header", 5000, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text(main, R.id.tv_total_money).length() > 0;
                }
            });
        }
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next started intent and returns its target class name, or null when nothing has
     * started since.
     */
    private static String opened() {
        Intent next = Screens.nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithBannersAccountAndMessagesAndItsMenusOpenTheirScreens() {
        // With the camera granted, the photo-quote entries open CameraQuoteActivity instead of the
        // settings dialog checked in the last test.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        final MainActivity main = open("10002");
        // User 10002's company, total and sign-in label come from the backend; the amount is shown
        // with a thousands separator and two decimals.
        assertEquals(View.GONE, main.findViewById(R.id.ll_unlogin).getVisibility());
        assertEquals("星河贸易有限公司", text(main, R.id.tv_company));
        assertEquals("985,000.50", text(main, R.id.tv_total_money));
        assertEquals("签到", text(main, R.id.tv_verify_type));
        final ViewGroup banners = (ViewGroup) main.findViewById(R.id.ll_content);
        final ViewGroup bills = (ViewGroup) main.findViewById(R.id.rv_ticket);
        // Banners, the three bills and the unread badge load through separate requests, so all
        // three are polled together; the second badge is read once the first has come.
        Screens.waitFor("banners, bills and unread badges", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banners.getChildCount() > 0 && bills.getChildCount() == 3
                        && "3".equals(text(main, R.id.tv_point_first));
            }
        });
        assertEquals("3", text(main, R.id.tv_point_second));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_youzhi).getVisibility());
        assertTrue(Screens.texts(main).containsAll(Arrays.asList(
                "中国工商银行股份有限公司", "招商银行股份有限公司", "宁波银行股份有限公司")));
        // While it loaded, the screen started nothing beyond the permission request.
        assertNull(opened());

        ViewGroup frame = (ViewGroup) banners.getChildAt(0);
        ViewPager pager = (ViewPager) ((ViewGroup) frame.findViewById(R.id.ll_viewpager_container)).getChildAt(0);
        // The pager position modulo 2 picks the backend banner it shows; for example, position 3
        // maps to the second banner. That banner's url and title must reach EventPageActivity.
        JsonObject banner = Backend.start().state.getAsJsonArray("banners").get(pager.getCurrentItem() % 2).getAsJsonObject();
        Screens.touch(pager);
        Intent event = Screens.nextStarted();
        assertEquals(EventPageActivity.class.getName(), event.getComponent().getClassName());
        assertEquals(banner.get("bannerUrl").getAsString(), event.getStringExtra("mBannerUrl"));
        assertEquals(banner.get("title").getAsString(), event.getStringExtra("mTitle"));

        // ids and screens are parallel arrays: an entry's icon and its label open the same screen,
        // and every one starts with no extras.
        int[] ids = {R.id.rl_finance, R.id.iv_rongzi, R.id.ll_rongzi, R.id.iv_search, R.id.ll_search,
                R.id.iv_camera, R.id.ll_camera, R.id.iv_message};
        Class<?>[] screens = {CompanyFinanceActivity.class, HaveBillActivity.class, HaveBillActivity.class,
                FindBillActivity.class, FindBillActivity.class, CameraQuoteActivity.class,
                CameraQuoteActivity.class, MsgListActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Screens.tap(main, ids[i]);
            Intent next = Screens.nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertNull(next.getExtras());
        }
        ViewGroup grid = (ViewGroup) main.findViewById(R.id.scroll_html);
        // The tool grid is tapped by label, and each label is paired with the screen at the same
        // index.
        String[] tools = {"智能报价", "贴现计算器", "大额行号", "门店查询", "拒付保障"};
        Class<?>[] toolScreens = {ZhinengQuoteActivity.class, TiexianJisuanActivity.class,
                DaeHanghaoActivity.class, StoreQueryActivity.class, JufuQueryActivity.class};
        for (int i = 0; i < tools.length; i++) {
            Screens.tapText(grid, tools[i]);
            assertEquals(toolScreens[i].getName(), opened());
        }
    }

    @Test
    public void signInOnceADayFromTheHeader() {
        final MainActivity main = open("10002");
        // This second screen is opened before the sign-in, so it still offers it; it is used later
        // to check that the backend refuses a second sign-in that day.
        MainActivity earlier = open("10002");
        JsonObject user = Screens.backendUser("userId", "10002");
        // Size of the points log before signing in; exactly one entry must be added across both
        // attempts.
        int logged = user.getAsJsonArray("pointLog").size();
        Screens.tap(main, R.id.tv_verify_type);
        Dialog signed = Screens.waitForNewDialog(null);
        assertEquals("签到成功!", dialogText(signed, R.id.tv_title));
        assertEquals("奖励您\t10\t积分", dialogText(signed, R.id.tv_content));
        // The reward of 10 takes the user's points from 120 to 130, read from the same user object
        // without a new fetch.
        assertEquals(130, user.get("points").getAsInt());
        assertEquals(LocalDate.now().toString(), user.get("lastSignDate").getAsString());
        assertEquals("今日已签到", text(main, R.id.tv_verify_type));
        // After signing in, the label changes and stops taking taps, so this screen can't send a
        // second sign-in.
        assertFalse(main.findViewById(R.id.tv_verify_type).isClickable());
        Screens.tap(signed, R.id.btn_right);

        // A screen opened before still offers the sign-in: the backend refuses the second one that
        // day, and the screen shows nothing for a refusal.
        assertEquals("签到", text(earlier, R.id.tv_verify_type));
        Screens.tap(earlier, R.id.tv_verify_type);
        // A refusal shows no dialog, so the test waits for pending answers to settle before
        // checking that none is showing.
        Screens.waitForAnswers();
        assertNull(Screens.dialog());
        assertEquals(130, user.get("points").getAsInt());
        // Points stay at 130 and the log grew by one in total, so the refused request changed
        // nothing.
        assertEquals(logged + 1, user.getAsJsonArray("pointLog").size());

        MainActivity again = open("10002");
        // A screen opened afterwards learns from the backend that today is already signed, and
        // disables the label.
        assertEquals("今日已签到", text(again, R.id.tv_verify_type));
        assertFalse(again.findViewById(R.id.tv_verify_type).isClickable());
    }

    @Test
    public void openTheEAccountThenSetTheFirstTradePassword() {
        // User 10001 has no e-account, so opening the screen brings up the e-account dialog
        // without any tap.
        open("10001");
        Dialog openAccount = Screens.waitForNewDialog(null);
        assertTrue(dialogText(openAccount, R.id.tv_content).startsWith("免费客服热线:"));
        Screens.tap(openAccount, R.id.btn_confirm);
        Screens.waitForToast("开通成功", 5000);
        // Confirming opens the account through the backend, which then reports existZXAcc as true.
        assertTrue(Screens.backendUser("userId", "10001").get("existZXAcc").getAsBoolean());

        // The trade password dialog waits for the e-account one, can't be cancelled, and checks
        // both entries before anything is sent.
        Dialog setPassword = Screens.dialog();
        // The dialog now showing must be a new one rather than the e-account dialog.
        assertNotSame(openAccount, setPassword);
        // Back is pressed on the dialog itself, and the dialog must still be showing afterwards.
        setPassword.onBackPressed();
        assertTrue(setPassword.isShowing());
        EditText pwd = (EditText) setPassword.findViewById(R.id.et_pay_pwd);
        EditText again = (EditText) setPassword.findViewById(R.id.et_confirm_pwd);
        // Each row holds a password, its confirmation and the expected toast, for an empty entry,
        // a missing confirmation, five digits and a mismatch, checked in that order.
        String[][] wrong = {{"", "", "请输入交易密码"}, {"123456", "", "请再次输入交易密码"},
                {"12345", "12345", "交易密码必须为6位"}, {"123456", "654321", "两次输入密码不一致"}};
        for (String[] w : wrong) {
            pwd.setText(w[0]);
            again.setText(w[1]);
            Screens.tap(setPassword, R.id.tv_confirm);
            assertEquals(w[2], Screens.toast());
        }
        // No refused attempt reached the backend, so the stored hash is still empty.
        assertEquals("", Screens.backendUser("userId", "10001").get("payPwdHash").getAsString());
        // The password field still holds 123456 from the last row, so only the confirmation needs
        // to be set.
        again.setText("123456");
        Screens.tap(setPassword, R.id.tv_confirm);
        Screens.waitForToast("已成功设置交易密码", 5000);
        assertFalse(setPassword.isShowing());
        // The backend stores the SHA hash of the trade password, so it is compared by hashing the
        // same input.
        assertEquals(StringUtils.encryptSHA("123456"),
                Screens.backendUser("userId", "10001").get("payPwdHash").getAsString());
    }
    @Test
    public void startUpChecksTheGestureStartsLocationAndPushAndAsksForPermissions() {
        Screens.loginAs("10002");
        // A gesture stored under the user id makes start-up ask for gesture verification.
        SharedPrefsUtil.putValue("gesture", UserInfoSaver.getUserId(), "14789");
        // Location and phone state are granted, yet the request still lists them, along with the
        // ungranted camera and storage.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // An ad passed in as "activeBean", the extra the splash hands on, makes start-up open its
        // event page with that url, title and content.
        ActiveBean ad = new Gson().fromJson("{bannerUrl: 'http://127.0.0.1:13000/website/event/spring.html',"
                + " title: '春季贴现优惠', myContent: '限时优惠'}", ActiveBean.class);
        ActivityController<MainActivity> screen = start(new Intent(app, MainActivity.class).putExtra("activeBean", ad));
        MainActivity main = screen.get();

        // The last screen asked for comes first.
        Intent ask = Screens.nextStarted();
        assertEquals(REQUEST_PERMISSIONS, ask.getAction());
        Intent event = Screens.nextStarted();
        assertEquals(EventPageActivity.class.getName(), event.getComponent().getClassName());
        assertEquals(ad.getBannerUrl(), event.getStringExtra("mBannerUrl"));
        assertEquals("春季贴现优惠", event.getStringExtra("mTitle"));
        assertEquals("限时优惠", event.getStringExtra("mMyContent"));
        // Gesture verification is popped last, so it was started before the event page and the
        // permission request.
        assertEquals(GestureVerifyActivity.class.getName(), opened());
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
        // The location service is started by its action, which the package manager resolves to
        // LocationService.
        Intent location = shadowOf(app).getNextStartedService();
        assertEquals("com.yck.location", location.getAction());
        assertEquals(LocationService.class.getName(),
                app.getPackageManager().resolveService(location, 0).serviceInfo.name);
        // MessageService is registered with the push library as the service for its intents.
        assertSame(MessageService.class, PushManager.getInstance().getPushIntentService(app));

        // Back twice to leave; leaving stops the location service and forgets the location.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed: it shows the exit toast and keeps the screen open, and
        // the second press finishes it.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", Screens.toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        // A city is stored just before destroying, so the test can see that destroying clears it.
        SharedPrefsUtil.putValue("baidu", "city", "上海市");
        screen.pause().stop().destroy();
        // Destroying stops the location service through the same action it was started with.
        assertEquals("com.yck.location", shadowOf(app).getNextStoppedService().getAction());
        assertEquals("", SharedPrefsUtil.getValue("baidu", "city", ""));
    }

    @Test
    public void aGuestIsSentToLogInAndSeesNoAccount() {
        // open(null) skips the login, so only the permission request is popped and no header is
        // awaited.
        MainActivity main = open(null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_unlogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_account).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_point_first).getVisibility());
        // A guest start launches no service, unlike the location service of a logged-in start.
        assertNull(shadowOf(app).getNextStartedService());

        // The finance entry opens without a login, while the account, camera and message entries
        // send a guest to LoginActivity.
        Screens.tap(main, R.id.btn_finance_unlogin);
        assertEquals(CompanyFinanceActivity.class.getName(), opened());
        Screens.tap(main, R.id.btn_account_unlogin);
        assertEquals(LoginActivity.class.getName(), opened());
        Screens.tap(main, R.id.iv_camera);
        // The camera and message entries each show a login toast before starting LoginActivity;
        // the message entry's text comes from the login_hint string.
        assertEquals("您还未登录，请先登录", Screens.toast());
        assertEquals(LoginActivity.class.getName(), opened());
        Screens.tap(main, R.id.iv_message);
        assertEquals(main.getString(R.string.login_hint), Screens.toast());
        assertEquals(LoginActivity.class.getName(), opened());
    }

    @Test
    public void theStatusLabelLeadsToCertificationAndFollowsTheAccount() {
        // This user has the e-account and a trade password, so no dialog asks for them.
        JsonObject user = Screens.backendUser("userId", "10001");
        // Changing the backend user before opening keeps both the e-account and the trade password
        // dialogs from appearing.
        user.addProperty("existZXAcc", true);
        user.addProperty("payPwdHash", StringUtils.encryptSHA("123456"));
        final MainActivity main = open("10001");
        assertNull(Screens.dialog());
        // The label for an uncertified account opens the first certification step.
        assertEquals("未认证", text(main, R.id.tv_verify_type));
        Screens.tap(main, R.id.tv_verify_type);
        assertEquals(CorpCertFirstActivity.class.getName(), opened());

        // Told by the account broadcast, the header reads the account again.
        String[][] states = {{"2", "重新认证", CorpCertFirstActivity.class.getName()},
                {"3", "认证中", CertifyingActivity.class.getName()}};
        // Each row holds a useState value, the label it should produce and the screen that label
        // opens when tapped.
        for (final String[] state : states) {
            // The backend user is changed first, and the broadcast then makes MainActivity fetch
            // the account again; the label is polled because that answer is asynchronous.
            user.addProperty("useState", state[0]);
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(MainActivity.ACCOUNT_ACTION));
            Screens.waitFor(state[1], 5000, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return state[1].equals(text(main, R.id.tv_verify_type));
                }
            });
            Screens.tap(main, R.id.tv_verify_type);
            assertEquals(state[2], opened());
        }
    }

    @Test
    public void withoutTheCameraPermissionThePhotoQuoteLeadsToTheSettings() {
        // CAMERA isn't granted in this test, so tapping photo quote shows the permission dialog
        // instead of opening the screen.
        MainActivity main = open("10002");
        Screens.tap(main, R.id.ll_camera);
        Dialog ask = Screens.waitForNewDialog(null);
        assertEquals("没有开启拍照权限，您可以在系统设置中开启", dialogText(ask, R.id.tv_content));
        // The right button opens this app's details page in system settings, addressed by a
        // package URI.
        Screens.tap(ask, R.id.btn_right);
        Intent settings = Screens.nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
