/*
 * Drives the bulk-action screen for a rider's consolidated tasks. fetchTask loads delivery process
 * values and the consolidated task list, filters the pending tasks for the current tab, and posts
 * them as SetUpView. The view passes its list back to validateAndMoveToSuccessFlow or
 * validateAndMoveToFailureFlow, where the selected entries must pass trip-start, bulk-limit and
 * COD checks before a flow state is posted. The delivery and pickup bulk objects must be set
 * through setBulkDeliveryArray and setBulkPickupArray before the action handlers run. Those
 * handlers mark statuses, choose the next screen through StateMachine and keep the updated
 * objects. Every result reaches the view through postUIState.
 */
package com.garlafen.dtdc.riderapp.features.bulkActions.ui

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.base.SingleLiveEvent
import com.garlafen.dtdc.riderapp.base.TaskType
import com.garlafen.dtdc.riderapp.data_manager.TripDataManager
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper
import com.garlafen.dtdc.riderapp.enums.Screens
import com.garlafen.dtdc.riderapp.enums.Status
import com.garlafen.dtdc.riderapp.features.consolidated_task.TaskStatus
import com.garlafen.dtdc.riderapp.features.consolidated_task.TaskTypeTag
import com.garlafen.dtdc.riderapp.models.BulkArray
import com.garlafen.dtdc.riderapp.models.BulkPickupArray
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue
import com.garlafen.dtdc.riderapp.models.consolidated_task.ConsolidatedTaskListResponse
import com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData
import com.garlafen.dtdc.riderapp.utils.ConsolidateTaskManager
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.toArrayList
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.StateMachine
import com.garlafen.dtdc.riderapp.utils.referenceNumber
import com.garlafen.dtdc.riderapp.utils.isPayBasisTbb
import com.garlafen.dtdc.riderapp.utils.isTaskEligible
import com.garlafen.dtdc.riderapp.utils.toConsignment
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * These are the two values the state field is compared against; any other value, or null, matches
 * neither tab.
 */
const val DELIVERY_TASK = 0
const val PICKUP_TASK = 1

