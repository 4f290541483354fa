/*
 * Gson request body with Long start and end bounds and a page number, keyed by property name.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class WorkerTransactionRequest(
    @SerializedName("startDate") val startDate: Long,
    @SerializedName("endDate") val endDate: Long,
    @SerializedName("currentPageNumber") val currentPageNumber: Int
)
