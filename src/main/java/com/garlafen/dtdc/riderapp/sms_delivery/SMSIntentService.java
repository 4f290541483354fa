/*
 * Drains the queued SMS bodies from shared preferences one at a time on a background thread,
 * sending each through SmsLib and pausing a minute between sends. onHandleIntent starts the thread
 * held in the field if it is not already running. The thread removes each body from the stored set
 * right after it is sent, so a later run resumes with whatever remains.
 */
package com.garlafen.dtdc.riderapp.sms_delivery;

import android.app.IntentService;
import android.content.Intent;

import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SMSIntentService extends IntentService {
    private final Thread smsThread = new Thread(new Runnable() {

        @Override
        public void run() {
            Set<String> setSMS = RiderUtils.getSharedPrefs(SMSIntentService.this).getStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, null);
            if(setSMS == null)
                return;
            // Works on a list copy of the set, so the sending order is whatever order the set
            // yields.
            List<String> smsToBeDelivered = new ArrayList<>(setSMS);
            SmsLib smsLib = new SmsLib(SMSIntentService.this);
            while (smsToBeDelivered.size() > 0) {
                String sms = smsToBeDelivered.get(0);
                // If SmsLib refuses a send, the thread stops and the remaining bodies stay stored
                // for the next start; the clearing step at the end is skipped as well.
                if (!smsLib.sendSms(sms))
                    return;
                smsToBeDelivered.remove(0);
                // The stored set is read again instead of reusing the copy, so bodies that
                // SMSDeliveryHelper added meanwhile are kept.
                Set<String> s = new HashSet<>(RiderUtils.getSharedPrefs(SMSIntentService.this).getStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, new HashSet<String>()));
                s.remove(sms);
                RiderUtils.getSharedPrefEditor(SMSIntentService.this).putStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED,s).commit();
                try {
                    Thread.sleep(60000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Refreshing the list picks up bodies queued during the one-minute wait.
                smsToBeDelivered = new ArrayList<>(RiderUtils.getSharedPrefs(SMSIntentService.this).getStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, new HashSet<String>()));
            }
            // Reached only once the refreshed list is empty, so this stores an empty set.
            RiderUtils.getSharedPrefEditor(SMSIntentService.this).putStringSet(SMSDeliveryHelper.SMS_TO_BE_DELIVERED, new HashSet<String>()).commit();
        }
    });

    public SMSIntentService() {
        this("sms-tag");
    }

    public SMSIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!smsThread.isAlive()) {
            smsThread.start();
        }
    }
}
