/*
 * Lists the view states an SMS-link payment screen can receive: three outcomes carrying a
 * PaymentStatusResponse, a cancel-button toggle and an error message.
 */
package com.garlafen.payment.smslink

import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import io.garlafen.mobile_library_baseutils.common.base.ViewState

sealed class SmsLinkPaymentStates : ViewState {

    /**
     * These three states hold the same payload type, so an observer tells them apart only by
     * subclass.
     */
    data class paymentInProgress(val response: PaymentStatusResponse) : SmsLinkPaymentStates()
    data class expiredOrCancelled(val response: PaymentStatusResponse) : SmsLinkPaymentStates()
    data class successPayment(val response: PaymentStatusResponse) : SmsLinkPaymentStates()
    data class cancelButton(val isEnable: Boolean) : SmsLinkPaymentStates()
    data class onError(val message: String) : SmsLinkPaymentStates()
}
