/*
 * Test helpers that act on screens the way a user would and wait for the app's asynchronous
 * answers. Every wait goes through waitFor: it advances the main looper's clock, runs what is due,
 * sleeps in real time so the network threads can make progress, and checks a condition until a
 * timeout. Taps, touches and gestures are followed by idle(0), so the work they post runs before
 * the next step. Other helpers find screens, dialogs, rows and texts in the view tree, and reach
 * the backend directly to log in, to read issued codes or to register.
 */
package com.belberel.b2b.lcz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.LoginUserBean;
import com.belberel.b2b.lcz.view.activity.Main2Activity;

/**
 * Drives screens as a user would under Robolectric: waits in real time while the main looper runs
 * what the network threads post, follows the screens that open, and reads what they show.
 */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper (its clock too) until the condition holds; fails after the timeout. */
    public static void waitFor(String what, long timeoutMs, Callable<Boolean> condition) {
        // Each pass advances the looper clock by 50 ms and then sleeps 20 ms of real time. The
        // looper's time can therefore run ahead of the wall clock; a 5000 ms wait covers roughly
        // 70 passes.
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            while (true) {
                idle(50);
                // The condition is checked before the timeout, so it still gets one last check
                // after the time has run out.
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // A timeout is rethrown unchanged; any other exception from the condition is wrapped
            // as an AssertionError, so it fails the test.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until no HTTP call is on its way, then runs what the answers posted: for answers that
     * nothing on the screen tells apart.
     */
    public static void waitForAnswers() {
        waitFor("the answers on their way", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !QuietStart.callInFlight();
            }
        });
        // Runs only what is due now, without advancing the clock further.
        idle(0);
    }

    /** Lets the main looper's clock run this long and runs what is due. */
    public static void idle(long ms) {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofMillis(ms));
    }

    /** The next screen any activity has asked to open, or null. */
    public static Intent nextStarted() {
        // Each call takes the intent off Robolectric's record of started activities, so calling it
        // twice returns the next one, or null.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until a screen is asked to open, and returns its intent. */
    public static Intent waitForStart(long timeoutMs) {
        // A one-element array because the anonymous Callable can only capture final locals.
        final Intent[] found = new Intent[1];
        waitFor("a screen to open", timeoutMs, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = nextStarted();
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Opens the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // Only an intent with an explicit component can be opened this way.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible, as a real
            // launch would.
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a screen shows: every visible text view's text, or its hint when empty. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText();
            // Only an empty EditText shows its hint, in brackets so it can be told apart from
            // entered text; other empty views add nothing.
            if (text.length() == 0 && tv instanceof EditText && tv.getHint() != null) {
                text = "[" + tv.getHint() + "]";
            }
            if (text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Types into a field as a user would. */
    public static void type(Activity activity, int id, String text) {
        EditText field = (EditText) activity.findViewById(id);
        // Focus comes first so that the field's focus listeners run, as they would for a real
        // user; setText then fires its text watchers.
        field.requestFocus();
        field.setText(text);
    }

    /** Taps a view of a screen. */
    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /**
     * Taps a view, then lets the main thread run what the tap posted (ButterKnife re-enables its
     * click handling that way).
     */
    public static void tap(View view) {
        // A radio button or switch handles the tap itself, by checking.
        if (!view.performClick() && !(view instanceof CompoundButton)) {
            throw new AssertionError("nothing handles a tap on " + view);
        }
        idle(0);
    }

    /** The text of the last toast shown, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast with this text shows. */
    public static void waitForToast(final String text, long timeoutMs) {
        waitFor("toast \"" + text + "\"", timeoutMs, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }

    /** The dialog on show, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recently created dialog is checked. Once it is dismissed this returns null
        // even if an older dialog is still showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Waits until a dialog other than this one shows (any dialog for null), and returns it. */
    public static Dialog waitForNewDialog(final Dialog before) {
        waitFor("a dialog", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compared by identity, so a dialog that is dismissed and then shown again does
                // not count as new.
                return dialog() != null && dialog() != before;
            }
        });
        return dialog();
    }

    /**
     * Waits for the dialog holding this view (the one an answer brings, not the progress shown
     * meanwhile), and returns it.
     */
    public static Dialog waitForDialogWith(final int id) {
        waitFor("a dialog", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A progress dialog shown while the answer is awaited lacks this view, so it is
                // passed over.
                return dialog() != null && dialog().findViewById(id) != null;
            }
        });
        return dialog();
    }

    /** The wheels (number pickers) within a view, in layout order. */
    public static List<NumberPicker> wheels(View view) {
        List<NumberPicker> found = new ArrayList<>();
        // A NumberPicker's own children are not searched.
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(wheels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** Turns a wheel of a picker to the item at this index, as a finger would. */
    public static void turn(NumberPicker wheel, int index) {
        int old = wheel.getValue();
        // setValue does not call the change listener, so the listener is called by hand with the
        // old and new values. The index is used directly as the value.
        wheel.setValue(index);
        Shadows.shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, index);
    }

    /** Taps a view of the dialog on show. */
    public static void tap(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    /** Chooses an item by its text in the list dialog on show. */
    public static void choose(String item) {
        ListView list = ((AlertDialog) dialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by their string form, so an adapter with non-string items must
            // print the text shown.
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                idle(0);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** Taps the view showing this text inside a view tree (a list row, a picker's button). */
    public static void tapText(View root, String text) {
        View found = findText(root, text);
        if (found == null) {
            throw new AssertionError("nothing shows " + text);
        }
        // A row handles the tap on itself or on an ancestor below the list.
        View target = found;
        // The walk stops at the first view with a click listener, or at the root. If the walk ends
        // at the root and nothing there handles the tap, tap throws.
        while (!target.hasOnClickListeners() && target.getParent() instanceof View && target != root) {
            target = (View) target.getParent();
        }
        tap(target);
    }

    private static View findText(View view, String text) {
        // The match must be exact and is not limited to visible views. The search goes depth first
        // and returns the first view it finds.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Hands a finished screen's result back to the screen that opened it for a result. */
    public static void returnResult(Activity caller, Activity callee) {
        ShadowActivity result = Shadows.shadowOf(callee);
        // The callee's own intent identifies the request, so the caller must have started it for a
        // result with that same intent.
        Shadows.shadowOf(caller).receiveResult(callee.getIntent(), result.getResultCode(), result.getResultIntent());
        idle(0);
    }

    /**
     * Draws a gesture on the nine-point pad that the screen holds in its container, point by point
     * (points numbered 1 to 9 row by row), as a finger would.
     */
    public static void drawGesture(Activity activity, int containerId, String code) {
        ViewGroup container = (ViewGroup) activity.findViewById(containerId);
        // The pad is the first child of the container's first child.
        View pad = ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        // The grid is a square centred in the pad. For example, a pad 300 wide and 360 high gives
        // cells of 100, left 0 and top 30.
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        float left = (pad.getWidth() - cell * 3) / 2f;
        float top = (pad.getHeight() - cell * 3) / 2f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < code.length(); i++) {
            // Point characters run from '1' to '9'. In the 300 by 360 example, '5' becomes index
            // 4, so x = 0 + 100 * 1.5 = 150 and y = 30 + 100 * 1.5 = 180.
            int point = code.charAt(i) - '1';
            float x = left + cell * (point % 3 + 0.5f);
            float y = top + cell * (point / 3 + 0.5f);
            // A down event on the first point and a move to each point after it, spaced 20 ms
            // apart and all in the same gesture.
            MotionEvent event = MotionEvent.obtain(time, time + i * 20, i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, x, y, 0);
            pad.dispatchTouchEvent(event);
            event.recycle();
        }
        // The up event comes 20 ms after the last point. Its position is 0,0, not where the finger
        // last was.
        MotionEvent up = MotionEvent.obtain(time, time + code.length() * 20, MotionEvent.ACTION_UP, 0, 0, 0);
        pad.dispatchTouchEvent(up);
        up.recycle();
        idle(0);
    }

    /** Logs in as a seeded user, as an earlier session on this device would have left it. */
    public static void loginAs(String userId) {
        // A deep copy, so the key added next does not change the backend's own record.
        JsonObject user = Backend.start().find("users", "userId", userId).deepCopy();
        // The value of the record's useState is also put under userState before Gson maps the
        // record onto the bean.
        user.add("userState", user.get("useState"));
        LoginUserBean bean = new Gson().fromJson(user, LoginUserBean.class);
        UserInfoSaver.saveUserInfo(bean);
    }

    /** The code the backend last issued to this mobile for this use ("image" or "sms"). */
    public static String issuedCode(String mobile, String type, String kind) {
        // Codes are held under mobile:type, and each entry keeps its image and SMS codes by kind.
        return Backend.start().state.getAsJsonObject("codes").getAsJsonObject(mobile + ":" + type)
                .get(kind).getAsString();
    }

    /**
     * Registers a new mobile on the registration screen as a user would: the image code (fetched
     * when its field takes the focus), the SMS code, the password.
     */
    public static void register(Activity register, final String mobile, String password) {
        type(register, R.id.input_phone, mobile);
        // Focusing the field makes the screen fetch an image code. The wait below holds until the
        // backend has stored an entry under this mobile with type "1".
        register.findViewById(R.id.et_verify_img).requestFocus();
        waitFor("the image code", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Backend.start().state.getAsJsonObject("codes").has(mobile + ":1");
            }
        });
        type(register, R.id.et_verify_img, issuedCode(mobile, "1", "image"));
        // The SMS code can only be read after this request, so the success toast is awaited before
        // typing it.
        tap(register, R.id.tv_get_code);
        waitForToast("短信发送成功", 5000);
        type(register, R.id.input_code, issuedCode(mobile, "1", "sms"));
        type(register, R.id.input_password, password);
        tap(register, R.id.login);
        waitForToast("恭喜你，注册成功", 5000);
    }

    /** A seeded or registered user as the backend holds it. */
    public static JsonObject backendUser(String field, String value) {
        return Backend.start().find("users", field, value);
    }

    /** The row of a list (its direct child) that shows this text, once the list has laid it out. */
    public static View rowWith(final ViewGroup list, final String text) {
        final View[] row = new View[1];
        waitFor("a row showing " + text, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only direct children are checked, so the row returned is the list's own child
                // even when the text lies deeper in it.
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (findText(list.getChildAt(i), text) != null) {
                        row[0] = list.getChildAt(i);
                        return true;
                    }
                }
                return false;
            }
        });
        return row[0];
    }

    /** A finger put down and lifted at the middle of a view (for views that act on touches). */
    public static void touch(View view) {
        // Down and up at the view's centre, 50 ms apart and in one gesture; the coordinates are
        // relative to the view.
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle(0);
    }

    /**
     * The home tabs' first tab, as the user sees it, once its banners and bills have come and
     * stay (the tab asks for them both when it starts and when it resumes).
     */
    public static View homeTab(Main2Activity home) {
        View tab = null;
        // If more than one IndexFragment is attached, the last one found is used.
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.belberel.b2b.lcz.rxjava.fragment.IndexFragment) {
                tab = fragment.getView();
            }
        }
        final View found = tab;
        waitFor("the banners and bills", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewGroup banners = (ViewGroup) found.findViewById(R.id.ll_content);
                ViewGroup bills = (ViewGroup) found.findViewById(R.id.rv_bill);
                // A nonzero width means the bill list has been laid out, not only filled.
                return banners.getChildCount() > 0 && bills.getChildCount() > 0 && bills.getWidth() > 0;
            }
        });
        final View[] shown = new View[2];
        final int[] steady = new int[1];
        waitFor("the banners and bills to stay", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View banners = ((ViewGroup) found.findViewById(R.id.ll_content)).getChildAt(0);
                View bills = ((ViewGroup) found.findViewById(R.id.rv_bill)).getChildAt(0);
                // The tab asks for its data again when it resumes, which can replace the rows. The
                // count of unchanged passes therefore goes back to 0 whenever either first child
                // is a different view.
                steady[0] = banners == shown[0] && bills == shown[1] ? steady[0] + 1 : 0;
                shown[0] = banners;
                shown[1] = bills;
                // Six passes in a row with the same views, about 300 ms of looper time, count as
                // settled.
                return steady[0] >= 6;
            }
        });
        return tab;
    }

    /** The view showing this text inside a view tree (a choice chip, a label), or null. */
    public static View viewWithText(View root, String text) {
        // Same search as tapText's: exact text, visibility not checked, first match depth first.
        return findText(root, text);
    }
}
