/*
 * Robolectric tests that drive the help centre, the about-us screen, the agreement page and the
 * points screens against a backend started for each test. They check what each screen shows, which
 * screen it starts next and with which extras. The help and agreement screens are built from the
 * intent the about-us screen actually starts, so they follow the app's own route. The Screens
 * helpers do the tapping and waiting. One test edits the backend's state between two taps so that
 * the update check answers differently the second time.
 */
package com.belberel.b2b.lcz;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.Scanner;

import backend.Backend;

import com.belberel.b2b.lcz.view.activity.AboutUsActivity;
import com.belberel.b2b.lcz.view.activity.ContractActivity;
import com.belberel.b2b.lcz.view.activity.CreditDetailActivity;
import com.belberel.b2b.lcz.view.activity.HelpCenterActivity;
import com.belberel.b2b.lcz.view.activity.MyCreditActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The help centre, about us with its update check, the agreement pages, and the
 * user's points with their history.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    @Before
    public void setUp() {
        // The backend is stopped before it is started, so no test runs against one left running by
        // an earlier test. The update test later reaches the running backend through
        // Backend.start() and relies on getting that same instance.
        Backend.stop();
        Backend.start();
    }

    /** Opens a screen by its manifest entry, as the screens that open it do (no extras). */
    private static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start and resume before it is returned. The
        // intent is explicit but carries no extras, so a screen that needs extras cannot be opened
        // this way.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void theHelpCentreListsFiltersAndOpensAnAnswer() {
        // The help centre is built from the intent the about-us row started, not from a bare
        // intent.
        HelpCenterActivity help = Screens.open(openedFromAboutUs(R.id.rl_help_center));
        ExpandableListView questions = (ExpandableListView) help.findViewById(R.id.ex_problems);
        Screens.idle(100);
        assertEquals(3, questions.getExpandableListAdapter().getGroupCount());
        assertTrue(Screens.texts(help).contains("[搜索您的问题]"));

        // Each term filters the full list again rather than the previous result: "发票" leaves 0
        // groups, yet clearing the field brings back all 3.
        Screens.type(help, R.id.et_problem, "密码");
        assertEquals(1, questions.getExpandableListAdapter().getGroupCount());
        assertEquals(1, questions.getExpandableListAdapter().getChildrenCount(0));
        Screens.type(help, R.id.et_problem, "发票");
        assertEquals(0, questions.getExpandableListAdapter().getGroupCount());
        Screens.type(help, R.id.et_problem, "");
        assertEquals(3, questions.getExpandableListAdapter().getGroupCount());

        Screens.idle(100);
        Screens.tapText(questions, "2.如何进行企业认证？");
        Screens.idle(100);
        assertTrue(Screens.texts(help).contains("在“我的”页面点击“立即认证”，按提示填写企业信息、上传营业执照并设置交易密码，提交后等待审核。"));
        // Back leaves the answer for the list.
        Screens.tap(help, R.id.btn_top_left);
        Screens.idle(100);
        // After back, one fragment is left, so the answer's fragment was removed rather than kept
        // under the list.
        assertEquals(1, help.getSupportFragmentManager().getFragments().size());
    }

    /** About us, opened as the settings open it, and the screen one of its rows opens. */
    private static Intent openedFromAboutUs(int row) {
        // Shared by the help-centre and agreement tests so that both start from the intent a real
        // tap produces. It returns whatever Screens.nextStarted gives, so a row that starts
        // nothing yields that result.
        AboutUsActivity about = open(AboutUsActivity.class);
        Screens.tap(about, row);
        return Screens.nextStarted();
    }

    @Test
    public void aboutUsOpensHelpThePrivacyPageAndChecksForUpdates() {
        AboutUsActivity about = open(AboutUsActivity.class);
        assertTrue(Screens.texts(about).contains("关于我们"));
        Screens.tap(about, R.id.rl_help_center);
        assertEquals(HelpCenterActivity.class.getName(), name(Screens.nextStarted()));
        Screens.tap(about, R.id.rl_tiaokuan);
        Intent privacy = Screens.nextStarted();
        assertEquals(ContractActivity.class.getName(), name(privacy));
        assertEquals("http://127.0.0.1:13000/website/secret.html", privacy.getStringExtra("url"));

        // The first check runs against the backend's unchanged version and must end in the
        // "already latest" toast. Raising appVersion.version to 4.2.1 then makes the same tap show
        // the update dialog instead.
        Screens.tap(about, R.id.rl_check);
        Screens.waitForToast("已经是最新版本", 5000);
        Backend.start().state.getAsJsonObject("appVersion").addProperty("version", "4.2.1");
        Screens.tap(about, R.id.rl_check);
        Screens.waitFor("the update dialog", 5000, () -> Screens.dialog() != null);
        assertTrue(Screens.dialog().findViewById(R.id.tv_update).isShown());
    }

    @Test
    public void anAgreementPageLoadsThePageTheBackendServes() throws Exception {
        ContractActivity page = Screens.open(openedFromAboutUs(R.id.rl_tiaokuan));
        assertTrue(Screens.texts(page).contains("银承库隐私权政策"));
        String url = shadowOf((WebView) page.findViewById(R.id.loading_view)).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:13000/website/secret.html", url);
        // The test fetches the URL the WebView loaded straight from the backend. The "\A"
        // delimiter makes next() return the whole stream, and try-with-resources closes it.
        try (Scanner served = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(served.useDelimiter("\\A").next().contains("<h3>隐私权政策</h3>"));
        }
    }

    @Test
    public void myPointsAndTheirHistory() {
        Screens.loginAs("10002");
        MyCreditActivity points = open(MyCreditActivity.class);
        // The wait keys on 120, the points of user 10002. The "0" checked next is a second figure
        // on the same screen.
        Screens.waitFor("the points", 5000, () -> Screens.texts(points).contains("120"));
        assertTrue(Screens.texts(points).contains("0"));
        Screens.tap(points, R.id.right_view_text);
        Intent rules = Screens.nextStarted();
        assertEquals(ContractActivity.class.getName(), name(rules));
        assertEquals("http://127.0.0.1:13000/website/integralrule.html", rules.getStringExtra("url"));

        Screens.tap(points, R.id.rl_credit_detail);
        CreditDetailActivity history = Screens.open(Screens.nextStarted());
        Screens.waitFor("the history", 5000, () -> Screens.texts(history).contains("注册奖励"));
        // Newest first.
        assertTrue(Screens.texts(history).indexOf("签到") < Screens.texts(history).indexOf("注册奖励"));
        assertTrue(Screens.texts(history).contains("+100"));
    }

    @Test
    public void noPointsNoHistory() {
        Screens.loginAs("10001");
        MyCreditActivity points = open(MyCreditActivity.class);
        // The points shown before the answer are 0 too: nothing on the screen tells the answer apart.
        Screens.waitForAnswers();
        Screens.tap(points, R.id.rl_credit_detail);
        // With zero points the detail screen is never started; only a toast explains why.
        assertNull(Screens.nextStarted());
        assertEquals("您的可用积分为0，无法查看积分明细", Screens.toast());
    }
}
