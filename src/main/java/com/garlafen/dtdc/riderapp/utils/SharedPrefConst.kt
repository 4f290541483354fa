/*
 * Key names for values kept in shared preferences, held in one object so that the code writing a
 * value and the code reading it use the same key.
 */
package com.garlafen.dtdc.riderapp.utils

/**
 * Changing a value here means data already stored under the old key is no longer found.
 */
object SharedPrefConst {
    const val REASON_CATEGORY = "reason_category"
    const val PARENT_REASON_MASTER = "parent_reason_master"
    const val LTL_BOOKING_SERVICE_TYPE = "ltl_booking_service_type"
    const val LTL_PARTIAL_DELIVERY_REASON = "ltl_partial_delivery_reason"
    const val LTL_DELIVERY_CONFIG = "ltl_delivery_config"
    const val LTL_PAY_BASIS_LIST = "ltl_pay_basis_list"
    const val ATTEMPT_PROOF_COMPRESSION = "attempt_proof_compression"
    const val LTL_LATE_DELIVERY_REASON = "ltl_late_delivery_reason"
    const val TRIP_CURRENT_STATUS = "trip_current_status"
    const val RIDER_ACTIVITY_LOGGING_CONFIG = "rider_activity_logging_config"
    const val PICKUP_PROCESS_CONFIG = "pickup_process_config"
}
