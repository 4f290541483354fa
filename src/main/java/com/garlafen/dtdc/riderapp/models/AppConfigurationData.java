/*
 * Maps one JSON configuration payload onto plain fields through Gson: fields with @SerializedName
 * take the key it names, and the rest use their own field names as keys under Gson's default
 * naming. Callers read flags, limits, image sizes, intervals, regex pattern lists and nested
 * settings objects through getters, and setters let code overwrite values after parsing. Nothing
 * here validates or cross-checks values. A key absent from the payload leaves primitives at false
 * or zero, objects and lists at null, and the few initialized fields at their initial values. Some
 * getters substitute a default for null, and several fields are reached through accessors whose
 * names differ from the field, so search by field when tracing a setting.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import com.garlafen.dtdc.riderapp.failureReason.data.model.FailureReason;
import com.garlafen.dtdc.riderapp.failureReason.data.model.FailureReasonCategory;
import com.garlafen.payment.config.PaymentMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Several fields are shared by two accessor pairs or by accessors with unrelated names:
 * service_type, booking_service_type, show_adm_pickup, max_cn_add_limit, holidays and timezone.
 * Each pair reads and writes the same storage, so a set through either name is seen through both.
 */
public class AppConfigurationData {

    /**
     * Unannotated, so the JSON keys are exactly "failure_reason_list" and "pickup_failure_reason";
     * the getters hand back these same list objects, so a caller that edits a returned list edits
     * this configuration.
     */
    private ArrayList<FailureReason> failure_reason_list;
    private ArrayList<FailureReason> pickup_failure_reason;
    /**
     * Read and written as ArrayList through their own getter and setter pairs; null when the
     * payload omits the key, so callers need a null check before iterating.
     */
    private ArrayList<GenericIdName> receiver_relation_list;
    private ArrayList<GenericIdName> address_type_list;
    private ArrayList<DeliveryProcessValue> delivery_process;
    private ArrayList<PaymentModeOption> payment_mode_options;
    /**
     * Held as raw pattern strings; nothing in this class compiles or checks them, so a malformed
     * pattern only surfaces where a caller compiles it.
     */
    private ArrayList<String> consignment_regex_list;
    /**
     * Null when the payload has no "app_update" object.
     */
    private AppUpdate app_update;
    /**
     * These intervals are stored as given; the class does no unit conversion and no range check,
     * and a missing key leaves 0, which a scheduler using it directly would treat as no delay.
     */
    private long status_send_interval;
    private long gps_sampling_interval;
    private boolean create_event_file;
    private long event_file_interval;
    private long get_settings_interval;
    /**
     * Image width, height and quality settings default to 0 when absent; consumers that resize or
     * compress with them need their own fallback for 0.
     */
    private int signature_image_width;
    private int signature_image_height;
    private int signature_image_quality;
    private int poc_image_width;
    private int poc_image_height;
    private int poc_image_quality;
    /**
     * Each of these booleans is false unless the payload sends true, so every feature they gate is
     * off by default.
     */
    private boolean outstation_scan;
    private boolean direct_booking_customer_search_online;
    private boolean skip_km_reading_image_on_error;
    private boolean skip_poc_image_on_error;
    private boolean preassigned_select_all;
    /**
     * Shared by getServiceTypeDeliveryProcessList/setServiceTypeDeliveryProcessList and
     * getService_type/setService_type; both pairs touch this one list.
     */
    private ArrayList<ServiceTypeConfig> service_type;
    private boolean onduty;
    private ArrayList<BatteryIntervalObject> battery_based_intervals;
    /**
     * The minimum, maximum and distance are stored independently; nothing enforces that min does
     * not exceed max, so a payload with min 60 and max 30 is kept as sent.
     */
    private long status_send_interval_min;
    private long status_send_interval_max;
    private long status_send_distance;
    /**
     * The only String that toString wraps in single quotes.
     */
    private String other_app_package_name;
    private long gps_cache_expiry;
    private boolean delete_image_on_error;
    private boolean hide_add_consignment;
    private boolean hide_add_consignment_drs;
    private boolean allow_cash_edit;
    /**
     * Plain int, 0 when absent; no bound is applied here.
     */
    private int unresolve_days;
    private boolean hide_undelivered_retained;
    private boolean allow_pickup_checkin;
    private boolean skip_pincode_validation;
    private boolean show_profile_change_phone;
    private boolean show_drs_slot_selection;
    private boolean allow_delivery_checkin;
    /**
     * Declared as the List interface; Gson fills such fields with an ArrayList when it parses
     * them.
     */
    private List<FlowConfig> app_flow_config;
    private List<GenericIdName> delivery_kyc_list;
    private List<String> receiver_phone_regex_list;
    /**
     * Reached through setBooking_regex_list and getBooking_regex_list, whose names do not match
     * this field or its JSON key "booking_service_type".
     */
    private ArrayList<BookingServiceType> booking_service_type;
    private List<PickupCustomer> customer_list;
    private boolean hide_adhoc_pickup;
    /**
     * Initialized to true, so when Gson builds the object through the default constructor and the
     * key is absent, the flag stays true; it is the one primitive here that defaults on. Accessed
     * through isShow_adm_task/setShow_adm_task.
     */
    private boolean show_adm_pickup  = true;
    private boolean hide_bulk_delivery;
    private boolean firebase_live_tracking;
    private boolean hide_prepare_prs;
    private boolean use_category_in_commodity_data;
    private boolean hide_pickup_task_list;
    private boolean customer_search_online;
    private boolean restrict_bulk_delivery_at_customer_level_regex;
    /**
     * Reached through the isApp_validate_softdata_direct_booking accessor pair, which uses the
     * field name unchanged.
     */
    private boolean app_validate_softdata_direct_booking;

    /**
     * JSON key is "max_cn_add_limit", but code reads and writes it through
     * getMax_consignment_count and setMax_consignment_count.
     */
    private int max_cn_add_limit;
    /**
     * Exposed as getHolidayList/setHolidayList; the JSON key remains "holidays".
     */
    private List<Holiday> holidays;

    /**
     * Stores the count without bounds, so 0 or a negative value is kept as given.
     */
    public void setMax_consignment_count(int count){
        max_cn_add_limit  = count;
    }

    public int getMax_consignment_count(){
        return max_cn_add_limit;
    }

    public boolean isApp_validate_softdata_direct_booking() {
        return app_validate_softdata_direct_booking;
    }

    public void setApp_validate_softdata_direct_booking(boolean app_validate_softdata_direct_booking) {
        this.app_validate_softdata_direct_booking = app_validate_softdata_direct_booking;
    }

    /**
     * Boxed list under the key "default_delivery_payment_reference_ids"; null when absent.
     */
    @SerializedName("default_delivery_payment_reference_ids")
    private ArrayList<String> defaultDeliveryPaymentReferenceIds;

    public ArrayList<String> getDefaultDeliveryPaymentReferenceIds() {
        return defaultDeliveryPaymentReferenceIds;
    }

    public void setDefaultDeliveryPaymentReferenceIds(ArrayList<String> defaultDeliveryPaymentReferenceIds) {
        this.defaultDeliveryPaymentReferenceIds = defaultDeliveryPaymentReferenceIds;
    }

    /**
     * A Boolean wrapper, so it is null when the key is absent and getUsePaymentFlowV2 returns that
     * null; unboxing it straight into a boolean would throw NullPointerException.
     */
    @SerializedName("use_payment_flow_v2")
    private Boolean usePaymentFlowV2;

    public Boolean getUsePaymentFlowV2() {
        return usePaymentFlowV2;
    }

    public void setUsePaymentFlowV2(Boolean usePaymentFlowV2) {
        this.usePaymentFlowV2 = usePaymentFlowV2;
    }

    public boolean isRestrict_bulk_delivery_at_customer_level_regex() {
        return restrict_bulk_delivery_at_customer_level_regex;
    }

    public void setRestrict_bulk_delivery_at_customer_level_regex(boolean restrict_bulk_delivery_at_customer_level_regex) {
        this.restrict_bulk_delivery_at_customer_level_regex = restrict_bulk_delivery_at_customer_level_regex;
    }

    /**
     * Both are read straight from keys of the same names; is_direct_booking_worker_enabled also
     * appears in toString.
     */
    private boolean is_direct_booking_worker_enabled;
    private boolean is_ltl_worker;

    public boolean isIs_direct_booking_worker_enabled() {
        return is_direct_booking_worker_enabled;
    }

    public void setIs_direct_booking_worker_enabled(boolean is_direct_booking_worker_enabled) {
        this.is_direct_booking_worker_enabled = is_direct_booking_worker_enabled;
    }

    /**
     * Key "show_fdm"; false when absent.
     */
    @SerializedName("show_fdm")
    private boolean showFdm;

    public boolean isShowFdm() {
        return showFdm;
    }

    public void setShowFdm(boolean showFdm) {
        this.showFdm = showFdm;
    }

    /**
     * A second pattern list kept apart from consignment_regex_list; the two are read through
     * separate getters and never merged here.
     */
    private ArrayList<String> consignment_regex_list_b2c;

    public ArrayList<String> getConsignment_regex_list_b2c() {
        return consignment_regex_list_b2c;
    }

    public void setConsignment_regex_list_b2c(ArrayList<String> consignment_regex_list_b2c) {
        this.consignment_regex_list_b2c = consignment_regex_list_b2c;
    }

    /**
     * Kept as Boolean so that an absent key stays null; isScanMandatory and isScanMandatoryReverse
     * turn that null into false for callers.
     */
    @SerializedName("is_scanning_mandatory")
    private Boolean isScanningMandatory;

    @SerializedName("is_scanning_mandatory_reverse")
    private Boolean isScanningMandatoryReverse;

    /**
     * Initialized to false, so with the key absent the getters return false rather than null; an
     * explicit JSON null would still replace it with null.
     */
    @SerializedName("show_piece_details_for_pickup")
    private Boolean isShowPieceDetailForPickup = false;

    @SerializedName("show_piece_details_for_delivery")
    private Boolean isShowPieceDetailForDelivery = false;

    /**
     * Returns the wrapper as stored; false by initializer, null only if the payload sends null.
     */
    public Boolean getShowPieceDetailForPickup() {
        return isShowPieceDetailForPickup;
    }

    public Boolean getShowPieceDetailForDelivery() {
        return isShowPieceDetailForDelivery;
    }

    public void setShowPieceDetailForDelivery(Boolean showPieceDetailForDelivery) {
        isShowPieceDetailForDelivery = showPieceDetailForDelivery;
    }

    public void setShowPieceDetailForPickup(Boolean showPieceDetailForPickup) {
        isShowPieceDetailForPickup = showPieceDetailForPickup;
    }

    /**
     * Exposed through getDelivery_timeslots/setDelivery_timeslots.
     */
    private List<TimeSlotsModel> delivery_timeslots;
    /**
     * Key "restrict_bulk_delivery_for_more_than_one_cod_consignment"; false when absent.
     */
    @SerializedName("restrict_bulk_delivery_for_more_than_one_cod_consignment")
    private boolean restrictBulkDeliveryForMoreThanOneCODConsignment;

    public boolean isRestrictBulkDeliveryForMoreThanOneCODConsignment() {
        return restrictBulkDeliveryForMoreThanOneCODConsignment;
    }

    public void setRestrictBulkDeliveryForMoreThanOneCODConsignment(boolean restrictBulkDeliveryForMoreThanOneCODConsignment) {
        this.restrictBulkDeliveryForMoreThanOneCODConsignment = restrictBulkDeliveryForMoreThanOneCODConsignment;
    }

    /**
     * Unannotated flags and objects; hide_rvp_generic_feature is reached through
     * setRvpGenericFeature and hideRvpGenericFeature, and show_vat_charge through isShowVatCharge
     * and setShow_vat_charge.
     */
    private boolean show_retail_options;
    private boolean hide_rvp_generic_feature;
    private boolean show_hub_ops_action;
    private boolean show_vat_charge;
    /**
     * Key "payment_mode_configs", exposed as getPaymentModeConfigs/setPaymentModeConfigs.
     */
    private PaymentModeConfig payment_mode_configs;
    private List<RiskSurchargeOption> risk_surcharge_policy;
    /**
     * Key "bank_list"; null when absent.
     */
    @SerializedName("bank_list")
    private List<Bank> bankList;

    /**
     * The accessors sit above the field they use; the field declared further down is the one Gson
     * fills from "paperworks_config".
     */
    public PaperWorkConfig getPaperworks_config() {
        return paperworks_config;
    }

    public void setPaperworks_config(PaperWorkConfig paperworks_config) {
        this.paperworks_config = paperworks_config;
    }

    private PaperWorkConfig paperworks_config;

    public boolean isValidateCnWhileAddingToPrs() {
        return validateCnWhileAddingToPrs;
    }

    public void setValidateCnWhileAddingToPrs(boolean validateCnWhileAddingToPrs) {
        this.validateCnWhileAddingToPrs = validateCnWhileAddingToPrs;
    }

    public boolean isValidateMappedConsignmentForForwardPrs() {
        return validateMappedConsignmentForForwardPrs;
    }

    public void setValidateMappedConsignmentForForwardPrs(boolean validateMappedConsignmentForForwardPrs) {
        this.validateMappedConsignmentForForwardPrs = validateMappedConsignmentForForwardPrs;
    }

