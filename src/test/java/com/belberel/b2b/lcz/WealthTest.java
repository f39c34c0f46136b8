/*
 * Drives the wealth screens end to end under Robolectric against the in-process Backend, then
 * checks both what the screens show and what the backend state holds afterwards. The helpers chain
 * into one user path: list opens the product list, detail taps a product, buy fills the amount,
 * confirm reaches the purchase confirmation as user 10002, pay agrees and enters the trade
 * password, and myWealth ends on the assets screen. Each helper waits until its screen has loaded
 * before returning, so the next step never taps a half-built view. The figures asserted rest on
 * the backend's seed for user 10002: a wealth balance of 200000.00 and a holding of 300000.00 in
 * product 1, whose remaining quota is 400000.00.
 */
package com.belberel.b2b.lcz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.view.activity.CompanyFinanceActivity;
import com.belberel.b2b.lcz.view.activity.ContractActivity;
import com.belberel.b2b.lcz.view.activity.FindTransPwdActivity;
import com.belberel.b2b.lcz.view.activity.LoginActivity;
import com.belberel.b2b.lcz.view.activity.OpenBankAccountActivity;
import com.belberel.b2b.lcz.view.activity.ProjectInfoActivity;
import com.belberel.b2b.lcz.view.activity.RedeemActivity;
import com.belberel.b2b.lcz.view.activity.ShoukuanActivity;
import com.belberel.b2b.lcz.view.activity.StatePurchaseActivity;
import com.belberel.b2b.lcz.view.activity.SubmitPurchaseActivity;
import com.belberel.b2b.lcz.view.activity.UserFinancialActivity;
import com.belberel.b2b.lcz.widget.paykeyboard.PasswordView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The wealth products, a product's detail and pre-order, the wealth bank account and
 * its receiving account, paying a purchase, my wealth assets and a redemption. The product list is
 * opened as MainActivity opens it, by an Intent without extras.
 */
@RunWith(RobolectricTestRunner.class)
public class WealthTest {

    /**
     * Runs before every test, so each test sees the backend's state without the orders, balances
     * and holdings another test changed.
     */
    @Before
    public void setUp() {
        // Stopping before starting makes start() come up anew rather than hand back the instance
        // the previous test used.
        Backend.stop();
        Backend.start();
    }

    /**
     * Gives null when the id has no entry, which anUncertifiedCompanyCantOpenTheAccount relies on
     * to show that no wealth account was created.
     */
    private static JsonObject state(String key, String id) {
        return Backend.start().state.getAsJsonObject(key).getAsJsonObject(id);
    }

    private static String product(String id, String field) {
        return Backend.start().find("wealthProducts", "id", id).get(field).getAsString();
    }

    private static String balance(String userId) {
        return state("wealthAccounts", userId).get("accountAmount").getAsString();
    }

    /**
     * Reads only the user's first holding, so these checks assume product 1 is the first entry in
     * the user's holdings.
     */
    private static String held(String userId) {
        return Backend.start().state.getAsJsonObject("wealthHoldings").getAsJsonArray(userId).get(0)
                .getAsJsonObject().get("holdAmount").getAsString();
    }

    /**
     * Only the first order is read; every test that asserts on it creates a single order, through
     * one confirmation.
     */
    private static JsonObject order() {
        return Backend.start().state.getAsJsonArray("wealthOrders").get(0).getAsJsonObject();
    }

