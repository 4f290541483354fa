package com.garlafen.dtdc.riderapp.sms_delivery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Told whether a sync SMS sent by SmsLib reached the sync number; the outcome is logged.
 */
public class DeliveredBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "DeliveredBroadcastRecv";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (getResultCode() == Activity.RESULT_OK) {
            Log.d(TAG, "sync sms delivered");
        } else {
            Log.e(TAG, "sync sms not delivered: result " + getResultCode());
        }
    }
}
