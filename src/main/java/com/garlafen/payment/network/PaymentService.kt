package com.garlafen.payment.network

import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.qrCode.model.TransactionRequest
import io.garlafen.mobile_library_baseutils.common.base.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit API for the QR payment calls. Each is a suspend POST that sends a TransactionRequest as
 * the JSON body and returns a Response wrapping BaseResponse<PaymentStatusResponse>. Non-2xx
 * replies are returned, not thrown, so callers must check isSuccessful.
 */
interface PaymentService {

    @POST(CREATE_QR_CODE)
    suspend fun generatePayment(@Body transactionRequest: TransactionRequest): Response<BaseResponse<PaymentStatusResponse>>

    @POST(STATUS_CODE)
    suspend fun checkTransactionStatusRequest(@Body checkTransactionRequest: TransactionRequest): Response<BaseResponse<PaymentStatusResponse>>

    @POST(CANCEL_QR_CODE)
    suspend fun cancelQRCodePayment(@Body cancelQRCodeRequest: TransactionRequest): Response<BaseResponse<PaymentStatusResponse>>

}
