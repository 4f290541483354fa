/*
 * Implements the QR code payment repository by passing each operation to the payment service
 * inside withDefaultFlow. Before building that flow, each method writes the matching mock call
 * type into a shared static field on the local testing interceptor. That field is overwritten on
 * every call, so it holds only the type set most recently.
 */
package com.garlafen.payment.qrCode.repository

import com.garlafen.payment.network.PaymentLocalApiTestingInterceptor
import com.garlafen.payment.network.PaymentService
import com.garlafen.payment.qrCode.model.TransactionRequest

import io.garlafen.mobile_library_baseutils.common.network.NetworkResponse
import io.garlafen.mobile_library_baseutils.common.network.withDefaultFlow

import kotlinx.coroutines.flow.Flow

class QRCodePaymentRepositoryImpl (
    private var paymentService: PaymentService
): QRCodePaymentRepository {

    override suspend fun qrCodePaymentCancel(request: TransactionRequest): Flow<NetworkResponse> {
        PaymentLocalApiTestingInterceptor.CURRENT_MOCK = PaymentLocalApiTestingInterceptor.MockCallType.PAYMENT_CANCEL_API
        return withDefaultFlow { paymentService.cancelQRCodePayment(request) }
    }

    override suspend fun qrCodePaymentGenerate(request: TransactionRequest): Flow<NetworkResponse> {
        PaymentLocalApiTestingInterceptor.CURRENT_MOCK = PaymentLocalApiTestingInterceptor.MockCallType.PAYMENT_GENERATE_API
        return withDefaultFlow { paymentService.generatePayment(request) }
    }

    override suspend fun qrCodePaymentStatus(request: TransactionRequest): Flow<NetworkResponse> {
        // Status checks always select the success variant of the status mock.
        PaymentLocalApiTestingInterceptor.CURRENT_MOCK = PaymentLocalApiTestingInterceptor.MockCallType.PAYMENT_STATUS_API_SUCCESS
        return withDefaultFlow { paymentService.checkTransactionStatusRequest(request) }
    }

}
