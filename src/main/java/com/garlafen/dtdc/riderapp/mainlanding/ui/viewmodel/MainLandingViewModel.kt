/*
 * Runs the main landing screen's data sync. fetchData starts one IO job. Based on the FLOW that
 * mainLandingUseCase returns, that job runs parallel requests for trip status, pickup tasks, PRS,
 * DRS, delivery tasks or consolidated tasks. Each request has its own preference or feature check
 * that can skip it. A successful body is written to the database or preferences before UI states
 * are posted; a failure only sets the shared apiError, which the job's completion hook reports
 * once before it hides the loader. saveState serializes the bulk task arrays and delivery process
 * values to JSON in the SavedStateHandle, and init parses them back.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.data_manager.PickupManager
import com.garlafen.dtdc.riderapp.data_manager.PickupToggleFeatureFlags
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper
import com.garlafen.dtdc.riderapp.events.TripCompletedEvent
import com.garlafen.dtdc.riderapp.events.TripStatusEvent
import com.garlafen.dtdc.riderapp.features.pickupConsignment.usecase.RemoveAllPickupConsignmentsUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.ADMPickUpTaskUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.ConsolidateTaskUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.DRSUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.DeliveryTaskUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.FLOW
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.LogoutUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.MainLandingUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.PRSUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.PickupTaskUseCase
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.TripDataUseCaseV2
import com.garlafen.dtdc.riderapp.models.BulkArray
import com.garlafen.dtdc.riderapp.models.BulkPickupArray
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue
import com.garlafen.dtdc.riderapp.models.Error
import com.garlafen.dtdc.riderapp.models.HiddenAdhocAnnotationExclusionStrategy
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.models.PickupTaskListResponse
import com.garlafen.dtdc.riderapp.models.PrepareDRSModel
import com.garlafen.dtdc.riderapp.models.PreparePRSModel
import com.garlafen.dtdc.riderapp.models.ResponseStatus
import com.garlafen.dtdc.riderapp.models.TaskListResponse
import com.garlafen.dtdc.riderapp.models.TripDataModel
import com.garlafen.dtdc.riderapp.models.TripStatusData
import com.garlafen.dtdc.riderapp.models.TripStatusResponse
import com.garlafen.dtdc.riderapp.models.TripTaskListResponse
import com.garlafen.dtdc.riderapp.models.consolidated_task.ConsolidatedTaskListResponse
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity
import com.garlafen.dtdc.riderapp.utils.ConsolidateTaskManager
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.isLargePickupTask
import com.garlafen.dtdc.riderapp.utils.reduceConsignment
import com.garlafen.dtdc.riderapp.utils.toIntOrDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Keys under which saveState stores JSON in the SavedStateHandle; init and saveState use string
 * literals with the same values, so a renamed constant must also be changed there.
 */
const val STATE_KEY_BULK_DELIVERY_ARRAY = "bulkDeliveryArray"

const val STATE_KEY_BULK_PICKUP_ARRAY = "bulkPickupArray"

const val STATE_KEY_BULK_ARRIVED_PICKUP_ARRAY = "bulkArrivedPickupArray"

const val STATE_KEY_BULK_RESET_PICKUP_ARRAY = "bulkResetPickupArray"

const val STATE_KEY_DELIVERY_PROCESS_VALUES = "deliveryProcessValues"

/**
 * Holds both the one-shot fetch job and the screen's bulk selections; every network callback
 * writes into this instance, so the handlers below share apiError, riderId and the preferences.
 */
