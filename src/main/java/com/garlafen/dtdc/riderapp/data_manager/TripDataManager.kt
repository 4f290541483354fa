/*
 * Keeps the rider's current trip in shared preferences, both as the whole TripData serialised with
 * Gson under "trip" and as separate keys for id, status, hub, credits and start reading.
 * updateTripRelatedData writes both forms, and updateTripStatus reads the JSON back, changes its
 * status and rewrites it along with "trip_status". The status checks read only the "trip_status"
 * key, so they reflect whichever of those two methods ran last.
 */
package com.garlafen.dtdc.riderapp.data_manager

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.models.consolidated_task.TripData
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils

object TripDataManager {

    /**
     * Resolved on first access, so RiderApplication.context must already be available when any
     * member here is first used.
     */
    val mPrefs: SharedPreferences by lazy {
        RiderUtils.getSharedPrefs(RiderApplication.context)
    }

    fun updateTripRelatedData(tripData: TripData?) {
        saveTripInformation(tripData)
        if(tripData != null) {
            mPrefs.edit().putString("trip_id", tripData.id).apply()
            // saveTripInformation has already serialised the trip by this point, so a null status
            // becomes "assigned" in "trip_status" while the JSON stored under "trip" keeps a null
            // status.
            if (tripData.status == null) {
                tripData.status = TripStatus.ASSIGNED.status
            }
            mPrefs.edit().putString("trip_status", tripData.status).apply()
            mPrefs.edit().putString("HUB_ID", tripData.hubId).apply()
            mPrefs.edit().putString("TRIP_CREDITS", tripData.workerCredits.toString()).apply()
            mPrefs.edit().putString("last_trip_start_reading", tripData.startKmReading.toString()).apply()
        } else {
            // With no trip, only the status and the start reading are reset; "trip_id", "HUB_ID",
            // "TRIP_CREDITS" and the "trip" JSON keep their previous values.
            mPrefs.edit().putString("trip_status", TripStatus.UNKNOWN.status).apply()
            mPrefs.edit().putString("last_trip_start_reading", "").apply()
        }
    }

    fun getTripId(): String? = mPrefs.getString("trip_id", null)

    fun saveTripInformation(tripData: TripData?) {
        if (tripData != null) {
            mPrefs.edit().putString("trip", Gson().toJson(tripData)).apply()
        }
    }

    // Falls back to an empty TripData when the stored JSON can't be parsed or is null
    val tripInformation: TripData get() {
        return try {
            // A missing key falls back to "{}", which parses to a TripData holding only Gson
            // defaults.
            Gson().fromJson(mPrefs.getString("trip","{}"), object : TypeToken<TripData>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            TripData()
        }
    }

    /**
     * This is a read-modify-write, so if the stored JSON fails to parse, an empty TripData
     * carrying only the new status gets saved over it.
     */
    fun updateTripStatus(tripStatus: TripStatus) {
        val trip = tripInformation
        trip.status = tripStatus.status
        mPrefs.edit().putString("trip_status", tripStatus.status).apply()
        saveTripInformation(trip)
    }

    /**
     * For example, a stored "started" maps to STARTED, while a missing key (read as "") or any
     * unmatched text maps to UNKNOWN.
     */
    val tripCurrentStatus: TripStatus get() {
        val status = mPrefs.getString("trip_status", "")
        return when {
            status == TripStatus.ASSIGNED.status -> TripStatus.ASSIGNED
            status == TripStatus.STARTED.status -> TripStatus.STARTED
            status == TripStatus.COMPLETED.status -> TripStatus.COMPLETED
            else -> TripStatus.UNKNOWN
        }
    }

    val isTripStatusCompleted: Boolean get() {
        return tripCurrentStatus == TripStatus.COMPLETED
    }

    /**
     * Returns true only when AVAILABLE_FOR_TRIP_ACTION and is_trip_started are both true and a
     * trip_id is stored; nothing in this object writes the first two keys.
     */
    fun isTripNotStarted(): Boolean {
        val isAvailableForTripAction = mPrefs.getBoolean("AVAILABLE_FOR_TRIP_ACTION", false)
        val tripId = mPrefs.getString("trip_id", null) != null
        val isTripStarted = mPrefs.getBoolean("is_trip_started", false)
        return isAvailableForTripAction && tripId && isTripStarted
    }

    val isTripAssign get() = tripCurrentStatus == TripStatus.ASSIGNED

    val isTripStarted get() = tripCurrentStatus == TripStatus.STARTED

    /**
     * Each comparison reads preferences separately, so the status is fetched twice.
     */
    val isTripCompletedOrUnknown get() = tripCurrentStatus == TripStatus.COMPLETED || tripCurrentStatus == TripStatus.UNKNOWN

    /**
     * These strings are the values persisted under "trip_status", so changing one would make
     * previously stored statuses read as UNKNOWN.
     */
    enum class TripStatus(val status: String) {
        ASSIGNED("assigned"),
        STARTED("started"),
        COMPLETED("completed"),
        UNKNOWN("unknown")
    }
}
