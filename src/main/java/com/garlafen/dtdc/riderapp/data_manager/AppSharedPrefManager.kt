/*
 * Persists rider app configuration in SharedPreferences as JSON text and reads it back as typed
 * objects. Each setting is a pair: a put method hands the value to putObject under a string key,
 * and a getter reads that same key with getString and decodes it with a new Gson instance. The
 * pairs share only the preferences object and their key strings, so a put and its getter must keep
 * the same key. Getters fall back to a default JSON literal when the key has never been written.
 * The trip status is the one value stored as a raw string instead of through putObject.
 */
package com.garlafen.dtdc.riderapp.data_manager

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garlafen.dtdc.riderapp.failureReason.data.model.FailureReasonCategory
import com.garlafen.dtdc.riderapp.models.AttemptProofCompression
import com.garlafen.dtdc.riderapp.models.BookingServiceType
import com.garlafen.dtdc.riderapp.models.LtlDeliveryConfig
import com.garlafen.dtdc.riderapp.models.LtlReason
import com.garlafen.dtdc.riderapp.models.PayBasis
import com.garlafen.dtdc.riderapp.models.PickupProcessConfig
import com.garlafen.dtdc.riderapp.models.RiderActivityLoggingConfig
import com.garlafen.dtdc.riderapp.utils.putObject

/**
 * The SharedPreferences instance comes from the caller, so which preferences file holds these keys
 * is decided outside this class. Every member reads or writes it directly with no cached copy, so
 * each getter decodes whatever is stored at the moment it is called.
 */
class AppSharedPrefManager(private val sharedPref: SharedPreferences) : SharedPrefManager {

    /**
     * Writes under "ltl_delivery_config", the key the ltlDeliveryConfig getter decodes; the
     * nullable argument is handed to putObject as is.
     */
    override fun putLtlDeliveryConfig(
        ltlDeliveryConfig: LtlDeliveryConfig?
    ) {
        sharedPref.putObject(
            "ltl_delivery_config",
            ltlDeliveryConfig
        )
    }

    /**
     * With the "{}" default, a read before any put makes Gson build an LtlDeliveryConfig from an
     * empty JSON object, so the caller gets an instance whose fields were set by no JSON property.
     */
    override val ltlDeliveryConfig: LtlDeliveryConfig
        get() {
        val json = sharedPref.getString("ltl_delivery_config", "{}")
        return Gson().fromJson(json, LtlDeliveryConfig::class.java)
    }

    override fun putLtlPartialDeliveryReasons(
        ltlPartialDeliveryReasons: List<LtlReason>?
    ) {
        sharedPref.putObject(
            "ltl_partial_delivery_reason",
            ltlPartialDeliveryReasons
        )
    }

    /**
     * The TypeToken subclass carries the full List<LtlReason> type to Gson; a plain class literal
     * would lose the element type to erasure, and Gson would fill the list with generic maps
     * instead of LtlReason objects. The "[]" default makes an unset key read as an empty list.
     */
    override val ltlPartialDeliveryReasons: List<LtlReason>
        get() {
        val json = sharedPref.getString("ltl_partial_delivery_reason", "[]")
        val type = object : TypeToken<List<LtlReason>>() {}.type
        return Gson().fromJson(json, type)
    }

    override fun putLtlLateDeliveryReasons(
        ltlLateDeliveryReasons: List<LtlReason>?
    ) {
        sharedPref.putObject(
            "ltl_late_delivery_reason",
            ltlLateDeliveryReasons
        )
    }

    /**
     * Decoded the same way as the partial delivery reasons but from its own key,
     * "ltl_late_delivery_reason", so the two reason lists are stored independently.
     */
    override val ltlLateDeliveryReasons: List<LtlReason>
        get() {
        val json = sharedPref.getString("ltl_late_delivery_reason", "[]")
        val type = object : TypeToken<List<LtlReason>>() {}.type
        return Gson().fromJson(json, type)
    }

    override fun putLtlBookingServiceType(
        ltlBookingServiceType: List<BookingServiceType?>?
    ) {
        sharedPref.putObject(
            "ltl_booking_service_type",
            ltlBookingServiceType
        )
    }

    /**
     * An unset key decodes "[]" to an empty list, and the TypeToken keeps the element type so the
     * entries come back as BookingServiceType objects.
     */
    override val ltlBookingServiceType: List<BookingServiceType>
        get() {
        val json = sharedPref.getString("ltl_booking_service_type", "[]")
        val type = object : TypeToken<List<BookingServiceType>>() {}.type
        return Gson().fromJson(json, type)
    }

