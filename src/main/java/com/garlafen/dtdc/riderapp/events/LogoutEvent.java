/*
 * Event object recording whether a logout was forced. Its constructor also does the logout work:
 * it loads the stored rider, calls the push hook, posts a sticky "logout" file-write event with
 * the cached location and current timestamp, and then asks RiderUtils to complete the active event
 * file. A failure at any step is printed and reported as non-fatal, so the later steps are skipped
 * but the constructor still returns normally.
 */
package com.garlafen.dtdc.riderapp.events;

import android.content.Context;

import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Rider;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;

public class LogoutEvent {
    public boolean isForceLogout() {
        return isForceLogout;
    }

    public void setForceLogout(boolean forceLogout) {
        isForceLogout = forceLogout;
    }

    private boolean isForceLogout;
    public LogoutEvent(boolean isForceLogout, Context activeContext) {
        try {
            // This lookup runs before the flag is stored, so if it throws, isForceLogout stays
            // false even when true was passed.
            Rider rider = RiderApplication.getDbHelper().getRider(null);
            this.isForceLogout = isForceLogout;
            pushLogoutEvent(rider, isForceLogout);
            writeLogoutEventToFile(activeContext);
            RiderUtils.completeActiveEventFile();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    private void writeLogoutEventToFile(Context context) {
        String timestamp = RiderUtils.getCurrentTimestamp();
        // The cast on null picks the BulkArray constructor over the BulkPickupArray one.
        FileWriteEvent fileWriteEvent = new FileWriteEvent("logout", (BulkArray) null, null, GPSTrackerService.getCurrentCachedLocation(context), timestamp, null);
        // Posting it sticky lets a subscriber that registers later still receive the most recent
        // FileWriteEvent.
        EventBus.getDefault().postSticky(fileWriteEvent);
    }

    private void pushLogoutEvent(Rider rider, boolean isForceLogout) throws Exception {
    }
}
