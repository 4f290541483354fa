/*
 * Shared string constants for the payment flow: content kinds, a JPEG file suffix, a timestamp
 * pattern, payment type labels, error texts and screen-to-screen value keys, all compile-time
 * constants reachable as PaymentConstant.X.
 */
package com.garlafen.payment.constants

object PaymentConstant {
    const val TEXT = "text"
    const val IMAGE = "image"
    const val JPEG_FORMAT = ".jpeg"
    /**
     * Date pattern giving an 8-digit date, an underscore, then a 6-digit 24-hour time: 15
     * characters in all.
     */
    const val YY_MM_DD_HH_MM_SS = "yyyyMMdd_HHmmss"
    const val SMS_TYPE = "sms"
    const val QRCODE_TYPE = "QRCode"
    const val REDIRECT_TYPE = "Redirect"
    const val INVALID_QR_CODE_ERROR = "Invalid QR Code error"
    const val SOMETHING_WENT_WRONG = "Something went wrong"
    const val QR_CODE_PARSING_ERROR = "Problem in converting QR code"
    /**
     * User-facing messages, then the keys of the values passed between screens.
     */
    const val REFERENCE_AND_AMOUNT_NUMBER_NULL: String = "reference and amount could not be null"
    const val REFERENCE_NUMBER_NULL: String = "reference number cannot be null"
    const val PAYMENT_TRANSACTION_RESPONSE = "paymentResponse"
    const val TRANSACTION_AMOUNT = "transactionAmount"
    const val TRANSACTION_REFERENCE = "transactionReference"
    /**
     * Key string is identical to its constant name.
     */
    const val paymentType = "paymentType"
    const val TRANSACTION_PAYMENT_REFERENCE_ID = "transactionReferenceId"
}
