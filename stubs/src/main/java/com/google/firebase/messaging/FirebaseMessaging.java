/* Stand-in for com.google.firebase:firebase-messaging (refused by the registry here). There is no
 * FCM registration here: the token is generated on this device, once per process. */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final char[] TOKEN_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();

    private String mToken;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Returns an already completed task with a token made here; FCM's getToken completes later and
     * keeps its token across restarts.
     */
    public synchronized Task<String> getToken() {
        if (mToken == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder token = new StringBuilder();
            for (int i = 0; i < 22; i++) {
                token.append(TOKEN_CHARS[random.nextInt(TOKEN_CHARS.length)]);
            }
            token.append(":APA91b");
            for (int i = 0; i < 134; i++) {
                token.append(TOKEN_CHARS[random.nextInt(TOKEN_CHARS.length)]);
            }
            mToken = token.toString();
        }
        return Tasks.forResult(mToken);
    }
}
