/*
 * Gson request body asking the server to reattempt a list of consignments on one trip.
 */
package com.garlafen.dtdc.riderapp.features.reattempt.model

import com.google.gson.annotations.SerializedName

/**
 * The consignments list is required and non-null, while trip and task type may be omitted; the
 * task type goes on the wire as "task_type_to_reattempt".
 */
data class ReAttemptRequest(
        @SerializedName("consignments") var consignments: ArrayList<String>,
        @SerializedName("tripId") var tripId: String? = null,
        @SerializedName("task_type_to_reattempt") var taskTypeToReAttempt: String? = null
)