    /**
     * Each of these four flags is annotated with a JSON key that differs from its field name; the
     * accessors use the field names.
     */
    @SerializedName("validate_cn_while_adding_to_prs")
    private boolean validateCnWhileAddingToPrs;
    @SerializedName("validate_mapped_consignment_for_forward_prs")
    private boolean validateMappedConsignmentForForwardPrs;
    /**
     * Key "capture_npr_for_not_pickedup_cns_in_riderapp", read through
     * isCaptureNPRForNotPickedupCN.
     */
    @SerializedName("capture_npr_for_not_pickedup_cns_in_riderapp")
    private boolean captureNPRForNotPickedupCN;
    @SerializedName("restrict_count_edit_pickup")
    private boolean restrictCountEditPickup;

    public boolean isCaptureNPRForNotPickedupCN() {
        return captureNPRForNotPickedupCN;
    }

    public void setCaptureNPRForNotPickedupCN(boolean captureNPRForNotPickedupCN) {
        this.captureNPRForNotPickedupCN = captureNPRForNotPickedupCN;
    }

    public boolean isRestrictCountEditPickup() {
        return restrictCountEditPickup;
    }

    public void setRestrictCountEditPickup(boolean restrictCountEditPickup) {
        this.restrictCountEditPickup = restrictCountEditPickup;
    }

    public boolean isEnableCnValidationPrepareDrs() {
        return enableCnValidationPrepareDrs;
    }

    public void setEnableCnValidationPrepareDrs(boolean enableCnValidationPrepareDrs) {
        this.enableCnValidationPrepareDrs = enableCnValidationPrepareDrs;
    }

    /**
     * Key "enable_cn_validation_prepare_drs"; false when absent.
     */
    @SerializedName("enable_cn_validation_prepare_drs")
    private boolean enableCnValidationPrepareDrs;

    public void setCollectionMode(CollectionMode collectionMode) {
        this.collectionMode = collectionMode;
    }

    public CollectionMode getCollectionMode() {
        return collectionMode;
    }

    /**
     * Key "mode_of_collection"; the last field that toString prints.
     */
    @SerializedName("mode_of_collection")
    private CollectionMode collectionMode;

    public void setAddressObjectValidation(AddressObjectValidation addressObjectValidation) {
        this.addressObjectValidation = addressObjectValidation;
    }

    public AddressObjectValidation getAddressObjectValidation() {
        return addressObjectValidation;
    }

    /**
     * Key "address_obj_validation"; null when the payload omits it.
     */
    @SerializedName("address_obj_validation")
    private AddressObjectValidation addressObjectValidation;

    public ValidateKycDelivery getValidateKycDelivery() {
        return validateKycDelivery;
    }

    public void setValidateKycDelivery(ValidateKycDelivery validateKycDelivery) {
        this.validateKycDelivery = validateKycDelivery;
    }

    /**
     * Key "validate_kyc_delivery"; an object, so null when absent.
     */
    @SerializedName("validate_kyc_delivery")
    private ValidateKycDelivery validateKycDelivery;

    @SerializedName("validate_kyc_name_delivery")
    private boolean validateKYCNameDelivery;

    public String getPhoneRegex() {
        return phoneRegex;
    }

    public void setPhoneRegex(String phoneRegex) {
        this.phoneRegex = phoneRegex;
    }

    /**
     * A single pattern string under "phone_regex", separate from receiver_phone_regex_list and
     * senderPhoneRegex.
     */
    @SerializedName("phone_regex")
    private String phoneRegex;

    public List<RegexObject> getCodfodInFavourOfRegex() {
        return codfodInFavourOfRegex;
    }

    public void setCodfodInFavourOfRegex(List<RegexObject> codfodInFavourOfRegex) {
        this.codfodInFavourOfRegex = codfodInFavourOfRegex;
    }

    /**
     * Key "cod_fod_in_favour_of_regex", holding RegexObject entries rather than plain strings.
     */
    @SerializedName("cod_fod_in_favour_of_regex")
    private List<RegexObject> codfodInFavourOfRegex;

    public PodQualityAlertMsg getPodQualityAlertMessage() {
        return podQualityAlertMessage;
    }

    public void setPodQualityAlertMessage(PodQualityAlertMsg podQualityAlertMessage) {
        this.podQualityAlertMessage = podQualityAlertMessage;
    }

    /**
     * Key "pod_quality_alert_msg"; null when absent.
     */
    @SerializedName("pod_quality_alert_msg")
    private PodQualityAlertMsg podQualityAlertMessage;

    public List<Bank> getBankList() {
        return bankList;
    }

    public void setBankList(List<Bank> bankList) {
        this.bankList = bankList;
    }

    /**
     * Unannotated, so the key is the field name; exposed by getRemove_kyc_validation_regex further
     * down.
     */
    private String remove_kyc_validation_regex;
    /**
     * Key "skip_customer_selection"; appears in toString as skipCustomerSelection.
     */
    @SerializedName("skip_customer_selection")
    private boolean skipCustomerSelection;

    public void setSkipCustomerSelection(boolean skipCustomerSelection) {
        this.skipCustomerSelection = skipCustomerSelection;
    }

    public boolean isSkipCustomerSelection() {
        return skipCustomerSelection;
    }


    /**
     * Key "blocked_receiver_name_list"; null when absent, an empty list when the payload sends [].
     */
    @SerializedName("blocked_receiver_name_list")
    private List<String> blockedReceiverNameList;

    public void setBlockedReceiverNameList(List<String> blockedReceiverNameList) {
        this.blockedReceiverNameList = blockedReceiverNameList;
    }

    public List<String> getBlockedReceiverNameList() {
        return blockedReceiverNameList;
    }


    /**
     * The domestic and international lists have getters only, so they are set solely by
     * deserialization.
     */
    private List<BookingServiceType> booking_service_type_domestic;

    private List<BookingServiceType> booking_service_type_international;
    /**
     * The LTL service type and pay-basis lists are exposed through getLtl_booking_service_type and
     * getLtl_pay_basis with matching setters.
     */
    private ArrayList<BookingServiceType> ltl_booking_service_type;
    private ArrayList<PayBasis> ltl_pay_basis;

    public List<BookingServiceType> getBookingServiceTypeDomestic() {
        return booking_service_type_domestic;
    }

    public List<BookingServiceType> getBookingServiceTypeInternational() {
        return booking_service_type_international;
    }

    /**
     * Keys equal field names; shipment_purpose is exposed as
     * getShipmentPurpose/setShipmentPurpose.
     */
    private List<String> shipment_purpose;
    private List<String> incoterms;
    private List<String> restrict_offline_update;

    public void setShipmentPurpose(List<String> shipment_purpose) {
        this.shipment_purpose = shipment_purpose;
    }

    public List<String> getShipmentPurpose() {
        return shipment_purpose;
    }

    public void setIncoterms(List<String> incoterms) {
        this.incoterms = incoterms;
    }

    public List<String> getIncoterms() {
        return incoterms;
    }

    public boolean isAllow_pickup_checkin() {
        return allow_pickup_checkin;
    }

    public void setAllow_pickup_checkin(boolean allow_pickup_checkin) {
        this.allow_pickup_checkin = allow_pickup_checkin;
    }

    /**
     * Stores the list reference as passed; null is accepted.
     */
    public void setRestrict_offline_update(List<String> restrict_offline_update) {
        this.restrict_offline_update = restrict_offline_update;
    }

    public List<String> getRestrict_offline_update() {
        return restrict_offline_update;
    }

    /**
     * The setter name drops the word "hide", but it stores the value unchanged: passing true makes
     * hideRvpGenericFeature return true.
     */
    public void setRvpGenericFeature(boolean hide_rvp_generic_feature) {
        this.hide_rvp_generic_feature = hide_rvp_generic_feature;
    }

    /**
     * Returns the hide flag as stored; true means hide.
     */
    public boolean hideRvpGenericFeature() {
        return hide_rvp_generic_feature;
    }

    /**
     * Writes the field that Gson reads from the "holidays" key.
     */
    public void setHolidayList(List<Holiday> holidays) {
        this.holidays = holidays;
    }

    public List<Holiday> getHolidayList() {
        return holidays;
    }

    public void setDelivery_timeslots(List<TimeSlotsModel> delivery_timeslots) {
        this.delivery_timeslots = delivery_timeslots;
    }

    public List<TimeSlotsModel> getDelivery_timeslots() {
        return delivery_timeslots;
    }

    public void setShow_retail_options(boolean show_retail_options) {
        this.show_retail_options = show_retail_options;
    }

    public boolean isShow_retail_options() {
        return show_retail_options;
    }

    public void setShow_hub_ops_action(boolean show_hub_ops_action) {
        this.show_hub_ops_action = show_hub_ops_action;
    }

    public boolean isShow_hub_ops_action() {
        return show_hub_ops_action;
    }

    /**
     * Writes payment_mode_configs; the getter below returns the same object.
     */
    public void setPaymentModeConfigs(PaymentModeConfig payment_mode_configs) {
        this.payment_mode_configs = payment_mode_configs;
    }

    public PaymentModeConfig getPaymentModeConfigs() {
        return payment_mode_configs;
    }

    public List<RiskSurchargeOption> getRisk_surcharge_policy() {
        return risk_surcharge_policy;
    }

    public void setRisk_surcharge_policy(List<RiskSurchargeOption> risk_surcharge_policy) {
        this.risk_surcharge_policy = risk_surcharge_policy;
    }

    public boolean isShow_profile_change_phone() {
        return show_profile_change_phone;
    }

    public void setShow_profile_change_phone(boolean show_profile_change_phone) {
        this.show_profile_change_phone = show_profile_change_phone;
    }

    public boolean isHide_undelivered_retained() {
        return hide_undelivered_retained;
    }

    public void setHide_undelivered_retained(boolean hide_undelivered_retained) {
        this.hide_undelivered_retained = hide_undelivered_retained;
    }

    /**
     * Key "payment_master_data", holding PaymentMethod items from the payment config package.
     */
    @SerializedName("payment_master_data")
    private ArrayList<PaymentMethod> masterPaymentMethods;


    /**
     * The SMS sync flag, number and keyword are stored independently; nothing here requires the
     * number to be present when the flag is true.
     */
    private boolean show_sms_sync;

    private String sms_sync_number;

    private String sms_prefix_keyword;

    public boolean isShow_direct_booking() {
        return show_direct_booking;
    }

    public void setShow_direct_booking(boolean show_direct_booking) {
        this.show_direct_booking = show_direct_booking;
    }

    /**
     * Declared after its accessors; key "show_direct_booking".
     */
    private boolean show_direct_booking;

    /**
     * Unannotated, so the key is "worker_current_phone"; it is also printed by toString.
     */
    private String worker_current_phone;


    /**
     * Getter only: the booking address image sizes have no setter here and come solely from the
     * payload, 0 when absent.
     */
    public int getBooking_address_img_max_width() {
        return booking_address_img_max_width;
    }

    private int booking_address_img_max_width;

    public int getBooking_address_img_max_height() {
        return booking_address_img_max_height;
    }

    private int booking_address_img_max_height;

    public int getBooking_address_img_quality() {
        return booking_address_img_quality;
    }

    private int booking_address_img_quality;

    public void setConsignment_serviceability_check(boolean consignment_serviceability_check) {
        this.consignment_serviceability_check = consignment_serviceability_check;
    }

    public boolean isConsignment_serviceability_check() {
        return consignment_serviceability_check;
    }

    /**
     * Key "consignment_serviceability_check"; false when absent.
     */
    private boolean consignment_serviceability_check;

    public void setHide_add_consignment(boolean hide_add_consignment) {
        this.hide_add_consignment = hide_add_consignment;
    }

    public void setHide_add_consignment_drs(boolean hide_add_consignment_drs) {
        this.hide_add_consignment_drs = hide_add_consignment_drs;
    }

    public void setAllow_cash_edit(boolean allow_cash_edit) {
        this.allow_cash_edit = allow_cash_edit;
    }

    /**
     * Writes the flag under the key "firebase_live_tracking".
     */
    public void setFirebase_live_tracking(boolean firebase_live_tracking) {
        this.firebase_live_tracking = firebase_live_tracking;
    }

    public boolean isFirebase_live_tracking() {
        return firebase_live_tracking;
    }

    /**
     * Returns 0 when the payload omits the key.
     */
    public int getUnresolve_days() {
        return unresolve_days;
    }

    public void setUnresolve_days(int unresolve_days) {
        this.unresolve_days = unresolve_days;
    }

    public boolean isHide_add_consignment() {
        return hide_add_consignment;
    }

    public boolean isHide_add_consignment_drs() {
        return hide_add_consignment_drs;
    }

    public boolean isAllow_cash_edit() {
        return allow_cash_edit;
    }

    public boolean isDelete_image_on_error() {
        return delete_image_on_error;
    }

    public void setDelete_image_on_error(boolean delete_image_on_error) {
        this.delete_image_on_error = delete_image_on_error;
    }

    /**
     * Returned as stored, with no unit conversion.
     */
    public long getStatus_send_interval() {
        return status_send_interval;
    }

    public void setStatus_send_interval(long status_send_interval) {
        this.status_send_interval = status_send_interval;
    }

    public long getGps_sampling_interval() {
        return gps_sampling_interval;
    }

    public void setGps_sampling_interval(long gps_sampling_interval) {
        this.gps_sampling_interval = gps_sampling_interval;
    }

    public int getSignature_image_width() {
        return signature_image_width;
    }

    public void setSignature_image_width(int signature_image_width) {
        this.signature_image_width = signature_image_width;
    }

    public int getSignature_image_height() {
        return signature_image_height;
    }

