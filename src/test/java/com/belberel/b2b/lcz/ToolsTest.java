/*
 * Exercises the home tab's tools under Robolectric against a backend restarted before each test:
 * the discount calculator, the bank number look-up with its detail screen, the store finder driven
 * by a simulated device location, and the refusal-protection card check. Screens are reached
 * through the home tab's buttons and the intents they start, or built directly when the path to
 * them is not under test. Asynchronous results are awaited by polling row counts, visibility or
 * changed texts, and copied values are read back from the system clipboard.
 */
package com.belberel.b2b.lcz;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.rxjava.activity.JufuQueryActivity;
import com.belberel.b2b.lcz.rxjava.fragment.DaeHanghaoFragment;
import com.belberel.b2b.lcz.service.LocationService;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.view.activity.BankDetailActivity;
import com.belberel.b2b.lcz.view.activity.DaeHanghaoActivity;
import com.belberel.b2b.lcz.view.activity.Main2Activity;
import com.belberel.b2b.lcz.view.activity.StoreQueryActivity;
import com.belberel.b2b.lcz.view.activity.TiexianJisuanActivity;

import static com.belberel.b2b.lcz.SmartQuoteTest.tapAndWait;
import static com.belberel.b2b.lcz.SmartQuoteTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The discount calculator, the large-value bank number look-up, the store finder
 * and the refusal-protection card check.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * The Robolectric application, used for system services and for the shadows that grant
     * permissions and record started services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.stop();
        Backend.start();
    }

    /**
     * Reads the first item of the primary clip as text; it throws if nothing has been copied yet.
     */
    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
    }

    /**
     * Counts laid-out child views, not adapter items, so it waits for at least this many visible
     * rows and passes at once while enough older rows are still laid out.
     */
    private static void waitForRows(final View list, final int rows) {
        Screens.waitFor(rows + " rows", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewGroup) list).getChildCount() >= rows;
            }
        });
    }

    /** The text of a row's view. */
    private static String row(View list, int index, int id) {
        return text(((ViewGroup) list).getChildAt(index), id);
    }

    @Test
    public void discountCalculatorComputesTheInterestAndCopiesIt() {
        Screens.tap(SmartQuoteTest.homeTab().findViewById(R.id.tv_calculate));
        TiexianJisuanActivity calculator = Screens.open(Screens.nextStarted());
        View screen = calculator.getWindow().getDecorView();

        // Without an amount the calculation is refused; with an amount but neither a rate nor a
        // fee per hundred thousand, it is refused too.
        Screens.tap(calculator, R.id.tv_calculate);
        assertEquals("请输入票据金额", Screens.toast());
        Screens.type(calculator, R.id.et_bill_amount, "100");
        Screens.tap(calculator, R.id.tv_calculate);
        assertEquals("利率和每十万手续费不能同时为空", Screens.toast());
        Screens.type(calculator, R.id.et_rate, "3.6");
        // Typing the yearly rate fills the monthly field at once: 3.6 shows as 3.
        assertEquals("3", text(screen, R.id.et_monthRate));

        // From today to the default due date a year ahead: 1,000,000 at 3.6% a year is 100 a day.
        tapAndWait(screen, R.id.tv_calculate, R.id.tv_interestDays);
        // The unit suffix is stripped before parsing; the range allows for a leap year and a day's
        // difference in how the span is counted.
        int days = Integer.parseInt(text(screen, R.id.tv_interestDays).replace("天", ""));
        assertTrue(days >= 365 && days <= 367);
        // The amount 100 is in ten-thousands, so 1,000,000 × 3.6 / 36000 = 100 a day: 365 days
        // give 36,500 interest, 963,500 discounted and 10 × 365 = 3,650 per hundred thousand.
        BigDecimal interest = new BigDecimal(100 * days);
        assertEquals("￥" + PreciseComputeUtil.moneyFormat(interest.toString()), text(screen, R.id.tv_interestInTotal));
        assertEquals("￥" + PreciseComputeUtil.moneyFormat(new BigDecimal(1000000).subtract(interest).toString()),
                text(screen, R.id.tv_discountAmount));
        assertEquals("￥" + PreciseComputeUtil.moneyFormat(String.valueOf(10 * days)), text(screen, R.id.tv_outTenPrice));

        Screens.tap(calculator, R.id.tv_copy);
        assertEquals("复制成功", Screens.toast());
        // The copied text lists the figures line by line, with the amount in ten-thousands as
        // entered.
        assertTrue(clipboard().contains("票据金额: 100万元\n"));
        assertTrue(clipboard().contains("年利率: 3.6%\n"));
        assertTrue(clipboard().contains("贴现金额: " + text(screen, R.id.tv_discountAmount) + "元"));

        // Clearing takes the figures back and turns copying off again.
        Screens.tap(calculator, R.id.tv_clear);
        assertEquals("", text(screen, R.id.et_bill_amount));
        assertEquals(false, calculator.findViewById(R.id.tv_copy).isEnabled());

        // A lone decimal point is no amount and no rate yet.
        Screens.type(calculator, R.id.et_rate, ".");
        Screens.type(calculator, R.id.et_bill_amount, ".");
        Screens.tap(calculator, R.id.tv_calculate);
        assertEquals("请输入票据金额", Screens.toast());
    }

    @Test
    public void largeValueBankNumberLookUpAndCopy() {
        Screens.tap(SmartQuoteTest.homeTab().findViewById(R.id.tv_bank_number));
        DaeHanghaoActivity lookUp = Screens.open(Screens.nextStarted());
        View screen = SmartQuoteTest.fragmentView(lookUp, DaeHanghaoFragment.class);

        // A single character is refused before any request.
        Screens.type(lookUp, R.id.et_card, "工");
        Screens.tap(screen.findViewById(R.id.iv_query));
        assertEquals("请至少输入2个汉字或者2位数字", Screens.toast());
        Screens.type(lookUp, R.id.et_card, "工商银行");
        Screens.tap(screen.findViewById(R.id.iv_query));
        View list = screen.findViewById(R.id.rv_content);
        // The second row (index 1) is the branch checked below; three rows must be laid out first.
        waitForRows(list, 3);
        assertEquals("中国工商银行北京朝阳支行", row(list, 1, R.id.tv_bank_name));
        assertEquals("102100000021", row(list, 1, R.id.tv_bank_number));
        // Tapping that row starts the detail screen for it.
        Screens.tap(((ViewGroup) list).getChildAt(1));

        Intent detail = Screens.nextStarted();
        assertEquals(BankDetailActivity.class.getName(), detail.getComponent().getClassName());
        BankDetailActivity bank = Screens.open(detail);
        View shown = bank.getWindow().getDecorView();
        assertEquals("国有大型银行", text(shown, R.id.tv_bank_type));
        assertEquals("北京市朝阳区建国路12号", text(shown, R.id.tv_bank_address));
        // The copy button puts only the bank number on the clipboard.
        Screens.tap(bank, R.id.tv_copy);
        assertEquals("已复制到剪切板", Screens.toast());
        assertEquals("102100000021", clipboard());

        // A name no bank holds shows the empty state.
        Screens.type(lookUp, R.id.et_card, "花旗银行");
        // The look-up screen object is still usable after the detail screen opened, so the new
        // search runs on it.
        Screens.tap(screen.findViewById(R.id.iv_query));
        final View empty = screen.findViewById(R.id.rl_empty);
        Screens.waitFor("the empty state", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void nearbyStoresFromTheDevicesLocationThenAnotherCity() throws Exception {
        // Permission, an enabled GPS provider and a current fix are all set up before any screen
        // asks for the location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.915);
        here.setLongitude(116.404);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        // The app locates the device when its home opens.
        Robolectric.buildActivity(Main2Activity.class).setup();
        // Robolectric records services an activity starts without running them, so the test builds
        // the location service from the recorded intent and starts it itself.
        Intent locate = shadowOf(app).getNextStartedService();
        assertEquals("com.yck.location", locate.getAction());
        Robolectric.buildService(LocationService.class, locate).create().startCommand(0, 1);
        // The service has saved the fix's latitude to preferences.
        assertEquals("39.915", SharedPrefsUtil.getValue("baidu", "latitude", ""));

        final StoreQueryActivity finder = Robolectric.buildActivity(StoreQueryActivity.class).setup().get();
        // The finder asks for a location too; that service request is run the same way, with the
        // next start id.
        Robolectric.buildService(LocationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 2);
        View list = finder.findViewById(R.id.rv_store);
        waitForRows(list, 2);
        assertEquals("北京市朝阳区建国路88号现代城A座1201", row(list, 0, R.id.tv_address));
        assertEquals("北京市海淀区中关村大街27号1508", row(list, 1, R.id.tv_address));
        // The distance is from the simulated fix, in kilometres with two decimals.
        assertTrue(row(list, 0, R.id.tv_distance).matches("距离\b\b4\\.\\d\\dkm"));
        // The adapter count shows there are exactly two stores, not just two laid-out rows.
        assertEquals(2, ((RecyclerView) list).getAdapter().getItemCount());

        // Another city from the picker (its cities come in an answer of their own): the stores near
        // its centre.
        Screens.waitForAnswers();
        Screens.tap(finder, R.id.tv_city);
        View picker = Screens.dialog().getWindow().getDecorView();
        NumberPicker provinces = Screens.wheels(picker).get(0);
        // Only the province wheel is turned, by the same reflective call as in pickDay so its
        // listener runs; the city follows it.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(provinces, Arrays.asList(provinces.getDisplayedValues()).indexOf("上海市"), true);
        Screens.tapText(picker, "确定");
        assertEquals("上海市 上海市", text(finder.getWindow().getDecorView(), R.id.tv_city));
        // The adapter count is awaited first, since waitForRows(list, 1) would pass at once on the
        // rows still laid out from the Beijing answer.
        Screens.waitFor("the Shanghai store", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) finder.findViewById(R.id.rv_store)).getAdapter().getItemCount() == 1;
            }
        });
        waitForRows(list, 1);
        assertEquals("上海市浦东新区陆家嘴环路166号2203", row(list, 0, R.id.tv_address));
    }

    @Test
    public void withoutTheLocationPermissionTheFinderPointsToTheSettingsAndFindsNone() {
        // No permission is granted in this test, so the finder cannot locate the device.
        final StoreQueryActivity finder = Robolectric.buildActivity(StoreQueryActivity.class).setup().get();
        Screens.waitFor("the empty state", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return finder.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE;
            }
        });
        // Every dialog shown so far is scanned, and the one with the settings hint is found by its
        // text.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View content = dialog.findViewById(R.id.tv_content);
            if (content != null && "定位服务已关闭，您可以在系统设置中开启".equals(text(content.getRootView(), R.id.tv_content))) {
                Screens.tap(dialog, R.id.btn_right);
                // Its right button opens this app's settings page.
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Screens.nextStarted().getAction());
                return;
            }
        }
        throw new AssertionError("no hint to the settings");
    }

    @Test
    public void refusalProtectionCardKnownExpiredAndUnknown() {
        JufuQueryActivity check = Robolectric.buildActivity(JufuQueryActivity.class).setup().get();
        View screen = check.getWindow().getDecorView();
        Screens.tap(check, R.id.tv_query);
        assertEquals("请输入拒付保障卡卡号", Screens.toast());

        Screens.type(check, R.id.et_card_number, "jf20260001");
        tapAndWait(screen, R.id.tv_query, R.id.tv_result);
        // A valid card fills the number, result and message views.
        assertEquals("卡号：jf20260001", text(screen, R.id.tv_card_number));
        assertEquals("该拒付保障卡有效", text(screen, R.id.tv_result));
        assertEquals("持卡企业：星河贸易有限公司，有效期至2099-12-31", text(screen, R.id.tv_result_msg));

        Screens.type(check, R.id.et_card_number, "JF20230017");
        tapAndWait(screen, R.id.tv_query, R.id.tv_result);
        assertEquals("未查询到有效的拒付保障卡", text(screen, R.id.tv_result));
        assertEquals("该卡已于2023-12-31到期", text(screen, R.id.tv_result_msg));

        Screens.type(check, R.id.et_card_number, "JF99999999");
        // The message is watched here, since tapAndWait needs a text that changes from the
        // previous answer and the result text may not.
        tapAndWait(screen, R.id.tv_query, R.id.tv_result_msg);
        assertEquals("该卡号不存在，请核对后重新输入", text(screen, R.id.tv_result_msg));
    }
}
