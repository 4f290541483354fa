/*
 * Check-in request for a task and reference number; arrival time travels as a plain String.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class TaskCheckInRequestModel(
    @SerializedName("reference_number")
    val referenceNumber: String,
    @SerializedName("arrival_time")
    val arrivalTime: String,
    @SerializedName("task_id")
    val taskId: String
)
