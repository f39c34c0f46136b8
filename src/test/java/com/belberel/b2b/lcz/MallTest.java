/*
 * Checks the home screen's mall tab and what it leads to, against a backend restarted for every
 * test: list order with flash sales ahead of e-bills, sorting, paging, the cart badge, the filter
 * and its stored choice, a bill's detail with its front page and a paper bill's card. It also
 * covers booking and buying a flash sale, the older FindBillActivity and a guest's cart. openMall
 * builds the home activity, switches to the mall tab, waits for rows and answers, and stores the
 * activity in home for tests that return results to it or read its texts. state() and bill()
 * expose the backend's JSON so that tests can change a bill before or during a test; CheckoutTest
 * uses bill() too.
 */
package com.belberel.b2b.lcz;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

import com.belberel.b2b.lcz.rxjava.activity.BillDetailActivity;
import com.belberel.b2b.lcz.rxjava.activity.FindBillActivity;
import com.belberel.b2b.lcz.rxjava.fragment.BillStoreFragment;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.view.activity.BillCardActivity;
import com.belberel.b2b.lcz.view.activity.HtmlActivity;
import com.belberel.b2b.lcz.view.activity.LoginActivity;
import com.belberel.b2b.lcz.view.activity.Main2Activity;
import com.belberel.b2b.lcz.view.activity.SelectBillActivity;
import com.belberel.b2b.lcz.view.activity.ShopCartActivity;
import com.belberel.b2b.lcz.widget.ChoiceGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mall tab (list, sort, paging, flash sales, cart badge), its filter,
 * a bill's detail with its front page and refusal-protection card, booking and buying a flash
 * sale; and the mall after a login from it.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that the whole list is laid out.
@Config(qualifiers = "w360dp-h3000dp")
public class MallTest {
    /**
     * Set only by openMall; tests that never call it must not use it.
     */
    private Main2Activity home;

    @Before
    public void setUp() {
        Backend.stop();
        Backend.start();
    }

    static JsonObject state() {
        return Backend.start().state;
    }

    /**
     * Finds a bill by its "id" field in the backend's "bills" collection; the tests change it in
     * place with addProperty.
     */
    static JsonObject bill(String id) {
        return Backend.start().find("bills", "id", id);
    }

