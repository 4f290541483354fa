/*
 * Reports whether a pickup task already has a recorded transaction of either outcome.
 */
package com.garlafen.dtdc.riderapp.features.transactions.usecase

import com.garlafen.dtdc.riderapp.features.transactions.repo.TransactionRepository

class IsPickupTransactionExistInPendingStateUseCase(private val transactionRepository: TransactionRepository) {

    suspend fun execute(taskId: String?): Boolean {
        // Checks "success" first and queries "Failed" only when that finds nothing, returning true
        // if either record exists.
        return if (transactionRepository.isExistTransactionReferenceNumberAndStatus(
                taskId,
                "success"
            )
        ) {
            return true
        } else transactionRepository.isExistTransactionReferenceNumberAndStatus(
            taskId,
            "Failed"
        )
    }
}
