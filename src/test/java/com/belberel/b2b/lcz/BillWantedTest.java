/*
 * Exercises the bill-wanted request screens for user 10002 against a backend reset before every
 * test, plus the screen that shows the platform's receiving account. EmergencyListActivity lists
 * the requests, and each row gives its amount range and either how many bills were found or that
 * the search goes on. AddBillEmergencyActivity serves both new and changed requests, and its
 * result goes back to the list with returnResult so the list reloads. Assertions compare the rows
 * with the findBillRequests array in the backend state, including the condition strings that the
 * form saves.
 */
package com.belberel.b2b.lcz;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.rxjava.activity.BillDetailActivity;
import com.belberel.b2b.lcz.view.activity.AddBillEmergencyActivity;
import com.belberel.b2b.lcz.view.activity.EmergencyListActivity;
import com.belberel.b2b.lcz.view.activity.EmergencyResultListActivity;
import com.belberel.b2b.lcz.view.activity.YckShoukuanActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Bill-wanted requests (post, see the bills found, change, delete) and the
 * platform's receiving account.
 */
@RunWith(RobolectricTestRunner.class)
public class BillWantedTest {

    @Before
    public void setUp() {
        Backend.stop();
        Backend.start();
        Screens.loginAs("10002");
    }

    private static JsonArray requests() {
        // Returns the array held in the backend state: reads show what a save stored, and writes
        // made before the list opens change what it loads.
        return Backend.start().state.getAsJsonObject("findBillRequests").getAsJsonArray("10002");
    }

    private static ViewGroup list(Activity screen) {
        return (ViewGroup) screen.findViewById(R.id.emergency_list);
    }

    /**
     * Taps the choice with that text inside the given choice group of the form.
     */
    private static void choose(AddBillEmergencyActivity form, int group, String choice) {
        Screens.tap(Screens.viewWithText(form.findViewById(group), choice));
    }

