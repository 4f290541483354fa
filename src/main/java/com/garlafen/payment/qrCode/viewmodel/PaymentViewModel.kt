/*
 * Drives a QR-code payment screen: it validates a TransactionRequest, asks the repository to
 * create, cancel or poll a payment, and turns each PaymentStatusResponse into PaymentState events
 * or errors through verifyAndEmitResponse. Create, cancel and status calls first store the request
 * and post a loading event, then run the repository call on the IO dispatcher. A pending response
 * refreshes the QR data, starts the countdown timer from the expiry timestamp and reports
 * progress. Back-press checks go through a separate use case and report on paymentStatusState
 * rather than through postEvent. checkAndValidatePaymentRequest either starts a new payment or
 * resumes from a serialized response.
 */
package com.garlafen.payment.qrCode.viewmodel

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.garlafen.payment.PaymentManager
import com.garlafen.payment.config.PaymentConfigManager
import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.qrCode.repository.QRCodePaymentRepository
import com.garlafen.payment.usecase.FetchPaymentStatusUseCase
import com.garlafen.payment.usecase.PaymentResponseResolverUseCase
import io.garlafen.mobile_library_baseutils.common.base.BaseViewModel
import io.garlafen.mobile_library_baseutils.common.base.ViewState
import io.garlafen.mobile_library_baseutils.common.error.ErrorEntity
import io.garlafen.mobile_library_baseutils.common.timer.TimerState
import io.garlafen.mobile_library_baseutils.common.timer.TimerUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

