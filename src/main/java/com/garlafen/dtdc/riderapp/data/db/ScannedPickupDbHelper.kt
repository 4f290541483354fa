/*
 * Suspend-style contract over the scanned-consignment table, mirroring ScannedConsignmentDao so
 * coroutine callers can depend on this interface instead of Room.
 */
package com.garlafen.dtdc.riderapp.data.db

import com.garlafen.dtdc.riderapp.models.ScannedPickedUpConsignment

interface ScannedPickupDbHelper {
    suspend fun insertTask(scannedPickedUpConsignment : ScannedPickedUpConsignment): Long
    suspend fun fetchAllTasksBasedOnPickup(pickupId :String,customerId :String?): List<ScannedPickedUpConsignment>
    suspend fun deleteTable()
    suspend fun deleteEntry(refnumber: String)
    suspend fun deleteByPickup(pickupId: String)
}
