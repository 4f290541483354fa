/*
 * Supplies the failure reasons and reason categories a rider can choose from when a delivery or
 * pickup fails. One shared repository instance, obtained through getInstance, reads them from
 * DBHelper tables, from failed-attempt JSON config held by DBHelper, and from shared preferences.
 * Config-driven lookups parse FailedPodConfig entries, keep those flagged for the task type, turn
 * them into FailureReason objects and fall back to a caller-supplied list when nothing remains.
 * validateFailureReasonCategoryAndFailureReason then keeps only categories that have reasons
 * pointing at them.
 */
package com.garlafen.dtdc.riderapp.failureReason.data

import android.content.Context
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.garlafen.dtdc.riderapp.base.PickupType
import com.garlafen.dtdc.riderapp.base.TaskType
import com.garlafen.dtdc.riderapp.data_manager.AppSharedPrefManager
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper
import com.garlafen.dtdc.riderapp.failureReason.data.model.FailureReason
import com.garlafen.dtdc.riderapp.failureReason.data.model.FailureReasonCategory
import com.garlafen.dtdc.riderapp.models.FailedPodConfig
import com.garlafen.dtdc.riderapp.utils.RiderUtils

/**
 * The constructor is private, so callers go through getInstance. The first context and dbHelper
 * passed in are kept for the life of the process, and later arguments are ignored.
 */
