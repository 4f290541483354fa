/*
 * Maps a payment-method string, ignoring case, to a PaymentType.
 */
@file:JvmName("PaymentItemKt")

package com.garlafen.payment.paymentlist.model

fun String?.toPaymentType(): PaymentType = when {
    // Null input, like any unmatched text such as "upi", yields CASH.
    this == null -> PaymentType.CASH
    this.equals("cash", true) -> PaymentType.CASH
    this.equals("card", true) -> PaymentType.CASH
    // "Sms_Link" or "ECOD" both yield SMS_LINK.
    this.equals("SMS", true) || this.equals("ecod", true) || this.equals("sms_link", true) -> PaymentType.SMS_LINK
    this.equals("qr", true) -> PaymentType.QR
    this.equals("dtdc", true) -> PaymentType.DTDC_WALLET
    else -> PaymentType.CASH
}
