/*
 * Gson wrapper that parses the JSON "data" object into a TransactionData.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class WorkerTransactionData (
    @SerializedName("data") val data: TransactionData,
)
