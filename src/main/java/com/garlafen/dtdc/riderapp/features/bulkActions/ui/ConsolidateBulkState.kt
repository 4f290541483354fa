/*
 * The UI states that ConsolidateBulkViewModel posts to its screen. Because the class is sealed, an
 * observer's when can cover every case. Most states carry the task, consignment or screen data the
 * view needs for its next step.
 */
package com.garlafen.dtdc.riderapp.features.bulkActions.ui

import com.garlafen.dtdc.riderapp.base.UIState
import com.garlafen.dtdc.riderapp.enums.Screens
import com.garlafen.dtdc.riderapp.models.BulkArray
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData

sealed class ConsolidateBulkState : UIState {
    /**
     * Carries a message for the user when validation fails or when a null bulk object is passed
     * in.
     */
    data class InvalidateAction(val message: String) : ConsolidateBulkState()
    /**
     * Carries the scanned list after matching entries have isSelected set to true.
     */
    data class UpdateCheckBox(val data: List<TaskData>) : ConsolidateBulkState()
    data class SetUpView(
        val taskList: List<TaskData>
    ) : ConsolidateBulkState()

    /**
     * Holds only the tasks whose isSelected was true when validation passed.
     */
    data class MoveToSuccessFlow(val selectedTasks: List<TaskData>) : ConsolidateBulkState()
    data class MoveToFailureFlow(val selectedTasks: List<TaskData>) : ConsolidateBulkState()
    /**
     * Carries the screen that StateMachine chose after a delivered or undelivered action.
     */
    data class LoadNextScreen(val loadNextScreen: Screens) : ConsolidateBulkState()
    /**
     * Has no payload; it signals that deliveryProcessValue has just been loaded.
     */
    object UpdateDeliveryProcessValue : ConsolidateBulkState()
    /**
     * Carries the delivery bulk built from pending deliveries that match failed store-consignment
     * pickups, already marked attempted.
     */
    data class SetStoreBulkArray(val deliveryBulkArray: BulkArray) : ConsolidateBulkState()
    data class SetShowScdInStateMachine(val consignments: ArrayList<Consignment>) : ConsolidateBulkState()




}
