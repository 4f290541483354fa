/*
 * Derives quality-check numbers and a delivery list from task responses, keyed on the status text
 * "incomplete", the isQcStatus flag and, for the list, the delivery flag and consignment type.
 */
package com.garlafen.dtdc.riderapp.features.qualitycheck

import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.TaskListResponseData
import com.garlafen.dtdc.riderapp.models.TripTaskListResponse
import com.garlafen.dtdc.riderapp.utils.toArrayList

fun TaskListResponseData.getNumOfQcTasks(): Int = taskData.count {
    !it.isQcStatus && it.status.equals("incomplete", true)
}

/**
 * Every task the filter keeps has isQcStatus false, so this returns true only when the filter
 * keeps none, as with an empty taskData.
 */
fun TaskListResponseData.isQcDoneForAll(): Boolean = taskData.filter {
    !it.isQcStatus && it.status.equals("incomplete", true)
}.all { it.isQcStatus }

fun TaskListResponseData.getIncompleteTasks(): Int = taskData.count {
    it.status.equals("incomplete", true)
}

/**
 * Matches "incomplete" case-sensitively, unlike the counters above, and drops pickupanddelivery
 * consignments in any letter case.
 */
fun TripTaskListResponse.getFilteredDeliveryList(): ArrayList<Consignment> {
    return data.taskData.filter {
        it.status == "incomplete" && it.isDeliveryTask && !it.consignment_type.equals(
            "pickupanddelivery", ignoreCase = true
        )

    }.toArrayList()
}
