/*
 * Holds the string constants for analytics events, event parameter keys, user properties and a few
 * fixed parameter values. Every member is a public static final String and the class has no
 * methods or state. Most values are literal snake_case text, but a few are mixed case or contain
 * spaces, and six reuse another constant by reference. Many events come as an *_EVENT constant
 * plus a plain or *_TITLE twin, and often both hold the same text. Two names can therefore produce
 * one string, so match on the value, not the constant name, when tracing an event.
 */
package com.garlafen.dtdc.riderapp.utils;

/**
 * Has only static fields, so callers read members through the class name and never need an
 * instance.
 */
public class AnalyticsConst {
    /**
     * User Properties For Firebase
     * */
    public static final String USER_LANGUAGE_PROPERTY = "current_langauge";
    /**
     * Key for the worker-code user property. The key text matches the constant name in lower case,
     * unlike the language key above it.
     */
    public static final String WORKER_CODE_PROPERTY = "worker_code";


    /**
     * Events For Firebase Analytics
     * */
    public static final String CHANGE_LOCALE_EVENT = "change_locale_event";
    public static final String ORG_SUBMIT_EVENT = "org_submit_event";
    /**
     * The value is "org_name_entered", not a lower-cased copy of the name, so search reports by
     * the value.
     */
    public static final String ORG_NAME = "org_name_entered";
    /**
     * Holds "otp_verification_event", which is a different string from OTP_VERIFICATION
     * ("otp_verification") further down.
     */
    public static final String OTP_VERIFICATION_EVENT = "otp_verification_event";

    public static final String REFRESH_EVENT = "refresh_event";

    /**
     * The REQUEST_OTP, VERIFY_OTP and UPDATE_PHONE *_EVENT constants here hold the same text as
     * the plain constants of those names further down, so the two forms can't be told apart once
     * sent.
     */
    public static final String REQUEST_OTP_EVENT = "request_otp";
    public static final String OTP_GENERATED_EVENT = "otp_generated_event";
    public static final String VERIFY_OTP_EVENT ="verify_otp";
    public static final String UPDATE_PHONE_EVENT = "update_phone";


    public static final String LAUNCH_LANDING_SCREEN_EVENT = "launch_landing_screen_event";

    /**
     * Same text as GENERATE_DRS_EVENT_TITLE ("generate_drs").
     */
    public static final String GENERATE_DRS_EVENT = "generate_drs";

    public static final String TOOLBAR_BACK_EVENT = "toolbar_back_event";

    public static final String PENDING_TASK_EVENT = "pending_task";

    /**
     * The value is the plural "delivery_tasks_list", not the singular that the name suggests.
     */
    public static final String DELIVERY_TASK_EVENT = "delivery_tasks_list";

    public static final String PICKUP_TASK_EVENT = "pickup_task";

    public static final String ADD_CONSIGNMENT_EVENT = "add_consignment_opened";

    /**
     * Holds "edit_num_of_consignment", while EDIT_NUM_CONSIGNMENT_EVENT_TITLE holds
     * "edit_num_of_pickup_consignment", so the two are separate strings.
     */
    public static final String EDIT_NUM_CONSIGNMENT_EVENT = "edit_num_of_consignment";

    public static final String RIDER_PROFILE_EVENT = "rider_profile_event";

    /**
     * The *_EVENT value ends in "_event", so it differs from ADD_CONSIGNMENT_DONE on the next
     * line.
     */
    public static final String ADD_CONSIGNMENT_DONE_EVENT = "add_consignment_done_event";
    public static final String ADD_CONSIGNMENT_DONE = "add_consignment_done";
    /**
     * Three constants hold "attempt_proof": this one, ATTEMPT_PROOF_EVENT_TITLE and ATTEMPT_PROOF.
     */
    public static final String ATTEMPT_PROOF_EVENT = "attempt_proof";
    /**
     * ADD_ATTEMPT_PROOF_EVENT and ADD_ATTEMPT_PROOF hold identical text and are interchangeable.
     */
    public static final String ADD_ATTEMPT_PROOF_EVENT = "add_attempt_proof";
    public static final String ADD_ATTEMPT_PROOF = "add_attempt_proof";
    /**
     * SAVE_ADDED_PROOF_TITLE has a space where this value has its first underscore, so the two
     * strings never compare equal.
     */
    public static final String SAVE_ADDED_PROOF_EVENT = "save_added_proof";
    /**
     * DONE_SCANNING further down holds "DONE_SCANNING" in upper case. String comparison is
     * case-sensitive, so the two are distinct.
     */
    public static final String DONE_SCANNING_EVENT = "done_scanning";

