package com.belberel.b2b.lcz;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Ends, before each test, the java.util.Timer countdowns (the SMS resend buttons) that earlier
 * tests' screens left running: their ticks post to the main looper every second, and one landing
 * while Robolectric sets up the next test breaks that setup. Does what Timer.cancel() does, for
 * timers the test can't reach. Registered as surefire's listener.
 */
public class TimerStopper extends RunListener {
    @Override
    public void testStarted(Description description) throws Exception {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!thread.getClass().getName().equals("java.util.TimerThread")) {
                continue;
            }
            Field queueField = thread.getClass().getDeclaredField("queue");
            queueField.setAccessible(true);
            Object queue = queueField.get(thread);
            Field scheduling = thread.getClass().getDeclaredField("newTasksMayBeScheduled");
            scheduling.setAccessible(true);
            Method clear = queue.getClass().getDeclaredMethod("clear");
            clear.setAccessible(true);
            synchronized (queue) {
                scheduling.setBoolean(thread, false);
                clear.invoke(queue);
                queue.notify();
            }
            thread.join(2000);
        }
    }
}
