/*
 * Reports whether a delivery task already has a recorded transaction with any of four outcome
 * values.
 */
package com.garlafen.dtdc.riderapp.features.transactions.usecase

import com.garlafen.dtdc.riderapp.features.transactions.repo.TransactionRepository

class IsDeliveryTransactionExistInPendingStateUseCase(private val transactionRepository: TransactionRepository) {

    suspend fun execute(referenceNumber: String?): Boolean {
        // Asks the repository for "Delivered", "Undelivered", "pickup_completed" and
        // "not_picked_up" in that order and stops at the first match. A reference with a Delivered
        // record costs one query, and one with no record costs four.
        return if (transactionRepository.isExistTransactionReferenceNumberAndStatus(
                referenceNumber,
                "Delivered"
            )
        ) {
            return true
        } else if (transactionRepository.isExistTransactionReferenceNumberAndStatus(
                referenceNumber,
                "Undelivered"
            )
        ) {
            return true
        } else if (transactionRepository.isExistTransactionReferenceNumberAndStatus(
                referenceNumber,
                "pickup_completed"
            )
        ) {
            return true
        } else transactionRepository.isExistTransactionReferenceNumberAndStatus(
            referenceNumber,
            "not_picked_up"
        )
    }
}
