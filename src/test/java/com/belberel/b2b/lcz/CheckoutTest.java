/*
 * Tests buying bills against a backend restarted for every test: adding to the cart, deleting and
 * buying from the cart screen, and buy-now from a bill's detail. They also cover the confirmation
 * screen (address, receiving account, contract, submission) and the refusals for guests,
 * uncertified users, an unchecked contract and bills sold in the meantime. Screens are reached
 * either through the home activity's mall tab or by opening BillDetailActivity with the mall's own
 * extras, and each started intent is then followed screen by screen through Screens. After each
 * action the test reads the backend's JSON state (orders, carts, bills, unauthBanks) to check what
 * was stored. cartOf10002 seeds a cart and must run before any screen loads that cart; MallTest
 * uses it too.
 */
package com.belberel.b2b.lcz;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import backend.Backend;

import com.belberel.b2b.lcz.model.ResultBean;
import com.belberel.b2b.lcz.rxjava.activity.AddNotCertifyBankAccountActivity;
import com.belberel.b2b.lcz.rxjava.activity.BillDetailActivity;
import com.belberel.b2b.lcz.rxjava.activity.OrderPayActivity;
import com.belberel.b2b.lcz.rxjava.fragment.BillStoreFragment;
import com.belberel.b2b.lcz.view.activity.BankAccountActivity;
import com.belberel.b2b.lcz.view.activity.ConfirmOrderActivity;
import com.belberel.b2b.lcz.view.activity.HtmlActivity;
import com.belberel.b2b.lcz.view.activity.LoginActivity;
import com.belberel.b2b.lcz.view.activity.Main2Activity;
import com.belberel.b2b.lcz.view.activity.OrderStateActivity;
import com.belberel.b2b.lcz.view.activity.SearchOrderActivity;
import com.belberel.b2b.lcz.view.activity.ShopCartActivity;
import com.belberel.b2b.lcz.widget.switchbutton.SwitchButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding to the cart, the cart, buying now, confirming an order
 * (address, receiving account, contract, submission), a non-certified receiving account and the
 * submission's result; and the refusals they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class CheckoutTest {

    /**
     * No login happens here; each test logs in its own user, and stays a guest when it does not.
     */
    @Before
    public void setUp() {
        Backend.stop();
        Backend.start();
    }

    /**
     * Looks the order up by its "id" field in the backend's "orders" collection; ids come from the
     * confirmation intent's "orderId" extra.
     */
    private static JsonObject order(String id) {
        return Backend.start().find("orders", "id", id);
    }

    /**
     * Returns an empty array when the state has no "carts" object or no entry for the user, so a
     * size check works even before anything was added: cart("10001") after the refusal gives [] of
     * size 0.
     */
    private static JsonArray cart(String userId) {
        JsonObject carts = Backend.start().state.getAsJsonObject("carts");
        return carts == null || !carts.has(userId) ? new JsonArray() : carts.getAsJsonArray(userId);
    }

    /** Starts the backend with user 10002's cart holding these bills. */
    static void cartOf10002(String... billIds) {
        // Bill ids go in the given order, so cartOf10002("1002", "1007") stores ["1002","1007"].
        JsonArray items = new JsonArray();
        for (String billId : billIds) {
            items.add(billId);
        }
        JsonObject carts = new JsonObject();
        carts.add("10002", items);
        // JsonObject.add replaces any "carts" member already there, so the carts of other users
        // are dropped.
        Backend.start().state.add("carts", carts);
    }

    /** A bill's detail as the mall opens it, once loaded. */
    private static BillDetailActivity detail(String billId) {
        // "billdetail" 0 is the mall's mode, while 2 (paper bills) and 3 (flash sales) appear
        // elsewhere in these tests; "shopping" carries the bill id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillDetailActivity.class)
                .putExtra("billdetail", 0).putExtra("shopping", billId);
        BillDetailActivity detail = Screens.open(intent);
        // The bill counts as loaded once any visible text ends with "万元", the unit its amount is
        // shown in.
        Screens.waitFor("the bill", 5000, () -> Screens.texts(detail).stream().anyMatch(t -> t.endsWith("万元")));
        return detail;
    }

    /** The app's tabs on the mall tab. */
    private static View mallTab() {
        // A new home activity is built on each call, so every caller gets a fresh tab.
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        Screens.tap(home, R.id.rb_store);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BillStoreFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no mall tab");
    }

    /** A bill's detail as the mall tab opens it by its row (the row showing this accepter). */
    private static BillDetailActivity fromMall(String accepter) {
        // The detail is started only after the tap's work is done, so the test waits for the start
        // rather than reading it at once.
        Screens.tap(Screens.rowWith((ViewGroup) mallTab().findViewById(R.id.rv_bill), accepter));
        BillDetailActivity detail = Screens.open(Screens.waitForStart(5000));
        Screens.waitFor("the bill", 5000, () -> Screens.texts(detail).stream().anyMatch(t -> t.endsWith("万元")));
        return detail;
    }

    /** "Buy now" on a bill's detail, and the confirmation screen it opens. */
    private static ConfirmOrderActivity buyNow(String billId) {
        return buyNow(detail(billId));
    }

    /**
     * Checks the started screen's class before opening it, so a refusal that starts something
     * else, or nothing, fails here.
     */
    private static ConfirmOrderActivity buyNow(BillDetailActivity detail) {
        Screens.tap(detail, R.id.btn_to_order);
        Intent confirm = Screens.waitForStart(5000);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        return Screens.open(confirm);
    }

    /**
     * Reads the dialog's tv_content, where the refusal dialogs put their message.
     */
    private static String dialogText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void aCertifiedUserAddsABillToTheCart() {
        Screens.loginAs("10002");
        BillDetailActivity detail = fromMall("中国工商银行股份有限公司");
        Screens.tap(detail, R.id.btn_add_cart);
        Screens.waitForToast("成功添加,请前往购物车查看", 5000);
        assertEquals("已在购物车内", ((TextView) detail.findViewById(R.id.btn_add_cart)).getText().toString());
        assertFalse(detail.findViewById(R.id.btn_add_cart).isEnabled());
        assertEquals("[\"1001\"]", cart("10002").toString());
    }

    @Test
    public void theCartIsForLoggedInCertifiedUsers() {
        // A guest is sent to the login.
        BillDetailActivity detail = detail("1001");
        // A guest is sent to LoginActivity; the toast is read at once rather than waited for.
        Screens.tap(detail, R.id.btn_add_cart);
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertEquals("您还未登录，请先登录", Screens.toast());

        // A user not certified is refused by the server.
        Screens.loginAs("10001");
        // User 10001 is not certified: the toast comes back from the server and the cart stays
        // empty.
        BillDetailActivity again = detail("1001");
        Screens.tap(again, R.id.btn_add_cart);
        Screens.waitForToast("企业认证通过后才能加入购物车", 5000);
        assertEquals(0, cart("10001").size());

        // Without the server the attempt ends with the connection message.
        Backend.stop();
        // The same screen is reused after the backend stops; the connection failure shows only a
        // toast and leaves no dialog open.
        Screens.tap(again, R.id.btn_add_cart);
        Screens.waitForToast("网络连接失败，请稍后重试", 5000);
        assertNull(Screens.dialog());
    }

    @Test
    public void theCartGroupsDeletesAndSettles() {
        // Three bills from two sellers' accounts give two groups on the e-bill tab.
        cartOf10002("1001", "1002", "1007");
        Screens.loginAs("10002");
        Screens.tap(mallTab().findViewById(R.id.iv_shopping));
        Intent open = Screens.nextStarted();
        assertEquals(ShopCartActivity.class.getName(), open.getComponent().getClassName());
        ShopCartActivity screen = Screens.open(open);
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tablayout);
        assertEquals("电票", tabs.getTabAt(0).getText().toString());
        assertEquals("纸票", tabs.getTabAt(1).getText().toString());
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.ex_electric);
        // One group per seller's account.
        Screens.rowWith(list, "中信银行电票托管账户");
        Screens.rowWith(list, "票据平台电票清算账户");

        // Editing: the chosen bill is deleted.
        Screens.tap(screen, R.id.right_view_text);
        // right_view_text switches to editing, which relabels the bottom button as delete.
        assertEquals("删除票据", ((TextView) screen.findViewById(R.id.btn_shoppingde)).getText().toString());
        Screens.tap(Screens.rowWith(list, "中国工商银行股份有限公司").findViewById(R.id.checkbox_item));
        assertEquals("1张", ((TextView) screen.findViewById(R.id.bills_num)).getText().toString());
        Screens.tap(screen, R.id.btn_shoppingde);
        // The deletion must be confirmed with the AlertDialog's positive button; the backend cart
        // then keeps the other two bills in their order.
        Screens.tap(((android.support.v7.app.AlertDialog) Screens.dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Screens.waitForToast("删除成功", 5000);
        assertEquals("[\"1002\",\"1007\"]", cart("10002").toString());

        // Buying: the chosen bill goes to the order's confirmation.
        Screens.tap(screen, R.id.right_view_text);
        // A second tap on right_view_text leaves editing, and the same button buys again.
        assertEquals("立即购买", ((TextView) screen.findViewById(R.id.btn_shoppingde)).getText().toString());
        Screens.tap(Screens.rowWith(list, "南京银行股份有限公司").findViewById(R.id.checkbox_item));
        // The total is shown with a currency sign, thousands separators and two decimals.
        assertEquals("￥1,469,250.00", ((TextView) screen.findViewById(R.id.bills_pays)).getText().toString());
        Screens.tap(screen, R.id.btn_shoppingde);
        Intent confirm = Screens.waitForStart(5000);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("elec", confirm.getStringExtra("type"));
        // The confirmation gets type "elec" and the id of a new order whose billIds hold only the
        // chosen bill.
        assertEquals("[\"1007\"]", order(confirm.getStringExtra("orderId")).get("billIds").toString());

        // The paper tab shows its empty state (the code fills only the e-bill tab).
        tabs.getTabAt(1).select();
        // Selecting a tab needs time to settle before its texts are read.
        Screens.idle(500);
        assertTrue(Screens.texts(screen).contains("购物车暂时是空的~,\n去挑选一些优质的票据吧"));
    }

    @Test
    public void aBillSoldMeanwhileLeavesNothingChosenInTheCart() {
        cartOf10002("1002", "1007");
        Screens.loginAs("10002");
        Screens.tap(mallTab().findViewById(R.id.iv_shopping));
        ShopCartActivity screen = Screens.open(Screens.nextStarted());
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.ex_electric);
        Screens.tap(Screens.rowWith(list, "南京银行股份有限公司").findViewById(R.id.checkbox_item));
        // Relies on the object from MallTest.bill being the backend's own, so setting
        // commoditySellStatus to false marks the bill sold for the server between choosing and
        // buying.
        MallTest.bill("1007").addProperty("commoditySellStatus", false);
        Screens.tap(screen, R.id.btn_shoppingde);
        // The cart comes again without the sold bill, and with nothing chosen.
        Screens.waitFor("the cart again", 5000, () -> !Screens.texts(screen).contains("南京银行股份有限公司"));
        // The reload clears the choice: 0 bills, and a second tap is refused locally with a toast
        // read at once.
        assertEquals("0张", ((TextView) screen.findViewById(R.id.bills_num)).getText().toString());
        Screens.tap(screen, R.id.btn_shoppingde);
        assertEquals("请先选择票据", Screens.toast());
    }

    @Test
    public void buyNowOpensTheConfirmationOfANewOrder() {
        Screens.loginAs("10002");
        // Buy-now creates a DRAFT order at once; payAmount is stored as a string with two
        // decimals.
        ConfirmOrderActivity confirm = buyNow(fromMall("招商银行股份有限公司"));
        assertEquals("elec", confirm.getIntent().getStringExtra("type"));
        JsonObject order = order(confirm.getIntent().getStringExtra("orderId"));
        assertEquals("DRAFT", order.get("status").getAsString());
        assertEquals("492100.00", order.get("payAmount").getAsString());
        // The count is matched with the backspace character that the screen's text holds between
        // the number and the unit; "请选择" is the receiving-account row, which no account fills yet.
        assertTrue(Screens.texts(confirm).contains("1\b张"));
        assertTrue(Screens.texts(confirm).contains("请选择"));
    }

    @Test
    public void aPaperOrderGoesToItsAddressAndEndsOnTheResultScreen() {
        Screens.loginAs("10002");
        // Bill 2003 is a paper bill, so the screen shows the delivery address instead of a
        // receiving account.
        ConfirmOrderActivity confirm = buyNow("2003");
        // The default address comes first.
        Screens.waitFor("the address", 5000, () -> Screens.texts(confirm).contains("星河贸易有限公司"));
        assertTrue(Screens.texts(confirm).contains("北京市\t北京市\t朝阳区建国路88号SOHO现代城A座1201"));
        // The store cities the submission checks the address against come in an answer of their
        // own, which nothing on the screen shows.
        Screens.waitForAnswers();
        // The order id comes from the confirmation's own intent, as the backend created the order
        // at buy-now.
        String orderId = confirm.getIntent().getStringExtra("orderId");

        // The contract, filled in by the page once it has loaded.
        Screens.tap(confirm, R.id.tv_agree_contract);
        // The contract opens HtmlActivity with target "PJHETONG"; because Robolectric's WebView
        // does not load pages, the test waits for a WebViewClient and calls onPageFinished itself.
        Intent contract = Screens.nextStarted();
        assertEquals("PJHETONG", contract.getStringExtra("target"));
        HtmlActivity page = Screens.open(contract);
        WebView web = (WebView) page.findViewById(R.id.loading_view);
        Screens.waitFor("the page", 5000, () -> shadowOf(web).getWebViewClient() != null);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        Screens.waitFor("the contract", 5000, () -> shadowOf(web).getLastLoadedUrl()
                .contains("\"星河贸易有限公司\""));

        ((SwitchButton) confirm.findViewById(R.id.sbt)).setChecked(true);
        // The switch marks the contract agreed; the submission then starts the result screen with
        // "order" 0, and the backend order moves to status "0" with the bill off sale.
        Screens.tap(confirm, R.id.btn_shoppingde);
        Intent result = Screens.waitForStart(5000);
        assertEquals(OrderStateActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(0, result.getIntExtra("order", -1));
        assertEquals("0", order(orderId).get("status").getAsString());
        assertFalse(MallTest.bill("2003").get("commoditySellStatus").getAsBoolean());

        // The result screen leads on to the orders.
        OrderStateActivity state = Screens.open(result);
        // The result screen reports full success, and its order-management link starts the order
        // search and finishes itself.
        assertTrue(Screens.texts(state).contains("订单全部提交成功"));
        Screens.tap(state, R.id.tv_order_manage);
        assertEquals(SearchOrderActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(state.isFinishing());
    }

    @Test
    public void aPaperOrderWhoseBillsAreAllSoldMeanwhileIsRefused() {
        Screens.loginAs("10002");
        // The bill is sold only after the address and the store cities have arrived, so the
        // submission itself is what gets refused.
        ConfirmOrderActivity confirm = buyNow("2003");
        Screens.waitFor("the address", 5000, () -> Screens.texts(confirm).contains("星河贸易有限公司"));
        Screens.waitForAnswers();
        MallTest.bill("2003").addProperty("commoditySellStatus", false);
        ((SwitchButton) confirm.findViewById(R.id.sbt)).setChecked(true);
        // All the order's bills are sold, so the toast is the refusal and nothing is started.
        Screens.tap(confirm, R.id.btn_shoppingde);
        Screens.waitForToast("订单提交失败,所选择的某件产品可能已经下架,请重新选择", 5000);
        assertNull(Screens.nextStarted());
    }

    @Test
    public void anEBillOrderIsReceivedAtAChosenAccountAndGoesToPayment() {
        Screens.loginAs("10002");
        ConfirmOrderActivity confirm = buyNow("1001");
        String orderId = confirm.getIntent().getStringExtra("orderId");
        ((SwitchButton) confirm.findViewById(R.id.sbt)).setChecked(true);
        Screens.tap(confirm, R.id.btn_shoppingde);
        assertEquals("请选择收票银行账户", Screens.toast());

        Screens.tap(confirm, R.id.rl_elec_shoupiao);
        // The account picker is BankAccountActivity; the chosen account returns and shows its bank
        // with the last four digits.
        Intent pick = Screens.nextStarted();
        assertEquals(BankAccountActivity.class.getName(), pick.getComponent().getClassName());
        BankAccountActivity banks = Screens.open(pick);
        Screens.tap(Screens.rowWith((ViewGroup) banks.findViewById(R.id.rv_bank), "招商银行"));
        Screens.returnResult(confirm, banks);
        assertTrue(Screens.texts(confirm).contains("招商银行（尾号0201）"));

        Screens.tap(confirm, R.id.btn_shoppingde);
        // With an account, the submission starts payment with the order id as an int extra; the
        // order moves to INIT, bound to account 302, and the bill goes off sale.
        Intent pay = Screens.waitForStart(5000);
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(Integer.parseInt(orderId), pay.getIntExtra("id", 0));
        assertEquals("INIT", order(orderId).get("status").getAsString());
        assertEquals("302", order(orderId).get("bindBankId").getAsString());
        assertFalse(MallTest.bill("1001").get("commoditySellStatus").getAsBoolean());
    }

    @Test
    public void orderingNeedsTheContractAndABillStillOnSale() {
        Screens.loginAs("10002");
        ConfirmOrderActivity confirm = buyNow("1002");
        Screens.tap(confirm, R.id.rl_elec_shoupiao);
        BankAccountActivity banks = Screens.open(Screens.nextStarted());
        Screens.tap(Screens.rowWith((ViewGroup) banks.findViewById(R.id.rv_bank), "中信银行"));
        Screens.returnResult(confirm, banks);
        Screens.tap(confirm, R.id.btn_shoppingde);
        assertEquals("请先同意票据业务合同", Screens.toast());

        // Another buyer's order takes the bill meanwhile: this submission is refused.
        MallTest.bill("1002").addProperty("commoditySellStatus", false);
        ((SwitchButton) confirm.findViewById(R.id.sbt)).setChecked(true);
        // With the contract agreed but the bill sold, the server's refusal comes as a dialog and
        // the order stays DRAFT.
        Screens.tap(confirm, R.id.btn_shoppingde);
        assertEquals("票据已被其他用户购买，请重新选择", dialogText(Screens.waitForDialogWith(R.id.tv_content)));
        assertEquals("DRAFT", order(confirm.getIntent().getStringExtra("orderId")).get("status").getAsString());

        // A later buyer of the sold bill is told it is gone.
        BillDetailActivity late = detail("1002");
        // The condition guards against no dialog and against a dialog without tv_content, so the
        // poll does not throw before the refusal appears.
        Screens.tap(late, R.id.btn_to_order);
        Screens.waitFor("the refusal", 5000, () -> Screens.dialog() != null && Screens.dialog().findViewById(R.id.tv_content) != null
                && "请重新选择，如票据已在购物车内也将被删除。".equals(dialogText(Screens.dialog())));
    }

    @Test
    public void aBuyerNotCertifiedEntersTheReceivingAccount() {
        Screens.loginAs("10001");
        ConfirmOrderActivity confirm = buyNow(fromMall("招商银行股份有限公司"));
        Screens.waitFor("the account row", 5000, () -> Screens.texts(confirm).contains("立即添加"));
        Screens.tap(confirm, R.id.rl_elec_shoupiao);
        Intent intent = Screens.nextStarted();
        assertEquals("add", intent.getStringExtra("type"));
        AddNotCertifyBankAccountActivity add = Screens.open(intent);
        Screens.type(add, R.id.et_company_name, "新星商贸有限公司");
        // A company name alone is refused locally for lack of an account number, with the toast
        // read at once.
        Screens.tap(add, R.id.btn_save);
        assertEquals("收票银行账号不能为空", Screens.toast());
        Screens.type(add, R.id.et_payee_account, "6222020200112233");
        Screens.type(add, R.id.et_cnaps, "102100099996");
        Screens.type(add, R.id.et_payee_bank_name, "中国工商银行北京分行");
        // Saving with account, CNAPS code and bank name finishes the screen; its result shows the
        // bank with the number's last four digits, and the backend keeps the entry under
        // unauthBanks for 10001.
        Screens.tap(add, R.id.btn_save);
        Screens.waitForToast("保存成功", 5000);
        assertTrue(add.isFinishing());
        Screens.returnResult(confirm, add);
        Screens.waitFor("the account", 5000, () -> Screens.texts(confirm).contains("中国工商银行北京分行（尾号2233）"));
        assertEquals("新星商贸有限公司", Backend.start().state.getAsJsonObject("unauthBanks")
                .getAsJsonObject("10001").get("companyName").getAsString());

        ((SwitchButton) confirm.findViewById(R.id.sbt)).setChecked(true);
        // The order is bound to the account the backend created for the entry, id 910001.
        Screens.tap(confirm, R.id.btn_shoppingde);
        assertEquals(OrderPayActivity.class.getName(), Screens.waitForStart(5000).getComponent().getClassName());
        assertEquals("910001", order(confirm.getIntent().getStringExtra("orderId")).get("bindBankId").getAsString());
    }

    @Test
    public void aPartlySubmittedOrderNamesTheCitiesThatFailed() {
        ArrayList<ResultBean> results = new ArrayList<>();
        ResultBean failed = new com.google.gson.Gson().fromJson("{\"result\":false,\"cityName\":\"广州市\"}", ResultBean.class);
        ResultBean done = new com.google.gson.Gson().fromJson("{\"result\":true,\"cityName\":\"北京市\"}", ResultBean.class);
        results.add(failed);
        results.add(done);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderStateActivity.class)
                .putExtra("order", 1).putExtra("result", results);
        OrderStateActivity state = Screens.open(intent);
        assertTrue(Screens.texts(state).contains("部分订单提交成功"));
        assertTrue(Screens.texts(state).contains("其中广州市以上城市的票据下单失败"));
    }
}
