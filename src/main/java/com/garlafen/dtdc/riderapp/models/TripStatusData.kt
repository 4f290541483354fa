/*
 * Trip details whose status checks compare the status string ignoring case, so a null status makes
 * every check false.
 */
package com.garlafen.dtdc.riderapp.models

data class TripStatusData(
    val trip_id: String?,
    val hub_id: String?,
    val status: String?,
    val start_km_reading : String?,
    val  worker_credits : String?
) {
    fun isTripStatusAssigned() : Boolean {
        // Also matches spellings such as Assigned or ASSIGNED.
        return status.equals("assigned",true)
    }
    fun isTripStatusStarted() : Boolean {
        return status.equals("started",true)
    }
    fun isTripStatusCompleted() : Boolean {
        return status.equals("completed",true)
    }
}
