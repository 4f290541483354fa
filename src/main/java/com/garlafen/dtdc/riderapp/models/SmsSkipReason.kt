package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

/**
 * A reason the rider may give for delivering without the SMS OTP.
 */
data class SmsSkipReason(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = ""
)
