/* Stand-in for com.google.firebase:firebase-messaging (refused by the registry here): the service
 * FCM delivers to. There is no connection to FCM here; a message or a new token reaches the
 * subclass when the service is started with FCM's intent actions
 * ("com.google.firebase.MESSAGING_EVENT" with the message as extras, or
 * "com.google.firebase.messaging.NEW_TOKEN" with the extra "token"). */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            }
        }
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }
}