    public static final String ADD_CONSIGNMENT_LIST_EVENT = "add_consignment_list_event";

    public static final String SCAN_CONSIGNMENT_EVENT = "scan_consignment_event";

    public static final String ADD_BOOKING_CONSIGNMENT_EVENT = "add_booking_consignment";
    public static final String BOOKING_START_SCAN = "booking_start_scan";
    public static final String ADD_PICKUP_CONSIGNMENT_EVENT = "add_pickup_consignment";

    /**
     * The three SCAN_PICKUP_CONSIGNMENT* *_EVENT constants here equal their plain twins further
     * down ("scan_pickup_consignment", "scan_pickup_consignment_another", "scan_ebooking_number").
     */
    public static final String SCAN_PICKUP_CONSIGNMENT_EVENT ="scan_pickup_consignment";
    public static final String SCAN_PICKUP_CONSIGNMENT_ANOTHER_EVENT = "scan_pickup_consignment_another";
    public static final String SCAN_PICKUP_CONSIGNMENT_EBOOKING_NUMBER_EVENT = "scan_ebooking_number";

    public static final String DONE_PICKUP_CONSIGNMENT_EVENT  = "done_pickup_consignment";
    /**
     * The word order here is "pickup_detail_consignment", but PICKUP_DETAIL_CONSIGNMENT holds
     * "detail_pickup_consignment", so the pair differ. The other three *_EVENT constants in this
     * group match their plain twins.
     */
    public static final String PICKUP_DETAIL_CONSIGNMENT_EVENT = "pickup_detail_consignment";
    public static final String COMPLETE_ADDING_PICKUP_CONSIGNMENT_EVENT = "complete_adding_pickup_consignment";
    public static final String PICKUP_EDIT_CONSIGNMENT_DONE_EVENT = "pickup_edit_consignment_done";

    public static final String PENDING_TRANSACTION_TITLE = "pending_transaction";

    public static final String START_LOCATION_SERVICE = "start_location_service";

    /**
     * These two values are repeated by the PENDING_TASK_*_TITLE constants further down, so either
     * name gives the same string.
     */
    public static final String PENDING_TASK_DELIVERED_TASK_LIST_OPENED_TITLE_EVENT = "deliveredTask_opened";
    public static final String PENDING_TASK_UNDELIVERED_TASK_LIST_OPENED_EVENT = "undeliveredTask_opened";

    public static final String OPEN_RIDER_PROFILE = "open_rider_profile";

    public static final String UPDATED_VERSION = "updated_version";
    public static final String OLD_VERSION = "old_version";
    public static final String REFRESH_FORCE_UPDATE = "refresh_force_update";
    public static final String CLOSE_APP = "close_app";

    public static final String LANDING_SCREEN_LAUNCHED = "landing_screen_launched";

    /**
     * The plain "refresh" differs from REFRESH_EVENT ("refresh_event").
     */
    public static final String REFRESH = "refresh";

    public static final String HOME_REFRESH_EVENT = "home_screen_refresh";
    /**
     * "rider_id" is also the text of the km-reading, delivery-action and upload-error rider-id
     * keys. The duty-status key differs by case ("rider_iD").
     */
    public static final String HOME_REFRESH_EVENT_RIDER_ID = "rider_id";

