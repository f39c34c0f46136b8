/*
 * Drives the app's order-payment screens under Robolectric against an in-process backend whose
 * JSON state each test reads and edits directly. Each test starts from a restarted backend and
 * ends by closing what the Orders helper opened, so balances, statuses and screens do not carry
 * over between tests. The payScreen helper carries a test from an order's "pay now" row to its
 * loaded payment screen, and confirmWith takes it through the password pad. Tests then check both
 * what the screens show (texts, toasts, dialogs, visibility) and the backend's order, user, bank
 * and bargain records. Several tests change backend records while a screen is already open, so the
 * change is only met on that screen's next request.
 */
package com.belberel.b2b.lcz;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import backend.Backend;

import com.belberel.b2b.lcz.rxjava.activity.BargainActivity;
import com.belberel.b2b.lcz.rxjava.activity.ElecOrderInfoActivity;
import com.belberel.b2b.lcz.rxjava.activity.OrderPayActivity;
import com.belberel.b2b.lcz.view.activity.BankAccountActivity;
import com.belberel.b2b.lcz.view.activity.OfflinePayActivity;
import com.belberel.b2b.lcz.view.activity.SearchOrderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Paying an e-bill order from the balance with the trade password (refused with
 * a wrong password or a short balance, after changing the receiving account), paying offline with
 * vouchers, the payment's result and status pages with the time-out, and the bargain cash-back.
 * Each starts from the account tab's "to pay" orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PaymentTest {

    @Before
    public void setUp() {
        // Stopping before starting gives each test a fresh backend state, so a balance or order
        // status changed by an earlier test is not seen here.
        Backend.stop();
        Backend.start();
    }

    @After
    public void tearDown() {
        // Closes what the Orders helper has opened, so a later test does not find leftover
        // activities or dialogs.
        Orders.closeAll();
    }

    /** The payment screen of an order, opened by its row's "pay now", loaded. */
    private static OrderPayActivity payScreen(SearchOrderActivity list, String id) {
        // The label check proves the row is in its pay-now state before it is tapped; any other
        // state would open a different screen.
        View row = Orders.row(list, id);
        assertEquals("立即付款", ((TextView) row.findViewById(R.id.tv_circulate)).getText().toString());
        Screens.tap(row.findViewById(R.id.tv_circulate));
        OrderPayActivity pay = Orders.next(OrderPayActivity.class);
        // The amount view is filled only once the order details arrive, so a non-empty amount
        // marks a loaded screen; the null check covers a layout not yet inflated.
        Screens.waitFor("the order", 5000, () -> pay.findViewById(R.id.tv_payee_amount) != null
                && Orders.text(pay, R.id.tv_payee_amount).length() > 0);
        return pay;
    }

    /** Confirms the payment and enters the trade password on the pad that comes up. */
    private static void confirmWith(OrderPayActivity pay, String password) {
        // Robolectric still reports the latest popup after it closes, so the one present before
        // the tap is recorded. Without this, a second call in the same test would accept the old
        // pad and type into a window already dismissed.
        PopupWindow before = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.tap(pay, R.id.tv_confirm);
        Screens.waitFor("the password pad", 5000, () -> {
            PopupWindow pad = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pad != null && pad != before && pad.isShowing();
        });
        Orders.enterPassword(password);
    }

    /**
     * Reads the text of the first item of the primary clip, which the copy buttons fill; it
     * expects a clip to have been set.
     */
    private static String clipboard() {
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clip.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void anOrderIsPaidFromTheBalanceWithTheTradePassword() {
        SearchOrderActivity list = Orders.list(R.id.ll_pay_order);
        OrderPayActivity pay = payScreen(list, "4001");
        assertEquals("￥98,500.00", Orders.text(pay, R.id.tv_payee_amount));
        assertEquals("现金账户余额:\b￥125,000.50", Orders.text(pay, R.id.tv_bottom1));

        confirmWith(pay, "111111");
        Screens.waitForToast("交易密码错误", 5000);
        // A wrong password leaves the order unpaid in the backend, so the retry below runs on the
        // same screen.
        assertEquals("INIT", Orders.order("4001").get("status").getAsString());

        confirmWith(pay, "123456");
        Orders.waitForText(pay, R.id.tv_title, "余额支付成功");
        assertEquals("PENDING", Orders.order("4001").get("status").getAsString());
        // The order's amount leaves the cash balance: 125,000.50 − 98,500.00 = 26,500.50.
        assertEquals("26500.50", Orders.user().get("cashAccount").getAsString());
        assertEquals("118500.00", Backend.start().state.getAsJsonObject("cashFrozen").get("10002").getAsString());
        // The orders to pay reload without it.
        Screens.waitFor("the list without the order", 5000,
                () -> Screens.viewWithText(Orders.rows(list), "订单号\b202612144001") == null);

        // Reaching the order details here also tests that the payment screen finishes on the way
        // out.
        Screens.tap(pay, R.id.tv_order_info);
        ElecOrderInfoActivity info = Orders.next(ElecOrderInfoActivity.class);
        Orders.waitForText(info, R.id.tv_order_status, "待完成");
        assertTrue(pay.isFinishing());
        // Left at once, the result opens no bargain page afterwards.
        Screens.idle(1300);
        assertNull(Screens.nextStarted());
    }

    @Test
    public void aStaleSessionSaysSoOnThePaymentScreens() {
        SearchOrderActivity list = Orders.list(R.id.ll_pay_order);
        // The same account has logged in elsewhere since.
        Screens.backendUser("userId", "10002").addProperty("token", "newer-token");
        // The list loaded with the old token, so the payment screen's requests are the first to
        // meet the stale session.
        Screens.tap(Orders.row(list, "4001").findViewById(R.id.tv_circulate));
        Orders.next(OrderPayActivity.class);
        Screens.waitForToast("登录已失效，请重新登录", 5000);
        // Clears the first toast, so the next wait can pass only on a toast shown by the offline
        // payment screen.
        ShadowToast.reset();
        Orders.open(new Intent(RuntimeEnvironment.getApplication(), OfflinePayActivity.class).putExtra("orderId", 4002));
        Screens.waitForToast("登录已失效，请重新登录", 5000);
    }

    @Test
    public void aShortBalanceIsRefusedAndTheTopUpAccountShown() {
        OrderPayActivity pay = payScreen(Orders.list(R.id.ll_pay_order), "4002");
        confirmWith(pay, "123456");
        Screens.waitForToast("现金账户余额不足，请充值后再付款", 5000);
        // A refused payment changes neither the order nor the balance; order 4002's 344,325.00
        // exceeds the 125,000.50 balance, while 4001's 98,500.00 fits.
        assertEquals("INIT", Orders.order("4002").get("status").getAsString());
        assertEquals("125000.50", Orders.user().get("cashAccount").getAsString());

        Screens.tap(pay, R.id.tv_recharge);
        Dialog topUp = Orders.dialogWith(R.id.tv_bank_acc_number);
        // The account number is shown grouped in fours and copied to the clipboard without the
        // spaces.
        assertEquals("8110 1019 8800 1000 2", ((TextView) topUp.findViewById(R.id.tv_bank_acc_number)).getText().toString());
        Screens.tap(topUp, R.id.tv_bank_acc_number_copy);
        assertEquals("81101019880010002", clipboard());
    }

    @Test
    public void theReceivingAccountIsChangedBeforePaying() {
        // The default account is no longer in the certified company's name.
        Backend.start().state.getAsJsonObject("userBanks").getAsJsonArray("10002").get(0).getAsJsonObject()
                .addProperty("accountName", "星河贸易有限公司北京分公司");
        OrderPayActivity pay = payScreen(Orders.list(R.id.ll_pay_order), "4001");
        Screens.tap(pay, R.id.tv_confirm);
        // Confirming checks the receiving account's holder name against the certified company, and
        // refuses before any password pad appears.
        Dialog refusal = Orders.dialogWith(R.id.tv_content);
        assertEquals("账号认证企业名称与收票账户名称不一致无法提交订单",
                ((TextView) refusal.findViewById(R.id.tv_content)).getText().toString());
        // The dialog's right button leads to the buyer's bank account list.
        Screens.tap(refusal, R.id.btn_right);

        BankAccountActivity banks = Orders.next(BankAccountActivity.class);
        // Picks another bank's row and confirms the choice in the dialog that follows.
        Screens.tap(Screens.rowWith((ViewGroup) banks.findViewById(R.id.rv_bank), "招商银行"));
        Screens.tap(Screens.dialog(), R.id.btn_right);
        // Hands the account screen's result to the payment screen, as returning to it would.
        Screens.returnResult(pay, banks);
        Screens.waitForToast("收票账户修改成功", 5000);
        // The backend now records the chosen account's id on the order.
        assertEquals("302", Orders.order("4001").get("bindBankId").getAsString());

        confirmWith(pay, "123456");
        Orders.waitForText(pay, R.id.tv_title, "余额支付成功");
    }

    @Test
    public void aBuyerInReviewCannotPayFromTheBalance() {
        SearchOrderActivity list = Orders.list(R.id.ll_pay_order);
        // Set after the list has loaded, so the payment screen is the first to fetch the user in
        // review.
        Orders.user().addProperty("useState", "2");
        OrderPayActivity pay = payScreen(list, "4001");
        // While in review the balance option shows a hint and has no selection mark.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_balance_tips).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.iv_select1).getVisibility());
        // Asking again tells why.
        Screens.tap(pay, R.id.tv_open);
        assertEquals("您的账号正在认证中，认证通过后才可使用余额支付",
                ((TextView) Orders.dialogWith(R.id.tv_content).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void anOrderIsPaidOfflineWithItsVouchers() throws IOException {
        OrderPayActivity pay = payScreen(Orders.list(R.id.ll_pay_order), "4002");
        Screens.tap(pay, R.id.rl_offline_pay);
        Screens.tap(pay, R.id.tv_confirm);
        // Near the review hours the app first tells when the payment will be checked.
        Screens.waitFor("the offline payment", 5000, () -> Screens.dialog() != null && Screens.dialog().findViewById(R.id.tv_top) != null
                || Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Whether the notice appears depends on the current time, so both paths are accepted: tap
        // through the dialog when it shows, otherwise the offline screen has already been started.
        if (Screens.dialog() != null && Screens.dialog().findViewById(R.id.tv_top) != null) {
            Screens.tap(Screens.dialog(), R.id.btn_right);
        }
        OfflinePayActivity offline = Orders.next(OfflinePayActivity.class);
        Orders.waitForText(offline, R.id.tv_account_name, "中信银行电票托管资金专户");
        // The offline screen shows the same order amount the balance could not cover.
        assertEquals("￥344,325.00", Orders.text(offline, R.id.tv_payee_amount));
        assertEquals("7112 0101 8260 0099 888", Orders.text(offline, R.id.tv_account_number));
        Screens.tap(offline, R.id.tv_bank_acc_number_copy);
        assertEquals("7112010182600099888", clipboard());

        // The missing-voucher check answers at once, so the toast is read without waiting.
        Screens.tap(offline, R.id.tv_submit);
        assertEquals("请上传付款凭证", Screens.toast());
        ViewGroup photos = (ViewGroup) offline.findViewById(R.id.rv_photo);
        // While no photo has been picked, child 0 of the photo list holds the add tile.
        Screens.tap(photos.getChildAt(0).findViewById(R.id.tv_add));
        Orders.pickPhoto(offline);
        // The list grows to two children once the picked photo shows.
        Screens.waitFor("the photo", 5000, () -> photos.getChildCount() == 2);

        Screens.tap(offline, R.id.tv_submit);
        Screens.waitForToast("提交成功，请等待平台审核", 5000);
        // Submitting closes the offline screen and the payment screen beneath it.
        assertTrue(offline.isFinishing());
        assertTrue(pay.isFinishing());
        JsonObject order = Orders.order("4002");
        assertEquals("PENDING", order.get("status").getAsString());
        assertEquals("offline", order.get("payAction").getAsString());
        assertEquals("[\"upload/voucher_1.jpg\"]", order.get("vouchers").toString());
        // The balance is untouched, since the offline payment is made by transfer rather than from
        // the cash account.
        assertEquals("125000.50", Orders.user().get("cashAccount").getAsString());
    }

    @Test
    public void anOrderWhoseTimeRunsOutIsClosed() {
        // The deadline passes 1.5 s after the test starts, so the payment screen's countdown runs
        // out while it is open and the order is closed.
        Orders.order("4001").addProperty("payDeadline", System.currentTimeMillis() + 1500);
        OrderPayActivity pay = payScreen(Orders.list(R.id.ll_pay_order), "4001");
        Orders.waitForText(pay, R.id.tv_title, "订单已取消");
        Screens.tap(pay, R.id.tv_order_info);
        ElecOrderInfoActivity info = Orders.next(ElecOrderInfoActivity.class);
        Orders.waitForText(info, R.id.tv_order_status, "已取消");
        assertEquals("超时未付款，订单已自动关闭", Orders.text(info, R.id.tv_reason));
        // Besides the closed status, the bill of the order is checked in the backend's bills to be
        // on sale again.
        assertEquals("CLOSED", Orders.order("4001").get("status").getAsString());
        // Its bill is back on sale in the mall.
        assertTrue(Backend.start().find("bills", "id", "3001").get("commoditySellStatus").getAsBoolean());
    }

    @Test
    public void anOrderPaidOrCancelledMeanwhileShowsItsStatus() {
        SearchOrderActivity list = Orders.list(R.id.ll_pay_order);
        OrderPayActivity pay = payScreen(list, "4001");
        // The backend record changes after the screen has loaded, so only the confirm request
        // learns that the order was already paid.
        Orders.order("4001").addProperty("status", "PENDING");
        Orders.order("4001").addProperty("payAction", "balance");
        Screens.tap(pay, R.id.tv_confirm);
        Orders.waitForText(pay, R.id.tv_title, "您已经完成付款");

        OrderPayActivity other = payScreen(list, "4002");
        Orders.order("4002").addProperty("status", "CLOSED");
        // Closed without a time-out gives the generic status-changed page, on which the call
        // button stays hidden.
        Orders.order("4002").addProperty("timedOut", false);
        Screens.tap(other, R.id.tv_confirm);
        Orders.waitForText(other, R.id.tv_title, "订单状态已改变");
        assertEquals(View.GONE, other.findViewById(R.id.tv_call).getVisibility());
    }

    @Test
    public void aBargainCashBackGoesToTheAccountEntered() {
        OrderPayActivity pay = payScreen(Orders.list(R.id.ll_pay_order), "4001");
        confirmWith(pay, "123456");
        Orders.waitForText(pay, R.id.tv_title, "余额支付成功");
        // The paid result offers a bargain and, with the payment screen still open, starts the
        // bargain screen.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.iv_bargain).getVisibility());
        BargainActivity bargain = Orders.next(BargainActivity.class);
        Orders.waitForText(bargain, R.id.tv_bargain_max, "98");

        // Without a saved receiving account the cash-back cannot be asked for; the account form
        // opens instead.
        Screens.tap(bargain, R.id.btn_bargain);
        assertEquals("请先编辑收款账号信息", Screens.toast());
        assertEquals(View.VISIBLE, bargain.findViewById(R.id.ll_edit_account).getVisibility());
        // An empty form stops at its first missing field, the account name.
        Screens.tap(bargain, R.id.btn_save);
        assertEquals("请输入账户名称", Screens.toast());
        Screens.type(bargain, R.id.et_accountName, "李明");
        Screens.type(bargain, R.id.et_accountNo, "6222020200112233");
        Screens.type(bargain, R.id.et_openBank, "中国工商银行北京西单支行");
        // Seven digits are refused as a phone number; the eleven-digit number typed next passes.
        Screens.type(bargain, R.id.et_phone, "1380000");
        Screens.tap(bargain, R.id.btn_save);
        Screens.waitForToast("手机号码不正确", 5000);
        Screens.type(bargain, R.id.et_phone, "13800000002");
        Screens.tap(bargain, R.id.btn_save);

        // A valid save opens the share dialog; by then the backend holds the account under the
        // order's bargaining code.
        Dialog share = Orders.dialogWith(R.id.chat);
        assertEquals("6222020200112233", Backend.start().find("bargains", "bargainingCode", "BG202612144001")
                .getAsJsonObject("account").get("accountNo").getAsString());
        // Choosing a share target closes the dialog.
        Screens.tap(share, R.id.chat);
        assertNull(Screens.dialog());

        // Once the cash-back is submitted the account can't be changed.
        Backend.start().find("bargains", "bargainingCode", "BG202612144001").addProperty("bargainingStatus", "WAITING");
        // The status was changed behind the screen, so the edit request is refused, the edit
        // button is hidden and the bargain screen stays open.
        Screens.tap(bargain, R.id.btn_edit_account);
        Screens.waitForToast("订单状态已改变，无法修改", 5000);
        assertEquals(View.GONE, bargain.findViewById(R.id.btn_edit_account).getVisibility());
        assertFalse(bargain.isFinishing());
    }
}
