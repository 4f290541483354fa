/*
 * Builds Firebase Analytics parameter bundles that describe the bulk delivery and pickup arrays,
 * and defines the parameter keys and event names used with logEvent. Param constants become bundle
 * keys through their enum names, and Event constants become the start of logged event names.
 */
package com.garlafen.dtdc.riderapp.data_manager

import android.os.Bundle
import androidx.core.os.bundleOf
import com.garlafen.dtdc.riderapp.models.BulkArray
import com.garlafen.dtdc.riderapp.models.BulkPickupArray

object FirebaseAnalyticsUtils {

    /**
     * This function will create and return an analytics params bundle containing all the relevant information of bulk array.
     */
    fun getBulkArrayCustomParams(
        bulkArray: BulkArray?,
        bulkPickupArray: BulkPickupArray?
    ) : Bundle{
        // Every value is put as a string, so a null anywhere in a safe-call chain is stored as the
        // text "null"; for example a null bulkArray gives DELIVERY_BULK_ARRAY_NULL "true" and both
        // the delivery count and the task id "null".
        val params = bundleOf()
        params.putString(Param.DELIVERY_BULK_ARRAY_NULL.toString(), (bulkArray == null).toString())
        params.putString(Param.DELIVERY_BULK_ARRAY_CONSIGNMENT_COUNT.toString(), bulkArray?.consignments?.size.toString())
        params.putString(Param.DELIVERY_TASK_ID.toString(), bulkArray?.consignments?.getOrNull(0)?.task_id.toString())

        params.putString(Param.PICKUP_BULK_ARRAY_NULL.toString(), (bulkPickupArray == null).toString())
        // The pickup count covers only the consignments of the first pickup task, while the
        // delivery count above covers all consignments in bulkArray.
        params.putString(Param.PICKUP_BULK_ARRAY_CONSIGNMENT_COUNT.toString(), bulkPickupArray?.pickupTasks?.getOrNull(0)?.consignments?.size.toString())
        params.putString(Param.PICKUP_TASK_ID.toString(), bulkPickupArray?.pickupTasks?.getOrNull(0)?.id.toString())
        return params
    }


    enum class Param{
        DELIVERY_BULK_ARRAY_NULL,
        DELIVERY_BULK_ARRAY_CONSIGNMENT_COUNT,
        DELIVERY_TASK_ID,
        PICKUP_BULK_ARRAY_NULL,
        PICKUP_BULK_ARRAY_CONSIGNMENT_COUNT,
        PICKUP_TASK_ID
    }

    enum class Event {
        SCREEN_CREATE,
        SCREEN_START,
        SCREEN_RESUME,
        SCREEN_PAUSE,
        SCREEN_STOP,
        APP_START,
        APP_FOREGROUND,
        APP_BACKGROUND,
        APP_LOW_MEMORY,
        APP_TRIM_MEMORY,
        CLICK,
        SAVE_STATE,
        RESTORE_STATE
    }
}
