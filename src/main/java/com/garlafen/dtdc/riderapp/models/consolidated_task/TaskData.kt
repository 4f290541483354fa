/*
 * Holds one rider task as the server sends it, with Gson filling each property from its
 * @SerializedName key. A task carries address, customer, timing and flag fields plus a list of
 * Consignment objects. Each Consignment nests a CustomerExtraDetails, which in turn nests a
 * WebhookConfig. Gson builds these objects through their no-argument constructors, so any key
 * missing from the payload leaves the initializer value in place. A few fields carry no JSON name
 * and hold local state next to the parsed data, and the companion DIFF_CALLBACK diffs task lists
 * for a RecyclerView adapter by object identity.
 */
package com.garlafen.dtdc.riderapp.models.consolidated_task

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import com.garlafen.dtdc.riderapp.models.Location
import com.garlafen.dtdc.riderapp.models.OtpHistory
import com.garlafen.dtdc.riderapp.models.PieceObject

/**
 * Every property is a var and the class defines no equals or hashCode, so == between two instances
 * is identity: two tasks parsed from the same JSON compare unequal.
 */
class TaskData {
    @SerializedName("address_line_1")
    var addressLine1: String? = null

    @SerializedName("address_line_2")
    var addressLine2: String? = null

    @SerializedName("address_line_3")
    var addressLine3: String? = null

    @SerializedName("address_line_4")
    var addressLine4: String? = null

    @SerializedName("street_number")
    var streetNumber: String? = null

    @SerializedName("app_transaction_mode")
    var appTransactionMode: String? = null

    @SerializedName("arrival_time")
    var arrivalTime: String? = null

    @SerializedName("assigned_time_slot_end")
    var assignedTimeSlotEnd: String? = null

    @SerializedName("assigned_time_slot_start")
    var assignedTimeSlotStart: String? = null

    @SerializedName("completion_time")
    var completionTime: String? = null

    @SerializedName("consignment_status")
    var consignmentStatus: String? = null

    /**
     * Null, not an empty list, when the payload omits the key or sends null, so readers have to
     * handle both an empty and a null list.
     */
    @SerializedName("consignments")
    var consignments: List<Consignment>? = null

    @SerializedName("customer_category")
    var customerCategory: String? = null

    @SerializedName("customer_code")
    var customerCode: String? = null

    @SerializedName("customer_id")
    var customerId: String? = null

    @SerializedName("customer_name")
    var customerName: String? = null

    @SerializedName("delivery_time_slot")
    var deliveryTimeSlot: String? = null

    /**
     * Typed as text: Gson's String reader also accepts a JSON boolean or number and stores its
     * text, so true arrives as "true".
     */
    @SerializedName("is_active")
    var isActive: String? = null

    /**
     * The nullable Boolean keeps three states, with null when the key is missing, unlike
     * isExchange below, which falls back to false.
     */
    @SerializedName("is_rescheduled")
    var isRescheduled: Boolean? = null

    var isSelected = false

    @SerializedName("is_reverse")
    var isReverse: Boolean? = null

    /**
     * Coordinates stay null when omitted, so 0.0 never stands in for a missing position.
     */
    @SerializedName("lat")
    var lat: Double? = null

    @SerializedName("lng")
    var lng: Double? = null

    @SerializedName("location")
    var location: Location? = null

    @SerializedName("otp")
    var otp: String? = null

    // Only filled by Gson; no accessors are exposed
    @SerializedName("otp_history")
    private var otpHistory: List<OtpHistory>? = null

    @SerializedName("scan_time")
    var scanTime: String? = null

    @SerializedName("task_type")
    var taskType: String? = null

    @SerializedName("task_id")
    var taskId: String? = null

    @SerializedName("task_priority")
    var taskPriority: String? = null

    @SerializedName("task_status")
    var taskStatus: String? = null

    /**
     * Numeric Long, unlike the String-typed assignedTimeSlotStart and assignedTimeSlotEnd above,
     * so the two pairs are read and compared differently.
     */
    @SerializedName("time_slot_end")
    var timeSlotEnd: Long? = null

    @SerializedName("time_slot_start")
    var timeSlotStart: Long? = null

    @SerializedName("worker_phone")
    var workerPhone: String? = null

    @SerializedName("pay_basis")
    var payBasis: String? = null

