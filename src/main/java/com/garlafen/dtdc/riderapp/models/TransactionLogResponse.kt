/*
 * Top-level transaction log reply: a required status string and optional log data.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class TransactionLogResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: TransactionLogData?
)