    public void setSignature_image_height(int signature_image_height) {
        this.signature_image_height = signature_image_height;
    }

    /**
     * The KYC image accessors use fields declared a few lines below.
     */
    public int getKyc_image_width() {
        return kyc_image_width;
    }

    public void setKyc_image_width(int kyc_image_width) {
        this.kyc_image_width = kyc_image_width;
    }

    public int getKyc_image_height() {
        return kyc_image_height;
    }

    public void setKyc_image_height(int kyc_image_height) {
        this.kyc_image_height = kyc_image_height;
    }

    public int getKyc_image_quality() {
        return kyc_image_quality;
    }

    public void setKyc_image_quality(int kyc_image_quality) {
        this.kyc_image_quality = kyc_image_quality;
    }

    /**
     * Width, height and quality for KYC images, each 0 when absent.
     */
    private int kyc_image_width;
    private int kyc_image_height;
    private int kyc_image_quality;

    public int getPoc_image_width() {
        return poc_image_width;
    }

    public void setPoc_image_width(int poc_image_width) {
        this.poc_image_width = poc_image_width;
    }

    public int getPoc_image_height() {
        return poc_image_height;
    }

    public void setPoc_image_height(int poc_image_height) {
        this.poc_image_height = poc_image_height;
    }

    /**
     * Returns the list object itself, not a copy.
     */
    public ArrayList<FailureReason> getFailure_reason_list() {
        return failure_reason_list;
    }

    public void setFailure_reason_list(ArrayList<FailureReason> failure_reason_list) {
        this.failure_reason_list = failure_reason_list;
    }

    /**
     * Reads the field whose JSON key is "pickup_failure_reason", although the getter name ends in
     * "_list".
     */
    public ArrayList<FailureReason> getPickup_failure_reason_list() {
        return pickup_failure_reason;
    }

    public void setPickup_failure_reason_list(ArrayList<GenericIdName> failure_reason_list) {
        this.pickup_failure_reason = pickup_failure_reason;
    }

    public ArrayList<GenericIdName> getReceiver_relation_list() {
        return receiver_relation_list;
    }

    public void setReceiver_relation_list(ArrayList<GenericIdName> receiver_relation_list) {
        this.receiver_relation_list = receiver_relation_list;
    }

    public ArrayList<GenericIdName> getAddress_type_list() {
        return address_type_list;
    }

    public void setAddress_type_list(ArrayList<GenericIdName> address_type_list) {
        this.address_type_list = address_type_list;
    }

    public AppUpdate getApp_update() {
        return app_update;
    }

    public void setApp_update(AppUpdate app_update) {
        this.app_update = app_update;
    }

    public boolean isOnduty() {
        return onduty;
    }

    public void setOnduty(boolean onduty) {
        this.onduty = onduty;
    }

    public boolean isCreate_event_file() {
        return create_event_file;
    }

    public void setCreate_event_file(boolean create_event_file) {
        this.create_event_file = create_event_file;
    }

    public long getEvent_file_interval() {
        return event_file_interval;
    }

    public void setEvent_file_interval(long event_file_interval) {
        this.event_file_interval = event_file_interval;
    }

    public boolean isOutstation_scan() {
        return outstation_scan;
    }

    public void setOutstation_scan(boolean outstation_scan) {
        this.outstation_scan = outstation_scan;
    }

    /**
     * Alias of getService_type; both return the service_type field.
     */
    public ArrayList<ServiceTypeConfig> getServiceTypeDeliveryProcessList() {
        return service_type;
    }

    /**
     * Writes service_type, the same field that setService_type writes.
     */
    public void setServiceTypeDeliveryProcessList(ArrayList<ServiceTypeConfig> serviceTypeConfigDeliveryProcessList) {
        this.service_type = serviceTypeConfigDeliveryProcessList;
    }

    public ArrayList<DeliveryProcessValue> getDelivery_process() {
        return delivery_process;
    }

    public void setDelivery_process(ArrayList<DeliveryProcessValue> delivery_process) {
        this.delivery_process = delivery_process;
    }

    public ArrayList<PaymentModeOption> getPayment_mode_options() {
        return payment_mode_options;
    }

    public void setPayment_mode_options(ArrayList<PaymentModeOption> payment_mode_options) {
        this.payment_mode_options = payment_mode_options;
    }

    /**
     * Same field as getServiceTypeDeliveryProcessList.
     */
    public ArrayList<ServiceTypeConfig> getService_type() {
        return service_type;
    }

    public void setService_type(ArrayList<ServiceTypeConfig> service_type) {
        this.service_type = service_type;
    }

    public boolean isPreassigned_select_all() {
        return preassigned_select_all;
    }

    public void setPreassigned_select_all(boolean preassigned_select_all) {
        this.preassigned_select_all = preassigned_select_all;
    }

    public ArrayList<String> getConsignment_regex_list() {
        return consignment_regex_list;
    }

    public void setConsignment_regex_list(ArrayList<String> consignment_regex_list) {
        this.consignment_regex_list = consignment_regex_list;
    }

    /**
     * The getter name keeps the doubled "get" because the field itself is get_settings_interval.
     */
    public long getGet_settings_interval() {
        return get_settings_interval;
    }

    public void setGet_settings_interval(long get_settings_interval) {
        this.get_settings_interval = get_settings_interval;
    }

    /**
     * Null when absent, so callers selecting an interval by battery level need a fallback.
     */
    public ArrayList<BatteryIntervalObject> getBattery_based_intervals() {
        return battery_based_intervals;
    }

    public void setBattery_based_intervals(ArrayList<BatteryIntervalObject> battery_based_intervals) {
        this.battery_based_intervals = battery_based_intervals;
    }

    public int getSignature_image_quality() {
        return signature_image_quality;
    }

    public void setSignature_image_quality(int signature_image_quality) {
        this.signature_image_quality = signature_image_quality;
    }

    public int getPoc_image_quality() {
        return poc_image_quality;
    }

    public void setPoc_image_quality(int poc_image_quality) {
        this.poc_image_quality = poc_image_quality;
    }

    /**
     * Returned as stored, with no ordering check against the maximum.
     */
    public long getStatus_send_interval_min() {
        return status_send_interval_min;
    }

    public void setStatus_send_interval_min(long status_send_interval_min) {
        this.status_send_interval_min = status_send_interval_min;
    }

    public long getStatus_send_interval_max() {
        return status_send_interval_max;
    }

    public void setStatus_send_interval_max(long status_send_interval_max) {
        this.status_send_interval_max = status_send_interval_max;
    }

    public long getStatus_send_distance() {
        return status_send_distance;
    }

    public void setStatus_send_distance(long status_send_distance) {
        this.status_send_distance = status_send_distance;
    }

    public boolean isSkip_km_reading_image_on_error() {
        return skip_km_reading_image_on_error;
    }

    public void setSkip_km_reading_image_on_error(boolean skip_km_reading_image_on_error) {
        this.skip_km_reading_image_on_error = skip_km_reading_image_on_error;
    }

    public boolean isSkip_poc_image_on_error() {
        return skip_poc_image_on_error;
    }

    public void setSkip_poc_image_on_error(boolean skip_poc_image_on_error) {
        this.skip_poc_image_on_error = skip_poc_image_on_error;
    }

    /**
     * Returned as stored, possibly null.
     */
    public String getOther_app_package_name() {
        return other_app_package_name;
    }

    public void setOther_app_package_name(String other_app_package_name) {
        this.other_app_package_name = other_app_package_name;
    }

    /**
     * Returned as stored, 0 when absent.
     */
    public long getGps_cache_expiry() {
        return gps_cache_expiry;
    }

    public void setGps_cache_expiry(long gps_cache_expiry) {
        this.gps_cache_expiry = gps_cache_expiry;
    }

    public List<FlowConfig> getApp_flow_config() {
        return app_flow_config;
    }

    public void setApp_flow_config(List<FlowConfig> app_flow_config) {
        this.app_flow_config = app_flow_config;
    }

    public List<GenericIdName> getDelivery_kyc_list() {
        return delivery_kyc_list;
    }

    public void setDelivery_kyc_list(List<GenericIdName> delivery_kyc_list) {
        this.delivery_kyc_list = delivery_kyc_list;
    }

    public List<String> getReceiver_phone_regex_list() {
        return receiver_phone_regex_list;
    }

    public void setReceiver_phone_regex_list(List<String> receiver_phone_regex_list) {
        this.receiver_phone_regex_list = receiver_phone_regex_list;
    }

    /**
     * Despite its name, this stores BookingServiceType objects into booking_service_type.
     */
    public void setBooking_regex_list(ArrayList<BookingServiceType> booking_regex_list) {
        this.booking_service_type = booking_regex_list;
    }

    /**
     * Returns booking_service_type, the list Gson fills from that key.
     */
    public ArrayList<BookingServiceType> getBooking_regex_list() {
        return booking_service_type;
    }

    /**
     * Unannotated; key "direct_booking_customer_list", distinct from customer_list.
     */
    private List<BookingCustomer> direct_booking_customer_list;

    /**
     * Returns the PickupCustomer list stored under "customer_list".
     */
    public List<PickupCustomer> getCustomer_list() {
        return customer_list;
    }
    public void setDirect_booking_customer_list(List<BookingCustomer> direct_booking_customer_list) {
        this.direct_booking_customer_list = direct_booking_customer_list;
    }
    public List<BookingCustomer> getDirect_booking_customer_list() {
        return direct_booking_customer_list;
    }

    public void setCustomer_list(List<PickupCustomer> customer_list) {
        this.customer_list = customer_list;
    }

    public boolean isHide_prepare_prs() {
        return hide_prepare_prs;
    }

    public void setHide_prepare_prs(boolean hide_prepare_prs) {
        this.hide_prepare_prs = hide_prepare_prs;
    }

    public boolean isHide_pickup_task_list() {
        return hide_pickup_task_list;
    }

    public void setHide_pickup_task_list(boolean hide_pickup_task_list) {
        this.hide_pickup_task_list = hide_pickup_task_list;
    }

    public boolean isUse_category_in_commodity_data() {
        return use_category_in_commodity_data;
    }

    public void setUse_category_in_commodity_data(boolean use_category_in_commodity_data) {
        this.use_category_in_commodity_data = use_category_in_commodity_data;
    }

    public boolean isCustomer_search_online() {
        return customer_search_online;
    }

    public void setCustomer_search_online(boolean customer_search_online) {
        this.customer_search_online = customer_search_online;
    }

    public boolean isHide_adhoc_pickup() {
        return hide_adhoc_pickup;
    }

    public void setHide_adhoc_pickup(boolean hide_adhoc_pickup) {
        this.hide_adhoc_pickup = hide_adhoc_pickup;
    }

    /**
     * Unannotated int, 0 when absent; exposed by the getter and setter below.
     */
    private int log_file_ttl_days;
    public int getLog_file_ttl_days() {
        return log_file_ttl_days;
    }
    public void setLog_file_ttl_days(int log_file_ttl_days) {
        this.log_file_ttl_days = log_file_ttl_days;
    }


     /**
      * Reads the same flag that setdirect_booking_customer_search_online writes.
      */
     public boolean Isdirect_booking_customer_search_online() {
        return direct_booking_customer_search_online;
    }


    public void setdirect_booking_customer_search_online(boolean direct_booking_customer_search_online) {
        this.direct_booking_customer_search_online = direct_booking_customer_search_online;
    }

    public boolean isHide_bulk_delivery() {
        return hide_bulk_delivery;
    }

    public void setHide_bulk_delivery(boolean hide_bulk_delivery) {
        this.hide_bulk_delivery = hide_bulk_delivery;
    }
    /**
     * Writes the flag that IsShow_drs_slot_selection reads.
     */
    public void setShow_drs_slot_selection(boolean show_drs_slot_selection) {
        this.show_drs_slot_selection = show_drs_slot_selection;
    }

    /**
     * Key "hide_prepare_drs"; accessors are isHide_prepare_drs/setHide_prepare_drs.
     */
    private boolean hide_prepare_drs;

    /**
     * Unannotated string under "in_favour_of"; a separate setting from codfodInFavourOfRegex and
     * deliveryPaymentAutoPopulateInFavourOf.
     */
    private String in_favour_of;
    public void setIn_favour_of(String in_favour_of) {
        this.in_favour_of = in_favour_of;

    }

    public String getIn_favour_of() {
        return in_favour_of;
    }
    /**
     * Returns show_drs_slot_selection; false when absent.
     */
    public boolean IsShow_drs_slot_selection() {
        return show_drs_slot_selection;
    }

    public void setWorker_current_phone(String worker_current_phone) {
        this.worker_current_phone = worker_current_phone;

    }

    public String getWorker_current_phone() {
        return worker_current_phone;
    }

    /**
     * Key "show_rtb_consignment_bucket"; false when absent.
     */
    @SerializedName("show_rtb_consignment_bucket")
    private boolean showRtbConsignmentBucket;

    public void setShowRtbConsignmentBucket(boolean showRtbConsignmentBucket) {
        this.showRtbConsignmentBucket = showRtbConsignmentBucket;
    }

    public boolean isShowRtbConsignmentBucket() {
        return showRtbConsignmentBucket;
    }

