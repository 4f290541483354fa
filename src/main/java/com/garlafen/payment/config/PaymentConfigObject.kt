/*
 * Holds the parsed payment-method list and maps input-type strings to PaymentInputType.
 */
package com.garlafen.payment.config

import com.google.gson.annotations.SerializedName

data class PaymentConfigObject(
    @SerializedName("delivery_payment_methods")
    val paymentMethod: ArrayList<PaymentMethod>? = arrayListOf(),
)

internal fun String.toPaymentInputType(): PaymentInputType {
    return when {
        // This comparison is case-sensitive, unlike the binding adapters, so "Text" maps to
        // UNKNOWN.
        this.equals("text", false) -> PaymentInputType.INPUT_TEXT
        this.equals("image", false) -> PaymentInputType.INPUT_IMAGE
        else -> PaymentInputType.UNKNOWN
    }
}