    @SerializedName("load_type")
    var loadType: String? = null

    /**
     * Flag-like settings such as this one and showShippingCharge are kept as text, so checks
     * compare against a string such as "true", not a Boolean.
     */
    @SerializedName("enable_copy_option_normal_pickup")
    var enableCopyOptionNormalPickup: String? = null

    @SerializedName("show_shipping_charge")
    var showShippingCharge: String? = null

    @SerializedName("linked_task_type")
    var linkedTaskType: String? = null

    @SerializedName("linked_task_id")
    var linkedTaskId: String? = null

    /**
     * This count and the old and new consignment counts below are kept as text; readers must parse
     * them, and a non-numeric value only fails at that point.
     */
    @SerializedName("items_count")
    var itemsCount: String? = null

    @SerializedName("worker_credits")
    var workerCredits: String? = null

    @SerializedName("tag_to_show")
    var tagToShow:String? = null

    @SerializedName("task_reference_number")
    var taskReferenceNumber: String? = null
    
    @SerializedName("old_consignment_count")
    var oldConsignmentCount: String?=null

    @SerializedName("new_consignment_count")
    var newConsignmentCount:String?=null

    /**
     * Has no JSON name and starts at -1, so every freshly parsed task holds -1 here until
     * something assigns it, unless the payload happens to carry a previousTaskIndex key.
     */
    var previousTaskIndex:Int=-1

    /**
     * A non-null Boolean compiles to a primitive field, and Gson leaves a primitive untouched when
     * the JSON value is null, so both a missing key and an explicit null leave false.
     */
    @SerializedName("is_exchange")
    var isExchange:Boolean=false
    /**
     * Starts as an empty list, but the type is nullable: an explicit null in the JSON overwrites
     * it with null, while a missing key keeps the empty list.
     */
    @SerializedName("exchange_pair_reference_number_list")
    var exchangePairRefNoList:ArrayList<String>?= arrayListOf()

    @SerializedName("consignmentcount")
    var consignmentcount:String? = null

    /**
     * One shipment inside a task. It repeats some task-level keys such as pay_basis,
     * customer_name, location and consignment_status, and reads its own values from the nested
     * object instead of inheriting the parent's.
     */
    class Consignment {
        @SerializedName("cod_collection_mode")
        var codCollectionMode: String? = null

        @SerializedName("cod_favor_of")
        var codFavorOf: String? = null

        @SerializedName("consignment_id")
        var consignmentId: Long? = null

        @SerializedName("notes")
        var notes: String? = null

        @SerializedName("final_amount")
        var finalAmount: String? = null

        /**
         * Dimensions, weight, codAmount, shippingCharges and declaredValue are primitive Doubles
         * defaulting to 0.0, so after parsing an absent key and a real zero look the same.
         */
        @SerializedName("height")
        var height:Double =0.0

        @SerializedName("length")
        var length:Double =0.0

        @SerializedName("declared_currency")
        var declaredCurrency: String? = null

        @SerializedName("order_promise_start_time_ondemand")
        var orderPromiseStartTimeOndemand: String? = null

        @SerializedName("vat_charge")
        var vatCharge: String? = null

        @SerializedName("pay_basis")
        var payBasis: String? = null

        @SerializedName("bg_color")
        var bgColor: String? = null

        @SerializedName("geocoded_destination_address")
        var geocodedDestinationAddress: String? = null

        @SerializedName("text_color")
        var textColor: String? = null

        @SerializedName("reference_number")
        var referenceNumber: String? = null

        @SerializedName("duty_charges")
        var dutyCharges: String? = null

        /**
         * Kept as text under the simulated_eta_seconds key; turning it into a number is left to
         * whoever reads it.
         */
        @SerializedName("simulated_eta_seconds")
        var simulatedEta: String? = null

        @SerializedName("consignment_type")
        var consignmentType: String? = null

        @SerializedName("booking_type")
        var bookingType: String? = null

        /**
         * The private setter stops other code from assigning this, but Gson writes the field
         * directly by reflection, so parsing still fills it; documentList and documentLink below
         * work the same way.
         */
        @SerializedName("location")
        var location: Location? = null
            private set

        @SerializedName("is_address_updated")
        var isAddressUpdated: Boolean = false

        @SerializedName("width")
        var width:Double = 0.0

        @SerializedName("verify_otp_on_delivery")
        var verifyOtpOnDelivery: String? = null

