/*
 * Extension functions that classify pickup tasks (B2C, store consignment, single consignment,
 * pickup, large) and build new models from them. toTaskData copies a PickupTask into a TaskData
 * and passes each consignment through toTaskDataPickupConsignment, which also copies the parent
 * task's invoice link and URL into every consignment. The reduce, tiny and scanned-list helpers,
 * and getAcceptedPickupTask, build fresh objects that carry only a chosen subset of fields. Most
 * receivers are nullable, and a null receiver gives false, null or an empty result.
 * isStoreConsignment is the only function here that changes its receiver.
 */
@file:JvmName("PickupTaskExtentionsKt")

package com.garlafen.dtdc.riderapp.utils

import android.location.Location

import com.garlafen.dtdc.riderapp.models.PickupConsignment
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData

/**
 * Matches "b2c" in any letter case; a null task or a null consignee_type gives false.
 */
fun PickupTask?.isConsigneeTypeB2c(): Boolean {
    if (this == null) return false
    return "b2c".equals(this.consignee_type, ignoreCase = true)
}

fun PickupTask?.getAndroidLocation(): Location? {
    if (this == null) return null
    return Location("").apply {
        latitude = this@getAndroidLocation.location_lat.toDoubleOrDefault()
        longitude = this@getAndroidLocation.location_lng.toDoubleOrDefault()
    }
}

/**
 * Still builds a Consignment when the receiver is null: text fields stay null, the numeric fields
 * become 0.0 and isPackagingRequired becomes false.
 */
fun PickupConsignment?.toTaskDataPickupConsignment(pickupTask: PickupTask): TaskData.Consignment {
    val taskDataConsignment = TaskData.Consignment()
    taskDataConsignment.apply {
        referenceNumber = this@toTaskDataPickupConsignment?.reference_number
        setServiceTypeId(this@toTaskDataPickupConsignment?.service_type_id)
        serviceTypeName = this@toTaskDataPickupConsignment?.service_type_name
        textColor = this@toTaskDataPickupConsignment?.text_color
        bgColor = this@toTaskDataPickupConsignment?.bg_color
        numPieces = this@toTaskDataPickupConsignment?.num_pieces
        codCollectionMode = this@toTaskDataPickupConsignment?.codCollectionMode
        description = this@toTaskDataPickupConsignment?.description
        isPackagingRequired = this@toTaskDataPickupConsignment?.isPackagingRequired ?: false
        customerReferenceNumber = this@toTaskDataPickupConsignment?.customerReferenceNumber
        payBasis = this@toTaskDataPickupConsignment?.payBasis

        // A missing dimension, weight or amount becomes 0.0, but isCod keeps null when it is
        // absent.
        length = this@toTaskDataPickupConsignment?.length ?: 0.0
        height = this@toTaskDataPickupConsignment?.height ?: 0.0
        weight = this@toTaskDataPickupConsignment?.weight ?: 0.0
        declaredValue = this@toTaskDataPickupConsignment?.declared_value ?: 0.0
        codAmount = this@toTaskDataPickupConsignment?.cod_amount ?: 0.0
        isCod = this@toTaskDataPickupConsignment?.is_cod

        simulatedEta = this@toTaskDataPickupConsignment?.simulatedEta
        scheduledAt = this@toTaskDataPickupConsignment?.scheduledAt
        originLocation = this@toTaskDataPickupConsignment?.origin_details
        destinationLocation = this@toTaskDataPickupConsignment?.destination_details
        piecesDetail = this@toTaskDataPickupConsignment?.pieces_detail?.toArrayList()
        // This second call passes an empty string where the source service type id is null, and
        // serviceTypeName likewise becomes "".
        setServiceTypeId(this@toTaskDataPickupConsignment?.service_type_id ?: "")
        serviceTypeName = this@toTaskDataPickupConsignment?.service_type_name ?: ""
        consignmentHuData =
            this@toTaskDataPickupConsignment?.consignment_hu_data?.toArrayList()
        // Invoice fields come from the parent task, so every consignment of one task gets the same
        // link and URL.
        invoice_link = pickupTask.invoice_link ?: ""
        invoice_url = pickupTask.invoice_url ?: ""
        reAttemptCount = this@toTaskDataPickupConsignment?.reattempt_count
        consignmentType = this@toTaskDataPickupConsignment?.consignment_type
    }
    return taskDataConsignment
}

