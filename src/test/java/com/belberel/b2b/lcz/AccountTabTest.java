/*
 * Drives the home screen's account tab under Robolectric against a backend that is reset before
 * every test, and checks what the tab shows for a seeded user and what its taps change. Each test
 * logs a user in, builds Main2Activity, switches to the account tab through accountTab, and reads
 * the tab's views by id. Most reads poll with waitForText because the tab fills from backend
 * answers after it shows. Some tests edit the backend state before or between screens and expect
 * the tab or the backend user record to follow, so the order of edits, taps and waits matters.
 */
package com.belberel.b2b.lcz;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.rxjava.fragment.AccountFragment;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.activity.AboutUsActivity;
import com.belberel.b2b.lcz.view.activity.BankAccountActivity;
import com.belberel.b2b.lcz.view.activity.LoginActivity;
import com.belberel.b2b.lcz.view.activity.Main2Activity;
import com.belberel.b2b.lcz.view.activity.ManageAddressActivity;
import com.belberel.b2b.lcz.view.activity.RegisteredActivity;
import com.belberel.b2b.lcz.view.activity.UserSetActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The account tab with its status, totals and badges, the
 * account manager's contact, the e-account and first trade password dialogs, and the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {
    /**
     * Kept beside home so a test can later pause and resume the whole activity, which makes the
     * tab load again.
     */
    private ActivityController<Main2Activity> homeScreen;
    private Main2Activity home;

    /**
     * Stopping and then starting gives every test the seeded backend state, so edits such as an
     * added e-bill or a changed order status never reach the next test.
     */
    @Before
    public void setUp() {
        Backend.stop();
        Backend.start();
    }

    /** Opens the home tabs as the given user and moves to the account tab. */
    private View accountTab(String userId) {
        // The login comes before the activity is built, so the tab's first load already runs as
        // this user.
        Screens.loginAs(userId);
        homeScreen = Robolectric.buildActivity(Main2Activity.class).setup();
        home = homeScreen.get();
        Screens.tap(home, R.id.rb_account);
        // The fragment is looked up only after the tap, among the fragments the activity holds at
        // that moment, and the first AccountFragment's view is returned; the AssertionError means
        // the tap added none.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no account tab");
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /**
     * Polls until the view's text equals the expected one, with 5000 as the limit, because the
     * tab's values arrive asynchronously; a view that is not a TextView fails the cast in text.
     */
    private static void waitForText(final View tab, final int id, final String text) {
        Screens.waitFor(text, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(tab, id));
            }
        });
    }

    @Test
    public void statusTotalsAndBadgesComeFromTheBackend() {
        // 电子票据 totals the e-bills the user holds, one more now than the seed's 860,000.00.
        Backend.start().state.getAsJsonObject("ebills").getAsJsonArray("10002").add(JsonParser.parseString(
                "{billCode: '131330000001420250310000000052', billAmount: '585000.00', status: 'available'}"));
        View tab = accountTab("10002");
        // The verified label is awaited first as the sign that the account data has arrived, so
        // the company and the totals can then be read directly; the sign badge gets its own wait.
        waitForText(tab, R.id.tv_verify, "已认证");
        assertEquals("星河贸易有限公司", text(tab, R.id.tv_company));
        assertEquals("￥1,445,000.00", text(tab, R.id.tv_eBill_total));
        assertEquals("1,570,000.50", text(tab, R.id.tv_total_money));
        waitForText(tab, R.id.tv_point_sign, "3");
        assertEquals("2", text(tab, R.id.tv_point_pay));
        assertEquals("2", text(tab, R.id.tv_point_wait));

        // An order paid while the mall shows: the account tab shown again counts it.
        Screens.tap(home, R.id.rb_store);
        // The first order is set to PENDING while the mall tab shows, and only switching back
        // brings the recount: the to-pay badge drops from 2 to 1 and the waiting badge rises from
        // 2 to 3.
        Backend.start().state.getAsJsonArray("orders").get(0).getAsJsonObject().addProperty("status", "PENDING");
        Screens.tap(home, R.id.rb_account);
        waitForText(tab, R.id.tv_point_wait, "3");
        assertEquals("1", text(tab, R.id.tv_point_pay));
    }

    @Test
    public void managerContactShowsInADialog() {
        View tab = accountTab("10002");
        waitForText(tab, R.id.tv_verify, "已认证");
        Screens.tap(tab.findViewById(R.id.iv_back_left));
        // Null is passed as the earlier dialog, so whichever dialog appears after the tap is
        // taken.
        Dialog contact = Screens.waitForNewDialog(null);
        assertEquals("13900000009", ((TextView) contact.findViewById(R.id.tv_telephone)).getText().toString());
        assertEquals("wangfang@example.com", ((TextView) contact.findViewById(R.id.tv_email)).getText().toString());
    }

    @Test
    public void openTheEAccountThenSetTheTradePassword() {
        // User 10001 has no e-account yet, so the open-account dialog shows without any tap.
        View tab = accountTab("10001");
        Dialog openAccount = Screens.waitForNewDialog(null);
        // The tab asks for the account twice as it opens (shown, then resumed); both answers come
        // before the user acts.
        Screens.waitForAnswers();
        Screens.tap(openAccount, R.id.btn_confirm);
        Screens.waitForToast("开通成功", 5000);
        // The backend user record, not only the toast, must show the e-account as opened.
        assertTrue(Screens.backendUser("userId", "10001").get("existZXAcc").getAsBoolean());

        // The trade password dialog waits for the e-account one and can't be dismissed.
        Dialog setPassword = Screens.dialog();
        assertNotNull(setPassword);
        ((EditText) setPassword.findViewById(R.id.et_pay_pwd)).setText("123456");
        ((EditText) setPassword.findViewById(R.id.et_confirm_pwd)).setText("654321");
        // Entries that differ are refused with a toast, and the dialog stays open for the second
        // try.
        Screens.tap(setPassword, R.id.tv_confirm);
        assertEquals("两次输入密码不一致", Screens.toast());
        ((EditText) setPassword.findViewById(R.id.et_confirm_pwd)).setText("123456");
        Screens.tap(setPassword, R.id.tv_confirm);
        Screens.waitForToast("已成功设置交易密码", 5000);
        assertFalse(setPassword.isShowing());
        // The backend keeps a hash, so the check compares it with StringUtils.encryptSHA of the
        // same six digits.
        assertEquals(StringUtils.encryptSHA("123456"),
                Screens.backendUser("userId", "10001").get("payPwdHash").getAsString());
    }

    @Test
    public void settingsSwitchNoticesOpenTheirScreensAndLogOut() {
        View tab = accountTab("10002");
        waitForText(tab, R.id.tv_verify, "已认证");
        Screens.tap(tab.findViewById(R.id.iv_right));
        UserSetActivity settings = Screens.open(Screens.nextStarted());

        // The switch reaches the backend asynchronously, so the test polls until the user's
        // noticeFlag reads 0.
        Screens.tap(settings, R.id.sbt_receive_msg);
        Screens.waitFor("the notice switch", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "0".equals(Screens.backendUser("userId", "10002").get("noticeFlag").getAsString());
            }
        });

        Screens.tap(settings, R.id.rl_about_us);
        // Each row only starts its screen; nextStarted takes the started intent, and these screens
        // are never opened here.
        assertEquals(AboutUsActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        Screens.tap(settings, R.id.rl_bank_manage);
        assertEquals(BankAccountActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        Screens.tap(settings, R.id.rl_address_manage);
        assertEquals(ManageAddressActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        Screens.tap(settings, R.id.tv_logout);
        // Logging out asks for confirmation, and btn_right of that dialog confirms it.
        Screens.tap(Screens.dialog(), R.id.btn_right);
        assertFalse(UserInfoSaver.isLogin());
        assertTrue(settings.isFinishing());
        // idle(0) lets the work posted by the logout run before the home tabs are checked: the
        // index tab must be selected and no screen started.
        Screens.idle(0);
        assertTrue(((RadioButton) home.findViewById(R.id.rb_index)).isChecked());
        assertNull(Screens.nextStarted());

        // A new user registers from the login screen the account tab opens; the tab then shows
        // that user.
        Screens.tap(home, R.id.rb_account);
        LoginActivity login = Screens.open(Screens.nextStarted());
        assertNull(Screens.nextStarted());
        Screens.tap(login, R.id.btn_register);
        RegisteredActivity register = Screens.open(Screens.nextStarted());
        Screens.register(register, "13900000009", "newpass9");
        // returnResult hands the registration screen's result back to the login screen, which then
        // finishes.
        Screens.returnResult(login, register);
        assertTrue(login.isFinishing());
        // Pausing and resuming the home activity makes the tab fetch again; the tab view from
        // before the logout is still the one read, and it now shows the new user as unverified,
        // with the phone number as the name.
        homeScreen.pause().resume();
        Screens.tap(home, R.id.rb_account);
        waitForText(tab, R.id.tv_verify, "未认证");
        assertEquals("13900000009", text(tab, R.id.tv_name));
    }
}
