/*
 * Gson response wrapper pairing a status string with its data payload.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class WorkerTransactionResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: WorkerTransactionData
)
