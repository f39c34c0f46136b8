/*
 * Follows the invoices of user 10002's finance orders through their screens, checking results in
 * the in-process backend's state. Order screens come from FinanceOrderTest.order.
 * supplementaryInvoice takes order 9002 from its invoice button through the kind dialog to a
 * loaded invoice form. From there the tests confirm the form and pay the tax with the trade
 * password keyed by FinancingTest.keyIn. Or they edit the e-mail and mailing address in their own
 * screens and return the results to the form. Stored values are read back through user and
 * invoiceAddress.
 */
package com.belberel.b2b.lcz;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.utils.FileUtils;

import com.belberel.b2b.lcz.view.activity.ApplyInvoiceActivity;
import com.belberel.b2b.lcz.view.activity.ConfirmTaxActivity;
import com.belberel.b2b.lcz.view.activity.InvoiceAddressActivity;
import com.belberel.b2b.lcz.view.activity.InvoiceEmailActivity;
import com.belberel.b2b.lcz.view.activity.InvoiceImageActivity;
import com.belberel.b2b.lcz.view.activity.InvoiceInfoActivity;
import com.belberel.b2b.lcz.view.activity.PayTaxResultActivity;
import com.belberel.b2b.lcz.view.activity.RongziInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An order's invoice and its file, a supplementary invoice with its tax, and the
 * invoice mailing address and e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    @Before
    public void setUp() {
        Backend.stop();
        Backend.start();
        Screens.loginAs("10002");
    }

    /**
     * The backend record of user 10002, found by its userId. Tests change its cashAccount to steer
     * the tax payment.
     */
    private static JsonObject user() {
        return Screens.backendUser("userId", "10002");
    }

    /**
     * User 10002's invoice mailing record, where the e-mail and address screens save.
     */
    private static JsonObject invoiceAddress() {
        return Backend.start().state.getAsJsonObject("invoiceAddresses").getAsJsonObject("10002");
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Asks for a supplementary invoice of order 9002 of this kind, up to the invoice form. */
    private static ApplyInvoiceActivity supplementaryInvoice(int kind) {
        RongziInfoActivity order = FinanceOrderTest.order("9002", "RZ20250215001");
        // The dialog on show before the tap is kept so waitForNewDialog waits for a different one,
        // the kind dialog. kind is the view id tapped in it, such as R.id.tv_paper_invoice.
        Dialog before = Screens.dialog();
        Screens.tap(order, R.id.tv_open_invoice);
        Screens.tap(Screens.waitForNewDialog(before), kind);
        ApplyInvoiceActivity apply = Screens.open(Screens.nextStarted());
        // Returns only once the company name has loaded, so callers act on a filled form.
        BillAssetsTest.waitForText((TextView) apply.findViewById(R.id.tv_invoice_name), "星河贸易有限公司");
        return apply;
    }

    @Test
    public void seeAnEInvoiceAndSaveItsImage() {
        RongziInfoActivity order = FinanceOrderTest.order("9003", "RZ20250120001");
        // Order 9003 already has an e-invoice, so its info screen shows it as sent, along with the
        // e-mail and taxpayer number.
        assertEquals("电子(利息-星河贸易有限公司)", text(order, R.id.tv_invoice_info));
        Screens.tap(order, R.id.ll_invoice);
        InvoiceInfoActivity info = Screens.open(Screens.nextStarted());
        BillAssetsTest.waitForText((TextView) info.findViewById(R.id.tv_express_status), "已发送");
        assertEquals("finance@xinghe.example", text(info, R.id.tv_receive_email));
        assertEquals("91310000MA1FL0000X", text(info, R.id.tv_number));

        Screens.tap(info, R.id.tv_query_elec);
        Intent next = Screens.nextStarted();
        // The image path from the backend is passed on unchanged. The saved file is named after
        // its last segment, invoice_9003.png, in FileUtils.imgPath.
        assertEquals("upload/invoice_9003.png", next.getStringExtra("invoiceImage"));
        final InvoiceImageActivity file = Screens.open(next);
        // The image loads asynchronously, so the drawable is polled before saving.
        Screens.waitFor("the invoice image", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) file.findViewById(R.id.iv_image)).getDrawable() != null;
            }
        });
        assertEquals("保存图片", text(file, R.id.tv_save));
        Screens.tap(file, R.id.tv_save);
        Screens.waitForToast("图片保存成功", 5000);
        assertTrue(new File(FileUtils.imgPath, "invoice_9003.png").length() > 0);
        // A second save finds the image already saved and only says so.
        Screens.tap(file, R.id.tv_save);
        assertEquals("图片已经成功保存到本地", Screens.toast());
    }

    @Test
    public void supplementaryPaperInvoiceAndItsTax() {
        ApplyInvoiceActivity apply = supplementaryInvoice(R.id.tv_paper_invoice);
        assertEquals("下一步", text(apply, R.id.tv_confirm));
        // The paper form must have its recipient loaded before it can go on to the tax screen.
        BillAssetsTest.waitForText((TextView) apply.findViewById(R.id.tv_receive_name), "李明");
        Screens.tap(apply, R.id.tv_confirm);
        Intent next = Screens.waitForStart(5000);
        assertEquals(ConfirmTaxActivity.class.getName(), next.getComponent().getClassName());
        ConfirmTaxActivity tax = Screens.open(next);
        // 6% of the interest of the two bills (4,000.00 and 950.00).
        assertEquals("￥297.00", text(tax, R.id.tv_invoice_amount));
        // Paying 297.00 from the 125,000.50 balance leaves 125,000.50 − 297.00 = 124,703.50, the
        // cashAccount checked below.
        assertEquals("￥125,000.50", text(tax, R.id.tv_account_balance));

        Screens.tap(tax, R.id.tv_next);
        FinancingTest.keyIn("123456");
        next = Screens.waitForStart(5000);
        assertEquals(PayTaxResultActivity.class.getName(), next.getComponent().getClassName());
        PayTaxResultActivity result = Screens.open(next);
        assertEquals("订单号：RZ20250215001", text(result, R.id.tv_orderNo));
        assertEquals("124703.50", user().get("cashAccount").getAsString());
        // Order 9002 is the user's finance order at index 1, and its invoice is now APPLY.
        JsonObject order = FinancingTest.userList("financeOrders").get(1).getAsJsonObject();
        assertEquals("APPLY", order.getAsJsonObject("invoice").get("expressStatus").getAsString());

        Screens.tap(result, R.id.tv_back_order);
        next = Screens.nextStarted();
        assertEquals(RongziInfoActivity.class.getName(), next.getComponent().getClassName());
        // Going back to the order reopens its detail with pid 9002.
        assertEquals("9002", next.getStringExtra("pid"));
    }

    @Test
    public void theKindCanBeChosenWhenTheInvoiceInfoDoesNotLoad() {
        RongziInfoActivity order = FinanceOrderTest.order("9002", "RZ20250215001");
        Dialog before = Screens.dialog();
        Screens.tap(order, R.id.tv_open_invoice);
        Screens.tap(Screens.waitForNewDialog(before), R.id.tv_paper_invoice);
        // The connection drops before the form has its invoice info.
        Backend.stop();
        ApplyInvoiceActivity apply = Screens.open(Screens.nextStarted());
        Screens.waitForAnswers();
        before = Screens.dialog();
        Screens.tap(apply, R.id.tv_invoice_type);
        Screens.tap(Screens.waitForNewDialog(before), R.id.tv_elec_invoice);
        assertEquals("电子增值税普通发票", text(apply, R.id.tv_invoice_type));
        assertEquals(View.VISIBLE, apply.findViewById(R.id.ll_elec_invoice).getVisibility());
    }

    @Test
    public void taxAboveTheBalanceAsksForATopUp() {
        // 100.00 is below order 9002's 297.00 tax, so payment must stop at the top-up dialog.
        user().addProperty("cashAccount", "100.00");
        ApplyInvoiceActivity apply = supplementaryInvoice(R.id.tv_paper_invoice);
        BillAssetsTest.waitForText((TextView) apply.findViewById(R.id.tv_receive_name), "李明");
        // A short taxpayer number is refused before going on; the full one lets the form continue.
        Screens.type(apply, R.id.et_number, "9131000");
        Screens.tap(apply, R.id.tv_confirm);
        assertEquals("纳税人识别号格式错误", Screens.toast());
        Screens.type(apply, R.id.et_number, "91310000MA1FL0000X");
        Screens.tap(apply, R.id.tv_confirm);
        ConfirmTaxActivity tax = Screens.open(Screens.waitForStart(5000));
        Dialog before = Screens.dialog();
        Screens.tap(tax, R.id.tv_next);
        View dialog = Screens.waitForNewDialog(before).getWindow().getDecorView();
        assertTrue(Screens.viewWithText(dialog, "很抱歉，您的中信账户余额不足， 无法完成支付，请先充值。") != null);
        // The balance is unchanged, so nothing was charged.
        assertEquals("100.00", user().get("cashAccount").getAsString());
    }

    @Test
    public void setTheInvoiceEmailAndAddress() {
        ApplyInvoiceActivity apply = supplementaryInvoice(R.id.tv_elec_invoice);
        // For an e-invoice without an e-mail, the form shows a prompt row that opens the e-mail
        // screen.
        assertEquals(View.VISIBLE, apply.findViewById(R.id.ll_no_email).getVisibility());
        Screens.tap(apply, R.id.ll_no_email);
        InvoiceEmailActivity email = Screens.open(Screens.nextStarted());
        Screens.tap(email, R.id.btn_save);
        // An empty e-mail fails the format check. A valid one is saved in the backend and, once
        // the result is returned, shown on the form.
        assertEquals("请输入正确的邮箱格式", Screens.toast());
        Screens.type(email, R.id.et_receive_email, "piao@xinghe.example");
        Screens.tap(email, R.id.btn_save);
        Screens.waitForToast("保存成功", 5000);
        Screens.returnResult(apply, email);
        BillAssetsTest.waitForText((TextView) apply.findViewById(R.id.tv_receive_email), "piao@xinghe.example");
        assertEquals("piao@xinghe.example", invoiceAddress().get("emailAddress").getAsString());

        Dialog before = Screens.dialog();
        Screens.tap(apply, R.id.tv_invoice_type);
        Screens.tap(Screens.waitForNewDialog(before), R.id.tv_paper_invoice);
        // After switching to paper, the edit icon opens the address screen, titled for a change.
        Screens.tap(apply, R.id.iv_edit_paper);
        InvoiceAddressActivity address = Screens.open(Screens.nextStarted());
        assertEquals("修改发票邮寄地址", Screens.texts(address).get(0));
        // With the name cleared, save is refused with a toast asking for a recipient.
        Screens.type(address, R.id.et_receive_name, "");
        Screens.tap(address, R.id.btn_save);
        assertEquals("请先填写收件人名称", Screens.toast());
        Screens.type(address, R.id.et_receive_name, "王强");
        before = Screens.dialog();
        Screens.tap(address, R.id.tv_city);
        // The city picker is confirmed without a change, and the saved record holds the city it
        // had selected.
        Screens.tapText(Screens.waitForNewDialog(before).getWindow().getDecorView(), "确定");
        Screens.tap(address, R.id.btn_save);
        Screens.waitForToast("修改成功", 5000);
        assertEquals("王强", invoiceAddress().get("receiveName").getAsString());
        assertEquals("杭州市", invoiceAddress().get("city").getAsString());
        // Returning the address screen's result reloads the form's recipient.
        Screens.returnResult(apply, address);
        BillAssetsTest.waitForText((TextView) apply.findViewById(R.id.tv_receive_name), "王强");
    }
}
