/*
 * Gson maps consgNumber, vasProduct and codAmount into one entry, with a mutable isChecked flag
 * that starts false.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class UnsettledCNDetail(
    @SerializedName("consgNumber")
    val consignmentNumber: String?,
    @SerializedName("vasProduct")
    val vasProduct: String?,
    @SerializedName("codAmount")
    val codAmount: Double,
    var isChecked: Boolean = false
)