    /**
     * Paired with the ltlPayBasis getter through the key "ltl_pay_basis_list", which differs from
     * the property name, so both sides must change together.
     */
    override fun putLtlPayBasis(ltlPayBasis: List<PayBasis?>?) {
        sharedPref.putObject(
            "ltl_pay_basis_list",
            ltlPayBasis
        )
    }

    override val ltlPayBasis: List<PayBasis>
        get() {
        val json = sharedPref.getString("ltl_pay_basis_list", "[]")
        val type = object : TypeToken<List<PayBasis>>() {}.type
        return Gson().fromJson(json, type)
    }

    /**
     * A stored config fully replaces the built-in default in the getter, with no merging of
     * fields, so a saved config that lacks a flow or a toggle does not pick it up from the
     * default.
     */
    override fun putPickupProcessConfig(parentReasonMaster: PickupProcessConfig?) {
        sharedPref.putObject("pickup_process_config", parentReasonMaster)
    }

    /**
     * Unlike the other getters, this one falls back to a complete embedded config rather than an
     * empty JSON value, so the pickup screens get a flow description even before any config is
     * stored.
     */
    override val pickupProcessConfig: PickupProcessConfig
        get() {

        // The default lists flows as ordered screen_sequence arrays, screens whose navigation
        // entries map an action to a target, and feature_toggles whose feature_state here is only
        // mandatory or hidden. Every target is either a flow_name listed here or one of next, back
        // and finish; for example on pickup_details, click_proceed_pickup names
        // pickup_success_flow, whose sequence starts at pickup_details and continues with
        // pickup_consignment_list. The flow names equal the tags in PickupFlowTags, so renaming
        // one needs the same change in both places.
        val defaultConfigString =
            """
            {
              "master_screen_flow": [
                {
                  "flow_name": "pickup_initial_flow",
                  "screen_sequence": [
                    "dashboard",
                    "pickup_task_list",
                    "pickup_details"
                  ]
                },
                {
                  "flow_name": "pickup_failure_flow",
                  "screen_sequence": [
                    "pickup_details",
                    "pickup_partial_piece_list",
                    "pickup_failure_reason",
                    "attempt_proof_fragment"
                  ]
                },
                {
                  "flow_name": "pickup_success_flow",
                  "screen_sequence": [
                    "pickup_details",
                    "pickup_consignment_list",
                    "pickup_consignment_count",
                    "pickup_partial_piece_list",
                    "attempt_proof_fragment"
                  ]
                },
                {
                  "flow_name": "pickup_add_consignment_flow",
                  "screen_sequence": [
                    "pickup_consignment_list",
                    "pickup_scan_consignment",
                    "edit_consignment_detail"
                  ]
                },
                {
                  "flow_name": "pickup_partial_add_consignment_flow",
                  "screen_sequence": [
                    "pickup_partial_piece_list",
                    "pickup_scan_consignment",
                    "edit_consignment_detail"
                  ]
                }
              ],
              "screens": [
                {
                  "screen_name": "dashboard",
                  "navigation": [
                    {
                      "action": "click_pickup_task_list",
                      "target": "next"
                    }
                  ]
                },
                {
                  "screen_name": "pickup_task_list",
                  "navigation": [
                    {
                      "action": "click_list_item",
                      "target": "next"
                    }
                  ]
                },
                {
                  "screen_name": "pickup_details",
                  "navigation": [
                    {
                      "action": "click_pickup_failed",
                      "target": "pickup_failure_flow"
                    },
                    {
                      "action": "click_proceed_pickup",
                      "target": "pickup_success_flow"
                    }
                  ]
                },
                {
                  "screen_name": "pickup_failure_reason",
                  "navigation": [
                    {
                      "action": "click_done",
                      "target": "next"
                    }
                  ]
                },
                {
                  "screen_name": "attempt_proof_fragment",
                  "navigation": [
                    {
                      "action": "click_save",
                      "target": "finish"
                    }
                  ]
                },
                {
                  "screen_name": "pickup_consignment_list",
                  "navigation": [
                    {
                      "action": "click_fab",
                      "target": "pickup_add_consignment_flow"
                    },
                    {
                      "action": "click_complete_pickup",
                      "target": "next"
                    }
                  ]
                },
                {
                  "screen_name": "pickup_partial_piece_list",
                  "navigation": [
                    {
                      "action": "click_done",
                      "target": "next"
                    },
                    {
                      "action": "click_cancel",
                      "target": "next"
                    },
                    {
                      "action": "load_scanner",
                      "target": "pickup_partial_add_consignment_flow"
                    }
                  ]
                },
                {
                  "screen_name": "pickup_consignment_count",
                  "navigation": [
                    {
                      "action": "click_done",
                      "target": "next"
                    }
                  ]
                },
                {
                  "screen_name": "pickup_scan_consignment",
                  "navigation": [
                    {
                      "action": "click_complete_adding_consignment",
                      "target": "back"
                    },
                    {
                      "action": "edit",
                      "target": "next"
                    }
                  ]
                },
                {
                  "screen_name": "edit_consignment_detail",
                  "navigation": [
                    {
                      "action": "click_done",
                      "target": "back"
                    }
                  ]
                }
              ],
              "feature_toggles": [
                {
                  "feature_key": "hide_adhoc_pickup",
                  "feature_state": "mandatory"
                },
                {
                  "feature_key": "show_adm_pickup",
                  "feature_state": "hidden"
                },
                {
                  "feature_key": "allow_pickup_checkin",
                  "feature_state": "mandatory"
                },
                {
                  "feature_key": "check_pickup_consignment_for_softdata",
                  "feature_state": "hidden"
                },
                {
                  "feature_key": "check_pickup_consignment_b2c_adhoc",
                  "feature_state": "mandatory"
                },
                {
                  "feature_key": "skip_customer_selection",
                  "feature_state": "mandatory"
                },
                {
                  "feature_key": "hide_rvp_generic_feature",
                  "feature_state": "hidden"
                },
                {
                  "feature_key": "allow_child_cn_scanning_in_delivery_and_pickup",
                  "feature_state": "mandatory"
                },
                {
                  "feature_key": "show_proof_of_pickup",
                  "feature_state": "mandatory"
                },
                {
                  "feature_key": "adhoc_pickup_flow_bifurcation",
                  "feature_state": "hidden"
                },
                {
                  "feature_key": "restrict_count_edit_pickup",
                  "feature_state": "mandatory"
                },
                {
                  "feature_key": "capture_npr_for_not_pickedup_cns_in_riderapp",
                  "feature_state": "hidden"
                }
              ]
            }
            """.trimIndent()
        // The default string is used only when the key is absent; a stored empty or partial config
        // is decoded as stored.
        val json = sharedPref.getString("pickup_process_config",
            defaultConfigString
        )
        return Gson().fromJson(json, PickupProcessConfig::class.java)
    }

