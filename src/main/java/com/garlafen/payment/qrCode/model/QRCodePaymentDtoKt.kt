/*
 * Reports whether a TransactionRequest carries a non-empty amount string.
 */
@file:JvmName("QRCodePaymentDtoKt")

package com.garlafen.payment.qrCode.model

fun TransactionRequest.isAmountNotNull() = !amount.isNullOrEmpty()
