package com.garlafen.dtdc.riderapp.features.pickupConsignment.repository

import com.garlafen.dtdc.riderapp.data.dao.PickupConsignmentDao
import com.garlafen.dtdc.riderapp.data.entity.PickupConsignmentEntity

/**
 * Each repository call goes straight to PickupConsignmentDao with the same arguments and returns
 * its result unchanged. Nothing here adds caching, mapping or checks, so missing or duplicate rows
 * behave as the DAO makes them.
 */
class PickupConsignmentRepositoryImpl(
    private val localStorage: PickupConsignmentDao
) : PickupConsignmentRepository {

    /**
     * Storing a consignment goes through the DAO method named insertTask.
     */
    override suspend fun insertPickupConsignment(pickupConsignment: PickupConsignmentEntity) {
        localStorage.insertTask(pickupConsignment)
    }
    /**
     * The interface and the DAO both take taskId first, so the arguments pass through in the same
     * order.
     */
    override suspend fun fetchConsignmentByReferenceNumberAndTaskId(
        taskId: String, referenceNumber: String
    ): PickupConsignmentEntity? {
        return localStorage.fetchConsignmentByTaskIdAndReferenceNumber(taskId, referenceNumber)
    }
    override suspend fun fetchConsignmentsByReferenceNumber(referenceNumber: String): PickupConsignmentEntity? {
        return localStorage.fetchConsignmentsByReferenceNumber(referenceNumber)
    }


    override suspend fun fetchConsignmentsByTaskId(taskId: String): List<PickupConsignmentEntity> {
        return localStorage.fetchConsignmentsByTaskId(taskId)
    }

    override suspend fun deletePickupConsignmentByTaskId(taskId: String) {
        localStorage.deleteByTaskId(taskId)
    }

    override suspend fun deletePickupConsignmentByReferenceNumber(referenceNumber: String) {
        localStorage.deleteEntryByReferenceNumber(referenceNumber)
    }

    /**
     * Unlike the two deletes above, this one takes no task ID or reference number.
     */
    override suspend fun deleteAllEntries() {
        localStorage.deleteEntriesInTable()
    }

}
