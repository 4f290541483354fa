/*
 * Cancels a QR code payment by handing the transaction request to the repository's cancel call and
 * returning that suspend call's result.
 */
package com.garlafen.payment.usecase

import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.qrCode.repository.QRCodePaymentRepository

internal class CancelPaymentUseCase (
    private val qrCodePaymentRepository: QRCodePaymentRepository
) {
    suspend operator fun invoke(transactionRequest: TransactionRequest) = qrCodePaymentRepository.qrCodePaymentCancel(transactionRequest)
}
