/*
 * Classifies a consolidated TaskData as pickup or delivery, derives display strings from it and
 * its first consignment, and maps it onto the PickupTask and Consignment models. Most derived
 * values read only the consignment at index 0 and fall back to an empty string or false when the
 * receiver, the list or the field is null. toPickupTask and toConsignment both convert each nested
 * consignment through toPickupConsignment and reuse the getters defined here (serviceTypeId,
 * serviceTypeName, referenceNumber), so a change to a getter changes both mappings. Separate
 * String and consignment helpers normalise status text and read the reverse flag.
 */
package com.garlafen.dtdc.riderapp.utils

import com.garlafen.dtdc.riderapp.features.consolidated_task.BaseTaskTypeTag
import com.garlafen.dtdc.riderapp.features.consolidated_task.TaskStatus
import com.garlafen.dtdc.riderapp.features.consolidated_task.TaskTypeTag
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.OtpDetail
import com.garlafen.dtdc.riderapp.models.PickupConsignment
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData
import com.garlafen.dtdc.riderapp.models.consolidated_task.TripData
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Exactly three tags count as pickup; any other taskType, including null or an unrecognised value,
 * counts as DELIVERY. The match uses plain equals, so it is case-sensitive.
 */
val TaskData.baseTaskType: BaseTaskTypeTag
    get() {
        return if (listOf(
                TaskTypeTag.PICKUP.tag,
                TaskTypeTag.STORE_CONSIGNMENT_PICKUP.tag,
                TaskTypeTag.SINGLE_CONSIGNMENT_PICKUP.tag
            ).contains(this.taskType)
        ) {
            BaseTaskTypeTag.PICKUP
        } else {
            BaseTaskTypeTag.DELIVERY
        }
    }

val TaskData.taskTypeTag: TaskTypeTag
    get() {
        // Compares each enum tag with taskType ignoring case, and the first match in declaration
        // order wins. A taskType that differs only in letter case still finds its constant, and a
        // value with no match yields UNKNOWN rather than null.
        return TaskTypeTag.values().find {
            it.tag.equals(this.taskType, true)
        } ?: TaskTypeTag.UNKNOWN
    }

val TaskData?.formattedTimeSlot: String
    get() {
        this ?: return ""
        val start = timeSlotStart.convertTimeStampToTimeString()
        val end = timeSlotEnd.convertTimeStampToTimeString()
        // Both ends must convert to non-empty text, so a slot with only one usable end shows
        // nothing instead of a half range such as "10:00 - ".
        if (start.isNotEmpty() && end.isNotEmpty()) {
            return timeSlotStart.convertTimeStampToTimeString() + " - " +
                timeSlotEnd.convertTimeStampToTimeString()
        }
        return ""
    }

/**
 * Only the first consignment is read, and the result is empty when the receiver, the list or the
 * value is missing.
 */
val TaskData?.typeOfDelivery: String
    get() =
        this?.consignments?.getOrNull(0)?.typeOfDelivery ?: ""

// Derived from the first consignment; assigned values are ignored.
var TaskData?.serviceTypeId: String
    get() {
        return this?.consignments?.getOrNull(0)?.getServiceTypeId() ?: ""
    }
    set(value) {}

// Only delivery tasks carry a service type name; assigned values are ignored.
var TaskData?.serviceTypeName: String
    get() {
        this ?: return ""
        // Goes through baseTaskType, so a task with an unrecognised type counts as delivery and
        // shows the consignment's name.
        return if (baseTaskType == BaseTaskTypeTag.DELIVERY)
            this.consignments?.getOrNull(0)?.serviceTypeName ?: ""
        else ""
    }
    set(value) {}
// Pickup tasks use the task reference number, others the first consignment's; assigned values are ignored.
var TaskData?.referenceNumber: String
    get() {
        this ?: return ""
        // Goes through taskTypeTag and checks only PICKUP, so STORE_CONSIGNMENT_PICKUP and
        // SINGLE_CONSIGNMENT_PICKUP tasks take the first consignment's reference number.
        return if (taskTypeTag == TaskTypeTag.PICKUP) {
            this.taskReferenceNumber ?: ""
        } else {
            this.consignments?.getOrNull(0)?.referenceNumber ?: ""
        }
    }
    set(value) {}

/**
 * Copies task-level fields directly and flattens location into separate string fields. Values from
 * the first consignment fill the task-wide reverse, product, service, invoice and document fields.
 */
