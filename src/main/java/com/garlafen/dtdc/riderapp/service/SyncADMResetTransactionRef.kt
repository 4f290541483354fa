/*
 * Wraps UploadDataService.syncADMResetTransaction as a two-argument function object, so the
 * service method can be handed on as a callback.
 */
package com.garlafen.dtdc.riderapp.service

import com.garlafen.dtdc.riderapp.db_helpers.DBHelper
import com.garlafen.dtdc.riderapp.models.Transaction

internal class SyncADMResetTransactionRef(receiver: UploadDataService) :
    (com.garlafen.dtdc.riderapp.models.Transaction, DBHelper) -> Unit {
    private val receiver = receiver

    /**
     * Passes the transaction and helper straight through to the service.
     */
    override fun invoke(p1: Transaction, p2: DBHelper) {
        receiver.syncADMResetTransaction(p1, p2)
    }
}