class ConsolidateBulkViewModel(private val localStorage: SharedPreferences, private val localDB: DBHelper) :
    BaseVM() {

    /**
     * Holds the last task list loaded by fetchTask, and every task filter reads from it, so before
     * fetchTask completes all the filtered lists are empty.
     */
    private val _tripDataResponse = SingleLiveEvent<ConsolidatedTaskListResponse>()

    // 0 = delivery tab, 1 = pickup tab
    private var state: Int? = DELIVERY_TASK

    /**
     * This is assigned only through setBulkDeliveryArray; reading it earlier throws
     * UninitializedPropertyAccessException, which the handlers' catch blocks report.
     */
    private lateinit var deliveryBulkObject: BulkArray

    /**
     * This is assigned through setBulkPickupArray and is reassigned directly in the pickup
     * handlers with the result of setPickupTasksStateV2.
     */
    private lateinit var pickupBulkObject: BulkPickupArray

    /**
     * Filled by createDeliveryProcessValue and passed to StateMachine by the delivered and
     * undelivered handlers.
     */
    lateinit var deliveryProcessValue: List<DeliveryProcessValue>
    /**
     * Call this before fetchTask, because the tab is read when the list is built and again when
     * the button texts and validation are produced.
     */
    fun initState(state: Int = DELIVERY_TASK) {
        this.state = state
    }

    /**
     * Process values are loaded before the task list inside one coroutine. So once SetUpView is
     * posted, deliveryProcessValue is always set.
     */
    fun fetchTask() {
        viewModelScope.launch {
            createDeliveryProcessValue()
            // A null result leaves the previously loaded response in place rather than clearing
            // it.
            ConsolidateTaskManager.fetchConsolidateTaskListResponseFromLocalDatabase().data.let {
                if (it != null) {
                    _tripDataResponse.value = it
                }
            }
            var list = listOf<TaskData>()
            // With a state other than the two tabs, the list stays empty and an empty SetUpView is
            // still posted.
            when (state) {
                PICKUP_TASK -> {
                    list = getPendingTasks(TaskType.PICKUP)
                }

                DELIVERY_TASK -> {
                    // Delivery tasks are further narrowed by isTaskEligible, with the full pending
                    // list of every type as context.
                    list = getPendingTasks(TaskType.DELIVERY).filter { it.isTaskEligible(allPendingTask) }
                }
            }
            postUIState(ConsolidateBulkState.SetUpView(list))
        }

    }

    /**
     * This is recomputed on every read and is not cached. It keeps tasks of any type whose status
     * is ARRIVED or CREATED, ignoring case, and keeps only the first entry per taskId.
     */
    val allPendingTask get() = (_tripDataResponse.value?.data?.taskData ?: arrayListOf())
        .filterNotNull()
        .filter {
            it.taskStatus.equals("ARRIVED", true) || it.taskStatus.equals("CREATED", true)
        }.distinctBy { it.taskId }.toMutableList()

    /**
     * CREATED tasks come first, followed by ARRIVED ones. Each half is de-duplicated on its own,
     * so one taskId that appears with both statuses shows up twice.
     */
    fun getPendingTasks(taskType: TaskType): List<TaskData> {
        return getFilteredTask(TaskStatus.CREATED, taskType).toArrayList().apply {
            val arrivedTask = getFilteredTask(TaskStatus.ARRIVED, taskType)
            addAll(arrivedTask.toArrayList())
        }
    }

    private fun getFilteredTask(taskStatus: TaskStatus, taskType: TaskType): List<TaskData> {
        // If the response, its data or its taskData is null, the function returns an empty list at
        // once; null entries are dropped before filtering.
        return (_tripDataResponse.value?.data?.taskData ?: return emptyList()).filterNotNull().filter {
            return@filter when (taskType) {
                TaskType.DELIVERY -> {
                    getDeliveryFilter(it, taskStatus)
                }

                TaskType.PICKUP -> {
                    getPickupFilter(it, taskStatus)
                }
            }
        }.distinctBy { it.taskId }
    }

    private fun getPickupFilter(taskData: TaskData, taskStatus: TaskStatus): Boolean {
        // The task type must match one of the two pickup tags exactly, with case counting, while
        // the status is compared ignoring case.
        return ((taskData.taskType.equals(TaskTypeTag.SINGLE_CONSIGNMENT_PICKUP.tag)
                || taskData.taskType.equals(TaskTypeTag.STORE_CONSIGNMENT_PICKUP.tag))
                && taskData.taskStatus.equals(taskStatus.status, true))
    }

    private fun getDeliveryFilter(taskData: TaskData, taskStatus: TaskStatus): Boolean {
        return (taskData.taskType.equals(TaskTypeTag.DELIVERY.tag)
                && taskData.taskStatus.equals(taskStatus.status, true))
    }

    /**
     * Returns true as soon as at least one task is selected.
     */
    private fun togglePrimarySecondaryButton(selectedTasks: List<TaskData>): Boolean {
        return selectedTasks.any { it.isSelected }
    }

    /**
     * Returns a message and a pass flag, and callers read the message only when the flag is false.
     * The checks run in this order: trip start, bulk limit, then the per-tab rules.
     */
    private fun isValidateToMoveNext(selectedTasks: List<TaskData>, isSuccessFlow: Boolean = true): Pair<String, Boolean> {
        if (shouldThrowStartTripError()) return Pair("Please Trip Start", false)

        // A limit of -1 means no limit. With a limit of 5, six selected tasks fail here, while
        // five pass on to the tab checks.
        val lastBulkLimit = RiderUtils.maxBulkLimit()
        if (lastBulkLimit != -1 && RiderUtils.maxBulkLimit() < selectedTasks.count { it.isSelected }) {
            return Pair(
                "You have limit ${RiderUtils.maxBulkLimit()} for bulk selection", false
            )
        }
        return when (state) {
            PICKUP_TASK -> {
                Pair("Please select at-least one task", selectedTasks.any { it.isSelected })
            }

            DELIVERY_TASK -> {
                if (isSuccessFlow) {
                    // This counts selected tasks that have at least one COD consignment. For
                    // example, two such tasks give a count of 2, so the check fails, while one COD
                    // task plus any number of non-COD tasks passes.
                    if (selectedTasks.filter { it.isSelected }.count { task -> task.consignments?.any { it?.isCod == true } == true } > 1) {
                        Pair("Only one COD task allowed", false)
                    } else {
                        Pair("Please select at-least one task", selectedTasks.any { it.isSelected })
                    }
                } else {
                    // The failure flow skips the COD rule and only needs one selection.
                    Pair("Please select at-least one task", selectedTasks.any { it.isSelected })
                }
            }

            else -> {
                Pair("Unknown Error", false)
            }
        }

    }

    /**
     * Any state other than PICKUP_TASK, including null, gets the delivery wording; the same holds
     * for getSecondaryButtonText.
     */
    fun getPrimaryButtonText(): String {
        return if (state == PICKUP_TASK) {
            "Picked Up"
        } else {
            "Delivered"
        }
    }

    fun getSecondaryButtonText(): String {
        return if (state == PICKUP_TASK) {
            "Pick failed"
        } else {
            "Undelivered"
        }
    }

    fun validateAndMoveToSuccessFlow(selectedTasks: List<TaskData>) {
        val validation = isValidateToMoveNext(selectedTasks, true)
        if (!validation.second) {
            postUIState(ConsolidateBulkState.InvalidateAction(validation.first))
            return
        }
        // Only the selected tasks are passed on, so the next flow never sees unselected rows.
        val filterList = selectedTasks.filter { it.isSelected }
        postUIState(ConsolidateBulkState.MoveToSuccessFlow(filterList))
    }

    fun validateAndMoveToFailureFlow(selectedTasks: List<TaskData>) {
        val validation = isValidateToMoveNext(selectedTasks, false)
        if (!validation.second) {
            postUIState(ConsolidateBulkState.InvalidateAction(validation.first))
            return
        }
        val filterList = selectedTasks.filter { it.isSelected }
        postUIState(ConsolidateBulkState.MoveToFailureFlow(filterList))
    }

    /**
     * A null list counts as 0, and null entries are never counted.
     */
    fun getSelectedDataCount(selectedTasks: List<TaskData?>?): Int {
        return selectedTasks?.count { it?.isSelected == true } ?: 0
    }

    private fun isTripActionAllow(): Boolean {
        return localStorage.getBoolean(
            "AVAILABLE_FOR_TRIP_ACTION",
            false
        )
    }

    /**
     * The start-trip error applies only when the AVAILABLE_FOR_TRIP_ACTION flag is true and no
     * trip has started; with the flag missing or false, it never blocks.
     */
    private fun shouldThrowStartTripError(): Boolean {
        if (isTripActionAllow().not()) return false

        return TripDataManager.isTripStarted.not()
    }

    fun onUndeliveredClicked() {
        try {
            // Marks the bulk and each consignment as attempted and not retained, and flags every
            // consignment as undelivered.
            deliveryBulkObject.status = "attempted"
            deliveryBulkObject.is_retained = false
            for (i in 0 until deliveryBulkObject.consignments.size) {
                deliveryBulkObject.consignments.getOrNull(i)?.is_retained = false
                deliveryBulkObject.consignments.getOrNull(i)?.status = "attempted"
                deliveryBulkObject.consignments.getOrNull(i)?.isUndelivered = true
            }
            setBulkDeliveryArray(deliveryBulkObject)
            localStorage.getString("delivery_timeslots", "")
            // A new bulk_id is assigned after storing, but the stored field points to the same
            // object, so the new id is kept.
            deliveryBulkObject.bulk_id = UUID.randomUUID().toString()
            postUIState(ConsolidateBulkState.SetShowScdInStateMachine(deliveryBulkObject.consignments))
            // The COD/TBB flag is passed as false here, unlike the delivered path.
            val stateMachineScreen = StateMachine.nextScreenToLoad(
                Screens.DELIVERY_TASK_DETAILS_SCREEN,
                Status.UNDELIVERED,
                deliveryProcessValue, false, null
            )
            postUIState(ConsolidateBulkState.LoadNextScreen(stateMachineScreen))
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    fun onDeliveredClicked() {
        try {
            deliveryBulkObject.status = "delivered"
            for (i in 0 until deliveryBulkObject.consignments.size) {
                deliveryBulkObject.consignments[i].status = "delivered"
                deliveryBulkObject.consignments[i].isUndelivered = false
            }
            postUIState(ConsolidateBulkState.SetShowScdInStateMachine(deliveryBulkObject.consignments))
            // This is true when RiderUtils reports any COD consignment; otherwise it is true only
            // if at least one consignment has TBB pay basis.
            val isTbbOrCodPresentInTask = if (RiderUtils.isCodPresent(deliveryBulkObject.consignments)) true
            else deliveryBulkObject.consignments.any { consignment -> consignment.isPayBasisTbb() }
            // The two-factor flag chooses between DELIVERED_WITH_OTP and DELIVERED; the other
            // arguments are the same.
            val stateMachineScreen = if (StateMachine.isShowScdForTwoFactor) {
                StateMachine.nextScreenToLoad(
                    Screens.DELIVERY_TASK_DETAILS_SCREEN,
                    Status.DELIVERED_WITH_OTP,
                    deliveryProcessValue, isTbbOrCodPresentInTask, null
                )
            } else {
                StateMachine.nextScreenToLoad(
                    Screens.DELIVERY_TASK_DETAILS_SCREEN,
                    Status.DELIVERED,
                    deliveryProcessValue, isTbbOrCodPresentInTask, null
                )
            }
            deliveryBulkObject.bulk_id = UUID.randomUUID().toString()
            setBulkDeliveryArray(deliveryBulkObject)
            postUIState(ConsolidateBulkState.LoadNextScreen(stateMachineScreen))
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    /**
     * Stamps each pickup task with the current time before the object is passed to
     * setPickupTasksStateV2. No navigation state is posted here.
     */
    fun onPickupProceed() {
        try {
            pickupBulkObject.status = "success"
            pickupBulkObject.pickupTasks?.forEach {
                it.pickupStartTime = System.currentTimeMillis()
                it.status = "success"
                setFirebaseCustomKeys(it.id)
            }
            // If this returns null, setBulkPickupArray posts an error and the field keeps the
            // null, so later reads of pickupBulkObject fail.
            pickupBulkObject = RiderUtils.setPickupTasksStateV2(localStorage, pickupBulkObject)
            setBulkPickupArray(pickupBulkObject)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    fun onPickupFailed() {
        try {
            pickupBulkObject.status = "failed"
            for (i in 0 until pickupBulkObject.pickupTasks.size) {
                pickupBulkObject.pickupTasks[i].status = "failed"
                setFirebaseCustomKeys(pickupBulkObject.pickupTasks[i].id)
            }
            pickupBulkObject.is_failed = true
            pickupBulkObject = RiderUtils.setPickupTasksStateV2(localStorage, pickupBulkObject)
            setBulkPickupArray(pickupBulkObject)
            // This must run after pickupBulkObject is updated, because it reads the failed pickup
            // tasks from it.
            checkStoreConsignmentOperations()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }


    /**
     * Builds a new delivery bulk with a fresh UUID; a null task list leaves consignments null. The
     * result then goes through setConsignmentsStateV2.
     */
    private fun initializeBulkArray(taskData: List<TaskData>?) {
        val uid = UUID.randomUUID().toString()
        val bulkObject = BulkArray().apply {
            consignments = taskData?.filterNotNull()?.map { it.toConsignment() }?.let { it.toArrayList() }
            bulk_id = uid
        }
        setBulkDeliveryArray(RiderUtils.setConsignmentsStateV2(bulkObject))
    }

    /**
     * Each failed store-consignment pickup is paired with pending deliveries that carry the same
     * reference number. One delivery matched by several pickups is added once for each pickup that
     * matches it.
     */
    private fun checkStoreConsignmentOperations() {
        val allDeliveryTask = getPendingTasks(TaskType.DELIVERY)
        val matchedTask = arrayListOf<TaskData>()
        pickupBulkObject.pickupTasks?.forEach { task ->
            if (task.isStoreConsignmentTask) {
                allDeliveryTask.forEach {
                    // Only the first consignment on each side is compared, and case is ignored.
                    // A missing reference number never counts as a match.
                    if (it.consignments?.firstOrNull()?.referenceNumber != null && it.consignments?.firstOrNull()?.referenceNumber.equals(task.consignments.firstOrNull()?.reference_number, true)) {
                        matchedTask.add(it)
                    }
                }
            }
        }
        // With no match, no delivery bulk is marked or posted.
        if (matchedTask.isEmpty()) return
        // This replaces any earlier delivery bulk. If setConsignmentsStateV2 returns null, the
        // earlier value is kept, and the marking below applies to it.
        initializeBulkArray(matchedTask)

        deliveryBulkObject.status = "attempted"
        deliveryBulkObject.is_retained = false
        for (i in 0 until deliveryBulkObject.consignments.size) {
            deliveryBulkObject.consignments[i].is_retained = false
            deliveryBulkObject.consignments[i].status = "attempted"
        }
        setBulkDeliveryArray(deliveryBulkObject)
        postUIState(ConsolidateBulkState.SetStoreBulkArray(deliveryBulkObject))
    }

    /**
     * A null argument posts a generic error and leaves the current bulk unchanged.
     */
    fun setBulkDeliveryArray(bulkDeliveryArray: BulkArray?) {
        if (bulkDeliveryArray == null) {
            postUIState(ConsolidateBulkState.InvalidateAction("Something went wrong"))
            return
        }
        deliveryBulkObject = bulkDeliveryArray
    }

    /**
     * A null argument posts a generic error and leaves the current pickup bulk unchanged.
     */
    fun setBulkPickupArray(pickupArray: BulkPickupArray?) {
        if (pickupArray == null) {
            postUIState(ConsolidateBulkState.InvalidateAction("Something went wrong"))
            return
        }
        this.pickupBulkObject = pickupArray
    }

    /**
     * All three filters are null, so every delivery process value is loaded.
     */
    suspend fun createDeliveryProcessValue() {
        deliveryProcessValue = localDB.getDeliveryProcessValues(null, null, null)
        postUIState(ConsolidateBulkState.UpdateDeliveryProcessValue)
    }

    /**
     * The same id is recorded as both the pickup id and the current task id, under the PICKUP app
     * flow.
     */
    private fun setFirebaseCustomKeys(task_id: String) {
        FirebaseCrashlyticsManager.logAppFlow(FirebaseCrashlyticsManager.CrashlyticsAppFlow.PICKUP)
        FirebaseCrashlyticsManager.setPickupId(task_id)
        FirebaseCrashlyticsManager.setCurrentTaskId(task_id)
    }

    /**
     * Marks as selected each task whose referenceNumber equals a scanned number, ignoring case, so
     * "ab12" selects a task with "AB12". Nothing is ever deselected. When data is empty, it posts
     * the not-found message; otherwise it posts UpdateCheckBox with the same list. With any other
     * state, nothing is posted.
     */
    fun foundScanResultExistInList(data: List<TaskData>, result: ArrayList<String>?) {
        when (state) {
            PICKUP_TASK, DELIVERY_TASK -> {
                result?.forEach { consignmentNumber ->
                    data.forEach {
                        if (it.referenceNumber.equals(consignmentNumber, true)) {
                            it.isSelected = true
                        }
                    }
                }
                if (data.isEmpty()) {
                    postUIState(ConsolidateBulkState.InvalidateAction("Scan consignment not found in list"))
                } else {
                    postUIState(ConsolidateBulkState.UpdateCheckBox(data))
                }
            }
        }
    }
}
