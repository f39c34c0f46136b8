/*
 * Static helpers shared by the payment and order tests. Every screen opened through open is kept
 * in OPENED, so that backTo can resume it and closeAll can end it. closeAll must run after each
 * test, because OPENED is static and otherwise spans tests. list walks from the home screen's
 * account tab to the order list, and the other helpers find rows, wait for texts or dialogs, enter
 * the trade password and answer the image picker.
 */
package com.belberel.b2b.lcz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import com.belberel.b2b.lcz.rxjava.fragment.AccountFragment;
import com.belberel.b2b.lcz.view.activity.Main2Activity;
import com.belberel.b2b.lcz.view.activity.SearchOrderActivity;
import com.belberel.b2b.lcz.widget.paykeyboard.PasswordView;

import static org.junit.Assert.assertEquals;

/**
 * What the payment and order tests share: the order list reached from the account tab, its rows,
 * the screens they open (ended after each test, so no payment countdown outlives its test), the
 * trade-password pad, a photo from the picker and the orders as the backend holds them.
 */
final class Orders {
    /**
     * Static, so it outlives a single test until closeAll clears it; only screens built through
     * open are recorded.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Orders() {
    }

    /** Opens the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // The screen class comes from the intent's component name. A missing class becomes an
            // AssertionError, so the test fails without declaring a checked exception.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the screen through create, start and resume with this intent.
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            OPENED.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next screen, checks which it is and opens it. */
    static <T extends Activity> T next(Class<T> expected) {
        Intent intent = Screens.waitForStart(5000);
        // Checks which screen was started before building it, so a wrong screen fails here with
        // both names.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /** Comes back to a screen the test opened, as after leaving the one above it. */
    static void backTo(Activity screen) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == screen) {
                // Pausing and resuming replays a return to the screen. A screen not opened through
                // open is not found, and then nothing happens.
                controller.pause().resume();
            }
        }
    }

    /** Ends the screens the test opened. */
    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            try {
                // Takes each screen through its full teardown. One a test already ended throws,
                // and is skipped.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // Already ended by the test.
            }
        }
        OPENED.clear();
    }

    /** User 10002's orders as the account tab's entry (its view id) opens them, loaded. */
    static SearchOrderActivity list(int entry) {
        Screens.loginAs("10002");
        // The home screen is opened through open, so that closeAll ends it as well.
        Main2Activity home = open(new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class));
        Screens.tap(home, R.id.rb_account);
        View tab = null;
        // The last AccountFragment found wins; if none is attached, tab stays null and the tap
        // below throws.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountFragment) {
                tab = fragment.getView();
            }
        }
        Screens.tap(tab.findViewById(entry));
        SearchOrderActivity list = next(SearchOrderActivity.class);
        rows(list);
        return list;
    }

    static ViewGroup rows(SearchOrderActivity list) {
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.rv_order);
        // Waits until the list has more than one child.
        Screens.waitFor("the orders", 5000, () -> rows.getChildCount() > 1);
        return rows;
    }

    /** The row of an order in the list. */
    static View row(SearchOrderActivity list, String id) {
        // The row is matched on the label, a '\b' character and the order's orderNo as the backend
        // holds it, which must equal the row's text exactly.
        return Screens.rowWith(rows(list), "订单号\b" + order(id).get("orderNo").getAsString());
    }

    static JsonObject order(String id) {
        return Backend.start().find("orders", "id", id);
    }

    static JsonObject user() {
        return Screens.backendUser("userId", "10002");
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits until a view of the screen shows this text. */
    static void waitForText(Activity screen, int id, String text) {
        // The null check covers a screen whose view hasn't been inflated yet.
        Screens.waitFor(text, 5000, () -> screen.findViewById(id) != null && text.equals(text(screen, id)));
    }

    /** Waits for a dialog holding this view (not the progress shown meanwhile). */
    static Dialog dialogWith(int id) {
        // A progress dialog lacking the wanted view is passed over until a dialog holding it
        // appears.
        Screens.waitFor("a dialog", 5000, () -> Screens.dialog() != null && Screens.dialog().findViewById(id) != null);
        return Screens.dialog();
    }

    /** Enters the trade password on the pad that is showing. */
    static void enterPassword(String password) {
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The password pad is the first child of the latest popup's content.
        PasswordView pad = (PasswordView) ((ViewGroup) pop.getContentView()).getChildAt(0);
        for (char digit : password.toCharArray()) {
            // Each digit is entered by tapping the key whose label is that digit.
            Screens.tapText(pad, String.valueOf(digit));
        }
    }

    /** Answers the image picker the screen opened with a photo. */
    static void pickPhoto(Activity screen) throws IOException {
        Intent picker = Screens.waitForStart(5000);
        // Writes fixed Base64 bytes to a file in the app's cache directory, for the picker's
        // answer to point to.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voucher.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
        }
        // Delivers RESULT_OK with the file's URI as the answer to the picker intent. The idle pass
        // lets the screen handle it.
        Shadows.shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Screens.idle(0);
    }
}
