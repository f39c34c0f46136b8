/*
 * Exercises the delivery address screens for user 10002, who is logged in before every test
 * against a freshly started backend. The tests open ManageAddressActivity, AddAddressActivity,
 * EditAddressActivity and SelectAddressActivity, either directly or from the settings screen, and
 * act through Screens helpers. They then check two sides: the rows and toasts on screen, and the
 * user's address array in the backend state that addresses() returns. The order of that array is
 * asserted too, because setting a default moves that address to the front. The delete, add and
 * edit flows wait on toasts because each save answers asynchronously.
 */
package com.belberel.b2b.lcz;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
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

import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.model.AddressBean;
import com.belberel.b2b.lcz.view.activity.AddAddressActivity;
import com.belberel.b2b.lcz.view.activity.EditAddressActivity;
import com.belberel.b2b.lcz.view.activity.ManageAddressActivity;
import com.belberel.b2b.lcz.view.activity.SelectAddressActivity;
import com.belberel.b2b.lcz.view.activity.UserSetActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The delivery addresses (list, default, delete), adding one with the area picker,
 * editing one, and picking one for an order.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() {
        Backend.stop();
        Backend.start();
        // Every test starts logged in as 10002, whose seeded addresses include the two company
        // rows the tests look for.
        Screens.loginAs("10002");
    }

    private static JsonArray addresses() {
        // Returns the array held in the backend state. Reads after an action see what was saved,
        // and writes made before a screen opens change what that screen loads.
        return Backend.start().state.getAsJsonObject("deliveryAddresses").getAsJsonArray("10002");
    }

    private static ViewGroup list(ManageAddressActivity screen) {
        return (ViewGroup) screen.findViewById(R.id.rv_manage_address);
    }

    @Test
    public void manageTheAddresses() {
        UserSetActivity settings = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        Screens.tap(settings, R.id.rl_address_manage);
        final ManageAddressActivity screen = Screens.open(Screens.nextStarted());
        // rowWith finds the row that contains the text; the address field joins province, city and
        // street with tabs.
        View shanghai = Screens.rowWith(list(screen), "星河贸易有限公司上海分公司");
        assertEquals("上海市\t上海市\t浦东新区世纪大道100号环球金融中心25楼",
                ((TextView) shanghai.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("默认地址", ((TextView) Screens.rowWith(list(screen), "星河贸易有限公司")
                .findViewById(R.id.tv_address_default)).getText().toString());

        // Tapping the label in a non-default row makes it the default: the backend moves id 502 to
        // the front with defaultId 1 and sets the old default to 0.
        Screens.tap(shanghai.findViewById(R.id.tv_address_default));
        Screens.waitForToast("设置成功", 5000);
        assertEquals("502", addresses().get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(1, addresses().get(0).getAsJsonObject().get("defaultId").getAsInt());
        assertEquals(0, addresses().get(1).getAsJsonObject().get("defaultId").getAsInt());
        // The list redraws only after the answer arrives, so the test polls until the first row is
        // the Shanghai branch marked as default.
        Screens.waitFor("the new default first", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View first = list(screen).getChildAt(0);
                return first != null && "默认地址".equals(((TextView) first.findViewById(R.id.tv_address_default)).getText().toString())
                        && "星河贸易有限公司上海分公司".equals(((TextView) first.findViewById(R.id.tv_company)).getText().toString());
            }
        });

        // The current dialog is noted first so that waitForNewDialog returns the delete
        // confirmation and not a dialog that was already showing.
        Dialog before = Screens.dialog();
        Screens.tap(Screens.rowWith(list(screen), "星河贸易有限公司").findViewById(R.id.ll_delete));
        Screens.tap(Screens.waitForNewDialog(before), R.id.btn_right);
        Screens.waitForToast("删除成功", 5000);
        assertEquals(1, addresses().size());
        // Waits until no view shows the deleted company name, then checks that the Shanghai branch
        // is still listed.
        Screens.waitFor("the deleted address gone", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !Screens.texts(screen).contains("星河贸易有限公司");
            }
        });
        assertTrue(Screens.texts(screen).contains("星河贸易有限公司上海分公司"));
    }

    @Test
    public void addAnAddressWithTheAreaPicker() {
        ManageAddressActivity manage = Robolectric.buildActivity(ManageAddressActivity.class).setup().get();
        // Waiting for an existing row makes sure the list has loaded before the add button is
        // tapped.
        Screens.rowWith(list(manage), "星河贸易有限公司");
        Screens.tap(manage, R.id.ll_add_address);
        AddAddressActivity add = Screens.open(Screens.nextStarted());
        // The form checks its fields in order, on the device and with toasts. With nothing typed,
        // the company name is missing; with a company and a contact but no phone, the contact
        // check fails.
        Screens.tap(add, R.id.tv_save);
        assertEquals("请输入公司名称", Screens.toast());
        Screens.type(add, R.id.et_company, "星河贸易有限公司深圳办事处");
        Screens.type(add, R.id.et_linkman, "黄磊");
        Screens.tap(add, R.id.tv_save);
        assertEquals("请完善联系人信息", Screens.toast());
        Screens.type(add, R.id.et_telephone, "13912345678");
        Screens.type(add, R.id.et_address, "福田区深南大道6008号特区报业大厦");
        // Without a city the server refuses.
        Screens.tap(add, R.id.tv_save);
        Screens.waitForToast("添加地址失败", 5000);

        Dialog before = Screens.dialog();
        Screens.tap(add, R.id.ll_select_city);
        Dialog picker = Screens.waitForNewDialog(before);
        // The picker's wheels are province first, then city. Turning the first by 2 and the second
        // by 1 gives 广东省 and 深圳市, joined by a tab.
        List<NumberPicker> wheels = Screens.wheels(picker.getWindow().getDecorView());
        Screens.turn(wheels.get(0), 2);
        Screens.turn(wheels.get(1), 1);
        Screens.tapText(picker.getWindow().getDecorView(), "确定");
        assertEquals("广东省\t深圳市", ((TextView) add.findViewById(R.id.tv_city)).getText().toString());
        Screens.tap(add, R.id.tv_save);
        Screens.waitForToast("添加地址成功", 5000);
        // idle(600) gives the screen time to finish itself after the success toast.
        Screens.idle(600);
        assertTrue(add.isFinishing());
        // The new address is appended as the third entry, with area id 302 from the picker and
        // defaultId 0, so it does not become the default.
        assertEquals(3, addresses().size());
        JsonObject added = addresses().get(2).getAsJsonObject();
        assertEquals(302, added.get("areaId").getAsInt());
        assertEquals("黄磊", added.get("linkman").getAsString());
        assertEquals(0, added.get("defaultId").getAsInt());
    }

    @Test
    public void editAnAddress() {
        ManageAddressActivity manage = Robolectric.buildActivity(ManageAddressActivity.class).setup().get();
        // The edit form is filled from the chosen row, so the contact and the city show before any
        // change.
        Screens.tap(Screens.rowWith(list(manage), "星河贸易有限公司上海分公司").findViewById(R.id.ll_edit));
        EditAddressActivity edit = Screens.open(Screens.nextStarted());
        assertEquals("陈静", ((EditText) edit.findViewById(R.id.et_linkman)).getText().toString());
        assertEquals("上海市\t上海市", ((TextView) edit.findViewById(R.id.tv_city)).getText().toString());
        // Clearing the phone makes the save stop on the device with the same contact toast as
        // adding.
        Screens.type(edit, R.id.et_telephone, "");
        Screens.tap(edit, R.id.right_view_text);
        assertEquals("请完善联系人信息", Screens.toast());

        Screens.type(edit, R.id.et_linkman, "王强");
        Screens.type(edit, R.id.et_telephone, "021-63509999");
        Screens.tap(edit, R.id.right_view_text);
        Screens.waitForToast("编辑地址成功", 5000);
        assertTrue(edit.isFinishing());
        JsonObject changed = addresses().get(1).getAsJsonObject();
        assertEquals("王强", changed.get("linkman").getAsString());
        assertEquals("021-63509999", changed.get("telephone").getAsString());
        // The city was never touched, so the saved area id is 201.
        assertEquals(201, changed.get("areaId").getAsInt());
    }

    @Test
    public void pickAnAddressForAnOrder() {
        // The order confirmation opens the picker with the id of the address it shows.
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), SelectAddressActivity.class).putExtra("id", "501");
        // With 501 as the shown address, tapping the Shanghai row returns RESULT_OK and that
        // address as the content extra, and the picker closes.
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, ask).setup().get();
        Screens.tap(Screens.rowWith((ViewGroup) select.findViewById(R.id.rv_select_address), "星河贸易有限公司上海分公司"));
        assertEquals(SelectAddressActivity.RESULT_OK, Shadows.shadowOf(select).getResultCode());
        AddressBean picked = (AddressBean) Shadows.shadowOf(select).getResultIntent().getSerializableExtra("content");
        assertEquals("502", picked.getId());
        assertEquals("陈静", picked.getLinkman());
        assertTrue(select.isFinishing());

        // Going back hands on the address the order showed, as it stands now.
        addresses().get(0).getAsJsonObject().addProperty("linkman", "李明明");
        // The linkman of the first backend address is changed before reopening, and rowWith on the
        // new name waits until the list shows the reloaded data.
        SelectAddressActivity again = Robolectric.buildActivity(SelectAddressActivity.class, ask).setup().get();
        Screens.rowWith((ViewGroup) again.findViewById(R.id.rv_select_address), "李明明");
        // The right-side text opens address management; only the start is checked.
        Screens.tap(again, R.id.right_view_text);
        assertEquals(ManageAddressActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // Leaving with the top-left back button still sets a result: the address with the id
        // passed in, 501, carrying the linkman as just reloaded.
        Screens.tap(again, R.id.btn_top_left);
        AddressBean kept = (AddressBean) Shadows.shadowOf(again).getResultIntent().getSerializableExtra("content");
        assertEquals("501", kept.getId());
        assertEquals("李明明", kept.getLinkman());
    }
}
