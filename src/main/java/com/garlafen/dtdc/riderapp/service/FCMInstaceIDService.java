/*
 * Handles Firebase token refreshes. onNewToken stores the new token in shared preferences under
 * SHARED_PREF_FCM_TOKEN, then posts it as an FCMTokenRequest on the default EventBus for whatever
 * subscribes to that event type.
 */
package com.garlafen.dtdc.riderapp.service;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.garlafen.dtdc.riderapp.models.FCMTokenRequest;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;

public class FCMInstaceIDService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        String refreshedToken = token;
        Log.d("FCMTokenService", "Refreshed token: " + refreshedToken);
        // apply writes asynchronously, so the token is saved in memory before the event is posted
        // but may not yet be on disk.
        RiderUtils.getSharedPrefEditor(this).putString("SHARED_PREF_FCM_TOKEN",
                refreshedToken).apply();
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        // Any failure while building or posting the event is reported as non-fatal instead of
        // escaping the token callback.
        try {
            FCMTokenRequest fcmTokenRequest = new FCMTokenRequest();
            fcmTokenRequest.setFcm_token(token);
            EventBus.getDefault().post(fcmTokenRequest);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
}
