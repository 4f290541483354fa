/*
 * Looks up a QR code payment's status by handing the transaction request to the repository's
 * status call and returning its result.
 */
package com.garlafen.payment.usecase

import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.qrCode.repository.QRCodePaymentRepository

internal class FetchPaymentStatusUseCase  (
    private val qrCodePaymentRepository: QRCodePaymentRepository
) {
    suspend operator fun invoke(transactionRequest: TransactionRequest) = qrCodePaymentRepository.qrCodePaymentStatus(transactionRequest)
}
