/*
 * Gson-mapped wrapper around a status and optional trip and task data, with a case-insensitive
 * validity check.
 */
package com.garlafen.dtdc.riderapp.models.consolidated_task

import com.google.gson.annotations.SerializedName

class ConsolidatedTaskListResponse {

    @SerializedName("status")
    var status: String? = null

    @SerializedName("data")
    var data: Data? = null

    /**
     * True for "OK" in any case, such as "ok"; a null status gives false.
     */
    val isValidResponse: Boolean
        get() = "OK".equals(status, true)

    class Data {
        @SerializedName("tripData")
        var tripData: TripData? = null

        @SerializedName("taskData")
        var taskData: List<TaskData>? = null
    }
}
