/* Stand-in for com.google.firebase:firebase-messaging (refused by the registry here): a message
 * delivered to FirebaseMessagingService, read from the delivery intent's extras as FCM lays them
 * out ("from", the data pairs, and "gcm.notification.*" for the notification part). */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle mBundle;
    private Map<String, String> mData;

    public RemoteMessage(Bundle bundle) {
        mBundle = bundle == null ? new Bundle() : bundle;
    }

    public String getFrom() {
        return mBundle.getString("from");
    }

    /** The data payload: every string extra that is not one of FCM's own keys. */
    public Map<String, String> getData() {
        if (mData == null) {
            Map<String, String> data = new HashMap<>();
            for (String key : mBundle.keySet()) {
                Object value = mBundle.get(key);
                if (value instanceof String && !key.startsWith("google.")
                        && !key.startsWith("gcm.") && !key.equals("from")
                        && !key.equals("message_type") && !key.equals("collapse_key")) {
                    data.put(key, (String) value);
                }
            }
            mData = Collections.unmodifiableMap(data);
        }
        return mData;
    }

    /** The notification part, or null for a data-only message. */
    public Notification getNotification() {
        String title = mBundle.getString("gcm.notification.title");
        String body = mBundle.getString("gcm.notification.body");
        if (title == null && body == null) {
            return null;
        }
        return new Notification(title, body);
    }

    public static class Notification {
        private final String mTitle;
        private final String mBody;

        Notification(String title, String body) {
            mTitle = title;
            mBody = body;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getBody() {
            return mBody;
        }
    }
}