fun TaskData.toPickupTask(tripData: TripData?): PickupTask {
    return PickupTask().also { pickupTask ->
        pickupTask.id = taskId
        pickupTask.task_type = taskType
        // With no trip data the trip id becomes an empty string rather than null.
        pickupTask.trip_id = tripData?.id ?: ""
        pickupTask.time_slot_start = timeSlotStart
        pickupTask.time_slot_end = timeSlotEnd
        pickupTask.task_reference_number = taskReferenceNumber
        // A null completion time stays null; otherwise it is converted to Long.
        pickupTask.completion_time = completionTime?.toLong()
        pickupTask.customer_id = customerId
        // Both customer_name and location_name come from location.name.
        pickupTask.customer_name = location?.name ?: ""
        pickupTask.location_address_line_1 = location?.address_line_1 ?: ""
        pickupTask.location_address_line_2 = location?.address_line_2 ?: ""
        pickupTask.location_city = location?.city ?: ""
        pickupTask.location_state = location?.state ?: ""
        pickupTask.location_pincode = location?.pincode ?: ""
        pickupTask.location_name = location?.name ?: ""
        pickupTask.location_phone = location?.phone ?: ""
        pickupTask.location_alternate_phone = location?.alternate_phone ?: ""
        // Coordinates are stored as text, with an empty string when location or the coordinate is
        // absent.
        pickupTask.location_lat = location?.lat?.toString() ?: ""
        pickupTask.location_lng = location?.lng?.toString() ?: ""
        pickupTask.load_type = loadType.toString()
        pickupTask.otp = otp
        pickupTask.isExchange = isExchange
        pickupTask.exchangePairRefNoList = exchangePairRefNoList
        // A null list stays null, and a null element maps to a null entry, so positions match the
        // source list.
        pickupTask.consignments = consignments?.map { consignmentData ->
            consignmentData?.toPickupConsignment()
        }
        // The reverse flag comes from the first consignment only and is false when there is none.
        pickupTask.isIs_reverse = consignments?.getOrNull(0)?.isConsignmentReverse() ?: false
        pickupTask.product_type_id = consignments?.firstOrNull()?.productTypeId
        // Resolves through the serviceTypeId getter, giving the first consignment's id or an empty
        // string.
        pickupTask.service_type_id = this.serviceTypeId
        pickupTask.invoice_link = consignments?.firstOrNull()?.invoice_link
        pickupTask.invoice_url = consignments?.firstOrNull()?.invoice_url
        pickupTask.documentLink = consignments?.firstOrNull()?.documentLink
        pickupTask.documentList = consignments?.firstOrNull()?.documentList
        pickupTask.priority = taskPriority
        pickupTask.setTask_status(taskStatus)
        pickupTask.shippingCharges = showShippingCharge ?: ""
    }
}

/**
 * Copies each consignment field as it stands, with no fallback values, except that the service
 * type id is read through getServiceTypeId.
 */
fun TaskData.Consignment.toPickupConsignment(): PickupConsignment {
    val consignment = this
    return PickupConsignment().also { pickupConsignment ->
        pickupConsignment.reference_number = consignment.referenceNumber
        pickupConsignment.service_type_id = consignment.getServiceTypeId()
        pickupConsignment.service_type_name = consignment.serviceTypeName
        pickupConsignment.text_color = consignment.textColor
        pickupConsignment.bg_color = consignment.bgColor
        pickupConsignment.num_pieces = consignment.numPieces
        pickupConsignment.codCollectionMode = consignment.codCollectionMode
        pickupConsignment.description = consignment.description
        pickupConsignment.isPackagingRequired = consignment.isPackagingRequired
        pickupConsignment.customerReferenceNumber = consignment.customerReferenceNumber
        pickupConsignment.payBasis = consignment.payBasis
        pickupConsignment.length = consignment.length
        pickupConsignment.height = consignment.height
        pickupConsignment.weight = consignment.weight
        pickupConsignment.declared_value = consignment.declaredValue
        pickupConsignment.cod_amount = consignment.codAmount
        pickupConsignment.is_cod = consignment.isCod
        pickupConsignment.simulatedEta = consignment.simulatedEta
        pickupConsignment.scheduledAt = consignment.scheduledAt
        pickupConsignment.origin_details = consignment.originLocation
        pickupConsignment.destination_details = consignment.destinationLocation
        pickupConsignment.pieces_detail = consignment.piecesDetail
        pickupConsignment.consignment_hu_data = consignment.consignmentHuData
        pickupConsignment.consignment_type = consignment.consignmentType
        pickupConsignment.product_type_id = consignment.productTypeId
        pickupConsignment.attempt_count = consignment.attemptCount
        pickupConsignment.reattempt_count = consignment.reAttemptCount
    }
}

