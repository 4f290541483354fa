/*
 * Holds a payment transaction reply, with every field nullable and defaulting to null.
 */
package com.garlafen.payment.qrCode.model

data class TransactionResponse(
    val referenceId: String? = null,
    val referenceNumber: String? = null,
    val amount: String? = null,
    val transactionMetadata: Map<String, String>? = null,
    val response: PaymentStatusResponse? = null,
)
