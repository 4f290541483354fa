/*
 * Outcomes of a hub restriction check: go on to the database check, report failed consignments, or
 * show an error message.
 */
package com.garlafen.dtdc.riderapp.features.editconsignment

import com.garlafen.dtdc.riderapp.base.UIState

sealed class EditConsignmentUIState : UIState {
    object CheckDatabaseAndShowDialog : EditConsignmentUIState()
    /**
     * The view model posts this only with a non-empty list.
     */
    data class OnSuccessInValidHubRestriction(val failedConsignments: List<String>) : EditConsignmentUIState()
    data class OnErrorInValidHubRestriction(val message: String) : EditConsignmentUIState()
}
