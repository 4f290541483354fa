/*
 * Request body sent through Gson with snake_case keys, carrying the rider's position, the hub and
 * the geofence check outcome.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class CheckInRequest(
    @SerializedName("geofence_failure_reason")
    val geofenceFailureReason: String,
    @SerializedName("within_geofence")
    val withinGeofence:Boolean,
    @SerializedName("hub_id")
    val hubId:String?,
    @SerializedName("rider_latitude")
    val riderLat:Double?,
    @SerializedName("rider_longitude")
    val riderLng:Double?,
    @SerializedName("distance_from_hub")
    val distanceFromHub:Double
)
