/*
 * Maps a JSON geofence setting: an on/off flag and its distance.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class GEO(
    @SerializedName("geofence") val geofence: Boolean,
    @SerializedName("geofence_distance") val geofenceDistance: Long,
)
