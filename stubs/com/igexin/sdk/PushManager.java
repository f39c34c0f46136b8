/*
 * Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry): plain, lets the code run; no push service is started and nothing is received.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Does nothing: there is no push service here. */
    public void initialize(Context context, Class<?> userServiceClass) {
    }

    /** Does nothing: no message will ever be delivered to the service. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentService) {
    }
}
