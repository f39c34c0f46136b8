/*
 * Exercises the login screen against a freshly started Backend: password and SMS-code login,
 * registration, forgotten-password reset and the hidden environment switcher. Each test opens
 * LoginActivity through Robolectric, fills fields with Screens.type and taps with Screens.tap. It
 * then polls for the outcome, usually UserInfoSaver.isLogin or a toast, because backend answers
 * arrive asynchronously. Verification codes are read from the backend's "codes" state once the app
 * has asked for them; each key joins a mobile number and a code type. Passwords are checked
 * through the SHA hash the backend stores.
 */
package com.belberel.b2b.lcz;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.activity.BackPasswordActivity;
import com.belberel.b2b.lcz.view.activity.GestureRegActivity;
import com.belberel.b2b.lcz.view.activity.LoginActivity;
import com.belberel.b2b.lcz.view.activity.Main2Activity;
import com.belberel.b2b.lcz.view.activity.RegisteredActivity;
import com.belberel.b2b.lcz.view.activity.SwitchEnvActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Logging in with a password or an SMS code, registering, resetting a
 * forgotten login password, and switching the backend environment.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        // Stopping before starting gives every test a backend started anew, so users, codes and
        // hashes changed by one test don't carry over to the next.
        Backend.stop();
        Backend.start();
    }

    /**
     * Poll condition for Screens.waitFor that turns true once the app has stored a login.
     */
    private static Callable<Boolean> loggedIn() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserInfoSaver.isLogin();
            }
        };
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills the account and password fields, then taps login; the answer is not awaited, so
     * callers poll for the login or a toast.
     */
    private static void passwordLogin(LoginActivity login, String account, String password) {
        Screens.type(login, R.id.et_input, account);
        Screens.type(login, R.id.et_pwd, password);
        Screens.tap(login, R.id.btn_login);
    }

    @Test
    public void passwordLoginFromTheAccountTab() {
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // A guest tapping the account tab is sent to LoginActivity, while the tab selection stays
        // on the index tab.
        Screens.tap(home, R.id.rb_account);
        Intent toLogin = Screens.nextStarted();
        assertEquals(LoginActivity.class.getName(), screen(toLogin));
        assertTrue(((RadioButton) home.findViewById(R.id.rb_index)).isChecked());

        LoginActivity login = Screens.open(toLogin);
        passwordLogin(login, "13800000001", "abc123");
        Screens.waitFor("the login", 5000, loggedIn());
        // The stored token must equal the one the backend holds for user 10001, whose password is
        // abc123.
        assertEquals(Screens.backendUser("userId", "10001").get("token").getAsString(), UserInfoSaver.getToken());
        // No gesture yet: creating one is offered; the tabs move to the account.
        assertEquals(GestureRegActivity.class.getName(), screen(Screens.nextStarted()));
        assertTrue(login.isFinishing());
        // Idling the looper lets the home screen react to the finished login and move its tabs to
        // the account.
        Screens.idle(0);
        assertTrue(((RadioButton) home.findViewById(R.id.rb_account)).isChecked());
    }

    @Test
    public void wrongPasswordShowsTheBackendMessage() {
        LoginActivity login = openLogin();
        passwordLogin(login, "13800000001", "wrong-password");
        // The toast text comes from the backend's refusal; the login screen stays open and no
        // login is stored.
        Screens.waitForToast("用户名或密码错误", 5000);
        assertFalse(UserInfoSaver.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsLoginAsksForTheImageCode() {
        LoginActivity login = openLogin();
        // The fast-login tab has its own mobile field and logs in with a code instead of a
        // password.
        Screens.tap(login, R.id.tab_fast_login);
        Screens.type(login, R.id.et_fast_input, "13800000002");
        Screens.tap(login, R.id.tv_get_code);
        // The progress dialog shows while the code is asked for; the image-code dialog comes with
        // the answer.
        Dialog imageDialog = Screens.waitForDialogWith(R.id.et_verify_img);
        // The image code exists only after the app's request reaches the backend; its key joins
        // the mobile with the type "0" that is later passed to issuedCode.
        Screens.waitFor("the image code", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Backend.start().state.getAsJsonObject("codes").has("13800000002:0");
            }
        });
        ((android.widget.EditText) imageDialog.findViewById(R.id.et_verify_img))
                .setText(Screens.issuedCode("13800000002", "0", "image"));
        Screens.tap(imageDialog, R.id.btn_confirm);
        Screens.waitForToast("短信发送成功", 5000);

        // The SMS code, like the image code, is read from the backend once issued, so the test
        // needs no fixed code values.
        Screens.type(login, R.id.et_verify_code, Screens.issuedCode("13800000002", "0", "sms"));
        Screens.tap(login, R.id.btn_login);
        Screens.waitFor("the login", 5000, loggedIn());
        // Mobile 13800000002 belongs to user 10002, so a successful SMS login stores that id.
        assertEquals("10002", UserInfoSaver.getUserId());
    }

    @Test
    public void registerThenLogInAsTheNewUser() {
        LoginActivity login = openLogin();
        Screens.tap(login, R.id.btn_register);
        RegisteredActivity register = Screens.open(Screens.nextStarted());
        // Screens.register fills and submits the registration form; success shows as the screen
        // finishing and the backend holding the new mobile.
        Screens.register(register, "13900000009", "newpass9");
        assertTrue(register.isFinishing());
        assertNotNull(Screens.backendUser("mobile", "13900000009"));

        // Clearing the stored user ensures the following wait proves the password login itself,
        // not any session left over from registering.
        UserInfoSaver.clear();
        LoginActivity again = openLogin();
        passwordLogin(again, "13900000009", "newpass9");
        Screens.waitFor("the login", 5000, loggedIn());
        assertEquals(Screens.backendUser("mobile", "13900000009").get("userId").getAsString(),
                UserInfoSaver.getUserId());
    }

    @Test
    public void resetForgottenPasswordThenLogIn() {
        LoginActivity login = openLogin();
        Screens.tap(login, R.id.tv_forgetPwd);
        final BackPasswordActivity reset = Screens.open(Screens.nextStarted());
        Screens.type(reset, R.id.input_phone, "13800000001");
        // Focusing the image-code field makes the reset screen request an image code, which the
        // backend keys with type "5".
        reset.findViewById(R.id.et_verify_img).requestFocus();
        Screens.waitFor("the image code", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Backend.start().state.getAsJsonObject("codes").has("13800000001:5");
            }
        });
        Screens.type(reset, R.id.et_verify_img, Screens.issuedCode("13800000001", "5", "image"));
        Screens.tap(reset, R.id.back_code);
        Screens.waitForToast("短信发送成功", 5000);
        Screens.type(reset, R.id.input_code, Screens.issuedCode("13800000001", "5", "sms"));
        Screens.type(reset, R.id.input_password, "fresh777");
        Screens.tap(reset, R.id.nextButton);
        // The reset screen finishes once the backend accepts the new password, so its finishing is
        // polled.
        Screens.waitFor("the reset", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reset.isFinishing();
            }
        });
        // The backend keeps only the SHA hash, so the new password is checked by hashing it the
        // same way.
        assertEquals(StringUtils.encryptSHA("fresh777"),
                Screens.backendUser("userId", "10001").get("passwordHash").getAsString());

        // A fresh login screen is used for each attempt; the old password must now be refused and
        // the new one accepted.
        passwordLogin(openLogin(), "13800000001", "abc123");
        Screens.waitForToast("用户名或密码错误", 5000);
        passwordLogin(openLogin(), "13800000001", "fresh777");
        Screens.waitFor("the login", 5000, loggedIn());
    }

    @Test
    public void switchingTheEnvironmentStoresItAndEndsTheApp() {
        LoginActivity login = openLogin();
        // After five taps on the switch label, the next started screen must be the environment
        // switcher.
        for (int i = 0; i < 5; i++) {
            Screens.tap(login, R.id.tv_switch_env);
        }
        SwitchEnvActivity switcher = Screens.open(Screens.nextStarted());
        assertEquals(SwitchEnvActivity.class, switcher.getClass());
        Screens.tap(switcher, R.id.tv_dev);
        // Choosing dev stores "changeable" true and type 1 in the "app_env" file; then the login
        // screen finishes and the process is killed.
        assertTrue(SharedPrefsUtil.getValue("app_env", "changeable", false));
        assertEquals(1, SharedPrefsUtil.getValue("app_env", "type", 0));
        assertTrue(login.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
