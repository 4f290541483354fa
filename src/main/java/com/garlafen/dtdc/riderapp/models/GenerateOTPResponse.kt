/*
 * Minimal OTP-generation response that carries only a status string.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class GenerateOTPResponse(
    @SerializedName("status")
    val status: String
)