    /** The mall tab of the app's tabs (a guest for null), once its rows have come. */
    private View openMall(String userId) {
        // A null user id leaves the app as a guest.
        if (userId != null) {
            Screens.loginAs(userId);
        }
        home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        Screens.tap(home, R.id.rb_store);
        View tab = null;
        // The last BillStoreFragment found is kept; with none attached, tab stays null.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BillStoreFragment) {
                tab = fragment.getView();
            }
        }
        // Looks up the first flash-sale row by its accepter before waiting for the remaining
        // answers.
        Screens.rowWith((ViewGroup) tab.findViewById(R.id.rv_bill), "中信银行股份有限公司");
        // The e-bills and the cart badge come in answers of their own.
        Screens.waitForAnswers();
        return tab;
    }

    private static ViewGroup list(View tab) {
        return (ViewGroup) tab.findViewById(R.id.rv_bill);
    }

    /** The accepters the list shows, top to bottom. */
    private static String accepters(View tab) {
        StringBuilder out = new StringBuilder();
        ViewGroup list = list(tab);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView accepter = (TextView) list.getChildAt(i).findViewById(R.id.tv_accepter);
            if (accepter != null) {
                out.append(accepter.getText()).append(';');
            }
        }
        return out.toString();
    }

    @Test
    public void theMallListsFlashSalesFirstThenTheBillsSortsThemPagesAndCountsTheCart() {
        // Two bills in the cart, so the badge should read "2".
        CheckoutTest.cartOf10002("1002", "1007");
        View tab = openMall("10002");

        // The three flash sales lead, under the header of the running sale, in their states.
        View booking = Screens.rowWith(list(tab), "中信银行股份有限公司");
        assertEquals("立即预约", ((TextView) booking.findViewById(R.id.tv_limit_statu)).getText().toString());
        // The child at index 2 carries the running sale's header.
        assertEquals("秒杀开启中！", ((TextView) list(tab).getChildAt(2).findViewById(R.id.tv_top)).getText().toString());
        View waiting = Screens.rowWith(list(tab), "杭州银行股份有限公司");
        assertEquals(" 后开抢", ((TextView) waiting.findViewById(R.id.tv_limit_statu_right)).getText().toString());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.ll_limit_timecount).getVisibility());
        View onSale = Screens.rowWith(list(tab), "广发银行股份有限公司");
        assertEquals("立即秒杀", ((TextView) onSale.findViewById(R.id.tv_limit_statu)).getText().toString());
        // Then the e-bills in the stored order; the sold one under its mask.
        Screens.waitFor("the e-bills", 5000,
                () -> accepters(tab).endsWith("中国工商银行股份有限公司;招商银行股份有限公司;宁波银行股份有限公司;"
                        + "南京银行股份有限公司;交通银行股份有限公司;"));
        // Bill 宁波银行股份有限公司 is listed although sold, with rl_mask shown over its row.
        assertEquals(View.VISIBLE, Screens.rowWith(list(tab), "宁波银行股份有限公司").findViewById(R.id.rl_mask).getVisibility());
        // The badge counts the cart.
        Screens.waitFor("the cart badge", 5000,
                () -> "2".equals(((TextView) tab.findViewById(R.id.tv_count)).getText().toString()));

        // Sorting by amount, highest first.
        // The sort options come with the conditions' answer; a tap before it shows nothing.
        Screens.waitFor("the sort options", 5000, () -> {
            // Each poll taps again, since a tap made before the conditions arrive opens nothing.
            Screens.tap(tab.findViewById(R.id.tv_sort));
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) popup.getContentView();
        // Position 1 is the option the label below names, face amount from high to low.
        options.performItemClick(null, 1, 1);
        Screens.waitFor("the bills by amount", 5000,
                () -> accepters(tab).endsWith("交通银行股份有限公司;南京银行股份有限公司;中国工商银行股份有限公司;"
                        + "招商银行股份有限公司;宁波银行股份有限公司;"));
        assertEquals("票面金额从高到低", ((TextView) tab.findViewById(R.id.tv_sort)).getText().toString());

    }

    /**
     * On this shorter screen not every row fits, so the list must be scrolled to reach its end.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theEndOfTheListAsksForTheNextPage() {
        View tab = openMall(null);
        com.mercury.xrecyclerview.XRecyclerView rows = (com.mercury.xrecyclerview.XRecyclerView) list(tab);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Screens.idle(100);
        // Sets the scroll state to idle by hand after scrolling to the last item, which is when
        // the list checks whether to load the next page.
        rows.onScrollStateChanged(android.support.v7.widget.RecyclerView.SCROLL_STATE_IDLE);
        // Page 2 is empty: the list says it has no more.
        Screens.waitFor("the end of the list", 5000, () -> {
            // Each poll scrolls to the last item again, because the footer's text appears only
            // once page 2's empty answer has come.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return Screens.texts(home).contains("没有更多了");
        });
    }

    @Test
    public void theFilterNarrowsTheListAndIsKeptForTheUser() {
        View tab = openMall("10002");
        Screens.tap(tab.findViewById(R.id.tv_filtrate));
        Intent filter = Screens.waitForStart(5000);
        assertEquals(SelectBillActivity.class.getName(), filter.getComponent().getClassName());
        SelectBillActivity screen = Screens.open(filter);
        Screens.waitFor("the options", 5000, () -> Screens.texts(screen).contains("城商"));
        // ChoiceGroup maps its options to TextViews; the one reading "城商" is clicked.
        android.util.SparseArray<TextView> banks = ((ChoiceGroup) screen.findViewById(R.id.choicegroup_bank)).getMap();
        for (int i = 0; i < banks.size(); i++) {
            if ("城商".equals(banks.valueAt(i).getText().toString())) {
                banks.valueAt(i).performClick();
            }
        }
        Screens.type(screen, R.id.et_annual_rate, "2.5");
        Screens.tap(screen, R.id.btn_confirm);
        // Confirming finishes the filter, and returnResult hands its result to the home activity
        // holding the tab.
        assertTrue(screen.isFinishing());
        Screens.returnResult(home, screen);

        // Only the city banks' bills of at least 2.5%: the one of Nanjing.
        Screens.waitFor("the filtered list", 5000, () -> accepters(tab).endsWith("杭州银行股份有限公司;广发银行股份有限公司;南京银行股份有限公司;"));
        // The choices are stored under a preference file named with the user id, here
        // "selectbill_10002".
        assertEquals("城商", SharedPrefsUtil.getValue("selectbill_10002", "acceptName", ""));
        assertEquals("2.5", SharedPrefsUtil.getValue("selectbill_10002", "annualRate", ""));
    }

    @Test
    public void aBillsDetailShowsItsFrontAndAPaperBillItsRefusalCard() {
        // The payee name has an apostrophe and parentheses, so the assertion below shows that it
        // reaches the page whole.
        bill("1001").addProperty("payeeName", "Li's Trading (Beijing) Co., Ltd.");
        View tab = openMall(null);
        Screens.tap(Screens.rowWith(list(tab), "中国工商银行股份有限公司"));
        Intent intent = Screens.waitForStart(5000);
        assertEquals("1001", intent.getStringExtra("shopping"));
        BillDetailActivity detail = Screens.open(intent);
        Screens.waitFor("the bill", 5000, () -> Screens.texts(detail).contains("100万元"));
        assertTrue(Screens.texts(detail).contains("中国工商银行北京西单支行"));
        assertTrue(Screens.texts(detail).contains("加入购物车"));

        Screens.tap(detail, R.id.tv_card);
        Intent front = Screens.nextStarted();
        assertEquals("DPINFO", front.getStringExtra("target"));
        HtmlActivity page = Screens.open(front);
        WebView web = (WebView) page.findViewById(R.id.loading_view);
        // The front is a local asset page; onPageFinished is called by hand because Robolectric
        // does not load pages.
        assertEquals("file:///android_asset/billfront_info.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        Screens.waitFor("the front", 5000, () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:parse("));
        // The page gets the bill's JSON text whole, as one string literal.
        String call = shadowOf(web).getLastLoadedUrl();
        // The URL is parse(...) around one string literal: stripping the prefix and the closing
        // ')' and parsing gives the bill's JSON text, and a second parse gives the object.
        JsonObject shown = JsonParser.parseString(JsonParser.parseString(
                call.substring("javascript:parse(".length(), call.length() - 1)).getAsString()).getAsJsonObject();
        assertEquals("北京华远建设集团有限公司", shown.get("drwrnam").getAsString());
        assertEquals("Li's Trading (Beijing) Co., Ltd.", shown.get("pyeenam").getAsString());

        // A paper bill, as its order screens open it: its card shows the bill's number.
        Intent paper = new Intent(RuntimeEnvironment.getApplication(), BillDetailActivity.class)
                .putExtra("billdetail", 2).putExtra("shopping", "2001");
        // "billdetail" 2 opens a paper bill; its card opens BillCardActivity, which shows the
        // bill's number.
        BillDetailActivity paperDetail = Screens.open(paper);
        Screens.waitFor("the paper bill", 5000, () -> Screens.texts(paperDetail).contains("广州市"));
        Screens.tap(paperDetail, R.id.tv_card);
        BillCardActivity card = Screens.open(Screens.nextStarted());
        assertTrue(Screens.texts(card).contains("31000051 21888001"));
    }

    @Test
    public void aFlashSaleIsBookedAndBought() {
        View tab = openMall("10002");
        View booking = Screens.rowWith(list(tab), "中信银行股份有限公司");
        // ll_limit on a bookable row books it: the row turns to "已预约", the backend adds 10002 to
        // the bill's appointments, and the count reads 13.
        Screens.tap(booking.findViewById(R.id.ll_limit));
        Screens.waitFor("the booking", 5000, () -> "已预约".equals(((TextView) Screens.rowWith(list(tab),
                "中信银行股份有限公司").findViewById(R.id.tv_limit_statu)).getText().toString()));
        assertTrue(bill("1004").getAsJsonArray("appointments").toString().contains("10002"));
        assertEquals("13", ((TextView) Screens.rowWith(list(tab), "中信银行股份有限公司")
                .findViewById(R.id.tv_appointment_population)).getText().toString());

        // The sale that is on: its detail's button buys it.
        Screens.tap(Screens.rowWith(list(tab), "广发银行股份有限公司").findViewById(R.id.ll_limit));
        // The running sale's ll_limit opens its detail with "billdetail" 3; the detail's own
        // ll_limit starts confirmation with "request" 3 and a DRAFT order flagged limit.
        Intent intent = Screens.waitForStart(5000);
        assertEquals(3, intent.getIntExtra("billdetail", -1));
        BillDetailActivity detail = Screens.open(intent);
        Screens.waitFor("the sale", 5000, () -> Screens.texts(detail).contains("立即秒杀"));
        Screens.tap(detail, R.id.ll_limit);
        Intent confirm = Screens.waitForStart(5000);
        assertEquals(3, confirm.getIntExtra("request", 0));
        assertEquals("elec", confirm.getStringExtra("type"));
        JsonObject order = Backend.start().find("orders", "id", confirm.getStringExtra("orderId"));
        assertTrue(order.get("limit").getAsBoolean());
        assertEquals("DRAFT", order.get("status").getAsString());
    }

    @Test
    public void theOlderMallScreenListsTheBillsAndOpensTheCartOfACertifiedUser() {
        // The older screen lists the same backend bills, and for certified user 10002 its cart
        // button leads to the cart.
        Screens.loginAs("10002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindBillActivity.class);
        FindBillActivity screen = Robolectric.buildActivity(FindBillActivity.class, intent).setup().get();
        Screens.rowWith((ViewGroup) screen.findViewById(R.id.rv_bill), "交通银行股份有限公司");
        Screens.tap(screen, R.id.iv_shopping);
        // The poll checks Screens.nextStarted until it returns the cart's intent, so other intents
        // started before it do not fail the test.
        Screens.waitFor("the cart", 5000, () -> {
            Intent next = Screens.nextStarted();
            return next != null && ShopCartActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void aGuestsCartAsksForALogin() {
        // A guest gets no badge, and the cart button sends them to the login with a toast read at
        // once.
        View tab = openMall(null);
        assertEquals(View.GONE, tab.findViewById(R.id.tv_count).getVisibility());
        Screens.tap(tab.findViewById(R.id.iv_shopping));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertEquals("您还未登录，请先登录", Screens.toast());
    }
}
