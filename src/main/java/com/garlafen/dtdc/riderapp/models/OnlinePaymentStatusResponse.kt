/*
 * Reports whether an online payment, identified by its reference number, has been completed.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class OnlinePaymentStatusResponse (
    @SerializedName("reference_number")
    val referenceNumber : String,
    @SerializedName("payment_done")
    val paymentDone : Boolean
)
