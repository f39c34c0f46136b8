/*
 * Exercises the purchase-order screens of user 10002 end to end under Robolectric, against the
 * in-process backend. Each test opens an order list from the account tab through Orders, works it
 * with the Screens helpers, and checks two things: what the screens show and what the backend
 * records afterwards. The backend is restarted before every test. Tests that need the list to
 * scroll override the class's tall screen with a 640dp-high one, so that ten rows no longer all
 * fit. Backend records are read and sometimes edited as live JSON, through Orders.order and
 * Backend.start().find.
 */
package com.belberel.b2b.lcz;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mercury.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.IOException;

import backend.Backend;

import com.belberel.b2b.lcz.rxjava.activity.BillDetailActivity;
import com.belberel.b2b.lcz.rxjava.activity.ElecOrderInfoActivity;
import com.belberel.b2b.lcz.view.activity.BillListActivity;
import com.belberel.b2b.lcz.view.activity.CirculationActivity;
import com.belberel.b2b.lcz.view.activity.ElecBillListActivity;
import com.belberel.b2b.lcz.view.activity.PaperOrderInfoActivity;
import com.belberel.b2b.lcz.view.activity.SearchOrderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * User 10002's purchase orders by status with paging, cancelling, the circulation,
 * a paper and an e-bill order's details with their vouchers and bills, and taking a bill out of an
 * order. Each starts from the account tab's order entries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class PurchaseOrderTest {

    /**
     * Stop then start, in that order, so that every test finds the backend running whatever the
     * previous test did to it.
     */
    @Before
    public void setUp() {
        Backend.stop();
        Backend.start();
    }

    /**
     * JUnit runs this after every test, including one that fails, so screens opened through Orders
     * don't carry into the next test.
     */
    @After
    public void tearDown() {
        Orders.closeAll();
    }

    /**
     * The row must hold a tv_order_status view; for a row without one this throws rather than
     * returning an empty text.
     */
    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString();
    }

    /**
     * Taps btn_right in the dialog that Orders.dialogWith finds for that id. This is the
     * confirming button of the cancel and delete prompts used below.
     */
    private static void confirmDialog() {
        Screens.tap(Orders.dialogWith(R.id.btn_right), R.id.btn_right);
    }

    /** An order's details, opened by its row in the list of all orders. */
    @SuppressWarnings("unchecked")
    private static <T extends android.app.Activity> T details(String id, Class<T> screen) {
        // Opens a new all-orders list each time, so details can be called again in the same test
        // while earlier screens stay open.
        SearchOrderActivity list = Orders.list(R.id.rl_all_order);
        Screens.tap(Orders.row(list, id));
        return Orders.next(screen);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void myOrdersByStatusAndPage() {
        SearchOrderActivity list = Orders.list(R.id.rl_all_order);
        // Orders.row finds the row by the order id's last digits; the full number appears in the
        // row's text.
        assertEquals("待付款", status(Orders.row(list, "4001")));
        assertEquals("待完成", status(Orders.row(list, "4003")));
        // Ten a page: the oldest comes when the list is scrolled to its end.
        XRecyclerView rows = (XRecyclerView) Orders.rows(list);
        // The page holds ten orders, so 4011 is absent until the list has asked for its second
        // page.
        assertEquals(null, Screens.viewWithText(rows, "订单号\b202612144011"));
        // Scrolling to the last row alone is not enough. The page is asked for only when the
        // scroll settles at the end, so the idle state is sent by hand after the looper has laid
        // out the scrolled rows.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Screens.idle(100);
        rows.onScrollStateChanged(XRecyclerView.SCROLL_STATE_IDLE);
        // Rows arriving move the end of the list, so each check scrolls to the new last row again
        // before looking for 4011.
        Screens.waitFor("the second page", 5000, () -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return Screens.viewWithText(rows, "订单号\b202612144011") != null;
        });
        assertEquals("已取消", status(Orders.row(list, "4011")));
        assertEquals("已完成", status(Orders.row(list, "4010")));
        // Only rows of this kind show the circulation link; the visibility check makes sure it is
        // shown and not merely laid out.
        assertEquals("订单流转", ((TextView) Orders.row(list, "4010").findViewById(R.id.tv_circulate)).getText().toString());
        assertEquals(View.VISIBLE, Orders.row(list, "4010").findViewById(R.id.tv_circulate).getVisibility());

        // By status: the orders whose bills wait to be signed.
        Screens.tap(list, R.id.tv_sort);
        ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 3, 3);
        // The filtered answer replaces the list instead of appending to it. The wait therefore
        // holds until 4001 is gone and 4004 has come, not only until 4004 shows.
        Screens.waitFor("the orders to sign", 5000, () -> Screens.viewWithText(rows, "订单号\b202612144001") == null
                && Screens.viewWithText(rows, "订单号\b202612144004") != null);
        for (String id : new String[]{"4004", "4005", "4006"}) {
            assertEquals("票据待签收", status(Orders.row(list, id)));
        }
        // The sort control takes the chosen status as its label.
        assertEquals("票据待签收", Orders.text(list, R.id.tv_sort));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPageThatFailedToLoadComesOnTheNextScroll() {
        // Uses the short screen set by @Config, so the list needs scrolling to reach its end.
        SearchOrderActivity list = Orders.list(R.id.rl_all_order);
        XRecyclerView rows = (XRecyclerView) Orders.rows(list);
        // The server is out of reach when the second page is first asked for.
        Backend.stop();
        // Scrolls and sends the idle state on every check, because the toast appears only once the
        // request has been made and has failed.
        Screens.waitFor("the failure", 5000, () -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            rows.onScrollStateChanged(XRecyclerView.SCROLL_STATE_IDLE);
            return Screens.toast() != null;
        });
        Backend.start();
        // 4011 is on the second page, so seeing it shows that the page which failed was asked for
        // again, not skipped.
        Screens.waitFor("the second page", 5000, () -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            rows.onScrollStateChanged(XRecyclerView.SCROLL_STATE_IDLE);
            return Screens.viewWithText(rows, "订单号\b202612144011") != null;
        });
    }

    @Test
    public void anUnpaidOrderIsCancelledFromTheList() {
        // The unpaid-orders entry, so only orders that still offer cancelling are listed.
        SearchOrderActivity list = Orders.list(R.id.ll_pay_order);
        Screens.tap(Orders.row(list, "4002").findViewById(R.id.tv_cancel));
        confirmDialog();
        // The row leaves the list only after the backend's answer, hence the wait instead of an
        // immediate check.
        Screens.waitFor("the list without it", 5000, () -> Screens.viewWithText(Orders.rows(list), "订单号\b202612144002") == null);
        assertEquals("CLOSED", Orders.order("4002").get("status").getAsString());
        // Its bills are back on sale.
        assertTrue(Backend.start().find("bills", "id", "3002").get("commoditySellStatus").getAsBoolean());
        assertTrue(Backend.start().find("bills", "id", "3003").get("commoditySellStatus").getAsBoolean());

        // An order paid meanwhile is not cancelled.
        Orders.order("4001").addProperty("status", "PENDING");
        Screens.tap(Orders.row(list, "4001").findViewById(R.id.tv_cancel));
        confirmDialog();
        // The backend refuses, the app shows the refusal as a toast, and the record keeps the
        // status set above.
        Screens.waitForToast("订单状态已改变，无法取消", 5000);
        assertEquals("PENDING", Orders.order("4001").get("status").getAsString());
    }

    @Test
    public void aPaperOrdersCirculationShowsEachStep() {
        // The entry whose list holds order 4009, a paper order with a circulation link.
        SearchOrderActivity list = Orders.list(R.id.ll_wiat_order);
        View row = Orders.row(list, "4009");
        assertEquals("订单流转", ((TextView) row.findViewById(R.id.tv_circulate)).getText().toString());
        Screens.tap(row.findViewById(R.id.tv_circulate));
        CirculationActivity circulation = Orders.next(CirculationActivity.class);
        // Name and phone come from the order's contact and arrive asynchronously, so the test
        // waits for the name before reading the phone.
        Orders.waitForText(circulation, R.id.tv_name, "王芳");
        assertEquals("13900000009", Orders.text(circulation, R.id.tv_phone));
        ListView steps = (ListView) circulation.findViewById(R.id.listView);
        // Order 4009 has exactly one recorded step, so the list settles at a single child.
        Screens.waitFor("the steps", 5000, () -> steps.getChildCount() == 1);
        assertEquals("订单已提交", ((TextView) steps.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aPaperOrdersVouchersAreConfirmedAndItsBillsListed() throws IOException {
        PaperOrderInfoActivity info = details("4009", PaperOrderInfoActivity.class);
        Orders.waitForText(info, R.id.tv_order_status, "待完成");
        assertEquals("应付金额：￥147,350.00", Orders.text(info, R.id.tv_pay_amount));
        assertEquals("共2张", Orders.text(info, R.id.tv_bill_count));
        // Submitting without a voucher is refused at once, on the screen itself. The toast is
        // therefore read right after the tap, without waiting.
        Screens.tap(info, R.id.tv_submit);
        assertEquals("请先上传付款凭证", Screens.toast());

        ViewGroup photos = (ViewGroup) info.findViewById(R.id.rv_voucher);
        // The voucher grid begins with only its add tile. After a photo is picked it holds the
        // photo and the add tile, two children in all.
        Screens.tap(photos.getChildAt(0).findViewById(R.id.tv_add));
        Orders.pickPhoto(info);
        Screens.waitFor("the photo", 5000, () -> photos.getChildCount() == 2);
        Screens.tap(info, R.id.tv_submit);
        confirmDialog();
        // The order reloads once confirmed, its progress shown meanwhile.
        Screens.waitFor("the order reloaded", 5000, () -> Screens.dialog() == null);
        // The backend records the submitted voucher, a status of "1" and a first circulation step
        // saying the voucher was submitted.
        assertEquals("1", Orders.order("4009").get("status").getAsString());
        assertEquals(1, Orders.order("4009").getAsJsonArray("vouchers").size());
        assertEquals("付款凭证已提交", Orders.order("4009").getAsJsonArray("roams").get(0).getAsJsonObject()
                .get("comment").getAsString());

        Screens.tap(info, R.id.ll_bill_list);
        BillListActivity bills = Orders.next(BillListActivity.class);
        ViewGroup rows = (ViewGroup) bills.findViewById(R.id.rv);
        // The paper order has two bills; each bill is a direct child row of the list.
        Screens.waitFor("the bills", 5000, () -> rows.getChildCount() == 2);
        Screens.rowWith(rows, "票据金额\b\b￥50,000.00");
    }

    @Test
    public void anEBillOrdersVouchersChangeWhileInReviewAndAnUnpaidOneIsCancelled() throws IOException {
        ElecOrderInfoActivity info = details("4003", ElecOrderInfoActivity.class);
        Orders.waitForText(info, R.id.tv_order_status, "待完成");
        assertEquals("银行账号：7111010182600012345", Orders.text(info, R.id.tv_receive_bank_no));
        ViewGroup photos = (ViewGroup) info.findViewById(R.id.rv_voucher);
        // One existing voucher plus the add tile gives two children, so the add tile is child 1.
        Screens.waitFor("the voucher", 5000, () -> photos.getChildCount() == 2);
        Screens.tap(photos.getChildAt(1).findViewById(R.id.tv_add));
        Orders.pickPhoto(info);
        Screens.waitFor("the new voucher", 5000, () -> photos.getChildCount() == 3);
        // The new photo is uploaded at once, so the backend's record already lists two vouchers
        // before anything is submitted.
        assertEquals(2, Orders.order("4003").getAsJsonArray("vouchers").size());

        // Deleting the first voucher asks for confirmation first; afterwards the backend keeps
        // only voucher_1.
        Screens.tap(photos.getChildAt(0).findViewById(R.id.tv_delete));
        confirmDialog();
        Screens.waitFor("one voucher", 5000, () -> photos.getChildCount() == 2);
        assertEquals("[\"upload/voucher_1.jpg\"]", Orders.order("4003").get("vouchers").toString());
        // Deleting the one remaining voucher is refused with a toast, and it stays in the grid and
        // in the backend.
        Screens.tap(photos.getChildAt(0).findViewById(R.id.tv_delete));
        confirmDialog();
        Screens.waitForToast("请至少保留一张付款凭证", 5000);

        // An unpaid order: its bills, then cancelled.
        ElecOrderInfoActivity unpaid = details("4002", ElecOrderInfoActivity.class);
        Orders.waitForText(unpaid, R.id.tv_order_status, "待付款");
        Screens.tap(unpaid, R.id.ll_bill_list);
        ElecBillListActivity bills = Orders.next(ElecBillListActivity.class);
        ViewGroup rows = (ViewGroup) bills.findViewById(R.id.rv);
        Screens.waitFor("the bills", 5000, () -> rows.getChildCount() == 2);
        Screens.rowWith(rows, "兴业银行股份有限公司");
        // Cancelling from the details screen hides the button bar ll_btn and closes the order in
        // the backend.
        Screens.tap(unpaid, R.id.tv_cancel);
        confirmDialog();
        Orders.waitForText(unpaid, R.id.tv_order_status, "已取消");
        assertEquals(View.GONE, unpaid.findViewById(R.id.ll_btn).getVisibility());
        assertEquals("CLOSED", Orders.order("4002").get("status").getAsString());
    }

    @Test
    public void aBillIsTakenOutOfAnUnpaidOrder() {
        ElecOrderInfoActivity info = details("4002", ElecOrderInfoActivity.class);
        Orders.waitForText(info, R.id.tv_order_status, "待付款");
        Screens.tap(info, R.id.ll_bill_list);
        ElecBillListActivity bills = Orders.next(ElecBillListActivity.class);
        // The bill to take out is the one whose row shows that bank's name; it is bill 3002 in the
        // backend.
        Screens.tap(Screens.rowWith((ViewGroup) bills.findViewById(R.id.rv), "上海浦东发展银行股份有限公司"));
        BillDetailActivity bill = Orders.next(BillDetailActivity.class);
        // The detail has loaded once some text ends in the ten-thousand-yuan unit of its amount.
        Screens.waitFor("the bill", 5000, () -> Screens.texts(bill).stream().anyMatch(t -> t.endsWith("万元")));
        assertEquals("删除", Orders.text(bill, R.id.right_view_text));
        Screens.tap(bill, R.id.right_view_text);
        // The removal prompt is a support AlertDialog, so its positive button is tapped directly.
        Screens.tap(((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Screens.waitForToast("退票成功", 5000);
        // The detail closes itself after the removal succeeds.
        assertTrue(bill.isFinishing());
        JsonObject order = Orders.order("4002");
        // The backend drops 3002 from the order's bills, recomputes its pay amount from 3003
        // alone, and puts 3002 back on sale.
        assertEquals("[\"3003\"]", order.get("billIds").toString());
        assertEquals("147525.00", order.get("payAmount").getAsString());
        assertTrue(Backend.start().find("bills", "id", "3002").get("commoditySellStatus").getAsBoolean());

        // The last bill of an order stays: its detail offers no removal.
        Orders.backTo(bills);
        ViewGroup rows = (ViewGroup) bills.findViewById(R.id.rv);
        Screens.waitFor("one bill", 5000, () -> rows.getChildCount() == 1);
        Screens.tap(Screens.rowWith(rows, "兴业银行股份有限公司"));
        BillDetailActivity last = Orders.next(BillDetailActivity.class);
        // With a single bill left, the detail's right button has no text and is disabled, so the
        // last bill cannot be removed.
        assertEquals("", Orders.text(last, R.id.right_view_text));
        assertFalse(last.findViewById(R.id.right_view_text).isEnabled());
    }
}