        @SerializedName("cod_amount")
        var codAmount: Double = 0.0

        @SerializedName("order_type")
        var orderType: String? = null

        @SerializedName("weight")
        var weight: Double = 0.0

        @SerializedName("shipping_charges")
        var shippingCharges: Double = 0.0

        /**
         * A nullable Int, while reattempt_count further down is kept as a String, so the two
         * counts are read differently.
         */
        @SerializedName("attempt_count")
        var attemptCount: Int? = null

        @SerializedName("replacement_order")
        var replacementOrder: String? = null

        @SerializedName("num_pieces")
        var numPieces: String? = null

        @SerializedName("hub_type")
        var hubType: String? = null

        @SerializedName("product_type_id")
        var productTypeId: String? = null

        @SerializedName("hub_arrival_time")
        var hubArrivalTime: String? = null

        @SerializedName("quality_check_image_list")
        var qualityCheckImageList: Array<String>? = null

        @SerializedName("makeline_time")
        var makelineTime:String?=null

        @SerializedName("cash_collection_time")
        var cashCollectionTime:String?=null

        /**
         * Null when the payload has no customer_extra_details object; its own fields are nullable
         * too, so any flag read from it can be null, true or false.
         */
        @SerializedName("customer_extra_details")
        var customerExtraDetails: CustomerExtraDetails? = null

        @SerializedName("description")
        var description: String? = null

        @SerializedName("customer_reference_number")
        var customerReferenceNumber: String? = null

        @SerializedName("rescheduled_date")
        var rescheduledDate: String? = null

        @SerializedName("rescheduled_timeslot")
        var rescheduledTimeslot: RescheduledTimeslot? = null

        @SerializedName("customer_name")
        var customerName: String? = null

        @SerializedName("status")
        var status: String? = null

        /**
         * AlternateReceiverDetails declares no fields, so Gson creates an empty instance when this
         * key holds an object and skips every property inside it; the field only records whether
         * the object was sent.
         */
        @SerializedName("alternate_receiver_details")
        var alternateReceiverDetails: AlternateReceiverDetails? = null

        @SerializedName("destination_location")
        var destinationLocation: Location? = null

        @SerializedName("cod_fod")
        var codFod: String? = null

        @SerializedName("cod_fod_amount")
        var codFodAmount: String? = null

        @SerializedName("is_cod")
        var isCod: Boolean? = null

        @SerializedName("is_fod")
        var isFod: Boolean? = null

        @SerializedName("reference_image_url")
        var referenceImageUrl: String? = null

        @SerializedName("origin_location")
        var originLocation: Location? = null

        @SerializedName("type_of_delivery")
        var typeOfDelivery: String? = null

        @SerializedName("consignment_status")
        var consignmentStatus: String? = null

        @SerializedName("geofence_undelivered_radius")
        var geofenceUndeliveredRadius: Long? = null

        @SerializedName("order_number")
        var orderNumber: String? = null

        @SerializedName("is_bulk")
        var isBulk: String? = null

        /**
         * piece_status_list, hu_status_list, consignment_hu_data and pieces_detail are separate
         * keys that each parse into a PieceObject list, and each stays null when its key is
         * missing.
         */
        @SerializedName("piece_status_list")
        var pieceStatusList: ArrayList<PieceObject>? = null

        @SerializedName("hu_status_list")
        var huStatusList: ArrayList<PieceObject>? = null

        @SerializedName("declared_value")
        var declaredValue: Double = 0.0

        @SerializedName("delivery_failure_reason")
        var deliveryFailureReason: String? = null

        @SerializedName("delivery_payment_reference_ids")
        var deliveryPaymentReferenceIds: ArrayList<String>? = null

        @SerializedName("expected_delivery_date")
        var expectedDeliveryDate: String? = null

        @SerializedName("priority")
        var priority: String? = null

        @SerializedName("is_vip")
        var isVip: String? = null

        @SerializedName("scheduled_at")
        var scheduledAt: String? = null

        @SerializedName("is_partial_delivery")
        var isPartialDelivery: String? = null

        /**
         * invoice_link and invoice_url below are separate keys stored independently, and neither
         * is filled from the other.
         */
        @SerializedName("invoice_link")
        var invoice_link: String? = null