    /**
     * Stored with a plain putString and apply, which updates the in-memory preferences at once and
     * writes to disk in the background, so an immediate tripCurrentStatus read already sees the
     * new value.
     */
    override fun putTripCurrentStatus(tripStatus: String) {
        sharedPref.edit().putString("trip_current_status", tripStatus).apply()
    }

    override val tripCurrentStatus: String
        get() {
        // getString returns a platform type that can be null, so the elvis keeps the non-null
        // String contract; an unset status reads as an empty string.
        return sharedPref.getString("trip_current_status", "") ?: ""
    }

    /**
     * Stored under "reason_category", which reasonCategoryList decodes with a TypeToken for
     * List<FailureReasonCategory>, giving an empty list before the first put.
     */
    override fun putReasonCategoryList(failureReasonCategoryList: List<FailureReasonCategory>?) {
        sharedPref.putObject(
            "reason_category",
            failureReasonCategoryList
        )
    }

    override val reasonCategoryList: List<FailureReasonCategory>
        get() {
        val json = sharedPref.getString("reason_category", "[]")
        val type = object : TypeToken<List<FailureReasonCategory>>() {}.type
        return Gson().fromJson(json, type)
    }

    override fun putAttemptProofCompression(attemptProofCompression: AttemptProofCompression?) {
        sharedPref.putObject("attempt_proof_compression", attemptProofCompression)
    }

    /**
     * Before any put, the "{}" default yields an AttemptProofCompression that Gson built from an
     * empty JSON object.
     */
    override val attemptProofCompression: AttemptProofCompression
        get() {
        val json = sharedPref.getString("attempt_proof_compression", "{}")
        return Gson().fromJson(json, AttemptProofCompression::class.java)
    }

    /**
     * Not an override, so this pair is not part of SharedPrefManager and is reachable only through
     * an AppSharedPrefManager reference; unlike the other puts it takes a non-null config.
     */
    fun putRiderActivityLoggingConfig(
        riderActivityLoggingConfig: RiderActivityLoggingConfig
    ) {
        sharedPref.putObject(
            "rider_activity_logging_config",
            riderActivityLoggingConfig
        )
    }

    /**
     * Reads "rider_activity_logging_config" with the same "{}" fallback as the other object
     * getters, so an unset config decodes to an instance built from an empty JSON object.
     */
    fun getRiderActivityLoggingConfig(): RiderActivityLoggingConfig {
        val json = sharedPref.getString("rider_activity_logging_config", "{}")
        return Gson().fromJson(json, RiderActivityLoggingConfig::class.java)
    }
}
