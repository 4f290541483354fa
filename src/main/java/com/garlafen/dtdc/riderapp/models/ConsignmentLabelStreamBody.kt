/*
 * Gson body pairing a list of consignment id strings with a boolean isReferenceNumber flag.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ConsignmentLabelStreamBody(
    @SerializedName("isReferenceNumber")
    val isReferenceNumber: Boolean,
    @SerializedName("consignmentIds")
    val consignmentIds: ArrayList<String>
)