        @SerializedName("reattempt_count")
        var reAttemptCount: String? = null

        @SerializedName("consignment_hu_data")
        var consignmentHuData: ArrayList<PieceObject>? = null

        @SerializedName("kirana_hub_code")
        var kiranaHubCode: String? = null

        /**
         * The delivery and undelivered radii are Long? while the two reattempt radii are Int?, so
         * a reattempt value beyond Int range makes Gson throw while parsing the whole task.
         */
        @SerializedName("geofence_delivery_radius")
        var geofenceDeliveryRadius: Long? = null

        @SerializedName("geofence_reattempt1_radius")
        var geofenceReattempt1Radius: Int? = null

        @SerializedName("geofence_reattempt2_radius")
        var geofenceReattempt2Radius: Int? = null

        @SerializedName("invoice_url")
        var invoice_url: String? = null

        @SerializedName("raven_link")
        var ravenLink: String? = null

        /**
         * A private property gets no generated accessors, so the two functions below are the only
         * way to reach it from outside; Gson still fills the field directly.
         */
        @SerializedName("service_type_id")
        private var serviceTypeId: String? = null

        fun getServiceTypeId(): String?{
            return serviceTypeId
        }

        fun setServiceTypeId(id: String?){
            serviceTypeId = id
        }

        @SerializedName("service_type_name")
        var serviceTypeName: String? = null

        @SerializedName("currency")
        var currency: String? = null

        @SerializedName("document_list")
        var documentList: List<String>? = null
            private set

        @SerializedName("document_link")
        var documentLink: String? = null
            private set

        @SerializedName("pieces_detail")
        var piecesDetail: ArrayList<PieceObject>? = null

        /**
         * Like isSelected, this has no JSON name, so parsing leaves it false unless the payload
         * carries the Kotlin field name itself.
         */
        var isUnLoaded = false

        @SerializedName("allow_number_masking")
        var allowNumberMasking = false

        @SerializedName("is_packaging_required")
        var isPackagingRequired = false

        @Transient
        var isQcPicClicked: Boolean = false

        /**
         * Maps the qc_status key, and as with the other primitive Booleans, a null there leaves
         * false.
         */
        @SerializedName("qc_status")
        var isQcStatus: Boolean = false

        @SerializedName("movement_type")
        var movementType: String? = null

        class AlternateReceiverDetails

        /**
         * Every field is nullable, including the Booleans, so a missing setting stays null and
         * callers choose its fallback.
         */
        class CustomerExtraDetails {
            @SerializedName("allow_parent_billing")
            var allowParentBilling: Boolean? = null

            @SerializedName("allow_partial_loading")
            var allowPartialLoading: Boolean? = null

            @SerializedName("auto_cancel_consignemnt")
            var autoCancelConsignemnt: Boolean? = null

            @SerializedName("conditional_auto_rto")
            var conditionalAutoRto: Boolean? = null

            @SerializedName("constraint_tags")
            var constraintTags: List<String?>? = null

            @SerializedName("customer_cr_number")
            var customerCrNumber: String? = null

            @SerializedName("customer_reference_number_unique")
            var customerReferenceNumberUnique: Boolean? = null

            @SerializedName("customer_timezone")
            var customerTimezone: String? = null

            @SerializedName("email_notification_reverse_pickup")
            var emailNotificationReversePickup: Boolean? = null

            @SerializedName("enable_proximity")
            var enableProximity: String? = null

            @SerializedName("mandatory_receiver_contact_details")
            var mandatoryReceiverContactDetails: Boolean? = null

            @SerializedName("max_pod_count")
            var maxPodCount: Int? = null

            @SerializedName("min_pod_count")
            var minPodCount: Int? = null

            @SerializedName("ownership")
            var ownership: String? = null

            @SerializedName("partner_logo_url")
            var partnerLogoUrl: String? = null

            /**
             * Lists of pattern strings kept exactly as received; elements are String? because a
             * null inside the JSON array is kept as a null element.
             */
            @SerializedName("pod_mandatory_regex")
            var podMandatoryRegex: List<String?>? = null

            @SerializedName("pod_regex")
            var podRegex: List<String?>? = null

            @SerializedName("restricted_constraint_tags")
            var restrictedConstraintTags: List<String?>? = null

            @SerializedName("scd_code_delivered_regex")
            var scdCodeDeliveredRegex: List<String?>? = null

