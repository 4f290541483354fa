/*
 * Declares three QR code payment operations: generate, check status and cancel. Each takes a
 * transaction request and suspends to return a flow of network responses.
 */
package com.garlafen.payment.qrCode.repository

import com.garlafen.payment.qrCode.model.TransactionRequest

import io.garlafen.mobile_library_baseutils.common.network.NetworkResponse

import kotlinx.coroutines.flow.Flow

interface QRCodePaymentRepository {
    suspend fun qrCodePaymentGenerate(request: TransactionRequest): Flow<NetworkResponse>
    suspend fun qrCodePaymentStatus(request: TransactionRequest): Flow<NetworkResponse>
    suspend fun qrCodePaymentCancel(request: TransactionRequest): Flow<NetworkResponse>
}
