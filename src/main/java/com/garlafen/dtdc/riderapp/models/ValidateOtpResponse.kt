/*
 * Gson-mapped OTP check result: a status string plus a Boolean data flag.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class ValidateOtpResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: Boolean
)
