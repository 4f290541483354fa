/*
 * Contract that synchronously returns the failure-reason lists for deliveries and pickups, their
 * categories, and failed Pod configs.
 */
package com.garlafen.dtdc.riderapp.failureReason.domain

import com.garlafen.dtdc.riderapp.failureReason.data.model.FailureReason
import com.garlafen.dtdc.riderapp.failureReason.data.model.FailureReasonCategory

interface FailureReasonRepositoryInterface {
    fun getDeliveryFailureReasons(): List<FailureReason>
    fun getFailureReasonCategories(): List<FailureReasonCategory>
    fun getPickupFailureReasons(): List<FailureReason>
    /**
     * Returns FailureReason items, the same type as the delivery and pickup lists.
     */
    fun getFailedPodConfigs(): List<FailureReason>
}
