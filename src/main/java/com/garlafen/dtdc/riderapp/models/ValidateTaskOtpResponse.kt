/*
 * Gson-mapped reply to a task OTP check, keeping call success apart from whether the OTP is valid.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ValidateTaskOtpResponse(
    @SerializedName("success") var success: Boolean,
    @SerializedName("is_valid") var isValid: Boolean,
): Serializable
