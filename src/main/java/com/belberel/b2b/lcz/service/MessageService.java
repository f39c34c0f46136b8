/*
 * Receives push SDK events as a GTIntentService; every callback only logs under the
 * GTIntentService tag, except a notification click, which also opens Main2Activity.
 */
package com.belberel.b2b.lcz.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.belberel.b2b.lcz.view.activity.Main2Activity;

public class MessageService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.i("GTIntentService", "onReceiveServicePid: " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // The client id is logged but not stored anywhere in this class.
        Log.i("GTIntentService", "onReceiveClientId: " + clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Only the message id is logged; the payload is never read.
        Log.i("GTIntentService", "onReceiveMessageData: " + msg.getMessageId());
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        // Online state changes are only logged.
        Log.i("GTIntentService", "onReceiveOnlineState: " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.i("GTIntentService", "onReceiveCommandResult: ");
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        Log.i("GTIntentService", "onNotificationMessageArrived: " + gtNotificationMessage.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        Log.i("GTIntentService", "onNotificationMessageClicked: " + gtNotificationMessage.getContent());

        // getActivities with a one-element array starts Main2Activity; request code 0 with
        // FLAG_UPDATE_CURRENT reuses any matching PendingIntent and updates its extras.
        Intent[] intents = new Intent[1];
        intents[0] = new Intent(context, Main2Activity.class);
        PendingIntent pendingIntent = PendingIntent.getActivities(context, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            // send() launches the activity at once; a cancelled PendingIntent is only logged, so
            // the click then opens nothing.
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
