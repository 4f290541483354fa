/*
 * Holds one trip record as Gson maps it from JSON. Each property is bound to its JSON key by its
 * @SerializedName annotation, not by its Kotlin name. Gson builds the object through the
 * no-argument constructor, so every property starts at its initializer and keeps that value when
 * the key is absent. The nested ExtraDetails and SequenceDetail objects are filled the same way,
 * from the extra_details object and from each element of the sequence_details array. The class
 * holds no logic, so callers read the properties and must handle null on almost every one.
 */
package com.garlafen.dtdc.riderapp.models.consolidated_task

import com.google.gson.annotations.SerializedName

/**
 * Gson writes the backing fields directly. Renaming a Kotlin property therefore does not affect
 * parsing, but editing an annotation string breaks the match with the incoming key.
 */
class TripData {

    /**
     * Values like this one are typed String?, so Gson keeps whatever text arrives. A JSON number
     * such as 1234 is read as the string "1234", and callers must parse it themselves.
     */
    @SerializedName("actual_distance_metres")
    var actualDistanceMetres: String? = null

    @SerializedName("alertId")
    var alertId: String? = null

    @SerializedName("alertRefId")
    var alertRefId: String? = null

    @SerializedName("assigned_time")
    var assignedTime: String? = null

    /**
     * Counts are Double? because Gson reads any JSON number into a double. A count of 3 arrives as
     * 3.0, so convert it with toInt() before showing it or comparing it as a whole number.
     */
    @SerializedName("attempted_task_count")
    var attemptedTaskCount: Double? = null

    @SerializedName("business_pickup_count")
    var businessPickupCount: Double? = null

    /**
     * Long? properties accept only whole numbers. A value with a fractional part, such as 1.5,
     * makes Gson throw and the whole object fails to parse. A missing key leaves null.
     */
    @SerializedName("created_at")
    var createdAt: Long? = null

    @SerializedName("creation_source")
    var creationSource: String? = null

    @SerializedName("creator_hub_id")
    var creatorHubId: String? = null

    @SerializedName("creator_id")
    var creatorId: String? = null

    @SerializedName("creator_type")
    var creatorType: String? = null

    @SerializedName("credits")
    var credits: Double? = null

    @SerializedName("current_hub_id")
    var currentHubId: String? = null

    @SerializedName("delivered_task_count")
    var deliveredTaskCount: Double? = null

    @SerializedName("delivery_task_count")
    var deliveryTaskCount: Double? = null

    /**
     * Lists are built by Gson from JSON arrays of strings. An absent key gives null rather than an
     * empty list, so callers need both a null check and an emptiness check.
     */
    @SerializedName("destination_pincodes")
    var destinationPincodes: List<String>? = null

    @SerializedName("destination_route")
    var destinationRoute: String? = null

    @SerializedName("document_link")
    var documentLink: String? = null

    @SerializedName("end_km_reading")
    var endKmReading: String? = null

    @SerializedName("end_location")
    var endLocation: String? = null

    @SerializedName("end_reading_image")
    var endReadingImage: String? = null

    @SerializedName("end_reading_timestamp")
    var endReadingTimestamp: String? = null

    @SerializedName("end_time")
    var endTime: String? = null

    @SerializedName("estimated_distance_metres")
    var estimatedDistanceMetres: Double? = null

    /**
     * Unlike its neighbours, this is a non-null Double, which compiles to a primitive double
     * field. Gson does not write primitives when the JSON value is null. Both a missing key and an
     * explicit null therefore leave 0.0, which cannot be told apart from a real zero.
     */
    @SerializedName("estimated_time_seconds")
    var estimatedTimeSeconds: Double = 0.0

    @SerializedName("ewb_status")
    var ewbStatus: String? = null

    /**
     * Null when the key is absent; otherwise Gson builds an ExtraDetails from the nested JSON
     * object.
     */
    @SerializedName("extra_details")
    var extraDetails: ExtraDetails? = null

    @SerializedName("failed_job_task_count")
    var failedJobTaskCount: Double? = null

    @SerializedName("freight_type")
    var freightType: String? = null

    @SerializedName("hub_code")
    var hubCode: String? = null

    @SerializedName("hub_id")
    var hubId: String? = null

    @SerializedName("hub_lat")
    var hubLat: Double? = null

    @SerializedName("hub_lng")
    var hubLng: Double? = null

    @SerializedName("hub_name")
    var hubName: String? = null

    @SerializedName("hub_type")
    var hubType: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("incomplete_delivery_task_count")
    var incompleteDeliveryTaskCount: Double? = null

    @SerializedName("incomplete_pickup_task_count")
    var incompletePickupTaskCount: Double? = null

    @SerializedName("incomplete_tasks")
    var incompleteTasks: List<String>? = null

    @SerializedName("incomplete_tasks_pickup")
    var incompleteTasksPickup: List<String>? = null

    /**
     * Flags such as this one are String?, while isComplete and isFreeze are Boolean?. Gson turns a
     * JSON true read into a String field into the text "true". Compare text here, but compare
     * booleans on the Boolean? flags.
     */
    @SerializedName("is_adhoc")
    var isAdhoc: String? = null

    @SerializedName("is_cash_settled")
    var isCashSettled: String? = null

    /**
     * A Boolean? has three states: true, false, and null when the key is missing. A check written
     * as == true treats a missing value the same as false.
     */
    @SerializedName("is_complete")
    var isComplete: Boolean? = null

    @SerializedName("is_default")
    var isDefault: String? = null

    @SerializedName("is_deleted")
    var isDeleted: String? = null