    /**
     * Builds a readable dump of a selected set of fields, in a fixed order, by plain string
     * concatenation.
     */
    @Override
    public String toString() {
        // Collections and nested objects print through their own toString, and null values print
        // as the word null; show_adm_pickup is labelled "show_adm_task" here.
        return "AppConfigurationData{" +
                "failure_reason_list=" + failure_reason_list +
                ", receiver_relation_list=" + receiver_relation_list +
                ", address_type_list=" + address_type_list +
                ", delivery_process=" + delivery_process +
                ", payment_mode_options=" + payment_mode_options +
                ", consignment_regex_list=" + consignment_regex_list +
                ", app_update=" + app_update +
                ", status_send_interval=" + status_send_interval +
                ", gps_sampling_interval=" + gps_sampling_interval +
                ", create_event_file=" + create_event_file +
                ", event_file_interval=" + event_file_interval +
                ", get_settings_interval=" + get_settings_interval +
                ", signature_image_width=" + signature_image_width +
                ", signature_image_height=" + signature_image_height +
                ", signature_image_quality=" + signature_image_quality +
                ", poc_image_width=" + poc_image_width +
                ", poc_image_height=" + poc_image_height +
                ", poc_image_quality=" + poc_image_quality +
                ", outstation_scan=" + outstation_scan +
                ", direct_booking_customer_search_online=" + direct_booking_customer_search_online +
                ", skip_km_reading_image_on_error=" + skip_km_reading_image_on_error +
                ", skip_poc_image_on_error=" + skip_poc_image_on_error +
                ", preassigned_select_all=" + preassigned_select_all +
                ", service_type=" + service_type +
                ", onduty=" + onduty +
                ", battery_based_intervals=" + battery_based_intervals +
                ", status_send_interval_min=" + status_send_interval_min +
                ", status_send_interval_max=" + status_send_interval_max +
                ", status_send_distance=" + status_send_distance +
                ", other_app_package_name='" + other_app_package_name + '\'' +
                ", gps_cache_expiry=" + gps_cache_expiry +
                ", delete_image_on_error=" + delete_image_on_error +
                ", hide_add_consignment=" + hide_add_consignment +
                ", hide_add_consignment_drs=" + hide_add_consignment_drs +
                ", allow_cash_edit=" + allow_cash_edit +
                ", unresolve_days=" + unresolve_days +
                ", hide_undelivered_retained=" + hide_undelivered_retained +
                ", show_profile_change_phone=" + show_profile_change_phone +
                ", show_drs_slot_selection=" + show_drs_slot_selection+
                ",app_flow_config="+app_flow_config+
                ",delivery_kyc_list="+delivery_kyc_list+
                ",receiver_phone_regex_list="+receiver_phone_regex_list+
                ",booking_service_type="+booking_service_type+
                ",customer_list="+customer_list +
                ",hide_adhoc_pickup="+hide_adhoc_pickup+
                ",hide_prepare_prs="+hide_prepare_prs+
                ",hide_pickup_task_list="+hide_pickup_task_list+
                ",customer_search_online="+customer_search_online+
                ",show_direct_booking="+show_direct_booking+
                ",log_file_ttl_days="+log_file_ttl_days+
                ",in_favour_of="+in_favour_of+
                ",hide_bulk_delivery="+hide_bulk_delivery+
                ",payment_mode_configs="+payment_mode_configs+
                ",booking_service_type_domestic="+booking_service_type_domestic+
                ",booking_service_type_international="+booking_service_type_international+
                ",show_adm_task="+ show_adm_pickup+
                ",show_sms_sync=" + show_sms_sync+
                ",sms_sync_number=" + sms_sync_number+
                ",sms_prefix_keyword=" + sms_prefix_keyword+
                ",worker_current_phone=" + worker_current_phone+
                ",is_direct_booking_worker_enabled=" + is_direct_booking_worker_enabled+
                ",booking_address_img_max_height=" + booking_address_img_max_height+
                ",booking_address_img_max_width=" + booking_address_img_max_width+
                ",booking_address_img_quality=" + booking_address_img_quality+
                ",show_retail_options=" + show_retail_options+
                ",incoterms=" + incoterms+
                ",shipment_purpose=" + shipment_purpose+
                ",skipCustomerSelection=" + skipCustomerSelection+
                ",blockedReceiverNameList=" + blockedReceiverNameList+
                ",collectionMode=" + collectionMode+
                '}';
    }

    /**
     * Gson reads this from the key "timezone", while code reaches it through
     * getRider_app_time_zone/setRider_app_time_zone.
     */
    private String timezone;

    /**
     * Returns the raw string; no parsing or time-zone validation happens here.
     */
    public String getRider_app_time_zone() {
        return timezone;
    }

    public void setRider_app_time_zone(String rider_app_time_zone) {
        this.timezone = rider_app_time_zone;
    }

    /**
     * Returns show_adm_pickup, which starts as true.
     */
    public boolean isShow_adm_task() {
        return show_adm_pickup;
    }

    /**
     * Writes show_adm_pickup, overriding its initial true.
     */
    public void setShow_adm_task(boolean show_adm_task) {
        this.show_adm_pickup = show_adm_task;

    }

    public boolean isShow_sms_sync() {
        return show_sms_sync;
    }

    public void setShow_sms_sync(boolean show_sms_sync) {
        this.show_sms_sync = show_sms_sync;

    }

    public String getSms_sync_number() {
        return sms_sync_number;
    }

    public void setSms_sync_number(String sms_sync_number) {
        this.sms_sync_number = sms_sync_number;

    }
    public String getSms_prefix_keyword() {
        return sms_prefix_keyword;
    }

    public void setSms_prefix_keyword(String sms_prefix_keyword) {
        this.sms_prefix_keyword = sms_prefix_keyword;

    }

    /**
     * Unannotated string; null when the payload omits "static_bridge_number".
     */
    private String static_bridge_number;
    public String getStatic_bridge_number() {
        return static_bridge_number;
    }

