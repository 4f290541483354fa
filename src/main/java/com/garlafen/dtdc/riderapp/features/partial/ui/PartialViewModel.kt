/*
 * Builds the piece and HU lists for a partial delivery or partial pickup screen, and writes the
 * rider's piece-level choices back into the bulk task object it was given. A caller passes in a
 * delivery BulkArray or a pickup BulkPickupArray through initBulkArray. It then calls
 * setPickupBulkArrayData or setDeliveryBulkArrayData to fill pieceDetail and husDetail. Scan
 * results, taken from PartialFlowManager or from scannedLocalStorage, mark entries in those lists
 * in place and emit RefreshAdapter states. Status, retained and partial flags are set on the bulk
 * object, and fetchUpdatedBulkArray posts that object back. Most public methods take a case
 * string, "pickup" or "delivery", do nothing for any other value, and use isHusEnable to choose
 * between the HU list and the piece list.
 */
package com.garlafen.dtdc.riderapp.features.partial.ui

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.base.PickupType
import com.garlafen.dtdc.riderapp.base.TaskType
import com.garlafen.dtdc.riderapp.data.dao.ScannedConsignmentDao
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper
import com.garlafen.dtdc.riderapp.failureReason.data.FailureReasonRepository
import com.garlafen.dtdc.riderapp.failureReason.data.model.FailureReason
import com.garlafen.dtdc.riderapp.features.partial.util.PartialFlowManager
import com.garlafen.dtdc.riderapp.mainlanding.domain.usecase.StartTaskUnloadingUseCase
import com.garlafen.dtdc.riderapp.models.BulkArray
import com.garlafen.dtdc.riderapp.models.BulkPickupArray
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue
import com.garlafen.dtdc.riderapp.models.PickupConsignment
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.models.PieceObject
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.toArrayList
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.isConsignmentTypeReverse
import com.garlafen.dtdc.riderapp.utils.toIntOrDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Dependencies arrive through the constructor. localSharePrefs and localStorage are internal, so
 * code in the same module that receives this instance, such as the proceed and cancel handlers,
 * can reach them.
 */