    @Test
    public void postARequestAndSeeTheBillsFound() {
        EmergencyListActivity screen = Robolectric.buildActivity(EmergencyListActivity.class).setup().get();
        View found = Screens.rowWith(list(screen), "10-100万");
        // The 10-100万 request has two matches, while 500-1000万 has none yet.
        assertEquals("已找到2张", ((TextView) found.findViewById(R.id.item_bill_dec)).getText().toString());
        assertEquals("票据寻找中", ((TextView) Screens.rowWith(list(screen), "500-1000万")
                .findViewById(R.id.item_bill_dec)).getText().toString());
        Screens.tap(found);
        final EmergencyResultListActivity bills = Screens.open(Screens.nextStarted());
        Screens.waitFor("the bills found", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The result rows load after the screen opens; the wait looks for the row text of
                // the ￥983,500.00 payment exactly as the screen builds it.
                return Screens.texts(bills).contains("付款金额\b\b￥983,500.00");
            }
        });
        assertTrue(Screens.texts(bills).contains("已找到2张"));
        // A match is a mall bill: it opens its detail.
        Screens.tap(Screens.rowWith(list(bills), "付款金额\b\b￥983,500.00"));
        final BillDetailActivity detail = Screens.open(Screens.nextStarted());
        Screens.waitFor("the bill", 5000, () -> Screens.texts(detail).contains("100万元"));

        Screens.tap(screen, R.id.right_view_text);
        AddBillEmergencyActivity form = Screens.open(Screens.nextStarted());
        // The form checks on the device, in order, so a minimum of 80 against a maximum of 20
        // fails before any choice is looked at.
        Screens.type(form, R.id.add_embill_minim, "80");
        Screens.type(form, R.id.add_embill_maxm, "20");
        Screens.tap(form, R.id.btn_confirm);
        assertEquals("票据金额最小值应小于票据金额最大值", Screens.toast());
        Screens.type(form, R.id.add_embill_minim, "20");
        Screens.type(form, R.id.add_embill_maxm, "80");
        choose(form, R.id.choicegroup_bank, "国股银行");
        choose(form, R.id.choicegroup_enddays, "180-270天");
        choose(form, R.id.choicegroup_state, "纸票");
        Screens.tap(form, R.id.btn_confirm);
        // A range beyond 180 days combined with paper bills is refused; then 90-180天 is chosen,
        // and 纸票 is tapped again before 电票.
        assertEquals("大于180天的不能选择纸票", Screens.toast());
        choose(form, R.id.choicegroup_enddays, "90-180天");
        choose(form, R.id.choicegroup_state, "纸票");
        choose(form, R.id.choicegroup_state, "电票");
        Screens.tap(form, R.id.btn_confirm);
        // Without a validity date the form still stops.
        assertEquals("请选择需求有效时间", Screens.toast());

        Dialog before = Screens.dialog();
        Screens.tap(form, R.id.add_bill_em_date_rel);
        Dialog picker = Screens.waitForNewDialog(before);
        // Turning the date picker's first wheel by one and confirming fills the date, after which
        // the save succeeds.
        NumberPicker year = Screens.wheels(picker.getWindow().getDecorView()).get(0);
        Screens.turn(year, 1);
        Screens.tapText(picker.getWindow().getDecorView(), "确定");
        Screens.tap(form, R.id.btn_confirm);
        Screens.waitForToast("添加江湖救急成功", 5000);
        // returnResult passes the form's result to the list, which reloads and shows the new
        // 20-80万 row with one bill found.
        Screens.returnResult(screen, form);
        View added = Screens.rowWith(list(screen), "20-80万");
        assertEquals("已找到1张", ((TextView) added.findViewById(R.id.item_bill_dec)).getText().toString());
        // The new request is stored third with condition strings built from the choices; the two
        // tapped day ranges give two codes joined by a comma.
        JsonObject saved = requests().get(2).getAsJsonObject();
        assertEquals("1", saved.get("bankTypeConditions").getAsString());
        assertEquals("3,2", saved.get("billEndConditions").getAsString());
        assertEquals("2", saved.get("billTypeCondition").getAsString());
    }

    /** Edits the request in the row showing these amounts to the given maximum, and saves it. */
    private static void changeTheMaximum(EmergencyListActivity screen, String amounts, String maximum) {
        // Opens the edit form from the row's edit button, replaces only the maximum, and waits for
        // the save toast before handing the result back so the list reloads.
        Screens.tap(Screens.rowWith(list(screen), amounts).findViewById(R.id.item_lin_edit));
        AddBillEmergencyActivity form = Screens.open(Screens.nextStarted());
        Screens.type(form, R.id.add_embill_maxm, maximum);
        Screens.tap(form, R.id.btn_confirm);
        Screens.waitForToast("修改江湖救急成功", 5000);
        Screens.returnResult(screen, form);
    }

    @Test
    public void changeAndDeleteARequest() {
        EmergencyListActivity screen = Robolectric.buildActivity(EmergencyListActivity.class).setup().get();
        changeTheMaximum(screen, "500-1000万", "1500");
        // rowWith waits for the reloaded row, whose range now ends at 1500.
        Screens.rowWith(list(screen), "500-1500万");
        JsonObject changed = requests().get(1).getAsJsonObject();
        assertEquals(1500, changed.get("maxBillAmount").getAsInt());
        // The prefilled choices are saved as they were, each once.
        assertEquals("5", changed.get("bankTypeConditions").getAsString());
        assertEquals("2", changed.get("billEndConditions").getAsString());
        assertEquals("1", changed.get("billTypeCondition").getAsString());

        Dialog before = Screens.dialog();
        // Deleting the 10-100万 request leaves one request, id 5002.
        Screens.tap(Screens.rowWith(list(screen), "10-100万").findViewById(R.id.item_lin_delete));
        Screens.tap(Screens.waitForNewDialog(before), R.id.btn_right);
        Screens.waitForToast("删除成功", 5000);
        assertEquals(1, requests().size());
        assertEquals(5002, requests().get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void aRequestOfDecimalAmountsCanBeChanged() {
        // The amounts are decimals on the backend, so one may be stored with a fraction.
        requests().get(1).getAsJsonObject().addProperty("minBillAmount", new BigDecimal("500.5"));
        EmergencyListActivity screen = Robolectric.buildActivity(EmergencyListActivity.class).setup().get();
        changeTheMaximum(screen, "500.5-1000万", "800");
        Screens.rowWith(list(screen), "500.5-800万");
    }

    @Test
    public void theNextPageOfRequestsIsAddedOnce() {
        // Ten copies of the first request, with ids 5100 to 5109, make twelve requests in all,
        // more than one page.
        for (int i = 0; i < 10; i++) {
            JsonObject more = requests().get(0).getAsJsonObject().deepCopy();
            more.addProperty("id", 5100 + i);
            requests().add(more);
        }
        EmergencyListActivity screen = Robolectric.buildActivity(EmergencyListActivity.class).setup().get();
        final RecyclerView rows = (RecyclerView) list(screen);
        // The refresh row, ten requests and the paging row.
        Screens.waitFor("the first page", 5000, () -> rows.getAdapter().getItemCount() == 12);
        // onLoadMore is called directly to fetch the next page, and the wait ends as soon as the
        // count moves away from 12.
        screen.onLoadMore();
        Screens.waitFor("the second page", 5000, () -> rows.getAdapter().getItemCount() != 12);
        // The refresh row and all twelve requests, each once.
        assertEquals(13, rows.getAdapter().getItemCount());
    }

    @Test
    public void thePlatformsReceivingAccount() {
        // The account number is awaited as the sign that the data has arrived; the name and the
        // receive_cnps field are then read at once.
        YckShoukuanActivity screen = Robolectric.buildActivity(YckShoukuanActivity.class).setup().get();
        BillAssetsTest.waitForText((TextView) screen.findViewById(R.id.receive_account), "8110701012800456789");
        assertEquals("星桥票据服务有限公司", ((TextView) screen.findViewById(R.id.receive_name)).getText().toString());
        assertEquals("302290031004", ((TextView) screen.findViewById(R.id.receive_cnps)).getText().toString());
    }
}
