/*
 * Gson-mapped reply with a list of reference numbers, a status list, and a flag plus reference
 * that say whether more results follow.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * consignments and status default to empty lists when this is built in Kotlin without them.
 */
data class ValidPickupCnsResponse(
    @SerializedName("is_next_present")
    val isNextPresent: Boolean,
    @SerializedName("last_sorted_reference_number_next")
    val lastSortedRefNo: String?,
    @SerializedName("reference_number_list")
    val consignments: List<String> = emptyList(),
    @SerializedName("status_list")
    val status: List<String> = emptyList()

)
