/*
 * Turns a payment status response into one of four states and reports it once through the callback
 * instead of returning it. A null response or a top-level FAILED status means failure, and a true
 * processed flag means success. Otherwise the payment_status string decides. A PENDING payment is
 * refined by its QR data and expiry: created, pending with the response attached, or failure once
 * the QR has been shown past its limit.
 */
package com.garlafen.payment.usecase

import com.garlafen.payment.qrCode.model.PaymentStatusResponse

internal class PaymentResponseResolverUseCase() {
    operator fun invoke(
        data: PaymentStatusResponse?,
        status: (PaymentStatusUseState) -> Unit,
    ) {

        when{
            data == null -> {
                status.invoke(PaymentStatusUseState.paymentFailure)
            }
            data.status == "FAILED" -> {
                status.invoke(PaymentStatusUseState.paymentFailure)
            }
            // Checked after the FAILED test, so a failed top-level status wins even when
            // paymentProcessed is true.
            data.paymentProcessed == true -> {
                status.invoke(PaymentStatusUseState.paymentSuccess)
            }
            else -> when (data.payment_status) {
                "SUCCESS" -> {
                    status.invoke(PaymentStatusUseState.paymentSuccess)
                }

                "FAILED" -> {
                    status.invoke(PaymentStatusUseState.paymentFailure)
                }

                "PENDING" -> {
                    // Starts as created when QR data is present, and missing QR data switches it
                    // to pending.
                    var paymentState: PaymentStatusUseState = PaymentStatusUseState.paymentCreated
                    if (data.qrData.isNullOrEmpty()) {
                        paymentState = PaymentStatusUseState.paymentPending(data)
                    }
                    // Stays 0 when no expiry timestamp is given, so with a non-negative limit the
                    // QR counts as within it.
                    var differenceInSeconds: Long = 0
                    data.qr_expiry_timestamp?.let { qrExpiryTimestamp ->
                        val currentTime = System.currentTimeMillis()
                        // Seconds the QR has been visible: the limit minus the time left before
                        // expiry, so time past expiry counts as more than the limit. Example:
                        // expiry 90000 ms from now gives 90 seconds left, within a 60-second limit.
                        differenceInSeconds = (data.qrExpiryTimeSeconds ?: 0L) - (qrExpiryTimestamp - currentTime) / 1000
                    }

                    // When a limit is set, this replaces the earlier choice, so created is
                    // reported only when the limit is null.
                    data.qrExpiryTimeSeconds?.let { qrExpiryTimeSeconds ->
                        paymentState = if (differenceInSeconds > qrExpiryTimeSeconds) {
                            PaymentStatusUseState.paymentFailure
                        } else {
                            PaymentStatusUseState.paymentPending(data)
                        }
                    }
                    status.invoke(paymentState)
                }

                else -> {
                    // Any other payment_status, including null, is treated as failure.
                    status.invoke(PaymentStatusUseState.paymentFailure)
                }
            }
        }
    }

    sealed class PaymentStatusUseState{
        object paymentCreated : PaymentStatusUseState()
        data class paymentPending(val response: PaymentStatusResponse) : PaymentStatusUseState()
        object paymentFailure : PaymentStatusUseState()
        object paymentSuccess : PaymentStatusUseState()
    }
}
