/*
 * Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry): plain, lets the code run; no push service is started and nothing is received.
 * It only remembers which service the application registered to handle what arrives.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context application;
    private Class<? extends GTIntentService> pushIntentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Does nothing: there is no push service here. */
    public void initialize(Context context, Class<?> userServiceClass) {
    }

    /** Remembers the service that would handle what arrives; nothing will arrive. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentService) {
        application = context.getApplicationContext();
        pushIntentService = userIntentService;
    }

    /** The service this application registered, or null. */
    public Class<? extends GTIntentService> getPushIntentService(Context context) {
        return context.getApplicationContext() == application ? pushIntentService : null;
    }
}