            @SerializedName("scd_code_mandatory_delivered_regex")
            var scdCodeMandatoryDeliveredRegex: List<String?>? = null

            @SerializedName("scd_code_mandatory_undelivered_regex")
            var scdCodeMandatoryUndeliveredRegex: List<String?>? = null

            @SerializedName("scd_code_undelivered_failure_reason_list")
            var scdCodeUndeliveredFailureReasonList: List<String?>? = null

            @SerializedName("scd_code_undelivered_regex")
            var scdCodeUndeliveredRegex: List<String?>? = null

            @SerializedName("show_restrict_bulk_delivery")
            var showRestrictBulkDelivery: Boolean? = null

            @SerializedName("sms_notification_booked_at_hub")
            var smsNotificationBookedAtHub: Boolean? = null

            @SerializedName("sub_category")
            var subCategory: String? = null

            @SerializedName("use_customer_sms_settings")
            var useCustomerSmsSettings: Boolean? = null

            @SerializedName("use_uberization")
            var useUberization: Boolean? = null

            @SerializedName("webhook_config")
            var webhookConfig: WebhookConfig? = null

            @SerializedName("validate_ewb_at_mm_trip_depart")
            var validateEwbAtMmTripDepart: Boolean? = null

            @SerializedName("validate_ewb_at_trip_depart")
            var validateEwbAtTripDepart: Boolean? = null

            @SerializedName("validate_invoice_at_mm_trip_depart")
            var validateInvoiceAtMmTripDepart: Boolean? = null

            @SerializedName("validate_invoice_at_trip_depart")
            var validateInvoiceAtTripDepart: Boolean? = null

            @SerializedName("send_consignment_attempted_sms")
            var sendConsignmentAttemptedSms: Boolean? = null

            @SerializedName("send_consignment_delivered_sms")
            var sendConsignmentDeliveredSms: Boolean? = null

            @SerializedName("send_consignment_out_for_delivery_sms")
            var sendConsignmentOutForDeliverySms: Boolean? = null

            @SerializedName("send_consignment_pickup_sms")
            var sendConsignmentPickupSms: Boolean? = null

            @SerializedName("send_consignment_softdata_sms")
            var sendConsignmentSoftdataSms: Boolean? = null

            @SerializedName("send_sms")
            var sendSms: Boolean? = null

            @SerializedName("send_trip_integration")
            var sendTripIntegration: Boolean? = null

            @SerializedName("enable_movement_type_based_virtual_series_allocation")
            var enableMovementTypeBasedVirtualSeriesAllocation:Boolean? = null


            /**
             * Holds the webhook settings as parsed; nothing in this class calls the url or uses
             * the credentials.
             */
            class WebhookConfig {
                @SerializedName("auth_url")
                var authUrl: String? = null

                @SerializedName("authentication_code")
                var authenticationCode: String? = null

                @SerializedName("authentication_validity")
                var authenticationValidity: Long? = null

                @SerializedName("method")
                var method: String? = null

                @SerializedName("password")
                var password: String? = null

                @SerializedName("records_count")
                var recordsCount: Int? = null

                @SerializedName("statuses")
                var statuses: List<String?>? = null

                @SerializedName("url")
                var url: String? = null

                @SerializedName("user_id")
                var userId: String? = null

                @SerializedName("webhook_to_use")
                var webhookToUse: String? = null

            }
        }

        /**
         * Empty like AlternateReceiverDetails, so the rescheduled_timeslot object is parsed into
         * an instance with no data and only its presence survives.
         */
        class RescheduledTimeslot
    }

    companion object {
        /**
         * Both checks use ==, which for TaskData is reference identity. Example: replacing the
         * list [A, B] with [A, B2], where B2 was parsed from the same JSON as B, makes DiffUtil
         * remove B and insert B2 instead of keeping the row.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<TaskData> = object : DiffUtil.ItemCallback<TaskData>() {
            override fun areItemsTheSame(
                oldItem: TaskData,
                newItem: TaskData
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: TaskData,
                newItem: TaskData
            ): Boolean {
                // DiffUtil calls this only for pairs that passed areItemsTheSame, that is, the
                // same instance, so it returns true whenever it is called; an in-place edit such
                // as toggling isSelected does not by itself trigger a rebind.
                return oldItem == newItem
            }
        }
    }
}
