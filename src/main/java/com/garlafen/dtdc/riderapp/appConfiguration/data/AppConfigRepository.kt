/*
 * Persists the app configuration object to SharedPreferences and SQLite, and reads a few of those
 * values back. storeAppConfiguration writes scalar settings, feature flags and JSON-serialised
 * lists to SharedPreferences through one editor. It then hands the reference lists to DBHelper for
 * the SQLite tables, and finally calls PickupManager.init with the same preferences.
 * getAppConfiguration reads five of those preference keys into an AppConfigurationData, so its key
 * strings must match the ones written in storeInSharedPref. One instance is shared through
 * getInstance, and it keeps the SharedPreferences and DBHelper passed on the first call.
 */
package com.garlafen.dtdc.riderapp.appConfiguration.data

import android.content.SharedPreferences

import com.google.gson.Gson
import com.garlafen.dtdc.riderapp.appConfiguration.domain.AppConfigRepositoryInterface
import com.garlafen.dtdc.riderapp.data_manager.AppSharedPrefManager
import com.garlafen.dtdc.riderapp.data_manager.PickupManager
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper
import com.garlafen.dtdc.riderapp.models.AppConfigurationData
import com.garlafen.dtdc.riderapp.utils.Const
import com.garlafen.dtdc.riderapp.utils.RiderUtils

import org.json.JSONArray

/**
 * The constructor is private, so getInstance in the companion is the only way to obtain a
 * repository; callers may hold it through AppConfigRepositoryInterface.
 */
