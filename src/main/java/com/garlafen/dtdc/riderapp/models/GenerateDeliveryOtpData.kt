/*
 * Wraps the optional OTP string found under a response's data key.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class GenerateDeliveryOtpData(
    @SerializedName("otp")
    val otp: String?
)
