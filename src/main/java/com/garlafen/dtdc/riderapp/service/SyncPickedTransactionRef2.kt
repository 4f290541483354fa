/*
 * Behaves exactly like SyncPickedTransactionRef: it forwards to
 * UploadDataService.syncPickedTransaction through the function-type interface.
 */
package com.garlafen.dtdc.riderapp.service

import com.garlafen.dtdc.riderapp.db_helpers.DBHelper
import com.garlafen.dtdc.riderapp.models.Transaction

internal class SyncPickedTransactionRef2(receiver: UploadDataService) :
    (Transaction, DBHelper) -> Unit {
    private val receiver = receiver

    /**
     * The call is identical to the one in SyncPickedTransactionRef.invoke.
     */
    override fun invoke(p1: Transaction, p2: DBHelper) {
        receiver.syncPickedTransaction(p1, p2)
    }
}
