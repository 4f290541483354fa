/*
 * Holds one settlement entry read by Gson: an amount, plus an optional event time and reference
 * number.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class PendingForSettlement(
        @SerializedName("amount") val amount: Double,
        @SerializedName("eventTime") val eventTime: String?,
        @SerializedName("referenceNumber") val referenceNumber: String?)
