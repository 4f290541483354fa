/*
 * Extension helpers over the rider app's consignment and task models. They classify a consignment
 * by booking type, pay basis, task type and reverse status, and copy a Consignment into
 * PickupTask, PickupConsignment and TaskData shapes. They also total COD amounts from piece or HU
 * lists, and decide whether a task may be acted on. Some checks read shared state: the
 * DIAL_IN_CN_MAPPING preference, FrozenSequenceUseCase.frozenSequenceList, and pickup tasks from
 * ConsolidateTaskManager's local database. toTaskData takes a TaskData.Consignment built
 * separately, for example by toTaskDataConsignment, and wraps it as the task's only consignment.
 */
package com.garlafen.dtdc.riderapp.utils

import android.content.Context

import com.garlafen.dtdc.riderapp.features.consolidated_task.BaseTaskTypeTag
import com.garlafen.dtdc.riderapp.features.consolidated_task.TaskStatus
import com.garlafen.dtdc.riderapp.features.consolidated_task.TaskTypeTag
import com.garlafen.dtdc.riderapp.features.frozenSequence.FrozenSequenceUseCase
import com.garlafen.dtdc.riderapp.models.BookingConsignment
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.Location
import com.garlafen.dtdc.riderapp.models.PaymentMode
import com.garlafen.dtdc.riderapp.models.PickupConsignment
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.models.PieceObject
import com.garlafen.dtdc.riderapp.models.TripDataModel
import com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData

import org.json.JSONObject

/**
 * Compares case-sensitively, so "ab12" does not match "AB12"; an empty list gives false.
 */
fun List<String>.isConsignmentPresent(consignmentNumber: String): Boolean {
    return any { it.equals(consignmentNumber, ignoreCase = false) }
}

/**
 * Matches reference_number exactly and case-sensitively, as the plain string version does.
 */
fun List<BookingConsignment>.isBookingConsignmentPresent(consignmentNumber: String): Boolean {
    return any { it.reference_number.equals(consignmentNumber, ignoreCase = false) }
}

fun List<PickupConsignment>.isPickupConsignmentPresent(consignmentNumber: String): Boolean {
    return any { it.reference_number.equals(consignmentNumber, ignoreCase = false) }
}

/**
 * first throws NoSuchElementException when no item has is_cod true; the catch turns that, and an
 * empty list, into null after printing the trace.
 */
