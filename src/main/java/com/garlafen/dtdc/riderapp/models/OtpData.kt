/*
 * Gson model telling whether an OTP is required, with an accompanying message.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class OtpData(
        @SerializedName("otp_required")
        val otpRequired: Boolean,
        @SerializedName("message")
        val message: String
)
