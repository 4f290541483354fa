/*
 * Relative endpoint paths, resolved against the Retrofit base URL, for PaymentService.
 */
@file:JvmName("PaymentServiceKt")

package com.garlafen.payment.network

const val CREATE_QR_CODE = "RiderApp/payment/getQRCode"
const val STATUS_CODE = "RiderApp/payment/getPaymentStatus"
const val CANCEL_QR_CODE = "RiderApp/payment/cancelQRPayment"
