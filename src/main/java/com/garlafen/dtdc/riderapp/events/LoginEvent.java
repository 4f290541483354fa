/*
 * Event object carrying a rider and an OTP flag; building it also saves the rider's id, name and
 * worker code, plus a logged-in flag, to shared preferences through RiderUtils. Any exception
 * during this is printed and reported to Crashlytics as non-fatal, so construction never throws,
 * though some preferences may already have been written.
 */
package com.garlafen.dtdc.riderapp.events;

import android.content.Context;

import com.garlafen.dtdc.riderapp.models.Rider;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

public class LoginEvent {
    private Rider rider;
    private boolean ask_otp;

    /**
     * The rider must not be null: rider.getId() would throw, the catch below would report it, and
     * none of the preferences would be saved.
     */
    public LoginEvent(Context context,Rider rider, boolean ask_otp) {
        try {
            this.rider = rider;
            this.ask_otp = ask_otp;
            // Each key goes through its own editor call and apply(), so the four values are queued
            // as separate writes rather than one batch.
            RiderUtils.getSharedPrefEditor(context)
                    .putString("RIDER_ID", rider.getId())
                    .apply();
            RiderUtils.getSharedPrefEditor(context)
                    .putString("RIDER_NAME", rider.getName())
                    .apply();
            RiderUtils.getSharedPrefEditor(context)
                    .putString("RIDER_CODE", rider.getWorker_code())
                    .apply();
            RiderUtils.getSharedPrefEditor(context)
                    .putBoolean("USER_LOGIN_STATUS", true)
                    .apply();
            pushProfileEvent();
            pushLoginEvent();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    public Rider getRider() {
        return rider;
    }

    public void setRider(Rider rider) {
        this.rider = rider;
    }

    public boolean isAsk_otp() {
        return ask_otp;
    }

    private void pushLoginEvent() throws Exception {
    }

    private void pushProfileEvent() throws Exception {
    }

}
