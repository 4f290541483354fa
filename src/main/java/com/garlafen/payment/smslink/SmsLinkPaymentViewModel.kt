/*
 * Runs the SMS-link payment flow: it checks and creates a payment, then fetches or cancels it, and
 * turns each server reply into screen events posted through BaseViewModel. Every reply goes
 * through PaymentResponseResolverUseCase, which sorts it into pending, success or another state. A
 * pending reply starts the TimerUseCase countdown that timerStateFlow exposes. The latest reply is
 * kept in response. Separately, updateCancelButton compares the remaining time with the payment
 * method's config to show or hide cancelling, and writes the shared
 * PaymentConfigManager.isAllowedToCancelThePayment flag.
 */
package com.garlafen.payment.smslink

import androidx.lifecycle.viewModelScope

import com.garlafen.payment.PaymentManager
import com.garlafen.payment.config.PaymentConfigManager
import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.usecase.CancelPaymentUseCase
import com.garlafen.payment.usecase.CreatePaymentUseCase
import com.garlafen.payment.usecase.FetchPaymentStatusUseCase
import com.garlafen.payment.usecase.PaymentResponseResolverUseCase

import io.garlafen.mobile_library_baseutils.common.base.BaseViewModel
import io.garlafen.mobile_library_baseutils.common.error.ErrorEntity
import io.garlafen.mobile_library_baseutils.common.timer.TimerState
import io.garlafen.mobile_library_baseutils.common.timer.TimerUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