    /**
     * Polls the screen's visible texts for up to 5000 and gives up after that, so a screen whose
     * load is slow or fails ends the test here rather than at a later tap.
     */
    private static void waitForText(final Activity screen, final String text) {
        Screens.waitFor(text, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(screen).contains(text);
            }
        });
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The unchecked cast holds because the started component's class name was asserted equal to
     * expected just before.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Class<T> expected) {
        // Call only after the tap that starts the screen; it takes the next started Intent, so an
        // earlier unconsumed start would fail the class check.
        Intent intent = Screens.waitForStart(5000);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return (T) Screens.open(intent);
    }

    /** Enters the trade password on the pad that is showing. */
    private static void enterPassword(String password) {
        // The pad is taken as the latest popup window of the whole application, so it must be the
        // last popup shown; the assertion catches a pad that never opened.
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // Assumes the PasswordView is the first child of the popup's content view.
        PasswordView pad = (PasswordView) ((ViewGroup) pop.getContentView()).getChildAt(0);
        for (char digit : password.toCharArray()) {
            Screens.tapText(pad, String.valueOf(digit));
        }
    }

    /** The wealth list, loaded. */
    private static CompanyFinanceActivity list() {
        // An Intent without extras, as MainActivity sends; setup() takes the activity through
        // create, start and resume so its list request goes out.
        CompanyFinanceActivity list = Robolectric.buildActivity(CompanyFinanceActivity.class, new Intent())
                .setup().get();
        // The first product's name appearing marks the list as loaded.
        waitForText(list, "承信活期1号");
        return list;
    }

    /** Scrolls the list down to its last product, as a user would to see it. */
    private static void scrollDown(CompanyFinanceActivity list) {
        RecyclerView products = (RecyclerView) list.findViewById(R.id.rv_finance);
        // Scrolling to the last adapter position brings the rows below the first screen into view;
        // Screens.texts reads only rows that have been bound.
        products.scrollToPosition(products.getAdapter().getItemCount() - 1);
        // A short idle lets the RecyclerView lay out and bind the rows scrolled into view before
        // the texts are read.
        Screens.idle(100);
    }

    /** A product's detail, from the list. */
    private static ProjectInfoActivity detail(String name) {
        CompanyFinanceActivity list = list();
        // Scrolls only when the product is not yet visible, so products already on the first
        // screen are tapped without moving the list.
        if (!Screens.texts(list).contains(name)) {
            scrollDown(list);
        }
        Screens.tapText(list.getWindow().getDecorView(), name);
        final ProjectInfoActivity detail = next(ProjectInfoActivity.class);
        // The detail counts as loaded once its annualized rate is no longer empty, since the
        // fields are filled from the product request.
        Screens.waitFor("the product", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.product_annualizedRate).length() > 0;
            }
        });
        return detail;
    }

    /** Types an amount on the detail and taps buy. */
    private static void buy(ProjectInfoActivity detail, String amount) {
        Screens.type(detail, R.id.et_money_buy, amount);
        Screens.tap(detail, R.id.btn_buy);
    }

    /** The confirmation of a purchase of product 1 started from its detail. */
    private static SubmitPurchaseActivity confirm(String amount) {
        // Logs in first because buying while logged out goes to the login screen instead (see
        // purchaseStartRules).
        Screens.loginAs("10002");
        buy(detail("承信活期1号"), amount);
        SubmitPurchaseActivity confirm = next(SubmitPurchaseActivity.class);
        // The account amount of 200000.00 held by user 10002 before paying appears once the
        // confirmation has loaded.
        waitForText(confirm, "¥200000.00");
        return confirm;
    }

    /** Agrees and pays the purchase on its confirmation with this trade password. */
    private static void pay(SubmitPurchaseActivity confirm, String password) {
        // The agreement switch must be on before the pay button; without it the screen only toasts
        // (see payRules).
        Screens.tap(confirm, R.id.btn_switch);
        Screens.tap(confirm, R.id.btn_sure_putchase);
        enterPassword(password);
    }

    /** My wealth assets as the purchase result offers them, after buying 50000 of product 1. */
    private static UserFinancialActivity myWealth() {
        // Pays 50000 of product 1 with the trade password 123456, which lifts the holding from
        // 300000 to 350000 and drops the balance from 200000 to 150000.
        pay(confirm("50000"), "123456");
        StatePurchaseActivity done = next(StatePurchaseActivity.class);
        Screens.tap(done, R.id.btn_check);
        UserFinancialActivity assets = next(UserFinancialActivity.class);
        waitForText(assets, "承信活期1号");
        return assets;
    }

    @Test
    public void browseTheProducts() {
        CompanyFinanceActivity list = list();
        // Only products 1 and 2 are on the first screen; the ended product further down shows up
        // after scrolling.
        assertTrue(Screens.texts(list).containsAll(Arrays.asList(
                "承信活期1号", "4.20%", "1,000,000.00", "400,000.00", "承信活期2号", "500,000.00")));
        scrollDown(list);
        assertTrue(Screens.texts(list).containsAll(Arrays.asList("承信活期2023期", "0.00")));
        Screens.tapText(list.getWindow().getDecorView(), "承信活期2号");
        // nextStarted rather than next, so the Intent and its productId extra are checked without
        // the detail screen being opened.
        Intent opened = Screens.nextStarted();
        assertEquals(ProjectInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("productId"));
    }

    @Test
    public void productDetailStartsAPurchase() {
        Screens.loginAs("10002");
        ProjectInfoActivity detail = detail("承信活期1号");
        assertEquals("4.20%", text(detail, R.id.product_annualizedRate));
        assertEquals("10,000.00元", text(detail, R.id.product_mininvestment));
        assertEquals("2036-12-31", text(detail, R.id.product_duedateofsale));
        assertEquals("申购成功后的T+1日开始计算收益", text(detail, R.id.product_streturn));
        assertEquals("00:00—24:00", text(detail, R.id.btn_buy_time));

        // The product_safe link opens the risk questionnaire document through ContractActivity,
        // carrying its title as an extra.
        Screens.tap(detail, R.id.product_safe);
        Intent doc = Screens.nextStarted();
        assertEquals(ContractActivity.class.getName(), doc.getComponent().getClassName());
        assertEquals("风险承受能力调查报告", doc.getStringExtra("title"));

        buy(detail, "50000");
        SubmitPurchaseActivity confirm = next(SubmitPurchaseActivity.class);
        // The confirmation wait again uses the 200000.00 account amount as its sign of having
        // loaded.
        waitForText(confirm, "¥200000.00");
        assertEquals("承信活期1号", text(confirm, R.id.product_name));
        assertEquals("¥50000", text(confirm, R.id.product_totalQuota));
        assertEquals("¥172.60", text(confirm, R.id.product_reveu));
        // The balance after the purchase: 200000.00 - 50000 = 150000.00, shown before anything is
        // paid.
        assertEquals("¥150000.00", text(confirm, R.id.product_balance));
        JsonObject order = order();
        // The order already exists once the confirmation shows, still pending payment; paying it
        // is a separate step.
        assertEquals("待支付", order.get("status").getAsString());
        assertEquals("50000", order.get("amount").getAsString());
    }

    @Test
    public void purchaseStartRules() {
        // An ended product can't be bought.
        Screens.loginAs("10002");
        // The ended product's detail shows the ended label and keeps the buy button disabled.
        ProjectInfoActivity ended = detail("承信活期2023期");
        assertEquals("已结束", text(ended, R.id.tv_buy));
        assertFalse(ended.findViewById(R.id.btn_buy).isEnabled());

        ProjectInfoActivity detail = detail("承信活期2号");
        buy(detail, "");
        // An empty amount is refused at once with a toast, with no wait for the backend.
        assertEquals("请输入申购金额", Screens.toast());
        buy(detail, "20000");
        // An amount under the product's minimum is refused only after a wait, and the order count
        // below shows no order was created.
        Screens.waitForToast("申购金额不能低于起投金额", 5000);
        assertEquals(0, Backend.start().state.getAsJsonArray("wealthOrders").size());

        // Clearing the saved user logs out, so the next buy must send the user to the login
        // screen.
        UserInfoSaver.clear();
        buy(detail, "60000");
        assertEquals("您还未登录，请先登录", Screens.toast());
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void openTheBankAccountAndSeeItsReceivingAccount() {
        // Removing user 10002's wealth account makes the buy end in the dialog that offers to open
        // one.
        Backend.start().state.getAsJsonObject("wealthAccounts").remove("10002");
        Screens.loginAs("10002");
        ProjectInfoActivity detail = detail("承信活期1号");
        buy(detail, "50000");
        Dialog noAccount = Screens.waitForDialogWith(R.id.tv_content);
        assertEquals("您还未开通银行账户", ((TextView) noAccount.findViewById(R.id.tv_content)).getText().toString());
        Screens.tap(noAccount, R.id.btn_right);

        OpenBankAccountActivity open = next(OpenBankAccountActivity.class);
        // Turning on the switch opens the account, which replaces the opening screen with the
        // receiving-account screen (open finishes).
        Screens.tap(open, R.id.sbt);
        ShoukuanActivity receiving = next(ShoukuanActivity.class);
        assertTrue(open.isFinishing());
        assertEquals("￥0.00", text(receiving, R.id.tv_account_amount));
        assertEquals("星河贸易有限公司", text(receiving, R.id.tv_company_name));
        assertEquals("8110 7010 0001 0002", text(receiving, R.id.tv_bank_number));
        assertEquals("中信银行北京分行营业部", text(receiving, R.id.tv_bank_sub_name));
        // The newly opened account holds 0.00, both on the screen and in the backend state.
        assertEquals("0.00", balance("10002"));

        // With nothing paid in yet, buying offers the top-up: the same receiving account.
        buy(detail, "50000");
        // With a balance of 0.00 the 50000 purchase cannot be covered, so this dialog offers a
        // top-up.
        Dialog topUp = Screens.waitForDialogWith(R.id.tv_content);
        assertEquals("账户余额不足，请先充值", ((TextView) topUp.findViewById(R.id.tv_content)).getText().toString());
        Screens.tap(topUp, R.id.btn_right);
        receiving = next(ShoukuanActivity.class);
        // Reached from the top-up, the receiving screen hides its balance row and shows only the
        // account to pay into.
        assertEquals(View.GONE, receiving.findViewById(R.id.ll_balance).getVisibility());
        assertEquals("8110 7010 0001 0002", text(receiving, R.id.tv_bank_number));
        assertEquals("中信银行", text(receiving, R.id.tv_bank_name));
    }

    @Test
    public void anUncertifiedCompanyCantOpenTheAccount() {
        // User 10001 has no wealth account and has not completed company certification.
        Screens.loginAs("10001");
        buy(detail("承信活期1号"), "50000");
        Screens.tap(Screens.waitForDialogWith(R.id.tv_content), R.id.btn_right);
        OpenBankAccountActivity open = next(OpenBankAccountActivity.class);
        Screens.tap(open, R.id.sbt);
        Screens.waitForToast("请先完成企业认证", 5000);
        // After the refusal the switch is turned back off, so the screen does not look like an
        // opened account.
        assertFalse(((CompoundButton) open.findViewById(R.id.sbt)).isChecked());
        // No wealth account was created for the refused user.
        assertNull(state("wealthAccounts", "10001"));
    }

    @Test
    public void payAPurchase() {
        SubmitPurchaseActivity confirm = confirm("50000");
        pay(confirm, "123456");
        StatePurchaseActivity done = next(StatePurchaseActivity.class);
        assertTrue(Screens.texts(done).contains("申购成功"));
        // Remaining quota 400000.00 - 50000 = 350000.00, balance 200000.00 - 50000 = 150000.00,
        // holding 300000.00 + 50000 = 350000.00.
        assertEquals("350000.00", product("1", "remainQuota"));
        assertEquals("150000.00", balance("10002"));
        assertEquals("350000.00", held("10002"));
        assertEquals("已支付", order().get("status").getAsString());

        // "Continue" goes back through the confirmation, which closes with the flag.
        Screens.tap(done, R.id.btn_continue);
        // Delivers the result screen's result to the confirmation, as the system would when the
        // result screen closes.
        Screens.returnResult(confirm, done);
        assertTrue(confirm.isFinishing());
        // The confirmation closes and passes continue=true back to the screen that started it.
        assertTrue(Shadows.shadowOf(confirm).getResultIntent().getBooleanExtra("continue", false));
    }

    @Test
    public void payRules() {
        SubmitPurchaseActivity confirm = confirm("50000");
        // The switch has not been turned on, so paying only toasts a request to agree and shows no
        // pad.
        Screens.tap(confirm, R.id.btn_sure_putchase);
        assertEquals("请同意质押借款协议", Screens.toast());

        Screens.tap(confirm, R.id.btn_switch);
        Screens.tap(confirm, R.id.btn_sure_putchase);
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Opening the forgotten-password screen leaves the pad showing, which is why the wrong
        // password can be entered on it next.
        Screens.tapText(pop.getContentView(), "忘记密码?");
        assertEquals(FindTransPwdActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // A wrong password is rejected by the backend with a toast, leaving the pad's order
        // unpaid.
        enterPassword("654321");
        Screens.waitForToast("交易密码错误", 5000);

        // Another buyer takes most of what was left meanwhile.
        Backend.start().find("wealthProducts", "id", "1").addProperty("remainQuota", "30000.00");
        // The agreement switch stays on from the first attempt, so the pay button opens the pad
        // directly.
        Screens.tap(confirm, R.id.btn_sure_putchase);
        enterPassword("123456");
        Screens.waitForToast("超过产品剩余额度30000.00元", 5000);
        // A refused payment changes nothing: balance still 200000.00, holding still 300000.00 and
        // the order still pending.
        assertEquals("200000.00", balance("10002"));
        assertEquals("300000.00", held("10002"));
        assertEquals("待支付", order().get("status").getAsString());
    }

    @Test
    public void myWealthAssets() {
        UserFinancialActivity assets = myWealth();
        // The holding of 350000.00 after paying, shown with thousands separators.
        assertTrue(Screens.texts(assets).contains("350,000.00"));
        assertTrue(Screens.texts(assets).contains("+40.27"));
        Screens.tapText(assets.getWindow().getDecorView(), "申购");
        // The purchase entry starts the detail for a result, so the Intent is read from the
        // activity's started-for-result queue.
        Intent opened = Shadows.shadowOf(assets).getNextStartedActivityForResult().intent;
        assertEquals(ProjectInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("productId"));
    }

    @Test
    public void redeemPartOfAnAsset() {
        UserFinancialActivity assets = myWealth();
        Screens.tapText(assets.getWindow().getDecorView(), "赎回");
        RedeemActivity redeem = next(RedeemActivity.class);
        // The redeemable amount is the whole holding of 350000.00.
        assertEquals("￥350,000.00", text(redeem, R.id.tv_redeem_money));
        Screens.type(redeem, R.id.et_redeem_money, "100000");
        Screens.tap(redeem, R.id.btn_redeem_reply);
        enterPassword("123456");
        Screens.waitForToast("赎回成功", 5000);
        // Redeeming 100000 moves it from the holding to the balance: 350000 - 100000 = 250000
        // held, 150000 + 100000 = 250000 in the balance.
        assertEquals("250000.00", held("10002"));
        assertEquals("250000.00", balance("10002"));

        // Delivering the redemption's result makes the assets screen reload and show the new
        // holding of 250,000.00.
        Screens.returnResult(assets, redeem);
        waitForText(assets, "250,000.00");
    }

    @Test
    public void redeemRules() {
        UserFinancialActivity assets = myWealth();
        Screens.tapText(assets.getWindow().getDecorView(), "赎回");
        RedeemActivity redeem = next(RedeemActivity.class);
        // One cent over the 350000.00 holding is refused.
        Screens.type(redeem, R.id.et_redeem_money, "350000.01");
        Screens.tap(redeem, R.id.btn_redeem_reply);
        assertEquals("超过可赎回金额", Screens.toast());
        // 9000 is below the 10000 minimum for a partial redemption while the holding is above
        // 10000.
        Screens.type(redeem, R.id.et_redeem_money, "9000");
        Screens.tap(redeem, R.id.btn_redeem_reply);
        assertEquals("赎回金额大于1万,输入的金额不能小于1万", Screens.toast());

        // Redeem-all fills in the whole holding with two decimals.
        Screens.tap(redeem, R.id.tv_redeem_all);
        assertEquals("350000.00", text(redeem, R.id.et_redeem_money));
        Screens.tap(redeem, R.id.btn_redeem_reply);
        enterPassword("111111");
        Screens.waitForToast("交易密码错误", 5000);
        // A wrong password leaves the holding untouched at 350000.00.
        assertEquals("350000.00", held("10002"));
    }
}
