/*
 * Forwards to UploadDataService.syncTransactionDelivered, matching SyncTransactionDeliveredRef,
 * exposed as a (Transaction, DBHelper) -> Unit.
 */
package com.garlafen.dtdc.riderapp.service

import com.garlafen.dtdc.riderapp.db_helpers.DBHelper
import com.garlafen.dtdc.riderapp.models.Transaction

internal class SyncTransactionDeliveredRef4(receiver: UploadDataService) :
    (Transaction, DBHelper) -> Unit {
    private val receiver = receiver

    /**
     * Passes both arguments through to the bound service.
     */
    override fun invoke(p1: Transaction, p2: DBHelper) {
        receiver.syncTransactionDelivered(p1, p2)
    }
}