fun TaskData.toConsignment(): Consignment {
    // Names the receiver so it stays reachable inside the also block, where the lambda parameter
    // is the new Consignment.
    val it: TaskData = this
    return Consignment().also { consignment ->
        consignment.reference_number = it.referenceNumber
        consignment.location = it.location
        consignment.time_slot_start = it.timeSlotStart
        consignment.time_slot_end = it.timeSlotEnd
        consignment.scan_time = it.scanTime
        consignment.customer_name = it.customerName
        // customerId and workerCredits are stored as their toString text.
        consignment.customer_id = it.customerId.toString()
        consignment.task_priority = it.taskPriority
        consignment.delivery_time_slot = it.deliveryTimeSlot
        // A null rescheduled flag is stored as false.
        consignment.is_rescheduled = it.isRescheduled ?: false
        consignment.workerCredits = it.workerCredits.toString()
        consignment.payBasis = it.payBasis
        consignment.taskType = it.taskType
        consignment.exchange = it.isExchange
        consignment.exchangePairRefNoList = it.exchangePairRefNoList
        consignment.consignments = it.consignments?.map { consignmentData ->
            consignmentData?.toPickupConsignment()
        }
        consignment.linked_task_id = it.linkedTaskId
        consignment.task_status = it.taskStatus
        consignment.task_id = it.taskId
        consignment.task_reference_number = it.taskReferenceNumber
        consignment.arrival_time = it.arrivalTime
        consignment.service_type_id = it.serviceTypeId
        consignment.service_type_name = it.serviceTypeName
        consignment.customerReferenceNumber =
            it.consignments?.getOrNull(0)?.customerReferenceNumber ?: ""
        consignment.description = it.consignments?.getOrNull(0)?.description ?: ""
        consignment.numPieces = it.consignments?.getOrNull(0)?.numPieces ?: ""
        // Missing piece details become an empty ArrayList rather than null.
        consignment.pieces_detail = it.consignments?.getOrNull(0)?.piecesDetail ?: ArrayList()
        consignment.is_cod = it.consignments?.getOrNull(0)?.isCod
        consignment.cod_amount = it.consignments?.getOrNull(0)?.codAmount
        consignment.cod_favour_of = it.consignments?.getOrNull(0)?.codFavorOf
        consignment.cod_collection_mode = it.consignments?.getOrNull(0)?.codCollectionMode
        consignment.subtotal = it.consignments?.getOrNull(0)?.declaredValue
        consignment.currency_string = it.consignments?.getOrNull(0)?.currency
        consignment.shippingCharges = it.consignments?.getOrNull(0)?.shippingCharges
        consignment.customerReferenceNumber =
            it.consignments?.getOrNull(0)?.customerReferenceNumber ?: ""
        consignment.description = it.consignments?.getOrNull(0)?.description ?: ""
        consignment.numPieces = it.consignments?.getOrNull(0)?.numPieces ?: ""
        consignment.pieces_detail = it.consignments?.getOrNull(0)?.piecesDetail ?: ArrayList()
        consignment.is_cod = it.consignments?.getOrNull(0)?.isCod
        consignment.cod_amount = it.consignments?.getOrNull(0)?.codAmount
        consignment.cod_favour_of = it.consignments?.getOrNull(0)?.codFavorOf
        consignment.cod_collection_mode = it.consignments?.getOrNull(0)?.codCollectionMode
        consignment.subtotal = it.consignments?.getOrNull(0)?.declaredValue
        consignment.currency_string = it.consignments?.getOrNull(0)?.currency
        // Duty charges are converted to Double; a missing value stays null.
        consignment.dutyCharges = it.consignments?.getOrNull(0)?.dutyCharges?.toDouble()
        consignment.vatCharge = it.consignments?.getOrNull(0)?.vatCharge
        // Each conversion resets this flag to false whatever the Consignment held by default.
        consignment.isTwoFactorConfigChanged = false
        consignment.status = it.taskStatus
        consignment.consignment_hu_data = it.consignments?.getOrNull(0)?.consignmentHuData
        consignment.hu_status_list = it.consignments?.getOrNull(0)?.huStatusList
        consignment.piece_status_list = it.consignments?.getOrNull(0)?.pieceStatusList
        consignment.invoice_link = it.consignments?.getOrNull(0)?.invoice_link
        consignment.invoice_url = it.consignments?.getOrNull(0)?.invoice_url
        consignment.documentLink = it.consignments?.getOrNull(0)?.documentLink
        consignment.documentList = it.consignments?.getOrNull(0)?.documentList
        // The attempt count passes through defaultOrZero before being turned into text.
        consignment.attempt_count = it.consignments?.getOrNull(0)?.attemptCount.defaultOrZero.toString()
        consignment.reattemptCount = it.consignments?.getOrNull(0)?.reAttemptCount
        consignment.previous_task_index = it.previousTaskIndex
        consignment.status = it.taskStatus
        consignment.typeOfDelivery = it.consignments?.getOrNull(0)?.typeOfDelivery
        consignment.setIsUnloaded(it.consignments?.getOrNull(0)?.isUnLoaded ?: false)
        consignment.simulatedEta = it.consignments?.getOrNull(0)?.simulatedEta
        consignment.scheduledAt = it.consignments?.getOrNull(0)?.scheduledAt
        consignment.setIsAddressUpdated(it.consignments?.getOrNull(0)?.isAddressUpdated)
        consignment.isAllow_number_masking = it.consignments?.getOrNull(0)?.allowNumberMasking ?: false
        // extra_details is set only when the task has an OTP, wrapping it in a new OtpDetail;
        // otherwise it is null.
        consignment.extra_details = it.otp?.let { OtpDetail().also { otpDetail -> otpDetail.otp = it } }
        consignment.geoFenceConfig = it.toGeoFenceConfig()
        consignment.deliveryPaymentReferenceIds = it.consignments?.getOrNull(0)?.deliveryPaymentReferenceIds
    }
}


