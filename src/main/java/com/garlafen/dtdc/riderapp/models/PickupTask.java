/*
 * Holds one pickup task as a plain Java bean, with each field read and written through its own
 * accessor pair. Fields marked with @SerializedName bind to those JSON keys when Gson maps a
 * payload into the object; the other fields bind under Gson's field naming policy. Most methods
 * only get or set a field. The few that derive a value do so from fields already held: the invoice
 * URL fallback, the load type, consignee type and customer category checks, and the pickup count
 * skip, which also calls the Kotlin helpers in PickupTaskExtentionsKt. The class implements
 * Serializable, so each object type it holds must also be serializable for Java serialization of a
 * task to succeed.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import com.garlafen.dtdc.riderapp.utils.PickupTaskExtentionsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one exists and Gson uses it; field
 * initializers therefore run first, and any key missing from the JSON keeps that value
 * (arrival_time stays 0L, pickupConsignmentCount stays 0, the OTP, checked, self-added and label
 * flags stay false).
 */
public class PickupTask implements Serializable {

    /**
     * Kept as a raw string; the nested BookingScanType enum exposes the "SCAN" and "COUNT" values
     * that callers can compare against through its value field, and nothing in this class
     * restricts the string to those two.
     */
    @SerializedName("bookingScanType")
    private String bookingScanType;

    //constants-----------------------------------------------------------------------------
    public static final String TASK_TYPE_ADM = "adm_pickup";

    /**
     * The arrival coordinates are kept as strings exactly as set, with no parsing or range check,
     * so a caller that needs numbers must convert them and handle null or malformed text itself.
     */
    public String getArrival_lat() {
        return arrival_lat;
    }

    public void setArrival_lat(String arrival_lat) {
        this.arrival_lat = arrival_lat;
    }

    public String getArrival_lng() {
        return arrival_lng;
    }

    public void setArrival_lng(String arrival_lng) {
        this.arrival_lng = arrival_lng;
    }

    //consignments
    private List<PickupConsignment> originalConsignmentList;
    /**
     * The pending, mapped and valid-scan lists sit beside the original list. The setters store the
     * reference they receive, so a caller that keeps its list and later changes it changes what
     * these getters return.
     */
    private List<PickupConsignment> pendingConsignmentList;
    private List<PickupConsignment> mappedConsignmentList;
    private List<PickupConsignment> validScansConsigments;

    public void setOriginalConsignmentList(List<PickupConsignment> originalConsignmentList) {
        this.originalConsignmentList = originalConsignmentList;
    }

    public List<PickupConsignment> getOriginalConsignmentList() {
        return originalConsignmentList;
    }

    public void setPendingConsignmentList(List<PickupConsignment> pendingConsignmentList) {
        this.pendingConsignmentList = pendingConsignmentList;
    }

    public List<PickupConsignment> getPendingConsignmentList() {
        return pendingConsignmentList;
    }

    /**
     * The old and new consignment counts are primitive ints with no JSON annotation; they read 0
     * until set, so 0 cannot tell "none" apart from "never filled in".
     */
    public int getOld_consignment_count() {
        return old_consignment_count;
    }

    public int getNew_consignment_count() {
        return new_consignment_count;
    }

    /**
     * This writes the same task_status field as setStatus, so either setter replaces what the
     * other wrote.
     */
    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public void setOld_consignment_count(int old_consignment_count) {
        this.old_consignment_count = old_consignment_count;
    }

    public void setNew_consignment_count(int new_consignment_count) {
        this.new_consignment_count = new_consignment_count;
    }

