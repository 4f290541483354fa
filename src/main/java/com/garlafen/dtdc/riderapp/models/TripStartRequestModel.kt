package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * Starts or ends the rider's trip with the odometer reading and, when known, the position.
 */
class TripStartRequestModel {
    @SerializedName("trip_id")
    var trip_id: String? = null

    @SerializedName("reading")
    var reading: Double = 0.0

    @SerializedName("lat")
    var lat: Double? = null

    @SerializedName("lng")
    var lng: Double? = null
}
