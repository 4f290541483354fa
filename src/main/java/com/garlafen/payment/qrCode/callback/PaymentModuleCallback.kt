/*
 * Lets a host supply the current PaymentStatusResponse and receive transaction events; every event
 * hook except onPaymentExpired gets a possibly null TransactionResponse.
 */
package com.garlafen.payment.qrCode.callback

import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.qrCode.model.TransactionResponse

interface PaymentModuleCallback {

    fun fetchPaymentInformation(): PaymentStatusResponse?

    fun onPaymentCreated(transactionResponse: TransactionResponse?)

    fun onPaymentSuccess(transactionResponse: TransactionResponse?)

    fun onPaymentFailure(transactionResponse: TransactionResponse?)

    fun onPaymentPending(transactionResponse: TransactionResponse?)

    fun onPaymentExpired()

}
