/*
 * Gson-mapped request pairing a phone number with the OTP entered for it.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ValidateOtpRequest(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("otp")
    val otp: String
)