    public static final String ADD_CONSIGNMENT_EVENT_TITLE = "add_consignment_to_list";
    /**
     * Adds "_opened", so it differs from PENDING_TASK_EVENT ("pending_task").
     */
    public static final String PENDING_TASK_EVENT_TITLE = "pending_task_opened";
    /**
     * Holds "prepare_drs", while PREPARE_DRS_EVENT holds "prepare_drs_opened".
     */
    public static final String PREPARE_DRS_TITLE = "prepare_drs";
    public static final String SCAN_CONSIGNMENT_EVENT_TITLE = "scan_consignment";
    public static final String EDIT_NUM_CONSIGNMENT_EVENT_TITLE = "edit_num_of_pickup_consignment";
    public static final String SAVE_ADDED_PROOF_TITLE = "save added_proof";
    /**
     * Same text as COMPLETE_PICKUP_EVENT.
     */
    public static final String COMPLETE_PICKUP_EVENT_TITLE = "complete_pickup";
    public static final String ATTEMPT_PROOF_EVENT_TITLE = "attempt_proof";
    /**
     * Same text as CHANGE_PASS_EVENT.
     */
    public static final String CHANGE_PASS_EVENT_TITLE = "change_password";

    public static final String CHANGE_PASS_EVENT = "change_password";
    public static final String GENERATE_DRS_EVENT_TITLE = "generate_drs";
    public static final String COMPLETE_PICKUP_EVENT = "complete_pickup";


    /**
     * PENDING_TASK_SEARCH holds the same text, and this search parameter key "search_query" is
     * shared with the DRS and PRS search keys.
     */
    public static final String PENDING_TASK_SEARCH_EVENT = "pendingTask_search";
    public static final String PENDING_TASK_SEARCH_EVENT_QUERY = "search_query";
    /**
     * Same text as PENDING_TASK_SORTING_TYPE.
     */
    public static final String PENDING_TASK_SORTING_TYPE_EVENT = "sort_type";

    public static final String PENDING_TASK_DELIVERED_TASK_LIST_OPENED_TITLE = "deliveredTask_opened";
    public static final String PENDING_TASK_UNDELIVERED_TASK_LIST_OPENED_TITLE = "undeliveredTask_opened";

    public static final String LOCATION_SERVICE_EVENT = "location_service_event";
    public static final String CLEVERTAP_GOOGLE_PLAY_SERVICE_EVENT = "google_play_services";
    public static final String KILOMETER_READING_EVENT = "km_reading";
    /**
     * The parameter key is "Type" with a capital T. Keys are exact strings, so "type" would be a
     * different key.
     */
    public static final String KILOMETER_READING_EVENT_TYPE = "Type";

    public static final String KILOMETER_READING_EVENT_RIDER_ID = "rider_id";
    public static final String KILOMETER_READING_EVENT_RIDER_NAME = "rider_name";
    public static final String KILOMETER_PHOTO_EVENT = "km_photo_event";
    public static final String DUTY_STATUS_EVENT = "duty_status_event";

    public static final String KILOMETER_READING_EVENT_IMAGE_NOT_TAKEN = "image_not_taken";

    public static final String CREATE_PICKUP_TASK_EVENT ="create_pickup_task";
    /**
     * Differs from CREATE_PICKUP_TASK_EVENT by a space before "task".
     */
    public static final String CREATE_PICKUP_TASK_ACTION ="create_pickup task";

    public static final String PENDING_TASK_SEARCH = "pendingTask_search";

    /**
     * Parameter keys for delivery actions. The name key is just "name", the same text as the
     * duty-status rider-name key.
     */
    public static final String DELIVERY_ACTION_EVENT_RIDER_ID = "rider_id";
    public static final String DELIVERY_ACTION_EVENT_REF = "ref_no";
    public static final String DELIVERY_ACTION_EVENT_LAT = "latitude";
    public static final String DELIVERY_ACTION_EVENT_LONG = "longitude";
    public static final String DELIVERY_ACTION_EVENT_RIDER_NAME = "name";

