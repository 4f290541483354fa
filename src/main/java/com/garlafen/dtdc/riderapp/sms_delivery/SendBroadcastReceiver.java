/*
 * Turns the result code of a sent-status broadcast into one log line, a debug entry on success and
 * an error entry otherwise, so each broadcast leaves exactly one record.
 */
package com.garlafen.dtdc.riderapp.sms_delivery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.util.Log;

/**
 * Told whether a sync SMS sent by SmsLib left the phone; the outcome is logged.
 */
public class SendBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "SendBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The outcome comes from the broadcast's result code rather than intent extras.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                Log.d(TAG, "sync sms sent");
                break;
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                Log.e(TAG, "sync sms not sent: no service");
                break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                Log.e(TAG, "sync sms not sent: radio off");
                break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                Log.e(TAG, "sync sms not sent: null pdu");
                break;
            // Any code not matched above is logged by its numeric value.
            default:
                Log.e(TAG, "sync sms not sent: error " + getResultCode());
                break;
        }
    }
}
