/*
 * Carries a payment status plus QR and expiry fields; only status and payment_status are non-null,
 * and it is java.io.Serializable.
 */
package com.garlafen.payment.qrCode.model

import java.io.Serializable

data class PaymentStatusResponse(
    var status: String,
    var qrImage: String?,
    var qrData: String?,
    var qrExpiryTimeSeconds: Long?,
    var expiryDate: String?,
    var payment_status: String,
    var qr_expiry_timestamp: Long?,
    var paymentProcessed: Boolean?,
    var message: String?,
    var isOnlinePayment: Boolean?
) : Serializable
