/*
 * Kinds of payment input. UNKNOWN covers any unrecognised type string.
 */
package com.garlafen.payment.config

internal enum class PaymentInputType {
    INPUT_TEXT,
    INPUT_IMAGE,
    UNKNOWN
}
