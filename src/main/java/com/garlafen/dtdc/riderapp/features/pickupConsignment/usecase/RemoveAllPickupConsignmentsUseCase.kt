/*
 * Deletes pickup consignment entries through the repository without a task ID or reference number,
 * unlike its keyed deletes.
 */
package com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase

import com.garlafen.dtdc.riderapp.features.pickupConsignment.repository.PickupConsignmentRepository

class RemoveAllPickupConsignmentsUseCase(private val repository: PickupConsignmentRepository) {

    suspend operator fun invoke() {
        repository.deleteAllEntries()
    }
}