class AppConfigRepository private constructor(
    private val sharedPref: SharedPreferences,
    private val dbHelper: DBHelper
) : AppConfigRepositoryInterface {

    /**
     * getAppConfiguration checks this field first; while it is null, every call builds a fresh
     * object from the preferences instead of returning a shared one.
     */
    private var appConfigData: AppConfigurationData? = null
    /**
     * Created on first use from the same SharedPreferences this class writes to; it is used only
     * inside storeInSharedPref, for values stored through its own put methods rather than through
     * the local editor.
     */
    private val appSharedPrefManager: AppSharedPrefManager  by lazy {
        AppSharedPrefManager(sharedPref)
    }

    /**
     * Only efficacyThreshold and the four status and event values are filled from preferences;
     * every other field keeps whatever AppConfigurationData() sets by default. Each get call must
     * use the same type as the put in storeInSharedPref, because getFloat or getLong on a key
     * stored with another type throws ClassCastException.
     */
    override fun getAppConfiguration(): AppConfigurationData {
        return appConfigData ?: AppConfigurationData().apply {
            // If storeInSharedPref has never run, Const.DEFAULT_EFFICACY_THRESHOLD is returned
            // instead.
            efficacyThreshold = sharedPref.getFloat(
                "EFFICACY_THRESHOLD",
                Const.DEFAULT_EFFICACY_THRESHOLD
            )
            // The fallbacks are written as products: 1000L * 30 = 30000 for the minimum and 1000L
            // * 60 = 60000 for the maximum, so with nothing stored the minimum stays below the
            // maximum.
            status_send_interval_min = sharedPref.getLong("status_send_interval_min", 1000L * 30)
            status_send_interval_max = sharedPref.getLong("status_send_interval_max", 1000L * 60)
            // With nothing stored, the distance falls back to 500.
            status_send_distance = sharedPref.getLong("status_send_distance", 500)
            // 1000L * 60 * 30 = 1800000 is the fallback when event_file_interval was never stored;
            // the L suffix keeps the whole product a Long to match getLong.
            event_file_interval = sharedPref.getLong("event_file_interval", 1000L * 60 * 30)
        }
    }

    /**
     * The order matters: preferences first, then SQLite, then PickupManager.init. Editor.apply
     * updates the in-memory preferences at once, so PickupManager is given preferences that
     * already hold this configuration. If a DBHelper insert throws, the preference writes from the
     * first step stay applied and PickupManager.init is not reached.
     */
    override fun storeAppConfiguration(appConfigurationData: AppConfigurationData) {
       storeInSharedPref(appConfigurationData)
       storeInSqliteDatabase(appConfigurationData)
        // PickupManager.init receives the same SharedPreferences instance this repository just
        // wrote to, not a copy of the values.
        PickupManager.init(sharedPref)
    }

    /**
     * Each reference list goes to its own DBHelper insert. The first ten lists are passed as they
     * come, null or empty included, so DBHelper decides how those cases behave. The last three
     * inserts are skipped here when their data is missing.
     */
    private fun storeInSqliteDatabase(appConfigurationData: AppConfigurationData) {
        dbHelper.insertKYCDocuments(appConfigurationData.getDelivery_kyc_list())
        dbHelper.insertAdHocPickupCustomerList(appConfigurationData.getCustomer_list())
        dbHelper.insertOnlineBookingCustomerList(appConfigurationData.getDirect_booking_customer_list())
        dbHelper.insertFailureReasons(appConfigurationData.getFailure_reason_list())
        dbHelper.insertPickupFailureReasons(appConfigurationData.getPickup_failure_reason_list())
        dbHelper.insertReceiverRelation(appConfigurationData.getReceiver_relation_list())
        dbHelper.insertAddressTypes(appConfigurationData.getAddress_type_list())
        dbHelper.insertDeliveryProcessValues(appConfigurationData.getDelivery_process())
        dbHelper.insertServiceBasedDeliveryProcessValues(appConfigurationData.getServiceTypeDeliveryProcessList())
        // The flow config insert receives the KYC, failure-reason and receiver-relation lists
        // again. Those same lists were already inserted on their own in the calls above.
        dbHelper.insertFlowConfig(appConfigurationData.getApp_flow_config(),appConfigurationData.getDelivery_kyc_list(),appConfigurationData.getFailure_reason_list(),appConfigurationData.getReceiver_relation_list());
        //payment option modes
        if(!appConfigurationData.getPayment_mode_options().isNullOrEmpty()){
            // This insert is skipped when the list is null or empty, so an empty list from the
            // server never reaches insertPaymentOptionModes.
            dbHelper.insertPaymentOptionModes(appConfigurationData.getPayment_mode_options())
        }

        // Only null is filtered out here; any non-null payment mode config is inserted as it is.
        appConfigurationData.paymentModeConfigs?.let {
            dbHelper.insertPaymentModeConfig(it)
        }

         // store battery based interval list in Sqlite
        val batteryBasedIntervals = appConfigurationData.battery_based_intervals
        // This uses the same null-or-empty guard as the payment modes, so an empty battery
        // interval list never reaches insertBatteryIntervals.
        if (!batteryBasedIntervals.isNullOrEmpty()) {
            dbHelper.insertBatteryIntervals(batteryBasedIntervals)
        }
    }

    /**
     * Most values are put on one Editor and published by its apply() calls. Entries routed through
     * appSharedPrefManager use that manager's own methods instead of this editor.
     */
    private fun  storeInSharedPref(appConfigurationData: AppConfigurationData) {
        val editor = sharedPref.edit()

        editor.putBoolean("SHARED_PREF_TIME_CHECK", appConfigurationData.isRider_app_time_check)
        // One Gson instance serves several fields here. Later blocks construct new Gson() objects,
        // which serialise with the same default settings.
        val gson = Gson()
        // Gson turns a null field into the text "null". This key is therefore written even when
        // masterPaymentMethods is missing, and readers get that string back.
        editor.putString("PAYMENT_MASTER_CONFIG", gson.toJson(appConfigurationData.masterPaymentMethods))

        // getAppConfiguration reads back these five keys. Their names and put types (Float here,
        // then Long) must match its getFloat and getLong calls.
        editor.putFloat("EFFICACY_THRESHOLD", appConfigurationData.efficacyThreshold)
        editor.putLong("status_send_interval_min", appConfigurationData.status_send_interval_min)
        editor.putLong("status_send_interval_max", appConfigurationData.status_send_interval_max)
        editor.putLong("status_send_distance", appConfigurationData.status_send_distance)
        editor.putLong("event_file_interval", appConfigurationData.event_file_interval)
        // The value comes from getGet_settings_interval but is stored under
        // app_settings_renew_interval, so readers look it up by that key.
        editor.putLong("app_settings_renew_interval", appConfigurationData.getGet_settings_interval())
        editor.putLong("gps_cache_expiry_time", appConfigurationData.gps_cache_expiry)
        // These are image height, width and quality settings for the signature, kyc, poc and
        // booking-address images. Each is stored as a plain Int with no range check or default
        // here.
        editor.putInt("signature_image_height", appConfigurationData.signature_image_height)
        editor.putInt("signature_image_quality", appConfigurationData.signature_image_quality)
        editor.putInt("signature_image_width", appConfigurationData.signature_image_width)
        editor.putInt("kyc_image_height", appConfigurationData.kyc_image_height)
        editor.putInt("kyc_image_quality", appConfigurationData.kyc_image_quality)
        editor.putInt("kyc_image_width", appConfigurationData.kyc_image_width)
        editor.putInt("poc_image_height", appConfigurationData.poc_image_height)
        editor.putInt("poc_image_width", appConfigurationData.poc_image_width)
        editor.putInt("poc_image_quality", appConfigurationData.poc_image_quality)
        editor.putInt(
            "booking_address_img_max_height",
            appConfigurationData.booking_address_img_max_height
        )
        editor.putInt(
            "booking_address_img_max_width",
            appConfigurationData.booking_address_img_max_width
        )
        editor.putInt("booking_address_img_quality", appConfigurationData.booking_address_img_quality)
        // This value is stored as given, so a zero from the model is written as zero, unlike
        // max_cn_add_limit further down, which replaces zero.
        editor.putInt("unresolve_days", appConfigurationData.unresolve_days)
        editor.putInt("log_file_ttl_days", appConfigurationData.log_file_ttl_days)
        editor.putInt("IMAGE_RETRY_COUNT_ON_LOW_EFFICACY", appConfigurationData.imageRetryCountOnLowEfficacy)
        // putString accepts null, and a null number or keyword removes the key instead of storing
        // a value.
        editor.putString("sms_sync_number", appConfigurationData.sms_sync_number)
        editor.putString("sms_prefix_keyword", appConfigurationData.sms_prefix_keyword)
        // These three objects are stored as Gson JSON text, so readers must parse them back with
        // matching types.
        editor.putString("POD_QUALITY_ALERT_MSG", gson.toJson(appConfigurationData.podQualityAlertMessage))
        editor.putString("bank_list", gson.toJson(appConfigurationData.bankList))
        editor.putString("validate_kyc_delivery",  gson.toJson(appConfigurationData.validateKycDelivery))
        editor.putString("in_favour_of", appConfigurationData.in_favour_of)
        editor.putString("other_app_package_name", appConfigurationData.other_app_package_name)
        // The risk surcharge list is serialised by a RiderUtils helper rather than the local Gson,
        // so its stored format is whatever that helper produces.
        editor.putString("risk_surcharge_options_list",RiderUtils.getGsonFromRiskSurchargeList(appConfigurationData.risk_surcharge_policy))
        editor.putString("static_bridge_number", appConfigurationData.static_bridge_number)
        editor.putString("DEFAULT_SHIPPING_AMOUNT", appConfigurationData.default_shipping_amount)
        editor.putString("worker_current_phone", appConfigurationData.worker_current_phone)
        // The B2C booking service types are converted with the same booking-regex helper used for
        // the domestic and international booking lists further down, then stored as the JSON
        // object's text.
        editor.putString(
            "B2C_BOOKING_SERVICE_TYPES",
            RiderUtils.convertBookingRegexListToJsonObject(appConfigurationData.getBookingServiceTypesB2C())
                .toString()
        )

        editor.putString(
            "INSCAN_REGEX", appConfigurationData.getSkipReferenceNumberRegex()
        )

        // The 2FA config object is turned into a string by RiderUtils.convertObjToString before it
        // is stored.
        editor.putString(
            "CONFIG_TWO_FA",
            RiderUtils.convertObjToString(appConfigurationData.getConfig2FA())
        )
        editor.putString(
            "SENDER_PHONE_NUMBER_REGEX",
            appConfigurationData.senderPhoneRegex
        )
        editor.putString(
            "REMOVE_KYC_VALIDATION",
            appConfigurationData.remove_kyc_validation_regex
        )

        // The model's set goes straight to putStringSet, and a null set removes the key.
        editor.putStringSet(
            "GEOFENCE_IN_RIDER_APP_REGEX", appConfigurationData.geofenceInRiderAppRegexList
        )

        editor.putString(
            "CURRENT_CURRENCY_SYMBOL",
            appConfigurationData.currentCurrencySymbol
        )

        // number_masking_regex is stored as a string set, while PHONE_REGEX on the next line is a
        // single string. Readers must use getStringSet and getString respectively.
        editor.putStringSet("number_masking_regex", appConfigurationData.numberMaskingRegex)
        editor.putString("PHONE_REGEX", appConfigurationData.phoneRegex)

        // From here on, most entries are boolean flags copied one to one from the model. The key
        // string is the only link to the code that reads each flag, so a reader whose key does not
        // match gets its own default.
        editor.putBoolean("SHARED_USE_GREEN_DEPLOYMENT", appConfigurationData.useGreenDeployment)


        editor.putBoolean("SHOW_PRINT_LABEL", appConfigurationData.isShowPrintLabel)
        editor.putBoolean("SHOW_RETURNS", appConfigurationData.isShowReturns)
        editor.putBoolean("outstation_scan", appConfigurationData.isOutstation_scan())
        editor.putBoolean(
            "direct_booking_customer_search_online",
            appConfigurationData.Isdirect_booking_customer_search_online()
        )
        editor.putBoolean("show_direct_booking", appConfigurationData.isShow_direct_booking)
        editor.putBoolean(
            "verify_virtual_cnote_number",
            appConfigurationData.isVerify_virtual_cnote_range
        )
        editor.putBoolean("ALLOW_GEOFENCE_SKIP", appConfigurationData.isAllowGeofenceSkip)
        editor.putBoolean(
            "SHOW_PIECE_LEVEL_ATTEMPT_FLOW",
            appConfigurationData.isShowPieceLevelAttemptFlow
        ).apply()
        editor.putBoolean(
            "ALLOW_INCOMPLE_PIECE_LEVEL_NDR_ATTEMPT",
            appConfigurationData.isAllowIncompleteNdr
        ).apply()
        editor.putBoolean("show_sms_sync", appConfigurationData.isShow_sms_sync)
        // SmsLib sends the sync SMS to this number, with this keyword before the encoded body.
        editor.putString("sms_sync_number", appConfigurationData.sms_sync_number)
        editor.putString("sms_prefix_keyword", appConfigurationData.sms_prefix_keyword)
        editor.putBoolean(
            "show_adm_pickup",
            appConfigurationData.isShow_adm_task
        )
        editor.putBoolean(
            "is_direct_booking_worker_enabled",
            appConfigurationData.isIs_direct_booking_worker_enabled
        )
        editor.putBoolean(
            "show_drs_slot_selection",
            appConfigurationData.IsShow_drs_slot_selection()
        )
        editor.putBoolean(
            "consignment_serviceability_check",
            appConfigurationData.isConsignment_serviceability_check
        )
        editor.putBoolean(
            "SHARED_PREF_ALLOW_MULTICURRENCY_ENABLED",
            appConfigurationData.isAllowMultiCurrencyAcceptance
        )
        editor.putBoolean(
            "show_hub_ops_action",
            appConfigurationData.isShow_hub_ops_action
        )
        editor.putBoolean(
            "hide_rvp_generic_feature",
            appConfigurationData.hideRvpGenericFeature()
        )
        editor.putBoolean(
            "allow_pickup_checkin",
            appConfigurationData.isAllow_pickup_checkin
        )
        editor.putBoolean(
            "allow_delivery_checkin",
            appConfigurationData.isAllow_delivery_checkin
        )
        editor.putBoolean(
            "skip_customer_selection",
            appConfigurationData.isSkipCustomerSelection
        )
        editor.putBoolean(
            "IS_HYPERLOCAL_OTP_IGNORE",
            appConfigurationData.isIgnoreHyperlocalOtp
        )
        editor.putBoolean(
            "ALLOW_ENGLISH_INPUT",
            appConfigurationData.isAllowEnglishInput
        )
        editor.putBoolean(
            "SHARED_PREF_SHOW_RESCHDEULE_DATE_FIELD",
            appConfigurationData.isShowRescheduleDateField
        )
        editor.putBoolean(
            "SHARED_PREF_ALLOW_CHILD_CN_SCANNING",
            appConfigurationData.isAllowChildCnScanningInDeliveryPickup
        )
        editor.putBoolean(
            "SHARED_PREF_DISABLE_AUTO_SHOW_PRS_SCREEN",
            appConfigurationData.isDisableAutoShowPrsScreen
        )
        editor.putBoolean(
            "shared_pref_adhoc_ocr_capture",
            appConfigurationData.isAdHocOcrCapture
        )
        editor.putBoolean(
            "SHOW_SECOND_IMAGE_IN_POD",
            appConfigurationData.isShowSecondImage
        )
        editor.putBoolean(
            "SHARED_PREF_RESTRICT_COUNT_EDIT_PICKUP",
            appConfigurationData.isRestrictCountEditPickup
        )
        editor.putBoolean(
            "SHARED_PREF_ENABLE_CN_VALIDATION_PREPARE_DRS",
            appConfigurationData.isEnableCnValidationPrepareDrs
        )
        editor.putBoolean(
            "SHARED_PREF_CAPTURE_NPR_FOR_NOT_PICKEDUP_CN",
            appConfigurationData.isCaptureNPRForNotPickedupCN
        )
        editor.putBoolean(
            "shared_pref_enable_bulk_delivery_payment_checks",
            appConfigurationData.isRestrictBulkDeliveryForMoreThanOneCODConsignment
        )
        editor.putBoolean(
            "SHARED_PREF_ENABLE_ENABLE_TRANSACTION_ID",
            appConfigurationData.isTransactionIdOptionalInCardPayment
        )
        editor.putBoolean(
            "SHARED_PREF_CHECK_MAPPED_CONSIGNMENT_FOR_FORWARD_PRS",
            appConfigurationData.isValidateMappedConsignmentForForwardPrs
        )
        editor.putBoolean(
            "shared_pref_adhoc_pickup_flow_bifurcation",
            appConfigurationData.isAdHocPickupFlowBifurcation
        )
        editor.putBoolean(
            "CHECK_PICKUP_CN_ADHOC",
            appConfigurationData.isCheckPickupCnAdhoc
        )
        editor.putBoolean(
            "enable_inventory_validation_adhoc_pickup",
            appConfigurationData.isEnable_inventory_validation_adhoc_pickup
        )
        editor.putBoolean("SHARED_PREF_SHOW_FDM", appConfigurationData.isShowFdm)
        editor.putBoolean(
            "SHARED_PREF_ENABLE_PARTIAL_COUNTER_FOR_DELIVERY",
            appConfigurationData.isEnablePartialCounterForDelivery
        )
        editor.putBoolean(
            "SHARED_PREF_ALLOW_PARTIAL_PICKUP_FOR_COUNT",
            appConfigurationData.isAllowPartialInReversePickup
        )
        editor.putBoolean(
            "SHARED_PREF_ENABLE_PARTIAL_COUNTER_FOR_PICKUP",
            appConfigurationData.isEnablePartialCounterForPickup
        )
        editor.putBoolean(
            "SHARED_PREF_ENBALE_PRINTING_FOR_NORMAL_PICKUP",
            appConfigurationData.isEnablePrintingOptionForScheduledPickup
        )
        editor.putBoolean(
            "SHARED_PREF_IS_BCT_ALLOWED",
            appConfigurationData.isBctAllowed
        )
        editor.putBoolean(
            "SHARED_PREF_ENBALE_PICODE_CATEGORY",
            appConfigurationData.isEnablePincodeCategoryVisibility
        )
        editor.putBoolean(
            "SHARED_PREF_ENBALE_COUNTER_PARTIAL_DELIVERY",
            appConfigurationData.isEnablePartialCounterForDelivery
        )
        editor.putBoolean(
            "SHARED_PREF_ENABLE_PIECE_LEVEL_SEARCH",
            appConfigurationData.isEnablePieceLevelSearch
        )
        editor.putBoolean(
            "shared_pref_show_consolidated_task_list",
            appConfigurationData.isShowConsolidatedTaskList
        )
        editor.putBoolean(
            "SHARED_PREF_SHOW_DECLARED_CURRENCY",
            appConfigurationData.isShowDeclaredCurrencyField
        )
        editor.putBoolean(
            "SHARED_PREF_SHOW_DUTY_CHARGES",
            appConfigurationData.isShowDutyCharges
        )
        editor.putBoolean(
            "SHARED_PREF_ALLOW_PARTIAL_DELIVERY",
            appConfigurationData.isAllowPartialDelivery
        )
        editor.putBoolean(
            "shared_pref_use_hus_for_delivery",
            appConfigurationData.isUseHusForDelivery
        )
        editor.putBoolean(
            "SHOW_RTO_CONSIGNMENT_TAG",
            appConfigurationData.isShowRtoConsignmentTag
        )
        editor.putBoolean(
            "SHARED_PREF_VALIDATE_CN_WHILE_ADDING_TO_PRS",
            appConfigurationData.isValidateCnWhileAddingToPrs
        )
        editor.putBoolean("IS_PACKAGING_REQUIRED", appConfigurationData.isPackagingRequired)
        editor.putBoolean(
            "SHARED_PREF_ALLOW_PARTIAL_PICKUP",
            appConfigurationData.isAllowPartialPickup
        )
        editor.putBoolean(
            "show_retail_options",
            appConfigurationData.isShow_retail_options
        )
        editor.putBoolean(
            "auto_populate_in _favor_of",
            appConfigurationData.isDeliveryPaymentAutoPopulateInFavourOf
        )
        editor.putBoolean(
            "is_skip_km_reading_image_on_error",
            appConfigurationData.isSkip_km_reading_image_on_error
        )
        editor.putBoolean(
            "is_skip_poc_image_on_error",
            appConfigurationData.isSkip_poc_image_on_error
        )
        editor.putBoolean(
            "preassigned_select_all",
            appConfigurationData.isPreassigned_select_all
        )
        editor.putBoolean(
            "delete_image_on_error",
            appConfigurationData.isDelete_image_on_error
        )
        // These hide_ flags, down to hide_bulk_delivery, are read through explicit getter calls on
        // the model and stored under matching lowercase keys.
        editor.putBoolean(
            "hide_add_consignment",
            appConfigurationData.isHide_add_consignment()
        )
        editor.putBoolean(
            "hide_add_consignment_drs",
            appConfigurationData.isHide_add_consignment_drs()
        )
        editor.putBoolean(
            "allow_cash_edit",
            appConfigurationData.isAllow_cash_edit()
        )
        editor.putBoolean(
            "hide_prepare_prs",
            appConfigurationData.isHide_prepare_prs()
        )
        editor.putBoolean(
            "hide_prepare_drs",
            appConfigurationData.isHide_prepare_drs()
        )
        editor.putBoolean(
            "hide_pickup_task_list",
            appConfigurationData.isHide_pickup_task_list()
        )
        editor.putBoolean(
            "hide_adhoc_pickup",
            appConfigurationData.isHide_adhoc_pickup()
        )
        editor.putBoolean(
            "hide_bulk_delivery",
            appConfigurationData.isHide_bulk_delivery()
        )
        editor.putBoolean("SHOW_RTB_BUCKET", appConfigurationData.isShowRtbConsignmentBucket)
        editor.putBoolean(
            "customer_search_online",
            appConfigurationData.isCustomer_search_online
        )
        editor.putBoolean(
            "hide_undelivered_retained",
            appConfigurationData.isHide_undelivered_retained
        )
        editor.putBoolean(
            "show_profile_change_phone",
            appConfigurationData.isShow_profile_change_phone
        )
        editor.putBoolean(
            "firebase_live_tracking",
            appConfigurationData.isFirebase_live_tracking
        )
        editor.putBoolean(
            "SHARED_PREF_SHOW_FULL_AMOUNT",
            appConfigurationData.showCompleteOutstandingAmount
        )
        editor.putBoolean("shared_pref_allow_s3_soft_update", appConfigurationData.allowS3SoftUpdate)
        editor.putBoolean(
            "RESTRICT_DRS_SCAN_TO_SAME_HUB",
            appConfigurationData.isRestrictDrsScanToSameHub
        )
        editor.putBoolean("SHOW_PROOF_PICKUP", appConfigurationData.isShowProofOfPickup)
        editor.putBoolean("SHOW_NO_OF_PIECES_IN_BOOKING", appConfigurationData.isShowNoOfPiecesInBookingForNonDocs)
        editor.putBoolean("CHECK_CONSIGNMENT_WITH_SOFTDATA", appConfigurationData.isCheckPickupCnForSoftdata)
        editor.putBoolean("CHECK_IF_SCAN_MANDATORY", appConfigurationData.isScanMandatory())
        editor.putBoolean("CHECK_IF_SCAN_MANDATORY_REVERSE", appConfigurationData.isScanMandatoryReverse())
        editor.putBoolean("PICKUP_RESTRICTION_FOR_PRS_TAG", appConfigurationData.isPickupRestrictionForPrs)
        editor.putBoolean("CHECK_OTP_FROM_HISTORY", appConfigurationData.isCheckOtpFromHistory)
        editor.putBoolean( "SHOW_CASH_IN_COD_SETTLEMENT",appConfigurationData.isCodSettlementCash)
        editor.putBoolean(
            "SHOW_OTP_SCREEN_IN_IIOB",
            appConfigurationData.isShowOtpInInternationalBooking
        )
        editor.putBoolean("SHOW_VAT_CHARGE", appConfigurationData.isShowVatCharge)
        editor.putBoolean("IS_LTL_WORKER", appConfigurationData.isIs_ltl_worker)
        editor.putBoolean(
            "AVAILABLE_FOR_TRIP_ACTION",
            appConfigurationData.isAvailableForTripAction
        )
        editor.putBoolean(
            "ALLOW_TRIP_CLOSE_WITH_PENDING_TASK",
            appConfigurationData.isAllowTripCloseWithPendingTask
        )
        editor.putBoolean("CHECK_PICKUP_CN_B2C_ADHOC", appConfigurationData.isCheckPickupCnB2CAdhoc)
        editor.putBoolean("SHARED_PREF_RIDER_CARD_IMAGE_SHOW", appConfigurationData.isShowImageCardPayment)
        editor.putBoolean("ALLOW_GEOFENCE_IN_RIDER_APP", appConfigurationData.isAllowGeofenceInRiderApp)
        editor.putBoolean(
            "ALLOW_PICKUP_GEOFENCE_IN_RIDER_APP",
            appConfigurationData.isAllowGeofenceInRiderAppForPickup
        )
        editor.putBoolean(
            "ALLOW_1D_BARDCODE_EXTRACTION",
            appConfigurationData.isAllow1DBarcodeExtraction
        )
        editor.putBoolean(
            "SHARED_PREF_SHOW_TRIP_LOADING",
            appConfigurationData.isShowTripLoading
        )
        editor.putBoolean(
            "SHARED_PREF_ALLOW_OVERLOADING",
            appConfigurationData.isAllowExcessLoading
        )
        editor.putBoolean(
            "SHARED_PREF_ALLOW_PARTIAL_LOADING",
            appConfigurationData.isAllowPartialLoading
        )
        editor.putBoolean(
            "SHARED_PREF_ALLOW_PIECE_DETAIL_PICKUP",
            appConfigurationData.showPieceDetailForPickup
        )
        editor.putBoolean(
            "SHARED_PREF_ALLOW_PIECE_DETAIL_DELIVERY",
            appConfigurationData.showPieceDetailForDelivery
        )
        editor.putBoolean(
            "SHARED_PREF_ALLOW_TRIP_EDIT",
            appConfigurationData.isAllowTripEditOnLoading
        )
        editor.putBoolean(
            "disable_adhoc_cn_creation_in_drs",
            appConfigurationData.isDisableAdhocCnCreationInDrs
        )
        editor.putBoolean(
            "VALIDATE_PAYMENT_USING_RRN",
            appConfigurationData.isValidatePaymentUsingRRN
        )
        editor.putBoolean(
            "IDENTIFY_IMAGE_USING_AI_MODEL",
            appConfigurationData.isIdentifyImageUsingAiModel
        )
        editor.putBoolean(
            "SHARED_PREF_ALLOW_MULTIMEDIA_UPLOAD",
            appConfigurationData.isAllowMultimediaUpload
        )
        editor.putBoolean(
            "AVAILABLE_FOR_TRIP_ACTION",
            appConfigurationData.isAvailableForTripAction
        )
        editor.putBoolean(
            "AVAILABLE_FOR_TRIP_ACTION_PICKUP",
            appConfigurationData.isAvailableForTripActionPickup
        )

        editor.putBoolean("SHOW_SENDER_NAME_IN_TASK_LIST",appConfigurationData.isShowSenderNameOnApp)

        editor.putBoolean("ENABLED_SCHEDULED_TRIPS", appConfigurationData.isEnableScheduledTrip)
        editor.putBoolean("LOG_CALL", appConfigurationData.isLogCall)
        editor.putBoolean("ENABLE_AUTO_ALLOCATION", appConfigurationData.isEnableAutoAllocation)
        editor.putBoolean("SHOW_PRINT_IN_HISTORY", appConfigurationData.isShowPrintOptionInPickupHistory)
        editor.putBoolean("CHECK_MANUAL_PICKUP_CN", appConfigurationData.isCheckManualPickupConsignment)
        editor.putBoolean("shared_pref_show_parent_reason_in_ndr", appConfigurationData.isShowParentReasonInNdr)
        editor.putBoolean("ALLOW_BANK_DEPOSIT", appConfigurationData.isAllowRiderBankDeposit)
        editor.putBoolean("SHARED_PREF_ALLOW_PARTIAL_SETTLEMENT", appConfigurationData.isAllowPartialSettlement)
        editor.putBoolean("SHARED_PREF_SHOW_QUALITY_CHECK", appConfigurationData.isShowQualityCheckModule).apply()
        editor.putBoolean(
            "EXTRACT_CONSIGNMENT_FOR_FDM",
            appConfigurationData.isExtract_consignment_for_fdm
        )
        editor.putBoolean("SHARED_PREF_ENABLE_FEEDBACK", appConfigurationData.isEnableFeedbackFragment)
        editor.putBoolean("SHOW_SELF_PICKUP_SECTION", appConfigurationData.isShowSelfPickupSection)

        editor.putBoolean(
            "USE_CATEGORY_IN_COMMODITY_DATA",
            appConfigurationData.isUse_category_in_commodity_data
        )
        editor.putBoolean(
            "SHOW_SECOND_IMAGE_IN_POD",
            appConfigurationData.isShowSecondImage
        )
        editor.putBoolean(
            "SHARED_PREF_RE_ATTEMPT_PICKUP_AND_DELIVERY",
            appConfigurationData.isReAttemptFailedDeliveryAndPickupTask
        )
        editor.putBoolean(
            "SHARED_PREF_ENABLE_FOLLOW_DELIVERIES_SEQUENCE",
            appConfigurationData.isFollowDeliveriesSequence
        )
        // reAttemptCount is stored as an Int next to the re-attempt flag above, with no default
        // substituted for zero.
        editor.putInt("SHARED_RE_ATTEMPT_MAX_COUNT", appConfigurationData.reAttemptCount)

        editor.putBoolean("SHARED_PREF_USE_KM_READING_IN_ACTION_TRIP", appConfigurationData.isUseKmReadingInTripActions)
        editor.putBoolean("SHARED_PREF_USE_KM_IMAGE_PROOF",appConfigurationData.isUseKmImageProof)

        editor.putBoolean("ODOMETER_CAPTURE_MANDATORY",appConfigurationData.isOdometerCaptureMandatory)

        editor.putBoolean("SHARED_PREF_BULK_PICKUP_ENABLE", appConfigurationData.isAllowbulkPickup)
        editor.putBoolean("SHARED_PREF_BULK_DELIVERY_ENABLE", appConfigurationData.isAllowbulkDelivery)
        // putInt receives the Int count returned by isMaxConsignmentsForBulkDelivery() as the bulk
        // limit.
        editor.putInt("SHARED_PREF_MAX_BULK_LIMIT", appConfigurationData.isMaxConsignmentsForBulkDelivery())

        // This is written only when the model supplies a logging config; when it does not, no put
        // is made for it at all.
        appConfigurationData.getRiderActivityLoggingConfig()?.let {
            appSharedPrefManager.putRiderActivityLoggingConfig(it)
        }

        editor.putBoolean("CAPTURE_PICKUP_PREMISE_IMAGE",appConfigurationData.isCapturePickupPremiseImage)
        editor.putBoolean("enable_task_address_tag",appConfigurationData.isEnableTaskAddressTag)
        editor.putBoolean("SHARED_PREF_ALLOW_SHOW_ETA_SIMULATED",appConfigurationData.isShowSimulatedEta)
        editor.putBoolean("disable_trip_close_when_sync_incomplete",appConfigurationData.isDisableTripCloseWhenSyncInComplete)
        editor.putBoolean("is_upi_new_payment_flow_enable",appConfigurationData.isUPIModuleFlowEnable())
        editor.putBoolean("use_payment_flow_v2",appConfigurationData.usePaymentFlowV2)

        // This is serialised even when the list is null, which stores the text "null".
        editor.putString("default_delivery_payment_reference_ids",Gson().toJson(appConfigurationData.defaultDeliveryPaymentReferenceIds))

        // Only a non-null collection mode is written, so a missing one leaves any earlier stored
        // JSON in place. address_obj_validation on the next line has no such check.
        if(appConfigurationData.collectionMode != null){
            editor.putString("collection_mode",Gson().toJson(appConfigurationData.collectionMode))
        }
        editor.putString("address_obj_validation",Gson().toJson(appConfigurationData.addressObjectValidation))

        // The mapping is stored through toString() rather than Gson, so the stored text is
        // whatever the mapping object's own toString produces. A null mapping leaves the old value
        // untouched.
        if (appConfigurationData.dialInCnNoMapping != null) {
            editor.putString("DIAL_IN_CN_MAPPING", appConfigurationData.dialInCnNoMapping.toString())
        }

        // Unlike most lists in this method, these three regex lists are cleared when null or
        // empty, because putStringSet with null removes the key and no stale list survives. A
        // non-empty list is copied into a HashSet, so duplicate patterns collapse into one entry.
        if(!appConfigurationData.getContactLessDeliveryRegexList().isNullOrEmpty())
        {
            editor.putStringSet("CONTACT_LESS_DELIVERY_REGEX_LIST", HashSet<String>(appConfigurationData.getContactLessDeliveryRegexList()))
        }else{
            editor.putStringSet("CONTACT_LESS_DELIVERY_REGEX_LIST", null);
        }

        // This follows the same rule as the contactless list: it is stored as a set when non-empty
        // and removed otherwise.
        if(!appConfigurationData.getRestrictConsignmentOnlineBookingRegexList().isNullOrEmpty())
        {
            editor.putStringSet("RESTRICT_CONSIGNMENT_ONLINE_BOOKING_REGEX_LIST", HashSet<String>(appConfigurationData.getRestrictConsignmentOnlineBookingRegexList()))
        }else{
            editor.putStringSet("RESTRICT_CONSIGNMENT_ONLINE_BOOKING_REGEX_LIST", null);
        }

        // This follows the same rule again: online COD payment patterns are removed from
        // preferences when the model's list is null or empty.
        if(!appConfigurationData.getOnlineCodPaymentRegexList().isNullOrEmpty())
        {
            editor.putStringSet("ONLINE_COD_PAYMENT_REGEX_LIST", HashSet<String>(appConfigurationData.getOnlineCodPaymentRegexList()))
        }else{
            editor.putStringSet("ONLINE_COD_PAYMENT_REGEX_LIST", null);
        }

        // Both keys are written only when notificationConfig and its message are non-null. A
        // config without a message leaves any earlier stored message and slots unchanged.
        appConfigurationData.notificationConfig?.let {
            if(appConfigurationData.notificationConfig?.message != null)
            {
                editor.putString("NOTIF_MESSAGE", appConfigurationData.notificationConfig?.message)
                val builder = StringBuilder()
                // Each slot is converted with toInt() and followed by a space. For example, slots
                // 9 and 18 give "9 18 " with a trailing space, so splitting the stored text on
                // spaces yields an empty last piece.
                for (slot in appConfigurationData.notificationConfig!!.slots) {
                    builder.append(slot.toInt()).append(" ")
                }
                editor.putString("NOTIF_SLOTS", builder.toString())
            }
        }

        // A null time zone is replaced with "Asia/Kolkata", so the key is present after every
        // store. A non-null value is stored unchanged and is not checked as a zone ID.
        when (appConfigurationData.rider_app_time_zone) {
            null -> {
                editor.putString("rider_app_time_zone" ,"Asia/Kolkata")
            }
            else -> {
                editor.putString("rider_app_time_zone" ,appConfigurationData.rider_app_time_zone )
            }
        }

        // The four consignment field flags are written only when consignmentKeysConfig exists;
        // without it, the flags stored by an earlier configuration remain.
        appConfigurationData.consignmentKeysConfig?.let {
            editor.putBoolean(
                "SHOW_CUSTOMER_REF_NUMBER",
                appConfigurationData.consignmentKeysConfig!!.isCustomerReferenceNumber
            )
            editor.putBoolean(
                "SHOW_NO_OF_PIECES",
                appConfigurationData.consignmentKeysConfig!!.isNoOfPieces
            )
            editor.putBoolean(
                "SHOW_DESCRIPTION",
                appConfigurationData.consignmentKeysConfig!!.isDescription
            )
            editor.putBoolean(
                "show_updated_flag_against_address",
                appConfigurationData.consignmentKeysConfig!!.isAddressUpdated
            )
        }

        // Blocks of this shape check the list size first, then check that the JSON result is not
        // null. An empty or null list, or a null conversion result, leaves the earlier stored JSON
        // in place rather than clearing it.
        if ((appConfigurationData.booking_regex_list?.size ?: 0) > 0) {
            appConfigurationData.booking_regex_list?.let {
                // Booking lists go through convertBookingRegexListToJsonObject, while the plain
                // regex lists below use convertRegexListToJsonObject.
                val jsonObject = RiderUtils.convertBookingRegexListToJsonObject(it)
                if (jsonObject != null) editor.putString(
                    "SHARED_PREF_BOOKING_REGEX_LIST",
                    jsonObject.toString()
                )
            }
        }

        // isNotEmpty() == true is false for null as well as for an empty list, so this guard
        // behaves the same as the size ?: 0 > 0 checks.
        if (appConfigurationData.virtualCNoteServiceTypesDomestic?.isNotEmpty() == true) {
            appConfigurationData.virtualCNoteServiceTypesDomestic?.let {
                val jsonObject = RiderUtils.convertRegexListToJsonObject(it)
                if (jsonObject != null) editor.putString(
                    "VIRTUAL_CNOTE_SERVICE_TYPES_DOMESTIC",
                    jsonObject.toString()
                )
            }
        }

        if (appConfigurationData.virtualCNoteServiceTypesB2C?.isNotEmpty() == true) {
            appConfigurationData.virtualCNoteServiceTypesB2C?.let {
                val jsonObject = RiderUtils.convertRegexListToJsonObject(it)
                if (jsonObject != null) editor.putString(
                    "VIRTUAL_CNOTE_SERVICE_TYPES_B2C",
                    jsonObject.toString()
                )
            }
        }

        if (appConfigurationData.kycDocumentValType?.isNotEmpty() == true) {
            appConfigurationData.kycDocumentValType?.let {
                val jsonObject = RiderUtils.convertRegexListToJsonObject(it)
                if (jsonObject != null) editor.putString(
                    "kyc_doc_val_type",
                    jsonObject.toString()
                )
            }
        }

        if (appConfigurationData.virtualCNoteServiceTypesInternational?.isNotEmpty() == true) {
            appConfigurationData.virtualCNoteServiceTypesInternational?.let {
                val jsonObject = RiderUtils.convertRegexListToJsonObject(it)
                if (jsonObject != null) editor.putString(
                    "VIRTUAL_CNOTE_SERVICE_TYPES_INTERNATIONAL",
                    jsonObject.toString()
                )
            }
        }

        // The time slots are written on every store with no emptiness check, so whatever the
        // helper returns for an empty or null list replaces the old value.
        editor.putString(
            "delivery_timeslots",
            RiderUtils.getGsonFromDeliveryTimeSlotList(appConfigurationData.delivery_timeslots)
        )

        // Holidays follow the same unconditional rule as the time slots.
        editor.putString(
            "holidays",
            RiderUtils.getGsonFromHolidayList(appConfigurationData.holidayList)
        )


        // Zero means not set here. A max_consignment_count of 0 stores 500, while 120 stores 120;
        // negative values get no special handling.
        if (appConfigurationData.max_consignment_count != 0) {
            editor.putInt(
                "max_cn_add_limit",
                appConfigurationData.max_consignment_count
            )
        } else {
            editor.putInt("max_cn_add_limit", 500)
        }

        // The same zero-means-default rule applies: 0 stores 1, so this key never holds 0 after a
        // store.
        if (appConfigurationData.stitchedPodImageCount != 0) {
            editor.putInt(
                "SHARED_PREF_MAX_IMAGE_STITCH_LIMIT",
                appConfigurationData.stitchedPodImageCount
            )
        } else {
            editor.putInt("SHARED_PREF_MAX_IMAGE_STITCH_LIMIT", 1)
        }


        if ((appConfigurationData.consignment_regex_list?.size ?: 0) > 0) {
            appConfigurationData.consignment_regex_list?.let {
                val jsonObject = RiderUtils.convertRegexListToJsonObject(it)
                if (jsonObject != null) editor.putString("REGEX_LIST", jsonObject.toString())
            }
        }

        if ((appConfigurationData.consignment_regex_list_b2c?.size ?: 0) > 0) {
            appConfigurationData.consignment_regex_list_b2c?.let {
                val jsonObject = RiderUtils.convertRegexListToJsonObject(it)
                if (jsonObject != null) editor.putString(
                    "REGEX_LIST_B2C",
                    jsonObject.toString()
                )
            }
        }
        if ((appConfigurationData.incoterms?.size ?: 0) > 0) {
            appConfigurationData.incoterms?.let {
                val jsonObject = RiderUtils.convertRegexListToJsonObject(it)
                if (jsonObject != null) editor.putString("INCOTERM_LIST", jsonObject.toString())
            }
        }

        if ((appConfigurationData.shipmentPurpose?.size ?: 0) > 0) {
            appConfigurationData.shipmentPurpose?.let {
                val jsonObject = RiderUtils.convertRegexListToJsonObject(it)
                if (jsonObject != null) editor.putString(
                    "SHIPMENT_PURPOSE_LIST",
                    jsonObject.toString()
                )
            }
        }
        // The domestic and international booking service types are stored under their own keys,
        // separately from the B2C list written near the top, which has no emptiness check.
        if ((appConfigurationData.bookingServiceTypeDomestic?.size ?: 0) > 0) {
            appConfigurationData.bookingServiceTypeDomestic?.let {
                val jsonObject = RiderUtils.convertBookingRegexListToJsonObject(it)
                if (jsonObject != null) {
                    editor.putString("DOMESTIC_BOOKING_SERVICE_TYPE", jsonObject.toString())
                }
            }
        }
        if ((appConfigurationData.bookingServiceTypeInternational?.size ?: 0) > 0) {
            appConfigurationData.bookingServiceTypeInternational?.let {
                val jsonObject = RiderUtils.convertBookingRegexListToJsonObject(it)
                if (jsonObject != null) {
                    editor.putString("INTERNATIONAL_BOOKING_SERVICE_TYPE", jsonObject.toString())
                }
            }
        }
        if ((appConfigurationData.receiver_phone_regex_list?.size ?: 0) > 0) {
            appConfigurationData.receiver_phone_regex_list?.let {
                val jsonObject = RiderUtils.convertRegexListToJsonObject(it)
                if (jsonObject != null) editor.putString(
                    "RECEIVER_RELATIONS_REGEX_LIST",
                    jsonObject.toString()
                )
            }
        }
        // The call log status config is stored with the plain regex converter, so it has the same
        // JSON object shape as REGEX_LIST.
        if ((appConfigurationData.callLogStatusConfig?.size ?: 0) > 0) {
            appConfigurationData.callLogStatusConfig?.let {
                val jsonObject = RiderUtils.convertRegexListToJsonObject(it)
                if (jsonObject != null) editor.putString(
                    "SHARED_PREF_CALL_LOG_CONFIG",
                    jsonObject.toString()
                )
            }
        }
        if (appConfigurationData.restrict_offline_update?.isNotEmpty() == true) {
            appConfigurationData.restrict_offline_update?.let {
                val jsonObject = RiderUtils.convertRegexListToJsonObject(it)
                if (jsonObject != null) editor.putString(
                    "RESTRICT_OFFLINE_UPDATE_REGEX_LIST",
                    jsonObject.toString()
                )
            }
        }
        // Blocked receiver names follow the same guarded pattern; with an empty list, the earlier
        // stored names stay in place.
        if ((appConfigurationData.blockedReceiverNameList?.size ?: 0) > 0) {
            appConfigurationData.blockedReceiverNameList?.let {
                val jsonObject = RiderUtils.convertRegexListToJsonObject(it)
                if (jsonObject != null) editor.putString(
                    "BLOCKED_RECEIVER_NAME_LIST",
                    jsonObject.toString()
                )
            }
        }

        if ((appConfigurationData.btPrinterNameList?.size ?: 0) > 0) {
            appConfigurationData.btPrinterNameList?.let {
                val jsonObject = RiderUtils.convertRegexListToJsonObject(it)
                if (jsonObject != null) {
                    editor.putString(
                        "bt_printer_name_list",
                        jsonObject.toString()
                    )
                }
            }
        }


        // Skip-OTP patterns are copied into a HashSet. A null or empty list leaves the earlier set
        // in place, unlike the three regex lists that are cleared above.
        if (appConfigurationData.skipOtpRegex !=null && !appConfigurationData.skipOtpRegex!!.isEmpty()) {
            editor.putStringSet(
                "SKIP_SMS_REGEX_LIST", HashSet<String>(appConfigurationData.skipOtpRegex)
            )
        }
        // This is stored as Gson JSON text rather than a string set, so readers must parse it
        // instead of calling getStringSet.
        if (appConfigurationData.codfodInFavourOfRegex !=null && !appConfigurationData.codfodInFavourOfRegex!!.isEmpty()) {
            editor.putString(
                "COD_FOD_IN_FOVOUR_OF_REGEX_LIST", Gson().toJson(appConfigurationData.codfodInFavourOfRegex)
            )
        }

        if (appConfigurationData.skipOtpReasons !=null && !appConfigurationData.skipOtpReasons!!.isEmpty()) {
            val gson = Gson()
            val json = gson.toJson(appConfigurationData.skipOtpReasons)
            // The Gson output for the reasons list is parsed into an org.json JSONArray and
            // written back with toString, so the stored text follows org.json formatting. A list
            // serialises to a JSON array, which the JSONArray constructor accepts.
            val jsonArray = JSONArray(json)
            editor.putString(
                "SKIP_SMS_REASONS_LIST", jsonArray.toString()
            )
        }
        editor.putBoolean("create_event_file", appConfigurationData.isCreate_event_file)
        // Allowed COD/FOD service types are stored as a set only when present; no branch here
        // clears an old set.
        if (!appConfigurationData.codFodServiceTypes.isNullOrEmpty()) {
            editor.putStringSet(
                "COD_FOD_ALLOWED_SERVICES", HashSet<String>(appConfigurationData.codFodServiceTypes)
            )
        }

        // The inventory storage object is converted to a JSONObject by RiderUtils and stored as
        // its text, only when the getter returns a non-null value.
        if(appConfigurationData.getEnableInventoryLocalStorage() != null){
            val data = RiderUtils.convertObjectToJSONObjectMetadata(appConfigurationData.getEnableInventoryLocalStorage());
            editor.putString("ENABLE_INVENTORY_STORAGE", data.toString())
        }

        // Each LTL setting and reason list from here on goes through a typed AppSharedPrefManager
        // put method, and only when its model field is non-null.
        appConfigurationData.ltl_booking_service_type?.let { ltlBookingServiceType ->
            appSharedPrefManager.putLtlBookingServiceType(ltlBookingServiceType)

        }
        appConfigurationData.ltl_pay_basis?.let {
            appSharedPrefManager.putLtlPayBasis(it)
        }
        appConfigurationData.ltlDeliveryConfig?.let {
            appSharedPrefManager.putLtlDeliveryConfig(it)
        }
        appConfigurationData.reasonCategory?.let {
            appSharedPrefManager.putReasonCategoryList(it)
        }
        appConfigurationData.ltlLateDeliveryReasons?.let {
            appSharedPrefManager.putLtlLateDeliveryReasons(it)
        }
        appConfigurationData.ltlPartialDeliveryReasons?.let {
            appSharedPrefManager.putLtlPartialDeliveryReasons(it)
        }

        // store attempt proof data
        appConfigurationData.attemptProofCompression?.let {
            appSharedPrefManager.putAttemptProofCompression(it)
        }

        // The KYC settings are stored as a Boolean, an Int retry limit, a string key and three
        // Gson-serialised values. Those three become the text "null" when missing.
        editor.putBoolean("capture_pickup_kyc", appConfigurationData.isCapturePickupKyc)
        editor.putInt("kyc_max_retry_attempt", appConfigurationData.kycMaxRetryAttempt)
        editor.putString("kyc_cart_api_key", appConfigurationData.kycCartApiKey)
        editor.putString("kyc_shipper_type", Gson().toJson(appConfigurationData.kycShipperType))
        editor.putString("kyc_shipper_document", Gson().toJson(appConfigurationData.kycShipperDocument))
        editor.putString("kyc_other_document_type", Gson().toJson(appConfigurationData.kycOtherDocumentType))

        // The support number flag and the number are stored side by side; a null number removes
        // its key.
        editor.putBoolean("SHARED_PREF_SHOW_SUPPORT_KEY", appConfigurationData.isShowSupportNumber)
        editor.putString("SHARED_PREF_SUPPORT_NUMBER", appConfigurationData.supportNumber)




            // apply publishes the batched puts: it updates the in-memory preferences at once and
            // writes to disk in the background without reporting failure.
            editor.apply()

    }

    /**
     * Holds the single shared repository.
     */
    companion object {
        @Volatile
        private var instance: AppConfigRepository? = null

        @JvmStatic
        fun getInstance(
            sharedPref: SharedPreferences,
            dbHelper: DBHelper
        ): AppConfigRepository {
            // This is double-checked locking. An existing instance is returned without locking;
            // only when it is null does a thread lock the companion and check again. Two threads
            // racing on the first call still end up sharing one repository.
            return instance ?: synchronized(this) {
                // Once an instance exists, the arguments of later calls are ignored, so a
                // different SharedPreferences or DBHelper passed later never takes effect.
                instance ?: AppConfigRepository(sharedPref, dbHelper).also {
                    instance = it
                }
            }
        }
    }
}
