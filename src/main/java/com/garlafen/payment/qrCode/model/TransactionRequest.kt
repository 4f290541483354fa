/*
 * Gson-mapped transaction request whose JSON keys equal the property names; referenceNumber
 * defaults to null.
 */
package com.garlafen.payment.qrCode.model

import com.google.gson.annotations.SerializedName

data class TransactionRequest(
    @SerializedName("referenceId") val referenceId: String,
    @SerializedName("referenceNumber") val referenceNumber: String? = null,
    @SerializedName("amount") val amount: String
)
