/*
 * Lists the four payment methods a PaymentItem can carry.
 */
package com.garlafen.payment.paymentlist.model

enum class PaymentType {
    CASH, QR, SMS_LINK, DTDC_WALLET
}
