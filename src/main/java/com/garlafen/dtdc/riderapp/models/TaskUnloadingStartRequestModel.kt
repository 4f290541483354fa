/*
 * Gson request body marking when unloading started for a task, sent under snake_case JSON keys.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class TaskUnloadingStartRequestModel(
    @SerializedName("reference_number")
    val referenceNumber: String,
    @SerializedName("unloading_start_time")
    val unloadingStartTime: String,
    @SerializedName("task_id")
    val taskId: String
)
