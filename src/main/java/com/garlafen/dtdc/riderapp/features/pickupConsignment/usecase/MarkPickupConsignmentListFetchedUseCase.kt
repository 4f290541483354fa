/*
 * Sets the consignment-fetched flag of a pickup task to true through DBHelper, and nothing here
 * sets it back to false.
 */
package com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase

import com.garlafen.dtdc.riderapp.db_helpers.DBHelper

class MarkPickupConsignmentListFetchedUseCase(private val dbHelper: DBHelper) {

    suspend operator fun invoke(taskId: String) {
        dbHelper.updatePickupTaskConsignmentFetched(taskId, true)
    }

}
