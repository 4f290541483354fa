package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * Pickup status update for one or more pickups of the rider.
 */
class UpdatePickupStatusPostModel {
    @SerializedName("worker_id")
    var worker_id: String? = null

    @SerializedName("bulk_array")
    var bulk_array: ArrayList<BulkPickupArray>? = null
}
