/*
 * An Android Service that has no behaviour of its own except refusing binds.
 */
package com.belberel.b2b.lcz.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service class handed to the push SDK (PushManager.initialize). The SDK starts and drives it
 * itself, so the class only has to exist and be declared; it does no work of its own.
 */
public class GetuiPushService extends Service {

    /**
     * Returning null means no client can bind, so the service can only be started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
