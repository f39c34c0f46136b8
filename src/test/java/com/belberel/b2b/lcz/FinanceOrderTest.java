/*
 * Robolectric tests for the financing screens, all run as user 10002 against a backend started for
 * each test. The tests go from the order list to one order, from there to one of its bills, and to
 * the order's circulation steps. They check the texts each screen fills in from the backend and
 * the extras that carry pid, orderNo and "from" between screens. The order helper is static and
 * package-visible, and returns only once the order number is shown, so callers start from a loaded
 * screen.
 */
package com.belberel.b2b.lcz;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.view.activity.CirculationActivity;
import com.belberel.b2b.lcz.view.activity.OrderManageActivity;
import com.belberel.b2b.lcz.view.activity.RongziImgInfoActivity;
import com.belberel.b2b.lcz.view.activity.RongziInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The financing orders, one order's detail with its bills, and its circulation.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceOrderTest {

    @Before
    public void setUp() {
        Backend.stop();
        Backend.start();
        // Every test here runs logged in as 10002, the user who owns these orders.
        Screens.loginAs("10002");
    }

    /** The financing order screen, as an order row opens it. */
    static RongziInfoActivity order(String pid, String orderNo) {
        // The intent carries the same pid and orderNo extras that tapping an order row puts on it,
        // as the list test checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RongziInfoActivity.class)
                .putExtra("pid", pid).putExtra("orderNo", orderNo);
        RongziInfoActivity screen = Robolectric.buildActivity(RongziInfoActivity.class, intent).setup().get();
        // The order number arrives with the backend's answer, so waiting on it keeps callers from
        // reading fields before they are filled.
        BillAssetsTest.waitForText((TextView) screen.findViewById(R.id.tv_orderNo), orderNo);
        return screen;
    }

    @Test
    public void listTheFinancingOrders() {
        OrderManageActivity screen = Robolectric.buildActivity(OrderManageActivity.class).setup().get();
        ViewGroup list = (ViewGroup) screen.findViewById(R.id.rv_order);
        // Rows are matched on their full text, and the "\b" characters are part of that text
        // exactly as the row shows it.
        View financing = Screens.rowWith(list, "订单号\bRZ20250310001");
        assertEquals("融资中", ((TextView) financing.findViewById(R.id.tv_order_status)).getText().toString());
        View financed = Screens.rowWith(list, "订单号\bRZ20250215001");
        assertEquals("已融资", ((TextView) financed.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("共\b2\b张票", ((TextView) financed.findViewById(R.id.tv_bill_count)).getText().toString());
        // The row shows ￥495,050.00 for this order, while the detail screen's bill total below is
        // ￥500,000.00. The two fields hold different amounts.
        assertEquals("￥495,050.00", ((TextView) financed.findViewById(R.id.tv_money)).getText().toString());
        Screens.tap(financed);
        Intent opened = Screens.nextStarted();
        assertEquals(RongziInfoActivity.class.getName(), opened.getComponent().getClassName());
        // pid 9002 is what the detail test passes back in through order().
        assertEquals("9002", opened.getStringExtra("pid"));
        assertEquals("RZ20250215001", opened.getStringExtra("orderNo"));
    }

    @Test
    public void oneOrderWithItsBillsAndCirculation() {
        RongziInfoActivity screen = order("9002", "RZ20250215001");
        assertEquals("已融资", ((TextView) screen.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("2张", ((TextView) screen.findViewById(R.id.tv_bill_number)).getText().toString());
        assertEquals("招商银行深圳分行营业部 尾号0201", ((TextView) screen.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("￥500,000.00", ((TextView) screen.findViewById(R.id.tv_bill_money)).getText().toString());
        // Financed without an invoice: a supplementary one can be asked for.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_invoice).getVisibility());

        // The bill row is chosen by its amount, and its detail screen is built from the intent the
        // tap started.
        Screens.tap(Screens.rowWith((ViewGroup) screen.findViewById(R.id.rv), "票据金额:\b￥100,000.00"));
        RongziImgInfoActivity bill = Screens.open(Screens.nextStarted());
        BillAssetsTest.waitForText((TextView) bill.findViewById(R.id.tv_bill_number), "3131000052 0012 2025 0201 0007");
        // The bill's image loads separately from its number, so the test waits for each in turn.
        BillAssetsTest.waitForImage((ImageView) bill.findViewById(R.id.image));

        Screens.tap(screen, R.id.right_view_text);
        Intent next = Screens.nextStarted();
        // "from" is "rongzi" when the circulation is opened from a financing order; the review
        // test sets the same value by hand.
        assertEquals("rongzi", next.getStringExtra("from"));
        final CirculationActivity circulation = Screens.open(next);
        Screens.waitFor("the circulation", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(circulation).contains("融资完成");
            }
        });
        assertTrue(Screens.texts(circulation).contains("融资款已转入您的收款账户"));
        assertTrue(Screens.texts(circulation).contains("融资申请已提交"));
        // With from set to "rongzi", the titleuser view is hidden.
        assertEquals(View.GONE, circulation.findViewById(R.id.titleuser).getVisibility());
    }

    @Test
    public void anOrderInReviewShowsItsNextStepFirst() {
        // The circulation screen is opened directly with the two extras the financing order would
        // pass, so no order screen is needed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CirculationActivity.class)
                .putExtra("orderNo", "RZ20250310001").putExtra("from", "rongzi");
        final CirculationActivity circulation = Robolectric.buildActivity(CirculationActivity.class, intent).setup().get();
        Screens.waitFor("the circulation", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(circulation).contains("融资申请已提交");
            }
        });
        ViewGroup list = (ViewGroup) circulation.findViewById(R.id.listView);
        // For an order still in review, the pending platform review is the first row, above the
        // submitted application the wait looked for.
        assertEquals("等待平台审核。", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("预计1个工作日内完成审核", ((TextView) list.getChildAt(0).findViewById(R.id.time)).getText().toString());
    }
}