/**
 * Copies task fields and converts each consignment with this task as its parent.
 */
fun PickupTask.toTaskData(): TaskData {
    val taskData = TaskData()
    taskData.apply {
        taskId = this@toTaskData.id
        taskType = this@toTaskData.task_type
        timeSlotStart = this@toTaskData.time_slot_start
        timeSlotEnd = this@toTaskData.time_slot_end
        // Takes task_reference_number, falling back to the first consignment's reference when that
        // is null or empty.
        taskReferenceNumber = this@toTaskData.fetchTaskReferenceNumber()
        completionTime = this@toTaskData.completion_time?.toString()
        customerId = this@toTaskData.customer_id
        customerName = this@toTaskData.customer_name ?: ""
        loadType = this@toTaskData.load_type
        otp = this@toTaskData.otp

        isExchange = this@toTaskData.isExchange
        exchangePairRefNoList = this@toTaskData.exchangePairRefNoList

        // A null consignments list stays null here rather than becoming empty.
        consignments = this@toTaskData.consignments?.map {
            it.toTaskDataPickupConsignment(this@toTaskData)
        }
        isReverse = this@toTaskData.isIs_reverse
        // Fully qualified to keep this app model apart from the imported
        // android.location.Location.
        location = com.garlafen.dtdc.riderapp.models.Location().apply {
            address_line_1 = this@toTaskData.location_address_line_1 ?: ""
            address_line_2 = this@toTaskData.location_address_line_2 ?: ""
            city = this@toTaskData.location_city ?: ""
            pincode = this@toTaskData.location_pincode ?: ""
            name = this@toTaskData.location_name ?: ""
            phone = this@toTaskData.location_phone ?: ""
            alternate_phone = this@toTaskData.location_alternate_phone ?: ""
            lat = this@toTaskData.location_lat.toDoubleOrDefault()
            lng = this@toTaskData.location_lng.toDoubleOrDefault()
        }
        // A null status leaves taskStatus null.
        taskStatus = this@toTaskData.status?.getTaskDataStatus()
    }
    taskData.apply {
        isReverse = this@toTaskData.isIs_reverse
        // A null service_type_id becomes an empty string.
        serviceTypeId = this@toTaskData.service_type_id ?: ""
        serviceTypeName = this@toTaskData.service_type_id ?: ""
    }
    return taskData
}

/* true for store consignment pickups, otherwise only when some consignment is a pickup-and-delivery one */
fun PickupTask?.isStoreConsignment(): Boolean {
    // A null task is never a store consignment.
    if (this == null) return false
    if (this.consignments == null) {
        // Replaces a null list on the task itself, so callers see an empty list afterwards.
        this.consignments = emptyList()
    }

    val store_consignment_pickup = "store_consignment_pickup"
    // Any other task type counts only if some consignment has one of these two types, compared
    // case-sensitively (a consignment without a type, such as one just scanned, has neither).
    if (this.task_type.isNullOrEmpty() || this.task_type != store_consignment_pickup) {
        return this.consignments.any {
            it.consignment_type == "pickupanddeliveryreverse" || it.consignment_type == "pickupanddelivery"
        }
    }

    // A task of type "store_consignment_pickup" qualifies whatever its consignments are.
    return true
}

fun PickupTask?.isSingleCNTask(): Boolean {
    // Exact match ignoring case; a null task or type gives false because the nullable equals
    // treats null as unequal.
    return this?.task_type.equals("single_consignment_pickup", true) == true
}

fun PickupTask?.isPickup(): Boolean {
    // A substring match, so "store_consignment_pickup" and "single_consignment_pickup" also count
    // as pickups.
    return this?.task_type?.contains("pickup", true) == true
}

fun PickupTask?.isPieceDetailPresent(): Boolean {
    if (this == null) return false
    // Copied into a local so the null checks below smart-cast; the result is true once any
    // consignment has a non-empty pieces_detail.
    val originalConsignmentList = originalConsignmentList
    return !originalConsignmentList.isNullOrEmpty() && originalConsignmentList.any { !it.pieces_detail.isNullOrEmpty() }
}

fun PickupTask?.isHusDetailPresent(): Boolean {
    if (this == null) return false
    // Like isPieceDetailPresent, but looks at consignment_hu_data.
    val originalConsignmentList = originalConsignmentList
    return !originalConsignmentList.isNullOrEmpty() && originalConsignmentList.any { !it.consignment_hu_data.isNullOrEmpty() }
}


