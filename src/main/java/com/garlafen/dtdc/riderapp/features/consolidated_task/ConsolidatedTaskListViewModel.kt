/*
 * Backs the consolidated task list screen. It loads the cached task list from local storage, may
 * reorder it through FrozenSequenceUseCase, and publishes it on tripDataResponse. Every task query
 * then filters that one cached value by status or text, so the queries return empty lists until
 * getConsolidatedTripData has set it. Each emission of the shared service connection flow re-runs
 * the pending-transaction check. That check and the end-trip check both walk successful and failed
 * tasks and ask a delivery or pickup use case about each one, and their results reach the view
 * through postUIState.
 */
package com.garlafen.dtdc.riderapp.features.consolidated_task

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.base.SingleLiveEvent
import com.garlafen.dtdc.riderapp.data_manager.TripDataManager
import com.garlafen.dtdc.riderapp.features.frozenSequence.FrozenSequenceUseCase
import com.garlafen.dtdc.riderapp.features.reattempt.ReAttemptManager
import com.garlafen.dtdc.riderapp.features.transactions.usecase.IsDeliveryTransactionExistInPendingStateUseCase
import com.garlafen.dtdc.riderapp.features.transactions.usecase.IsPickupTransactionExistInPendingStateUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.FetchAndValidateUseCase
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.consolidated_task.ConsolidatedTaskListResponse
import com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData
import com.garlafen.dtdc.riderapp.utils.ConsolidateTaskManager
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.Resource
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.ServiceConnectionObject
import com.garlafen.dtdc.riderapp.utils.baseTaskType
import com.garlafen.dtdc.riderapp.utils.referenceNumber
import com.garlafen.dtdc.riderapp.utils.toArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ConsolidatedTaskListViewModel(
    private val localSharedPreferences: SharedPreferences,
    private val fetchAndValidateUseCase: FetchAndValidateUseCase,
    private val isDeliveryTransactionExistInPendingStateUseCase: IsDeliveryTransactionExistInPendingStateUseCase,
    private val isPickupTransactionExistInPendingStateUseCase: IsPickupTransactionExistInPendingStateUseCase,
) : BaseVM() {

    /**
     * Holds the latest task list; counts, searches and the transaction checks all read its current
     * value.
     */
    private val _tripDataResponse: SingleLiveEvent<ConsolidatedTaskListResponse> = SingleLiveEvent()
    val tripDataResponse: LiveData<ConsolidatedTaskListResponse> = _tripDataResponse
    /**
     * Written with postValue because they are set from IO coroutines as well as from the caller's
     * thread.
     */
    val infoError by lazy { SingleLiveEvent<String>() }
    val loading by lazy { SingleLiveEvent<Boolean>() }

    init {
        // Started at construction, so the collection lasts as long as viewModelScope.
        addServiceConnection()
    }


    private fun addServiceConnection() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // collectLatest restarts this block on each emission, but checkIfButtonEnable only
                // launches its own coroutine, so earlier checks already launched keep running. An
                // exception ends the collection, and no later check is triggered by it.
                ServiceConnectionObject.serviceConnection.collectLatest {
                    checkIfButtonEnable()
                }
            } catch (ex: Exception) {
                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex)
            }
        }
    }

    fun getConsolidatedTripData() {
        loading.postValue(true)
        // The cache read below is synchronous, on the caller's thread.
        fetchFromLocalDatabase()
    }


    private fun fetchFromLocalDatabase() {
        val cachedConsolidatedResponse =
            ConsolidateTaskManager.fetchConsolidateTaskListResponseFromLocalDatabase()
        // Loading is cleared before the result is known, so it is cleared for success, failure or
        // any other state alike.
        loading.postValue(false)
        if (cachedConsolidatedResponse is Resource.Success) {
                if (RiderUtils.isEnableFollowDeliveriesSequence()) {
                  // The list is published from the callback with setValue, so this path must run
                  // on the main thread.
                  FrozenSequenceUseCase(cachedConsolidatedResponse.data) {
                      _tripDataResponse.value = it
                  }
                } else {
                    // A Success with null data leaves the previously published list in place.
                    cachedConsolidatedResponse.data?.let {
                        _tripDataResponse.value = it
                    }
                }
        } else if (cachedConsolidatedResponse is Resource.Failure) {
            // The posted message may be null if the failure carries no error.
            infoError.postValue(cachedConsolidatedResponse.error?.message)
        }
        // Failed tasks are read from whatever tripDataResponse holds at this moment. In the else
        // branch that is the list just set.
        ReAttemptManager.insertFailedTaskIntoReAttemptTable(
            viewModelScope,
            getFailedTasks()
        )
    }


    fun getWhatsAppConfig(consignment: Consignment, action: String) {
        loading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            handleNetworkResponse(
                fetchAndValidateUseCase(
                    consignment.reference_number,
                    action
                ), {
                    // On error the loading flag is cleared only after the error has been handled.
                    handleNetworkError(it)
                    loading.postValue(false)
                }, {
                    // The status match ignores case, so "ok" also passes. A null body makes the
                    // comparison false and goes to the else branch, and the view still gets a
                    // state for this consignment.
                    if (it.body()?.status.equals("OK", true) && it.body() != null) {
                        postUIState(ConsolidatedState.WhatsAppConfigState(it.body()?.data, consignment))
                    } else {
                        postUIState(ConsolidatedState.WhatsAppConfigState(null, consignment))
                    }
                    loading.postValue(false)
                }
            )
        }
    }

    fun getPendingTasks(): List<TaskData> {
        // Created tasks come before arrived ones. Each part is deduplicated on its own, so a task
        // id present with both statuses appears twice.
        return getFilteredTask(TaskStatus.CREATED) + getFilteredTask(TaskStatus.ARRIVED)
    }

    fun getSuccessFulTasks(): List<TaskData> {
        return getFilteredTask(TaskStatus.SUCCESS)
    }

    fun getFailedTasks(): List<TaskData> {
        return getFilteredTask(TaskStatus.ATTEMPTED)
    }

    fun getPendingTaskCount(): Int {
        return getPendingTasks().size
    }

    // Tasks with the given status, one per task id.
    private fun getFilteredTask(taskStatus: TaskStatus): List<TaskData> {
        // Null entries are dropped, status matches ignore case, and distinctBy keeps the first
        // task seen for each id.
        return (tripDataResponse.value?.data?.taskData ?: emptyList()).filterNotNull()
            .filter { it.taskStatus.equals(taskStatus.status, ignoreCase = true) }
            .distinctBy{it.taskId}
    }

    fun isTripNotStarted(): Boolean {
        return TripDataManager.isTripNotStarted()
    }

    private fun hasPendingTask(): Boolean {
        return getPendingTasks().isNotEmpty()
    }


    fun isEndTripButtonEnable(): Boolean {
        val allowTripCloseWithPendingTask =
            localSharedPreferences.getBoolean("ALLOW_TRIP_CLOSE_WITH_PENDING_TASK", false)
        // Pending tasks block closing only when the trip is STARTED and the preference is false.
        // For example, a STARTED trip with the default false and one ARRIVED task gives false; the
        // same trip with the preference true gives true.
        return if (TripDataManager.tripCurrentStatus == TripDataManager.TripStatus.STARTED && !allowTripCloseWithPendingTask) {
            !hasPendingTask()
        } else true
    }


    fun getFilteredTasks(query: String): List<TaskData> {
        val allTasks: List<TaskData?> = tripDataResponse.value?.data?.taskData ?: emptyList()
        // An empty query returns every non-null task without deduplication. A non-empty query
        // matches reference number, task reference number or customer name, ignoring case, and
        // null fields never match.
        return if (query.isEmpty()) {
            allTasks.filterNotNull()
        } else {
            allTasks.filterNotNull().filter { taskItem ->
                taskItem.referenceNumber.contains(
                    query,
                    ignoreCase = true
                ) ||
                        taskItem.taskReferenceNumber?.contains(
                            query,
                            ignoreCase = true
                        ) == true || (taskItem.customerName?.contains(
                    query, ignoreCase = true
                )) == true

            }.distinctBy{it.taskId}
        }
    }


    // Posts whether any finished task still has a transaction waiting to sync.
    fun checkIfButtonEnable() {
        viewModelScope.launch(Dispatchers.IO) {
            val localDataList =
                getSuccessFulTasks().toArrayList().apply {
                    addAll(getFailedTasks().toArrayList())
                }
            var isPendingTransactionExist = false
            for (data in localDataList) {
                // Deliveries are looked up by reference number and pickups by task id.
                val isPendingTransactionExistLocal = when (data.baseTaskType) {
                    BaseTaskTypeTag.DELIVERY -> isDeliveryTransactionExistInPendingStateUseCase.execute(
                        data.referenceNumber
                    )

                    BaseTaskTypeTag.PICKUP -> isPickupTransactionExistInPendingStateUseCase.execute(
                        data.taskId!!
                    )
                }
                if (isPendingTransactionExistLocal){
                    isPendingTransactionExist = true
                    // The first task with a pending transaction settles the answer, so the rest
                    // are skipped.
                    break
                }
            }
            // True here means at least one finished task still has an unsynced transaction.
            postUIState(ConsolidatedState.IsPendingTransactionExist(isPendingTransactionExist))
        }
    }

    // Ending the trip is allowed only when no finished task has a transaction waiting to sync.
    fun ifEnableThenDoEndTrip(currentButtonText: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val localDataList =
                getSuccessFulTasks().toArrayList().apply {
                    addAll(getFailedTasks().toArrayList())
                }
            var isPendingTransactionExist = false
            for (data in localDataList) {
                val isPendingTransactionExistLocal = when (data.baseTaskType) {
                    BaseTaskTypeTag.DELIVERY -> isDeliveryTransactionExistInPendingStateUseCase.execute(
                        data.referenceNumber
                    )

                    BaseTaskTypeTag.PICKUP -> isPickupTransactionExistInPendingStateUseCase.execute(
                        data.taskId!!
                    )
                }
                if (isPendingTransactionExistLocal){
                    isPendingTransactionExist = true
                    break
                }
            }
            // The enabled flag is the inverse of the pending result, and the button text is passed
            // back unchanged for the view to act on.
            postUIState(ConsolidatedState.DoEndTrip(currentButtonText, !isPendingTransactionExist))
            }
    }

}
