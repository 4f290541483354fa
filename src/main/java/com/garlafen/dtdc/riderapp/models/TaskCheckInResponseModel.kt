/*
 * Gson-mapped task check-in reply; success is a plain Boolean, while status, statusCode and
 * message may be null.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class TaskCheckInResponseModel(
    @SerializedName("status")
    val status: String?,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("statusCode")
    val statusCode: String?,
    @SerializedName("message")
    val message: String?
)
