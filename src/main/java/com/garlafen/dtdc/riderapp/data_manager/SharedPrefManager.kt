/*
 * Declares a read/write contract for cached trip and configuration data: each of the nine
 * read-only properties is paired with a put function that takes the same type. An implementation
 * stores the value given to a put call, and the matching property returns it.
 */
package com.garlafen.dtdc.riderapp.data_manager

import com.garlafen.dtdc.riderapp.failureReason.data.model.FailureReasonCategory
import com.garlafen.dtdc.riderapp.models.AttemptProofCompression
import com.garlafen.dtdc.riderapp.models.BookingServiceType
import com.garlafen.dtdc.riderapp.models.LtlDeliveryConfig
import com.garlafen.dtdc.riderapp.models.LtlReason
import com.garlafen.dtdc.riderapp.models.PayBasis
import com.garlafen.dtdc.riderapp.models.PickupProcessConfig

interface SharedPrefManager {
    /**
     * Unlike every other member here, the trip status is exposed as a non-null plain String rather
     * than a typed or nullable value.
     */
    val tripCurrentStatus:String
    /**
     * Nullable, so a reader must handle the case where no list has been stored.
     */
    val reasonCategoryList: List<FailureReasonCategory>?
    val pickupProcessConfig: PickupProcessConfig?
    val ltlDeliveryConfig: LtlDeliveryConfig?
    val ltlLateDeliveryReasons: List<LtlReason>?
    val ltlPartialDeliveryReasons: List<LtlReason>?
    val ltlPayBasis: List<PayBasis?>?
    val ltlBookingServiceType: List<BookingServiceType?>?
    val attemptProofCompression: AttemptProofCompression?
    fun putTripCurrentStatus(tripStatus:String)
    fun putReasonCategoryList(failureReasonCategoryList: List<FailureReasonCategory>?)
    fun putPickupProcessConfig(parentReasonMaster: PickupProcessConfig?)
    fun putLtlDeliveryConfig(ltlDeliveryConfig: LtlDeliveryConfig?)
    fun putLtlLateDeliveryReasons(ltlLateDeliveryReasons: List<LtlReason>?)
    fun putLtlPartialDeliveryReasons(ltlPartialDeliveryReasons: List<LtlReason>?)
    /**
     * Both the list and its entries are nullable, so callers must handle a missing list and also
     * null items inside a stored list.
     */
    fun putLtlPayBasis(ltlPayBasis: List<PayBasis?>?)
    fun putLtlBookingServiceType(ltlBookingServiceType: List<BookingServiceType?>?)
    fun putAttemptProofCompression(attemptProofCompression: AttemptProofCompression?)
}