class MainLandingViewModel(
    private val mainLandingUseCase: MainLandingUseCase,
    private val tripDataUseCaseV2: TripDataUseCaseV2,
    private val consolidateTaskUseCase: ConsolidateTaskUseCase,
    private val deliveryTaskUseCase: DeliveryTaskUseCase,
    private val prsUseCase: PRSUseCase,
    private val drsUseCase: DRSUseCase,
    private val pickupTaskUseCase: PickupTaskUseCase,
    private val admPickUpTaskUseCase: ADMPickUpTaskUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val removeAllPickupConsignmentsUseCase: RemoveAllPickupConsignmentsUseCase,
    private val localSharePrefs: SharedPreferences,
    private val localStorage: DBHelper,
    private val state: SavedStateHandle
) : BaseVM() {

    /**
     * The four bulk arrays are restored in init and written back by saveState; null means no bulk
     * selection of that kind.
     */
    var bulkPickupArray: BulkPickupArray? = null
    var bulkDeliveryArray: BulkArray? = null
    var bulkArrivedPickupArray: BulkPickupArray? = null
    var bulkResetPickupArray: BulkPickupArray? = null
    /**
     * Written by whichever request fails last in the current job and read once by the completion
     * hook in fetchData; if several requests fail, only the last one written is reported.
     */
    private var apiError: Error? = null
    /**
     * Always a non-null list; callers mutate this same instance, and createDeliveryProcessValues
     * replaces its contents in place.
     */
    var mDeliveryProcessValues: ArrayList<DeliveryProcessValue>
    /**
     * The running fetch job, kept so that fetchData can ignore repeated calls while a fetch is
     * active.
     */
    private var apiJob: Job? = null
    /**
     * Set at the start of each fetchData call; the request methods below dereference it with !!,
     * so they must run only inside the job fetchData launches.
     */
    private var riderId: String? = null

    /**
     * Gson.toJson(null) yields the text "null", and fromJson of that text yields null, so an array
     * saved while null is restored as null rather than as an empty object.
     */
    init {
        (state.get<Any>("bulkPickupArray") as? String)?.let { savedList ->
            bulkPickupArray = Gson().fromJson(savedList, BulkPickupArray::class.java)
        }
        (state.get<Any>("bulkDeliveryArray") as? String)?.let { savedList ->
            bulkDeliveryArray = Gson().fromJson(savedList, BulkArray::class.java)
        }
        (state.get<Any>("bulkArrivedPickupArray") as? String)?.let { savedList ->
            bulkArrivedPickupArray = Gson().fromJson(savedList, BulkPickupArray::class.java)
        }
        (state.get<Any>("bulkResetPickupArray") as? String)?.let { savedList ->
            bulkResetPickupArray = Gson().fromJson(savedList, BulkPickupArray::class.java)
        }

        // A TypeToken is needed because the element type of a generic ArrayList is erased at
        // runtime; without it Gson would not build DeliveryProcessValue objects.
        val savedDeliveryProcessValues =
            (state.get<Any>("deliveryProcessValues") as? String)?.let { savedList ->
                Gson().fromJson<ArrayList<DeliveryProcessValue>>(
                    savedList,
                    object : TypeToken<ArrayList<DeliveryProcessValue>>() {}.type
                )
            }
        mDeliveryProcessValues =
            savedDeliveryProcessValues ?: arrayListOf()

    }


    /**
     * riderId is read before the busy check, so a call that is ignored still refreshes the stored
     * rider id.
     */
    fun fetchData() {
        riderId = localSharePrefs.getString("USER_LOGIN_RIDER_ID", "")
        // If current job is generating api request rather return
        if (apiJob?.isActive == true) return
        // Clears any error left from the previous job, so a success now does not report an older
        // failure.
        invalidateError()
        showLoader(true)

        // An unknown FLOW value launches a job that does nothing; the completion hook still runs
        // and hides the loader shown just above.
        apiJob = viewModelScope.launch(Dispatchers.IO) {
            when (mainLandingUseCase.invoke()) {
                FLOW.V1_FLOW -> fetchDeliveryAndPickupTaskList()
                FLOW.UNIFICATION_FLOW -> fetchUnificationData()
                else -> {}
            }
        }
        // The completion hook runs after all child requests finish, because each fetch method
        // waits in coroutineScope. If the job has already completed when the hook is registered,
        // kotlinx runs the hook immediately.
        apiJob?.invokeOnCompletion {
            apiError?.let {
                handleNetworkError(it)
            }
            showLoader(false)
        }
    }


    /**
     * When the ADM pickup toggle is on, pickupADMInvoke returns true and none of the other five
     * requests run. Otherwise all five run concurrently, and coroutineScope returns only when
     * every one has finished; an exception in one cancels the others and propagates to the job.
     */
    private suspend fun fetchDeliveryAndPickupTaskList() {
        coroutineScope {
            if (pickupADMInvoke()) return@coroutineScope
            async { tripDataInvokeV2() }
            async { pickupTaskInvoke() }
            async { prsInvoke() }
            async { drsInvoke() }
            async { deliveryTaskInvoke() }
        }
    }

    /**
     * The unification flow fetches consolidated tasks in place of separate delivery tasks and PRS
     * data, and runs its four requests concurrently.
     */
    private suspend fun fetchUnificationData() = coroutineScope {
        async { tripDataInvokeV2() }
        async { pickupTaskInvoke() }
        async { consolidateTaskInvoke() }
        async { drsInvoke() }
    }

    /**
     * The request is skipped only when both checks fail. For example, AVAILABLE_FOR_TRIP_ACTION
     * set to false while consignment loading is allowed still fetches trip data.
     */
    private suspend fun tripDataInvokeV2() {
        if (!localSharePrefs.getBoolean(
                "AVAILABLE_FOR_TRIP_ACTION",
                false
            ) && !RiderUtils.isConsignmentLoadingAllowed()
        ) return
        val response = tripDataUseCaseV2.invoke()
        handleNetworkResponse(
            response,
            { apiError = Error.UnknownError(response) },
            { handleOnTripDataResponse(response.body() as TripStatusResponse) })
    }


    /**
     * Runs only when unification is enabled. deliveryTaskInvoke uses the opposite check, so the
     * two never both request data under the same setting.
     */
    private suspend fun consolidateTaskInvoke() {
        if (!ConsolidateTaskManager.isUnificationEnable(MainLandingActivity.isRetailOptionsFlowEnabled())) return
        val response = consolidateTaskUseCase.invoke(riderId!!)
        handleNetworkResponse(
            response,
            { apiError = Error.UnknownError(response) },
            { handleConsolidateTaskResponse(response.body() as ConsolidatedTaskListResponse) })
    }

    /**
     * Skipped under unification, where consolidateTaskInvoke supplies the tasks instead.
     */
    private suspend fun deliveryTaskInvoke() {
        if (ConsolidateTaskManager.isUnificationEnable(MainLandingActivity.isRetailOptionsFlowEnabled())) return
        val response = deliveryTaskUseCase.invoke(riderId!!)
        handleNetworkResponse(
            response,
            { apiError = Error.UnknownError(response) },
            { handleOnTaskListResponse(response.body() as TaskListResponse) }
        )
    }

    /**
     * A true hide_pickup_task_list preference skips the request, and the pickup table then keeps
     * its previous contents.
     */
    private suspend fun pickupTaskInvoke() {
        if (localSharePrefs.getBoolean("hide_pickup_task_list", false)) return
        val response = pickupTaskUseCase.invoke(riderId!!)
        handleNetworkResponse(
            response,
            { apiError = Error.UnknownError(response) },
            { handlePickupTaskListResponse(response.body() as PickupTaskListResponse) }
        )
    }

    /**
     * The prepare PRS data is fetched only when hide_prepare_prs is false; a skipped request
     * leaves the stored PRS tasks untouched.
     */
    private suspend fun prsInvoke() {
        if (localSharePrefs.getBoolean("hide_prepare_prs", false)) return
        val response = prsUseCase.invoke(riderId!!)
        handleNetworkResponse(
            response,
            { apiError = Error.UnknownError(response) },
            { handlePrsResponse(response.body() as PreparePRSModel) })
    }

    /**
     * The same pattern applies to DRS, controlled by hide_prepare_drs.
     */
    private suspend fun drsInvoke() {
        if (localSharePrefs.getBoolean("hide_prepare_drs", false)) return
        val response = drsUseCase.invoke(riderId!!)
        handleNetworkResponse(
            response,
            { apiError = Error.UnknownError(response) },
            { handleDrsResponse(response.body() as PrepareDRSModel) }
        )
    }

    /**
     * Returns true whenever the toggle is on, even if the use case returns null or the call fails,
     * so the caller's short-circuit depends only on the toggle. The result goes to the same
     * handler as ordinary pickup tasks.
     */
    private suspend fun pickupADMInvoke(): Boolean {
        if (!PickupManager.isToggleFeatureEnable(PickupToggleFeatureFlags.SHOW_ADM_PICKUP)) return false
        val response = admPickUpTaskUseCase.invoke(riderId!!)
        response?.let {
            handleNetworkResponse(
                response,
                { apiError = Error.UnknownError(response) },
                { handlePickupTaskListResponse(response.body() as PickupTaskListResponse) }
            )
        }
        return true
    }

    /**
     * In the retail flow, the consignment table is refreshed from taskData only when unification
     * is off, followed by trip preferences and UI updates. Outside retail, only the trip data is
     * saved, and only if loading is allowed. An exception partway through is reported, and steps
     * already taken stay in effect.
     */
    private suspend fun handleOnTripTaskListResponse(tripInforamtion: TripTaskListResponse) {
        try {
            if (tripInforamtion.isValidResponse()) {
                if (MainLandingActivity.isRetailOptionsFlowEnabled()) {
                    if (!ConsolidateTaskManager.isUnificationEnable(MainLandingActivity.isRetailOptionsFlowEnabled())) {
                        RiderUtils.updateConsignmentTable(tripInforamtion.data.taskData)
                    }
                    postUIState(MainLandingState.SaveTripData(tripInforamtion))
                    updateTripAssignedInformation(tripInforamtion)
                    postUIState(MainLandingState.CloseDrawerLayout)
                    postUIState(MainLandingState.UpdateLastSync("task_list_screen_sync"))
                    EventBus.getDefault().post(TripStatusEvent())
                    postUIState(MainLandingState.UpdateOnDeliveryClick)
                } else {
                    if (RiderUtils.isConsignmentLoadingAllowed()) {
                        postUIState(MainLandingState.SaveTripData(tripInforamtion))
                    }

                }
                // Preference flags are updated last, after the UI states are posted.
                toggleFeaturesAccordingToTripStatus(tripInforamtion.data.tripData)

            }
        } catch (e: Exception) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }

    }

    /**
     * Preferences are written by updateTripAssignedInformationV2 before the TripStatusEvent is
     * posted. The status flags from toggleFeaturesAccordingToTripStatusV2 are written only after
     * the UI states.
     */
    private suspend fun handleOnTripDataResponse(tripStatusResponse: TripStatusResponse) {
        try {
            if (tripStatusResponse.isValidResponse()) {
                postUIState(MainLandingState.SaveTripDataV2(tripStatusResponse))
                updateTripAssignedInformationV2(tripStatusResponse)
                postUIState(MainLandingState.CloseDrawerLayout)
                postUIState(MainLandingState.UpdateLastSync("task_list_screen_sync"))
                EventBus.getDefault().post(TripStatusEvent())
                postUIState(MainLandingState.UpdateOnDeliveryClick)
                toggleFeaturesAccordingToTripStatusV2(tripStatusResponse.data)
            }
        } catch (e: Exception) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }

    }

    /*
    *  Stores the trip flags in the local preferences
    *  according to the trip's current status from the api response
    */

    private fun toggleFeaturesAccordingToTripStatus(tripData: TripDataModel) {
        // The branches are checked in order and the first match wins; a status matching none of
        // them leaves every flag as it was. Each flag uses its own editor, and apply updates the
        // in-memory values at once while writing to disk in the background.
        when {
            tripData.isTripStatusAssigned() -> {
                localSharePrefs.edit().putBoolean("is_trip_started", false).apply()
                localSharePrefs.edit().putBoolean("is_end_trip_enabled", false).apply()
                localSharePrefs.edit().putBoolean("is_trip_assigned", true).apply()
            }
            // Started leaves is_end_trip_enabled and is_trip_ended unchanged.
            tripData.isTripStatusStarted() -> {
                localSharePrefs.edit().putBoolean("is_trip_assigned", true).apply()
                localSharePrefs.edit().putBoolean("is_trip_started", true).apply()
            }
            tripData.isTripStatusCompleted() -> {
                localSharePrefs.edit().putBoolean("is_trip_assigned", false).apply()
                localSharePrefs.edit().putBoolean("is_end_trip_enabled", false).apply()
                localSharePrefs.edit().putBoolean("is_trip_ended", true).apply()
            }
        }

    }
    /**
     * A null tripData changes nothing. Otherwise it applies the same three-way rule as
     * toggleFeaturesAccordingToTripStatus.
     */
    private fun toggleFeaturesAccordingToTripStatusV2(tripData: TripStatusData?) {
        tripData?.let {
            when {
                it.isTripStatusAssigned() -> {
                    localSharePrefs.edit().putBoolean("is_trip_started", false).apply()
                    localSharePrefs.edit().putBoolean("is_end_trip_enabled", false).apply()
                    localSharePrefs.edit().putBoolean("is_trip_assigned", true).apply()
                }
                it.isTripStatusStarted() -> {
                    localSharePrefs.edit().putBoolean("is_trip_assigned", true).apply()
                    localSharePrefs.edit().putBoolean("is_trip_started", true).apply()
                }
                it.isTripStatusCompleted() -> {
                    localSharePrefs.edit().putBoolean("is_trip_assigned", false).apply()
                    localSharePrefs.edit().putBoolean("is_end_trip_enabled", false).apply()
                    localSharePrefs.edit().putBoolean("is_trip_ended", true).apply()
                }
            }
        }
    }

    private suspend fun handleOnTaskListResponse(deliveryTaskResponse: TaskListResponse) {
        try {
            if (deliveryTaskResponse.isValidResponse()) {
                // The credits of the first consignment only are saved, through the editor from
                // RiderUtils rather than localSharePrefs.
                if (deliveryTaskResponse.data.size > 0) {
                    val sharedPrefEditor =
                        RiderUtils.getSharedPrefEditor(RiderApplication.context)
                    sharedPrefEditor.putString(
                        "SHARED_PREF_FULL_AMOUNT",
                        deliveryTaskResponse.data[0].workerCredits
                    ).apply()
                }
                // Sets totalQuantity on every piece and handling-unit entry to quantity passed
                // through toIntOrDefault and back to text; for example, a quantity of "3" gives
                // "3".
                deliveryTaskResponse.data?.forEach { consignment ->
                    consignment.pieces_detail?.forEach { eachPiece ->
                        eachPiece.totalQuantity = eachPiece.quantity.toIntOrDefault().toString()
                    }
                    consignment.consignment_hu_data?.forEach { eachPiece ->
                        eachPiece.totalQuantity = eachPiece.quantity.toIntOrDefault().toString()
                    }
                }
                // The normalized list is written only after every entry's totalQuantity is set, so
                // the table never holds unnormalized quantities from this response.
                RiderUtils.updateConsignmentTable(deliveryTaskResponse.data)
                postUIState(MainLandingState.UpdateLastSync("task_list_screen_sync"))
                postUIState(MainLandingState.UpdateOnDeliveryClick)
            }
        } catch (e: Exception) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private suspend fun handleDrsResponse(prepareDRSModel: PrepareDRSModel) {
        try {
            if (prepareDRSModel.isValidResponse()) {
                // The old DRS rows are flushed before insertion. handleDrsBatchProcess catches its
                // own exceptions, so a failed insert leaves the table partly filled while
                // Synced(true) is still posted.
                localStorage.flushAllPrepareDRSConsignments()
                handleDrsBatchProcess(prepareDRSModel)
                postUIState(MainLandingState.UpdateLastSync("prepare_drs_screen_sync"))
                postUIState(MainLandingState.Synced(true))
            } else {
                showError("Could not connect please refresh")
            }

        } catch (e: Exception) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private suspend fun handlePrsResponse(preparePRSModel: PreparePRSModel) {
        try {
            if (preparePRSModel.isValidResponse()) {
                // The flush-then-insert pattern is the same as for DRS. A failure during batching
                // is swallowed inside handlePrsBatchProcess, so the sync and drawer states are
                // still posted.
                localStorage.flushAllPreparePRSPickupTasks()
                handlePrsBatchProcess(preparePRSModel)
                postUIState(MainLandingState.UpdateLastSync("prepare_prs_screen_sync"))
                postUIState(MainLandingState.Synced(true))
                postUIState(MainLandingState.CloseDrawerLayout)
            } else {
                showError("Could not connect, Please refresh")
            }
        } catch (e: Exception) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private suspend fun handleConsolidateTaskResponse(consolidatedTaskListResponse: ConsolidatedTaskListResponse) {
        try {
            // isValidResponse is a property here, not a call as on the other responses.
            if (consolidatedTaskListResponse.isValidResponse) {
                ConsolidateTaskManager.storeConsolidatedTaskAndTripDataIntoLocalDB(
                    consolidatedTaskListResponse.data?.taskData,
                    consolidatedTaskListResponse.data?.tripData
                )
                // SaveTripDataFromUnification is posted only when both the trip id and hubId are
                // non-null; the database write above happens either way.
                consolidatedTaskListResponse.data?.tripData?.id?.let {
                    consolidatedTaskListResponse.data?.tripData?.hubId?.let { hubId ->
                        postUIState(MainLandingState.SaveTripDataFromUnification(it, hubId))
                    }
                }
            } else {
                showError("Something went wrong, please try again later!")
            }
        } catch (e: Exception) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private suspend fun handlePickupTaskListResponse(pickupTaskListResponse: PickupTaskListResponse) {
        try {
            if (pickupTaskListResponse.isValidResponse()) {
                // Every stored pickup consignment is removed before the new list is written, so
                // the table holds only this response's tasks. A null data field leaves the table
                // empty.
                removeAllPickupConsignmentsUseCase()
                pickupTaskListResponse.data?.let { tasks ->
                    tasks.forEach { task ->
                        if (task.isLargePickupTask()) {
                            // Large tasks are reduced before quantities are normalized, so
                            // normalization runs over the reduced consignments.
                            task.consignments =
                                task.consignments.map { it.reduceConsignment() }
                        }
                    }
                }
                pickupTaskListResponse.data?.forEach { pickupTask ->
                    pickupTask.consignments?.forEach { consignment ->
                        consignment.pieces_detail?.forEach { eachPiece ->
                            eachPiece.totalQuantity = eachPiece.quantity.toIntOrDefault().toString()
                        }
                        consignment.consignment_hu_data?.forEach { eachPiece ->
                            eachPiece.totalQuantity = eachPiece.quantity.toIntOrDefault().toString()
                        }
                    }
                }
                // The list is written after both passes, because it holds task objects that were
                // mutated in place.
                RiderUtils.updatePickuptaskTable(pickupTaskListResponse.data)
                postUIState(MainLandingState.CloseDrawerLayout)
                postUIState(MainLandingState.UpdateLastSync("pickup_task_list_screen_sync"))
            }

        } catch (e: Exception) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    private suspend fun handlePrsBatchProcess(preparePRSModel: PreparePRSModel) {
        try {
            val prePickupTaskList: List<PickupTask> =
                preparePRSModel.data.preassigned
            val openPickupTaskList: List<PickupTask> =
                preparePRSModel.data.open
            // Both lists are reduced before any batch is inserted.
            openPickupTaskList.forEach {
                if (it.isLargePickupTask()) {
                    it.consignments = it.consignments.map { it.reduceConsignment() }
                }
            }
            prePickupTaskList.forEach {
                if (it.isLargePickupTask()) {
                    it.consignments = it.consignments.map { it.reduceConsignment() }
                }
            }
            // The list is inserted in slices of 100. With 250 tasks, i takes 0, 100 and 200,
            // giving sublists [0,100), [100,200) and [200,250); an empty list inserts nothing. If
            // an exception stops the loop, batches already inserted are not rolled back here.
            for (i in prePickupTaskList.indices step 100) {
                val batchList = prePickupTaskList.subList(
                    i,
                    minOf(i + 100, prePickupTaskList.size)
                )
                localStorage.insertAllPreparePRSTasks(
                    batchList,
                    "pre_assigned"
                )
            }
            // Open tasks get the "open_consignments" tag, while the loop above used
            // "pre_assigned".
            for (i in openPickupTaskList.indices step 100) {
                val batchList = openPickupTaskList.subList(
                    i,
                    minOf(i + 100, openPickupTaskList.size)
                )
                localStorage.insertAllPreparePRSTasks(
                    batchList,
                    "open_consignments"
                )
            }
        } catch (e: Exception) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }

    }

    private suspend fun handleDrsBatchProcess(prepareDRSModel: PrepareDRSModel) {
        try {
            val preAssignedConsignments: List<Consignment> =
                prepareDRSModel.data.preassigned
            val openConsignments: List<Consignment> =
                prepareDRSModel.data.open
            // The slicing works as in handlePrsBatchProcess, but consignments are not reduced
            // first.
            for (i in preAssignedConsignments.indices step 100) {
                val batchList = preAssignedConsignments.subList(
                    i,
                    minOf(i + 100, preAssignedConsignments.size)
                )
                localStorage.insertAllPrepareDRSConsignments(
                    batchList,
                    "pre_assigned"
                )
            }
            for (i in openConsignments.indices step 100) {
                val batchList = openConsignments.subList(
                    i,
                    minOf(i + 100, openConsignments.size)
                )
                localStorage.insertAllPrepareDRSConsignments(
                    batchList,
                    "open_consignments"
                )
            }
        } catch (e: Exception) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    /**
     * The superclass runs first, then TripCompletedEvent is posted before the preferences change.
     * This means subscribers can still read the old trip flags if they read them immediately.
     */
    override fun handleOnEndTrip() {
        super.handleOnEndTrip()
        EventBus.getDefault().post(TripCompletedEvent())
        localSharePrefs.edit()?.putBoolean("is_trip_ended", true)?.apply()
        localSharePrefs.edit()?.putBoolean("is_trip_assigned", false)?.apply()
        localSharePrefs.edit()?.putString("trip_status", "")?.apply()
        // The consignments table is cleared last, after the trip is marked ended.
        localStorage.flushConsignmentsTable()
    }

    /**
     * Four values are saved under separate editors; start_km_reading is stored as text.
     */
    private fun updateTripAssignedInformation(tripInforamtion: TripTaskListResponse) {
        localSharePrefs.edit()?.putBoolean("is_trip_assigned", true)
            ?.apply()
        localSharePrefs
            .edit()
            ?.putString("TRIP_ID", tripInforamtion.data.tripData.id)?.apply()
        localSharePrefs
            .edit()
            ?.putString("trip_status", tripInforamtion.data.tripData.status)
            ?.apply()
        localSharePrefs
            .edit()
            ?.putString(
                "last_trip_start_reading",
                tripInforamtion.data.tripData.start_km_reading.toString()
            )
            ?.apply()
    }

    private fun updateTripAssignedInformationV2(tripStatusResponse: TripStatusResponse) {
        // Null data stores false. When data is null, TRIP_ID and trip_status get null, which
        // SharedPreferences treats as a removal, and the start reading is saved as the text
        // "null".
        localSharePrefs.edit()?.putBoolean("is_trip_assigned",tripStatusResponse.data?.isTripStatusAssigned() ?: false)
            ?.apply()
        localSharePrefs
            .edit()
            ?.putString("TRIP_ID", tripStatusResponse.data?.trip_id)?.apply()
        localSharePrefs
            .edit()
            ?.putString("trip_status", tripStatusResponse.data?.status)
            ?.apply()
        localSharePrefs
            .edit()
            ?.putString(
                "last_trip_start_reading",
                tripStatusResponse.data?.start_km_reading.toString()
            )
            ?.apply()
    }


    /**
     * Logout runs on IO, separately from apiJob, so a fetch in progress does not block it.
     */
    fun logout() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = logoutUseCase.invoke()
            handleNetworkResponse(
                response,
                { onLogoutFailure() },
                { onLogoutSuccess(response.body() as ResponseStatus) }
            )
        }
    }

    private suspend fun onLogoutSuccess(responseStatus: ResponseStatus) {
        // The status is compared case-insensitively, so "ok" also counts as success.
        if (responseStatus.getStatus().equals("OK", true)) {
            // _logout is assigned on the main dispatcher, not from the IO coroutine.
            withContext(Dispatchers.Main) {
                _logout.value = true
            }
        } else {
            showError("Something went wrong, please try again later!")
        }
    }

    private fun onLogoutFailure() {
        showError("Something went wrong, please try again later!")
    }

    fun saveState() {
        // The exclusion-strategy Gson is used when the first pickup task is self-added or large;
        // both branches build the same Gson. An empty or null task list falls through to plain
        // Gson.
        if (bulkPickupArray?.pickupTasks?.getOrNull(0)?.isSelfAdded() == true) {
            val gson =
                GsonBuilder().setExclusionStrategies(HiddenAdhocAnnotationExclusionStrategy())
                    .create()
            state["bulkPickupArray"] = gson.toJson(bulkPickupArray)
        } else if (bulkPickupArray?.pickupTasks?.getOrNull(0)?.isLargePickupTask() == true) {
            val gson =
                GsonBuilder().setExclusionStrategies(HiddenAdhocAnnotationExclusionStrategy())
                    .create()
            state["bulkPickupArray"] = gson.toJson(bulkPickupArray)
        } else {
            state["bulkPickupArray"] = Gson().toJson(bulkPickupArray)
        }

        // A null array is saved as "null", which init turns back into null.
        state["bulkDeliveryArray"] = Gson().toJson(bulkDeliveryArray)
        state["bulkArrivedPickupArray"] = Gson().toJson(bulkArrivedPickupArray)
        state["bulkResetPickupArray"] = Gson().toJson(bulkResetPickupArray)
        state["deliveryProcessValues"] = Gson().toJson(mDeliveryProcessValues)
    }

    /**
     * bulkArrivedPickupArray and mDeliveryProcessValues are not touched, so isAnyBulkArrayPresent
     * can still return true after this call.
     */
    fun clearBulkArrays() {
        bulkPickupArray = null
        bulkResetPickupArray = null
        bulkDeliveryArray = null
    }

    /**
     * Returns true when at least one of the four arrays is set. Only all four null gives false.
     */
    fun isAnyBulkArrayPresent(): Boolean {
        return (bulkPickupArray != null || bulkDeliveryArray != null || bulkArrivedPickupArray != null || bulkResetPickupArray != null)
    }

    /**
     * A null or empty argument keeps the current values. Otherwise the contents are replaced in
     * place, so holders of this list see the change.
     */
    fun createDeliveryProcessValues(deliveryProcessValue: List<DeliveryProcessValue>?) {
        if (!deliveryProcessValue.isNullOrEmpty()) {
            mDeliveryProcessValues.clear()
            mDeliveryProcessValues.addAll(deliveryProcessValue)
        }
    }

    private fun invalidateError() {
        apiError = null
    }

    fun deletePickupConsignmentData() {
        // The launch does not touch apiJob, so it neither waits for nor blocks a running fetch.
        viewModelScope.launch(Dispatchers.IO) {
            removeAllPickupConsignmentsUseCase()
        }
    }

}
