package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * Asks the server to confirm a UPI payment by the RRN the customer read out.
 */
data class UPIPaymentRRNRequest(
    @SerializedName("rrn") val rrn: String,
    @SerializedName("reference_number") val referenceNumber: String?
)
