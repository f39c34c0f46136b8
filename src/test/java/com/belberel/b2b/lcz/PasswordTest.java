/*
 * Drives the password screens under Robolectric as user 10002 and checks the outcome in the
 * backend's stored user record, not only on screen. The login-password test fills the three fields
 * of the settings dialog, which it finds by walking the dialog's view tree. It submits first with
 * a wrong old password and then with the right one, keeping the same dialog open between the two
 * attempts. The trade-password test goes through the image code, the SMS code and the licence
 * number, then moves to the screen that sets the new password, which receives the SMS code. Both
 * tests compare SHA hashes from StringUtils with the hashes the backend keeps.
 */
package com.belberel.b2b.lcz;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.utils.StringUtils;
import com.belberel.b2b.lcz.view.activity.FindTransPwdActivity;
import com.belberel.b2b.lcz.view.activity.SetTransPwdActivity;
import com.belberel.b2b.lcz.view.activity.UserSetActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Changing the login password knowing the old one, and resetting a forgotten
 * trade password with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() {
        Backend.stop();
        Backend.start();
    }

    /**
     * Looks up the backend user whose userId is 10002 and returns one field as a string; the
     * chained calls throw if that field is absent.
     */
    private static String stored(String field) {
        return Screens.backendUser("userId", "10002").get(field).getAsString();
    }

    @Test
    public void changeTheLoginPasswordKnowingTheOldOne() {
        Screens.loginAs("10002");
        UserSetActivity settings = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        Screens.tap(settings, R.id.rl_pwd_manage);
        Screens.choose("修改登录密码");
        AlertDialog form = (AlertDialog) Screens.dialog();
        // The fields come back in view-tree order, which the test takes as old password, new
        // password and confirmation.
        EditText[] edits = edits(form);
        edits[0].setText("not-the-old");
        edits[1].setText("better99");
        edits[2].setText("better99");
        Screens.tap(form.getButton(AlertDialog.BUTTON_POSITIVE));
        Screens.waitForToast("原密码错误", 5000);

        // Only the old-password field changes here; the new and confirm fields still hold better99
        // from the refused attempt, and the same dialog is submitted again.
        edits[0].setText("qwe456");
        Screens.tap(form.getButton(AlertDialog.BUTTON_POSITIVE));
        Screens.waitFor("the change", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends once the stored hash equals the SHA of better99, which shows the
                // backend took the new password rather than the dialog merely closing.
                return StringUtils.encryptSHA("better99").equals(stored("passwordHash"));
            }
        });
    }

    private static EditText[] edits(Dialog form) {
        java.util.List<EditText> found = new java.util.ArrayList<>();
        collect(form.getWindow().getDecorView(), found);
        return found.toArray(new EditText[0]);
    }

    /**
     * A depth-first walk that adds every EditText and descends into every ViewGroup, so the list
     * follows the order of the fields in the tree.
     */
    private static void collect(android.view.View view, java.util.List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found);
            }
        }
    }

    @Test
    public void resetAForgottenTradePassword() {
        Screens.loginAs("10002");
        final FindTransPwdActivity find = Robolectric.buildActivity(FindTransPwdActivity.class).setup().get();
        // The test relies on focus in the image-code field to get an image code issued, and the
        // wait below checks for that code in the backend's codes.
        find.findViewById(R.id.et_verify_img).requestFocus();
        Screens.waitFor("the image code", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Succeeds once the backend stores a code under the key made of the phone number
                // and 2.
                return Backend.start().state.getAsJsonObject("codes").has("13800000002:2");
            }
        });
        Screens.type(find, R.id.et_verify_img, Screens.issuedCode("13800000002", "2", "image"));
        Screens.tap(find, R.id.tv_get_code);
        Screens.waitForToast("短信发送成功", 5000);
        String sms = Screens.issuedCode("13800000002", "2", "sms");
        Screens.type(find, R.id.et_verify_code, sms);
        Screens.type(find, R.id.et_license, "91310000MA1FL0000X");
        Screens.tap(find, R.id.tv_next);
        Screens.waitFor("the code check", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The find screen finishing is the sign that the codes and the licence were
                // accepted.
                return find.isFinishing();
            }
        });

        final SetTransPwdActivity set = Screens.open(Screens.nextStarted());
        // The SMS code reaches the next screen as its "verify" extra.
        assertEquals(sms, set.getIntent().getStringExtra("verify"));
        Screens.type(set, R.id.et_new_pwd, "246810");
        Screens.type(set, R.id.et_confirm_pwd, "246810");
        Screens.tap(set, R.id.tv_confirm);
        Screens.waitFor("the new trade password", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return set.isFinishing();
            }
        });
        assertEquals(StringUtils.encryptSHA("246810"), stored("payPwdHash"));
    }
}
