/*
 * Top-level payment status strings, whitelisted payment-data keys and helpers that classify status
 * text, exposed to Java as PaymentFlowUtilKt.
 */
@file:JvmName("PaymentFlowUtilKt")

package com.garlafen.payment.ext

import com.google.gson.JsonObject

const val SUCCESS = "SUCCESS"
const val FAILED = "FAILED"
const val CANCELLED = "CANCELLED"
const val PENDING = "PENDING"
const val DEFAULT_PAYMENT_EXPIRY_TIMER = 600L
const val FAILURE = "FAILURE"
const val QR_DATA_KEY = "qrData"
const val PAYMENT_STATUS = "PAYMENT_STATUS"
const val QR_EXPIRY_TIME_SECONDS_KEY = "qrExpiryTimeSeconds"
const val DISABLE_CANCEL_BUTTON_EXPIRY_TIME_KEY = "disableCancelButtonExpiryTime"
/**
 * Case-insensitive; both FAILURE and FAILED count, so "failed" is true.
 */
fun String.isPaymentFailure() = this.equals(FAILURE, true) || this.equals(FAILED, true)
fun String.isSuccess() = this.equals(SUCCESS, true)
fun String.isCancelled() = this.equals(CANCELLED, true)
fun String.isPending() = this.equals(PENDING, true)

/**
 * A fresh set is built on each call.
 */
fun getPaymentDataWhiteList() = setOf(
   QR_DATA_KEY, QR_EXPIRY_TIME_SECONDS_KEY, DISABLE_CANCEL_BUTTON_EXPIRY_TIME_KEY
)

fun JsonObject.getWhiteListValueArray() {
    val values = mutableListOf<String>()
    getPaymentDataWhiteList().forEach {
        // Each whitelisted key must be present and hold a JSON primitive, or the lookup or
        // asString throws.
        values.add(this[it].asString)
    }
}