/**
 * Only the first element is read; an empty reference number gives null, as an empty or null list
 * does.
 */
fun List<PickupConsignment>?.getReferenceNumber(): String? {
    if (this.isNullOrEmpty()) return null
    if (this[0]?.reference_number.isNullOrEmpty()) return null
    return this[0]?.reference_number
}

/**
 * For example, a task with an empty task_reference_number and a first consignment "R1" returns
 * "R1". With no consignments it returns null.
 */
fun PickupTask?.fetchTaskReferenceNumber(): String? {
    if(this == null) return null
    if(this.task_reference_number.isNullOrEmpty()) {
        return this.consignments?.firstOrNull()?.reference_number
    }
    return this.task_reference_number
}

/*returns only reference_number, ebooking_number, deliverylocation, num_pieces,
partialPicked, commodity_name, unlisted_commodity_name, payBasis, pieces_detail, consignment_hu_data*/
fun PickupConsignment?.reduceConsignment(): PickupConsignment {
    // The fields not listed keep PickupConsignment defaults; a null receiver still gives an
    // object, with isPartialPicked false.
    return PickupConsignment().apply {
        reference_number = this@reduceConsignment?.reference_number
        ebooking_number = this@reduceConsignment?.ebooking_number
        deliverylocation = this@reduceConsignment?.deliverylocation
        num_pieces = this@reduceConsignment?.num_pieces
        isPartialPicked = this@reduceConsignment?.isPartialPicked ?: false
        commodity_name = this@reduceConsignment?.commodity_name
        unlisted_commodity_name = this@reduceConsignment?.unlisted_commodity_name
        payBasis = this@reduceConsignment?.payBasis
        pieces_detail = this@reduceConsignment?.pieces_detail
        consignment_hu_data = this@reduceConsignment?.consignment_hu_data
    }
}

/**
 * A null or empty list gives a new empty list; otherwise one reduced copy per element, in the same
 * order.
 */
fun List<PickupConsignment>?.reduceConsignments(): List<PickupConsignment> {
    return if (isNullOrEmpty()) emptyList()
    else map { it.reduceConsignment() }
}

/**
 * Keeps only the reference number; every other field takes its default.
 */
fun PickupConsignment?.tinyConsignment(): PickupConsignment {
    return PickupConsignment().apply {
        reference_number = this@tinyConsignment?.reference_number
    }
}

/**
 * Reduces each element to its reference number only.
 */
fun List<PickupConsignment>?.onlyReferenceNumberConsignment(): List<PickupConsignment> {
    return if (isNullOrEmpty()) emptyList()
    else map { it.tinyConsignment() }
}

/**
 * Keeps reference, weight, origin and destination details, delivery location and piece count.
 */
fun List<PickupConsignment>?.validScannedConsignmentReducedList(): List<PickupConsignment> {
    return if (isNullOrEmpty()) emptyList()
    else map {
        PickupConsignment().apply {
            reference_number = it.reference_number
            weight = it.weight
            origin_details = it.origin_details
            destination_details = it.destination_details
            deliverylocation = it.deliverylocation
            num_pieces = it.num_pieces
        }
    }
}

/**
 * All three must hold: not self-added, has large consignments, and a pickup_type of "business" in
 * any case; the large-consignment check is skipped for self-added tasks.
 */
fun PickupTask?.isLargePickupTask(): Boolean {
    if (this == null) return false
    return !isSelfAdded && hasLargeConsignmentsInPickupTask() && pickup_type.equals(
        "business",
        ignoreCase = true
    )
}

/**
 * Builds a new task carrying identity and acceptance fields, with each consignment reduced to its
 * reference number; null consignments stay null.
 */
fun PickupTask.getAcceptedPickupTask(): PickupTask {
    return PickupTask().apply {
        id = this@getAcceptedPickupTask.id
        acceptance_time = this@getAcceptedPickupTask.acceptance_time
        transaction_id = this@getAcceptedPickupTask.transaction_id
        task_reference_number = this@getAcceptedPickupTask.task_reference_number
        consignments = this@getAcceptedPickupTask.consignments?.map {
            PickupConsignment().apply {
                reference_number = it.reference_number
            }
        }
    }
}
