/*
 * Declares a suspending check for a stored transaction by reference and type.
 */
package com.garlafen.dtdc.riderapp.features.transactions.repo

interface TransactionRepository {
    suspend fun isExistTransactionReferenceNumberAndStatus(referenceNumber: String?, transactionType: String?): Boolean
}