fun ArrayList<Consignment>.findFirstCodConsignment(): Consignment? {
    return try {
        first { it.is_cod == true }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun Consignment.isBookingTypeLTL(): Boolean {
    return bookingType?.equals("LTL", ignoreCase = true) == true
}

fun Consignment.isPayBasisToPay(): Boolean {
    return payBasis?.equals("to_pay", ignoreCase = true) == true
}

/**
 * TBB counts only when a COD/FOD amount is present and non-zero, so a TBB consignment with a null
 * or 0.0 cod_fod_amount gives false.
 */
fun Consignment.isPayBasisTbb(): Boolean {
    return payBasis?.equals("tbb", ignoreCase = true) == true && cod_fod_amount != null && cod_fod_amount != 0.0
}

/**
 * Rewrites the first character of the reference number using a JSON map kept in shared
 * preferences. For example, with mapping {"A":"9"}, "A123" becomes "9123". With no stored mapping
 * or no matching key, the reference number is returned unchanged.
 */
fun Consignment?.getDialInCnNumber(context: Context): String {
    if (this == null) return ""
    return try {
        val jsonObject = context.getRiderAppSharedPref().getString(
            "DIAL_IN_CN_MAPPING",
            ""
        )
        if (jsonObject.isNullOrEmpty()) return this.reference_number
        val jsonObj = JSONObject(jsonObject)
        // An empty reference number makes substring throw, and malformed JSON makes the JSONObject
        // constructor throw; both fall into the catch, which returns the reference number as is.
        if (jsonObj.has(this.reference_number.substring(0, 1))) jsonObj[this.reference_number.substring(
            0,
            1
        )].toString() + this.reference_number.substring(1) else this.reference_number
    } catch (e: Exception) {
        e.printStackTrace()
        this.reference_number
    }
}

fun Consignment.isPickupTypeHubCustomer(): Boolean {
    return payBasis?.equals("HUB_CUSTOMER", ignoreCase = true) == true
}

fun Consignment.getBaseTaskType(): BaseTaskTypeTag {
    val pickupTasks = listOf(
        TaskTypeTag.PICKUP.tag,
        TaskTypeTag.STORE_CONSIGNMENT_PICKUP.tag,
        TaskTypeTag.SINGLE_CONSIGNMENT_PICKUP.tag
    )
    // This match on "Reverse" is case-sensitive, unlike isConsignmentTypeReverse, which ignores
    // case.
    val isReverse = consignmentTypeWithNullSafety.equals("Reverse")
    return when {
        // Reverse consignments should always be treated as pickup.
        isReverse -> BaseTaskTypeTag.PICKUP
        // Task types are matched exactly against the three pickup tags; any other value, including
        // null, is classed as delivery.
        pickupTasks.contains(this.taskType) -> BaseTaskTypeTag.PICKUP
        else -> BaseTaskTypeTag.DELIVERY
    }
}

fun Consignment.getTaskTypeTag(): TaskTypeTag {
    // Matching ignores case; a null or unrecognised taskType yields UNKNOWN rather than throwing.
    return TaskTypeTag.values().firstOrNull { it.tag.equals(this.taskType ,ignoreCase = true) } ?: TaskTypeTag.UNKNOWN
}

/**
 *  Extension will sort the pickup list in descending by comparing load_type
 */
fun List<PickupConsignment>?.sortPickupsByLoadTypeDescending(): List<PickupConsignment>? {
    // A null load_type sorts as an empty string, so those pickups end up last. The sort is stable
    // and returns a new list, leaving the receiver untouched; a null receiver gives null.
    return this?.sortedByDescending { it.load_type ?: "" }
}

fun Consignment?.getSumOfAllPiecesQty(): Int {
    this ?: return 0
    // Each quantity is converted with getIntValueOrDefault before summing; a null consignment
    // gives 0.
    return pieces_detail.map { it.quantity.getIntValueOrDefault() }.sum()
}

/**
 * Mutates the pieces in place: only pieces not yet delivered get the reason and reason id, and
 * delivered pieces keep their existing failure data.
 */
fun ArrayList<PieceObject>?.updateUndeliveredFailureReason(reason: String, reasonId: String) {
    if (this.isNullOrEmpty()) return
    forEachIndexed { index, pieceObject ->
        if (!pieceObject.delivered) {
            pieceObject.failure_reason = reason
            pieceObject.failure_reason_id = reasonId
        }
        this[index] = pieceObject
    }
}

/**
 * Sets the reason whatever the piece's delivered flag is; a null piece is ignored.
 */
fun PieceObject?.updateUndeliveredFailureReasonForSinglePiece(reason: String, reasonId: String) {
    this ?: return
    this.failure_reason = reason
    this.failure_reason_id = reasonId
}

/**
 * A null comment is stored as null, clearing any earlier worker comment.
 */
fun PieceObject?.updateUndeliveredFailureProofForSinglePiece(photo_path: String, comment: String?) {
    this ?: return
    this.photo_path = photo_path
    this.worker_comment = comment
}

/**
 * Builds a single-consignment PickupTask whose id is the consignment's linked_task_id. Location
 * fields missing from the consignment become empty strings, and trip_id is empty when no trip is
 * given.
 */
fun Consignment.toPickupTask(tripData: TripDataModel?): PickupTask {
    return PickupTask().apply {
        this.id = this@toPickupTask.linked_task_id
        this.task_type = this@toPickupTask.taskType
        this.trip_id = tripData?.id ?: ""
        this.time_slot_start = this@toPickupTask.time_slot_start
        this.time_slot_end = this@toPickupTask.time_slot_end
        this.task_reference_number = this@toPickupTask.reference_number
        this.pickup_type = this@toPickupTask.pickup_type
        this.bg_color = this@toPickupTask.bg_color
        this.customer_id = this@toPickupTask.customer_id
        this.customer_name = this@toPickupTask.customer_name
        this.consignee_type = this@toPickupTask.consignment_type
        this.location_address_line_1 = this@toPickupTask.location?.address_line_1 ?: ""
        this.location_address_line_2 = this@toPickupTask.location?.address_line_2 ?: ""
        this.location_city = this@toPickupTask.location?.city ?: ""
        this.location_state = this@toPickupTask.location?.state ?: ""
        this.location_pincode = this@toPickupTask.location?.pincode ?: ""
        this.location_name = this@toPickupTask.location?.name ?: ""
        this.location_phone = this@toPickupTask.location?.phone ?: ""
        this.location_alternate_phone = this@toPickupTask.location?.alternate_phone ?: ""
        this.location_lat = this@toPickupTask.location?.lat?.toString() ?: ""
        this.location_lng = this@toPickupTask.location?.lng?.toString() ?: ""
        this.taskIsChecked = this@toPickupTask.taskIsChecked
        // priority and shippingCharges are stored as their toString forms, so a null value becomes
        // the text "null".
        this.priority = this@toPickupTask.priority.toString()
        this.transaction_id = this@toPickupTask.transaction_id
        this.status = this@toPickupTask.task_status
        this.riderId = this@toPickupTask.riderId
        this.accessToken = this@toPickupTask.accessToken
        this.weight = this@toPickupTask.weight_capacity
        this.shippingCharges = this@toPickupTask.shippingCharges.toString()
        this.weight = this@toPickupTask.weight_capacity
        this@toPickupTask.cod_amount = this@toPickupTask.cod_amount
        this@toPickupTask.is_cod = this@toPickupTask.is_cod
        this@toPickupTask.consignment_hu_data = this@toPickupTask.consignment_hu_data
        this@toPickupTask.hu_status_list = this@toPickupTask.hu_status_list
        this@toPickupTask.piece_status_list = this@toPickupTask.piece_status_list
        this@toPickupTask.reattemptCount = this@toPickupTask.reattemptCount
        this@toPickupTask.numPieces = this@toPickupTask.numPieces
        // The task always carries exactly one PickupConsignment, built from this same consignment.
        this.consignments = ArrayList<PickupConsignment>().apply {
            toPickupConsignment()?.let {
                add(it)
            }
        }
    }
}

/**
 * Both origin_details and destination_details are set to the consignment's single location.
 */
fun Consignment.toPickupConsignment(): PickupConsignment {
    return PickupConsignment().apply {
        this.reference_number = this@toPickupConsignment.reference_number
        this.service_type_id = this@toPickupConsignment.service_type_id
        this.service_type_name = this@toPickupConsignment.service_type_name
        this.text_color = this@toPickupConsignment.text_color
        this.bg_color = this@toPickupConsignment.bg_color
        this.num_pieces = this@toPickupConsignment.numPieces
        this.codCollectionMode = this@toPickupConsignment.cod_collection_mode
        this.description = this@toPickupConsignment.description
        this.customerReferenceNumber = this@toPickupConsignment.customerReferenceNumber
        this.payBasis = this@toPickupConsignment.payBasis
        // declared_value and attempt_count are parsed from their raw values through the OrDefault
        // converters, so unparsable input falls back to those helpers' defaults.
        this.declared_value = this@toPickupConsignment.declaredValue.toDoubleOrDefault()
        this.simulatedEta = this@toPickupConsignment.simulatedEta
        this.scheduledAt = this@toPickupConsignment.scheduledAt
        this.origin_details = this@toPickupConsignment.location
        this.destination_details = this@toPickupConsignment.location
        this.pieces_detail = this@toPickupConsignment.pieces_detail
        this.consignment_hu_data = this@toPickupConsignment.consignment_hu_data
        this.product_type_id = this@toPickupConsignment.product_type_id
        this.attempt_count = this@toPickupConsignment.attempt_count.toIntOrDefault()
        this.reattempt_count = this@toPickupConsignment.reattemptCount
    }
}

fun Consignment.isTaskCheckedIn(): Boolean {
    // A task counts as checked in only when arrival_time is set and non-zero.
    return this.arrival_time != null && this.arrival_time.toLong() != 0L
}

fun Consignment?.getAndroidLocation(): android.location.Location? {
    if (this == null) {
        return null
    }
    val locationObject = android.location.Location("")

    // A missing latitude or longitude becomes 0.0, so a consignment without coordinates still
    // yields a Location object.
    locationObject.latitude = this.location.lat ?: 0.0
    locationObject.longitude = this.location.lng ?: 0.0

    return locationObject
}

fun Consignment?.getFormattedTimeSlot(): String {
    if (this == null) {
        return ""
    }
    val coloredTimeSlotStart: String =
        this.time_slot_start.convertTimeStampToTimeString()
    val coloredTimeSlotEnd: String = this.time_slot_end.convertTimeStampToTimeString()
    // The slot is shown as "start - end" only when both timestamps convert to non-empty text; if
    // either side is empty, the result is empty.
    return if (!coloredTimeSlotStart.isNullOrEmpty() && !coloredTimeSlotEnd.isNullOrEmpty()) {
        this.time_slot_start.convertTimeStampToTimeString() + " - " + (
            this.time_slot_end
        ).convertTimeStampToTimeString()
    } else {
        ""
    }
}

fun Consignment?.isConsignmentTypeReverse(): Boolean {
    if (this == null) {
        return false
    }
    // Matching ignores case; a null consignment is never reverse.
    return this.consignment_type.equals("REVERSE", ignoreCase = true)
}

/**
 * Only delivery tasks in CREATED status are restricted, and every other task is eligible. The
 * check counts entries in taskListData sharing this reference number, ignoring case. The task is
 * eligible only when that count is at most 1, so a list holding this task and a duplicate (count
 * 2) gives false.
 */
fun TaskData?.isTaskEligible(taskListData: List<TaskData>): Boolean {
    if (this == null) return false
    var isTaskEligible = true
    if (baseTaskType === BaseTaskTypeTag.DELIVERY && taskStatus.equals(
            TaskStatus.CREATED.status,
            ignoreCase = false
        )
    ) {
        var eligibilityList = 0
        for (data in taskListData) {
            if (referenceNumber.equals(data.referenceNumber, ignoreCase = true)) {
                eligibilityList += 1
            }
        }
        isTaskEligible = eligibilityList <= 1
    }
    return isTaskEligible
}

/**
 * Returns true when an exchange delivery must be held back. This applies only to an exchange
 * delivery task in CREATED status; any other task returns false.
 */
fun TaskData?.isExchangeDeliveryInEligible(): Boolean {
    if (this == null) return false
    var isTaskEligible = false
    if (baseTaskType === BaseTaskTypeTag.DELIVERY && isExchange && taskStatus.equals(
            TaskStatus.CREATED.status, false
        )
    ) {
        // Collects exchange single-consignment pickups from the local database whose pair list
        // contains this delivery's reference number.
        val pickUpTaskData =
            ConsolidateTaskManager.fetchPickupTaskFromLocalDatabase().filter {
                if (it.task_type.equals(
                        TaskTypeTag.SINGLE_CONSIGNMENT_PICKUP.tag, ignoreCase = true
                    ) && it.isExchange()
                ) {
                    it.exchangePairRefNoList?.contains(referenceNumber) == true
                } else {
                    false
                }
            }
        val isExchangePickUpIsSuccess =
            pickUpTaskData.any { it.status.equals(TaskStatus.SUCCESS.status) }
        // Held back when no paired pickup has SUCCESS status, or when the first paired pickup's
        // transaction is still unsynced. With no paired pickup at all, any gives false, so the
        // delivery is held back.
        isTaskEligible = if (pickUpTaskData.firstOrNull() != null) {
            ConsolidateTaskManager.isExchangePickupTransactionUnSynced(pickUpTaskData.first()) || !isExchangePickUpIsSuccess
        } else {
            !isExchangePickUpIsSuccess
        }
    }
    return isTaskEligible
}

/**
 * Uses the shared frozen sequence. With no sequence loaded, every task is reported as not ready.
 */
fun TaskData?.isPreviousTaskIsDone(): Boolean {
    if (this == null) {
        return false
    }
    val frozenSequenceList = FrozenSequenceUseCase.frozenSequenceList
    if (frozenSequenceList.isNullOrEmpty()) {
        return false
    }
    var isTaskEligible = false
    // The && binds tighter than ||, so the check passes for CREATED or ARRIVED status; any other
    // status gives false.
    if (taskStatus != null && taskStatus.equals(
            TaskStatus.CREATED.status,
            false
        ) || taskStatus.equals(TaskStatus.ARRIVED.status, false)
    ) {
        // An index of -1 means there is no predecessor, so the task may proceed.
        if (previousTaskIndex != -1) {
            if (frozenSequenceList[previousTaskIndex] == null || frozenSequenceList[previousTaskIndex]!!.taskStatus == null) {
                return isTaskEligible
            }
            // The predecessor counts as done when it was either attempted (failed) or succeeded; a
            // null entry or null status keeps the result false.
            if (frozenSequenceList[previousTaskIndex]!!
                    .taskStatus!!.equals(TaskStatus.ATTEMPTED.status) || frozenSequenceList[previousTaskIndex]!!
                    .taskStatus!!.equals(TaskStatus.SUCCESS.status)
            ) {
                isTaskEligible = true
            }
        } else {
            isTaskEligible = true
        }
    }

    return isTaskEligible
}

fun TaskData?.isSuccessTask(): Boolean {
    if (this == null) {
        return false
    }
    return this.taskStatus?.equals(TaskStatus.SUCCESS.status, false) ?: false
}

/**
 * ATTEMPTED is the status treated as a failed task; a null status gives false.
 */
fun TaskData?.isFailureTask(): Boolean {
    if (this == null) {
        return false
    }
    return this.taskStatus?.equals(TaskStatus.ATTEMPTED.status, false) ?: false
}

/**
 * A null receiver still yields a consignment, with empty strings, 0.0 amounts, an empty piece list
 * and false flags.
 */
fun Consignment?.toTaskDataConsignment(): TaskData.Consignment {
    val taskDataCns = TaskData.Consignment()
    taskDataCns.customerName = this?.customer_name
    taskDataCns.referenceNumber = this?.reference_number ?: ""
    taskDataCns.customerReferenceNumber = this?.customerReferenceNumber ?: ""
    taskDataCns.description = this?.description ?: ""
    taskDataCns.numPieces = this?.numPieces ?: ""
    taskDataCns.piecesDetail = this?.pieces_detail ?: arrayListOf()
    taskDataCns.isCod = this?.is_cod
    taskDataCns.codAmount = this?.cod_amount ?: 0.0
    taskDataCns.codFavorOf = this?.cod_favour_of
    taskDataCns.codCollectionMode = this?.cod_collection_mode
    // declaredValue is taken from subtotal, not from the consignment's declaredValue field.
    taskDataCns.declaredValue = this?.subtotal ?: 0.0
    taskDataCns.currency = this?.currency_string
    taskDataCns.shippingCharges = this?.shippingCharges ?: 0.0
    taskDataCns.dutyCharges = this?.dutyCharges?.toString()
    taskDataCns.vatCharge = this?.vatCharge
    taskDataCns.setServiceTypeId(this?.service_type_id)
    taskDataCns.serviceTypeName = this?.service_type_name
    taskDataCns.huStatusList = this?.hu_status_list
    taskDataCns.pieceStatusList = this?.piece_status_list
    taskDataCns.consignmentHuData = this?.consignment_hu_data
    taskDataCns.invoice_link = this?.invoice_link ?: ""
    taskDataCns.invoice_url = this?.invoice_url ?: ""
    taskDataCns.reAttemptCount = this?.reattemptCount
    taskDataCns.typeOfDelivery = this?.typeOfDelivery
    taskDataCns.isUnLoaded = this?.isUnloaded == true
    taskDataCns.scheduledAt = this?.scheduledAt
    taskDataCns.simulatedEta = this?.simulatedEta
    taskDataCns.isAddressUpdated = this?.isAddressUpdated == true

    taskDataCns.allowNumberMasking = this?.isAllow_number_masking() == true

    taskDataCns.geofenceDeliveryRadius = this?.geoFenceConfig?.delivered?.geofenceDistance
    taskDataCns.geofenceUndeliveredRadius = this?.geoFenceConfig?.undelivered?.geofenceDistance
    taskDataCns.deliveryPaymentReferenceIds = this?.deliveryPaymentReferenceIds
    return taskDataCns
}

/**
 * A null receiver produces a TaskData filled with defaults, still wrapping the given consignment.
 */
fun Consignment?.toTaskData(taskDataCns: TaskData.Consignment): TaskData {
    val taskData = TaskData()
    taskData.taskId = this?.task_id
    taskData.referenceNumber = this?.reference_number ?: ""
    taskData.location = this?.location
    taskData.timeSlotStart = this?.time_slot_start
    taskData.timeSlotEnd = this?.time_slot_end
    taskData.scanTime = this?.scan_time
    taskData.customerName = this?.customer_name
    taskData.customerId = this?.customer_id
    taskData.taskPriority = this?.task_priority
    taskData.deliveryTimeSlot = this?.delivery_time_slot
    taskData.isRescheduled = this?.is_rescheduled == true
    taskData.workerCredits = this?.workerCredits
    taskData.payBasis = this?.payBasis
    taskData.taskType = this?.taskType
    taskData.linkedTaskId = this?.linked_task_id
    taskData.taskStatus = this?.task_status
    taskData.taskReferenceNumber = this?.task_reference_number
    taskData.arrivalTime = this?.arrival_time
    taskData.serviceTypeId = this?.service_type_id ?: ""
    taskData.serviceTypeName = this?.service_type_name ?: ""
    // This second assignment replaces the task_status copy made above, so the final taskStatus
    // comes from status through getTaskDataStatus.
    taskData.taskStatus = this?.status.getTaskDataStatus()
    taskData.consignments = ArrayList<TaskData.Consignment>().apply { add(taskDataCns) }
    taskData.isReverse = this.isConsignmentTypeReverse()
    taskData.otp = this?.extra_details?.otp
    taskData.isExchange = this?.exchange == true
    taskData.exchangePairRefNoList = this?.exchangePairRefNoList
    return taskData
}

/**
 * Sums COD over delivered items, using HU lists when useHusForDelivery is set and piece lists
 * otherwise.
 */
fun Consignment.getCodAmountFromPieces(useHusForDelivery: Boolean): Double {
    var totalCod = 0.0
    val originalList =
        if (useHusForDelivery) consignment_hu_data else pieces_detail
    val updatedList = if (useHusForDelivery) hu_status_list else piece_status_list

    // zip pairs original and updated entries by index and stops at the shorter list, so extra
    // entries in either list are skipped.
    originalList.zip(updatedList).forEach { (originalPiece, updatedPiece) ->
        val csnCod = originalPiece.cod_amount

        if (csnCod > 0) {
            val qty: Int = originalPiece.totalQuantity.getIntValueOrDefault()
            val updatedQty: Int = updatedPiece.quantity.getIntValueOrDefault()

            if (updatedPiece.delivered) {
                val cod =
                    if (useHusForDelivery) {
                        csnCod
                    } else {
                        // Piece mode prorates COD by delivered quantity. For cod 300 with total 3
                        // and 2 delivered, remain is 1, giving 300 / 3 * 2 = 200. When remain is 0
                        // the full 300 counts, and when more are delivered than the total the
                        // piece adds 0.
                        val remain = qty - updatedQty
                        if (remain > 0) (csnCod / qty * updatedQty)
                        else if (remain == 0) csnCod
                        else 0.0
                    }
                // In piece mode the computed amount is also written back onto the updated piece as
                // its only payment entry; HU entries are left unchanged.
                if (!useHusForDelivery)
                    updatedPiece.payment_details = listOf(PaymentMode(cod))
                totalCod += cod
            }
        }
    }
    return totalCod
}

/**
 * Starts from cod_amount and adds VAT only when showVatCharges is set, and duty only when
 * showDutyCharges is set and duty is positive. Positive shipping charges are added regardless of
 * the flags. For example, cod 500 with VAT 90, duty 0 and shipping 40, both flags on, totals 630.
 */
fun Consignment.getTotalCodAmount(showDutyCharges: Boolean, showVatCharges: Boolean): Double {
    var returnValue: Double = this.cod_amount

    if (showVatCharges && this.vatCharge != null) {
        returnValue += this.vatCharge.toDoubleOrDefault()
    }

    val dutyCharges = this.dutyCharges

    if (showDutyCharges && dutyCharges != null) {
        if (dutyCharges > 0.0) {
            returnValue += dutyCharges
        }
    }

    if (shippingCharges != null) {
        if (shippingCharges > 0.0) {
            returnValue += shippingCharges
        }
    }
    return returnValue
}

/**
 * Applies the same per-component conditions as getTotalCodAmount: a value is shown if the
 * consignment is COD with a positive amount, or any included charge is positive.
 */
fun Consignment.shouldShowCodValue(showDutyCharges: Boolean, showVatCharges: Boolean): Boolean {
    if (this.is_cod && this.cod_amount > 0.0) {
        return true
    }
    if (showDutyCharges && this.dutyCharges != null) {
        if (dutyCharges > 0.0) {
            return true
        }
    }
    if (showVatCharges && vatCharge != null && vatCharge.toDoubleOrDefault() > 0.0) {
        return true
    }
    if (shippingCharges != null && shippingCharges > 0.0) {
        return true
    }
    return false
}

/**
 * The OCR address replaces the stored location only when all five address fields (both lines,
 * city, state, pincode) are non-empty; otherwise the stored location is returned, which may itself
 * be null.
 */
fun Consignment.getConsignmentLocation(): Location? {
    val ocrLocation = ocr_location

    if (ocrLocation == null) {
        return location
    } else if (ocrLocation.address_line_1.isNullOrEmpty() || ocrLocation.address_line_2.isNullOrEmpty() || ocrLocation.city.isNullOrEmpty() || ocrLocation.state.isNullOrEmpty() || ocrLocation.pincode.isNullOrEmpty()) {
        return location
    }

    return ocrLocation
}

fun Consignment.getOTP(): String? {
    return this.extra_details?.otp
}