class FailureReasonRepository private constructor(
    val context: Context,
    val dbHelper: DBHelper,
) {

    private val gson by lazy { Gson() }
    private val appSharedPrefManager: AppSharedPrefManager by lazy { RiderUtils.getAppSharedPrefManger(context) }

    companion object {
        @Volatile
        private var instance: FailureReasonRepository? = null

        @JvmStatic
        fun getInstance(context: Context, dbHelper: DBHelper): FailureReasonRepository {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside synchronized stops two threads from both creating one.
            return instance ?: synchronized(this) {
                instance ?: FailureReasonRepository(context, dbHelper).also { instance = it }
            }
        }
    }

    fun getPickupFailureReasons(pickupType: PickupType): List<FailureReason> {
        // The pickup type picks the pickup_failure_type value that goes into the where clause
        // handed to DBHelper.
        val pickupFailureType = when (pickupType) {
            PickupType.FORWARD  -> ""
            PickupType.REVERSE  -> "reverse"
        }
        // A null result from DBHelper becomes an empty list, so callers never see null.
        return dbHelper.getAllPickupFailureReason(
            "where pickup_failure_type =  '$pickupFailureType'"
        ) ?: emptyList()
    }

    fun getPartialPickupReason(pickupType: PickupType): List<FailureReason> {
        return getPickupFailureReasons(pickupType).filter { it.is_partial_pickup }

    }

    private fun getFailedPodConfigFromAppConfig(
        taskType: TaskType,
        customerId: String?,
        productTypeId: String?,
        serviceTypeId: String?
    ): List<FailureReason> {
        val failedAttemptConfigString =
            dbHelper.getFailedAttemptConfig(customerId, productTypeId, serviceTypeId)

        // Malformed JSON or a null parse result gives an empty list instead of an exception. That
        // empty list then makes the public overload return its fallback.
        val failedPodConfigs = try {
            gson.fromJson<List<FailedPodConfig>>(
                failedAttemptConfigString,
                object : TypeToken<List<FailedPodConfig>>() {}.type
            )
                ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }.filter {
            // Delivery keeps entries flagged is_ndr, and pickup keeps entries flagged is_npr.
            when (taskType) {
                TaskType.DELIVERY -> it.is_ndr
                TaskType.PICKUP -> it.is_npr
            }
        }

        return failedPodConfigs.map {
            val failureReason =
                FailureReason(id = it.id, name = it.name)
            failureReason.reschedule_delivery = it.reschedule_delivery
            failureReason.reschedule_pickup = it.reschedule_pickup
            failureReason.failedPodConfig = it
            // Nullable config flags default to an empty category id and false, so the partial
            // filters below drop entries whose flags are missing.
            failureReason.reason_category_id = it.reason_category_id ?: ""
            failureReason.is_partial_delivery = it.is_partial_delivery ?: false
            failureReason.is_partial_pickup = it.is_partial_pickup ?: false

            failureReason
        }
    }

    fun getFailedPodConfigFromAppConfig(
        taskType: TaskType,
        customerId: String? = null,
        productTypeId: String? = null,
        serviceTypeId: String? = null,
        fallbackList: List<FailureReason>
    ): List<FailureReason> {
        val failedPodConfig =
            getFailedPodConfigFromAppConfig(taskType, customerId, productTypeId, serviceTypeId)

        // The fallback is used only when no config entry survives the task-type filter.
        return failedPodConfig.ifEmpty { fallbackList }
    }

    fun getFailedPartialPodConfigFromAppConfig(
        taskType: TaskType,
        customerId: String? = null,
        productTypeId: String? = null,
        serviceTypeId: String? = null,
        fallbackList: List<FailureReason>
    ): List<FailureReason> {
        // This filters on is_partial_delivery whatever taskType is, so with PICKUP only entries
        // flagged both is_npr and is_partial_delivery remain.
        val failedPartialPodConfig =
            getFailedPodConfigFromAppConfig(
                taskType,
                customerId,
                productTypeId,
                serviceTypeId
            ).filter { it.is_partial_delivery }

        return failedPartialPodConfig.ifEmpty { fallbackList }
    }

    fun getFailedPartialPodPickupConfigFromAppConfig(
        taskType: TaskType,
        customerId: String? = null,
        productTypeId: String? = null,
        serviceTypeId: String? = null,
        fallbackList: List<FailureReason>
    ): List<FailureReason> {
        val failedPartialPodConfig =
            getFailedPodConfigFromAppConfig(
                taskType,
                customerId,
                productTypeId,
                serviceTypeId,
            ).filter { it.is_partial_pickup }

        return failedPartialPodConfig.ifEmpty { fallbackList }
    }

    fun getDeliveryFailureReasons(
        isReverse: Boolean,
        customerId: String? = null,
        productTypeId: String? = null,
        serviceTypeId: String? = null
    ): List<FailureReason> {
        // with retail options on, reverse orders use the pickup failure reasons
        return if (RiderUtils.getSharedPrefs(context)
                .getBoolean(
                    "show_retail_options",
                    false
                ) && isReverse
        ) {
            // Passing null gives no where clause, so pickup reasons of every pickup type are
            // returned here.
            dbHelper.getAllPickupFailureReason(null) ?: emptyList()

        } else dbHelper.getAllFailureReasons(
            customerId,
            productTypeId,
            serviceTypeId
        )
    }

    fun getPartialDeliveryFailureReasons(
        isReverse: Boolean,
        customerId: String? = null,
        productTypeId: String? = null,
        serviceTypeId: String? = null
    ): List<FailureReason> {
        val deliveryFailureReasons =
            getDeliveryFailureReasons(
                isReverse,
                customerId,
                productTypeId,
                serviceTypeId
            )

        return deliveryFailureReasons.filter { it.is_partial_delivery }
    }

    fun getReasonCategoryList(taskType: TaskType?): List<FailureReasonCategory> {
        val reasonCategoryList = appSharedPrefManager.reasonCategoryList
        // A null taskType skips filtering and returns the full stored category list.
        return taskType?.let { type ->
            reasonCategoryList.filter {
                when (type) {
                    TaskType.DELIVERY -> it.is_ndr
                    TaskType.PICKUP -> it.is_npr
                }
            }
        } ?: reasonCategoryList
    }

    /**
     * Keeps only the reason categories that have at least one matching failure reason,
     * together with the failure reasons matched to them.
     */
    fun validateFailureReasonCategoryAndFailureReason(
        reasonCategoryList: List<FailureReasonCategory>?,
        partialDeliveryFailureReasons: List<FailureReason>?,
    ): Pair<List<FailureReasonCategory>, List<FailureReason>> {

        // Output order follows reasonCategoryList. Within each category, reasons keep their input
        // order. A null input on either side yields two empty lists.
        val clusterFailureReason = mutableListOf<FailureReason>()
        val clusterReasonCategory = mutableListOf<FailureReasonCategory>()
        reasonCategoryList?.forEach { failureReasonCategory ->
            var isPresent = false
            partialDeliveryFailureReasons?.forEach { failureReason ->
                if (failureReasonCategory.id.equals(failureReason.reason_category_id, true)) {
                    // This mutates the caller's FailureReason objects in place. A reason matching
                    // several categories is added once per match and ends up with the last
                    // matching id.
                    failureReason.reason_category_id = failureReasonCategory.id
                    clusterFailureReason.add(failureReason)
                    isPresent = true
                }
            }
            if (isPresent) {
                clusterReasonCategory.add(failureReasonCategory)
            }
        }
        return clusterReasonCategory to clusterFailureReason
    }
}
