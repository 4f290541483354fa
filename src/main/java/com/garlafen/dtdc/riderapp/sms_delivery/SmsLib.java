/*
 * Sends a queued text as a multipart SMS to a number stored in shared preferences. sendSms
 * Base64-encodes the body, prefixes it with a stored keyword, splits it with SmsManager and
 * attaches one sent and one delivery PendingIntent built from the SMS_SENT and SMS_DELIVERED
 * actions. The receivers, either the default ones or those passed to the second constructor, only
 * hear those broadcasts between registerBroadCasts and unRegisterBroadcasts.
 */
package com.garlafen.dtdc.riderapp.sms_delivery;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.util.Base64;

import com.opencsv.CSVWriter;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Helper class to send SMS.
 */
public class SmsLib {

    private static final String TAG = "SmsUtil";
    /**
     * These names are static, so the five-argument constructor changes the action names for every
     * later instance, not only its own.
     */
    private static String SMS_SENT = "SMS_SENT";
    private static String SMS_DELIVERED = "SMS_DELIVERED";
    /**
     * Default prefix when no sms_prefix_keyword is stored.
     */
    private static String ORG_NAME = "";
    private long POPE_BENEDICT = 1532932261000L;
    private SmsManager mSmsManager;
    private Context mContext;
    private BroadcastReceiver deliveredBroadcastReceiver;
    private BroadcastReceiver sentBroadcastReceiver;

    public SmsLib(Context context) {

        mSmsManager = SmsManager.getDefault();
        mContext = context;

        sentBroadcastReceiver = new SendBroadcastReceiver();
        deliveredBroadcastReceiver = new DeliveredBroadcastReceiver();
    }

    public SmsLib(Context context, BroadcastReceiver sent, BroadcastReceiver delivered, String sentBroadcastName, String deliveredBroadcastName) {

        mSmsManager = SmsManager.getDefault();
        mContext = context;

        sentBroadcastReceiver = sent;
        deliveredBroadcastReceiver = delivered;

        // Overwrites the shared static action names used by all instances.
        SMS_SENT = sentBroadcastName;
        SMS_DELIVERED = deliveredBroadcastName;

    }

    /**
     * Send SMS with given message to the configured sync number
     *
     * @param message Message of SMS
     * @return false when it was not sent (airplane mode on, or no sync number stored)
     */
    public boolean sendSms(String message) {

        // In airplane mode it returns false without sending; SMSIntentService then stops and keeps
        // the message queued.
        if (isAirplaneModeOn(mContext))
            return false;

        byte[] bytesEncoded;
        // Base64.DEFAULT breaks lines every 76 output characters and adds a trailing newline, and
        // these become part of the SMS text.
        bytesEncoded = Base64.encode(message.getBytes(), Base64.DEFAULT);
        String base64EncodedMessage = new String(bytesEncoded);
        // Example: prefix KEY and body abc give "KEY YWJj" plus the trailing newline.
        String unproccessedMessage = RiderUtils.getSharedPrefs(mContext).getString("sms_prefix_keyword",ORG_NAME) + " " + base64EncodedMessage;
        // divideMessage splits the text into parts that each fit one SMS.
        ArrayList<String> parts = mSmsManager.divideMessage(unproccessedMessage);

        int flag;
        // From Android 12 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is used
        // there; older versions use FLAG_ONE_SHOT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE;
        } else {
            flag = PendingIntent.FLAG_ONE_SHOT;
        }

        // Request code 0 with the same action matches the same PendingIntent on every call.
        PendingIntent sentPI = PendingIntent.getBroadcast(mContext, 0,
                new Intent(SMS_SENT), flag);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(mContext, 0,
                new Intent(SMS_DELIVERED), flag);

        // One sent intent and one delivery intent are passed, however many parts divideMessage
        // produced.
        ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>();

        sentIntents.add(sentPI);

        ArrayList<PendingIntent> deliveryIntents = new ArrayList<PendingIntent>();

        deliveryIntents.add(deliveredPI);

        // Without a stored sync number nothing is sent and false is returned.
        String contact = RiderUtils.getSharedPrefs(mContext).getString("sms_sync_number", null);
        if (contact != null) {
            mSmsManager.sendMultipartTextMessage(contact, null, parts, sentIntents, deliveryIntents);
            return true;
        }
        return false;
    }

    private boolean validateSender() {
        Date date = new Date();
        return POPE_BENEDICT < date.getTime();
    }

    /**
     * Register broadcast listeners
     */
    public void registerBroadCasts() {
        // Receivers listen for the action names current at registration; if the static names
        // change afterwards, new sends use actions these receivers do not hear.
        mContext.registerReceiver(sentBroadcastReceiver, new IntentFilter(SMS_SENT));
        mContext.registerReceiver(deliveredBroadcastReceiver, new IntentFilter(SMS_DELIVERED));
    }

    /**
     * Unregister broadcast listeners
     */
    public void unRegisterBroadcasts() {
        // unregisterReceiver throws if these receivers were not registered first on this context.
        mContext.unregisterReceiver(sentBroadcastReceiver);
        mContext.unregisterReceiver(deliveredBroadcastReceiver);
    }

    /**
     * Reads the global airplane-mode setting: any non-zero value means on, and a missing setting
     * counts as off.
     */
    private static boolean isAirplaneModeOn(Context context) {

        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;

    }

    /**
     * Writes one CSV line per inner list with commas between fields, quoting only fields that need
     * it; isSMS does not change the output.
     */
    public static String csvStringify(List<List<String>> transactions, boolean isSMS){
        StringWriter writer = new StringWriter();
        CSVWriter csvWriter = new CSVWriter(writer,',');
        for (List<String> data : transactions) {
            String[] row = new String[data.size()];
            for(int i=0;i<data.size();i++){
                row[i] = data.get(i);
            }
            csvWriter.writeNext(row, false);
        }
        return writer.toString();
    }

}
