/*
 * Returns the list the repository gives for a task ID, with no filtering or paging, so the caller
 * gets every entity the repository returns.
 */
package com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase

import com.garlafen.dtdc.riderapp.data.entity.PickupConsignmentEntity
import com.garlafen.dtdc.riderapp.features.pickupConsignment.repository.PickupConsignmentRepository

class FetchAllConsignmentByTaskIdUseCase(private val repository: PickupConsignmentRepository) {

    suspend operator fun invoke(taskId: String): List<PickupConsignmentEntity> {
        return repository.fetchConsignmentsByTaskId(taskId)
    }
}