    private String id;
    private String task_type;
    private String trip_id;
    private Long time_slot_start;
    private Long time_slot_end;
    private String task_reference_number;
    /**
     * Separate from the four consignment lists above; toString prints this list, which calls
     * toString on each PickupConsignment it holds.
     */
    private List<PickupConsignment> consignments;
    private String pickup_type;
    /**
     * Stored as a double, so amounts such as 0.1 are held in binary floating point; any arithmetic
     * on them can carry rounding error.
     */
    private double money_amount;
    private boolean is_money_collection;
    private String load_type;
    private String bg_color;
    private String customer_code;
    private String customer_name;
    /**
     * The JSON key "shipper_kyc" is bound here, so renaming the Java field does not change which
     * key is read.
     */
    @SerializedName("shipper_kyc")
    private ShipperKYC shipperKYC;
    private String location_address_line_1;
    private String location_address_line_2;
    private String location_city;
    private String location_pincode;
    private String location_name;
    private String location_phone;
    private String location_alternate_phone;
    private String location_lat;
    private String location_lng;

    private String customer_id;
    private String task_status;//Separate status of each task (Assigned/FAILED/COMPLETED/...)

    /**
     * Kept as text, unlike totalPieceCount, which is an int; the two are never compared or synced
     * in this class.
     */
    private String items_count ;

    public void setPickup_flow(String pickup_flow) {
        this.pickup_flow = pickup_flow;
    }

    public String getPickup_flow() {
        return pickup_flow;
    }

    private String pickup_flow;
    private boolean is_reverse;
    private String failure_reason;
    private String failure_reason_id;
    private String acceptance_time;
    /**
     * Boxed Long, so it is null until set or supplied; callers that unbox it must check for null
     * first.
     */
    private Long completion_time;
    /**
     * Boxed Integer that stays null when the key is absent; any sort that unboxes it needs a null
     * check or a fallback value.
     */
    private Integer sorting_priority;
    private String transaction_id;
    private String priority;
    private String consignee_type;
    /**
     * Starts at 0L rather than null, so getArrivalTime returns 0 until an arrival is recorded, and
     * 0 is the "not yet arrived" value a caller can test for.
     */
    private Long arrival_time = 0L;
    /**
     * Both resetTime and pickupStartTime are boxed Longs without initializers and read null until
     * set.
     */
    private Long resetTime;
    private Long pickupStartTime;
    private boolean isAttemptProofTaken;

    @SerializedName("totalPieceCount")
    private int totalPieceCount;

    @SerializedName("is_cop_applicable")
    private boolean isCopApplicable;

    /**
     * The Java name differs from the JSON key "enable_copy_option_normal_pickup", and isAllowCopy
     * and setAllowCopy are its accessors.
     */
    @SerializedName("enable_copy_option_normal_pickup")
    private boolean allowCopy;


    @SerializedName("document_link")
    private String documentLink;

    @SerializedName("document_list")
    private List<String> documentList;


    @SerializedName("is_bulk_pickup_task")
    private boolean isBulkPickupTask;


    @SerializedName("mandatory_scan_for_doc_type")
    private boolean mandatoryScanForDocType;

    @SerializedName("accept_customer_reference_number_scanning")
    private boolean acceptCustomerReferenceNumberScanning;

    /**
     * Read through hasLargeConsignmentsInPickupTask rather than an is-prefixed getter, and no
     * setter exists, so only deserialization sets it.
     */
    @SerializedName("is_large_pickup_task")
    private boolean isLargePickupTask;


    public PickupExtraDetails getExtraDetails() {
        return extraDetails;
    }

    public void setExtraDetails(PickupExtraDetails extraDetails) {
        this.extraDetails = extraDetails;
    }

    @SerializedName("extra_details")
    private PickupExtraDetails extraDetails;

    @SerializedName("is_manual_pickup")
    private boolean isManualPickup;

    @SerializedName("is_exchange")
    private boolean isExchange;

    /**
     * Declared as ArrayList rather than List, so the setter only accepts an ArrayList and Gson
     * creates one for this field.
     */
    @SerializedName("exchange_pair_reference_number_list")
    private ArrayList<String> exchangePairRefNoList;

    public boolean isMandatoryScanForDocType() {
        return mandatoryScanForDocType;
    }

    public void setMandatoryScanForDocType(boolean mandatoryScanForDocType) {
        this.mandatoryScanForDocType = mandatoryScanForDocType;
    }

