/*
 * Saves a server task list that mixes pickup and delivery work, together with its trip data, into
 * the local database, and rebuilds the same kind of response from the database. The store path
 * records the task order first, then converts each task into either a delivery consignment or a
 * pickup task and writes the two tables. The read path loads the stored consignments and pickup
 * tasks, turns them back into task data and restores the recorded order. Both paths use
 * TaskOrderManager with the same order type, so the stored order drives the rebuilt list.
 */
package com.garlafen.dtdc.riderapp.utils

import android.util.Log
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.data_manager.TripDataManager
import com.garlafen.dtdc.riderapp.features.consolidated_task.TaskTypeTag
import com.garlafen.dtdc.riderapp.features.taskOperation.TaskOrderManager
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.models.consolidated_task.ConsolidatedTaskListResponse
import com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData
import com.garlafen.dtdc.riderapp.models.consolidated_task.TripData

/*
* This class a manager for handling data models responses which contains both pickup and delivery data.
* */
object ConsolidateTaskManager {

    const val TAG = "ConsolidateTaskManager"

    /**
     * Trip data is saved before the tasks. The saved order comes from the full list of both kinds,
     * so it is recorded before filtering. A null list passes null through to every step.
     */
    fun storeConsolidatedTaskAndTripDataIntoLocalDB(taskData: List<TaskData>?, tripData: TripData?) {
        //save/update trip data
        TripDataManager.updateTripRelatedData(tripData)

        //  rearrange the task based on old task
        TaskOrderManager.saveTasksByOrderType(
            taskData?.let { it.toArrayList() },
            TaskOrderManager.TaskOrderType.API_CALL_ORDER_TYPE
        )

        //transform to consignment news and store in db
        val deliveryListTasks = taskData?.filterNotNull()
            ?.let {
                // Every task is first converted to a consignment, and only consignments whose
                // taskType equals the DELIVERY tag are kept, so pickup tasks are dropped after
                // conversion.
                it.map { data -> data.toConsignment() }.filter { it.taskType == TaskTypeTag.DELIVERY.tag }
            }
        RiderUtils.updateConsignmentTable(deliveryListTasks)
        Log.d(TAG, deliveryListTasks.toString())

        // Pickups are picked with isPickup() before conversion, and each pickup task receives the
        // trip data.
        val pickupList = taskData?.filterNotNull()?.filter { it.isPickup() }?.map { it.toPickupTask(tripData) }
        RiderUtils.updatePickuptaskTable(pickupList)
        Log.d(TAG, pickupList.toString())
    }

    fun fetchDeliveryTaskFromLocalDatabase(): List<Consignment> {
        // Each stored row's metaData is parsed back into a Consignment, and the row's status
        // replaces the parsed one; a null query result becomes an empty list.
        val deliveryTasks = RiderUtils.getAllUnSyncConsignmentWithNoTransaction()?.map {
            //convert to consignment task from the db object
            RiderUtils.convertMetadataToTaskListDataObject(it.metaData)
                .apply {
                    status = it.status
                }
        }
        return deliveryTasks ?: emptyList()
    }

    fun fetchPickupTaskFromLocalDatabase(): List<PickupTask> {
        val pickupTasks = RiderUtils.getAllUnSyncPickupWithNoTransaction()?.map {
            //convert to pickup task from the db object
            RiderUtils.convertMetadataToPickupTaskListDataObject(it.metaData)
                .apply {
                    // The row's status and taskId replace whatever the metadata held, so the
                    // database columns win.
                    status = it.status
                    id = it.taskId
                }
        }
        return pickupTasks ?: emptyList()
    }

    fun isExchangePickupTransactionUnSynced(pickupTask: PickupTask): Boolean {
        // True when the db helper reports a transaction for this pickup's id, with null as the
        // second argument.
        return RiderApplication.getDbHelper().transactionExists(pickupTask.id, null)
    }

    private fun createConsolidatedTaskListFromPickupAndDeliveryTasks(
        deliveryTasks: List<Consignment>,
        pickupTasks: List<PickupTask>
    ): ArrayList<TaskData> {
        val consolidatedTaskList = ArrayList<TaskData>()
        // Deliveries are added before pickups, but this order only lasts until the reorder at the
        // end.
        consolidatedTaskList.addAll(deliveryTasks.map { it.toTaskData(it.toTaskDataConsignment()) })
        consolidatedTaskList.addAll(pickupTasks.map { it.toTaskData() }.toArrayList())

        // Each piece and HU entry gets totalQuantity set to the text of its quantity, e.g.
        // quantity 3 becomes "3".
        consolidatedTaskList.forEach {
            it?.consignments?.forEach {
                it?.piecesDetail?.forEach {
                    it.totalQuantity = it.quantity.toString()
                }
                it?.consignmentHuData?.forEach {
                    it.totalQuantity = it.quantity.toString()
                }
            }
        }

        // The list is reordered with API_CALL_ORDER_TYPE, the order type saved during
        // storeConsolidatedTaskAndTripDataIntoLocalDB.
        return TaskOrderManager.getTasksByOrderType(
            consolidatedTaskList,
            TaskOrderManager.TaskOrderType.API_CALL_ORDER_TYPE
        )
    }

    fun fetchConsolidateTaskListResponseFromLocalDatabase(): Resource<ConsolidatedTaskListResponse?> {

        val deliveryListTasks: List<Consignment?> = fetchDeliveryTaskFromLocalDatabase()

        val pickupListTasks: List<PickupTask?> = fetchPickupTaskFromLocalDatabase()

        //fetch trip info from local db
        val tripData = TripDataManager.tripInformation

        // The list is built before the trip check, so it is built even when the result is a
        // failure.
        val consolidateTaskList =
            createConsolidatedTaskListFromPickupAndDeliveryTasks(
                deliveryListTasks as List<Consignment>,
                pickupListTasks as List<PickupTask>
            )


        // A trip that is completed or unknown gives a Failure with the message "No pending tasks",
        // however many tasks were loaded.
        return if (TripDataManager.isTripCompletedOrUnknown) {

            Resource.Failure(null, Throwable("No pending tasks"))

        } else {
            val consolidatedTaskResponse = ConsolidatedTaskListResponse()
            consolidatedTaskResponse.status = "success"
            consolidatedTaskResponse.data = ConsolidatedTaskListResponse.Data().apply {
                taskData = consolidateTaskList
                this.tripData = tripData
            }
            Resource.Success(consolidatedTaskResponse)

        }
    }

    fun isUnificationEnable(isRetailOptionsFlowEnabled: Boolean): Boolean {
        // The result always equals RiderUtils.isIsFromUnifiedFlow(), because the second operand of
        // the OR is that same call, so the flag argument never changes it.
        return (isRetailOptionsFlowEnabled && RiderUtils.isIsFromUnifiedFlow()) || RiderUtils.isIsFromUnifiedFlow()
    }




}
