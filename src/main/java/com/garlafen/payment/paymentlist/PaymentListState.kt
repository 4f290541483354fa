/*
 * Defines the states the payment list screen can be sent: a loading flag, a failed payment
 * attempt, or a created payment carrying its status response.
 */
package com.garlafen.payment.paymentlist

import com.garlafen.payment.qrCode.model.PaymentStatusResponse

import io.garlafen.mobile_library_baseutils.common.base.ViewState

sealed class PaymentListState : ViewState {
    data class paymentLoader(val isLoading: Boolean) :
        PaymentListState()

    object paymentFailure :
        PaymentListState()

    data class paymentGenerated(val paymentStatusResponse: PaymentStatusResponse) :
        PaymentListState()

}
