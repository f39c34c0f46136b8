/*
 * Drives the paper-bill financing flow screen by screen against the in-process Backend, then reads
 * its JSON state back to check what was stored. financeTwoBillsWithAPaperInvoice chains the
 * screens through Screens.nextStarted and Screens.open. It returns the account and invoice
 * pickers' results into the confirm screen before the trade password is keyed.
 * aLostConnectionEndsTheSubmission starts the confirm screen directly with the extras a bill list
 * sends, and stops the backend before submitting. Every test begins in setUp, which restarts the
 * backend and logs in as user 10002, the user whose lists userList reads.
 */
package com.belberel.b2b.lcz;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

import backend.Backend;

import com.belberel.b2b.lcz.view.activity.ApplyInvoiceActivity;
import com.belberel.b2b.lcz.view.activity.ConfirmRongziActivity;
import com.belberel.b2b.lcz.view.activity.HaveBillActivity;
import com.belberel.b2b.lcz.view.activity.PaperBillFinancialActivity;
import com.belberel.b2b.lcz.view.activity.RaiseOrderActivity;
import com.belberel.b2b.lcz.view.activity.SelectAccountActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Financing paper bills, from the held bills through the receiving account, the invoice
 * and the trade password to a financing order.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancingTest {

    @Before
    public void setUp() {
        // Backend.start() is also how these tests reach the running backend (see userList), so the
        // backend is stopped first to make this call begin a new one.
        Backend.stop();
        Backend.start();
        Screens.loginAs("10002");
    }

    /**
     * Returns user 10002's array under the given key of the backend state, such as financeOrders
     * or paperBills. Gson hands back the stored array itself, so its size and entries reflect what
     * the app has posted by the time of the call.
     */
    static JsonArray userList(String key) {
        return Backend.start().state.getAsJsonObject(key).getAsJsonArray("10002");
    }

    /** Keys digits on the trade password pad on show. */
    static void keyIn(String keys) {
        // The pad is taken from the latest popup window Robolectric recorded, so a tap that opens
        // the password prompt must come just before. Each character is then tapped as the key
        // showing that text.
        View pad = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (char key : keys.toCharArray()) {
            Screens.tapText(pad, String.valueOf(key));
        }
    }

    /**
     * Finds the row showing this amount after the fixed label and ticks its checkbox. The amount
     * must be formatted as the list shows it, for example 500,000.00.
     */
    private static void check(ViewGroup list, String amount) {
        Screens.tap(Screens.rowWith(list, "票据金额:\b￥" + amount).findViewById(R.id.checkbox_item));
    }

    @Test
    public void financeTwoBillsWithAPaperInvoice() {
        PaperBillFinancialActivity assets = Robolectric.buildActivity(PaperBillFinancialActivity.class).setup().get();
        // The total of the held paper bills must have loaded before financing starts.
        BillAssetsTest.waitForText((TextView) assets.findViewById(R.id.tv_bill_amount), "2,080,000.00");
        Screens.tap(assets, R.id.btn_rongzi);
        HaveBillActivity held = Screens.open(Screens.nextStarted());
        ViewGroup list = (ViewGroup) held.findViewById(R.id.rv_havebill);
        Screens.rowWith(list, "票据金额:\b￥200,000.00");
        Screens.tap(held, R.id.btn_shoppingde);
        // Submitting with nothing ticked only toasts; the same button is tapped again further down
        // once bills are ticked.
        assertEquals("还没有选中票据", Screens.toast());
        check(list, "500,000.00");
        check(list, "200,000.00");
        // Two ticked bills give count 2 and 500,000.00 + 200,000.00 = 700,000.00.
        assertEquals("2张", ((TextView) held.findViewById(R.id.bills_num)).getText().toString());
        assertEquals("700,000.00", ((TextView) held.findViewById(R.id.bills_money)).getText().toString());
        // Without an invoice the bills' prices, with one less the tax on their interest.
        assertEquals("691,744.44", ((TextView) held.findViewById(R.id.bills_pays_notax)).getText().toString());
        // The two prices differ by 691,744.44 − 691,249.11 = 495.33, the tax taken off when an
        // invoice is asked for.
        assertEquals("691,249.11", ((TextView) held.findViewById(R.id.bills_pays)).getText().toString());

        Screens.tap(held, R.id.btn_shoppingde);
        Intent next = Screens.nextStarted();
        // ids carries both bills' ids joined by a comma, and the confirm screen is opened from
        // that same intent.
        assertEquals("7001,7002", next.getStringExtra("ids"));
        ConfirmRongziActivity confirm = Screens.open(next);
        // The confirm screen first loads a default account, ending 2345, and lists the chosen
        // bills by their bill numbers.
        BillAssetsTest.waitForText((TextView) confirm.findViewById(R.id.tv_account_number), "尾号2345");
        Screens.rowWith((ViewGroup) confirm.findViewById(R.id.rv_bill), "票号\t3131000052 0012 2025 0301 0002");

        // Picking a bank in the account list and returning that screen's result switches the
        // account to the one ending 0201, whose card id 302 the stored order records.
        Screens.tap(confirm, R.id.ll_account);
        SelectAccountActivity accounts = Screens.open(Screens.nextStarted());
        Screens.tap(Screens.rowWith((ViewGroup) accounts.findViewById(R.id.rv_base), "招商银行"));
        Screens.returnResult(confirm, accounts);
        assertEquals("尾号0201", ((TextView) confirm.findViewById(R.id.tv_account_number)).getText().toString());

        // The paper invoice option opens the invoice form; confirming it and returning its result
        // fills the confirm screen's invoice line with the buyer's company name.
        Screens.tap(confirm, R.id.rb_paper_invoice);
        ApplyInvoiceActivity invoice = Screens.open(Screens.nextStarted());
        BillAssetsTest.waitForText((TextView) invoice.findViewById(R.id.tv_receive_name), "李明");
        Screens.tap(invoice, R.id.tv_confirm);
        Screens.returnResult(confirm, invoice);
        assertTrue(((TextView) confirm.findViewById(R.id.tv_invoice_info)).getText().toString()
                .contains("星河贸易有限公司"));

        Screens.tap(confirm, R.id.tv_confirm);
        // After a wrong password the toast appears and the user still has three orders, so nothing
        // was stored.
        keyIn("111111");
        Screens.waitForToast("交易密码错误", 5000);
        assertEquals(3, userList("financeOrders").size());

        Screens.tap(confirm, R.id.tv_confirm);
        // The right password stores a fourth order, read below as get(3), closes the confirm
        // screen and opens the order list.
        keyIn("123456");
        Screens.waitForToast("融资申请已提交", 5000);
        assertTrue(confirm.isFinishing());
        JsonObject order = userList("financeOrders").get(3).getAsJsonObject();
        RaiseOrderActivity orders = Screens.open(Screens.nextStarted());
        View row = Screens.rowWith((ViewGroup) orders.findViewById(R.id.rv_order),
                "订单号\b" + order.get("raiseOrderNo").getAsString());
        assertEquals("融资中", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("含税", ((TextView) row.findViewById(R.id.tv_order_type)).getText().toString());
        // The stored order keeps the unformatted total, the picked card id and invoice type 1 from
        // the paper invoice, and the first paper bill's orderStatus becomes 1.
        assertEquals("700000.00", order.get("totalMoney").getAsString());
        assertEquals("302", order.get("bankCardId").getAsString());
        assertEquals("1", order.getAsJsonObject("invoice").get("invoiceType").getAsString());
        assertEquals(1, userList("paperBills").get(0).getAsJsonObject().get("orderStatus").getAsInt());
        // The held bills reload: the financed ones are no longer free.
        Screens.rowWith(list, "票据金额:\b￥80,000.00");
        // The 80,000.00 bill showed before the reload too: wait for the financed one to go.
        Screens.waitFor("the financed bills gone", 5000,
                () -> Screens.viewWithText(list, "票据金额:\b￥500,000.00") == null);
    }

    @Test
    public void aLostConnectionEndsTheSubmission() {
        // The extras a confirm screen is started with: one bill id, a count of 1, its amount and
        // raiseType 0.
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), ConfirmRongziActivity.class)
                .putExtra("ids", "7001").putExtra("raiseType", "0").putExtra("number", "1").putExtra("money", "500,000.00");
        ConfirmRongziActivity confirm = Robolectric.buildActivity(ConfirmRongziActivity.class, ask).setup().get();
        BillAssetsTest.waitForText((TextView) confirm.findViewById(R.id.tv_account_number), "尾号2345");
        // The backend stops only after the default account has loaded, so only the password
        // submission meets the lost connection. The final check is that no dialog is left showing.
        Backend.stop();
        Screens.tap(confirm, R.id.tv_confirm);
        keyIn("123456");
        Screens.waitForToast("网络连接失败，请稍后重试", 5000);
        assertNull(Screens.dialog());
    }
}