    public void setStatic_bridge_number(String static_bridge_number) {
        this.static_bridge_number = static_bridge_number;

    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public void setNotificationConfig(NotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    /**
     * Key "notification_config"; null when absent.
     */
    @SerializedName("notification_config")
    private NotificationConfig notificationConfig;

    /**
     * The getter and field share the name isPackagingRequired; the setter assigns without "this"
     * because its parameter name differs.
     */
    public boolean isPackagingRequired() {
        return isPackagingRequired;
    }

    public void setPackagingRequired(boolean packagingRequired) {
        isPackagingRequired = packagingRequired;
    }

    /**
     * Key "is_packaging_required"; false when absent.
     */
    @SerializedName("is_packaging_required")
    private boolean isPackagingRequired;

    public List<String> getContactLessDeliveryRegexList() {
        return contactLessDeliveryRegexList;
    }

    public void setContactLessDeliveryRegexList(List<String> contactLessDeliveryRegexList) {
        this.contactLessDeliveryRegexList = contactLessDeliveryRegexList;
    }

    /**
     * Key "contactless_delivery_regex_list"; pattern strings kept uncompiled.
     */
    @SerializedName("contactless_delivery_regex_list")
    private List<String> contactLessDeliveryRegexList;

    public List<String> getOnlineCodPaymentRegexList() {
        return onlineCodPaymentRegexList;
    }

    public void setOnlineCodPaymentRegexList(List<String> onlineCodPaymentRegexList) {
        this.onlineCodPaymentRegexList = onlineCodPaymentRegexList;
    }

    /**
     * Key "online_cod_payment_regex_list"; null when absent.
     */
    @SerializedName("online_cod_payment_regex_list")
    private List<String> onlineCodPaymentRegexList;

    public String getDefault_shipping_amount() {
        return default_shipping_amount;
    }

    public void setDefault_shipping_amount(String default_shipping_amount) {
        this.default_shipping_amount = default_shipping_amount;
    }

    /**
     * Key "retail_booking_rider_app_default_shipping_amount"; kept as a String, so any numeric
     * parsing and its failure happen in the caller.
     */
    @SerializedName("retail_booking_rider_app_default_shipping_amount")
    private String default_shipping_amount;

    public boolean isShowPrintLabel() {
        return showPrintLabel;
    }

    public void setShowPrintLabel(boolean showPrintLabel) {
        this.showPrintLabel = showPrintLabel;
    }

    /**
     * Key "show_print_option_on_landing", though the field and accessors speak of a print label.
     */
    @SerializedName("show_print_option_on_landing")
    private boolean showPrintLabel;

    /**
     * Key "show_return_task_list"; read through isShowReturns.
     */
    @SerializedName("show_return_task_list")
    private boolean showReturns;

    public boolean isShowReturns() {
        return showReturns;
    }

    public void setShowReturns(boolean showReturns) {
        this.showReturns = showReturns;
    }

    /**
     * Key "ignore_hyperlocal_otp"; false when absent.
     */
    @SerializedName("ignore_hyperlocal_otp")
    private boolean ignoreHyperlocalOtp;

    public boolean isIgnoreHyperlocalOtp() {
        return ignoreHyperlocalOtp;
    }

    public void setIgnoreHyperlocalOtp(boolean ignoreHyperlocalOtp) {
        this.ignoreHyperlocalOtp = ignoreHyperlocalOtp;
    }

    public boolean isAllowEnglishInput() {
        return allowEnglishInput;
    }

    public void setAllowEnglishInput(boolean allowEnglishInput) {
        this.allowEnglishInput = allowEnglishInput;
    }

    /**
     * Key "allow_english_input"; false when absent.
     */
    @SerializedName("allow_english_input")
    private boolean allowEnglishInput;

    /**
     * Key "show_no_of_pieces_in_booking"; the "ForNonDocs" part of the field name does not appear
     * in the key.
     */
    @SerializedName("show_no_of_pieces_in_booking")
    private boolean showNoOfPiecesInBookingForNonDocs;

    /**
     * Key "check_pickup_consignment_for_softdata"; accessors are further down.
     */
    @SerializedName("check_pickup_consignment_for_softdata")
    private boolean checkPickupCnForSoftdata;

    public List<String> getVirtualCNoteServiceTypesDomestic() {
        return virtualCNoteServiceTypesDomestic;
    }

    public void setVirtualCNoteServiceTypesDomestic(List<String> virtualCNoteServiceTypesDomestic) {
        this.virtualCNoteServiceTypesDomestic = virtualCNoteServiceTypesDomestic;
    }

    public List<String> getVirtualCNoteServiceTypesInternational() {
        return virtualCNoteServiceTypesInternational;
    }

    public void setVirtualCNoteServiceTypesInternational(List<String> virtualCNoteServiceTypesInternational) {
        this.virtualCNoteServiceTypesInternational = virtualCNoteServiceTypesInternational;
    }

    /**
     * Domestic and international virtual c-note service type lists, each null when absent.
     */
    @SerializedName("virtual_c_note_service_types_domestic")
    private List<String> virtualCNoteServiceTypesDomestic;

    @SerializedName("virtual_c_note_service_types_international")
    private List<String> virtualCNoteServiceTypesInternational;

    public boolean isEnableAutoAllocation() {
        return enableAutoAllocation;
    }

    public void setEnableAutoAllocation(boolean enableAutoAllocation) {
        this.enableAutoAllocation = enableAutoAllocation;
    }

    /**
     * Key "enable_app_auto_allocation".
     */
    @SerializedName("enable_app_auto_allocation")
    private boolean enableAutoAllocation;

    public boolean isRestrictDrsScanToSameHub() {
        return restrictDrsScanToSameHub;
    }

    public void setRestrictDrsScanToSameHub(boolean restrictDrsScanToSameHub) {
        this.restrictDrsScanToSameHub = restrictDrsScanToSameHub;
    }

    /**
     * Key "restrict_drs_same_hub"; false when absent.
     */
    @SerializedName("restrict_drs_same_hub")
    private boolean restrictDrsScanToSameHub;
    /**
     * Key "dial_in_cn_no_mapping"; a JSON object becomes a String-to-String map, and null when
     * absent.
     */
    @SerializedName("dial_in_cn_no_mapping")
    private Map<String, String> dialInCnNoMapping;

    public Map<String, String> getDialInCnNoMapping() {
        return dialInCnNoMapping;
    }

    public void setDialInCnNoMapping(Map<String, String> dialInCnNoMapping) {
        this.dialInCnNoMapping = dialInCnNoMapping;
    }

    public List<String> getCodFodServiceTypes() {
        return codFodServiceTypes;
    }

    public void setCodFodServiceTypes(List<String> codFodServiceTypes) {
        this.codFodServiceTypes = codFodServiceTypes;
    }

    /**
     * Key "service_types_for_cod_fod_flow".
     */
    @SerializedName("service_types_for_cod_fod_flow")
    private List<String> codFodServiceTypes;

    public List<String> getSkipOtpRegex() {
        return skipOtpRegex;
    }

    public void setSkipOtpRegex(List<String> skipOtpRegex) {
        this.skipOtpRegex = skipOtpRegex;
    }

    /**
     * Key "contactless_skip_sms_regex_list"; the field and accessors call it skipOtpRegex.
     */
    @SerializedName("contactless_skip_sms_regex_list")
    private List<String> skipOtpRegex;

    public List<SmsSkipReason> getSkipOtpReasons() {
        return skipOtpReasons;
    }

    public void setSkipOtpReasons(List<SmsSkipReason> skipOtpReasons) {
        this.skipOtpReasons = skipOtpReasons;
    }

    /**
     * Key "contactless_skip_sms_reasons_list", holding SmsSkipReason entries.
     */
    @SerializedName("contactless_skip_sms_reasons_list")
    private List<SmsSkipReason> skipOtpReasons;

    public boolean isShowPrintOptionInPickupHistory() {
        return showPrintOptionInPickupHistory;
    }

    public void setShowPrintOptionInPickupHistory(boolean showPrintOptionInPickupHistory) {
        this.showPrintOptionInPickupHistory = showPrintOptionInPickupHistory;
    }

    /**
     * Key "show_print_option_completed_pickups".
     */
    @SerializedName("show_print_option_completed_pickups")
    private boolean showPrintOptionInPickupHistory;

    public List<String> getRestrictConsignmentOnlineBookingRegexList() {
        return restrictConsignmentOnlineBookingRegexList;
    }

    public void setRestrictConsignmentOnlineBookingRegexList(List<String> restrictConsignmentOnlineBookingRegexList) {
        this.restrictConsignmentOnlineBookingRegexList = restrictConsignmentOnlineBookingRegexList;
    }

    /**
     * Key "restrict_consignment_online_booking_regex_list".
     */
    @SerializedName("restrict_consignment_online_booking_regex_list")
    private List<String> restrictConsignmentOnlineBookingRegexList;

    public boolean isShowNoOfPiecesInBookingForNonDocs() {
        return showNoOfPiecesInBookingForNonDocs;
    }

    public void setShowNoOfPiecesInBookingForNonDocs(boolean showNoOfPiecesInBookingForNonDocs) {
        this.showNoOfPiecesInBookingForNonDocs = showNoOfPiecesInBookingForNonDocs;
    }


    /**
     * Key "enable_image_stitching"; read through isShowSecondImage.
     */
    @SerializedName("enable_image_stitching")
    private boolean showSecondImage;

    /**
     * Key "show_proof_of_pickup".
     */
    @SerializedName("show_proof_of_pickup")
    private boolean showProofOfPickup;

    public boolean isShowProofOfPickup() {
        return showProofOfPickup;
    }

    public void setShowProofOfPickup(boolean showProofOfPickup) {
        this.showProofOfPickup = showProofOfPickup;
    }

    public boolean isShowSecondImage() {
        return showSecondImage;
    }

    public void setShowSecondImage(boolean showSecondImage) {
        this.showSecondImage = showSecondImage;
    }

    public boolean isCheckPickupCnForSoftdata() {
        return checkPickupCnForSoftdata;
    }

    public void setCheckPickupCnForSoftdata(boolean checkPickupCnForSoftdata) {
        this.checkPickupCnForSoftdata = checkPickupCnForSoftdata;
    }

    /**
     * Reads skip_pincode_validation under a camel-case accessor name.
     */
    public boolean isSkipPinCodeValidation() {
        return skip_pincode_validation;
    }

    public void setSkipPinCodeValidation(boolean skip_pincode_validation) {
        this.skip_pincode_validation = skip_pincode_validation;
    }

    public WhatsappConfig getWhatsapp_config() {
        return whatsapp_config;
    }

    public void setWhatsapp_config(WhatsappConfig whatsapp_config) {
        this.whatsapp_config = whatsapp_config;
    }

    /**
     * Unannotated; key "whatsapp_config", null when absent.
     */
    private WhatsappConfig whatsapp_config;

    public boolean isShowAppCodSettlement() {
        return showAppCodSettlement;
    }

    public void setShowAppCodSettlement(boolean showAppCodSettlement) {
        this.showAppCodSettlement = showAppCodSettlement;
    }

    /**
     * Key "show_app_cod_settlement".
     */
    @SerializedName("show_app_cod_settlement")
    private boolean showAppCodSettlement;

    public boolean isCodSettlementCash() {
        return codSettlementCash;
    }

    public void setCodSettlementCash(boolean codSettlementCash) {
        this.codSettlementCash = codSettlementCash;
    }

    /**
     * Key "show_riderapp_cod_settlement_cash"; read through isCodSettlementCash.
     */
    @SerializedName("show_riderapp_cod_settlement_cash")
    private boolean codSettlementCash;

    private boolean show_rto_consignment_tag;
    private boolean show_reschedule_date_field;
    /**
     * Boxed, so getShowCompleteOutstandingAmount returns null when the key is absent, unlike the
     * two primitive flags above.
     */
    private Boolean show_complete_outstanding_amount;

    public boolean isShowRtoConsignmentTag() {
        return show_rto_consignment_tag;
    }

    public void setShowRtoConsignmentTag(boolean show_rto_consignment_tag) {
        this.show_rto_consignment_tag = show_rto_consignment_tag;

    }
    public boolean isShowRescheduleDateField() {
        return show_reschedule_date_field;
    }

    public void setShowRescheduleDateField(boolean show_reschedule_date_field) {
        this.show_reschedule_date_field = show_reschedule_date_field;

    }
    public Boolean getShowCompleteOutstandingAmount() {
        return show_complete_outstanding_amount;
    }

    public void setShowCompleteOutstandingAmount(Boolean showCompleteOutstandingAmount) {
        this.show_complete_outstanding_amount = showCompleteOutstandingAmount;

    }

    /**
     * Key "validate_payment_using_RRN" keeps its upper-case part; accessors are further down.
     */
    @SerializedName("validate_payment_using_RRN")
    private boolean validatePaymentUsingRRN;

    public boolean isPickupRestrictionForPrs() {
        return pickupRestrictionForPrs;
    }

    public void setPickupRestrictionForPrs(boolean pickupRestrictionForPrs) {
        this.pickupRestrictionForPrs = pickupRestrictionForPrs;
    }

    /**
     * Key "pickup_restriction_for_prs".
     */
    @SerializedName("pickup_restriction_for_prs")
    private boolean pickupRestrictionForPrs;

    public ArrayList<BookingServiceType> getBookingServiceTypesB2C() {
        return bookingServiceTypesB2C;
    }

    public void setBookingServiceTypesB2C(ArrayList<BookingServiceType> bookingServiceTypesB2C) {
        this.bookingServiceTypesB2C = bookingServiceTypesB2C;
    }

    /**
     * Key "booking_service_type_domestic_b2c"; held as an ArrayList, apart from
     * booking_service_type_domestic.
     */
    @SerializedName("booking_service_type_domestic_b2c")
    private ArrayList<BookingServiceType> bookingServiceTypesB2C;

    public List<String> getVirtualCNoteServiceTypesB2C() {
        return virtualCNoteServiceTypesB2C;
    }

    public void setVirtualCNoteServiceTypesB2C(List<String> virtualCNoteServiceTypesB2C) {
        this.virtualCNoteServiceTypesB2C = virtualCNoteServiceTypesB2C;
    }

    /**
     * Key "virtual_c_note_service_types_b2c".
     */
    @SerializedName("virtual_c_note_service_types_b2c")
    private List<String> virtualCNoteServiceTypesB2C;

    public Boolean getAllowCallLogConfig() {
        return allowCallLogConfig;
    }

    public void setAllowCallLogConfig(Boolean allowCallLogConfig) {
        this.allowCallLogConfig = allowCallLogConfig;
    }

    /**
     * Boxed: getAllowCallLogConfig returns null when "allow_call_log_in_rider_app" is absent.
     */
    @SerializedName("allow_call_log_in_rider_app")
    private Boolean allowCallLogConfig;

    public List<String> getCallLogStatusConfig() {
        return callLogStatusConfig;
    }

    public void setCallLogStatusConfig(List<String> callLogStatusConfig) {
        this.callLogStatusConfig = callLogStatusConfig;
    }

    /**
     * Key "call_log_status_list".
     */
    @SerializedName("call_log_status_list")
    private List<String> callLogStatusConfig;

    public String getSkipReferenceNumberRegex() {
        return skipReferenceNumberRegex;
    }

    public void setSkipReferenceNumberRegex(String skipReferenceNumberRegex) {
        this.skipReferenceNumberRegex = skipReferenceNumberRegex;
    }

    /**
     * Key "skip_garbage_number_app"; the field name describes it as a reference number pattern.
     */
    @SerializedName("skip_garbage_number_app")
    private String skipReferenceNumberRegex;

    public Config2FA getConfig2FA() {
        return config2FA;
    }

    public void setConfig2FA(Config2FA config2FA) {
        this.config2FA = config2FA;
    }

    /**
     * Key "config_for_2fa"; null when absent.
     */
    @SerializedName("config_for_2fa")
    private Config2FA config2FA;

    public boolean isCheckOtpFromHistory() {
        return checkOtpFromHistory;
    }

    public void setCheckOtpFromHistory(boolean checkOtpFromHistory) {
        this.checkOtpFromHistory = checkOtpFromHistory;
    }

    /**
     * Key "separate_otp_per_phone"; read through isCheckOtpFromHistory.
     */
    @SerializedName("separate_otp_per_phone")
    private boolean checkOtpFromHistory;

    public boolean isAllowChildCnScanningInDeliveryPickup() {
        return allow_child_cn_scanning_in_delivery_and_pickup;
    }

    public void setAllowChildCnScanningInDeliveryPickup(boolean allow_child_cn_scanning_in_delivery_and_pickup) {
        this.allow_child_cn_scanning_in_delivery_and_pickup = allow_child_cn_scanning_in_delivery_and_pickup;
    }

    /**
     * Unannotated; key "allow_child_cn_scanning_in_delivery_and_pickup".
     */
    private boolean allow_child_cn_scanning_in_delivery_and_pickup;

    public boolean isDeliveryPaymentAutoPopulateInFavourOf() {
        return deliveryPaymentAutoPopulateInFavourOf;
    }

    public void setDeliveryPaymentAutoPopulateInFavourOf(boolean deliveryPaymentAutoPopulateInFavourOf) {
        this.deliveryPaymentAutoPopulateInFavourOf = deliveryPaymentAutoPopulateInFavourOf;
    }

    /**
     * Key "delivery_payment_autopopulate_in_favour_of".
     */
    @SerializedName("delivery_payment_autopopulate_in_favour_of")
    private boolean deliveryPaymentAutoPopulateInFavourOf;

    public boolean isShowOtpInInternationalBooking() {
        return showOtpInInternationalBooking;
    }

    public void setShowOtpInInternationalBooking(boolean showOtpInInternationalBooking) {
        this.showOtpInInternationalBooking = showOtpInInternationalBooking;
    }

    /**
     * Key "validate_otp_international_consignment", read through isShowOtpInInternationalBooking.
     */
    @SerializedName("validate_otp_international_consignment")
    private boolean showOtpInInternationalBooking;

    public String getSenderPhoneRegex() {
        return senderPhoneRegex;
    }

    public void setSenderPhoneRegex(String senderPhoneRegex) {
        this.senderPhoneRegex = senderPhoneRegex;
    }

    /**
     * Key "sender_phone_number_regex_domestic"; a single pattern string.
     */
    @SerializedName("sender_phone_number_regex_domestic")
    private String senderPhoneRegex;

    public ConsignmentKeysConfig getConsignmentKeysConfig() {
        return consignmentKeysConfig;
    }

    public void setConsignmentKeysConfig(ConsignmentKeysConfig consignmentKeysConfig) {
        this.consignmentKeysConfig = consignmentKeysConfig;
    }

    /**
     * Key "consignment_keys_config".
     */
    @SerializedName("consignment_keys_config")
    private ConsignmentKeysConfig consignmentKeysConfig;

    public boolean isShowRouteOptimization() {
        return showRouteOptimization;
    }

    public void setShowRouteOptimization(boolean showRouteOptimization) {
        this.showRouteOptimization = showRouteOptimization;
    }

    /**
     * Key "show_route_optimization".
     */
    @SerializedName("show_route_optimization")
    private boolean showRouteOptimization;

    /**
     * The field and getter share the name isTransactionIdOptionalInCardPayment.
     */
    public boolean isTransactionIdOptionalInCardPayment() {
        return isTransactionIdOptionalInCardPayment;
    }

    public void setTransactionIdOptionalInCardPayment(boolean transactionIdOptionalInCardPayment) {
        isTransactionIdOptionalInCardPayment = transactionIdOptionalInCardPayment;
    }

    /**
     * Key "is_transaction_id_optional_in_card_payment".
     */
    @SerializedName("is_transaction_id_optional_in_card_payment")
    private boolean isTransactionIdOptionalInCardPayment;
    public boolean isEnableRoadRoutes() {
        return enableRoadRoutes;
    }

    public void setEnableRoadRoutes(boolean enableRoadRoutes) {
        this.enableRoadRoutes = enableRoadRoutes;
    }

    /**
     * Key "enable_road_routes".
     */
    @SerializedName("enable_road_routes")
    private boolean enableRoadRoutes;
    public boolean getAllowS3SoftUpdate() {
        return allowS3SoftUpdate;
    }

    public void setAllowS3SoftUpdate(boolean allowS3SoftUpdate) {
        this.allowS3SoftUpdate = allowS3SoftUpdate;
    }

    /**
     * The key is all upper case, unlike the rest of the payload, and Gson matches it exactly, so a
     * lower-case key would leave this false.
     */
    @SerializedName("ALLOW_S3_SOFT_UPDATE")
    private boolean allowS3SoftUpdate;
    public boolean isAdHocPickupFlowBifurcation() {
        return adHocPickupFlowBifurcation;
    }

    public void setAdHocPickupFlowBifurcation(boolean adHocPickupFlowBifurcation) {
        this.adHocPickupFlowBifurcation = adHocPickupFlowBifurcation;
    }

    /**
     * Key "adhoc_pickup_flow_bifurcation".
     */
    @SerializedName("adhoc_pickup_flow_bifurcation")
    private boolean adHocPickupFlowBifurcation;

    /**
     * Reads show_vat_charge, which has no annotation, so its key is the field name.
     */
    public boolean isShowVatCharge() {
        return show_vat_charge;
    }

    public void setShow_vat_charge(boolean show_vat_charge) {
        this.show_vat_charge = show_vat_charge;

    }
    public List<String> getBtPrinterNameList() {
        return btPrinterNameList;
    }

    public void setBtPrinterNameList(List<String> btPrinterNameList) {
        this.btPrinterNameList = btPrinterNameList;
    }

    /**
     * Key "bt_printer_name_list"; null when absent.
     */
    @SerializedName("bt_printer_name_list")
    private List<String> btPrinterNameList;

    public int getStitchedPodImageCount() {
        return stitchedPodImageCount;
    }

    public void setStitchedPodImageCount(int stitchedPodImageCount) {
        this.stitchedPodImageCount = stitchedPodImageCount;
    }

    /**
     * Key "stitched_pod_image_count"; 0 when absent, with no bound applied here.
     */
    @SerializedName("stitched_pod_image_count")
    private int stitchedPodImageCount;

    public boolean isVerify_virtual_cnote_range() {
        return verify_virtual_cnote_range;
    }

    public boolean isAvailableForTripAction() {
        return isAvailableForTripAction;
    }

    public void setAvailableForTripAction(boolean availableForTripAction) {
        isAvailableForTripAction = availableForTripAction;
    }

    /**
     * Key "available_for_trip_action"; a separate flag from isAvailableForTripActionPickup.
     */
    @SerializedName("available_for_trip_action")
    private boolean isAvailableForTripAction;

    public void setVerify_virtual_cnote_range(boolean verify_virtual_cnote_range) {
        this.verify_virtual_cnote_range = verify_virtual_cnote_range;
    }

    /**
     * Unannotated; accessors are isVerify_virtual_cnote_range/setVerify_virtual_cnote_range.
     */
    private boolean verify_virtual_cnote_range;

    public String getRemove_kyc_validation_regex() {
        return remove_kyc_validation_regex;
    }

    public void setRemove_kyc_validation_regex(String remove_kyc_validation_regex) {
        this.remove_kyc_validation_regex = remove_kyc_validation_regex;
    }

    /**
     * Key "adhoc_ocr_capture".
     */
    @SerializedName("adhoc_ocr_capture")
    private boolean adHocOcrCapture;
    public boolean isAdHocOcrCapture() {
        return adHocOcrCapture;
    }

    public void setAdHocOcrCapture(boolean adHocOcrCapture) {
        this.adHocOcrCapture = adHocOcrCapture;
    }

    /**
     * Key "ltl_delivery_config"; null when absent.
     */
    @SerializedName("ltl_delivery_config")
    private LtlDeliveryConfig ltlDeliveryConfig;
    public LtlDeliveryConfig getLtlDeliveryConfig() {
        return ltlDeliveryConfig;
    }

    public void setLtlDeliveryConfig(LtlDeliveryConfig ltlDeliveryConfig) {
        this.ltlDeliveryConfig = ltlDeliveryConfig;
    }


    /**
     * Partial and late LTL delivery reasons are separate lists, each null when absent.
     */
    @SerializedName("ltl_partial_delivery_reasons")
    private List<LtlReason> ltlPartialDeliveryReasons;
    public List<LtlReason> getLtlPartialDeliveryReasons() {
        return ltlPartialDeliveryReasons;
    }
    public void setLtlPartialDeliveryReasons(List<LtlReason> ltlPartialDeliveryReasons) {
        this.ltlPartialDeliveryReasons = ltlPartialDeliveryReasons;
    }

    @SerializedName("ltl_late_delivery_reasons")
    private List<LtlReason> ltlLateDeliveryReasons;
    public List<LtlReason> getLtlLateDeliveryReasons() {
        return ltlLateDeliveryReasons;
    }

    public void setLtlLateDeliveryReasons(List<LtlReason> ltlLateDeliveryReasons) {
        this.ltlLateDeliveryReasons = ltlLateDeliveryReasons;
    }

    public ArrayList<BookingServiceType> getLtl_booking_service_type() {
        return ltl_booking_service_type;
    }

    public void setLtl_booking_service_type(ArrayList<BookingServiceType> ltl_booking_service_type) {
        this.ltl_booking_service_type = ltl_booking_service_type;
    }

    public ArrayList<PayBasis> getLtl_pay_basis() {
        return ltl_pay_basis;
    }

    public boolean isBctAllowed() {
        return isBctAllowed;
    }

    public void setBctAllowed(boolean bctAllowed) {
        isBctAllowed = bctAllowed;
    }

    /**
     * Key "is_bct_allowed"; the field and getter share the same name.
     */
    @SerializedName("is_bct_allowed")
    private boolean isBctAllowed;

    public void setLtl_pay_basis(ArrayList<PayBasis> ltl_pay_basis) {
        this.ltl_pay_basis = ltl_pay_basis;
    }

    /**
     * Reads is_ltl_worker from the key of the same name.
     */
    public boolean isIs_ltl_worker() {
        return is_ltl_worker;
    }

    public void setIs_ltl_worker(boolean is_ltl_worker) {
        this.is_ltl_worker = is_ltl_worker;
    }

    /**
     * Key "allow_trip_close_with_pending_tasks".
     */
    @SerializedName("allow_trip_close_with_pending_tasks")
    private boolean allowTripCloseWithPendingTask;

    public boolean isAllowTripCloseWithPendingTask() {
        return allowTripCloseWithPendingTask;
    }

    public void setAllowTripCloseWithPendingTask(boolean allowTripCloseWithPendingTask) {
        this.allowTripCloseWithPendingTask = allowTripCloseWithPendingTask;
    }

    /**
     * Key "check_pickup_consignment_b2c_adhoc"; a separate flag from checkPickupCnAdhoc.
     */
    @SerializedName("check_pickup_consignment_b2c_adhoc")
    private boolean checkPickupCnB2CAdhoc;

    public boolean isCheckPickupCnB2CAdhoc() {
        return checkPickupCnB2CAdhoc;
    }

    public void setCheckPickupCnB2CAdhoc(boolean checkPickupCnB2CAdhoc) {
        this.checkPickupCnB2CAdhoc = checkPickupCnB2CAdhoc;
    }

    /**
     * Key "capture_image_on_card_payment", read through isShowImageCardPayment.
     */
    @SerializedName("capture_image_on_card_payment")
    private boolean showImageCardPayment;

    public boolean isShowImageCardPayment() {
        return showImageCardPayment;
    }

    public void setShowImageCardPayment(boolean showImageCardPayment) {
        this.showImageCardPayment = showImageCardPayment;
    }

    /**
     * Key "allow_partial_delivery".
     */
    @SerializedName("allow_partial_delivery")
    private boolean allowPartialDelivery;

    public boolean isAllowPartialDelivery() {
        return allowPartialDelivery;
    }

    public void setAllowPartialDelivery(boolean allowPartialDelivery) {
        this.allowPartialDelivery = allowPartialDelivery;
    }

    /**
     * Key "show_reason_category", read through isShowParentReasonInNdr.
     */
    @SerializedName("show_reason_category")
    private boolean showParentReasonInNdr;

    public boolean isShowParentReasonInNdr() {
        return showParentReasonInNdr;
    }

    public void setShowParentReasonInNdr(boolean showParentReasonInNdr) {
        this.showParentReasonInNdr = showParentReasonInNdr;
    }

    /**
     * Key "use_hus_for_delivery".
     */
    @SerializedName("use_hus_for_delivery")
    private boolean useHusForDelivery;

    public boolean isUseHusForDelivery() {
        return useHusForDelivery;
    }

    public void setUseHusForDelivery(boolean useHusForDelivery) {
        this.useHusForDelivery = useHusForDelivery;
    }

    public boolean isAllowGeofenceInRiderApp() {
        return allowGeofenceInRiderApp;
    }

    public void setAllowGeofenceInRiderApp(boolean allowGeofenceInRiderApp) {
        this.allowGeofenceInRiderApp = allowGeofenceInRiderApp;
    }

    public boolean isAllowGeofenceInRiderAppForPickup() {
        return allowGeofenceInRiderAppForPickup;
    }

    public void setAllowGeofenceInRiderAppForPickup(boolean allowGeofenceInRiderAppForPickup) {
        this.allowGeofenceInRiderAppForPickup = allowGeofenceInRiderAppForPickup;
    }

    /**
     * Returns a Set, so duplicate patterns in the payload collapse into one entry.
     */
    public Set<String> getGeofenceInRiderAppRegexList() {
        return geofenceInRiderAppRegexList;
    }

    public void setGeofenceInRiderAppRegexList(Set<String> geofenceInRiderAppRegexList) {
        this.geofenceInRiderAppRegexList = geofenceInRiderAppRegexList;
    }

    /**
     * Delivery and pickup geofencing are switched by separate keys, so enabling one leaves the
     * other false.
     */
    @SerializedName("allow_geofence_in_riderapp")
    private boolean allowGeofenceInRiderApp;

    @SerializedName("allow_geofence_in_riderapp_pickup")
    private boolean allowGeofenceInRiderAppForPickup;

    public boolean isAllow1DBarcodeExtraction() {
        return allow1DBarcodeExtraction;
    }

    public void setAllow1DBarcodeExtraction(boolean allow1DBarcodeExtraction) {
        this.allow1DBarcodeExtraction = allow1DBarcodeExtraction;
    }

    /**
     * Key "allow_1d_barcode_extraction".
     */
    @SerializedName("allow_1d_barcode_extraction")
    private boolean allow1DBarcodeExtraction;
    /**
     * Key "geofence_in_riderapp_regex_list"; null when absent.
     */
    @SerializedName("geofence_in_riderapp_regex_list")
    private Set<String> geofenceInRiderAppRegexList;

    public boolean isDisableAutoShowPrsScreen() {
        return disableAutoShowPrsScreen;
    }

    public void setDisableAutoShowPrsScreen(boolean disableAutoShowPrsScreen) {
        this.disableAutoShowPrsScreen = disableAutoShowPrsScreen;
    }

    /**
     * Key "disable_auto_show_prs_screen".
     */
    @SerializedName("disable_auto_show_prs_screen")
    private boolean disableAutoShowPrsScreen;

    public boolean isAllow_delivery_checkin() {
        return allow_delivery_checkin;
    }

    public void setAllow_delivery_checkin(boolean allow_delivery_checkin) {
        this.allow_delivery_checkin = allow_delivery_checkin;
    }


    public boolean isDisableAdhocCnCreationInDrs() {
        return disableAdhocCnCreationInDrs;
    }

    public void setDisableAdhocCnCreationInDrs(boolean disableAdhocCnCreationInDrs) {
        this.disableAdhocCnCreationInDrs = disableAdhocCnCreationInDrs;
    }

    /**
     * Key "disable_adhoc_cn_creation_in_drs".
     */
    @SerializedName("disable_adhoc_cn_creation_in_drs")
    private boolean disableAdhocCnCreationInDrs;

    public boolean isAvailableForTripActionPickup() {
        return isAvailableForTripActionPickup;
    }

    public void setAvailableForTripActionPickup(boolean availableForTripActionPickup) {
        isAvailableForTripActionPickup = availableForTripActionPickup;
    }

    /**
     * Key "available_for_trip_action_pickup".
     */
    @SerializedName("available_for_trip_action_pickup")
    private boolean isAvailableForTripActionPickup;

    /**
     * Reads the field annotated with "validate_payment_using_RRN" higher up.
     */
    public boolean isValidatePaymentUsingRRN() {
        return validatePaymentUsingRRN;
    }

    public void setValidatePaymentUsingRRN(boolean validatePaymentUsingRRN) {
        this.validatePaymentUsingRRN = validatePaymentUsingRRN;
    }

    public boolean isAllowMultimediaUpload() {
        return allowMultimediaUpload;
    }

    public void setAllowMultimediaUpload(boolean allowMultimediaUpload) {
        this.allowMultimediaUpload = allowMultimediaUpload;
    }

    /**
     * Key "allow_multimedia_upload".
     */
    @SerializedName("allow_multimedia_upload")
    private boolean allowMultimediaUpload;

    public boolean isShowConsolidatedTaskList() {
        return showConsolidatedTaskList;
    }

    public void setShowConsolidatedTaskList(boolean showConsolidatedTaskList) {
        this.showConsolidatedTaskList = showConsolidatedTaskList;
    }

    /**
     * Key "show_consolidated_task_list".
     */
    @SerializedName("show_consolidated_task_list")
    private boolean showConsolidatedTaskList;


    public boolean isHide_prepare_drs() {
        return hide_prepare_drs;
    }

    public void setHide_prepare_drs(boolean hide_prepare_drs) {
        this.hide_prepare_drs = hide_prepare_drs;
    }

    public boolean isAllowPartialPickup() {
        return allowPartialPickup;
    }

    public void setAllowPartialPickup(boolean allowPartialPickup) {
        this.allowPartialPickup = allowPartialPickup;
    }

    /**
     * Key "allow_partial_pickup".
     */
    @SerializedName("allow_partial_pickup")
    private boolean allowPartialPickup;

    public boolean isEnablePieceLevelSearch() {
        return enablePieceLevelSearch;
    }

    public void setEnablePieceLevelSearch(boolean enablePieceLevelSearch) {
        this.enablePieceLevelSearch = enablePieceLevelSearch;
    }

    /**
     * Key "enable_piece_level_search".
     */
    @SerializedName("enable_piece_level_search")
    private boolean enablePieceLevelSearch;
    /**
     * Key "enable_pincode_category_visibility".
     */
    @SerializedName("enable_pincode_category_visibility")
    private boolean enablePincodeCategoryVisibility;

    public boolean isEnablePincodeCategoryVisibility() {
        return enablePincodeCategoryVisibility;
    }

    public void setEnablePincodeCategoryVisibility(boolean enablePincodeCategoryVisibility) {
        this.enablePincodeCategoryVisibility = enablePincodeCategoryVisibility;
    }

    public boolean isEnablePartialCounterForDelivery() {
        return enablePartialCounterForDelivery;
    }

    public void setEnablePartialCounterForDelivery(boolean enablePartialCounterForDelivery) {
        this.enablePartialCounterForDelivery = enablePartialCounterForDelivery;
    }

    /**
     * Key "enable_partial_counter_for_delivery"; the pickup counterpart is a separate flag further
     * down.
     */
    @SerializedName("enable_partial_counter_for_delivery")
    private boolean enablePartialCounterForDelivery;

    public boolean isEnableScheduledTrip() {
        return enableScheduledTrip;
    }

    public void setEnableScheduledTrip(boolean enableScheduledTrip) {
        this.enableScheduledTrip = enableScheduledTrip;
    }

    /**
     * Key "enable_schedule_trip_view_tms_app", read through isEnableScheduledTrip.
     */
    @SerializedName("enable_schedule_trip_view_tms_app")
    private boolean enableScheduledTrip;

    public boolean isShowTripLoading() {
        return showTripLoading;
    }

    public void setShowTripLoading(boolean showTripLoading) {
        this.showTripLoading = showTripLoading;
    }

    /**
     * Key "show_trip_loading_in_riderapp".
     */
    @SerializedName("show_trip_loading_in_riderapp")
    private boolean showTripLoading;

    public boolean isAllowExcessLoading() {
        return allowExcessLoading;
    }

    public void setAllowExcessLoading(boolean allowExcessLoading) {
        this.allowExcessLoading = allowExcessLoading;
    }

    public boolean isAllowTripEditOnLoading() {
        return allowTripEditOnLoading;
    }

    public void setAllowTripEditOnLoading(boolean allowTripEditOnLoading) {
        this.allowTripEditOnLoading = allowTripEditOnLoading;
    }

    public boolean isAllowPartialLoading() {
        return allowPartialLoading;
    }

    public void setAllowPartialLoading(boolean allowPartialLoading) {
        this.allowPartialLoading = allowPartialLoading;
    }

    public boolean isAllowPartialInReversePickup() {
        return allowPartialInReversePickup;
    }

    public void setAllowPartialInReversePickup(boolean allowPartialInReversePickup) {
        this.allowPartialInReversePickup = allowPartialInReversePickup;
    }

    /**
     * The four loading and reverse-pickup flags are independent booleans, each false unless sent
     * as true.
     */
    @SerializedName("allow_excess_loading")
    private boolean allowExcessLoading;

    @SerializedName("allow_trip_edit_on_loading")
    private boolean allowTripEditOnLoading;

    @SerializedName("allow_partial_loading")
    private boolean allowPartialLoading;

    /**
     * Key "flm_trip_allow_partial_in_reverse_pickup", read through isAllowPartialInReversePickup.
     */
    @SerializedName("flm_trip_allow_partial_in_reverse_pickup")
    private boolean allowPartialInReversePickup;

    public EnableInventoryLocalStorage getEnableInventoryLocalStorage() {
        return enableInventoryLocalStorage;
    }

    public void setEnableInventoryLocalStorage(EnableInventoryLocalStorage enableInventoryLocalStorage) {
        this.enableInventoryLocalStorage = enableInventoryLocalStorage;
    }

    /**
     * Key "enable_inventory_local_storage"; an object, null when absent.
     */
    @SerializedName("enable_inventory_local_storage")
    private EnableInventoryLocalStorage enableInventoryLocalStorage;

    public boolean isShowDeclaredCurrencyField() {
        return showDeclaredCurrencyField;
    }

    public void setShowDeclaredCurrencyField(boolean showDeclaredCurrencyField) {
        this.showDeclaredCurrencyField = showDeclaredCurrencyField;
    }

    /**
     * Key "show_declared_currency_field".
     */
    @SerializedName("show_declared_currency_field")
    private boolean showDeclaredCurrencyField;

    public boolean isShowDutyCharges() {
        return showDutyCharges;
    }

    public void setShowDutyCharges(boolean showDutyCharges) {
        this.showDutyCharges = showDutyCharges;
    }

    /**
     * Key "show_duty_charges".
     */
    @SerializedName("show_duty_charges")
    private boolean showDutyCharges;

    public boolean isShowSenderNameOnApp() {
        return showSenderNameOnApp;
    }

    public void setShowSenderNameOnApp(boolean showSenderNameOnApp) {
        this.showSenderNameOnApp = showSenderNameOnApp;
    }

    /**
     * Key "show_sender_name_on_app".
     */
    @SerializedName("show_sender_name_on_app")
    private boolean showSenderNameOnApp;

    public boolean isLogCall() {
        return logCall;
    }

    public void setLogCall(boolean logCall) {
        this.logCall = logCall;
    }

    /**
     * Key "log_call"; a separate flag from allowCallLogConfig.
     */
    @SerializedName("log_call")
    private boolean logCall;

    public Float getEfficacyThreshold() {
        return efficacyThreshold;
    }

    public void setEfficacyThreshold(Float efficacyThreshold) {
        this.efficacyThreshold = efficacyThreshold;
    }

    /**
     * Package-private and boxed, so getEfficacyThreshold returns null when "efficacy_threshold" is
     * absent.
     */
    @SerializedName("efficacy_threshold")
    Float efficacyThreshold;

    public int getImageRetryCountOnLowEfficacy() {
        return imageRetryCountOnLowEfficacy;
    }

    public void setImageRetryCountOnLowEfficacy(int imageRetryCountOnLowEfficacy) {
        this.imageRetryCountOnLowEfficacy = imageRetryCountOnLowEfficacy;
    }

    /**
     * Package-private int, 0 when absent; a retry loop bounded by it would run zero retries.
     */
    @SerializedName("image_retry_count_on_low_efficacy")
    int imageRetryCountOnLowEfficacy;

    public boolean isIdentifyImageUsingAiModel() {
        return identifyImageUsingAiModel;
    }

    public void setIdentifyImageUsingAiModel(boolean identifyImageUsingAiModel) {
        this.identifyImageUsingAiModel = identifyImageUsingAiModel;
    }

    /**
     * Key "identify_image_using_ai_model".
     */
    @SerializedName("identify_image_using_ai_model")
    private boolean identifyImageUsingAiModel;

    public boolean isEnablePartialCounterForPickup() {
        return enablePartialCounterForPickup;
    }

    public void setEnablePartialCounterForPickup(boolean enablePartialCounterForPickup) {
        this.enablePartialCounterForPickup = enablePartialCounterForPickup;
    }

    public boolean isReAttemptFailedDeliveryAndPickupTask() {
        return reAttemptFailedDeliveryAndPickupTask;
    }

    public void setReAttemptFailedDeliveryAndPickupTask(boolean reAttemptFailedDeliveryAndPickupTask) {
        this.reAttemptFailedDeliveryAndPickupTask = reAttemptFailedDeliveryAndPickupTask;
    }

    /**
     * Key "enable_partial_counter_for_pickup".
     */
    @SerializedName("enable_partial_counter_for_pickup")
    private boolean enablePartialCounterForPickup;

    /**
     * Key "enable_reattempt_for_failed_tasks_in_tms_app"; a separate flag from the enable value
     * inside reAttemptConfig.
     */
    @SerializedName("enable_reattempt_for_failed_tasks_in_tms_app")
    private boolean reAttemptFailedDeliveryAndPickupTask;

    /**
     * Falls back to 3 when the payload has no "reattempt_config" object; otherwise it returns
     * whatever count that object holds, with no fallback applied to the count itself.
     */
    public Integer getReAttemptCount() {
        if (reAttemptConfig == null) {
            return 3;
        }
        return reAttemptConfig.getReAttemptCount();
    }

    /**
     * Returns false when "reattempt_config" is absent; otherwise it returns the object's enable
     * value as given.
     */
    public Boolean isReAttemptEnable() {
        if (reAttemptConfig == null) {
            return false;
        }
        return reAttemptConfig.getEnable();
    }

    /**
     * No setter exists for this object; only deserialization fills it, and the two getters above
     * read through it.
     */
    @SerializedName("reattempt_config")
    private ReAttemptConfig reAttemptConfig;

    public boolean isFollowDeliveriesSequence() {
        return followDeliveriesSequence;
    }

    public void setFollowDeliveriesSequence(boolean followDeliveriesSequence) {
        this.followDeliveriesSequence = followDeliveriesSequence;
    }

    /**
     * Key "follow_deliveries_sequence".
     */
    @SerializedName("follow_deliveries_sequence")
    private boolean followDeliveriesSequence;

    public boolean isUseKmReadingInTripActions() {
        return use_km_reading_in_trip_actions;
    }

    public void setUseKmReadingInTripActions(boolean use_km_reading_in_trip_actions) {
        this.use_km_reading_in_trip_actions = use_km_reading_in_trip_actions;
    }

    /**
     * Unannotated in effect: the annotation repeats the field name, so the key is
     * "use_km_reading_in_trip_actions".
     */
    @SerializedName("use_km_reading_in_trip_actions")
    private boolean use_km_reading_in_trip_actions;

    public boolean isUseKmImageProof() {
        return use_km_image_proof;
    }

    public void setUseKmImageProof(boolean use_km_image_proof) {
        this.use_km_image_proof = use_km_image_proof;
    }

    /**
     * Key "use_km_image_proof".
     */
    @SerializedName("use_km_image_proof")
    private boolean use_km_image_proof;

    public boolean isOdometerCaptureMandatory() {
        return odometerCaptureMandatory;
    }

    public void setOdometerCaptureMandatory(boolean odometerCaptureMandatory) {
        this.odometerCaptureMandatory = odometerCaptureMandatory;
    }

    /**
     * Key "odometer_capture_mandatory".
     */
    @SerializedName("odometer_capture_mandatory")
    private boolean odometerCaptureMandatory;

    @SerializedName("remove_odometer")
    private boolean removeOdometer;

    public boolean isAllowIncompleteNdr() {
        return allowIncompleteNdr;
    }

    public void setAllowIncompleteNdr(boolean allowIncompleteNdr) {
        this.allowIncompleteNdr = allowIncompleteNdr;
    }

    /**
     * Key "allow_incomplete_pieces_ndr", read through isAllowIncompleteNdr.
     */
    @SerializedName("allow_incomplete_pieces_ndr")
    private boolean allowIncompleteNdr;

    public boolean isShowPieceLevelAttemptFlow() {
        return showPieceLevelAttemptFlow;
    }

    public void setShowPieceLevelAttemptFlow(boolean showPieceLevelAttemptFlow) {
        this.showPieceLevelAttemptFlow = showPieceLevelAttemptFlow;
    }

    /**
     * Key "show_piece_level_ndr_action", read through isShowPieceLevelAttemptFlow.
     */
    @SerializedName("show_piece_level_ndr_action")
    private boolean showPieceLevelAttemptFlow;
    /**
     * Key "currency_symbol"; null when absent, so callers that prefix amounts with it need a
     * fallback.
     */
    @SerializedName("currency_symbol")
    private String currentCurrencySymbol;

    public String getCurrentCurrencySymbol() {
        return currentCurrencySymbol;
    }

    public void setCurrentCurrencySymbol(String currentCurrencySymbol) {
        this.currentCurrencySymbol = currentCurrencySymbol;
    }

    /**
     * Key "reason_category", exposed as getReasonCategory/setReasonCategory.
     */
    @SerializedName("reason_category")
    private List<FailureReasonCategory> failureReasonCategory;

    public List<FailureReasonCategory> getReasonCategory() {
        return failureReasonCategory;
    }

    public void setReasonCategory(List<FailureReasonCategory> failureReasonCategory) {
        this.failureReasonCategory = failureReasonCategory;
    }

    public boolean isEnablePrintingOptionForScheduledPickup() {
        return enablePrintingOptionForScheduledPickup;
    }

    public void setEnablePrintingOptionForScheduledPickup(boolean enablePrintingOptionForScheduledPickup) {
        this.enablePrintingOptionForScheduledPickup = enablePrintingOptionForScheduledPickup;
    }

    /**
     * Key "enable_printing_option_for_scheduled_pickup".
     */
    @SerializedName("enable_printing_option_for_scheduled_pickup")
    private boolean enablePrintingOptionForScheduledPickup;

    public AttemptProofCompression getAttemptProofCompression() {
        return attemptProofCompression;
    }

    public void setAttemptProofCompression(AttemptProofCompression attemptProofCompression) {
        this.attemptProofCompression = attemptProofCompression;
    }

    /**
     * Key "attempt_proof_compression"; null when absent.
     */
    @SerializedName("attempt_proof_compression")
    private AttemptProofCompression attemptProofCompression;

    /**
     * Maps a missing key (null) to false and otherwise returns the stored value, so an absent key,
     * JSON null and false all give false.
     */
    public Boolean isScanMandatory() {
        return isScanningMandatory == null ? false : isScanningMandatory;
    }
    /**
     * Same null-to-false rule as isScanMandatory, applied to the reverse flag.
     */
    public Boolean isScanMandatoryReverse() {
        return isScanningMandatoryReverse == null ? false : isScanningMandatoryReverse;
    }

    /**
     * Boxed; key "upi_payment_in_rider_app".
     */
    @SerializedName("upi_payment_in_rider_app")
    private Boolean upiPaymentConfig;

    /**
     * Returns the stored Boolean with no null fallback, unlike isScanMandatory.
     */
    public Boolean isUPIModuleFlowEnable() {
        return upiPaymentConfig;
    }

    public void setUpiPaymentConfig(Boolean upiPaymentConfig) {
        this.upiPaymentConfig = upiPaymentConfig;
    }

    public boolean isAllowPartialSettlement() {
        return allowPartialSettlement;
    }

    public void setAllowPartialSettlement(boolean allowPartialSettlement) {
        this.allowPartialSettlement = allowPartialSettlement;
    }

    /**
     * Key "allow_partial_settlement_bank_deposit".
     */
    @SerializedName("allow_partial_settlement_bank_deposit")
    private boolean allowPartialSettlement;

    public boolean isAllowRiderBankDeposit() {
        return allowRiderBankDeposit;
    }

    public void setAllowRiderBankDeposit(boolean allowRiderBankDeposit) {
        this.allowRiderBankDeposit = allowRiderBankDeposit;
    }

    /**
     * Key "allow_rider_bank_deposit".
     */
    @SerializedName("allow_rider_bank_deposit")
    private boolean allowRiderBankDeposit;

    /**
     * Key "enable_feedback_fragment".
     */
    @SerializedName("enable_feedback_fragment")
    private boolean enableFeedbackFragment;

    public boolean isEnableFeedbackFragment() {
        return enableFeedbackFragment;
    }

    public void setEnableFeedbackFragment(boolean enableFeedbackFragment) {
        this.enableFeedbackFragment = enableFeedbackFragment;
    }

    /**
     * Boxes the primitive field, so the returned Boolean is never null.
     */
    public Boolean getUseGreenDeployment() {
        return useGreenDeployment;
    }

    public void setUseGreenDeployment(boolean useGreenDeployment) {
        this.useGreenDeployment = useGreenDeployment;
    }

    /**
     * Key "use_green_deployment"; false when absent.
     */
    @SerializedName("use_green_deployment")
    private boolean useGreenDeployment;

    @SerializedName("extract_consignment_for_fdm")
    private boolean extract_consignment_for_fdm;

    public boolean isExtract_consignment_for_fdm() {
        return true;
    }

    public void setExtract_consignment_for_fdm(boolean extract_consignment_for_fdm) {
        this.extract_consignment_for_fdm = extract_consignment_for_fdm;
    }

    public boolean isShowQualityCheckModule() {
        return showQualityCheckModule;
    }

    public void setShowQualityCheckModule(boolean showQualityCheckModule) {
        this.showQualityCheckModule = showQualityCheckModule;
    }

    /**
     * Key "show_qc_on_tms_app", read through isShowQualityCheckModule.
     */
    @SerializedName("show_qc_on_tms_app")
    private boolean showQualityCheckModule;

    public boolean isAllowbulkPickup() {
        return allowbulkPickup;
    }

    public void setAllowbulkPickup(boolean allowbulkPickup) {
        this.allowbulkPickup = allowbulkPickup;
    }

    /**
     * Key "allow_bulk_pickup".
     */
    @SerializedName("allow_bulk_pickup")
    private boolean allowbulkPickup;
    /**
     * Despite the "is" prefix, returns the int count from "max_consignments_for_bulk_delivery", 0
     * when absent.
     */
    public int isMaxConsignmentsForBulkDelivery() {
        return maxConsignmentsForBulkDelivery;
    }

    public void setMaxConsignmentsForBulkDelivery(int maxConsignmentsForBulkDelivery) {
        this.maxConsignmentsForBulkDelivery = maxConsignmentsForBulkDelivery;
    }

    @SerializedName("max_consignments_for_bulk_delivery")
    private int maxConsignmentsForBulkDelivery;
    public boolean isAllowbulkDelivery() {
        return allowbulkDelivery;
    }

    public void setAllowbulkDelivery(boolean allowbulkDelivery) {
        this.allowbulkDelivery = allowbulkDelivery;
    }

    /**
     * Key "allow_bulk_delivery"; a separate setting from hide_bulk_delivery.
     */
    @SerializedName("allow_bulk_delivery")
    private boolean allowbulkDelivery;

    public RiderActivityLoggingConfig getRiderActivityLoggingConfig() {
        return riderActivityLoggingConfig;
    }

    public void setRiderActivityLoggingConfig(RiderActivityLoggingConfig riderActivityLoggingConfig) {
        this.riderActivityLoggingConfig = riderActivityLoggingConfig;
    }

    /**
     * Key "rider_activity_logging_config".
     */
    @SerializedName("rider_activity_logging_config")
    private RiderActivityLoggingConfig riderActivityLoggingConfig;
    public boolean isCheckManualPickupConsignment() {
        return checkManualPickupConsignment;
    }

    public void setCheckManualPickupConsignment(boolean checkManualPickupConsignment) {
        this.checkManualPickupConsignment = checkManualPickupConsignment;
    }

    /**
     * Key "check_manual_pickup_consignment".
     */
    @SerializedName("check_manual_pickup_consignment")
    private boolean checkManualPickupConsignment;


    public boolean isCapturePickupPremiseImage() {
        return capturePickupPremiseImage;
    }

    public void setCapturePickupPremiseImage(boolean capturePickupPremiseImage) {
        this.capturePickupPremiseImage = capturePickupPremiseImage;
    }

    /**
     * Key "capture_pickup_premise_image".
     */
    @SerializedName("capture_pickup_premise_image")
    private boolean capturePickupPremiseImage;

    public boolean isEnableTaskAddressTag() {
        return enableTaskAddressTag;
    }

    public void setEnableTaskAddressTag(boolean enableTaskAddressTag) {
        this.enableTaskAddressTag = enableTaskAddressTag;
    }

    /**
     * Key "enable_task_address_tag".
     */
    @SerializedName("enable_task_address_tag")
    private boolean enableTaskAddressTag;

    public boolean isShowSimulatedEta() {
        return showSimulatedEta;
    }

    public void setShowSimulatedEta(boolean showSimulatedEta) {
        this.showSimulatedEta = showSimulatedEta;
    }

    /**
     * Key "show_simulated_eta_on_task_card".
     */
    @SerializedName("show_simulated_eta_on_task_card")
    private boolean showSimulatedEta;

    public Set<String> getNumberMaskingRegex() {
        return numberMaskingRegex;
    }

    public void setNumberMaskingRegex(Set<String> numberMaskingRegex) {
        this.numberMaskingRegex = numberMaskingRegex;
    }

    /**
     * Key "number_masking_regex"; held as a Set, so repeated patterns are stored once.
     */
    @SerializedName("number_masking_regex")
    private Set<String> numberMaskingRegex;

    public boolean isShowSelfPickupSection() {
        return showSelfPickupSection;
    }

    public void setShowSelfPickupSection(boolean showSelfPickupSection) {
        this.showSelfPickupSection = showSelfPickupSection;
    }

    /**
     * Package-private, unlike most fields here; key "show_self_pickup_section".
     */
    @SerializedName("show_self_pickup_section")
    boolean showSelfPickupSection;

    /**
     * Returns the PaymentMethod list filled from "payment_master_data".
     */
    public ArrayList<PaymentMethod> getMasterPaymentMethods() {
        return masterPaymentMethods;
    }

    public void setMasterPaymentMethods(ArrayList<PaymentMethod> masterPaymentMethods) {
        this.masterPaymentMethods = masterPaymentMethods;
    }

    public boolean isCapturePickupKyc() {
        return capturePickupKyc;
    }

    public void setCapturePickupKyc(boolean capturePickupKyc) {
        this.capturePickupKyc = capturePickupKyc;
    }

    /**
     * Key "capture_pickup_kyc".
     */
    @SerializedName("capture_pickup_kyc")
    private boolean capturePickupKyc;

    public String getKycCartApiKey() {
        return kycCartApiKey;
    }

    public void setKycCartApiKey(String kycCartApiKey) {
        this.kycCartApiKey = kycCartApiKey;
    }

    @SerializedName("kyckart_api_key")
    private String kycCartApiKey;

    public List<IdName> getKycShipperType() {
        return kycShipperType;
    }

    public void setKycShipperType(List<IdName> kycShipperType) {
        this.kycShipperType = kycShipperType;
    }

    public List<IdName> getKycOtherDocumentType() {
        return kycOtherDocumentType;
    }

    public void setKycOtherDocumentType(List<IdName> kycOtherDocumentType) {
        this.kycOtherDocumentType = kycOtherDocumentType;
    }

    /**
     * Shipper types and other document types are separate IdName lists, each null when absent.
     */
    @SerializedName("kyc_shipper_types")
    private List<IdName> kycShipperType;
    @SerializedName("kyc_other_document_types")
    private List<IdName> kycOtherDocumentType;
    /**
     * Key "kyc_shipper_required_document"; a JSON object becomes a HashMap keyed by its property
     * names.
     */
    @SerializedName("kyc_shipper_required_document")
    private HashMap<String, ShipperDocument> kycShipperDocument;

    public HashMap<String, ShipperDocument> getKycShipperDocument() {
        return kycShipperDocument;
    }

    public void setKycShipperDocument(HashMap<String, ShipperDocument> kycShipperDocument) {
        this.kycShipperDocument = kycShipperDocument;
    }

    public int getKycMaxRetryAttempt() {
        return kycMaxRetryAttempt;
    }

    public void setKycMaxRetryAttempt(int kycMaxRetryAttempt) {
        this.kycMaxRetryAttempt = kycMaxRetryAttempt;
    }

    /**
     * Key "kyc_max_retry_attempt"; 0 when absent.
     */
    @SerializedName("kyc_max_retry_attempt")
    private int kycMaxRetryAttempt;

    public boolean isAllowGeofenceSkip() {
        return allowGeofenceSkip;
    }

    public void setAllowGeofenceSkip(boolean allowGeofenceSkip) {
        this.allowGeofenceSkip = allowGeofenceSkip;
    }

    /**
     * Key "allow_geofence_skip".
     */
    @SerializedName("allow_geofence_skip")
    private boolean allowGeofenceSkip;

    public boolean isCheckPickupCnAdhoc() {
        return checkPickupCnAdhoc;
    }

    public void setCheckPickupCnAdhoc(boolean checkPickupCnAdhoc) {
        this.checkPickupCnAdhoc = checkPickupCnAdhoc;
    }

    /**
     * Key "check_pickup_consignment_adhoc".
     */
    @SerializedName("check_pickup_consignment_adhoc")
    private boolean checkPickupCnAdhoc;

    public boolean isEnable_inventory_validation_adhoc_pickup() {
        return enable_inventory_validation_adhoc_pickup;
    }

    public void setEnable_inventory_validation_adhoc_pickup(boolean enable_inventory_validation_adhoc_pickup) {
        this.enable_inventory_validation_adhoc_pickup = enable_inventory_validation_adhoc_pickup;
    }

    /**
     * Unannotated; key "enable_inventory_validation_adhoc_pickup".
     */
    private boolean enable_inventory_validation_adhoc_pickup;

    public ArrayList<String> getKycDocumentValType() {
        return kycDocumentValType;
    }

    public void setKycDocumentValType(ArrayList<String> kycDocumentValType) {
        this.kycDocumentValType = kycDocumentValType;
    }

    /**
     * Key "kyc_document_validation_type".
     */
    @SerializedName("kyc_document_validation_type")
    private ArrayList<String> kycDocumentValType;

    public boolean isAllowMultiCurrencyAcceptance() {
        return allowMultiCurrencyAcceptance;
    }

    public void setAllowMultiCurrencyAcceptance(boolean allowMultiCurrencyAcceptance) {
        this.allowMultiCurrencyAcceptance = allowMultiCurrencyAcceptance;
    }

    /**
     * Key "allow_multi_currency_acceptance".
     */
    @SerializedName("allow_multi_currency_acceptance")
    private boolean allowMultiCurrencyAcceptance;

    public boolean isShowSupportNumber() {
        return isShowSupportNumber;
    }

    public void setShowSupportNumber(boolean showSupportNumber) {
        isShowSupportNumber = showSupportNumber;
    }

    /**
     * Public and initialized to false, so code can also read or write it directly, bypassing the
     * accessors.
     */
    @SerializedName("show_support_key")
    public boolean isShowSupportNumber = false;

    public String getSupportNumber() {
        return supportNumber;
    }

    public void setSupportNumber(String supportNumber) {
        this.supportNumber = supportNumber;
    }

    /**
     * Public and initialized to an empty string, so the getter returns non-null when
     * "support_number" is absent; an explicit JSON null still sets it to null.
     */
    @SerializedName("support_number")
    public String supportNumber = "";
    /**
     * Key "disable_trip_close_when_sync_incomplete"; there is a getter but no setter, so only
     * deserialization sets it.
     */
    @SerializedName("disable_trip_close_when_sync_incomplete")
    private boolean disableTripCloseWhenSyncInComplete;
    public boolean isDisableTripCloseWhenSyncInComplete() {
        return disableTripCloseWhenSyncInComplete;
    }


    public boolean isRider_app_time_check() {
        return rider_app_time_check;
    }

    public void setRider_app_time_check(boolean rider_app_time_check) {
        this.rider_app_time_check = rider_app_time_check;
    }

    /**
     * The annotation repeats the field name, so the key is "rider_app_time_check"; false when
     * absent.
     */
    @SerializedName("rider_app_time_check")
    private boolean rider_app_time_check;
}
