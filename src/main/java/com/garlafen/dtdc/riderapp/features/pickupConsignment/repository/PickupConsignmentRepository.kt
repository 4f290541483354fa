/*
 * Suspend operations insert, look up and delete pickup consignment entities keyed by task ID and
 * reference number. A lookup by reference number returns at most one entity, or null when nothing
 * matches.
 */
package com.garlafen.dtdc.riderapp.features.pickupConsignment.repository

import com.garlafen.dtdc.riderapp.data.entity.PickupConsignmentEntity

interface PickupConsignmentRepository {

    suspend fun insertPickupConsignment(pickupConsignment: PickupConsignmentEntity)
    /**
     * taskId comes before referenceNumber, so swapping the two arguments gives a different lookup.
     */
    suspend fun fetchConsignmentByReferenceNumberAndTaskId(
        taskId: String, referenceNumber: String
    ): PickupConsignmentEntity?
    suspend fun fetchConsignmentsByReferenceNumber(referenceNumber: String): PickupConsignmentEntity?
    suspend fun fetchConsignmentsByTaskId(taskId: String): List<PickupConsignmentEntity>
    suspend fun deletePickupConsignmentByTaskId(taskId: String)
    suspend fun deletePickupConsignmentByReferenceNumber(referenceNumber: String)
    suspend fun deleteAllEntries()

}
