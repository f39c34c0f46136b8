/*
 * On termination, destroys each screen still held in the parent's private activities list, then
 * removes every window left in the global window manager, and only then lets the parent terminate.
 */
package com.belberel.b2b.lcz;

import android.app.Activity;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The application the tests run (Robolectric takes a test class named Test + the manifest's
 * application). When a test ends, Robolectric terminates it: every screen still open is then
 * destroyed as the system would destroy it, so its receivers are unregistered, and every window
 * still shown (screens, dialogs, pop-ups) is removed at once with its layout listeners and pending
 * layouts, so nothing of one test's screens runs inside the next.
 */
public class TestMainApplication extends MainApplication {
    @Override
    @SuppressWarnings("unchecked")
    public void onTerminate() {
        try {
            Field field = MainApplication.class.getDeclaredField("activities");
            field.setAccessible(true);
            // A copy is iterated, so the loop is unaffected if destroying a screen changes the
            // tracked list.
            for (Activity activity : new ArrayList<>((List<Activity>) field.get(this))) {
                ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(activity);
            }
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the run instead of leaving screens open.
            throw new IllegalStateException(e);
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View window : windows.getWindowViews()) {
            windows.removeView(window, true);
        }
        super.onTerminate();
    }
}
