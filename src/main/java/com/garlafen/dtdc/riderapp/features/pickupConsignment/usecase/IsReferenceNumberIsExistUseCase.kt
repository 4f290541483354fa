/*
 * Looks up a stored consignment by reference number and returns both a found flag and the entity.
 */
package com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase

import com.garlafen.dtdc.riderapp.data.entity.PickupConsignmentEntity
import com.garlafen.dtdc.riderapp.features.pickupConsignment.repository.PickupConsignmentRepository

class IsReferenceNumberIsExistUseCase(
    private val pickupConsignmentRepository: PickupConsignmentRepository
) {
    suspend operator fun invoke(referenceNumber: String): Pair<Boolean, PickupConsignmentEntity?> {
        val pickupConsignment =
            pickupConsignmentRepository.fetchConsignmentsByReferenceNumber(referenceNumber)
        // first is true exactly when second is non-null, for example (false, null) for an unknown
        // number.
        return Pair(pickupConsignment != null, pickupConsignment)
    }
}