internal class SmsLinkPaymentViewModel(
        private val createPaymentUseCase: CreatePaymentUseCase,
        private val fetchPaymentStatusUseCase: FetchPaymentStatusUseCase,
        private val paymentResponseResolverUseCase: PaymentResponseResolverUseCase,
        private val cancelPaymentUseCase: CancelPaymentUseCase,
        private val timerUseCase: TimerUseCase
) : BaseViewModel() {

    /**
     * Last reply seen. paymentStatusResolver stores every reply it gets, null included, while
     * paymentCreateRequest stores only non-null replies.
     */
    var response: PaymentStatusResponse? = null
    /**
     * The same flow the timer owns. It only changes once invokeTimer has called toggleTime.
     */
    val timerStateFlow: StateFlow<TimerState> = timerUseCase.timerStateFlow

    /**
     * A failed fetch posts a generic onError event rather than calling postError, unlike a failed
     * create.
     */
    fun paymentStatus(transactionStatusRequest: TransactionRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = fetchPaymentStatusUseCase.invoke(transactionStatusRequest)
            result.resolve<PaymentStatusResponse?>(
                    onSuccess = { paymentStatusResolver(it, transactionStatusRequest) },
                    onError = { postEvent(SmsLinkPaymentStates.onError("Something went wrong")) })
        }
    }

    /**
     * A cancel reply goes through the same resolver as a status reply, so a cancel answered with a
     * pending status posts in-progress and restarts the countdown.
     */
    fun paymentCancel(transactionStatusRequest: TransactionRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            cancelPaymentUseCase.invoke(transactionStatusRequest).resolve<PaymentStatusResponse?>(
                    onSuccess = {
                        paymentStatusResolver(
                                it,
                                transactionStatusRequest
                        )
                    },
                    onError = { postEvent(SmsLinkPaymentStates.onError("Something went wrong")) })
        }
    }


    /**
     * Starts its own IO coroutine and stores the reply before it is sorted. On pending, QR data
     * from PaymentManager's callback is copied into the reply object in place, so the posted event
     * and the timer both see the merged reply.
     */
    fun paymentStatusResolver(
            paymentStatusResponse: PaymentStatusResponse?,
            transactionRequest: TransactionRequest
    ) {

        viewModelScope.launch(Dispatchers.IO) {
            response = paymentStatusResponse

            paymentResponseResolverUseCase(paymentStatusResponse) {

                when (it) {
                    is PaymentResponseResolverUseCase.PaymentStatusUseState.paymentPending -> {
                        val response = PaymentManager.paymentModuleCallback.fetchPaymentInformation()
                        // Fall back to the stored QR data when the response carries none
                        if (!response?.qrData.isNullOrEmpty() && it.response?.qrData.isNullOrEmpty()) {
                            it.response?.qrData = response?.qrData
                        }
                        postEvent(SmsLinkPaymentStates.paymentInProgress(it.response))
                        invokeTimer(it.response)

                    }

                    is PaymentResponseResolverUseCase.PaymentStatusUseState.paymentSuccess -> {
                        postEvent(SmsLinkPaymentStates.successPayment(paymentStatusResponse!!))
                    }

                    else -> {
                        // A reply without data shows an error.
                        postEvent(paymentStatusResponse?.let { SmsLinkPaymentStates.expiredOrCancelled(it) }
                                ?: SmsLinkPaymentStates.onError("Something went wrong"))
                    }
                }


            }
        }

    }

    /**
     * Reached only through createSmsPaymentRequest after validation. Pending is matched by type
     * with is, and success by equality. A failed create goes to postError with the library's error
     * instead of a screen event.
     */
    private fun paymentCreateRequest(transactionStatusRequest: TransactionRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = createPaymentUseCase.invoke(transactionStatusRequest)
            result.resolve<PaymentStatusResponse?>(
                    onSuccess = { paymentResponse ->
                        paymentResponseResolverUseCase(paymentResponse) {
                            // The reply is stored in response before the event, so a later cancel
                            // or status check can read it.
                            if (it is PaymentResponseResolverUseCase.PaymentStatusUseState.paymentPending) {
                                response = paymentResponse!!
                                postEvent(
                                        SmsLinkPaymentStates.paymentInProgress(
                                                paymentResponse!!
                                        )

                                )
                                invokeTimer(paymentResponse!!)
                            } else if (it == PaymentResponseResolverUseCase.PaymentStatusUseState.paymentSuccess) {
                                response = paymentResponse!!
                                postEvent(SmsLinkPaymentStates.successPayment(paymentResponse!!))

                            } else if (paymentResponse == null) {
                                // A reply without data shows an error.
                                postEvent(SmsLinkPaymentStates.onError("Something went wrong"))
                            } else {
                                response = paymentResponse!!
                                postEvent(
                                        SmsLinkPaymentStates.expiredOrCancelled(
                                        paymentResponse!!
                                ))

                            }
                        }
                    },
                    onError = {
                        postError(it)
                    })
        }
    }

    fun createSmsPaymentRequest(transactionRequest: TransactionRequest) {
        // A null or empty reference number, or an empty amount, is rejected before any coroutine
        // or network call starts.
        if (transactionRequest.referenceNumber.isNullOrEmpty() || transactionRequest.amount.isEmpty()) {
            postError(ErrorEntity.ErrorUI("Payment request invalid"))
        } else {
            paymentCreateRequest(transactionRequest)
        }
    }

    /**
     * Uses viewModelScope's default dispatcher rather than IO and passes that scope on to the
     * timer.
     */
    private fun invokeTimer(response: PaymentStatusResponse?) {
        viewModelScope.launch {

            // The expiry is taken in milliseconds and the difference is cut down to whole seconds.
            // For example, an expiry 90,500 ms from now gives 90, so the timer gets 90. A missing
            // expiry becomes 0 minus the current time, which is negative, so no timer starts.
            val timeDifference = ((response?.qr_expiry_timestamp
                ?: 0) - System.currentTimeMillis()) / 1000
            // An expiry that is already past, or less than a second away, starts no countdown.
            if (timeDifference > 0)
                timerUseCase.toggleTime(
                        timeDifference.toInt(),
                        this@SmsLinkPaymentViewModel.viewModelScope
                )
        }
    }

    /**
     * When currentRemainTime is null, or the method has no disable window or one of 0, cancelling
     * is shown and the shared flag is left as it was.
     */
    fun updateCancelButton(referenceId : String ,currentRemainTime: Int?) {
        if (currentRemainTime == null) {
            postEvent(SmsLinkPaymentStates.cancelButton(true))
            return
        }
        val paymentMethod = PaymentConfigManager.getPaymentByReferenceId(referenceId)
        val disableCancelButtonExpiryTimeInSeconds: Int? =
            paymentMethod?.disableCancelButtonExpiryTime
        if (paymentMethod == null || disableCancelButtonExpiryTimeInSeconds == null || disableCancelButtonExpiryTimeInSeconds == 0) {
            postEvent(
                    SmsLinkPaymentStates.cancelButton(
                            true
                    )
            )
            return
        }

        val paymentMethodExpiryTimeInSeconds: Int = paymentMethod.expiryTimeInSeconds
        val disableCancelButtonForSeconds =
            paymentMethodExpiryTimeInSeconds - disableCancelButtonExpiryTimeInSeconds

        // The button is hidden during the first disableCancelButtonExpiryTime seconds of the
        // payment. For example, with an expiry of 300 and a disable time of 60, the limit is 240:
        // a remaining time of 250 hides cancelling and sets the flag to false, while 200 shows it
        // and sets the flag to true.
        if (disableCancelButtonForSeconds <= currentRemainTime) {
            PaymentConfigManager.isAllowedToCancelThePayment = false
            postEvent(SmsLinkPaymentStates.cancelButton(false))

        } else {
            PaymentConfigManager.isAllowedToCancelThePayment = true
            postEvent(SmsLinkPaymentStates.cancelButton(true))


        }
    }
}
