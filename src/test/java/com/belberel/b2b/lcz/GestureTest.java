/*
 * Exercises the gesture lock of user 10001, whose drawn code is kept through SharedPrefsUtil under
 * the gesture name and the user id. Tests either start with no code and create one, or store 1236
 * first and then unlock, fail, change or turn off the lock. Every draw goes through draw, which
 * pauses so the pad's result is shown before the next check. Outcomes are read from the stored
 * code, the tip text, whether the screen finishes, the login state and the next started activity.
 */
package com.belberel.b2b.lcz;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.view.activity.GestureModifyActivity;
import com.belberel.b2b.lcz.view.activity.GestureRegActivity;
import com.belberel.b2b.lcz.view.activity.GestureSetActivity;
import com.belberel.b2b.lcz.view.activity.GestureVerifyActivity;
import com.belberel.b2b.lcz.view.activity.LoginActivity;
import com.belberel.b2b.lcz.view.activity.Main2Activity;
import com.belberel.b2b.lcz.view.activity.UserSetActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Creating a gesture after login, unlocking the app with it, and verifying,
 * changing and turning it off from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    @Before
    public void setUp() {
        Backend.stop();
        Backend.start();
        Screens.loginAs("10001");
    }

    /**
     * An empty string means no gesture is stored for 10001.
     */
    private static String gesture() {
        return SharedPrefsUtil.getValue("gesture", "10001", "");
    }

    private static String tip(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_tip)).getText().toString();
    }

    /** Draws, then waits while the pad shows its result. */
    private static void draw(android.app.Activity screen, String code) {
        Screens.drawGesture(screen, R.id.gesture_container, code);
        // The tests read the tip and the stored code only after this 1100 ms pause, once the pad
        // has finished showing the drawn result.
        Screens.idle(1100);
    }

    @Test
    public void createAGestureAfterLogin() {
        GestureRegActivity reg = Robolectric.buildActivity(GestureRegActivity.class).setup().get();
        draw(reg, "12");
        // A two-point code is refused with the minimum-points tip. The same four-point code must
        // then be drawn twice before it is stored and the screen closes.
        assertTrue(tip(reg), tip(reg).startsWith("至少连接4个点"));
        draw(reg, "1236");
        assertEquals("请再次绘制手势密码", tip(reg));
        draw(reg, "1236");
        assertEquals("1236", gesture());
        assertTrue(reg.isFinishing());
    }

    @Test
    public void unlockTheAppWithTheGesture() {
        SharedPrefsUtil.putValue("gesture", "10001", "1236");
        // With a code stored, the tabs screen starts the verify screen as the next activity.
        Robolectric.buildActivity(Main2Activity.class).setup();
        Intent lock = Screens.nextStarted();
        assertEquals(GestureVerifyActivity.class.getName(), lock.getComponent().getClassName());
        GestureVerifyActivity verify = Screens.open(lock);
        // One wrong code leaves the screen open with the number of tries left; the right one
        // closes it, and the user stays logged in.
        draw(verify, "7891");
        assertEquals("密码错误，还可再输入4次", tip(verify));
        assertFalse(verify.isFinishing());
        draw(verify, "1236");
        assertTrue(verify.isFinishing());
        assertTrue(UserInfoSaver.isLogin());
    }

    @Test
    public void fiveWrongGesturesLogOut() {
        SharedPrefsUtil.putValue("gesture", "10001", "1236");
        GestureVerifyActivity verify = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
        // Five wrong codes use up every try; the extra 600 ms idle lets the log-out and the start
        // of the login screen happen before they are checked.
        for (int i = 0; i < 5; i++) {
            draw(verify, "7895");
        }
        Screens.idle(600);
        assertFalse(UserInfoSaver.isLogin());
        Intent next = Screens.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // modify is read with 0 as its default, so 300 shows the lock screen set the extra.
        assertEquals(300, next.getIntExtra("modify", 0));
    }

    @Test
    public void verifyChangeAndTurnOffTheGesture() {
        SharedPrefsUtil.putValue("gesture", "10001", "1236");
        UserSetActivity settings = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        Screens.tap(settings, R.id.rl_pwd_manage);
        // The password menu offers the change. The modify screen checks the current code and then
        // starts the set screen, where the new code is drawn twice.
        Screens.choose("修改手势密码");
        GestureModifyActivity check = Screens.open(Screens.nextStarted());
        draw(check, "1236");
        Intent toSet = Screens.nextStarted();
        assertEquals(GestureSetActivity.class.getName(), toSet.getComponent().getClassName());
        GestureSetActivity set = Screens.open(toSet);
        draw(set, "7895");
        draw(set, "7895");
        assertEquals("7895", gesture());

        Screens.tap(settings, R.id.rl_pwd_manage);
        Screens.choose("关闭手势密码");
        Intent toClose = Screens.nextStarted();
        // Turning the lock off reuses the modify screen, flagged by pwd=close; drawing the current
        // code clears the stored code and closes the screen.
        assertEquals("close", toClose.getStringExtra("pwd"));
        GestureModifyActivity close = Screens.open(toClose);
        draw(close, "7895");
        assertEquals("", gesture());
        assertTrue(close.isFinishing());
    }

    @Test
    public void aForgottenGestureIsDroppedWithTheLogOut() {
        SharedPrefsUtil.putValue("gesture", "10001", "1236");
        UserSetActivity settings = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        Screens.tap(settings, R.id.rl_pwd_manage);
        Screens.choose("修改手势密码");
        GestureModifyActivity check = Screens.open(Screens.nextStarted());
        // No code is drawn here: this tap logs the user out, clears the stored code and starts the
        // login screen.
        Screens.tap(check, R.id.tv_pwd_verify);
        assertFalse(UserInfoSaver.isLogin());
        assertEquals("", gesture());
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
