/*
 * Checks the paper-bill and e-bill asset screens for user 10002 against a backend reset before
 * each test: the totals and counts they show, how a filter screen narrows them, and one bill's
 * detail. Each filter is opened from the asset screen's right-side text, set through multi-choice
 * groups and handed back with returnResult. The asset screen then reloads, and the test polls its
 * total. The two polling helpers are package-visible and are also used by other tests.
 */
package com.belberel.b2b.lcz;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.rxjava.fragment.AccountFragment;
import com.belberel.b2b.lcz.view.activity.BillImgInfoActivity;
import com.belberel.b2b.lcz.view.activity.ElecBillFinanceActivity;
import com.belberel.b2b.lcz.view.activity.Main2Activity;
import com.belberel.b2b.lcz.view.activity.PaperBillFinancialActivity;
import com.belberel.b2b.lcz.view.activity.SelectMultiElecActivity;
import com.belberel.b2b.lcz.view.activity.SelectMultiPaperActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The paper-bill and e-bill assets, their totals, a filter and one bill's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BillAssetsTest {

    @Before
    public void setUp() {
        Backend.stop();
        Backend.start();
        Screens.loginAs("10002");
    }

    /**
     * Polls until the view's text equals the expected one, with 5000 as the limit.
     */
    static void waitForText(final TextView view, final String text) {
        Screens.waitFor(text, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    private static TextView text(android.app.Activity screen, int id) {
        return (TextView) screen.findViewById(id);
    }

    @Test
    public void paperBillAssetsFilteredByBankType() {
        PaperBillFinancialActivity screen = Robolectric.buildActivity(PaperBillFinancialActivity.class).setup().get();
        // Unfiltered, the five paper bills total 2,080,000.00.
        waitForText(text(screen, R.id.tv_bill_amount), "2,080,000.00");
        assertEquals("共5张", text(screen, R.id.tv_bill_number).getText().toString());
        Screens.tap(screen, R.id.right_view_text);
        SelectMultiPaperActivity filter = Screens.open(Screens.nextStarted());
        Screens.tap(Screens.viewWithText(filter.findViewById(R.id.choicegroup_bank), "国股银行"));
        Screens.tap(filter, R.id.btn_confirm);
        Screens.returnResult(screen, filter);
        // Only two bills have that bank type: ￥1,000,000.00 and ￥500,000.00 add up to the new
        // total of 1,500,000.00.
        waitForText(text(screen, R.id.tv_bill_amount), "1,500,000.00");
        assertEquals("共2张", text(screen, R.id.tv_bill_number).getText().toString());
        ViewGroup list = (ViewGroup) screen.findViewById(R.id.rv_bill_financial);
        assertEquals("托收中", ((TextView) Screens.rowWith(list, "￥1,000,000.00").findViewById(R.id.tv_order_status))
                .getText().toString());

        Screens.tap(Screens.rowWith(list, "￥500,000.00"));
        BillImgInfoActivity bill = Screens.open(Screens.nextStarted());
        // The detail loads after the screen opens, so the bill number is awaited; the price shown
        // for the ￥500,000.00 bill is ￥493,750.00.
        waitForText(text(bill, R.id.tv_bill_number), "3131000052 0012 2025 0301 0001");
        assertEquals("国股银行", text(bill, R.id.tv_bank_type).getText().toString());
        assertEquals("￥493,750.00", text(bill, R.id.tv_bill_price).getText().toString());
        waitForImage((ImageView) bill.findViewById(R.id.image));
    }

    /** Waits until an image view shows what was loaded into it. */
    static void waitForImage(final ImageView view) {
        // The image counts as shown once the view holds any drawable.
        Screens.waitFor("the image", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getDrawable() != null;
            }
        });
    }

    @Test
    public void eBillAssetsFromTheAccountTab() {
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        Screens.tap(home, R.id.rb_account);
        View tab = null;
        // The loop keeps the view of the last AccountFragment among the activity's fragments.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountFragment) {
                tab = fragment.getView();
            }
        }
        waitForText((TextView) tab.findViewById(R.id.tv_verify), "已认证");
        Screens.tap(tab.findViewById(R.id.rl_eBill_total));
        // The e-bill screen is started after the tap without blocking, so the start is awaited
        // rather than taken at once.
        Intent opened = Screens.waitForStart(5000);
        assertEquals(ElecBillFinanceActivity.class.getName(), opened.getComponent().getClassName());
        ElecBillFinanceActivity screen = Screens.open(opened);
        // Only the available bills at first.
        waitForText(text(screen, R.id.tv_bill_amount), "560,000.00");
        assertEquals("共2张", text(screen, R.id.tv_bill_number).getText().toString());

        Screens.tap(screen, R.id.right_view_text);
        final SelectMultiElecActivity filter = Screens.open(Screens.nextStarted());
        // The filter's choices arrive after the screen opens, so the test waits for one of them
        // before tapping.
        Screens.waitFor("the filter's choices", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.texts(filter).contains("农商银行");
            }
        });
        Screens.tap(Screens.viewWithText(filter.findViewById(R.id.choicegroup_bank), "国股银行"));
        // Choosing 全部 for status widens the search beyond the available bills. Together with 国股银行,
        // the total becomes 500,000.00 over two bills, one of them a ￥200,000.00 bill in 融资中.
        Screens.tap(Screens.viewWithText(filter.findViewById(R.id.choicegroup_status), "全部"));
        Screens.tap(filter, R.id.btn_confirm);
        Screens.returnResult(screen, filter);
        waitForText(text(screen, R.id.tv_bill_amount), "500,000.00");
        ViewGroup list = (ViewGroup) screen.findViewById(R.id.rv_bill_financial);
        assertEquals("融资中", ((TextView) Screens.rowWith(list, "￥200,000.00").findViewById(R.id.tv_order_status))
                .getText().toString());
        assertTrue(Screens.texts(screen).contains("共2张"));
    }
}
