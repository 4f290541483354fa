/*
 * Delivery-OTP response: a status string and nullable data carrying the OTP.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class GenerateDeliveryOtpResponse(
    @SerializedName("status")
    val status: String,

    @SerializedName("data")
    val data: GenerateDeliveryOtpData?
)
