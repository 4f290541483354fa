package com.garlafen.dtdc.riderapp.ui.viewmodels

import com.garlafen.dtdc.riderapp.base.UIState

/**
 * The nested states implement UIState directly, so they are not TaskDetailState subtypes.
 */
sealed class TaskDetailState: UIState {
    /**
     * state telling whether the task is checked in or not
     */
    data class CheckinStateChange(val isCheckedIn: Boolean = false) : UIState
    /**
     * state telling whether the task is unloaded or not
     */
    data class UnloadingStateChange(val isUnloaded: Boolean = false) : UIState
}
