/*
 * Maps a payment status response to one of four outcomes, passed to a callback rather than
 * returned. Checks run in a fixed order, and the first match wins: missing data, the top-level
 * status, the processed flag, then payment_status. Only a pending payment uses the QR expiry
 * fields to choose between waiting and failure.
 */
package com.garlafen.payment.qrCode.usecase

import com.garlafen.payment.qrCode.model.PaymentStatusResponse

import io.garlafen.mobile_library_baseutils.common.base.BaseResponse

class PaymentStatusUseCase {
    /**
     * Because the top-level FAILED check comes first, a response with that status reports failure
     * even when paymentProcessed is true.
     */
    fun verifyAndEmitResponse(response: BaseResponse<PaymentStatusResponse>, status: (PaymentStatusUseState) -> Unit) {

        if(response.data == null){
            status(PaymentStatusUseState.paymentPending)
            return
        }

        if(response.data?.status == "FAILED"){
            status(PaymentStatusUseState.paymentFailure)
            return
        }
        if(response.data?.paymentProcessed == true){
            status(PaymentStatusUseState.paymentSuccess)
            return
        }
        response.data?.let {
            when(it.payment_status ){
                "SUCCESS" -> {
                    status(PaymentStatusUseState.paymentSuccess)
                    return
                }

                "FAILED" -> {
                    status(PaymentStatusUseState.paymentFailure)
                    return
                }

                "PENDING" -> {

                    // The callback can fire twice in this branch: first pending or created from
                    // qrData, then again from the expiry check when qrExpiryTimeSeconds is set.
                    var qrScreenVisibleTimeSeconds: Long = 0L
                    if(it.qrData.isNullOrEmpty()){
                        status(PaymentStatusUseState.paymentPending)
                    } else {
                        status(PaymentStatusUseState.paymentCreated)
                    }
                    // Seconds the QR has been visible: the limit minus the time left before the QR expiry timestamp
                    if (it.qr_expiry_timestamp != null) {
                        // Time past expiry counts as more than the limit; e.g. 90,000 ms left gives
                        // 90 seconds left, still within a 60-second limit.
                        qrScreenVisibleTimeSeconds = (it.qrExpiryTimeSeconds ?: 0L) - (it.qr_expiry_timestamp!!.minus(System.currentTimeMillis())).div(1000)

                    }

                    // With a 120-second limit and expiry 30,000 ms ahead, visible time is 90, so
                    // pending; 10,000 ms past expiry gives 130, so failure.
                    if (it.qrExpiryTimeSeconds != null) {

                        if(qrScreenVisibleTimeSeconds > it.qrExpiryTimeSeconds!!) {
                            status(PaymentStatusUseState.paymentFailure)
                        } else {
                            status(PaymentStatusUseState.paymentPending)

                        }


                    }


                    return
                }

                else -> {
                    // Any unrecognised or null payment_status ends here as a failure.
                    status(PaymentStatusUseState.paymentFailure)
                    return
                }

            }
        }

    }



    sealed class PaymentStatusUseState{
        object paymentSuccess : PaymentStatusUseState()
        object paymentFailure : PaymentStatusUseState()
        object paymentCreated : PaymentStatusUseState()
        object paymentPending : PaymentStatusUseState()

    }


}