    public static final String DELIVERY_ACTION_EVENT_POC_NOT_TAKEN = "poc_not_taken";
    public static final String DELIVERY_ACTION_EVENT_SIGNATURE_NOT_TAKEN = "signature_not_taken";
    public static final String DELIVERY_ACTION_EVENT_NETWORK_STATUS = "network_status";
    /**
     * Each PICKUP_ACTION key is defined as the matching DELIVERY_ACTION constant, so changing a
     * delivery key renames the pickup key too. Being compile-time constants, these values are
     * inlined into classes that read them, so those classes must be recompiled after any change.
     */
    public static final String PICKUP_ACTION_EVENT_RIDER_ID = DELIVERY_ACTION_EVENT_RIDER_ID;
    public static final String PICKUP_ACTION_EVENT_REF = DELIVERY_ACTION_EVENT_REF;
    public static final String PICKUP_ACTION_EVENT_LAT = DELIVERY_ACTION_EVENT_LAT;
    public static final String PICKUP_ACTION_EVENT_LONG = DELIVERY_ACTION_EVENT_LONG;
    public static final String PICKUP_ACTION_EVENT_RIDER_NAME = DELIVERY_ACTION_EVENT_RIDER_NAME;
    public static final String PICKUP_ACTION_EVENT_NETWORK_STATUS = DELIVERY_ACTION_EVENT_NETWORK_STATUS;
    public static final String PICKUP_ACTION_PICKED_EVENT_TITLE = "task_picked";
    public static final String PICKUP_ACTION_FAILED_TITLE = "task_failed";
    /**
     * Same text as TASK_DELIVERED_EVENT and TASK_DELIVERED further down.
     */
    public static final String DELIVERY_ACTION_DELIVERED_EVENT_TITLE = "task_delivered";
    public static final String DELIVERY_ACTION_UNDELIVERED_EVENT_TITLE = "task_undelivered";
    public static final String DELIVERY_ACTION_UNDELIVERED_AND_RETAINED_EVENT_TITLE = "task_undeliveredRetained";

    /**
     * Plain "toolbar_back", distinct from TOOLBAR_BACK_EVENT ("toolbar_back_event").
     */
    public static final String TOOLBAR_BACK = "toolbar_back";

    /**
     * DRS Related Events for Firebase Analytics
     * */
    public static final String PREPARE_DRS_SEARCH_EVENT = "prepare_drs_search_query";
    public static final String PREPARE_DRS_SEARCH_EVENT_QUERY = "search_query";


    /**
     * Force Update Primary and Secondary Events for Firebase Analytics
     * */
    public static final String FORCE_UPDATE_PRIMARY_EVENT = "playstore_force_update_event";
    public static final String FORCE_UPDATE_SECONDARY_EVENT = "download_install_in_background_force_update_event";

    /**
     * Events For Firebase Analytics
     * */

            public static final String CONTACT_NUMBER_EVENT = "call_on_contact_number";
    /**
     * Paired with CONTACT_NUMBER_EVENT above. The event name and this key differ, unlike the
     * identical pairs below.
     */
    public static final String CONTACT_NUMBER = "contact_number";

    /**
     * Same pattern as the contact-number pair: an event name plus a separate key.
     */
    public static final String ALTERNATE_NUMBER_EVENT = "call_on_alternate_contact_number";
    public static final String ALTERNATE_NUMBER = "alternate_contact_number";

    /**
     * Events For Firebase Analytics
     * */
            public static final String TASK_DELIVERED_EVENT ="task_delivered";
    /**
     * In this block each *_EVENT constant and its plain twin on the next line hold the same text.
     * For example, RESCHEDULE_PICKUP_EVENT and RESCHEDULE_PICKUP are both "reschedule_pickup".
     */
    public static final String TASK_DELIVERED = "task_delivered";
    public static final String RESCHEDULE_PICKUP_EVENT ="reschedule_pickup";
    public static final String RESCHEDULE_PICKUP = "reschedule_pickup";
    public static final String PICKUP_FAILED_EVENT = "pickup_failed";
    public static final String PICKUP_FAILED = "pickup_failed";


