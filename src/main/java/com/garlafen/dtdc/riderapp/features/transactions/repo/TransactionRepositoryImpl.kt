/*
 * Answers the repository's transaction check by passing the reference number and type, nulls
 * included, unchanged to DBHelper and returning its result.
 */
package com.garlafen.dtdc.riderapp.features.transactions.repo

import com.garlafen.dtdc.riderapp.db_helpers.DBHelper

class TransactionRepositoryImpl(private val dbHelper: DBHelper) : TransactionRepository {
    override suspend fun isExistTransactionReferenceNumberAndStatus(
        referenceNumber: String?,
        transactionType: String?
    ): Boolean {
        return dbHelper.isExistTransactionReferenceNumberAndStatus(referenceNumber, transactionType)
    }
}
