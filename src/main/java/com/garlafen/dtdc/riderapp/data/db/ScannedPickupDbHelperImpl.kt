/*
 * Implements ScannedPickupDbHelper by forwarding each call to the scanned-consignment DAO of the
 * given database.
 */
package com.garlafen.dtdc.riderapp.data.db

import com.garlafen.dtdc.riderapp.models.ScannedPickedUpConsignment

class ScannedPickupDbHelperImpl(private val garlafenDatabase: GarlafenDatabase) : ScannedPickupDbHelper {

    /**
     * The DAO calls block, and suspend alone does not move them off the caller's thread; the
     * builder does not allow main-thread queries, so callers must switch to a background
     * dispatcher.
     */
    override suspend fun insertTask(scannedPickedUpConsignment: ScannedPickedUpConsignment): Long =
        garlafenDatabase.scannedConsignmentDao().insertTask(scannedPickedUpConsignment)

    override suspend fun fetchAllTasksBasedOnPickup(
        pickupId: String,
        customerId: String?
    ): List<ScannedPickedUpConsignment> =
        garlafenDatabase.scannedConsignmentDao().fetchAllTasksBasedOnPickup(pickupId, customerId)

    override suspend fun deleteTable() =
        garlafenDatabase.scannedConsignmentDao().nukeTable()

    override suspend fun deleteEntry(refnumber: String) =
        garlafenDatabase.scannedConsignmentDao().deleteEntry(refnumber)

    override suspend fun deleteByPickup(pickupId: String) =
        garlafenDatabase.scannedConsignmentDao().deleteByPickup(pickupId)

}
