/*
 * Adapts UploadDataService.syncADMArrivedTransaction into a (Transaction, DBHelper) -> Unit value,
 * so it can be passed wherever such a callback is expected.
 */
package com.garlafen.dtdc.riderapp.service

import com.garlafen.dtdc.riderapp.db_helpers.DBHelper
import com.garlafen.dtdc.riderapp.models.Transaction

internal class SyncADMArrivedTransactionRef(receiver: UploadDataService) :
    (com.garlafen.dtdc.riderapp.models.Transaction, DBHelper) -> Unit {
    private val receiver = receiver

    /**
     * Forwards both arguments unchanged and returns nothing.
     */
    override fun invoke(p1: Transaction, p2: DBHelper) {
        receiver.syncADMArrivedTransaction(p1, p2)
    }
}