    /**
     * The payment, runsheet, signature, proceed and customer pairs follow the same rule: both
     * names in each pair hold one string.
     */
    public static final String PAYMENT_COLLECTED_EVENT = "payment_collected";
    public static final String PAYMENT_COLLECTED = "payment_collected";
    public static final String RUNSHEET_NEXT_EVENT ="runsheet_next";
    public static final String RUNSHEET_NEXT = "runsheet_next";
    public static final String SIGNATURE_DONE_EVENT = "signature_done";
    public static final String SIGNATURE_DONE = "signature_done";
    public static final String PROCEED_PICKUP_EVENT = "proceed_pickup";
    public static final String PROCEED_PICKUP = "proceed_pickup";
            public static final String SELECT_CUSTOMER_EVENT = "select_customer";
    public static final String SELECT_CUSTOMER = "select_customer";

    public static final String SCAN_PICKUP_CONSIGNMENT_EBOOKING_NUMBER = "scan_ebooking_number";
    public static final String SCAN_PICKUP_CONSIGNMENT_ANOTHER = "scan_pickup_consignment_another";
    /**
     * The word order differs from PICKUP_SCAN_CONSIGNMENT_REFERENCE_NUMBER_EVENT
     * ("pickup_scan_consignment_ref_number"), so they are separate strings.
     */
    public static final String SCAN_PICKUP_CONSIGNMENT_REFERENCE_NUMBER = "scan_pickup_consignment_ref_number";
    public static final String SCAN_PICKUP_CONSIGNMENT = "scan_pickup_consignment";

    public static final String SAVE_KYC_EVENT = "save_kyc";
    public static final String SAVE_KYC_IMAGE = "save_kyc_image";
    /**
     * The "_opened" suffix makes this differ from OUTSTATION_ACTION ("outstation").
     */
    public static final String OUTSTATION_EVENT="outstation_opened";
    public static final String OUTSTATION_ACTION="outstation";
    /**
     * Both outstation DRS pairs repeat the same text under the *_EVENT and plain names.
     */
    public static final String OUTSTATION_DRS_SCAN_EVENT = "outstation_drs_scan";
    public static final String OUTSTATION_DRS_SCAN= "outstation_drs_scan";
    public static final String OUTSTATION_DRS_DONE_EVENT= "outstation_drs_done";
    public static final String OUTSTATION_DRS_DONE= "outstation_drs_done";
    public static final String KILOMETER_READING_PHOTO = "km_reading_photo";
            /**
             * Holds "km_reading_popup_ok", while READING_POPUP_OK_EVENT adds "_event".
             */
            public static final String KM_READING_POPUP_OK = "km_reading_popup_ok";
    public static final String KM_READING_POPUP_CANCEL = "km_reading_popup_cance";
    /**
     * The *_EVENT value ends in "_event", so it differs from the plain constant below it.
     */
    public static final String KILOMETER_READING_PHOTO_AGAIN_EVENT = "km_reading_photo_again_event";
    public static final String KILOMETER_READING_PHOTO_AGAIN = "km_reading_photo_again";
    public static final String PICKUP_SCAN_CONSIGNMENT_REFERENCE_NUMBER_EVENT = "pickup_scan_consignment_ref_number";
    public static final String READING_POPUP_OK_EVENT = "km_reading_popup_ok_event";
    public static final String READING_POPUP_CANCEL_EVENT = "km_reading_popup_cancel_event";
    /**
     * Same split: "km_reading_done_event" versus "km_reading_done".
     */
    public static final String KILOMETER_READING_DONE_EVENT= "km_reading_done_event";
    public static final String KILOMETER_READING_DONE= "km_reading_done";
    /**
     * The whole value is upper case, unlike every other event value here.
     */
    public static final String DONE_SCANNING= "DONE_SCANNING";
    public static final String SIGNATURE_REFRESH_EVENT = "signature_refresh";
    public static final String SIGNATURE_REFRESH = "signature_refresh";
    public static final String ATTEMPT_PROOF = "attempt_proof";
    /**
     * Plain "add_consignment", distinct from ADD_CONSIGNMENT_EVENT ("add_consignment_opened") and
     * ADD_CONSIGNMENT_EVENT_TITLE ("add_consignment_to_list").
     */
    public static final String ADD_CONSIGNMENT= "add_consignment";
    /**
     * Unlike PREPARE_DRS_TITLE, this value carries the "_opened" suffix.
     */
    public static final String PREPARE_DRS_EVENT = "prepare_drs_opened";
    public static final String PENDING_TASK_SORTING_TYPE = "sort_type";
    public static final String ADD_BOOKING_CONSIGNMENT= "add_booking_consignment";
    public static final String ADD_PICKUP_CONSIGNMENT= "add_pickup_consignment";
    public static final String DONE_PICKUP_CONSIGNMENT= "done_pickup_consignment";
    public static final String PICKUP_DETAIL_CONSIGNMENT= "detail_pickup_consignment";
    public static final String COMPLETE_ADDING_PICKUP_CONSIGNMENT = "complete_adding_pickup_consignment";
    public static final String PICKUP_EDIT_CONSIGNMENT_DONE= "pickup_edit_consignment_done";

