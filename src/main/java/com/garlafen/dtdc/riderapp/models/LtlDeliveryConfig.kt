/*
 * Gson-mapped delivery settings made of two permission flags, a list of TDS percentages and a UTR
 * number regex string.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so an absent key leaves false or null despite the non-null types.
 */
data class LtlDeliveryConfig(
    @SerializedName("allow_late_delivery")
    val allowLateDelivery: Boolean,
    @SerializedName("allow_partial_delivery")
    val allowPartialDelivery: Boolean,
    @SerializedName("tds_percentage")
    val tdsPercentage: List<Double>,
    @SerializedName("utr_no_regex")
    val utrNoRegex: String
)
