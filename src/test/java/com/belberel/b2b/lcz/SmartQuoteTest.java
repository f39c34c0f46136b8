package com.belberel.b2b.lcz;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.rxjava.activity.AppointRongziActivity;
import com.belberel.b2b.lcz.rxjava.activity.BankTypeActivity;
import com.belberel.b2b.lcz.rxjava.fragment.IndexFragment;
import com.belberel.b2b.lcz.rxjava.fragment.ZhinengElecFragment;
import com.belberel.b2b.lcz.rxjava.fragment.ZhinengPaperFragment;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.view.activity.Main2Activity;
import com.belberel.b2b.lcz.view.activity.SelectCityActivity;
import com.belberel.b2b.lcz.view.activity.ZhinengQuoteActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The smart quote for an e-bill and for a paper bill, and booking a financing
 * appointment.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartQuoteTest {

    @Before
    public void setUp() {
        // Stopping before starting means each test begins with the backend running, even after a
        // test that stopped it on purpose.
        Backend.stop();
        Backend.start();
    }

    /** The home tab of the launcher's tabs. */
    static View homeTab() {
        // setup() runs the activity through create, start and resume, so its fragments are
        // attached and have views.
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexFragment) {
                return fragment.getView();
            }
        }
        // If no IndexFragment is among the attached fragments, the test fails here instead of on a
        // null view later.
        throw new AssertionError("no home tab");
    }

    static View fragmentView(FragmentActivity activity, Class<?> type) {
        // Returns the view of the first fragment that is an instance of the type, subclasses
        // included.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // not under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a view and waits until another one shows a new text. */
    static void tapAndWait(final View root, int tapId, final int textId) {
        // The text is read before the tap, so the wait ends only on a change the tap caused; an
        // unchanged text times out after 5000 ms.
        final String before = text(root, textId);
        Screens.tap(root.findViewById(tapId));
        Screens.waitFor("a new text", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !before.equals(text(root, textId));
            }
        });
    }

    /** Turns the wheels of the date picker on show to the day this many days ahead, and confirms. */
    static void pickDay(int daysAhead) throws Exception {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so 30 days from Jan 31 gives Mar 2, or Mar
        // 1 in a leap year.
        day.add(Calendar.DATE, daysAhead);
        View picker = Screens.dialog().getWindow().getDecorView();
        List<NumberPicker> wheels = Screens.wheels(picker);
        // Calendar.MONTH counts from zero, hence the +1. The wheels must be year, month, day in
        // that order, each showing the number with its unit suffix.
        String[] wanted = {day.get(Calendar.YEAR) + "年", (day.get(Calendar.MONTH) + 1) + "月",
                day.get(Calendar.DAY_OF_MONTH) + "日"};
        // A wheel turned by a finger sets its value and tells its listener.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        // The method is private in NumberPicker, so reflection must open it first.
        turn.setAccessible(true);
        for (int i = 0; i < 3; i++) {
            // indexOf returns -1 if the wanted label is not on the wheel.
            turn.invoke(wheels.get(i), Arrays.asList(wheels.get(i).getDisplayedValues()).indexOf(wanted[i]), true);
        }
        Screens.tapText(picker, "确定");
    }

    /** Opens the picker screen the caller asked for, waits for its rows and taps one. */
    private static void chooseBank(FragmentActivity quote, String search, String row) {
        // The bank picker was started by the caller's tap; it is built from that intent here.
        BankTypeActivity banks = Screens.open(Screens.nextStarted());
        View list = banks.findViewById(R.id.rv_bank_type);
        if (search != null) {
            Screens.type(banks, R.id.et_bank_name, search);
            ((EditText) banks.findViewById(R.id.et_bank_name)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // A search shows its results in a second list, so the rows to wait for are there, not
            // in the type list.
            list = banks.findViewById(R.id.rv_bank_list);
        }
        final ViewGroup rows = (ViewGroup) list;
        Screens.waitFor("the banks", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The rows come from a backend answer, so tapping before any child exists would
                // find no text.
                return rows.getChildCount() > 0;
            }
        });
        Screens.tapText(rows, row);
        // Hands the picker's result back to the quote screen, which fills in its bank type.
        Screens.returnResult(quote, banks);
    }

    private static BigDecimal interest(String amount, String rate, String days) {
        // Interest is amount × rate % × days / 36000, a 360-day year with the rate in percent,
        // rounded half up to cents. For example, 1000000 at 2.60 for 90 days gives 234000000 /
        // 36000 = 6500.00.
        return new BigDecimal(amount).multiply(new BigDecimal(rate)).multiply(new BigDecimal(days))
                .divide(new BigDecimal(36000), 2, RoundingMode.HALF_UP);
    }

    @Test
    public void eBillQuoteFromTheAcceptorsBankTypeAndNoneForAnUnpricedOne() throws Exception {
        Screens.tap(homeTab().findViewById(R.id.tv_quote));
        ZhinengQuoteActivity quote = Screens.open(Screens.nextStarted());
        // The e-bill form is the fragment shown first, without switching tabs.
        View form = fragmentView(quote, ZhinengElecFragment.class);

        Screens.tap(form.findViewById(R.id.tv_quote));
        // An empty amount is refused before any other field is checked.
        assertEquals("请输入票据金额", Screens.toast());
        ((EditText) form.findViewById(R.id.et_bill_amount)).setText("100");
        Screens.tap(form.findViewById(R.id.tv_end_date));
        pickDay(90);
        Screens.tap(form.findViewById(R.id.tv_bank_type));
        // With null search, the row is tapped in the bank type list itself.
        chooseBank(quote, null, "股份制银行");
        ((TextView) form.findViewById(R.id.cb_repent_endorsement)).performClick();
        // The days field gets its value from the quote answer, so its change marks the answer's
        // arrival.
        tapAndWait(form, R.id.tv_quote, R.id.tv_end_days);

        // 2.40% for the type plus 0.20% for a returning endorsement, over the days to the due day.
        assertEquals("2.60%", text(form, R.id.tv_rate));
        // The days text carries a backspace and a unit after the number; stripping them leaves
        // digits for BigDecimal.
        String days = text(form, R.id.tv_end_days).replace("\b天", "");
        // The typed 100 is expected as 1000000, so the form's amount counts in units of ten
        // thousand.
        BigDecimal interest = interest("1000000", "2.60", days);
        assertEquals("￥" + PreciseComputeUtil.moneyFormat(interest.toString()), text(form, R.id.tv_rate_amount));
        assertEquals("￥" + PreciseComputeUtil.moneyFormat(new BigDecimal(1000000).subtract(interest).toString()),
                text(form, R.id.tv_bill_money));

        // A bank found by name whose type the platform does not price: the no-CNAPS prompt leads
        // back to the picker.
        Screens.tap(form.findViewById(R.id.tv_bank_type));
        chooseBank(quote, "村镇", "余杭德商村镇银行股份有限公司");
        // The type shown comes from the searched bank's row, not from the row's own name.
        assertEquals("村镇银行", text(form, R.id.tv_bank_type));
        Screens.tap(form.findViewById(R.id.tv_quote));
        // The progress shows while the quote is asked for; the prompt comes with the answer.
        Screens.waitForDialogWith(R.id.tv_content);
        // The prompt is read from the dialog's content view, not from a toast.
        assertEquals("暂无该承兑行的报价，请重新选择承兑行", text(Screens.dialog().getWindow().getDecorView(), R.id.tv_content));
        Screens.tap(Screens.dialog(), R.id.btn_right);
        // Only the started intent is checked; the picker itself is not built.
        assertEquals(BankTypeActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void bankSearchWithoutAMatchShowsTheEmptyState() {
        // Built straight from its class with no extras, so it opens on the bank type list.
        BankTypeActivity banks = Robolectric.buildActivity(BankTypeActivity.class).setup().get();
        Screens.type(banks, R.id.et_bank_name, "花旗");
        ((EditText) banks.findViewById(R.id.et_bank_name)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final View empty = banks.findViewById(R.id.rl_empty);
        Screens.waitFor("the empty state", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        // The empty state replaces the type list; it does not lie over it.
        assertEquals(View.GONE, banks.findViewById(R.id.rv_bank_type).getVisibility());
    }

    /** Opens the paper tab of the smart quote. */
    private static View paperForm(ZhinengQuoteActivity quote) {
        // Tapping the paper radio button switches the quote screen to the paper fragment.
        Screens.tap(quote, R.id.rb_paper);
        return fragmentView(quote, ZhinengPaperFragment.class);
    }

    @Test
    public void paperBillQuoteWithCityDueDateAndBankTypeShowsTheManager() throws Exception {
        // A logged-in user is needed for the account manager card to be filled.
        Screens.loginAs("10002");
        Screens.tap(homeTab().findViewById(R.id.tv_quote));
        ZhinengQuoteActivity quote = Screens.open(Screens.nextStarted());
        final View form = paperForm(quote);
        // The manager info comes in its own answer after the tab opens, so the test polls its
        // visibility.
        Screens.waitFor("the account manager", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.findViewById(R.id.tv_employee_info).getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(text(form, R.id.tv_employee_info).contains("王芳"));

        // A lone decimal point is no amount.
        ((EditText) form.findViewById(R.id.et_bill_amount)).setText(".");
        Screens.tap(form.findViewById(R.id.tv_quote));
        assertEquals("请输入票据金额", Screens.toast());
        ((EditText) form.findViewById(R.id.et_bill_amount)).setText("50");
        Screens.tap(form.findViewById(R.id.tv_city));
        final SelectCityActivity cities = Screens.open(Screens.nextStarted());
        Screens.waitFor("the city picker", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The city list loads from the backend; until it has children, the confirm button
                // may not be there.
                return ((ViewGroup) cities.findViewById(R.id.activity_select_city)).getChildCount() > 0;
            }
        });
        // Confirming without turning any wheel takes the first city.
        Screens.tapText(cities.findViewById(R.id.activity_select_city), "确定");
        Screens.returnResult(quote, cities);
        assertEquals("北京市\b北京市", text(form, R.id.tv_city));

        // A bill due within ten days gets no quote; the picker stays open for another day.
        Screens.tap(form.findViewById(R.id.tv_end_date));
        // Ten days ahead lies inside the window that gets no quote, so a toast is expected and no
        // date is set.
        pickDay(10);
        assertEquals("很抱歉，该票据即将到期，不能给出报价", Screens.toast());
        // The picker is still on show, so the same dialog is turned again to sixty days.
        pickDay(60);
        // The bank types the picker offers came in an answer of their own when the form opened.
        Screens.waitForAnswers();
        Screens.tap(form.findViewById(R.id.tv_bank_type));
        // Confirming the bank type dialog unturned takes its first option.
        Screens.tapText(Screens.dialog().getWindow().getDecorView(), "确定");
        assertEquals("国有大型银行", text(form, R.id.tv_bank_type));
        tapAndWait(form, R.id.tv_quote, R.id.tv_end_days);

        // 2.10% for the type plus 0.50% for paper; the tax price also takes 6% on the interest.
        String days = text(form, R.id.tv_end_days).replace("\b天", "");
        // The typed 50 is 500000 here. At 60 days, 500000 × 2.60 × 60 / 36000 = 2166.67.
        BigDecimal interest = interest("500000", "2.60", days);
        assertEquals("￥" + PreciseComputeUtil.moneyFormat(interest.toString()), text(form, R.id.tv_rate_amount));
        assertEquals("￥" + PreciseComputeUtil.moneyFormat(new BigDecimal(500000).subtract(interest).toString()),
                text(form, R.id.tv_bill_money));
        // The tax price adds 6% to the interest and rounds again to cents: 2166.67 × 1.06 =
        // 2296.6702, which becomes 2296.67.
        BigDecimal tax = interest.multiply(new BigDecimal("1.06")).setScale(2, RoundingMode.HALF_UP);
        assertEquals("￥" + PreciseComputeUtil.moneyFormat(new BigDecimal(500000).subtract(tax).toString()),
                text(form, R.id.tv_bill_tax_money));
    }

    @Test
    public void citiesThatDidNotLoadCanBeAskedForAgain() {
        // With the backend down, the city load fails as soon as the activity is built.
        Backend.stop();
        final SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        Screens.waitForToast("网络连接失败，请稍后重试", 5000);
        // A failed load shows the retry row instead of the list.
        assertEquals(View.VISIBLE, cities.findViewById(R.id.rl_retry).getVisibility());
        Backend.start();
        // Retry runs only after the backend is up again, so the second load succeeds.
        Screens.tap(cities, R.id.tv_retry);
        Screens.waitFor("the city picker", 5000, () -> ((ViewGroup) cities.findViewById(R.id.activity_select_city)).getChildCount() > 0);
        // A successful load hides the retry row again.
        assertEquals(View.GONE, cities.findViewById(R.id.rl_retry).getVisibility());
    }

    @Test
    public void bookAnAppointmentWithTheSmsCode() {
        Screens.tap(homeTab().findViewById(R.id.tv_quote));
        ZhinengQuoteActivity quote = Screens.open(Screens.nextStarted());
        Screens.tap(paperForm(quote).findViewById(R.id.tv_rongzi));
        // The appointment screen is built from the intent the paper tab started. The controller is
        // kept so the test can take the screen through its end of life.
        ActivityController<AppointRongziActivity> screen = Robolectric.buildActivity(AppointRongziActivity.class,
                Screens.nextStarted()).setup();
        final AppointRongziActivity appoint = screen.get();

        Screens.tap(appoint, R.id.tv_confirm);
        // Confirm is checked before the city list has loaded, so the city check comes first.
        assertEquals("请选择城市或开启定位权限", Screens.toast());
        // The picker shows the cities once the list has come.
        Screens.waitFor("the cities", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll opens the city dialog afresh and reads the first wheel, which holds
                // the provinces.
                Screens.tap(appoint, R.id.tv_city);
                List<NumberPicker> wheels = Screens.wheels(Screens.dialog().getWindow().getDecorView());
                boolean ready = Arrays.asList(wheels.get(0).getDisplayedValues()).contains("北京市");
                if (!ready) {
                    // A dialog opened before the list came is closed, so the next poll opens one
                    // with the list.
                    Screens.dialog().dismiss();
                }
                return ready;
            }
        });
        Screens.tapText(Screens.dialog().getWindow().getDecorView(), "确定");
        // Here the city shows province and city with a plain space, unlike the quote form.
        assertEquals("北京市 北京市", text(appoint.getWindow().getDecorView(), R.id.tv_city));

        Screens.type(appoint, R.id.et_phone_number, "1390000");
        Screens.tap(appoint, R.id.tv_get_code);
        // A seven-digit number is refused before any code is sent.
        assertEquals("手机号码格式不正确", Screens.toast());
        Screens.type(appoint, R.id.et_phone_number, "13912345678");
        Screens.tap(appoint, R.id.tv_confirm);
        // A valid number with no code is refused at confirm, without asking the backend.
        assertEquals("请输入验证码", Screens.toast());
        Screens.tap(appoint, R.id.tv_get_code);
        Screens.waitForToast("短信已发送", 5000);
        // Reads the code the backend issued for this phone, so the test types what an SMS would
        // carry.
        String code = Screens.issuedCode("13912345678", "6", "sms");
        // Changing the first digit always gives a code that differs, since '0' becomes '1' and
        // anything else becomes '0'; for example, 482913 becomes 082913.
        Screens.type(appoint, R.id.et_verify_code, (code.charAt(0) == '0' ? "1" : "0") + code.substring(1));
        Screens.tap(appoint, R.id.tv_confirm);
        Screens.waitForToast("验证码错误", 5000);
        Screens.type(appoint, R.id.et_verify_code, code);
        Screens.tap(appoint, R.id.tv_confirm);
        Screens.waitFor("the confirmation", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The dialog may not exist yet while the submit answer is pending, hence the null
                // check.
                return Screens.dialog() != null
                        && "提交成功".equals(text(Screens.dialog().getWindow().getDecorView(), R.id.tv_title));
            }
        });
        // The booking is checked in the backend's state, as the first stored appointment.
        JsonObject booked = Backend.start().state.getAsJsonArray("appointments").get(0).getAsJsonObject();
        assertEquals("13912345678", booked.get("phone").getAsString());
        assertEquals("北京市 北京市", booked.get("cityName").getAsString());
        // The city id stored is the one sent with the picked city.
        assertEquals("101", booked.get("cityId").getAsString());

        Screens.tap(Screens.dialog(), R.id.btn_left);
        // The left button goes back to the main screen and finishes the appointment screen.
        assertEquals(Main2Activity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(appoint.isFinishing());
        // Gone, it stops the code countdown.
        screen.pause().stop().destroy();
    }
}