    /**
     * Both prepare-DRS done constants hold "prepare_drs_done".
     */
    public static final String PREPARE_DRS_DONE_EVENT="prepare_drs_done";
    public static final String  PREPARE_DRS_DONE= "prepare_drs_done";

            /**
             * These values use camelCase "prepareDRS", unlike the snake_case "prepare_drs"
             * elsewhere.
             */
            public static final String PREPARE_DRS_REFRESH_EVENT= "prepareDRS_refresh";
    public static final String PREPARE_DRS_REFRESH= "prepareDRS_refresh";
    public static final String PREPARE_DRS_SCAN_EVENT= "prepareDRS_scan";
    public static final String PREPARE_DRS_SCAN= "prepareDRS_scan";

            /**
             * The PRS constants mirror the DRS ones, including camelCase "preparePRS" for the scan
             * pair.
             */
            public static final String PREPARE_PRS_EVENT = "prepare_prs_opened";
            public static final String PREPARE_PRS_ACCEPT_EVENT = "prepare_prs_accept";
            public static final String PREPARE_PRS_ACCEPT = "prepare_prs_accept";
            public static final String PREPARE_PRS_SCAN_EVENT = "preparePRS_scan";
            public static final String PREPARE_PRS_SCAN = "preparePRS_scan";
            public static final String PREPARE_PRS_SEARCH_EVENT = "prepare_prs_search_query";
            public static final String PREPARE_PRS_SEARCH_EVENT_QUERY = "search_query";
            /**
             * Holds "accept_prs", not the "prepare_prs_accept" held by PREPARE_PRS_ACCEPT_EVENT.
             */
            public static final String PREPARE_PRS_DONE_EVENT = "accept_prs";

            /**
             * A parameter value rather than a key, holding "offline".
             */
            public static final String DUTY_STATUS_OFFLINE = "offline";
    /**
     * Plain "duty_status", distinct from DUTY_STATUS_EVENT ("duty_status_event").
     */
    public static final String DUTY_STATUS = "duty_status";

    public static final String DUTY_STATUS_EVENT_RIDER_NAME = "name";
    /**
     * The mixed case in these keys ("rider_iD", "device_iMEI", "device_oS") is part of the key
     * text and must be kept exactly.
     */
    public static final String DUTY_STATUS_EVENT_RIDER_ID = "rider_iD";
    public static final String DUTY_STATUS_EVENT_RIDER_HUB_CODE = "hub_code";
    public static final String DUTY_STATUS_EVENT_DEVICE_IMEI = "device_iMEI";
    public static final String DUTY_STATUS_EVENT_DEVICE_OS_VERSION = "device_oS";
    public static final String DUTY_STATUS_EVENT_DEVICE_NAME = "device_name";
    public static final String DUTY_STATUS_EVENT_ACTION = "duty_action";

