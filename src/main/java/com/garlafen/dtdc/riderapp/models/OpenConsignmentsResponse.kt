/*
 * Wraps a status string and the open-consignments payload; data becomes null when the JSON omits
 * it.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class OpenConsignmentsResponse(
        @SerializedName("status")
        val status: String,
        @SerializedName("data")
        val data: OpenConsignmentsData?,
)
