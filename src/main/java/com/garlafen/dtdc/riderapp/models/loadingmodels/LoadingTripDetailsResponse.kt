/*
 * Models the loading-trip details response so Gson can read it from JSON through the
 * SerializedName keys, and Android can pass it between components as a Parcelable through
 * kotlinx.parcelize. The top-level object pairs a status string with a nested Data object. Data
 * holds the trip's fields together with its consignment scan entries, extra details that carry
 * loading drafts, and groupings of parent consignments to their children. isSuccess decides from
 * status alone whether the response counts as successful.
 */
package com.garlafen.dtdc.riderapp.models.loadingmodels

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.garlafen.dtdc.riderapp.models.Consignment
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LoadingTripDetailsResponse(
    @SerializedName("data")
    val data: Data,
    @SerializedName("status")
    val status: String
) : Parcelable {
    /**
     * The comparison ignores case, so "OK", "ok" and "Ok" all return true, and any other status
     * text returns false.
     */
    fun isSuccess() = status.equals("OK", true)

    /**
     * Data carries the trip itself: identity, timing, vehicle and worker fields. The timing fields
     * are nullable strings and are not parsed here. It also holds three separate consignment
     * collections: consignmentLoadings with per-item scan state, adhocConsignmentsList as plain
     * strings, and parentConsignmentDetails with parent-child groupings.
     */
    @Keep
    @Parcelize
    data class Data(
        @SerializedName("adhoc_consignments_list")
        val adhocConsignmentsList: List<String>,
        @SerializedName("allow_fluid_loading")
        val allowFluidLoading: Boolean,
        @SerializedName("consignments")
        val consignmentLoadings: List<ConsignmentLoading>,
        @SerializedName("created_at")
        val createdAt: String?,
        @SerializedName("end_time")
        val endTime: String?,
        @SerializedName("ewb_status")
        val ewbStatus: String,
        @SerializedName("extra_details")
        val extraDetails: ExtraDetails,
        @SerializedName("id")
        val id: String,
        @SerializedName("is_complete")
        val isComplete: Boolean,
        @SerializedName("is_freeze")
        val isFreeze: Boolean,
        @SerializedName("last_main_event_time")
        val lastMainEventTime: String?,
        @SerializedName("organisation_reference_number")
        val organisationReferenceNumber: String,
        @SerializedName("parent_consignment_details")
        val parentConsignmentDetails: List<ParentConsignmentDetail>,
        @SerializedName("pending_loading_consignments_count")
        val pendingLoadingConsignmentsCount: Int,
        @SerializedName("route")
        val route: String,
        @SerializedName("scheduled_at")
        val scheduledAt: String?,
        @SerializedName("start_time")
        val startTime: String?,
        @SerializedName("trip_sheet_validity_status")
        val tripSheetValidityStatus: String,
        @SerializedName("updated_at")
        val updatedAt: String?,
        @SerializedName("vehicle_make")
        val vehicleMake: String,
        @SerializedName("vehicle_make_id")
        val vehicleMakeId: String,
        @SerializedName("vehicle_registration_number")
        val vehicleRegistrationNumber: String?,
        @SerializedName("vehicle_service_time_mins")
        val vehicleServiceTimeMins: Int,
        @SerializedName("vehicle_type")
        val vehicleType: String?,
        @SerializedName("volume_capacity")
        val volumeCapacity: String?,
        @SerializedName("weight_capacity")
        val weightCapacity: String?,
        @SerializedName("worker_id")
        val workerId: String?,
        @SerializedName("worker_name")
        val workerName: String?,
        @SerializedName("worker_phone")
        val workerPhone: String?
    ) : Parcelable {

        // Extends Consignment with loading-specific fields. scannedStatus, isAdHoc and
        // loadingImage are var, so an entry can change in place after parsing. @Transient makes
        // Gson skip isAdHoc both when reading and when writing JSON.
        @Keep
        @Parcelize
        data class ConsignmentLoading(
            @SerializedName("allow_partial_loading")
            val allowPartialLoading: Boolean = false,
            @SerializedName("next_trip_reference_number")
            val nextTripReferenceNumber: String = "",
            @SerializedName("parent_reference_number")
            val parentReferenceNumber: String = "",
            @SerializedName("route_next_hub_code")
            val routeNextHubCode: String? = "",
            @SerializedName("route_next_hub_name")
            val routeNextHubName: String? = "",
            @SerializedName("scanned_status")
            var scannedStatus: Boolean,
            // Local flag, not part of the JSON payload
            @Transient
            var isAdHoc: Boolean,
            @SerializedName("loading_image")
            var loadingImage: String? = ""
        ) : Consignment(), Parcelable

        // ExtraDetails is its own JSON object. Its isFreeze is read from that object, separately
        // from Data.isFreeze. loadingDraft is nullable, so a missing or null key gives null rather
        // than an empty list.
        @Keep
        @Parcelize
        data class ExtraDetails(
            @SerializedName("driver_mobile_number")
            val driverMobileNumber: String,
            @SerializedName("driver_name")
            val driverName: String,
            @SerializedName("external_sync_time")
            val externalSyncTime: Long,
            @SerializedName("is_freeze")
            val isFreeze: Boolean,
            @SerializedName("is_manual_trip")
            val isManualTrip: Boolean,
            @SerializedName("is_synced_external")
            val isSyncedExternal: Boolean,
            @SerializedName("loading_draft")
            val loadingDraft: List<LoadingDraft>?,
            @SerializedName("previous_estimated_distance_metres")
            val previousEstimatedDistanceMetres: String?,
            @SerializedName("previous_estimated_time_seconds")
            val previousEstimatedTimeSeconds: String?
        ) : Parcelable {

            /**
             * Each draft records one scan: the consignment reference number, scanTime as a Long,
             * whether it was scanned, and an image string that defaults to empty.
             */
            @Keep
            @Parcelize
            data class LoadingDraft(
                @SerializedName("image")
                val image: String = "",
                @SerializedName("reference_number")
                val referenceNumber: String,
                @SerializedName("scan_time")
                val scanTime: Long,
                @SerializedName("scanned_status")
                val scannedStatus: Boolean
            ):Parcelable
        }

        // Maps one parent reference number to the reference numbers of all its child consignments.
        @Keep
        @Parcelize
        data class ParentConsignmentDetail(
            @SerializedName("all_children")
            val allChildren: List<AllChildren>,
            @SerializedName("reference_number")
            val referenceNumber: String
        ) : Parcelable {

            /**
             * Each child arrives as a JSON object with a single reference_number key, so it is
             * wrapped in a class rather than read as a bare string.
             */
            @Keep
            @Parcelize
            data class AllChildren(
                @SerializedName("reference_number")
                val referenceNumber: String
            ) : Parcelable
        }
    }

}
