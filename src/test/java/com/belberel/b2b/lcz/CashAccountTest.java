/*
 * Drives the cash account screens in Robolectric against a backend that is stopped and started
 * again before every test. The screens are reached either from the home screen's account tab or by
 * building the activity directly. Each test logs in through Screens, taps views and polls
 * conditions for up to 5000 ms. It then checks both what the screens show and the backend's JSON
 * state, which it reads through Backend.start().state and user(). The helpers depend on order:
 * cashAccount waits for the tab's verified badge before tapping the cash entry, and keyIn reads
 * the latest popup, so it must follow the tap that opens the password pad.
 */
package com.belberel.b2b.lcz;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.rxjava.fragment.AccountFragment;
import com.belberel.b2b.lcz.view.activity.BankAccountActivity;
import com.belberel.b2b.lcz.view.activity.CashAccountActivity;
import com.belberel.b2b.lcz.view.activity.CashDetailActivity;
import com.belberel.b2b.lcz.view.activity.CashFlowDetailActivity;
import com.belberel.b2b.lcz.view.activity.CashFlowHistoryActivity;
import com.belberel.b2b.lcz.view.activity.FillCashActivity;
import com.belberel.b2b.lcz.view.activity.Main2Activity;
import com.belberel.b2b.lcz.view.activity.WithdrawActivity;
import com.belberel.b2b.lcz.view.activity.WithdrawSuccessActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The cash account with its balances, the top-up account, a withdrawal, the
 * withdrawal history and the capital flow.
 */
@RunWith(RobolectricTestRunner.class)
public class CashAccountTest {

    @Before
    public void setUp() {
        // Stop and then start, so that each test runs against a backend started afresh. The tests
        // below change its balances, withdrawals and tokens, and they rely on the seeded values
        // such as the 125,000.50 balance.
        Backend.stop();
        Backend.start();
    }