    @SerializedName("is_freeze")
    var isFreeze: Boolean? = null

    @SerializedName("is_reconciliation_complete")
    var isReconciliationComplete: String? = null

    @SerializedName("last_main_event_time")
    var lastMainEventTime: Long? = null

    @SerializedName("loader_worker_id")
    var loaderWorkerId: String? = null

    @SerializedName("medium_id")
    var mediumId: String? = null

    @SerializedName("milestone_data")
    var milestoneData: String? = null

    @SerializedName("notpickedup_task_count")
    var notpickedupTaskCount: Double? = null

    @SerializedName("organisation_id")
    var organisationId: String? = null

    @SerializedName("organisation_reference_number")
    var organisationReferenceNumber: String? = null

    @SerializedName("parent_trip_id")
    var parentTripId: String? = null

    @SerializedName("pending_job_task_count")
    var pendingJobTaskCount: Double? = null

    @SerializedName("pickedup_task_count")
    var pickedupTaskCount: Double? = null

    @SerializedName("pickup_task_count")
    var pickupTaskCount: Double? = null

    @SerializedName("planned_task_list")
    var plannedTaskList: List<String>? = null

    @SerializedName("planned_vehicle_make_code")
    var plannedVehicleMakeCode: String? = null

    @SerializedName("primary_trip_id")
    var primaryTripId: String? = null

    @SerializedName("returning_to_hub_task_list")
    var returningToHubTaskList: List<String>? = null

    @SerializedName("route")
    var route: String? = null

    @SerializedName("scheduled_at")
    var scheduledAt: String? = null

    @SerializedName("scheduled_medium_id")
    var scheduledMediumId: String? = null

    @SerializedName("scheduled_vehicle_id")
    var scheduledVehicleId: String? = null

    /**
     * Each element of the sequence_details array becomes one SequenceDetail, and the list keeps
     * the order of the JSON array.
     */
    @SerializedName("sequence_details")
    var sequenceDetails: List<SequenceDetail>? = null

    @SerializedName("service_time_mins")
    var serviceTimeMins: Double? = null

    @SerializedName("stage")
    var stage: String? = null

    @SerializedName("stage_history")
    var stageHistory: String? = null

    @SerializedName("start_km_reading")
    var startKmReading: String? = null

    @SerializedName("start_location")
    var startLocation: String? = null

    @SerializedName("start_reading_image")
    var startReadingImage: String? = null

    @SerializedName("start_reading_timestamp")
    var startReadingTimestamp: String? = null

    /**
     * This is a Long?, while endTime and both reading timestamps are String?. Comparing the start
     * and end of a trip therefore needs a conversion on one side.
     */
    @SerializedName("start_time")
    var startTime: Long? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("success_job_task_count")
    var successJobTaskCount: Double? = null

    @SerializedName("total_job_task_count")
    var totalJobTaskCount: Double? = null

    @SerializedName("total_task_count")
    var totalTaskCount: Double? = null

    @SerializedName("trip_reference_number")
    var tripReferenceNumber: String? = null

    @SerializedName("trip_sheet_validity_status")
    var tripSheetValidityStatus: String? = null

    @SerializedName("trip_type")
    var tripType: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("unloader_worker_id")
    var unloaderWorkerId: String? = null

    @SerializedName("updated_at")
    var updatedAt: Long? = null

    @SerializedName("vehicle_id")
    var vehicleId: String? = null

    @SerializedName("vehicle_make")
    var vehicleMake: String? = null

    @SerializedName("vehicle_make_id")
    var vehicleMakeId: String? = null

    @SerializedName("vehicle_registration_number")
    var vehicleRegistrationNumber: String? = null

    @SerializedName("vehicle_service_time_mins")
    var vehicleServiceTimeMins: Double? = null

    @SerializedName("vehicle_type")
    var vehicleType: String? = null

    @SerializedName("vehicle_vendor_code")
    var vehicleVendorCode: String? = null

    @SerializedName("vehicle_vendor_name")
    var vehicleVendorName: String? = null

    @SerializedName("volume_capacity")
    var volumeCapacity: Double? = null

    @SerializedName("weight_capacity")
    var weightCapacity: Double? = null

    @SerializedName("worker_credits")
    var workerCredits: Double? = null

    @SerializedName("worker_id")
    var workerId: String? = null

    @SerializedName("worker_name")
    var workerName: String? = null

    @SerializedName("worker_phone")
    var workerPhone: String? = null


    /**
     * A nested rather than inner class, so Gson can create it without a TripData instance. Its two
     * previous-estimate fields are primitive doubles that stay 0.0 when absent or null. The
     * remaining fields stay null.
     */
    class ExtraDetails {
        @SerializedName("calculated_route")
        var calculatedRoute: String? = null

        @SerializedName("creation_source")
        var creationSource: String? = null

        @SerializedName("is_manual_trip")
        var isManualTrip: Boolean? = null

        @SerializedName("previous_estimated_distance_metres")
        var previousEstimatedDistanceMetres: Double = 0.0

        @SerializedName("previous_estimated_time_seconds")
        var previousEstimatedTimeSeconds: Double = 0.0

        @SerializedName("vehicle_utilisation")
        var vehicleUtilisation: Double? = null

        @SerializedName("vehicle_vendor_id")
        var vehicleVendorId: String? = null
    }

    /**
     * Pairs a sequence string with a list of task strings. Gson fills each key on its own, so
     * either one can be null while the other is set.
     */
    class SequenceDetail {
        @SerializedName("sequence_string")
        var sequenceString: String? = null

        @SerializedName("task_list")
        var taskList: List<String>? = null
    }
}