    /**
     * S3 upload error events for Firebase Analytics
     * */
    public static final String FIREBASE_S3_UPLOAD_ERROR_EVENT = "s3_upload_error";

    /**
     * Parameter keys for the upload-error event. The rider-name key is "rider_Name" with a capital
     * N.
     */
    public static final String FIREBASE_S3_UPLOAD_ERROR_EVENT_RIDER_ID = "rider_id";
    public static final String FIREBASE_S3_UPLOAD_ERROR_EVENT_RIDER_HUB_CODE = "rider_hub_code";
    public static final String FIREBASE_S3_UPLOAD_ERROR_EVENT_RIDER_NAME = "rider_Name";
    public static final String FIREBASE_S3_UPLOAD_ERROR_EVENT_STATUS_CODE = "error_status_code";
    public static final String FIREBASE_S3_UPLOAD_ERROR_EVENT_TYPE = "upload_type";
    /**
     * A value, not a key, and it contains a space. It is meant for the upload_type key above it.
     */
    public static final String FIREBASE_S3_UPLOAD_ERROR_EVENT_TYPE_EVENT_FILE_VALUE = "Event file";
    public static final String FIREBASE_S3_UPLOAD_ERROR_EVENT_TITLE = "upload_error_event";

    /**
     * Events For Firebase Analytics
     * */
    public static final String DEV_SETTING_UNLOCK="dev_setting_unlock";
    /**
     * Same text as DEV_SETTING_UNLOCK. The setting done and reset pairs below also share their
     * values.
     */
    public static final String DEV_SETTING_UNLOCK_EVENT="dev_setting_unlock";
    public static final String SETTING_DONE_EVENT="setting_done";
    public static final String SETTING_DONE_EVENT_TITLE="setting_done";
    public static final String SETTING_RESET_EVENT="setting_reset";
    public static final String SETTING_RESET_EVENT_TITLE="setting_reset";
    /**
     * Same text as CLOSE_APP.
     */
    public static final String CLOSE_APP_EVENT = "close_app";
    public static final String LOGIN_EVENT = "login_event";
    /**
     * "login" differs from LOGIN_EVENT ("login_event"). Likewise "forgot_password" differs from
     * "forgot_password_event".
     */
    public static final String LOGIN = "login";
    public static final String FORGOT_PSWD_EVENT = "forgot_password_event";
    public static final String FORGOT_PASSWORD_ACTION = "forgot_password";
    /**
     * Locale labels are lower-case English language names, not locale codes.
     */
    public static final String LOCALE_HEBREW = "hebrew";
            public static final String LOCALE_INDONESIAN ="indonesian";
            public static final String LOCALE_ENGLISH ="english";
            public static final String LOCALE_HINDI ="hindi";
            public static final String LOCALE_ARABIC ="arabic";

            /**
             * Both forgot-password send constants hold "forgot_pswd_send".
             */
            public static final String FORGOT_PSWD_SEND_EVENT = "forgot_pswd_send";
            public static final String FORGOT_PSWD_SEND = "forgot_pswd_send";

    public static final String REQUEST_OTP = "request_otp";
    public static final String VERIFY_OTP = "verify_otp";
    public static final String UPDATE_PHONE = "update_phone";
    public static final String OTP_VERIFICATION = "otp_verification";
    /**
     * Key names for Google Play services version and availability, separate from the
     * "google_play_services" event name.
     */
    public static final String GOOGLE_PLAY_SERVICE_VERSION = "google_play_services_version";
    public static final String GOOGLE_PLAY_SERVICE_AVAILABILITY = "google_play_services_availability";

    public static final String UPDATE_TRANSACTION_EVENT = "update_transaction_event";
}
