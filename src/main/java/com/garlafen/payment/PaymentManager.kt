/*
 * Checks a transaction's payment status and reports the result to a callback that the host app
 * registers. setPaymentCallback must run before any status result arrives, because the lateinit
 * callback is read when a result comes in. checkPaymentStatus gets two use cases from Koin,
 * collects the fetch flow on the IO dispatcher of the caller's scope, and passes each successful
 * body to a verifier. The verifier maps the body to one of four states, and each state is sent to
 * the matching callback method on the main dispatcher. Network responses that are not SUCCESS
 * produce no callback.
 */
package com.garlafen.payment

import com.garlafen.payment.qrCode.callback.PaymentModuleCallback
import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.qrCode.model.TransactionResponse
import com.garlafen.payment.qrCode.usecase.PaymentStatusUseCase
import com.garlafen.payment.usecase.FetchPaymentStatusUseCase

import io.garlafen.mobile_library_baseutils.common.base.BaseResponse
import io.garlafen.mobile_library_baseutils.common.network.NetworkResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

import retrofit2.Response

object PaymentManager {
    /**
     * Reading this before setPaymentCallback has run throws UninitializedPropertyAccessException,
     * and here that would happen inside the coroutine.
     */
    internal lateinit var paymentModuleCallback: PaymentModuleCallback
    internal var isMock = false
    /**
     * Becomes true once a callback is registered; nothing in this object sets it back to false.
     */
    internal var isModuleInitialize = false


    /**
     * Calling this again replaces the earlier callback, so status results that arrive later go to
     * the newest one.
     */
    fun setPaymentCallback(paymentModuleCallback: PaymentModuleCallback) {
        isModuleInitialize = true
        this.paymentModuleCallback = paymentModuleCallback
    }

    fun checkPaymentStatus(
        scope: CoroutineScope, transactionRequest: TransactionRequest
    ) {
        // The by-inject delegate is lazy, so Koin resolves the use case the first time it is read,
        // which is inside the IO coroutine. A missing definition fails there, not at this line.
        val fetchPaymentStatusUseCase: FetchPaymentStatusUseCase by KoinJavaComponent.inject(
            FetchPaymentStatusUseCase::class.java
        )
        val paymentStatusUseCase: PaymentStatusUseCase by KoinJavaComponent.inject(
            PaymentStatusUseCase::class.java
        )
        // The work is tied to the caller's scope, so cancelling that scope stops the collection.
        scope.launch(Dispatchers.IO) {
            // collectLatest cancels the block still running for an earlier emission when a new one
            // arrives. The Main launches are separate children of the scope, so ones already
            // started are not cancelled.
            fetchPaymentStatusUseCase(transactionRequest).collectLatest { response ->
                if (response is NetworkResponse.SUCCESS<*>) {
                    // These unchecked casts throw if the result is not a Retrofit Response or its
                    // body is null. Inside with, the unqualified data passed to each
                    // TransactionResponse comes from this body.
                    with((response.result as Response<*>).body() as BaseResponse<PaymentStatusResponse>) {
                        // The verifier calls this lambda with a state; a state other than the four
                        // below triggers no callback.
                        paymentStatusUseCase.verifyAndEmitResponse(this) { status ->
                            when (status) {
                                is PaymentStatusUseCase.PaymentStatusUseState.paymentPending -> {
                                    // Each result goes to the main dispatcher so the host callback
                                    // runs on the main thread.
                                    scope.launch(Dispatchers.Main) {
                                        // Reference fields and amount echo the request; transactionMetadata
                                        // is always null for status results.
                                        paymentModuleCallback.onPaymentPending(
                                            TransactionResponse(
                                                referenceId = transactionRequest.referenceId,
                                                referenceNumber = transactionRequest.referenceNumber,
                                                amount = transactionRequest.amount,
                                                transactionMetadata = null,
                                                data
                                            )
                                        )
                                    }

                                }
                                is PaymentStatusUseCase.PaymentStatusUseState.paymentSuccess -> {
                                    scope.launch(Dispatchers.Main) {
                                        // Same response shape as the pending case; only the
                                        // callback method differs.
                                        paymentModuleCallback.onPaymentSuccess(
                                            TransactionResponse(
                                                referenceId = transactionRequest.referenceId,
                                                referenceNumber = transactionRequest.referenceNumber,
                                                amount = transactionRequest.amount,
                                                transactionMetadata = null,
                                                data
                                            )
                                        )
                                    }
                                }
                                is PaymentStatusUseCase.PaymentStatusUseState.paymentFailure -> {
                                    scope.launch(Dispatchers.Main) {
                                        // Failure also carries the body's data, so the host can
                                        // inspect it.
                                        paymentModuleCallback.onPaymentFailure(
                                            TransactionResponse(
                                                referenceId = transactionRequest.referenceId,
                                                referenceNumber = transactionRequest.referenceNumber,
                                                amount = transactionRequest.amount,
                                                transactionMetadata = null,
                                                data
                                            )
                                        )
                                    }
                                }
                                is PaymentStatusUseCase.PaymentStatusUseState.paymentCreated -> {
                                    scope.launch(Dispatchers.Main) {
                                        // A created state is reported separately from pending,
                                        // through its own callback method.
                                        paymentModuleCallback.onPaymentCreated(
                                            TransactionResponse(
                                                referenceId = transactionRequest.referenceId,
                                                referenceNumber = transactionRequest.referenceNumber,
                                                amount = transactionRequest.amount,
                                                transactionMetadata = null,
                                                data
                                            )
                                        )
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }
}
