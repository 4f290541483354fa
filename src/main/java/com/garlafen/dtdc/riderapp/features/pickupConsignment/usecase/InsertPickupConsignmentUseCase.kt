package com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase

import com.garlafen.dtdc.riderapp.data.entity.PickupConsignmentEntity
import com.garlafen.dtdc.riderapp.features.pickupConsignment.repository.PickupConsignmentRepository
import com.garlafen.dtdc.riderapp.models.PickupConsignment

class InsertPickupConsignmentUseCase(private val pickupConsignmentRepository: PickupConsignmentRepository) {

    suspend operator fun invoke(taskId: String, pickupConsignment: PickupConsignment) {
        // Only the reference number and task ID are stored. pickupConsignmentMetaData is always "{}", so the
        // other fields of pickupConsignment are dropped.
        pickupConsignment.apply {
            pickupConsignmentRepository.insertPickupConsignment(
                PickupConsignmentEntity(
                    referenceNumber = reference_number, taskId = taskId, pickupConsignmentMetaData = "{}"
                )
            )
        }
    }


}
