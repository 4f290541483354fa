package com.garlafen.dtdc.riderapp.smsreader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.garlafen.dtdc.riderapp.listeners.SmsListener;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

/**
 * Receives incoming SMS (android.provider.Telephony.SMS_RECEIVED) and hands the text of each
 * message to the listener bound last, which reads the OTP out of it. Messages that arrive while
 * no listener is bound are ignored.
 */
public class IncomingSms extends BroadcastReceiver {

    private static SmsListener mListener;

    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction()) || mListener == null) {
            return;
        }
        try {
            SmsMessage[] parts = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            if (parts == null || parts.length == 0) {
                return;
            }
            // A long message arrives in several parts; they are joined back into one text.
            StringBuilder messageText = new StringBuilder();
            for (SmsMessage part : parts) {
                if (part != null && part.getMessageBody() != null) {
                    messageText.append(part.getMessageBody());
                }
            }
            mListener.messageReceived(messageText.toString());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
}
