/*
 * Builds a new consolidated task response whose task list is linked for frozen-sequence ordering,
 * then hands it to the callback while the object is being constructed. The init block calls
 * initFrozenTaskCreation, which copies status and trip data and passes the tasks to
 * createFrozenSequence. That step changes the tasks in place and stores the same list in the
 * companion's shared frozenSequenceList, so other code reads whatever the latest construction left
 * there.
 */
package com.garlafen.dtdc.riderapp.features.frozenSequence

import com.garlafen.dtdc.riderapp.models.consolidated_task.ConsolidatedTaskListResponse
import com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.isValidFrozenSequence

class FrozenSequenceUseCase(
    private val consolidatedTaskListResponse: ConsolidatedTaskListResponse?,
    val response: (response: ConsolidatedTaskListResponse) -> Unit
) {
    init {
        initFrozenTaskCreation()
    }

    companion object {
        /**
         * Shared across all instances; it holds the processed list by reference, so later changes
         * to those tasks show up here too.
         */
        var frozenSequenceList: MutableList<TaskData>? = null
    }

    private fun initFrozenTaskCreation() {
        val response = ConsolidatedTaskListResponse()
        val data =  ConsolidatedTaskListResponse.Data()
        data.taskData = createFrozenSequence(consolidatedTaskListResponse?.data?.taskData as MutableList<TaskData>?)
        data.tripData = consolidatedTaskListResponse?.data?.tripData
        response.data = data
        response.status= consolidatedTaskListResponse?.status
        // The callback runs synchronously inside init, before the constructor returns.
        this.response(response)
    }

    private fun createFrozenSequence(
        taskData: MutableList<TaskData>?
    ): MutableList<TaskData> {
        // Null or empty input returns a fresh empty list and leaves frozenSequenceList as it was.
        if (taskData.isNullOrEmpty()) return arrayListOf()
        if (RiderUtils.isEnableFollowDeliveriesSequence()) {
            // Each frozen-sequence task points back to the index of the previous one
            var previous = -1
            // Example: valid tasks at indices 0, 2 and 3 get previousTaskIndex -1, 0 and 2, and
            // index 1 keeps its value.
            taskData.forEachIndexed { i, data ->
                if (data.isValidFrozenSequence) {
                    data?.previousTaskIndex = previous
                    previous = i
                }
            }
        }
        frozenSequenceList = taskData
        return taskData
    }
}
