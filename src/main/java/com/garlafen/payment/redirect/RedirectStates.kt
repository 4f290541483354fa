/*
 * Defines the three outcomes RedirectFragment reacts to: two carry a payment status response,
 * while newPayment carries no data.
 */
package com.garlafen.payment.redirect

import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import io.garlafen.mobile_library_baseutils.common.base.ViewState

sealed class RedirectStates : ViewState {
    data class paymentInProgress(val paymentStatusResponse: PaymentStatusResponse) : RedirectStates()
    data class paymentSuccess(val paymentStatusResponse: PaymentStatusResponse) : RedirectStates()
    object newPayment : RedirectStates()
}