    public String getBookingScanType() {
        return bookingScanType;
    }

    public void setBookingScanType(String bookingScanType) {
        this.bookingScanType = bookingScanType;
    }

    /**
     * These are the fields behind the arrival accessors declared near the top of the class.
     */
    private String arrival_lat;
    private String arrival_lng;

    /**
     * Has no JSON annotation; it is separate from TASK_TYPE_ADM and from task_type, so a task can
     * have task_type "adm_pickup" while this reads false.
     */
    private boolean isADM;
    @SerializedName("invoice_url")
    private String invoice_url;

    public String getInvoice_url() {
        // Falls back to invoice_link only when invoice_url is null: with invoice_url null and
        // invoice_link "x" it returns "x", but with invoice_url "" it returns "" and the link is
        // ignored.
        return invoice_url == null ? invoice_link : invoice_url;
    }

    public void setInvoice_url(String invoice_url) {
        this.invoice_url = invoice_url;
    }

    @SerializedName("invoice_link")
    private String invoice_link;

    /**
     * Despite the name this is a boolean flag bound to the "reattempt_count" key, read through
     * isReAttemptCount.
     */
    @SerializedName("reattempt_count")
    private boolean reAttemptCount;

    private String product_type_id;
    private String service_type_id;

    /**
     * Kept beside pickupConsignmentCount. Both bind to different keys and are never reconciled, so
     * a caller picks one.
     */
    @SerializedName("consignment_count")
    @Deprecated
    private int consignmentCount;

    /**
     * Has a getter but no setter, so after construction only Gson can change it from its initial
     * 0.
     */
    @SerializedName("pickup_consignment_count")
    private int pickupConsignmentCount = 0;

    @SerializedName("tag_to_show")
    private String tagToShow;

    private String weight;
    /**
     * Boxed Long, null until set.
     */
    private Long selection_time;
    @SerializedName("is_future")
    private boolean isFuture;

    /**
     * riderId and accessToken have no JSON annotation and are left out of toString, so logging a
     * task with toString does not print them.
     */
    private String riderId;
    private String accessToken;
    private String location_state;
    private String branch_name;
    private String customerCategory;
    /**
     * Stored as given by the setter, with no copy and no link to the consignment lists above.
     */
    private List<PickedUpChildConsignment> pickedUpChildConsignments;

    public void setFailureReason(String failureReason) {
        this.failure_reason = failureReason;
    }

    public void setFailureReasonId(String failureReasonId) {
        this.failure_reason_id = failureReasonId;
    }

    public String getFailureReason() {
        return failure_reason;
    }

    public String getFailureReasonId() {
        return failure_reason_id;
    }

    public boolean isADM() {
        return isADM;
    }

    public void setADM(boolean ADM) {
        isADM = ADM;
    }

    public Long getArrivalTime() {
        return arrival_time;
    }

    public void setArrivalTime(Long arrivalTime) {
        this.arrival_time = arrivalTime;
    }

    public Long getResetTime() {
        return resetTime;
    }

    public void setResetTime(Long resetTime) {
        this.resetTime = resetTime;
    }

    public Long getPickupStartTime() {
        return pickupStartTime;
    }

    public void setPickupStartTime(Long pickupStartTime) {
        this.pickupStartTime = pickupStartTime;
    }

    public boolean isAttemptProofTaken() {
        return isAttemptProofTaken;
    }

    public void setAttemptProofTaken(boolean attemptProofTaken) {
        isAttemptProofTaken = attemptProofTaken;
    }

    public String getShippingCharges() {
        return shippingCharges;
    }

    public void setShippingCharges(String shippingCharges) {
        this.shippingCharges = shippingCharges;
    }

    /**
     * Kept as a string, not a number, so formatting and parsing are left to the caller.
     */
    @SerializedName("shipping_charges")
    private String shippingCharges;

    /**
     * The field name says "Dialog" while the JSON key is "show_shipping_charge"; only the key
     * decides what Gson reads.
     */
    @SerializedName("show_shipping_charge")
    private boolean showShippingChargeDialog;

