/*
 * Wraps the pendingForSettlement list, which may be null when the reply omits it.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class TransactionLogData(
    @SerializedName("pendingForSettlement")
    val pendingForSettlement: List<PendingForSettlement>?
)
