/*
 * View states the QR payment screen renders, from setting up the request and QR bitmap, through
 * button and loader toggles, to created, in-progress, complete and failed outcomes carrying the
 * status response.
 */
package com.garlafen.payment.qrCode.viewmodel

import android.graphics.Bitmap

import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.qrCode.model.TransactionRequest

import io.garlafen.mobile_library_baseutils.common.base.ViewState

sealed class PaymentState: ViewState {

    data class setUpView(val transactionRequest: TransactionRequest) : PaymentState()
    data class setQRCodeView(val qrCodeBitmap: Bitmap) : PaymentState()
    data class cancelButton(val isEnable: Boolean) : PaymentState()
    data class loading(val isLoader: Boolean) : PaymentState()
    data class paymentCreated(val response: PaymentStatusResponse) : PaymentState()
    /**
     * Unlike the other fields, doNotShowToast is a nullable var that defaults to true and can
     * change after creation.
     */
    data class paymentInProgress(val response: PaymentStatusResponse,var doNotShowToast: Boolean? = true) : PaymentState()
    data class paymentComplete(val response: PaymentStatusResponse) : PaymentState()
    data class paymentFailed(val response: PaymentStatusResponse) : PaymentState()
}
