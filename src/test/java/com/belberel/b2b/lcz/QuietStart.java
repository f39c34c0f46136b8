/*
 * Robolectric calls this plugin before setting up each test's application, and it clears out what
 * earlier tests left running. It stops every java.util.Timer thread through reflection, in the way
 * Timer.cancel() does. It then waits, for five seconds at most, until no thread is inside an
 * OkHttp call. Finally it resets the loopers so that anything those threads posted is dropped.
 * Screens.waitForAnswers uses callInFlight for the same kind of wait.
 */
package com.belberel.b2b.lcz;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Starts each test free of what earlier tests' screens left running: their java.util.Timer
 * countdowns (the SMS resend buttons) are ended as Timer.cancel() would, the HTTP answers still on
 * their way are let arrive, and what they and the timers posted to the main looper is dropped, so
 * no old screen's callback runs inside the next test. Robolectric calls it before it sets up each
 * test's application (META-INF/services).
 */
public class QuietStart implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // Timer threads are recognised by the JDK's class name, because the class is
                // package-private and cannot be referred to directly.
                if (thread.getClass().getName().equals("java.util.TimerThread")) {
                    cancel(thread);
                }
            }
            // The wait is bounded: after five seconds setup goes on even if a call is still
            // running, polling every 20 ms until then.
            long end = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < end && callInFlight()) {
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // A failure in the reflection, for example a field that is missing or cannot be
            // reached, stops the test's setup instead of leaving timers running.
            throw new IllegalStateException(e);
        }
        // Run last so that callbacks posted by the calls just waited for are discarded too.
        ShadowPausedLooper.resetLoopers();
    }

    /** Whether a thread is inside an OkHttp call (Retrofit's on its Rx thread, the others on OkHttp's). */
    static boolean callInFlight() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                // The prefix also matches nested classes such as RealCall$AsyncCall, so both
                // synchronous and asynchronous calls count.
                if (frame.getClassName().startsWith("okhttp3.RealCall")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stops the timer in the way Timer.cancel() does and then waits for the thread to finish, for
     * up to two seconds.
     */
    private static void cancel(Thread timerThread) throws Exception {
        Field queueField = timerThread.getClass().getDeclaredField("queue");
        queueField.setAccessible(true);
        Object queue = queueField.get(timerThread);
        Field scheduling = timerThread.getClass().getDeclaredField("newTasksMayBeScheduled");
        scheduling.setAccessible(true);
        Method clear = queue.getClass().getDeclaredMethod("clear");
        clear.setAccessible(true);
        // The TimerThread waits on the queue's monitor. The flag and the queue are changed under
        // that monitor, and notify needs it held. Once woken, the thread finds the queue empty and
        // the flag false, and leaves its loop.
        synchronized (queue) {
            scheduling.setBoolean(timerThread, false);
            clear.invoke(queue);
            queue.notify();
        }
        timerThread.join(2000);
    }
}
