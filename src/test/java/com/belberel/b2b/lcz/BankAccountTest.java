/*
 * Exercises the bank account screens for user 10002 against a backend that is reset, with the user
 * logged in, before each test. One test manages the list reached from settings, and one opens the
 * list in picking mode with an update extra and reads the result intent. Another adds an account
 * by chaining the area dialog, the bank list and the branch list through returnResult. The last
 * makes the backend token differ from the app's to see the session message. Checks read both the
 * list rows and the user's userBanks array, whose order and flag values follow the default
 * account.
 */
package com.belberel.b2b.lcz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.view.activity.AddBankAccountActivity;
import com.belberel.b2b.lcz.view.activity.BankAccountActivity;
import com.belberel.b2b.lcz.view.activity.BankListActivity;
import com.belberel.b2b.lcz.view.activity.SubBankListActivity;
import com.belberel.b2b.lcz.view.activity.UserSetActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The bank accounts (list, default, delete, picking one for a caller) and adding
 * one through the bank and branch pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class BankAccountTest {

    @Before
    public void setUp() {
        Backend.stop();
        Backend.start();
        Screens.loginAs("10002");
    }

    private static JsonArray banks() {
        // Returns the array held in the backend state; flag reads one entry's flag as a string,
        // which the asserts below expect to be 1 for the default and 0 for the others.
        return Backend.start().state.getAsJsonObject("userBanks").getAsJsonArray("10002");
    }

    private static String flag(int index) {
        return banks().get(index).getAsJsonObject().get("flag").getAsString();
    }

    @Test
    public void manageTheBankAccounts() {
        UserSetActivity settings = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        Screens.tap(settings, R.id.rl_bank_manage);
        BankAccountActivity screen = Screens.open(Screens.nextStarted());
        final ViewGroup list = (ViewGroup) screen.findViewById(R.id.rv_bank);
        View second = Screens.rowWith(list, "招商银行");
        // The card number is shown in groups of four digits.
        assertEquals("7559 1234 5610 201", ((TextView) second.findViewById(R.id.tv_bankNumber)).getText().toString());
        // The default account comes first and can be neither deleted nor made default again.
        assertEquals(View.GONE, Screens.rowWith(list, "中信银行").findViewById(R.id.rl_edit).getVisibility());

        // Making the second account the default moves it to the front. The test polls until the
        // first row is 招商银行 with its banlflag mark visible, and then the backend shows bankCardId
        // 302 first with flag 1.
        Screens.tap(second.findViewById(R.id.tv_set_default));
        Screens.waitFor("the new default first", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View first = list.getChildAt(0);
                return first != null && "招商银行".equals(((TextView) first.findViewById(R.id.tv_bankName)).getText().toString())
                        && first.findViewById(R.id.banlflag).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("302", banks().get(0).getAsJsonObject().get("bankCardId").getAsString());
        assertEquals("1", flag(0));
        assertEquals("0", flag(1));

        Dialog before = Screens.dialog();
        // The old default, now in second place, can be deleted after a confirmation; the deletion
        // is awaited by the row count dropping to one.
        Screens.tap(Screens.rowWith(list, "中信银行").findViewById(R.id.tv_delete));
        Screens.tap(Screens.waitForNewDialog(before), R.id.btn_right);
        Screens.waitFor("one account left", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 1;
            }
        });
        assertEquals(1, banks().size());
        assertEquals("招商银行深圳分行营业部", banks().get(0).getAsJsonObject().get("bankSubName").getAsString());
    }

    @Test
    public void aStaleSessionSaysSoOnTheBankAccounts() {
        // The same account has logged in elsewhere since.
        Screens.backendUser("userId", "10002").addProperty("token", "newer-token");
        Robolectric.buildActivity(BankAccountActivity.class).setup();
        Screens.waitForToast("登录已失效，请重新登录", 5000);
    }

    @Test
    public void pickTheReceivingAccountOfAnOrder() {
        // The order payment screen asks with "update" and gets back only the account's id.
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), BankAccountActivity.class).putExtra("update", 501);
        // The update extra gives the screen the title 银行账户选择 and makes a row tap ask for
        // confirmation before the result is returned.
        BankAccountActivity screen = Robolectric.buildActivity(BankAccountActivity.class, ask).setup().get();
        assertTrue(Screens.texts(screen).contains("银行账户选择"));
        Dialog before = Screens.dialog();
        Screens.tap(Screens.rowWith((ViewGroup) screen.findViewById(R.id.rv_bank), "招商银行"));
        Screens.tap(Screens.waitForNewDialog(before), R.id.btn_right);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        Intent result = Shadows.shadowOf(screen).getResultIntent();
        // Only bankId comes back; there is no number extra, so reading it gives null.
        assertEquals("302", result.getStringExtra("bankId"));
        assertNull(result.getStringExtra("bankNumber"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addABankAccountThroughThePickers() {
        BankAccountActivity banks = Robolectric.buildActivity(BankAccountActivity.class).setup().get();
        Screens.tap(banks, R.id.ll_add_account);
        AddBankAccountActivity add = Screens.open(Screens.nextStarted());
        // The account name is filled in with the company's name.
        assertEquals("星河贸易有限公司", ((TextView) add.findViewById(R.id.tv_account_name)).getText().toString());
        // Confirm checks the area first, and the branch picker will not open before an area is
        // chosen; both refusals show as toasts.
        Screens.tap(add, R.id.btn_confirm);
        assertEquals("开户省市不能为空", Screens.toast());
        Screens.tap(add, R.id.ll_branch_bank);
        assertEquals("请选择开户省市", Screens.toast());

        Dialog before = Screens.dialog();
        Screens.tap(add, R.id.ll_area);
        // Confirming the area dialog untouched keeps its first choice, shown with two tabs between
        // province and city.
        Screens.tapText(Screens.waitForNewDialog(before).getWindow().getDecorView(), "确定");
        assertEquals("浙江省\t\t杭州市", ((TextView) add.findViewById(R.id.tv_prov_city)).getText().toString());

        Screens.tap(add, R.id.ll_bank);
        BankListActivity bankList = Screens.open(Screens.nextStarted());
        // The bank row's own text is tapped to pick it, and returnResult hands the choice back to
        // the add screen before the branch list is opened.
        Screens.tapText(Screens.rowWith((ViewGroup) bankList.findViewById(R.id.rv_bank), "中信银行"), "中信银行");
        Screens.returnResult(add, bankList);
        Screens.tap(add, R.id.ll_branch_bank);
        SubBankListActivity branches = Screens.open(Screens.nextStarted());
        Screens.tapText(Screens.rowWith((ViewGroup) branches.findViewById(R.id.rv_subbank), "中信银行杭州分行营业部"),
                "中信银行杭州分行营业部");
        Screens.returnResult(add, branches);

        Screens.tap(add, R.id.btn_confirm);
        assertEquals("银行卡号不能为空", Screens.toast());
        // The backend rejects a number the user already has. A new number is then saved as the
        // third account, with the chosen branch and flag 0, and the screen finishes.
        Screens.type(add, R.id.et_bank_number, "7111010182600012345");
        Screens.tap(add, R.id.btn_confirm);
        Screens.waitForToast("该银行账户已添加", 5000);
        Screens.type(add, R.id.et_bank_number, "73310101826000888");
        Screens.tap(add, R.id.btn_confirm);
        Screens.waitForToast("添加银行账户成功", 5000);
        assertTrue(add.isFinishing());
        assertEquals(3, banks().size());
        assertEquals("73310101826000888", banks().get(2).getAsJsonObject().get("bankNumber").getAsString());
        assertEquals("中信银行杭州分行营业部", banks().get(2).getAsJsonObject().get("bankSubName").getAsString());
        assertEquals("0", flag(2));
    }
}
