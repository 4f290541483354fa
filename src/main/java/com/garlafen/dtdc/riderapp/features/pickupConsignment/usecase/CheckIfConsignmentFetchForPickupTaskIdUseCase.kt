/*
 * Asks DBHelper whether a consignment is present for a pickup task ID and returns its answer
 * unchanged.
 */
package com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase

import com.garlafen.dtdc.riderapp.db_helpers.DBHelper

class CheckIfConsignmentFetchForPickupTaskIdUseCase(private val localStorage: DBHelper) {
    suspend fun invoke(taskId: String): Boolean {
        return localStorage.checkIfConsignmentPresent(taskId);
    }
}
