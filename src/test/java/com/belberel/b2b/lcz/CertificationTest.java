/*
 * Drives company certification for user 10001 against an in-process backend that every test
 * restarts. The first test opens the account tab of the home screen and handles its e-account and
 * trade-password dialogs. It then fills the first certification step (company, city, bank, branch,
 * account, contact, licence upload) and submits the second. Next it checks the user record the
 * backend stored, and how the tab's badge and entries react to the review state and to a rejection
 * written straight into the backend. The second test opens the in-review and tip screens directly,
 * checking their dial intents and where the certify button leads. The helpers find the account
 * fragment's view and poll for badge text or list rows before the test acts on them.
 */
package com.belberel.b2b.lcz;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.rxjava.fragment.AccountFragment;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.view.activity.BankListActivity;
import com.belberel.b2b.lcz.view.activity.CertifyTipDialogActivity;
import com.belberel.b2b.lcz.view.activity.CertifyingActivity;
import com.belberel.b2b.lcz.view.activity.CorpCertFirstActivity;
import com.belberel.b2b.lcz.view.activity.CorpCertSecondActivity;
import com.belberel.b2b.lcz.view.activity.CorpCertThirdActivity;
import com.belberel.b2b.lcz.view.activity.Main2Activity;
import com.belberel.b2b.lcz.view.activity.SubBankListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Company certification in three steps, ending in review, and the in-review and
 * tip screens.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Before
    public void setUp() {
        // The stop before the start is what keeps one test's backend state apart from the next;
        // the other files also reach the running backend through Backend.start().
        Backend.stop();
        Backend.start();
        // User 10001 starts uncertified, which is why the first test waits for the "未认证" badge.
        Screens.loginAs("10001");
    }

    /**
     * Taps the account radio button first so that the AccountFragment is attached, then returns
     * the view of the first such fragment in the support fragment manager; with none attached it
     * throws AssertionError, so the test fails here rather than later on a null view.
     */
    private static View accountTab(Main2Activity home) {
        Screens.tap(home, R.id.rb_account);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no account tab");
    }

    /**
     * The badge is read again on each poll because its text changes when the account's answer
     * arrives; the wait ends only on an exact match with the expected text, which also serves as
     * the wait's label.
     */
    private static void waitForBadge(final View tab, final String text) {
        Screens.waitFor(text, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) tab.findViewById(R.id.tv_verify)).getText().toString());
            }
        });
    }

    /**
     * The list is cast to ViewGroup because findViewById returns a plain View; rows come from the
     * backend later, so the wait ends once at least one child is laid out.
     */
    private static void waitForRows(final View list) {
        Screens.waitFor("the list", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((android.view.ViewGroup) list).getChildCount() > 0;
            }
        });
    }

    /**
     * Writes the decoded bytes of the embedded Base64 string to licence.png in the app's cache
     * directory and returns a file Uri for it, which the test hands back as the image picker's
     * result.
     */
    private static Uri licencePhoto() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
        FileOutputStream out = new FileOutputStream(file);
        out.write(java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
        out.close();
        return Uri.fromFile(file);
    }

    @Test
    public void certifyInThreeStepsEndingInReview() throws IOException {
        // setup() takes the activity through create, start and resume, so the tab can be tapped
        // straight away.
        ActivityController<Main2Activity> homeScreen = Robolectric.buildActivity(Main2Activity.class).setup();
        Main2Activity home = homeScreen.get();
        View tab = accountTab(home);
        waitForBadge(tab, "未认证");
        // The e-account and trade password dialogs come first: this user declines the first and
        // sets the second. (The badge reads "未认证" before the account's answer too.)
        Screens.waitFor("the e-account dialog", 5000, () -> Screens.dialog() != null);
        // The tab asks for the account twice as it opens (shown, then resumed), each answer with
        // its dialogs; both come before the user acts.
        Screens.waitForAnswers();
        // Cancelling declines the e-account dialog; only after that does Screens.dialog() return
        // the trade-password dialog, so the order of these two steps matters.
        Screens.tap(Screens.dialog(), R.id.btn_cancel);
        android.app.Dialog setPassword = Screens.dialog();
        ((android.widget.EditText) setPassword.findViewById(R.id.et_pay_pwd)).setText("135790");
        ((android.widget.EditText) setPassword.findViewById(R.id.et_confirm_pwd)).setText("135790");
        // Both fields hold the same password; the success toast below shows that the backend
        // accepted it before certification starts.
        Screens.tap(setPassword, R.id.tv_confirm);
        Screens.waitForToast("已成功设置交易密码", 5000);
        Screens.tap(tab.findViewById(R.id.btn_verify));
        CorpCertFirstActivity first = Screens.open(Screens.nextStarted());

        Screens.type(first, R.id.et_company_name, "云帆科技有限公司");
        // Keeps the dialog already showing, so the wait below accepts only a new dialog (the city
        // picker) and not one still left on screen.
        final android.app.Dialog before = Screens.dialog();
        Screens.tap(first, R.id.ll_area);
        Screens.waitFor("the city picker", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.dialog() != null && Screens.dialog() != before;
            }
        });
        // Confirms the picker's preselected choice; the assertion shows that this choice begins
        // with "北京市".
        Screens.tapText(Screens.dialog().getWindow().getDecorView(), "确定");
        assertTrue(((TextView) first.findViewById(R.id.tv_prov_city)).getText().toString().startsWith("北京市"));

        Screens.tap(first, R.id.ll_bank);
        // Screens.open builds the activity from the intent the tap started; returnResult then
        // delivers the chosen bank back to the first step.
        BankListActivity banks = Screens.open(Screens.nextStarted());
        waitForRows(banks.findViewById(R.id.rv_bank));
        Screens.tapText(banks.findViewById(R.id.rv_bank), "中信银行");
        Screens.returnResult(first, banks);
        // The branch list is opened only after the bank is returned, and the branch tapped belongs
        // to the chosen bank.
        Screens.tap(first, R.id.ll_branch_bank);
        SubBankListActivity branches = Screens.open(Screens.nextStarted());
        waitForRows(branches.findViewById(R.id.rv_subbank));
        Screens.tapText(branches.findViewById(R.id.rv_subbank), "中信银行北京分行营业部");
        Screens.returnResult(first, branches);

        Screens.type(first, R.id.et_account_number, "7111010182600099999");
        Screens.type(first, R.id.et_linkman_name, "周杰");
        Screens.type(first, R.id.et_linkman_email, "zhoujie@example.com");
        Screens.tap(first, R.id.rl_upload_license);
        // The upload tap starts a picker; the test answers it through the Robolectric shadow with
        // RESULT_OK and the cached file's Uri as data, and the "上传成功" toast shows the upload
        // completed.
        Intent picker = Screens.nextStarted();
        Shadows.shadowOf(first).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(licencePhoto()));
        Screens.waitForToast("上传成功", 5000);

        // The second step needs the trade password twice; submitting it starts the third step and
        // finishes the first.
        Screens.tap(first, R.id.tv_next_step);
        CorpCertSecondActivity second = Screens.open(Screens.nextStarted());
        Screens.type(second, R.id.et_trade_pwd, "135790");
        Screens.type(second, R.id.et_confirm_pwd, "135790");
        Screens.tap(second, R.id.tv_agree_open);
        Screens.waitForToast("认证信息提交成功", 5000);
        assertEquals(CorpCertThirdActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(first.isFinishing());
        // useState "2" is the backend's in-review state; the certification's payee account name is
        // the company name typed in step one.
        assertEquals("2", Screens.backendUser("userId", "10001").get("useState").getAsString());
        assertEquals("云帆科技有限公司", Screens.backendUser("userId", "10001")
                .getAsJsonObject("certification").get("payeeAccountName").getAsString());

        // Back on the account tab, the badge shows the review and leads to its screen.
        homeScreen.pause().resume();
        // The pause and resume make the tab ask for the account again, and the badge then follows
        // the new useState.
        waitForBadge(tab, "认证审核中");
        // While under review, both the badge and the cash total row lead to the in-review screen.
        Screens.tap(tab.findViewById(R.id.tv_verify));
        assertEquals(CertifyingActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        Screens.tap(tab.findViewById(R.id.rl_cash_total));
        assertEquals(CertifyingActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        // Rejected, the company is asked to certify again from the cash account entry.
        Screens.backendUser("userId", "10001").addProperty("useState", "3");
        // With useState set to "3" directly in the backend, the resume shows the rejected badge.
        homeScreen.pause().resume();
        waitForBadge(tab, "认证失败");
        Screens.tap(tab.findViewById(R.id.rl_cash_total));
        // The cash entry now starts nothing; it shows a dialog instead, whose "立即认证" button sends
        // the user back to step one.
        assertNull(Screens.nextStarted());
        Screens.tapText(Screens.dialog().getWindow().getDecorView(), "立即认证");
        assertEquals(CorpCertFirstActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void reviewAndTipScreens() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The in-review screen is built directly, without the home screen, and its contact tap
        // starts a dial intent carrying the tel: number.
        CertifyingActivity certifying = Robolectric.buildActivity(CertifyingActivity.class).setup().get();
        Screens.tap(certifying, R.id.tv_contact);
        Intent dial = Screens.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number the account tab's e-account dialog gives.
        assertEquals("tel:400-555-0100", dial.getDataString());

        CertifyTipDialogActivity tip = Robolectric.buildActivity(CertifyTipDialogActivity.class).setup().get();
        // The help line under the button links to the number to dial.
        TextView call = (TextView) tip.findViewById(R.id.tv_call);
        ((Spanned) call.getText()).getSpans(0, call.length(), ClickableSpan.class)[0].onClick(call);
        // The help line's first ClickableSpan is clicked directly, which shows a dialog; its "拨打"
        // button starts the dial intent.
        Screens.tapText(Screens.dialog().getWindow().getDecorView(), "拨打");
        assertEquals(Intent.ACTION_DIAL, Screens.nextStarted().getAction());
        // With no status stored, tv_certify leads to step one; once status 2 is stored under
        // "certify_10001", the same tap leads to step three, so the target depends on that
        // preference.
        Screens.tap(tip, R.id.tv_certify);
        assertEquals(CorpCertFirstActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        SharedPrefsUtil.putValue("certify_10001", "status", 2);
        Screens.tap(tip, R.id.tv_certify);
        assertEquals(CorpCertThirdActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