fun TaskData.isPickupTypeHubCustomer(): Boolean {
    // Matches payBasis against HUB_CUSTOMER ignoring case; a null payBasis gives false.
    return this.payBasis?.equals("HUB_CUSTOMER", true) ?: false
}

fun TaskData.isValidForReAttempt(): Boolean {
    // Allowed only when there is exactly one consignment, the task status equals ATTEMPTED
    // ignoring case, and the re-attempt count is null, empty or below
    // RiderUtils.maxReAttemptCount(). For example, with a maximum of 3, a count of "2" passes and
    // "3" fails. A count that is not a number makes toInt throw NumberFormatException out of this
    // method.
    return if (this.consignments.isNullOrEmpty() || this.consignments!!.size > 1) {
        false
    } else this.taskStatus.equals(TaskStatus.ATTEMPTED.status, true) && (this.consignments?.getOrNull(0)?.reAttemptCount.isNullOrEmpty() || this.consignments?.getOrNull(0)?.reAttemptCount!!.toInt() < RiderUtils.maxReAttemptCount())
}

fun String?.getTaskDataStatus(): String {
    // Branches are tried in order and match exactly, including case. "incomplete" maps to CREATED,
    // "success" and "pickup_completed" to SUCCESS, and "failed" and "attempted" to ATTEMPTED.
    // Values already equal to a TaskStatus status pass through. Null gives an empty string, while
    // any other text, including an empty string, falls to ARRIVED.
    return when {
        this == null -> ""
        this == "incomplete" -> TaskStatus.CREATED.status
        this == "success" -> TaskStatus.SUCCESS.status
        this == "failed" -> TaskStatus.ATTEMPTED.status
        this == TaskStatus.SUCCESS.status -> TaskStatus.SUCCESS.status
        this == TaskStatus.ATTEMPTED.status -> TaskStatus.ATTEMPTED.status
        this == TaskStatus.CREATED.status -> TaskStatus.CREATED.status
        this == "delivered" || this == "pickup_completed" -> TaskStatus.SUCCESS.status
        this == "delivered" || this == "attempted" -> TaskStatus.ATTEMPTED.status
        else -> TaskStatus.ARRIVED.status
    }
}

fun TaskData.Consignment?.isConsignmentReverse(): Boolean {
    // Matches consignmentType against REVERSE ignoring case; a null receiver or type gives false.
    return this?.consignmentType?.equals("REVERSE", true) ?: false
}

val TaskData.simulatedEta: String
    get() {
        val simulatedEta = this.consignments?.getOrNull(0)?.simulatedEta
        if (simulatedEta != null) {
            try {
                // Parses the ETA text as a decimal and rounds it half-up to a whole number before
                // formatting, so "12.5" becomes 13 and "12.4" becomes 12.
                val eta = BigDecimal(simulatedEta).setScale(
                    0,
                    RoundingMode.HALF_UP
                ).toLong().convertTimeStampToETATimeString()
                return eta
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }
