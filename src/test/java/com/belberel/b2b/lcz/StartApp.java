/*
 * Walks the app's opening sequence screen by screen: each started activity is opened, given a
 * second to settle and printed with its texts, and the intent it starts next becomes the next
 * screen. The walk ends when no new screen starts within eight seconds.
 */
package com.belberel.b2b.lcz;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintStream;
import java.util.List;

import backend.Backend;

import com.belberel.b2b.lcz.utils.SharedPrefsUtil;

/**
 * Starts the app as a returning user would (the guide already seen): the backend stand-in in this
 * process, then the manifest's launcher activity under Robolectric; it lets the splash run its
 * course and prints each screen that opens with the texts it shows. Run it with the README's
 * start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        run(System.out);
    }

    /** Starts the app and prints what each screen that opens shows. */
    static void run(PrintStream out) {
        Backend.start();
        SharedPrefsUtil.putValue("app", "states", 1);
        // The launcher activity is looked up from the manifest rather than named, and the first
        // match is taken.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, PackageManager.MATCH_ALL);
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Intent next = launch;
        while (next != null) {
            Activity screen = Screens.open(next);
            Screens.idle(1000);
            out.println("== " + screen.getClass().getSimpleName());
            for (String text : Screens.texts(screen)) {
                out.println("   " + text);
            }
            // waitForNext turns a timeout into null, which is what ends the loop.
            next = waitForNext(8000);
        }
    }

    /**
     * Catches only the AssertionError from waitForStart; any other failure still ends the test.
     */
    private static Intent waitForNext(long timeoutMs) {
        try {
            return Screens.waitForStart(timeoutMs);
        } catch (AssertionError e) {
            return null;
        }
    }
}
