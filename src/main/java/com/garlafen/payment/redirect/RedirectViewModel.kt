/*
 * Maps a transaction request to one redirect event. A missing reference id, a failed status fetch,
 * or any resolved state other than pending or success posts newPayment, while pending and success
 * post states holding the fetched response. The fetch and the resolution run in viewModelScope on
 * the IO dispatcher.
 */
package com.garlafen.payment.redirect

import androidx.lifecycle.viewModelScope
import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.usecase.FetchPaymentStatusUseCase
import com.garlafen.payment.usecase.PaymentResponseResolverUseCase
import io.garlafen.mobile_library_baseutils.common.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RedirectViewModel(
    private val fetchPaymentStatusUseCase: FetchPaymentStatusUseCase,
    private val paymentResponseResolverUseCase: PaymentResponseResolverUseCase,
) : BaseViewModel() {

    fun paymentStatus (transactionStatusRequest: TransactionRequest){
        // Runs on Dispatchers.IO, so every postEvent call below happens off the main thread, and
        // the work is cancelled when the view model is cleared.
        viewModelScope.launch (Dispatchers.IO){
            // Without a reference id there is nothing to look up, so start a new payment
            if (transactionStatusRequest.referenceId.isNullOrEmpty()){
                postEvent(RedirectStates.newPayment)
                return@launch
            }
            // The first lambda receives the fetched response and the second receives any failure,
            // whose detail is dropped.
            fetchPaymentStatusUseCase(transactionStatusRequest).resolve<PaymentStatusResponse?>(
                { paymentStatusResponse ->
                    paymentResponseResolverUseCase.invoke(paymentStatusResponse) {
                        // Pending and success wrap the response passed to the resolver rather than
                        // data taken from the state.
                        when (it) {
                            is PaymentResponseResolverUseCase.PaymentStatusUseState.paymentPending ->
                                postEvent(RedirectStates.paymentInProgress(paymentStatusResponse!!))

                            is PaymentResponseResolverUseCase.PaymentStatusUseState.paymentSuccess ->
                                postEvent(RedirectStates.paymentSuccess(paymentStatusResponse!!))

                            else -> postEvent(RedirectStates.newPayment)
                        }
                    }
                },
                {_->
                    postEvent(RedirectStates.newPayment)
                }
            )
        }
    }

    fun checkAndValidatePayment(transactionRequest: TransactionRequest){
        paymentStatus(transactionRequest)
    }
}
