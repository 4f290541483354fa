/*
 * Gson model pairing an outstanding amount with an unsettled-entry list that may be null when
 * absent.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class OpenConsignmentsData(
        @SerializedName("codOutstandingAmt")
        val codOutstandingAmt: Double,
        @SerializedName("unsettledCNDetails")
        val unsettledCNDetails: List<UnsettledCNDetail>?,
)
