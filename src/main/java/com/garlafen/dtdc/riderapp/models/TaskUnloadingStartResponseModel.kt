/*
 * Gson-mapped reply to an unloading-start request; only success is non-null, so the other fields
 * need null checks.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class TaskUnloadingStartResponseModel(
    @SerializedName("status")
    val status: String?,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("statusCode")
    val statusCode: String?,
    @SerializedName("message")
    val message: String?
)