class PartialViewModel(
    internal val localSharePrefs: SharedPreferences,
    internal val localStorage: DBHelper,
    private val scannedLocalStorage: ScannedConsignmentDao,
    private val failureReasonRepository: FailureReasonRepository,
    private val startTaskUnloadingUseCase: StartTaskUnloadingUseCase,
) : BaseVM() {

    /**
     * initBulkArray sets both of these fields. When only one is passed, the other is null, and
     * every branch written for the other case does nothing because of its safe calls.
     */
    internal var deliveryBulkArray: BulkArray? = null
    internal var pickupBulkPickupArray: BulkPickupArray? = null

    /**
     * These PieceObject instances are changed in place by auto-select and by scans. For a delivery
     * the list is a new ArrayList that holds the consignment's own objects, so those changes also
     * reach pieces_detail.
     */
    var pieceDetail: ArrayList<PieceObject> = ArrayList()
    /**
     * These are the HU rows. Every branch that checks isHusEnable uses this list instead of
     * pieceDetail.
     */
    var husDetail: ArrayList<PieceObject> = ArrayList()
    /**
     * Each set*Data call reloads this from the shared preference
     * "shared_pref_use_hus_for_delivery", with false as the default when the key is absent.
     */
    var isHusEnable = false
    /**
     * This is nullable, and it is only ever read as isReversePickup == true, so a null value is
     * treated as not reverse.
     */
    var isReversePickup: Boolean? = false
    var cod: Boolean? = false
    var isUnloadingSwipeEnabled = false

    /**
     * The map is keyed by the reference_number of each consignment in the first pickup task.
     * isScannedParentConsignment uses it to keep only parent references. While it is null, orEmpty
     * makes it match nothing.
     */
    private var parentReferenceNumbers: Map<String?, PickupConsignment>? = null
    /**
     * initBulkArray resets this field. The update and proceed methods take their own parameter
     * with the same name, which shadows this field inside them.
     */
    var pieceStatusList: ArrayList<PieceObject> = ArrayList()


    fun initBulkArray(
        deliveryBulkArray: BulkArray? = null,
        pickupBulkPickupArray: BulkPickupArray? = null
    ) {
        // Replacing both references here means an object from an earlier screen is no longer
        // edited by later calls.
        this.deliveryBulkArray = deliveryBulkArray
        this.pickupBulkPickupArray = pickupBulkPickupArray
        pieceDetail = ArrayList()
        pieceStatusList = ArrayList()
        // This resets the shared PartialFlowManager. The set*Data methods write to it later, and
        // processPieceStatusListPostScanResult reads its scannedPieces.
        PartialFlowManager.invalidate()
    }

    /**
     * Only the "delivery" case makes a network call. The "pickup" case and any other value do
     * nothing.
     */
    fun makeStartUnLoadingCall(state: String) {
        when (state) {
            "pickup" -> {}

            "delivery" -> {
                showLoader(true)
                // The call runs on the IO dispatcher. It uses the first consignment's reference
                // and task id, and orEmpty turns a missing value into an empty string.
                viewModelScope.launch(Dispatchers.IO) {
                    val response = startTaskUnloadingUseCase(
                        referenceNumber = deliveryBulkArray?.consignments?.getOrNull(0)?.reference_number.orEmpty(),
                        arrivalTime = System.currentTimeMillis().toString(),
                        taskId = deliveryBulkArray?.consignments?.getOrNull(0)?.task_id.orEmpty(),
                    )
                    // Both lambdas hide the loader, so the loader shown above is cleared whichever
                    // of the two callbacks runs.
                    handleNetworkResponse(
                        response,
                        { showLoader(false) },
                        { showLoader(false) }
                    )
                }
            }
        }
    }

    /**
     * The lists are built from the first pickup task that has a non-empty originalConsignmentList.
     * If there is no such task, pieceDetail and husDetail keep their earlier contents, but
     * isHusEnable and parentReferenceNumbers are still refreshed.
     */
    fun setPickupBulkArrayData() {
        isHusEnable = localSharePrefs.getBoolean("shared_pref_use_hus_for_delivery", false)

        findPickUpTaskFromPickupBulkArray()?.let { pickupTask ->
            pieceDetail = ArrayList()
            husDetail = ArrayList()
            pickupTask.originalConsignmentList?.forEach {
                // Each pass appends to the lists. After the loop they hold the pieces and HUs of
                // every consignment in originalConsignmentList.
                pieceDetail.addAll(it.pieces_detail ?: ArrayList())
                husDetail.addAll(it.consignment_hu_data ?: ArrayList())
            }
            isReversePickup = pickupTask.isIs_reverse

            // When RiderUtils.isScanMandatory returns false, every entry starts checked, scanned,
            // delivered and picked. When it returns true, every entry starts with all four flags
            // cleared and waits for scans.
            pieceDetail.forEach { p ->
                val canAutoSelect = !RiderUtils.isScanMandatory(isReversePickup == true)
                p.apply {
                    isChecked = canAutoSelect
                    delivered = canAutoSelect
                    pickup_completed = canAutoSelect
                    isScanned = canAutoSelect
                }
            }

            husDetail.forEach { h ->
                val canAutoSelect = !RiderUtils.isScanMandatory(isReversePickup == true)
                h.apply {
                    isChecked = canAutoSelect
                    delivered = canAutoSelect
                    pickup_completed = canAutoSelect
                    isScanned = canAutoSelect
                }
            }

            // Only the first original consignment supplies the reference, even when several
            // consignments were merged above. The let block only runs when
            // findPickUpTaskFromPickupBulkArray found a non-empty list, so index 0 is always
            // present here.
            val refNo = pickupTask.originalConsignmentList[0]?.reference_number
            PartialFlowManager.referenceNumbers = refNo.orEmpty()

            val consignmentType = pickupTask.originalConsignmentList[0]?.consignment_type
            PartialFlowManager.consignmentType = consignmentType.orEmpty()
        }

        // The map is built from the current consignments list, not from originalConsignmentList.
        // It is always built from the first task, even when that task was skipped above.
        parentReferenceNumbers =
            pickupBulkPickupArray?.pickupTasks?.getOrNull(0)?.consignments?.associateBy { it.reference_number }
    }

    /**
     * Only the first delivery consignment is read. Its list objects are shallow-copied, so the
     * PieceObject entries are shared with the consignment.
     */
    fun setDeliveryBulkArrayData() {
        isHusEnable = localSharePrefs.getBoolean("shared_pref_use_hus_for_delivery", false)

        findConsignmentFromDeliveryBulkArray()?.let { consignment ->
            pieceDetail = ArrayList(consignment.pieces_detail ?: ArrayList())
            husDetail = ArrayList(consignment.consignment_hu_data ?: ArrayList())

            pieceDetail.forEach { p ->
                val canAutoSelect = !RiderUtils.isScanMandatory(false)
                p.apply {
                    isChecked = canAutoSelect
                    delivered = canAutoSelect
                    isScanned = canAutoSelect
                    pickup_completed = canAutoSelect
                }
            }

            husDetail.forEach { h ->
                val canAutoSelect = !RiderUtils.isScanMandatory(false)
                h.apply {
                    isChecked = canAutoSelect
                    delivered = canAutoSelect
                    isScanned = canAutoSelect
                    pickup_completed = canAutoSelect
                }
            }

            PartialFlowManager.referenceNumbers = consignment.reference_number.orEmpty()
            PartialFlowManager.consignmentType = consignment.consignment_type.orEmpty()
        }
    }

    /**
     * For a pickup, an entry is matched when its reference_number contains the consignment's
     * reference, ignoring case. distinctBy keeps only the first entry for each reference_number.
     * For example, consignment "A1" with entries "A1-1", "A1-2" and "B1-1" gets "A1-1" and "A1-2".
     */
    fun updateHusPieceListInBulkArray(case: String, pieceStatusList: ArrayList<PieceObject>) {
        when (case) {
            "pickup" -> {
                pickupBulkPickupArray?.pickupTasks?.getOrNull(0)?.consignments?.forEach { cn ->
                    val refNo = cn.reference_number
                    val matchingHus = pieceStatusList.filter { hus ->
                            hus.reference_number?.contains(refNo, ignoreCase = true) == true
                        }.distinctBy { hus -> hus.reference_number }
                    cn.hu_status_list = matchingHus.toArrayList()
                }
            }

            "delivery" -> {
                // The delivery branch assigns the caller's list object itself, not a copy.
                deliveryBulkArray?.consignments?.getOrNull(0)?.hu_status_list = pieceStatusList
            }
        }
    }

    /**
     * After this call, consignments and originalConsignmentList point to the same list object, so
     * an edit made through either one is seen through both.
     */
    fun restoreOriginalConsignment() {
        val originalConsignmentList = pickupBulkPickupArray?.pickupTasks?.getOrNull(0)?.originalConsignmentList
        pickupBulkPickupArray?.pickupTasks?.getOrNull(0)?.consignments = originalConsignmentList
    }

    /**
     * For a pickup, only the first consignment of the first task is flagged. For a delivery, the
     * flag is set on the whole bulk array.
     */
    fun enablePartial(case: String, isEnable: Boolean) {
        when (case) {
            "delivery" -> deliveryBulkArray?.partialDelivery = isEnable
            "pickup" -> pickupBulkPickupArray?.pickupTasks?.getOrNull(0)?.consignments?.getOrNull(0)?.isPartialPicked = isEnable
        }
    }

    /**
     * getOrNull makes an index that is out of range do nothing instead of throwing.
     */
    fun updateConsignmentStatus(case: String, index: Int, status: String) {
        when (case) {
            "delivery" -> deliveryBulkArray?.consignments?.getOrNull(index)?.status = status
            "pickup" -> pickupBulkPickupArray?.pickupTasks?.getOrNull(0)?.consignments?.getOrNull(index)?.status = status
        }
    }

    /**
     * The live object reference is posted, so later edits in this view model are still visible to
     * whoever receives it.
     */
    fun fetchUpdatedBulkArray(case: String) {
        when (case) {
            "delivery" -> postUIState(PartialState.UpdatedBulkArray(deliveryBulkArray = deliveryBulkArray))
            "pickup" -> postUIState(PartialState.UpdatedBulkArray(pickupBulkPickupArray = pickupBulkPickupArray))
        }
    }

    /**
     * For a delivery, isHusEnable chooses whether the first consignment gets hu_status_list or
     * piece_status_list. For a pickup, the lists are written into originalConsignmentList, and
     * consignments is then pointed at that same list.
     */
    fun updatePieceStatusListInBulkArray(case: String, pieceStatusList: ArrayList<PieceObject>) {
        when (case) {
            "delivery" -> {
                if (isHusEnable) {
                    deliveryBulkArray?.consignments?.getOrNull(0)?.hu_status_list = pieceStatusList
                } else {
                    deliveryBulkArray?.consignments?.getOrNull(0)?.piece_status_list = pieceStatusList
                }
            }
            "pickup" -> {
                if (isHusEnable) {
                    // Each HU is matched when its hu_number contains the consignment's reference,
                    // ignoring case, and only the first HU for each hu_number is kept.
                    pickupBulkPickupArray?.pickupTasks?.getOrNull(0)?.originalConsignmentList?.forEach { cn ->
                            val refNo = cn.reference_number
                            val matchingHus = pieceStatusList.filter { hus ->
                                    hus.hu_number?.contains(refNo, ignoreCase = true) == true
                                }.distinctBy { hus -> hus.hu_number }
                            cn.hu_status_list = matchingHus.toArrayList()
                        }
                } else {
                    pickupBulkPickupArray?.pickupTasks?.getOrNull(0)?.originalConsignmentList?.forEach { cn ->
                            val refNo = cn.reference_number
                            val matchingPieces = pieceStatusList.filter { pieces ->
                                    pieces.reference_number?.contains(refNo, ignoreCase = true) == true
                                }.distinctBy { pieces -> pieces.reference_number }
                            cn.piece_status_list = matchingPieces.toArrayList()
                        }
                }
                // This step runs after both branches, so consignments ends up holding the results
                // that were just written.
                pickupBulkPickupArray?.pickupTasks?.getOrNull(0)?.consignments =     pickupBulkPickupArray?.pickupTasks?.getOrNull(0)?.originalConsignmentList
            }
        }
    }

    /**
     * Only the "pickup" case does any work. A delivery scan result causes no change here.
     */
    fun onConsignmentScanResult(case: String) {
        when (case) {
            "delivery" -> {}
            "pickup" -> {
                // An empty pickup already posted its refresh inside noConsignmentsInPickupTask, so
                // this returns without doing a lookup.
                if (noConsignmentsInPickupTask()) return
                isScannedParentConsignment()
            }
        }
    }

    /**
     * Tasks that are null, or whose originalConsignmentList is null or empty, are skipped. The
     * first remaining task is returned, or null if there is none.
     */
    private fun findPickUpTaskFromPickupBulkArray(): PickupTask? {
        val currentPickupTask = pickupBulkPickupArray?.pickupTasks?.getOrNull(0)?.originalConsignmentList
        return pickupBulkPickupArray?.pickupTasks?.filterNotNull()
            ?.filter { pickupTask -> !pickupTask.originalConsignmentList.isNullOrEmpty() }?.getOrNull(0)
    }

    private fun findConsignmentFromDeliveryBulkArray(): Consignment? =
        deliveryBulkArray?.consignments?.getOrNull(0)

    /**
     * Besides answering the question, this posts a refresh when the first task has no
     * consignments.
     */
    private fun noConsignmentsInPickupTask(): Boolean {
        val consignments = pickupBulkPickupArray?.pickupTasks?.getOrNull(0)?.consignments
        if (consignments.isNullOrEmpty()) {
            refreshAfterScan()
            return true
        }
        return false
    }


    /**
     * On the IO dispatcher, this loads the stored scans for the first task's id and customer id
     * and keeps the references that are keys of parentReferenceNumbers. For example, scanned
     * ["P1", "X9"] with keys {P1, P2} leaves ["P1"], so processParentScannedPieces runs. In every
     * other outcome, the per-piece scan results are used instead.
     */
    private fun isScannedParentConsignment() {
        viewModelScope.launch(Dispatchers.IO) {
            pickupBulkPickupArray?.pickupTasks?.getOrNull(0)?.let { pickUpTask ->
                val scannedTasks = scannedLocalStorage.fetchAllTasksBasedOnPickup(
                    pickupId = pickUpTask.id,
                    customerId = pickUpTask.customer_id,
                )

                if (!scannedTasks.isNullOrEmpty()) {
                    val scannedRefs = scannedTasks.map { it.refnumber }.toArrayList()
                    val filteredScannedRefs =
                        ArrayList(scannedRefs.filter { it in parentReferenceNumbers.orEmpty() })

                    if (filteredScannedRefs.isNotEmpty()) {
                        processParentScannedPieces(filteredScannedRefs)
                    } else processPieceStatusListPostScanResult()
                } else processPieceStatusListPostScanResult()
            } ?: processPieceStatusListPostScanResult()
        }
    }

    /**
     * Entries are only ever set to true on this path. An entry that does not match keeps whatever
     * flags it already had.
     */
    private fun processParentScannedPieces(scannedReferenceNumber: ArrayList<String>) {
        if (scannedReferenceNumber.isEmpty()) {
            if (isHusEnable) {
                refreshAfterScan()
            } else {
                refreshAfterScan()
            }
            return
        }

        // onConsignmentScanResult only reaches this path after noConsignmentsInPickupTask found
        // the list non-empty. The outer loop only decides whether the inner pass runs. The inner
        // pass tests every entry against all scanned references, so it gives the same result for
        // each matching consignment.
        pickupBulkPickupArray?.pickupTasks?.getOrNull(0)?.consignments!!.forEach { consignment ->
                if (scannedReferenceNumber.contains(consignment.reference_number)) {
                    if (isHusEnable) {
                        husDetail.forEach { hus ->
                            if (scannedReferenceNumber.any { hu ->
                                    hus.hu_number?.contains(hu) == true
                                }) {
                                hus.pickup_completed = true
                                hus.isChecked = true
                                hus.isScanned = true
                                hus.delivered = true
                            }
                        }
                    } else {
                        pieceDetail.forEach { pieces ->

                            if (scannedReferenceNumber.any { ref ->
                                    pieces.reference_number?.contains(ref) == true
                                }) {
                                pieces.pickup_completed = true
                                pieces.isChecked = true
                                pieces.isScanned = true
                                pieces.delivered = true
                            }
                        }
                    }
                }
            }
        refreshAfterScan()
    }

    /**
     * This uses the non-empty, de-duplicated child references from
     * PartialFlowManager.scannedPieces. It matches by exact equality and clears every entry that
     * does not match. For example, scanned ["C1", "C3"] with pieces C1, C2 and C3 sets C1 and C3
     * and clears C2. An empty scan list only refreshes and leaves the flags unchanged.
     */
    private fun processPieceStatusListPostScanResult() {
        val scannedPieces = PartialFlowManager.scannedPieces
        val scannedConsignmentNumber =
            scannedPieces.filter { it.childReferenceNumber.isNotEmpty() }.distinctBy { it.childReferenceNumber }
                .map { it.childReferenceNumber }

        if (scannedConsignmentNumber.isEmpty()) {
            refreshAfterScan()
            return
        }

        if (isHusEnable) {
            husDetail.forEach { hus ->
                if (scannedConsignmentNumber.contains(hus.hu_number)) {
                    hus.pickup_completed = true
                    hus.delivered = true
                    hus.isChecked = true
                    hus.isScanned = true
                } else {
                    hus.pickup_completed = false
                    hus.delivered = false
                    hus.isChecked = false
                    hus.isScanned = false
                }
            }
        } else {
            pieceDetail.forEach { pieces ->
                if (scannedConsignmentNumber.contains(pieces.reference_number)) {
                    pieces.pickup_completed = true
                    pieces.delivered = true
                    pieces.isChecked = true
                    pieces.isScanned = true
                } else {
                    pieces.pickup_completed = false
                    pieces.delivered = false
                    pieces.isChecked = false
                    pieces.isScanned = false
                }
            }
        }
        refreshAfterScan()
    }


    /**
     * handleProceedClick runs off the main thread, so it must not touch views directly.
     */
    fun onProceedClick(case: String, pieceStatusList: ArrayList<PieceObject>?) {
        viewModelScope.launch(Dispatchers.IO) {
            handleProceedClick(case, pieceStatusList, this@PartialViewModel)
        }
    }

    fun onCancelClick(case: String, pieceStatusList: ArrayList<PieceObject>?) {
        // The cancel handler runs on the IO dispatcher, the same as the proceed handler above.
        viewModelScope.launch(Dispatchers.IO) {
            handleCancelClick(case, this@PartialViewModel, pieceStatusList)
        }
    }

    /**
     * This returns true only for a delivery whose undelivered geofence is switched on and where
     * RiderUtils.isCurrentLocationInGeofence returns false. It resets geoFenceSkipped to false on
     * every delivery call. A pickup always gives false.
     */
    fun checkIfGeofenceApplicableForUnsuccessfulDelivery(state: String): Boolean {

        when (state) {
            "pickup" -> {
                return false

            }

            "delivery" -> {
                // mark geofenceSkipped's default value as false
                deliveryBulkArray?.geoFenceSkipped = false
                @Suppress("KotlinConstantConditions") val geoFenceConfig =
                    deliveryBulkArray?.consignments?.getOrNull(0)?.geoFenceConfig
                // A null config, a null undelivered section, or a false or null geofence flag all
                // fail the == true test, and the method falls through to return false.
                if (geoFenceConfig?.undelivered?.geofence == true) {
                    val geofenceDistance = geoFenceConfig.undelivered.geofenceDistance
                    return !RiderUtils.isCurrentLocationInGeofence(
                        geofenceDistance,
                        deliveryBulkArray?.consignments?.getOrNull(0)
                    )

                }
            }
        }
        return false
    }

    /**
     * This mirrors the unsuccessful check, but reads the delivered section of the first
     * consignment's geofence config.
     */
    fun checkGeofenceApplicableForSuccessfulDelivery(state: String): Boolean {
        when (state) {
            "pickup" -> {
                return false

            }

            "delivery" -> {
                // mark geofenceSkipped's default value as false
                deliveryBulkArray?.geoFenceSkipped = false
                @Suppress("KotlinConstantConditions") val geoFenceConfig =
                    deliveryBulkArray?.consignments?.getOrNull(0)?.geoFenceConfig

                if (geoFenceConfig?.delivered?.geofence == true) {
                    val geofenceDistance = geoFenceConfig.delivered.geofenceDistance
                    return !RiderUtils.isCurrentLocationInGeofence(
                        geofenceDistance,
                        deliveryBulkArray?.consignments?.getOrNull(0)
                    )
                }
            }
        }
        return false
    }

    /**
     * These are fixed status strings. A pickup sets both the first task and the bulk array, while
     * a delivery sets only the bulk array.
     */
    fun onPartialCaseUpdateBulkArray(case: String) {
        when (case) {
            "pickup" -> {
                pickupBulkPickupArray?.pickupTasks?.getOrNull(0)?.status = "success"
                pickupBulkPickupArray?.status = "success"
            }

            "delivery" -> {
                deliveryBulkArray?.status = "delivered"
            }
        }
    }

    /**
     * Only a delivery consignment at the given index is changed. The pickup branch and an index
     * that is out of range do nothing.
     */
    fun updateConsignemntRetained(case: String, index: Int, isRetained: Boolean) {
        when (case) {
            "pickup" -> {

            }

            "delivery" -> {
                deliveryBulkArray?.consignments?.getOrNull(index)?.is_retained =  isRetained
            }
        }
    }

    /**
     * Only the delivery bulk array has a retained flag set here. The pickup branch does nothing.
     */
    fun updateBulkArrayRetained(case: String, isRetained: Boolean) {
        when (case) {
            "pickup" -> {

            }

            "delivery" -> {
                deliveryBulkArray?.is_retained = isRetained
            }
        }
    }


    /**
     * A pickup status is not changed here. onPartialCaseUpdateBulkArray sets the pickup status
     * instead.
     */
    fun updateBulkArrayStatus(case: String, status: String) {
        when (case) {
            "pickup" -> {}

            "delivery" -> {
                deliveryBulkArray?.status = status
            }
        }
    }

    /**
     * A delivery reads its first consignment, a pickup the pieces of all its consignments. Reverse
     * consignments count pickup_completed and others count delivered. With none done only the
     * failure action shows; with 3 pieces and 1 done, pendingCount is 2 against size 3, so a piece
     * is still pending and the done action shows; with all 3 done, pendingCount is 0 and only the
     * done action shows. A null list gives 0 against null, so it takes the else branch with
     * isAnyUnchecked false.
     */
    fun checkAndUpdateUiButton(case: String) {
        when (case) {
            "pickup", "delivery" -> {
                try {
                    val consignment = deliveryBulkArray?.consignments?.getOrNull(0)
                    // For a pickup, the piece_status_list of every consignment in the first task
                    // is joined into one list. For a delivery, only the first consignment's list
                    // is used.
                    val pieceStatusList = if (case == "pickup") pickupBulkPickupArray?.pickupTasks?.getOrNull(0)?.consignments
                        ?.flatMap { it.piece_status_list.orEmpty() } else consignment?.piece_status_list
                    // isReverse always comes from the delivery consignment. For a pickup with no
                    // delivery array, the null-safe equals gives false, so pending pieces are
                    // counted by delivered.
                    val isReverse =
                        consignment?.consignment_type.equals("REVERSE", true)

                    val pendingCount = pieceStatusList?.count { piece ->
                        if (isReverse) {
                            !piece.pickup_completed
                        } else {
                            !piece.delivered
                        }
                    } ?: 0

                    when {
                        // No piece delivered/picked yet
                        pendingCount == pieceStatusList?.size -> {
                            postUIState(PartialState.UpdateFooterButton(delivered = false, undelivered = true))
                        }

                        else -> {
                            val isAnyUnchecked = pieceStatusList?.any { piece ->
                                !if (isReverse) piece.pickup_completed else piece.delivered
                            } ?: false
                            // UpdatePartial is posted before the footer state, carrying whether
                            // any piece is still pending.
                            postUIState(PartialState.UpdatePartial(isAnyUnchecked))
                            when {
                                // Some pieces still pending
                                isAnyUnchecked -> {
                                    postUIState(
                                        PartialState.UpdateFooterButton(
                                            delivered = true,
                                            undelivered = false
                                        )
                                    )
                                }

                                // All pieces delivered/picked
                                else -> {
                                    postUIState(
                                        PartialState.UpdateFooterButton(
                                            delivered = true,
                                            undelivered = false
                                        )
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception is reported as non-fatal, and no state is posted for that
                    // call.
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                }
            }

        }
    }

    /**
     * When scanning is mandatory, even one unscanned entry posts an error and the handler does not
     * proceed. For example, three pieces with one unscanned give an error. When scanning is
     * optional, every entry is marked picked, checked and delivered, but not scanned, and then the
     * handler proceeds.
     */
    fun pickPiecesOnWithoutAction(case: String, pieceStatusList: ArrayList<PieceObject>) {
        when (case) {
            "pickup" -> {
                val isScanMandatory = RiderUtils.isScanMandatory(isReversePickup == true)

                if (isScanMandatory) {
                    val unScannedCount = pieceStatusList.count { !it.isScanned }
                    if (unScannedCount > 0) {
                        postUIState(PartialState.OnError("Please scan all the consignment"))
                    } else {
                        onProceedClick(case, pieceStatusList)
                    }
                } else {
                    pieceStatusList.forEach { pieces ->
                        pieces.pickup_completed = true
                        pieces.isChecked = true
                        pieces.delivered = true
                    }
                    onProceedClick(case, pieceStatusList)
                }
            }

            "delivery" -> {
                val isScanMandatory = RiderUtils.isScanMandatory(false)

                if (isScanMandatory) {
                    val unScannedCount = pieceStatusList.count { !it.isScanned }
                    if (unScannedCount > 0) {
                        postUIState(PartialState.OnError("Please scan all the consignment"))
                    } else {
                        onProceedClick(case, pieceStatusList)
                    }
                } else {
                    pieceStatusList.forEach { pieces ->
                        pieces.pickup_completed = true
                        pieces.isChecked = true
                        pieces.delivered = true
                    }
                    onProceedClick(case, pieceStatusList)
                }
            }
        }
    }

    fun reSettingConsignment(){
        pickupBulkPickupArray?.pickupTasks?.getOrNull(0)?.consignments = pickupBulkPickupArray?.pickupTasks?.getOrNull(0)?.originalConsignmentList
    }

    /**
     * An entry counts toward a partial result if it is unchecked, or, when HUs are off, if its
     * quantity differs from totalQuantity. For example, quantity "1" against totalQuantity "2"
     * returns true. A true result flags every delivery consignment as a partial delivery, and this
     * method never sets that flag back to false.
     */
    fun isPartially(pieceObjects: ArrayList<PieceObject>): Boolean {
        val isAnyUnchecked = pieceObjects.any { !it.isChecked }
        val isQtyDifferent = !isHusEnable && pieceObjects.any { it.quantity != it.totalQuantity }

        if (isAnyUnchecked || isQtyDifferent) {
           deliveryBulkArray?.consignments?.forEach {
               it.isIs_partial_delivery = true
           }
        }

        return isAnyUnchecked || isQtyDifferent
    }

    fun isPartialReasonAvailable(case: String): Boolean {
        return when (case) {
            "pickup" -> {
                var reasons = emptyList<FailureReason>()

                // Forward partial pickup reasons are fetched first. They become the fallbackList
                // when the multimedia preference selects the app-config list.
                reasons = failureReasonRepository.getPartialPickupReason(PickupType.FORWARD)
                val isMultimediaEnabled =
                    localSharePrefs.getBoolean("SHARED_PREF_ALLOW_MULTIMEDIA_UPLOAD", false)
                reasons = if (isMultimediaEnabled) {
                    failureReasonRepository.getFailedPartialPodPickupConfigFromAppConfig(
                        taskType = TaskType.PICKUP,
                        customerId = pickupBulkPickupArray?.pickupTasks?.getOrNull(0)?.customer_id,
                        productTypeId = pickupBulkPickupArray?.pickupTasks?.getOrNull(0)?.product_type_id,
                        serviceTypeId = pickupBulkPickupArray?.pickupTasks?.getOrNull(0)?.service_type_id,
                        fallbackList = reasons

                    )
                } else {
                    reasons
                }

                // The pickup answer depends only on whether the chosen list is non-empty.
                reasons.isNotEmpty()
            }

            "delivery" -> {
                val currentDelivery = deliveryBulkArray?.consignments?.getOrNull(0)
                // The reasons depend on whether the first consignment is reverse and on its
                // customer, product and service ids. A missing consignment counts as not reverse.
                var reasons = failureReasonRepository.getPartialDeliveryFailureReasons(
                    currentDelivery?.isConsignmentTypeReverse() ?: false,
                    customerId = currentDelivery?.customer_id,
                    productTypeId = currentDelivery?.product_type_id,
                    serviceTypeId = currentDelivery?.service_type_id
                )
                val isMultimediaEnabled =
                    localSharePrefs.getBoolean("SHARED_PREF_ALLOW_MULTIMEDIA_UPLOAD", false)
                reasons = if (isMultimediaEnabled) {
                    failureReasonRepository.getFailedPartialPodConfigFromAppConfig(
                        taskType = TaskType.DELIVERY,
                        customerId = currentDelivery?.customer_id,
                        productTypeId = currentDelivery?.product_type_id,
                        serviceTypeId = currentDelivery?.service_type_id,
                        fallbackList = reasons

                    )
                } else {
                    reasons
                }
                // When the piece-level NDR flow is on, a delivery always reports false, whatever
                // reasons were found.
                if (isPieceLevelNdrFlowEnabled()) {
                    false
                } else {
                    reasons.isNotEmpty()
                }
            }

            else -> false
        }
    }

    /**
     * Any case value other than "delivery" or "pickup" leaves isUnloadingSwipeEnabled unchanged.
     */
    fun setUnloadingSwipeEnabled(case: String, deliveryProcessValues: List<DeliveryProcessValue>?) {
        when {
            case == "delivery" -> {
                isUnloadingSwipeEnabled = DeliveryProcessUtility.isVisible(deliveryProcessValues, "show_start_unloading_swipe")
            }

            case == "pickup" -> {
                isUnloadingSwipeEnabled = false
            }
        }
    }

    /**
     * This returns false when there is no first delivery consignment or when its isUnloaded is
     * null.
     */
    val isUnloaded: Boolean get() {
      return  deliveryBulkArray?.consignments?.getOrNull(0)?.isUnloaded?:false
    }

    /**
     * The distance comes from the delivered or undelivered geofence section, chosen by isSuccess.
     * allowGeofenceSkip is read from preferences on each call, with false as the default.
     */
    fun showGeofencePopup(isSuccess: Boolean){
        val allowGeofenceSkip = localSharePrefs.getBoolean("ALLOW_GEOFENCE_SKIP", false)
        if (isSuccess) {
            postUIState(PartialState.ShowGeofencePopup(isSuccess = true, allowGeofenceSkip = allowGeofenceSkip, distance = deliveryBulkArray?.consignments?.getOrNull(0)?.geoFenceConfig?.delivered?.geofenceDistance))
        }else {
            postUIState(PartialState.ShowGeofencePopup(isSuccess = false, allowGeofenceSkip =allowGeofenceSkip , distance = deliveryBulkArray?.consignments?.getOrNull(0)?.geoFenceConfig?.undelivered?.geofenceDistance))
        }
    }

    fun isPieceLevelNdrFlowEnabled(): Boolean = RiderUtils.isPieceLevelNdrFlowEnabled()

    fun checkIfAnyItemSelected(pieceObjects: ArrayList<PieceObject>?): Boolean {
        return pieceObjects?.any { it.isChecked } ?: false
    }

    /**
     * This adds each entry's quantity as parsed by toIntOrDefault, counting only checked entries
     * unless isReadOnly is true. For example, quantities "2" and "3" with only the second checked
     * give 3, and the same list read-only gives 5.
     */
    fun sumOfTotalSelectedQuantity(isReadOnly: Boolean?= false, pieceObjects: ArrayList<PieceObject>?): Int {
        var sum = 0

        pieceObjects?.forEach {
            if (isReadOnly==true || it.isChecked) {
                sum += it.quantity.toIntOrDefault()
            }
        }

        return sum
    }

    fun countChecked(pieceObjects: ArrayList<PieceObject>?): Int {
        return pieceObjects?.count { it.isChecked } ?: 0
    }

    /**
     * This matches by exact equality on hu_number or reference_number, so every entry with that
     * value is marked. The success message is also posted through the OnError state.
     */
    fun checkAndUpdateResult(result: String) {
        val isReferenceExists = if (isHusEnable) {
            husDetail.any { it.hu_number == result }
        } else {
            pieceDetail.any { it.reference_number == result }
        }
        if (isReferenceExists) {
            if (isHusEnable) {
                husDetail.filter { it.hu_number == result }.forEach { hus ->
                    hus.isChecked = true
                    hus.isScanned = true
                    hus.delivered = true
                    hus.pickup_completed = true
                }

                postUIState(PartialState.OnError("$result scanned successfully"))
            } else {
                pieceDetail.filter { it.reference_number == result }.forEach { pieces ->
                    pieces.isChecked = true
                    pieces.isScanned = true
                    pieces.delivered = true
                    pieces.pickup_completed = true
                }

                postUIState(PartialState.OnError("$result scanned successfully"))
            }
        } else {
            postUIState(PartialState.OnError("Consignment not found"))
        }
    }

    /**
     * This posts one RefreshAdapter state for each scanned entry, using that entry's index in the
     * list currently chosen by isHusEnable.
     */
    fun refreshAfterScan() {
        if (isHusEnable) {
            for (piece in husDetail) {
                if (piece.isScanned) {
                    postUIState(PartialState.RefreshAdapter(husDetail.indexOf(piece)))
                }
            }
        } else {
            for (piece in pieceDetail) {
                if (piece.isScanned) {
                    postUIState(PartialState.RefreshAdapter(pieceDetail.indexOf(piece)))
                }
            }
        }

    }

}
