/*
 * Gson maps each field of this request to its snake_case JSON key when it is serialized.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * lastSortedRefNo may be null, and isManualPickup defaults to false when a caller omits it.
 */
data class ValidPickupCnsRequest(
    @SerializedName("customer_id")
    val customerId: String,
    @SerializedName("fetch_next")
    val fetchNext: Boolean,
    @SerializedName("last_sorted_reference_number")
    val lastSortedRefNo: String?,
    @SerializedName("isB2C")
    val isB2C: Boolean,
    @SerializedName("is_manual_pickup")
    val isManualPickup : Boolean = false
)