    /** Opens the cash account as user 10002 from the account tab, once it shows the balance. */
    private static CashAccountActivity cashAccount() {
        Screens.loginAs("10002");
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        Screens.tap(home, R.id.rb_account);
        // The loop keeps the last AccountFragment it finds. If there is none, tab stays null and
        // the wait below throws a NullPointerException.
        View tab = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountFragment) {
                tab = fragment.getView();
            }
        }
        // Waiting for the verified badge means the tab has received user 10002's account answer
        // before its cash entry is tapped.
        waitForText((TextView) tab.findViewById(R.id.tv_verify), "已认证");
        Screens.tap(tab.findViewById(R.id.rl_cash_total));
        // waitForStart polls up to 5000 ms for the intent the tap starts, and Screens.open then
        // creates the activity from that very intent.
        CashAccountActivity cash = Screens.open(Screens.waitForStart(5000));
        // 125,000.50 is the seeded available balance. The withdrawal tests later subtract from
        // this figure or replace it.
        waitForText((TextView) cash.findViewById(R.id.tv_avaliable_fee), "125,000.50");
        return cash;
    }

    /**
     * Polls the view until its whole text equals the given string. The string also serves as the
     * wait's label when it times out.
     */
    private static void waitForText(final TextView view, final String text) {
        Screens.waitFor(text, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The match is exact, so separators and currency signs must be given as the screen
                // formats them: "￥125,000.50", not "125000.50".
                return text.equals(view.getText().toString());
            }
        });
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Unlike waitForText, this looks for the string among all texts on the screen, so it suits
     * list rows whose view ids are not known.
     */
    private static void waitForShown(final Activity screen, final String text) {
        Screens.waitFor(text, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(screen).contains(text);
            }
        });
    }

    /**
     * This is the backend's live record for user 10002, found by userId. The tests read its
     * cashAccount and also overwrite it to simulate spending elsewhere.
     */
    private static JsonObject user() {
        return Screens.backendUser("userId", "10002");
    }

    /**
     * Returns user 10002's array under the given state key. The indexes used later rely on the
     * seeded entries: two withdrawals come first, so a new one lands at index 2.
     */
    private static JsonArray cashList(String key) {
        return Backend.start().state.getAsJsonObject(key).getAsJsonArray("10002");
    }

    /**
     * Returns whatever popup the application shadow recorded last, so each call must come after
     * the tap that opens the intended popup.
     */
    private static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Keys digits on the trade password pad on show. */
    private static void keyIn(String keys) {
        // The character 'x' taps the pad's delete key and every other character taps its own
        // label. For example, "xxxxxx123456" first clears six digits and then keys 1, 2, 3, 4, 5,
        // 6.
        View pad = popup().getContentView();
        for (char key : keys.toCharArray()) {
            Screens.tapText(pad, key == 'x' ? "删除" : String.valueOf(key));
        }
    }

    @Test
    public void cashAccountShowsTheBalances() {
        CashAccountActivity cash = cashAccount();
        // The frozen amount is a second seeded balance that is shown next to the available one.
        assertEquals("20,000.00", text(cash, R.id.tv_frozen_fee));
        assertTrue(Screens.texts(cash).contains("现金资产"));
    }

    @Test
    public void topUpShowsTheTransferInAccount() {
        CashAccountActivity cash = cashAccount();
        // The dialog shown before the tap is remembered, so the wait passes only on a newly opened
        // dialog, not one that is still current from earlier.
        final Dialog before = Screens.dialog();
        Screens.tap(cash, R.id.btn_recharge);
        Screens.waitFor("the top-up dialog", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.dialog() != null && Screens.dialog() != before;
            }
        });
        Dialog topUp = Screens.dialog();
        assertEquals("星河贸易有限公司", ((TextView) topUp.findViewById(R.id.tv_bank_acc_name)).getText().toString());
        assertEquals("8110 1019 8800 1000 2", ((TextView) topUp.findViewById(R.id.tv_bank_acc_number)).getText().toString());
        assertEquals("中信银行北京分行营业部", ((TextView) topUp.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals("302100011000", ((TextView) topUp.findViewById(R.id.tv_bank_number)).getText().toString());
        Screens.tap(topUp, R.id.tv_bank_acc_number_copy);
        assertEquals("复制成功", Screens.toast());
        ClipboardManager clipboard = (ClipboardManager) cash.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy puts the account number on the clipboard without the spaces that the dialog
        // uses to group its digits.
        assertEquals("81101019880010002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Its service line dials the app's service number.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Permission is granted just above, so this tap goes on to start the dial intent checked
        // next.
        Screens.tap(topUp, R.id.tv_call);
        // The dialled URI is built from the app's service_phone string resource.
        assertEquals("tel:" + cash.getString(R.string.service_phone), Screens.nextStarted().getDataString());

        // The top-up screen of the tax payment shows the same account.
        FillCashActivity fill = Robolectric.buildActivity(FillCashActivity.class).setup().get();
        // FillCashActivity is built directly. It loads the account by itself, so the test waits
        // for the number field before reading the other fields.
        waitForText((TextView) fill.findViewById(R.id.tv_bank_number), "81101019880010002");
        assertEquals("星河贸易有限公司", text(fill, R.id.tv_account_name));
        assertEquals("中信银行北京分行营业部", text(fill, R.id.tv_bank_name));
        assertEquals("302100011000", text(fill, R.id.tv_bankCnps));
    }

    @Test
    public void withdrawToAChosenBankAccount() {
        CashAccountActivity cash = cashAccount();
        Screens.tap(cash, R.id.btn_withdraw);
        WithdrawActivity withdraw = Screens.open(Screens.nextStarted());
        // The balance appears here with the currency sign, unlike on the cash account screen.
        waitForText((TextView) withdraw.findViewById(R.id.tv_account_balance), "￥125,000.50");
        assertEquals("中信银行北京分行营业部", text(withdraw, R.id.tv_bank_name));
        // The business token a withdrawal sends comes in an answer of its own, not shown.
        Screens.waitForAnswers();

        Screens.tap(withdraw, R.id.rl_bank_account);
        Intent select = Screens.nextStarted();
        // The withdrawal opens the bank account list with a select extra of 500. The same intent
        // is then used to open that list.
        assertEquals(500, select.getIntExtra("select", 0));
        BankAccountActivity banks = Screens.open(select);
        Screens.tap(Screens.rowWith((ViewGroup) banks.findViewById(R.id.rv_bank), "招商银行"));
        // returnResult hands the list's chosen row back to the withdrawal screen. The screen then
        // shows that bank's name and the last four digits of its account.
        Screens.returnResult(withdraw, banks);
        assertEquals("招商银行深圳分行营业部", text(withdraw, R.id.tv_bank_name));
        assertEquals("尾号:0201", text(withdraw, R.id.tv_end_number));

        // 200000 exceeds the 125,000.50 balance. The hint shows at once, and the tap gives a toast
        // without opening the password pad.
        Screens.type(withdraw, R.id.et_withdraw_money, "200000");
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.tv_hint).getVisibility());
        Screens.tap(withdraw, R.id.btn_withdraw);
        assertEquals("提现金额不能大于账户金额", Screens.toast());

        Screens.type(withdraw, R.id.et_withdraw_money, "1000");
        Screens.tap(withdraw, R.id.btn_withdraw);
        // 111111 is the wrong trade password, so the backend refuses and the balance stays at
        // 125000.50.
        keyIn("111111");
        Screens.waitFor("the refusal", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This waits for a dialog that has the system message view, which tells the
                // refusal apart from the password pad popup.
                return Screens.dialog() != null && Screens.dialog().findViewById(android.R.id.message) != null;
            }
        });
        assertEquals("交易密码错误",
                ((TextView) Screens.dialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("125000.50", user().get("cashAccount").getAsString());

        // A fresh business token comes with the refusal; then the right password goes through.
        Screens.waitFor("a new business token on the screen", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Reflection reads the screen's private businessToken. The wait passes once it
                // equals the token the backend now holds for 10002, so the next submission carries
                // the token the backend expects.
                java.lang.reflect.Field held = WithdrawActivity.class.getDeclaredField("businessToken");
                held.setAccessible(true);
                JsonObject tokens = Backend.start().state.getAsJsonObject("withdrawTokens");
                return tokens.has("10002") && tokens.get("10002").getAsString().equals(held.get(withdraw));
            }
        });
        // The six deletes clear the digits still in the pad from the refused attempt before the
        // right password, 123456, is keyed.
        keyIn("xxxxxx123456");
        Intent done = Screens.waitForStart(5000);
        assertEquals(WithdrawSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(withdraw.isFinishing());
        // 125000.50 minus the 1000 withdrawn gives 124000.50.
        assertEquals("124000.50", user().get("cashAccount").getAsString());
        // Index 2 is the third withdrawal, which is the one just made after the two seeded
        // records. Its receiving account is the one picked from the list.
        JsonObject record = cashList("cashWithdrawals").get(2).getAsJsonObject();
        assertEquals("1000.00", record.get("outAmount").getAsString());
        assertEquals("755912345610201", record.get("receiveAccount").getAsString());
        // The new capital flow is at index 4, after four seeded flows, and is stored with type
        // ZXCJ and the withdrawn amount.
        JsonObject flow = cashList("cashFlows").get(4).getAsJsonObject();
        assertEquals("ZXCJ", flow.get("type").getAsString());
        assertEquals("1000.00", flow.get("amount").getAsString());
    }

    @Test
    public void withdrawalHistoryAndDetail() {
        CashAccountActivity cash = cashAccount();
        Screens.tap(cash, R.id.tv_cash_history);
        CashFlowHistoryActivity history = Screens.open(Screens.nextStarted());
        // The history loads asynchronously, so the wait is for one of its amounts. After that, the
        // month heading and the in-process status are read from the same list.
        waitForShown(history, "￥25,000.00");
        assertTrue(Screens.texts(history).contains("2025-02"));
        assertTrue(Screens.texts(history).contains("银行处理中"));

        // Tapping the row that shows 50,000.00 opens that withdrawal's detail screen. The checks
        // below read the detail's status, order number, time, amount and receiving account.
        Screens.tap(Screens.rowWith((ViewGroup) history.findViewById(R.id.rv_cash), "￥50,000.00"));
        CashFlowDetailActivity detail = Screens.open(Screens.nextStarted());
        assertEquals("提现成功", text(detail, R.id.tv_status));
        assertEquals("TX202502141030221", text(detail, R.id.tv_order_number));
        assertEquals("2025-02-14 10:30:22", text(detail, R.id.tv_order_time));
        assertEquals("￥50,000.00", text(detail, R.id.tv_amount));
        assertEquals("7111010182600012345", text(detail, R.id.tv_receive_number));
    }

    @Test
    public void capitalFlowFilteredByTypeAndTime() {
        CashAccountActivity cash = cashAccount();
        Screens.tap(cash, R.id.tv_cash_flow);
        final CashDetailActivity flow = Screens.open(Screens.nextStarted());
        // The unfiltered flow shows every type, including the payment freeze row and its 20,000.00
        // amount.
        waitForShown(flow, "支付冻结");
        assertTrue(Screens.texts(flow).contains("￥20,000.00"));

        // Type: withdrawals only.
        Screens.tap(flow, R.id.tv_sort);
        // performItemClick at position 1 chooses the second type entry. The wait below shows that
        // this entry lists withdrawals only.
        ListView types = (ListView) popup().getContentView().findViewById(R.id.lv_type_sort);
        types.performItemClick(null, 1, 1);
        Screens.waitFor("withdrawals only", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are required: the unfiltered list already holds the 25,000.00
                // withdrawal, so the wait passes only once the freeze row is gone.
                return !Screens.texts(flow).contains("支付冻结") && Screens.texts(flow).contains("￥25,000.00");
            }
        });
        assertTrue(Screens.texts(flow).contains("￥50,000.00"));

        // Time: up to 28 February 2025.
        Screens.tap(flow, R.id.tv_time_sort);
        View content = popup().getContentView();
        // The time picker's first child holds the three NumberPicker wheels in year, month, day
        // order.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) content.findViewById(R.id.timepicker)).getChildAt(0);
        // The year wheel is turned to the year minus 1900. The month and day wheels take
        // zero-based values, so 1 and 27 give the month 02 and the day 28 shown in the label.
        Screens.turn((NumberPicker) wheels.getChildAt(0), 2025 - 1900);
        Screens.turn((NumberPicker) wheels.getChildAt(1), 1);
        Screens.turn((NumberPicker) wheels.getChildAt(2), 27);
        Screens.tap(content.findViewById(R.id.tv_confirm));
        assertEquals("2025-02-28", text(flow, R.id.tv_time_sort));
        Screens.waitFor("withdrawals up to February", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The end date leaves out the 25,000.00 withdrawal while keeping the 50,000.00
                // one.
                return !Screens.texts(flow).contains("￥25,000.00");
            }
        });
        assertTrue(Screens.texts(flow).contains("￥50,000.00"));
    }

    @Test
    public void serverRefusalsReachTheUser() {
        // A user without the e-account has no top-up account: the server's message is shown.
        Screens.loginAs("10001");
        // User 10001 has no e-account, so the recharge request is refused and the server's message
        // arrives as a toast.
        CashAccountActivity cash = Robolectric.buildActivity(CashAccountActivity.class).setup().get();
        Screens.tap(cash, R.id.btn_recharge);
        Screens.waitForToast("您尚未开通独立资金账户", 5000);

        // A balance spent elsewhere after the screen loaded: the server refuses, and the refresh
        // shows what is left.
        Screens.loginAs("10002");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitForText((TextView) withdraw.findViewById(R.id.tv_account_balance), "￥125,000.50");
        // The business token a withdrawal sends comes in an answer of its own, not shown.
        Screens.waitForAnswers();
        // The backend balance is lowered after the screen has shown 125,000.50. The client's own
        // check lets 1000 through, and the server then refuses it.
        user().addProperty("cashAccount", "500.00");
        Screens.type(withdraw, R.id.et_withdraw_money, "1000");
        Screens.tap(withdraw, R.id.btn_withdraw);
        // The password is the right one here, so the refusal can only come from the balance.
        keyIn("123456");
        Screens.waitFor("the refusal", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.dialog() != null && Screens.dialog().findViewById(android.R.id.message) != null;
            }
        });
        assertEquals("可用余额不足",
                ((TextView) Screens.dialog().findViewById(android.R.id.message)).getText().toString());
        // The refresh asks for the balance again, and the screen now shows what the backend holds.
        Screens.tap(withdraw, R.id.iv_refresh);
        waitForText((TextView) withdraw.findViewById(R.id.tv_account_balance), "￥500.00");
        // The count is still the two seeded withdrawals: the refused attempt adds no record.
        assertEquals(2, cashList("cashWithdrawals").size());
    }
}
