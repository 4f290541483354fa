/*
 * Gson-mapped request checking one OTP against several task ids; isNDCOtp travels as is_ndc_otp,
 * and the class is Serializable.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ValidateTaskOtpRequest(
    @SerializedName("otp") var otp: String,
    @SerializedName("task_id_list") var taskIds: List<String>,
    @SerializedName("is_ndc_otp") var isNDCOtp: Boolean
): Serializable