internal class PaymentViewModel constructor(
    private val paymentRepository: QRCodePaymentRepository,
    private val timerUseCase: TimerUseCase,
    private val fetchPaymentStatusUseCase: FetchPaymentStatusUseCase,
    internal val paymentResponseResolverUseCase: PaymentResponseResolverUseCase
) : BaseViewModel() {
    /**
     * Last request that passed validation; verifyAndEmitResponse and isPaymentAlreadyProcessed
     * post paymentComplete only when this is non-null.
     */
    private var currentTransactionRequest: TransactionRequest? = null
    /**
     * Updated by timerUseCase after invokeTimerUseCase calls toggleTime with the remaining
     * seconds.
     */
    val timerStateFlow: StateFlow<TimerState> = timerUseCase.timerStateFlow
    /**
     * Set only when a pending response carries a qrImage but no qrData.
     */
    var lastImageUrl: String? = null

    /**
     * A MutableSharedFlow built with default arguments has no replay, so a value emitted while
     * nothing is collecting is not delivered later.
     */
    val paymentStatusState = MutableSharedFlow<ViewState>()

    fun paymentCancelRequest(paymentCancelRequest: TransactionRequest) {
        // Only the reference number is required here; create and status also require a non-empty
        // amount.
        if (paymentCancelRequest.referenceNumber.isNullOrEmpty()) {
            postError(ErrorEntity.ErrorUI("reference number cannot be null"))
            return
        }

        // Stored before the call so that a later SUCCESS or already-processed response can post
        // paymentComplete.
        currentTransactionRequest = paymentCancelRequest
        postEvent(PaymentState.loading(true))

        viewModelScope.launch(Dispatchers.IO) {
            // resolve takes the success handler first and the error handler second; both run
            // inside the IO coroutine.
            paymentRepository.qrCodePaymentCancel(paymentCancelRequest).resolve<PaymentStatusResponse?>({
                verifyAndEmitResponse(it)
            }, {
                postError(it)
            })
        }
    }

    fun paymentCreateRequest(paymentCreateRequest: TransactionRequest) {
        if (paymentCreateRequest.referenceNumber.isNullOrEmpty() || paymentCreateRequest.amount.isEmpty()) {
            postError(ErrorEntity.ErrorUI("reference and amount could not be null"))
            return
        }

        currentTransactionRequest = paymentCreateRequest
        postEvent(PaymentState.loading(true))

        viewModelScope.launch(Dispatchers.IO) {
            paymentRepository.qrCodePaymentGenerate(paymentCreateRequest).resolve<PaymentStatusResponse?>({
                verifyAndEmitResponse(it)
            }, {
                postError(it)
            })
        }
    }

    fun checkTransactionStatus(transactionStatusRequest: TransactionRequest) {

        if (transactionStatusRequest.referenceNumber.isNullOrEmpty() || transactionStatusRequest.amount.isEmpty()) {
            postError(ErrorEntity.ErrorUI("reference and amount could not be null"))
            return
        }
        currentTransactionRequest = transactionStatusRequest
        postEvent(PaymentState.loading(true))

        viewModelScope.launch(Dispatchers.IO) {
            paymentRepository.qrCodePaymentStatus(transactionStatusRequest).resolve<PaymentStatusResponse?>({ paymentStatusResponse ->
                PaymentManager.paymentModuleCallback.fetchPaymentInformation()?.let {
                    if (it.qrData.isNullOrEmpty().not() && paymentStatusResponse?.qrData.isNullOrEmpty()
                    ) {
                        paymentStatusResponse?.qrData = it.qrData
                    }
                }
                // A null response is handled by verifyAndEmitResponse, which posts a generic
                // server error.
                verifyAndEmitResponse(paymentStatusResponse)
            }, {
                postError(it)
            })
        }
    }

    /**
     * Used when resuming from a serialized response: PENDING gets the same QR merge as a status
     * check and suppresses the toast, while any other status posts loading before verification.
     */
    private fun paymentStatusResolver(paymentStatusResponse: PaymentStatusResponse?, transactionRequest : TransactionRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            if (paymentStatusResponse?.payment_status == "PENDING") {
                PaymentManager.paymentModuleCallback.fetchPaymentInformation()?.let {
                    if (it.qrData.isNullOrEmpty().not() && paymentStatusResponse?.qrData.isNullOrEmpty()) {
                        paymentStatusResponse?.qrData = it.qrData
                    }
                }
                verifyAndEmitResponse(paymentStatusResponse, true)
            } else {
                postEvent(PaymentState.loading(true))
                verifyAndEmitResponse(paymentStatusResponse)
            }
        }
    }

    fun checkPaymentStatusOnBackPress(transactionStatusRequest: TransactionRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            // The first emission is always checking, followed by exactly one of newPayment,
            // paymentInProgress or paymentSuccess.
            paymentStatusState.emit(NavigateBackState.checking)
            // An empty referenceId means there is nothing to look up, so it reports newPayment
            // without a network call.
            if (transactionStatusRequest.referenceId.isEmpty()) {
                paymentStatusState.emit(NavigateBackState.newPayment)
                return@launch
            }
            fetchPaymentStatusUseCase.invoke(transactionStatusRequest).resolve<PaymentStatusResponse?>({ paymentStatusResponse ->
                paymentResponseResolverUseCase.invoke(paymentStatusResponse) { paymentStatusUseState ->
                    viewModelScope.launch(Dispatchers.IO) {
                        // Any state other than pending or success maps to newPayment.
                        when (paymentStatusUseState) {
                            is PaymentResponseResolverUseCase.PaymentStatusUseState.paymentPending -> {
                                paymentStatusState.emit(NavigateBackState.paymentInProgress)
                            }

                            is PaymentResponseResolverUseCase.PaymentStatusUseState.paymentSuccess -> {
                                paymentStatusState.emit(NavigateBackState.paymentSuccess)
                            }

                            else -> {
                                paymentStatusState.emit(NavigateBackState.newPayment)
                            }
                        }
                    }
                }
            }, {
                // A failed status fetch is also reported as newPayment.
                viewModelScope.launch(Dispatchers.IO) {
                    paymentStatusState.emit(NavigateBackState.newPayment)
                }
            })
        }
    }

    /**
     * Holds whatever verifyAndEmitResponse last received, including null.
     */
    var response: PaymentStatusResponse? = null

    /**
     * A null response posts an error and stops without clearing loading. An already-processed
     * payment also returns before loading(false). Every other path posts a state for
     * payment_status and then clears loading.
     */
    private fun verifyAndEmitResponse(data: PaymentStatusResponse?, doNotShowToast: Boolean? = false) {
        response = data

        if (data == null) {
            postError(ErrorEntity.ServerErrorWithMessage("Something went wrong"))
            return
        }

        // Processing continues after this error, so a response whose status and payment_status are
        // both FAILED posts this error and also paymentFailed.
        if (data.status == "FAILED") {
            postError(ErrorEntity.ServerErrorWithMessage(data.message ?: "Something went wrong"))
        }

        if (isPaymentAlreadyProcessed(data)) {
            return
        }

        when (data.payment_status) {
            "SUCCESS" -> {
                currentTransactionRequest?.let {
                    postEvent(PaymentState.paymentComplete(data))
                }
            }

            "CANCELLED" -> {
                postEvent(PaymentState.paymentFailed(data))
            }

            "PENDING" -> {
                // Order matters: the QR event comes first, then the timer starts, then the
                // progress event. If there is neither QR data nor an image, paymentInProgress is
                // posted twice.
                checkAndUpdateQRCodeData(data)
                invokeTimerUseCase(data)
                postEvent(PaymentState.paymentInProgress(data, doNotShowToast ?: false))
            }

            "FAILED" -> {
                postEvent(PaymentState.paymentFailed(data))
            }

            else -> {
                postError(ErrorEntity.ServerErrorWithMessage("Something went wrong : ${data.payment_status}"))
            }
        }

        postEvent(PaymentState.loading(false))

    }

    /**
     * qrData takes priority when both are present, and in that case lastImageUrl is left
     * unchanged.
     */
    private fun checkAndUpdateQRCodeData(paymentStatusResponse: PaymentStatusResponse) {
        if (paymentStatusResponse.qrData.isNullOrEmpty() && paymentStatusResponse.qrImage.isNullOrEmpty()) {
            postEvent(PaymentState.paymentInProgress(paymentStatusResponse))
        } else if (paymentStatusResponse.qrData.isNullOrEmpty().not()) {
            postEvent(PaymentState.paymentCreated(paymentStatusResponse))
        } else if (paymentStatusResponse.qrImage.isNullOrEmpty().not()) {
            lastImageUrl = paymentStatusResponse.qrImage
            postEvent(PaymentState.paymentCreated(paymentStatusResponse))
        }

    }

    private fun invokeTimerUseCase(paymentStatusResponse: PaymentStatusResponse) {
        // An expiry 90,000 ms after now gives 90 seconds, an expiry already past gives a negative
        // count, and a missing timestamp gives 0.
        val remainingTimeInSecond =
            (paymentStatusResponse.qr_expiry_timestamp?.minus(System.currentTimeMillis()))?.div(
                1000
            ) ?: 0
        timerUseCase.toggleTime(remainingTimeInSecond.toInt(), viewModelScope)
    }

    private fun isPaymentAlreadyProcessed(paymentStatusResponse: PaymentStatusResponse): Boolean {
        // Only an explicit true counts; false or null lets the normal status handling run.
        return if (paymentStatusResponse.paymentProcessed == true) {
            currentTransactionRequest?.let {
                postEvent(PaymentState.paymentComplete(paymentStatusResponse))
            }
            true
        } else {
            false
        }

    }

    /**
     * Encodes url into a 1024 by 1024 bit matrix and paints each module black or white into a
     * bitmap on the IO dispatcher. An empty or null url posts an error instead.
     */
    fun generateQRCode(url: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            if (url.isNullOrEmpty()) {
                postError(ErrorEntity.ErrorUI("Invalid QR Code error"))
                return@launch
            }
            val writer = QRCodeWriter()
            try {
                val bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, 1024, 1024)
                val width = bitMatrix.width
                val height = bitMatrix.height
                // RGB_565 has no alpha channel and uses two bytes per pixel.
                val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                // Sizes come from the matrix, not the requested 1024, so the loops cover every
                // module.
                for (x in 0 until width) {
                    for (y in 0 until height) {
                        bmp.setPixel(
                            x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
                        )
                    }
                }
                postEvent(PaymentState.setQRCodeView(bmp))
            } catch (e: WriterException) {
                postError(ErrorEntity.ErrorUI("Problem in converting QR code"))
                e.printStackTrace()
            }
        }
    }


    private fun initPaymentRequest(transactionRequest: TransactionRequest) {
        // Repeats paymentCreateRequest's check so that setUpView is posted only for a request that
        // will actually be sent.
        if (transactionRequest.referenceNumber.isNullOrEmpty().not() && transactionRequest.amount.isNotEmpty()) {
            postEvent(PaymentState.setUpView(transactionRequest))
            paymentCreateRequest(transactionRequest)
        } else {
            postError(ErrorEntity.ErrorUI("Payment request invalid"))
        }
    }

    /**
     * A null remaining time always enables the button. Otherwise cancel is disabled while elapsed
     * time is within disableCancelButtonExpiryTime: for example, with an expiry of 300 s and a
     * disable time of 60 s the threshold is 240, so 250 s remaining disables the button and 200 s
     * enables it.
     */
    fun updateCancelButton(referenceId: String, currentRemainTime: Int?) {
        if (currentRemainTime == null) {
            postEvent(PaymentState.cancelButton(true))
            return
        }
        PaymentConfigManager.getPaymentByReferenceId(referenceId).also { method ->
            method?.disableCancelButtonExpiryTime?.takeIf { it != 0 }?.let { disableCancelButtonExpiryTime ->
                if ((method.expiryTimeInSeconds - disableCancelButtonExpiryTime) <= currentRemainTime) {
                    // A shared flag on PaymentConfigManager is set here alongside the event.
                    PaymentConfigManager.isAllowedToCancelThePayment = false
                    postEvent(PaymentState.cancelButton(false))
                } else {
                    PaymentConfigManager.isAllowedToCancelThePayment = true
                    postEvent(PaymentState.cancelButton(true))
                }
                // Returns from updateCancelButton itself, which skips the default enable below.
                return
            }
        }
        // Reached when there is no config entry, or its disable time is null or 0; the shared flag
        // is left as it was.
        postEvent(PaymentState.cancelButton(true))

    }

    /**
     * A null or empty string starts a new payment. Otherwise the string is parsed with Gson as a
     * PaymentStatusResponse and processing resumes from that status.
     */
    fun checkAndValidatePaymentRequest(referenceId: String, referenceNumber: String, amount: String, paymentStatusResponseStr: String?) {
        if (paymentStatusResponseStr.isNullOrEmpty()) {
            initPaymentRequest(TransactionRequest(referenceId, referenceNumber, amount))
        } else {
            val paymentStatusResponse = Gson().fromJson(paymentStatusResponseStr, PaymentStatusResponse::class.java)
            paymentStatusResolver(paymentStatusResponse, TransactionRequest(referenceId, referenceNumber, amount))
        }
    }
}