    public boolean isShowShippingChargeDialog() {
        return showShippingChargeDialog;
    }

    public void setShowShippingChargeDialog(boolean showShippingChargeDialog) {
        this.showShippingChargeDialog = showShippingChargeDialog;
    }

    public boolean isFuture() {
        return isFuture;
    }

    public void setFuture(boolean future) {
        isFuture = future;
    }

    /**
     * Named without an is or get prefix and has no setter, so only deserialization sets the value
     * it returns.
     */
    public boolean acceptCustomerReferenceNumberScanning() {
        return acceptCustomerReferenceNumberScanning;
    }

    public boolean isCopApplicable() {
        return isCopApplicable;
    }

    public String getTagToShow() {
        return tagToShow;
    }

    public void setTagToShow(String tagToShow) {
        this.tagToShow = tagToShow;
    }

    public List<PickupConsignment> getMappedConsignmentList() {
        return mappedConsignmentList;
    }

    public void setMappedConsignmentList(List<PickupConsignment> mappedConsignmentList) {
        this.mappedConsignmentList = mappedConsignmentList;
    }

    /**
     * Both getShow_reschedule_pickup and isShow_reschedule_pickup return the same field, so
     * callers may use either.
     */
    public boolean getShow_reschedule_pickup() {
        return show_reschedule_pickup;
    }

    public void setShow_reschedule_pickup(boolean show_reschedule_pickup) {
        this.show_reschedule_pickup = show_reschedule_pickup;
    }

    public List<PickupConsignment> getValidScansConsigments() {
        return validScansConsigments;
    }

    public void setValidScansConsigments(List<PickupConsignment> validScansConsigments) {
        this.validScansConsigments = validScansConsigments;
    }

    public boolean isShow_reschedule_pickup() {
        return show_reschedule_pickup;
    }

    private int old_consignment_count;
    private int new_consignment_count;

    /**
     * The private constructor keeps one string per constant, so SCAN.value is "SCAN" and
     * COUNT.value is "COUNT"; nothing here converts bookingScanType into this enum.
     */
    public enum BookingScanType {
        SCAN("SCAN"), COUNT("COUNT");

        public final String value;

        private BookingScanType(String value) {
            this.value = value;
        }
    }

    @SerializedName("otp")
    private String otp;

    /**
     * Starts false, so a payload without "is_otp_validated" leaves it unvalidated until
     * setOTPValidated(true) is called.
     */
    @SerializedName("is_otp_validated")
    private boolean isOTPValidated = false;

    /**
     * Boxed Boolean that starts false, but setTaskIsChecked accepts null, so callers that unbox
     * getTaskIsChecked must expect null once it has been set that way.
     */
    private Boolean taskIsChecked = false; //Used to check if the task needs to be on the list or not.
    private boolean show_reschedule_pickup;

    /**
     * Plain boolean with no JSON annotation; it stays false unless setSelfAdded changes it.
     */
    private boolean selfAdded = false;

    private boolean isAdhocLabelPrint = false;

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public boolean isCustomerCategoryLtl() {
        // A null category returns false before equalsIgnoreCase is reached; otherwise "LTL", "ltl"
        // and "Ltl" all return true, and any other text, including "ltl " with a trailing space,
        // returns false.
        if (customerCategory == null) return false;
        else return customerCategory.equalsIgnoreCase("ltl");
    }

    public String getCustomerCategory() {
        return customerCategory;
    }

    public void setCustomerCategory(String customerCategory) {
        this.customerCategory = customerCategory;
    }

    public String getLocation_state() {
        return location_state;
    }

    public void setLocation_state(String location_state) {
        this.location_state = location_state;
    }

    public String getItems_count() {
        return items_count;
    }

