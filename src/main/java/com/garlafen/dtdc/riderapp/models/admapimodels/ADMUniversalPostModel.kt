package com.garlafen.dtdc.riderapp.models.admapimodels

import com.google.gson.annotations.SerializedName

/**
 * Arrival at or reset of an ADM pickup task; the server echoes it back with the transaction id.
 */
class ADMUniversalPostModel {
    @SerializedName("transaction_id")
    var transactionId: String? = null

    @SerializedName("rider_id")
    var riderId: String? = null

    @SerializedName("task_id")
    var taskId: String? = null

    @SerializedName("lat")
    var lat: String? = null

    @SerializedName("lng")
    var lng: String? = null

    @SerializedName("arrival_time")
    var arrivalTime: String? = null

    @SerializedName("reset_time")
    var resetTime: String? = null
}
