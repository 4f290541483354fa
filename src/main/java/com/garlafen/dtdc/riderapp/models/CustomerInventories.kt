/*
 * Gson record of a customer id and its PrefixRangeModel list; both stay null when the JSON lacks
 * those keys.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class CustomerInventories(
    @SerializedName("customerId")
    var customerId: String? = null,
    @SerializedName("customerRange")
    var customerRange: ArrayList<PrefixRangeModel>? = null,
)