    public void setItems_count(String items_count) {
        this.items_count = items_count;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getRiderId() {
        return riderId;
    }

    public void setRiderId(String riderId) {
        this.riderId = riderId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * getStatus and setStatus are aliases for task_status, the same field that setTask_status
     * writes.
     */
    public String getStatus() {
        return task_status;
    }

    public void setStatus(String status) {
        this.task_status = status;
    }

    public Long getCompletion_time() {
        return completion_time;
    }

    public void setCompletion_time(Long completion_time) {
        this.completion_time = completion_time;
    }

    public Integer getSorting_priority() {
        return sorting_priority;
    }

    public void setSorting_priority(Integer sorting_priority) {
        this.sorting_priority = sorting_priority;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getAcceptance_time() {
        return acceptance_time;
    }

    public void setAcceptance_time(String acceptance_time) {
        this.acceptance_time = acceptance_time;
    }

    public int getConsignmentCount() {
        return consignmentCount;
    }

    public void setConsignmentCount(int consignmentCount) {
        this.consignmentCount = consignmentCount;
    }

    public Long getSelection_time() {
        return selection_time;
    }

    public void setSelection_time(Long selection_time) {
        this.selection_time = selection_time;
    }

    @Override
    public String toString() {
        // Prints only the identity, slot, consignments, money, load, customer and location fields
        // plus totalPieceCount; fields such as otp, accessToken, riderId, the status and the
        // consignment lists besides consignments are left out.
        return "PickupTask{"
                + "id='" + id + '\''
                + ", task_type='" + task_type + '\''
                + ", trip_id='" + trip_id + '\''
                + ", time_slot_start='" + time_slot_start + '\''
                + ", time_slot_end='" + time_slot_end + '\''
                + ", task_reference_number='" + task_reference_number + '\''
                + ", consignments=" + consignments
                + ", pickup_type='" + pickup_type + '\''
                + ", money_amount=" + money_amount
                + ", is_money_collection=" + is_money_collection
                + ", load_type='" + load_type + '\''
                + ", bg_color='" + bg_color + '\''
                + ", customer_code='" + customer_code + '\''
                + ", customer_name='" + customer_name + '\''
                + ", location_address_line_1='" + location_address_line_1 + '\''
                + ", location_address_line_2='" + location_address_line_2 + '\''
                + ", location_city='" + location_city + '\''
                + ", location_pincode='" + location_pincode + '\''
                + ", location_name='" + location_name + '\''
                + ", location_phone='" + location_phone + '\''
                + ", location_alternate_phone='" + location_alternate_phone + '\''
                + ", location_lat='" + location_lat + '\''
                + ", location_lng='" + location_lng + '\''
                + ", totalPieceCount='" + totalPieceCount + '\''

                + '}';
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public Long getTime_slot_start() {
        return time_slot_start;
    }

    public void setTime_slot_start(Long time_slot_start) {
        this.time_slot_start = time_slot_start;
    }

    public Long getTime_slot_end() {
        return time_slot_end;
    }

    public void setTime_slot_end(Long time_slot_end) {
        this.time_slot_end = time_slot_end;
    }

    public String getTask_reference_number() {
        return task_reference_number;
    }

    public void setTask_reference_number(String task_reference_number) {
        this.task_reference_number = task_reference_number;
    }

    public List<PickupConsignment> getConsignments() {
        return consignments;
    }

    public void setConsignments(List<PickupConsignment> consignments) {
        this.consignments = consignments;
    }

    public String getPickup_type() {
        return pickup_type;
    }

    public void setPickup_type(String pickup_type) {
        this.pickup_type = pickup_type;
    }

    public double getMoney_amount() {
        return money_amount;
    }

    public void setMoney_amount(double money_amount) {
        this.money_amount = money_amount;
    }

    public boolean is_money_collection() {
        return is_money_collection;
    }

    public void setIs_money_collection(boolean is_money_collection) {
        this.is_money_collection = is_money_collection;
    }

    public String getLoad_type() {
        return load_type;
    }

    public boolean isLoadTypeNonDoc() {
        // A null load type returns false instead of throwing; the comparison ignores case, so
        // "Non-Document" matches but "non document" does not.
        if (load_type == null) return false;
        return load_type.equalsIgnoreCase("non-document");
    }

    public boolean isLoadTypeDoc() {
        // Only an exact case-insensitive "document" matches, so "non-document" gives false here
        // and true in isLoadTypeNonDoc, and a null or other value makes both checks false.
        if (load_type == null) return false;
        return load_type.equalsIgnoreCase("document");
    }

    public void setIs_reverse(boolean is_reverse) {
        this.is_reverse = is_reverse;
    }

    /**
     * The doubled "Is" comes from the field name is_reverse, and this is its only getter.
     */
    public boolean isIs_reverse() {
        return this.is_reverse;
    }

    public void setLoad_type(String load_type) {
        this.load_type = load_type;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getConsignee_type() {
        return consignee_type;
    }

    public void setConsignee_type(String consignee_type) {
        this.consignee_type = consignee_type;
    }

    public String getLocation_address_line_1() {
        return location_address_line_1;
    }

    public void setLocation_address_line_1(String location_address_line_1) {
        this.location_address_line_1 = location_address_line_1;
    }

    public String getLocation_address_line_2() {
        return location_address_line_2;
    }

    public void setLocation_address_line_2(String location_address_line_2) {
        this.location_address_line_2 = location_address_line_2;
    }

    public String getLocation_city() {
        return location_city;
    }

    public void setLocation_city(String location_city) {
        this.location_city = location_city;
    }

    public String getLocation_pincode() {
        return location_pincode;
    }

    public void setLocation_pincode(String location_pincode) {
        this.location_pincode = location_pincode;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getLocation_phone() {
        return location_phone;
    }

    public void setLocation_phone(String location_phone) {
        this.location_phone = location_phone;
    }

    public String getLocation_alternate_phone() {
        return location_alternate_phone;
    }

    public void setLocation_alternate_phone(String location_alternate_phone) {
        this.location_alternate_phone = location_alternate_phone;
    }

    public String getLocation_lat() {
        return location_lat;
    }

    public void setLocation_lat(String location_lat) {
        this.location_lat = location_lat;
    }

    public String getLocation_lng() {
        return location_lng;
    }

    public void setLocation_lng(String location_lng) {
        this.location_lng = location_lng;
    }

    public Boolean getTaskIsChecked() {
        return taskIsChecked;
    }

    public void setTaskIsChecked(Boolean taskIsChecked) {
        this.taskIsChecked = taskIsChecked;
    }

    public boolean isSelfAdded() {
        return selfAdded;
    }

    public void setSelfAdded(boolean selfAdded) {
        this.selfAdded = selfAdded;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getService_type_id() {
        return service_type_id;
    }

    public void setService_type_id(String service_type_id) {
        this.service_type_id = service_type_id;
    }

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public int getTotalPieceCount() {
        return totalPieceCount;
    }

    public void setTotalPieceCount(int totalPieceCount) {
        this.totalPieceCount = totalPieceCount;
    }

    public boolean isReAttemptCount() {
        return reAttemptCount;
    }

    public void setReAttemptCount(boolean reAttemptCount) {
        this.reAttemptCount = reAttemptCount;
    }

    public List<PickedUpChildConsignment> getPickedUpChildConsignments() {
        return pickedUpChildConsignments;
    }

    public void setPickedUpChildConsignments(List<PickedUpChildConsignment> pickedUpChildConsignments) {
        this.pickedUpChildConsignments = pickedUpChildConsignments;
    }

    public boolean isAllowCopy() {
        return allowCopy;
    }

    public void setAllowCopy(boolean allowCopy) {
        this.allowCopy = allowCopy;
    }

    public boolean isBulkPickupTask() {
        return isBulkPickupTask;
    }

    public void setBulkPickupTask(boolean bulkPickupTask) {
        isBulkPickupTask = bulkPickupTask;
    }

    public Boolean skipPickupCountFlow() {
        // The null check returns false before the store check runs, so with a null task_type even
        // a store consignment task does not skip the count flow.
        if (getTask_type() == null) return false;
        // Matching ignores case, so "SINGLE_CONSIGNMENT_PICKUP" returns true; any other type
        // returns whatever isStoreConsignmentTask gives, and the boxed result is unboxed by a
        // caller that uses it as a primitive.
        return getTask_type().equalsIgnoreCase("single_consignment_pickup") || isStoreConsignmentTask();
    }

    public Boolean isStoreConsignmentTask() {
        // The decision lives in the Kotlin helper isStoreConsignment, which receives this task, so
        // its rules are not visible from this class.
        return PickupTaskExtentionsKt.isStoreConsignment(this);
    }

    public Boolean isSingleCNPickup() {
        // Calls isSingleCNTask from the same Kotlin helper file; skipPickupCountFlow does not use
        // this method and instead compares task_type itself.
        return PickupTaskExtentionsKt.isSingleCNTask(this);
    }


    public boolean isB2BConsignee() {
        // equalsIgnoreCase is called on the literal, so a null consignee_type returns false
        // instead of throwing; isB2CConsignee works the same way for "b2c".
        return "b2b".equalsIgnoreCase(consignee_type);
    }

    public boolean isB2CConsignee() {
        return "b2c".equalsIgnoreCase(consignee_type);
    }

    public ShipperKYC getShipperKYC() {
        return shipperKYC;
    }

    public void setShipperKYC(ShipperKYC shipperKYC) {
        this.shipperKYC = shipperKYC;
    }

    public String getDocumentLink() {
        return documentLink;
    }

    public void setDocumentLink(String documentLink) {
        this.documentLink = documentLink;
    }

    public List<String> getDocumentList() {
        return documentList;
    }

    public void setDocumentList(List<String> documentList) {
        this.documentList = documentList;
    }

    public String getInvoice_link() {
        return invoice_link;
    }

    public void setInvoice_link(String invoice_link) {
        this.invoice_link = invoice_link;
    }

    /**
     * The field sits below its accessors, has no JSON annotation and is null until set.
     */
    public AttemptProofMapping getAttemptProofMapping() {
        return attemptProofMapping;
    }

    public void setAttemptProofMapping(AttemptProofMapping attemptProofMapping) {
        this.attemptProofMapping = attemptProofMapping;
    }

    private AttemptProofMapping attemptProofMapping;

    /**
     * Uses a get prefix for a boolean, unlike most flags here, and pairs with setIsManualPickup.
     */
    public boolean getIsManualPickup() {
        return isManualPickup;
    }

    public void setIsManualPickup(boolean isManualPickup) {
        this.isManualPickup = isManualPickup;
    }

    public boolean isAdhocLabelPrint() {
        return isAdhocLabelPrint;
    }

    public void setAdhocLabelPrint(boolean adhocLabelPrint) {
        isAdhocLabelPrint = adhocLabelPrint;
    }

    /**
     * The only accessor for this count; nothing here updates it when the consignment lists change.
     */
    public int getPickupConsignmentCount() {
        return this.pickupConsignmentCount;
    }


    public boolean hasLargeConsignmentsInPickupTask() {
        // Returns the value bound from "is_large_pickup_task", which no method in this class
        // changes after deserialization.
        return isLargePickupTask;
    }

    public boolean isOTPValidated() {
        return isOTPValidated;
    }

    public void setOTPValidated(boolean OTPValidated) {
        isOTPValidated = OTPValidated;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public boolean isExchange() {
        return isExchange;
    }

    public void setExchange(boolean exchange) {
        isExchange = exchange;
    }

    /**
     * Returns the stored ArrayList itself, so changes a caller makes to it change this task's
     * list.
     */
    public ArrayList<String> getExchangePairRefNoList() {
        return exchangePairRefNoList;
    }

    public void setExchangePairRefNoList(ArrayList<String> exchangePairRefNoList) {
        this.exchangePairRefNoList = exchangePairRefNoList;
    }
}
