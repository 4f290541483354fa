/*
 * Defines the closed set of actions a consolidated task item can raise, each carrying the task
 * data, location or position its handler needs.
 */
package com.garlafen.dtdc.riderapp.features.consolidated_task

import com.garlafen.dtdc.riderapp.models.Location
import com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData

sealed class ConsolidatedTaskItemAction{
        data class Call(val consignment: TaskData) : ConsolidatedTaskItemAction()
        data class WhatsApp(val consignment: TaskData) : ConsolidatedTaskItemAction()
        /**
         * The location may be null, so handlers must cope with a missing one.
         */
        data class Navigate(val location: Location?) : ConsolidatedTaskItemAction()
        data class ItemClick(val consignment: TaskData, val position:Int) : ConsolidatedTaskItemAction()
}
