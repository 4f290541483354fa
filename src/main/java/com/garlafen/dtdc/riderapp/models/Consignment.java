/*
 * Holds the data for one task or consignment as it arrives in JSON through Gson and as it is
 * passed around as a Serializable object, mostly as plain fields behind getters and setters. Gson
 * matches each field to the key in its @SerializedName annotation, or to the field's own name when
 * there is none, and writes fields directly by reflection, so setter guards do not run while
 * parsing. A few accessors derive values instead of returning a field: the COD flag and amount,
 * the consignment type, the invoice address, the delivery-task check and the hu status list. Two
 * of these, getIs_cod and getHu_status_list, write back into the object when read. Identity rests
 * only on reference_number, which equals and hashCode both use.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * With no serialVersionUID declared, the JVM derives one from the class's members, so adding,
 * removing or retyping a field changes it and instances written under the old shape no longer read
 * back. Java serialization also needs every non-null referenced object, such as Location or the
 * PieceObject lists, to be Serializable itself, or writing fails with NotSerializableException.
 */
public class Consignment implements Serializable {
    /**
     * The identity key: equals and hashCode look at nothing else, so two instances with the same
     * value count as one element in a HashSet or a List.contains check even when every other field
     * differs.
     */
    private String reference_number;
    private String barcode;
    /**
     * May stay null when the JSON omits it. getCod_amount hides this by returning 0.0, while
     * toString prints the raw null.
     */
    private Double cod_amount;
    private String cod_favor_of;
    private String cod_collection_mode;
    /**
     * Starts false, but getIs_cod overwrites it with true whenever isFod is set, so the stored
     * value depends on whether that getter has already run.
     */
    private Boolean is_cod = false;
    private Location location;
    /**
     * Local selection flag with no annotation, so a JSON key of the same name would also fill it.
     * It is set through the two-argument constructor or the setter and defaults to false.
     */
    private Boolean taskIsChecked = false;
    private Long completion_time;
    private Long selection_time;
    private String service_type_id;
    private String service_type_name;
    /**
     * These three flags share one declaration but start with opposite polarity. The two
     * "not_taken" flags start true, meaning nothing has been captured yet, while kyc_image_taken
     * starts false. The kyc accessors use camel-case names, but the JSON key remains
     * kyc_image_taken.
     */
    private boolean signature_not_taken = true, poc_not_taken = true, kyc_image_taken = false;
    private String drs_number;
    private String currency_string;
    /**
     * Separate from currency_string and from declaredCurrency. Each has its own key and accessors,
     * and none of them fills another.
     */
    @SerializedName("currency")
    private String currency;
    /**
     * Gson can leave this null when the key is missing, because it sets fields directly. Only
     * setPiece_status_list swaps null for an empty list, and the getter returns whatever is
     * stored.
     */
    private ArrayList<PieceObject> piece_status_list;
    /**
     * Read from the "payment_info" key. It has no default, so it is null when the key is absent.
     */
    @SerializedName("payment_info")
    private ArrayList<PaymentMode> paymentInfo;
    /**
     * A primitive, so an absent key leaves it false; it cannot be null.
     */
    private boolean allow_number_masking = false;
    private Boolean is_otp_validated = false;

    /**
     * Null when absent. Unlike cod_amount, its getter has no zero fallback, so callers that do
     * arithmetic on it must check for null first.
     */
    @SerializedName("shipping_charges")
    private Double shippingCharges;

    /**
     * Gson builds instances through this no-argument constructor, so the field initializers still
     * apply to parsed objects whenever the JSON leaves a key out. These are the false flags, the
     * true "not taken" flags, the -1 index and the pre-made empty lists.
     */
    public Consignment() {

    }

    /**
     * Setting only reference_number is enough for equals and hashCode. An instance built this way
     * matches any fully loaded one with the same number, for example when searching a list.
     */
    public Consignment(String reference_number) {
        this.reference_number = reference_number;
    }

    /**
     * Like the single-argument form, but also sets the selection flag, which otherwise defaults to
     * false.
     */
    public Consignment(String reference_number, boolean isChecked) {
        this.reference_number = reference_number;
        this.taskIsChecked = isChecked;
    }

    public String getScheduledAt() {
        return scheduledAt;
    }

    public void setScheduledAt(String scheduledAt) {
        this.scheduledAt = scheduledAt;
    }

    /**
     * Kept as the raw text from "scheduled_at". Nothing in this class parses or validates it.
     */
    @SerializedName("scheduled_at")
    private String scheduledAt;

    public void setSimulatedEta(String simulatedEta) {
        this.simulatedEta = simulatedEta;
    }

    public String getSimulatedEta() {
        return simulatedEta;
    }

    /**
     * Held as text even though the key is "simulated_eta_seconds". A caller needing a number must
     * parse it and handle null or malformed values itself.
     */
    @SerializedName("simulated_eta_seconds")
    private String simulatedEta;

    public List<String> getRestrict_bulk_delivery_regex() {
        return restrict_bulk_delivery_regex;
    }

    public void setRestrict_bulk_delivery_regex(List<String> restrict_bulk_delivery_regex) {
        this.restrict_bulk_delivery_regex = restrict_bulk_delivery_regex;
    }

    /**
     * Stored as a String, like several other amounts here, while shippingCharges, subtotal and
     * dutyCharges are Doubles.
     */
    @SerializedName("vat_charge")
    private String vatCharge;

    /**
     * Kept as plain strings. Nothing in this class compiles them or matches them against anything.
     */
    private List<String> restrict_bulk_delivery_regex;

    public String getVatCharge() {
        return vatCharge;
    }

    public void setVatCharge(String vatCharge) {
        this.vatCharge = vatCharge;
    }

    public String getGeocoded_address() {
        return geocoded_address;
    }

    public void setGeocoded_address(String geocoded_address) {
        this.geocoded_address = geocoded_address;
    }

    private String geocoded_address;

    public String getMovementType() {
        return movementType;
    }

    public String getHubType() {
        return hubType;
    }

    public void setMovementType(String movementType) {
        this.movementType = movementType;
    }

    public void setHubType(String hubType) {
        this.hubType = hubType;
    }

    public boolean isAllow_number_masking() {
        return allow_number_masking;
    }

    public void setAllow_number_masking(boolean allow_number_masking) {
        this.allow_number_masking = allow_number_masking;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public AlternateContact getAlternate_receiver_details() {
        return alternate_receiver_details;
    }

    public void setAlternate_receiver_details(AlternateContact alternate_receiver_details) {
        this.alternate_receiver_details = alternate_receiver_details;
    }


    /**
     * An object read from "alternate_receiver_details". It is null when absent, and toString
     * prints it through its own toString.
     */
    @SerializedName("alternate_receiver_details")
    private AlternateContact alternate_receiver_details;

    /**
     * getIs_rescheduled and isIs_rescheduled read the same primitive field, which is false when
     * the key is absent.
     */
    public boolean getIs_rescheduled() {
        return is_rescheduled;
    }

    public boolean isIs_rescheduled() {
        return is_rescheduled;
    }

    public void setIs_rescheduled(boolean is_rescheduled) {
        this.is_rescheduled = is_rescheduled;
    }

    private boolean is_rescheduled;

    public String getDelivery_time_slot() {
        return delivery_time_slot;
    }

    public void setDelivery_time_slot(String delivery_time_slot) {
        this.delivery_time_slot = delivery_time_slot;
    }

    private String delivery_time_slot;

    public String getTask_priority() {
        return task_priority;
    }

    public void setTask_priority(String task_priority) {
        this.task_priority = task_priority;
    }

    /**
     * A String from "task_priority", independent of the Integer priority field. Each has its own
     * key, and neither is derived from the other.
     */
    @SerializedName("task_priority")
    private String task_priority;

    /**
     * The Java name differs from the JSON key: this field is filled from "end_time", and
     * time_slot_start from "start_time". Both are Long and stay null when absent, and toString
     * wraps their values in quotes even though they are numbers.
     */
    @SerializedName("end_time")
        private Long time_slot_end;

    private String task_id;
    /**
     * Has no annotation, so it maps to a JSON key spelled exactly "riderId".
     */
    private String riderId;

    @SerializedName("start_time")
    private Long time_slot_start;

    private String notes;

    /**
     * Kept as text. Nothing here converts it to a number or date, unlike the Long completion_time
     * and selection_time.
     */
    private String scan_time;

    @SerializedName("movement_type")
    private String movementType;

    @SerializedName("hub_type")
    private String hubType;

    /**
     * Typed as OtpDetail and filled from the "extra_details" key, which matches the field name.
     */
    private OtpDetail extra_details;

    @Override
    public String toString() {
        // Builds a one-line dump of a subset of the fields by string concatenation, and null
        // fields print as "null". Fields not named here, such as barcode, accessToken, otp,
        // paymentInfo and the other amount fields, never appear, so a new field shows up only once
        // it is added to this chain.
        return "Consignment{" +
                "reference_number='" + reference_number + '\'' +
                ", cod_amount=" + cod_amount +
                ", is_cod=" + is_cod +
                ", location=" + location +
                ", time_slot_start='" + time_slot_start + '\'' +
                ", completion_time=" + completion_time +
                ", selection_time=" + selection_time +
                ", service_type_id='" + service_type_id + '\'' +
                ", service_type_name='" + service_type_name + '\'' +
                ", task_id='" + task_id + '\'' +
                ", time_slot_end='" + time_slot_end + '\'' +
                ", drs_number='" + drs_number + '\'' +
                ", currency_string='" + currency_string + '\'' +
                ", taskIsChecked=" + taskIsChecked +
                ", scan_time='" + scan_time + '\'' +
                ", signaturePhotoPath='" + signaturePhotoPath + '\'' +
                ", photoPath='" + photoPath + '\'' +
                ", status='" + status + '\'' +
                ", priority=" + priority +
                ", receiverName='" + receiverName + '\'' +
                ", receiverRelation='" + receiverRelation + '\'' +
                ", text_color='" + text_color + '\'' +
                ", bg_color='" + bg_color + '\'' +
                ", is_retained=" + is_retained +
                ", attempt_count='" + attempt_count + '\'' +
                ", transaction_id='" + transaction_id + '\'' +
                ", cod_collection_mode='" + cod_collection_mode + '\'' +
                ", isSelfAdded=" + isSelfAdded +
                ", kyc_image_taken=" + kyc_image_taken +
                ", customer_id=" + customer_id +
                ", product_type_id=" + product_type_id +
                ", is_rescheduled=" + is_rescheduled +
                ", delivery_time_slot=" + delivery_time_slot +
                ", task_priority=" + task_priority +
                ", alternate_receiver_details=" + alternate_receiver_details +
                ", piece_status_list=" + piece_status_list +
                ", extra_details=" + extra_details +
                ", movementType=" + movementType +
                ", hubType=" + hubType +
                '}';
    }

    /**
     * The accessor names are spelled "favour", but they read and write cod_favor_of, whose JSON
     * key is "cod_favor_of". This value is separate from inFavourOf, which is filled from
     * "in_favour_of".
     */
    public void setCod_favour_of(String cod_favor_of) {
        this.cod_favor_of = cod_favor_of;
    }

    public String getCod_favour_of() {
        return this.cod_favor_of;
    }

    /**
     * The "check_in" accessors front the arrival_lat and arrival_lng fields. Those fields have no
     * annotation, so the JSON keys are "arrival_lat" and "arrival_lng", not the accessor names.
     */
    public Double getCheck_in_lat() {
        return arrival_lat;
    }

    public void setCheck_in_lat(Double check_in_lat) {
        this.arrival_lat = check_in_lat;
    }

    public String getReason_id() {
        return reason_id;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    public Double getCheck_in_lng() {
        return arrival_lng;
    }

    public void setCheck_in_lng(Double check_in_lng) {
        this.arrival_lng = check_in_lng;
    }

    private Double arrival_lat, arrival_lng;
    private String reason_id;

    public String getDelivery_failure_reason() {
        return delivery_failure_reason;
    }

    public void setDelivery_failure_reason(String delivery_failure_reason) {
        this.delivery_failure_reason = delivery_failure_reason;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    /**
     * is_partial and is_partial_delivery are independent flags, both false by default. Setting one
     * never changes the other.
     */
    public boolean isIs_partial_delivery() {
        return is_partial_delivery;
    }

    public boolean isIs_partial() {
        return is_partial;
    }

    public void setIs_partial(boolean is_partial) {
        this.is_partial = is_partial;
    }

    public void setIs_partial_delivery(boolean is_partial_delivery) {
        this.is_partial_delivery = is_partial_delivery;
    }

    /**
     * One of several PieceObject lists, alongside piece_status_list, consignment_hu_data,
     * hu_status_list, complete_pieces and incomplete_pieces. Each is filled from its own key, and
     * nothing here keeps them in step.
     */
    private ArrayList<PieceObject> pieces_detail;

    public String getTrip_id() {
        return trip_id;
    }

    private String trip_id;
    private String delivery_failure_reason;
    private boolean is_partial = false;
    private boolean is_partial_delivery = false;

    public String getConsignment_type() {
        return consignment_type;
    }

    public void setConsignment_type(String consignment_type) {
        this.consignment_type = consignment_type;
    }

    private String consignment_type;

    /**
     * Only null falls back to "forward". Any other stored value, including an empty string, is
     * returned as it stands.
     */
    public String getConsignmentTypeWithNullSafety() {
        return consignment_type == null ? "forward" : consignment_type;
    }

    /**
     * Replaces null with a fresh empty list, so after this call the getter never returns null.
     * Gson parsing does not pass through here.
     */
    public void setPiece_status_list(ArrayList<PieceObject> piece_status_list) {
        if (null == piece_status_list)
            this.piece_status_list = new ArrayList<>();
        else
            this.piece_status_list = piece_status_list;
    }

    /**
     * Can still return null when the list came from Gson with the key missing or null and the
     * setter was never called.
     */
    public ArrayList<PieceObject> getPiece_status_list() {
        return piece_status_list;
    }

    public void setPieces_detail(ArrayList<PieceObject> pieces_detail) {
        this.pieces_detail = pieces_detail;
    }

    public ArrayList<PieceObject> getPieces_detail() {
        return pieces_detail;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    private String arrival_time;

    @Override
    public boolean equals(Object o) {
        // If the object is compared with itself then return true
        if (o == this) {
            return true;
        }

        /* Check if o is an instance of Consignment or not
          "null instanceof [type]" also returns false */
        if (!(o instanceof Consignment)) {
            return false;
        }

        // typecast o to Consignment so that we can compare reference numbers
        Consignment c = (Consignment) o;

        // Only the reference numbers are compared, so every other field may differ. This object's
        // reference_number must be set, because equals is called on it. If the other object's
        // value is null, the result is false.
        return this.reference_number.equals(c.reference_number);
    }

    @Override
    public int hashCode() {
        // A null reference number hashes to 0. Instances that equals treats as one always share a
        // hash, which keeps hash-based collections consistent.
        return reference_number == null ? 0 : reference_number.hashCode();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Has no annotation, so the JSON key is "accessToken". toString leaves it out.
     */
    private String accessToken;

    public String getRiderId() {
        return riderId;
    }

    public void setRiderId(String riderId) {
        this.riderId = riderId;
    }

    public String getScan_time() {
        return scan_time;
    }

    public void setExtra_details(OtpDetail extra_details) {
        this.extra_details = extra_details;
    }

    public OtpDetail getExtra_details() {
        return extra_details;
    }


    public void setScan_time(String scan_time) {
        this.scan_time = scan_time;
    }

    public String getCurrency_string() {
        return currency_string;
    }

    public void setCurrency_string(String currency_string) {
        this.currency_string = currency_string;
    }

    /**
     * Returns the boxed field, which is null only if null was passed to the setter. Otherwise it
     * starts false.
     */
    public Boolean getTaskIsChecked() {
        return taskIsChecked;
    }

    public void setTaskIsChecked(Boolean taskIsChecked) {
        this.taskIsChecked = taskIsChecked;
    }

    public String getDrs_number() {
        return drs_number;
    }

    public void setDrs_number(String drs_number) {
        this.drs_number = drs_number;
    }

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    /**
     * Absence and zero look the same to callers. For example, a consignment with no "cod_amount"
     * key and one sent with 0 both return 0.0.
     */
    public Double getCod_amount() {
        if (null == this.cod_amount)
            return (double) 0;
        return cod_amount;
    }

    public void setCod_amount(Double cod_amount) {
        this.cod_amount = cod_amount;
    }

    /**
     * Has a side effect when isFod is true: with isFod true and is_cod false, the field is written
     * to true and true is returned. A later setFod(false) leaves it true until setIs_cod runs.
     * With isFod false, the stored value is returned unchanged, including null if null was set.
     */
    public Boolean getIs_cod() {
        if (isFod) {
            is_cod = true;
        }
        return is_cod;
    }

    public void setIs_cod(Boolean is_cod) {
        this.is_cod = is_cod;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Long getTime_slot_start() {
        return time_slot_start;
    }

    public void setTime_slot_start(Long time_slot_start) {
        this.time_slot_start = time_slot_start;
    }

    public Long getCompletion_time() {
        return completion_time;
    }

    public void setCompletion_time(Long completion_time) {
        this.completion_time = completion_time;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public Long getTime_slot_end() {
        return time_slot_end;
    }

    public void setTime_slot_end(Long time_slot_end) {
        this.time_slot_end = time_slot_end;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSignaturePhotoPath() {
        return signaturePhotoPath;
    }

    public void setSignaturePhotoPath(String signaturePhotoPath) {
        this.signaturePhotoPath = signaturePhotoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverRelation() {
        return receiverRelation;
    }

    public void setReceiverRelation(String receiverRelation) {
        this.receiverRelation = receiverRelation;
    }

    public Long getSelection_time() {
        return selection_time;
    }

    public void setSelection_time(Long selection_time) {
        this.selection_time = selection_time;
    }

    /**
     * These six fields have no annotation, so their JSON keys match the field names. For example,
     * "status" and "receiverName" are read as written.
     */
    private String status;
    private String signaturePhotoPath;
    private String photoPath;
    private Integer priority;
    private String receiverName;
    private String receiverRelation;

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    /**
     * No default is given, so this returns null when the key is absent, unlike the primitive
     * flags.
     */
    public Boolean getIs_retained() {
        return is_retained;
    }

    public void setIs_retained(Boolean is_retained) {
        this.is_retained = is_retained;
    }

    /**
     * A String, and separate from reattemptCount, which is filled from "reattempt_count". Neither
     * is derived from the other.
     */
    public String getAttempt_count() {
        return attempt_count;
    }

    public void setAttempt_count(String attempt_count) {
        this.attempt_count = attempt_count;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    private String text_color;
    private String bg_color;
    private Boolean is_retained;

    public String getCod_collection_mode() {
        return cod_collection_mode;
    }

    public void setCod_collection_mode(String cod_collection_mode) {
        this.cod_collection_mode = cod_collection_mode;
    }

    private String attempt_count;
    private String transaction_id;

    public String getService_type_id() {
        return service_type_id;
    }

    public void setService_type_id(String service_type_id) {
        this.service_type_id = service_type_id;
    }

    public String getService_type_name() {
        return service_type_name;
    }

    public void setService_type_name(String service_type_name) {
        this.service_type_name = service_type_name;
    }

    /**
     * Reads isSelfAdded, which has no annotation, so its JSON key is "isSelfAdded". It is false
     * when absent.
     */
    public boolean getSelfAdded() {
        return isSelfAdded;
    }

    public void setSelfAdded(boolean selfAdded) {
        isSelfAdded = selfAdded;
    }

    private boolean isSelfAdded;

    public boolean isSignature_not_taken() {
        return signature_not_taken;
    }

    public void setSignature_not_taken(boolean signature_not_taken) {
        this.signature_not_taken = signature_not_taken;
    }

    public boolean isPoc_not_taken() {
        return poc_not_taken;
    }

    public void setPoc_not_taken(boolean poc_not_taken) {
        this.poc_not_taken = poc_not_taken;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    private String customer_id;

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    private String product_type_id;

    /**
     * The accessors are named in camel case, but they use the kyc_image_taken field declared with
     * the "not taken" flags.
     */
    public boolean isKycImageTaken() {
        return kyc_image_taken;
    }

    public void setKycImageTaken(boolean kyc_image_taken) {
        this.kyc_image_taken = kyc_image_taken;
    }

    public String getKyc_photo_path() {
        return kyc_photo_path;
    }

    public void setKyc_photo_path(String kyc_photo_path) {
        this.kyc_photo_path = kyc_photo_path;
    }

    /**
     * The stored kyc photo path; no annotation, so its key is "kyc_photo_path".
     */
    private String kyc_photo_path;

    public String getConfig_hash() {
        return config_hash;
    }

    public void setConfig_hash(String config_hash) {
        this.config_hash = config_hash;
    }

    private String config_hash;

    public Double getShippingCharges() {
        return shippingCharges;
    }

    public void setShippingCharges(Double shippingCharges) {
        this.shippingCharges = shippingCharges;
    }

    public String getWorkerCredits() {
        return workerCredits;
    }

    public void setWorkerCredits(String workerCredits) {
        this.workerCredits = workerCredits;
    }

    /**
     * Kept as text from "worker_credits". It is not converted here.
     */
    @SerializedName("worker_credits")
    private String workerCredits;

    /**
     * A list of strings from "child_consignments". It is null when absent, and the getter and
     * setter are named getChildConsignments and setChildConsignments.
     */
    @SerializedName("child_consignments")
    private List<String> child_consignments;

    public List<String> getChildConsignments() {
        return child_consignments;
    }

    public void setChildConsignments(List<String> child_consignments) {
        this.child_consignments = child_consignments;
    }

    @SerializedName("customer_name")
    private String customer_name;

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public boolean isUndelivered() {
        return isUndelivered;
    }

    public void setUndelivered(boolean undelivered) {
        isUndelivered = undelivered;
    }

    /**
     * Has no annotation, so its JSON key is "isUndelivered". It is false when absent.
     */
    private boolean isUndelivered;

    public boolean isScdTaken() {
        return isScdTaken;
    }

    public void setScdTaken(boolean scdTaken) {
        isScdTaken = scdTaken;
    }

    public boolean isPodTaken() {
        return isPodTaken;
    }

    public void setPodTaken(boolean podTaken) {
        isPodTaken = podTaken;
    }

    public boolean isDrsTaken() {
        return isDrsTaken;
    }

    public void setDrsTaken(boolean drsTaken) {
        isDrsTaken = drsTaken;
    }

    public boolean isPremiseTaken() {
        return isPremiseTaken;
    }

    public void setPremiseTaken(boolean premiseTaken) {
        isPremiseTaken = premiseTaken;
    }

    /**
     * These four proof flags are primitives mapped from snake-case keys, so each is false when its
     * key is absent.
     */
    @SerializedName("is_scd_taken")
    private boolean isScdTaken;

    @SerializedName("is_pod_taken")
    private boolean isPodTaken;
    @SerializedName("is_drs_taken")
    private boolean isDrsTaken;

    @SerializedName("is_premise_taken")
    private boolean isPremiseTaken;

    /**
     * Has no annotation, so its JSON key is "isKYCNameValidated". Its accessors are further down,
     * near srcSenderName.
     */
    private boolean isKYCNameValidated;

    @SerializedName("attempt_proof_mapping")
    private AttemptProofMapping attemptProofMapping;

    public TwoFactorConfig getTwoFactorConfig() {
        return twoFactorConfig;
    }

    public void setTwoFactorConfig(TwoFactorConfig twoFactorConfig) {
        this.twoFactorConfig = twoFactorConfig;
    }

    public List<OtpHistory> getOtpHistory() {
        return otpHistory;
    }

    public void setOtpHistory(List<OtpHistory> otpHistory) {
        this.otpHistory = otpHistory;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public boolean isTwoFactorConfigChanged() {
        return isTwoFactorConfigChanged;
    }

    public void setTwoFactorConfigChanged(boolean twoFactorConfigChanged) {
        isTwoFactorConfigChanged = twoFactorConfigChanged;
    }

    /**
     * twoFactorConfig, otp, otpHistory and isTwoFactorConfigChanged are separate fields. otp has
     * no annotation and maps to "otp", and toString leaves all four out.
     */
    @SerializedName("two_factor_config")
    private TwoFactorConfig twoFactorConfig;

    private String otp;

    @SerializedName("otp_history")
    private List<OtpHistory> otpHistory;

    @SerializedName("is_two_factor_config_changed")
    private boolean isTwoFactorConfigChanged;

    public String getInFavourOf() {
        return inFavourOf;
    }

    public void setInFavourOf(String inFavourOf) {
        this.inFavourOf = inFavourOf;
    }

    @SerializedName("in_favour_of")
    private String inFavourOf;

    /**
     * Setting this does not touch is_cod directly. The effect appears on the next getIs_cod call,
     * which forces is_cod to true.
     */
    public boolean isFod() {
        return isFod;
    }

    public void setFod(boolean fod) {
        isFod = fod;
    }

    @SerializedName("is_fod")
    private boolean isFod;

    public String getCustomerReferenceNumber() {
        return customerReferenceNumber;
    }

    public void setCustomerReferenceNumber(String customerReferenceNumber) {
        this.customerReferenceNumber = customerReferenceNumber;
    }

    @SerializedName("customer_reference_number")
    private String customerReferenceNumber;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @SerializedName("description")
    private String description;

    public String getNumPieces() {
        return numPieces;
    }

    public void setNumPieces(String numPieces) {
        this.numPieces = numPieces;
    }

    /**
     * The piece count kept as text from "num_pieces". totalPieceCount is a separate int from
     * "totalPieceCount" and defaults to 0.
     */
    @SerializedName("num_pieces")
    private String numPieces;

    public boolean isHubTypeFranchisee() {
        // Case-insensitive, so "Franchisee" and "FRANCHISEE" both match. A null hubType gives
        // false.
        return "franchisee".equalsIgnoreCase(hubType);
    }

    public long getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public void setExpectedDeliveryDate(long expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    /**
     * A primitive long, so a missing key leaves 0. Callers cannot tell an absent date from an
     * explicit 0.
     */
    @SerializedName("expected_delivery_date")
    private long expectedDeliveryDate;

    public String getPayBasis() {
        return payBasis;
    }

    public void setPayBasis(String payBasis) {
        this.payBasis = payBasis;
    }

    @SerializedName("pay_basis")
    private String payBasis;

    public String getBookingType() {
        return bookingType;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    @SerializedName("booking_type")
    private String bookingType;

    public int getTotalPieceCount() {
        return totalPieceCount;
    }

    public void setTotalPieceCount(int totalPieceCount) {
        this.totalPieceCount = totalPieceCount;
    }

    @SerializedName("totalPieceCount")
    private int totalPieceCount;

    public Double getCod_fod_amount() {
        return cod_fod_amount;
    }

    public void setCod_fod_amount(Double cod_fod_amount) {
        this.cod_fod_amount = cod_fod_amount;
    }

    /**
     * Package-private, so other classes in this package can read it without the getter. It is a
     * nullable Double with no zero fallback and is never combined with cod_amount here.
     */
    @SerializedName("cod_fod_amount")
    Double cod_fod_amount;

    @SerializedName("subtotal")
    private Double subtotal;

    public Double getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(Double subtotal) {
        this.subtotal = subtotal;
    }

    public GeoFenceConfig getGeoFenceConfig() {
        return geoFenceConfig;
    }

    public void setGeoFenceConfig(GeoFenceConfig geoFenceConfig) {
        this.geoFenceConfig = geoFenceConfig;
    }

    /**
     * Filled from "geofence_config"; it is null when absent.
     */
    @SerializedName("geofence_config")
    private GeoFenceConfig geoFenceConfig;
    /**
     * Has no annotation, so its key is "consignment_hu_data". It is independent of hu_status_list.
     */
    private ArrayList<PieceObject> consignment_hu_data;

    public ArrayList<PieceObject> getConsignment_hu_data() {
        return consignment_hu_data;
    }

    public void setConsignment_hu_data(ArrayList<PieceObject> consignment_hu_data) {
        this.consignment_hu_data = consignment_hu_data;
    }

    /**
     * Creates and stores an empty list on first read when the field is null, so later calls return
     * that same instance. Items a caller adds to it therefore stay on the consignment. If null is
     * set again, the next read makes a new list.
     */
    public ArrayList<PieceObject> getHu_status_list() {
        if (null == hu_status_list)
            this.hu_status_list = new ArrayList<>();
        return hu_status_list;
    }

    public void setHu_status_list(ArrayList<PieceObject> hu_status_list) {
        this.hu_status_list = hu_status_list;
    }

    private ArrayList<PieceObject> hu_status_list;

    /**
     * Matches only the exact, case-sensitive "delivery". "Delivery" or "DELIVERY" give false, and
     * a null task type also gives false.
     */
    public boolean isDeliveryTask() {
        if (getTaskType() == null)
            return false;
        return getTaskType().equals("delivery");
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    @SerializedName("task_type")
    private String taskType;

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

    public String getLinked_task_id() {
        return linked_task_id;
    }

    public void setLinked_task_id(String linked_task_id) {
        this.linked_task_id = linked_task_id;
    }

    public String getTask_status() {
        return task_status;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    /**
     * Nested pickup entries from "consignments". It is null when absent, with no empty-list
     * fallback.
     */
    @SerializedName("consignments")
    private List<PickupConsignment> consignments;

    @SerializedName("pickup_type")
    private String pickup_type;

    @SerializedName("linked_task_id")
    private String linked_task_id;

    public String getWeight_capacity() {
        return weight_capacity;
    }

    public void setWeight_capacity(String weight_capacity) {
        this.weight_capacity = weight_capacity;
    }

    /**
     * Kept as text from "weight_capacity".
     */
    @SerializedName("weight_capacity")
    private String weight_capacity;

    @SerializedName("task_status")
    private String task_status;

    public String getTask_reference_number() {
        return task_reference_number;
    }

    public void setTask_reference_number(String task_reference_number) {
        this.task_reference_number = task_reference_number;
    }

    @SerializedName("task_reference_number")
    private String task_reference_number;

    /**
     * A nullable Double, returned unchanged by its getter, with no fallback.
     */
    @SerializedName("duty_charges")
    private Double dutyCharges;

    public Double getDutyCharges() {
        return dutyCharges;
    }

    public void setDutyCharges(Double dutyCharges) {
        this.dutyCharges = dutyCharges;
    }

    public String getDeclaredCurrency() {
        return declaredCurrency;
    }

    public void setDeclaredCurrency(String declaredCurrency) {
        this.declaredCurrency = declaredCurrency;
    }

    public String getDeclaredValue() {
        return declaredValue;
    }

    public void setDeclaredValue(String declaredValue) {
        this.declaredValue = declaredValue;
    }

    @SerializedName("declared_currency")
    private String declaredCurrency;

    /**
     * Kept as text from "declared_value". Its currency comes from declaredCurrency, which is
     * separate from currency and currency_string.
     */
    @SerializedName("declared_value")
    private String declaredValue;

    public String getSrcSenderName() {
        return srcSenderName;
    }

    public void setSrcSenderName(String srcSenderName) {
        this.srcSenderName = srcSenderName;
    }

    /**
     * The Java name differs from its JSON key, "src_name".
     */
    @SerializedName("src_name")
    private String srcSenderName;

    public boolean isKYCNameValidated() {
        return isKYCNameValidated;
    }

    public void setKYCNameValidated(boolean KYCNameValidated) {
        isKYCNameValidated = KYCNameValidated;
    }

    /**
     * Prefers invoice_url and falls back to invoice_link only when invoice_url is null. For
     * example, a null url with link "x" returns "x", and if both are null the result is null. An
     * empty url string is returned without falling back.
     */
    public String getInvoice_url() {
        if (null == this.invoice_url)
            return invoice_link;
        return this.invoice_url;
    }

    public void setInvoice_url(String invoice_url) {
        this.invoice_url = invoice_url;
    }

    @SerializedName("invoice_url")
    private String invoice_url;

    public String getInvoice_link() {
        return invoice_link;
    }

    public void setInvoice_link(String invoice_link) {
        this.invoice_link = invoice_link;
    }

    @SerializedName("invoice_link")
    private String invoice_link;

    /**
     * documentList and documentLink are independent fields from "document_list" and
     * "document_link". Neither fills the other.
     */
    @SerializedName("document_list")
    private List<String> documentList;

    public List<String> getDocumentList() {
        return documentList;
    }

    public void setDocumentList(List<String> documentList) {
        this.documentList = documentList;
    }

    public String getDocumentLink() {
        return documentLink;
    }

    public void setDocumentLink(String documentLink) {
        this.documentLink = documentLink;
    }

    @SerializedName("document_link")
    private String documentLink;

    public String getReattemptCount() {
        return reattemptCount;
    }

    public void setReattemptCount(String reattemptCount) {
        this.reattemptCount = reattemptCount;
    }

    @SerializedName("reattempt_count")
    private String reattemptCount;

    public int getPrevious_task_index() {
        return previous_task_index;
    }

    public void setPrevious_task_index(int previous_task_index) {
        this.previous_task_index = previous_task_index;
    }

    /**
     * Starts at -1, and the no-argument constructor keeps that value when the key is absent, so -1
     * is the value used when no index is stored.
     */
    @SerializedName("previous_task_index")
    private int previous_task_index = -1;

    public AttemptProofMapping getAttemptProofMapping() {
        return attemptProofMapping;
    }

    public void setAttemptProofMapping(AttemptProofMapping attemptProofMapping) {
        this.attemptProofMapping = attemptProofMapping;
    }

    public boolean isQcStatus() {
        return isQcStatus;
    }

    public void setQcStatus(boolean qcStatus) {
        isQcStatus = qcStatus;
    }

    /**
     * Filled from "qc_status". It is a primitive, so it is false when absent.
     */
    @SerializedName("qc_status")
    private boolean isQcStatus;

    public boolean isQcPicClicked() {
        return isQcPicClicked;
    }

    public void setQcPicClicked(boolean qcPicClicked) {
        isQcPicClicked = qcPicClicked;
    }

    /**
     * Has no annotation, so its key is "isQcPicClicked". Like the list below it, it begins with a
     * ready default.
     */
    private boolean isQcPicClicked = false;

    public ArrayList<String> getUploadedQcImagesList() {
        return uploadedQcImagesList;
    }

    public void setUploadedQcImagesList(ArrayList<String> uploadedQcImagesList) {
        this.uploadedQcImagesList = uploadedQcImagesList;
    }

    /**
     * Starts as an empty list, so callers can add to it without a null check unless null is passed
     * to the setter.
     */
    private ArrayList<String> uploadedQcImagesList = new ArrayList<>();



    public String getReference_image_url() {
        return reference_image_url;
    }

    public void setReference_image_url(String reference_image_url) {
        this.reference_image_url = reference_image_url;
    }

    public ArrayList<String> getQuality_check_image_list() {
        return quality_check_image_list;
    }

    public void setQuality_check_image_list(ArrayList<String> quality_check_image_list) {
        this.quality_check_image_list = quality_check_image_list;
    }

    @SerializedName("reference_image_url")
    private String reference_image_url;

    /**
     * Unlike uploadedQcImagesList, this list has no default and is null when absent.
     */
    private ArrayList<String> quality_check_image_list;

    @SerializedName("type_of_delivery")
    private String typeOfDelivery;

    public String getTypeOfDelivery() {
        return typeOfDelivery;
    }

    public void setTypeOfDelivery(String typeOfDelivery) {
        this.typeOfDelivery = typeOfDelivery;
    }

    /**
     * A primitive field, while its getter returns Boolean, so getIsUnloaded never yields null.
     */
    private boolean isUnloaded;

    public void setIsUnloaded(boolean isUnloaded) {this.isUnloaded = isUnloaded;}

    public Boolean getIsUnloaded() {return isUnloaded;}

    public Boolean getIsAddressUpdated() {
        return isAddressUpdated;
    }

    public void setIsAddressUpdated(Boolean addressUpdated) {
        isAddressUpdated = addressUpdated;
    }

    /**
     * Boxed with no default, so it is null when "is_address_updated" is absent, not false.
     */
    @SerializedName("is_address_updated")
    private Boolean isAddressUpdated;

    public ArrayList<String> getCustomerScdCodeUndeliveredRegex() {
        return customerScdCodeUndeliveredRegex;
    }

    public void setCustomerScdCodeUndeliveredRegex(ArrayList<String> customerScdCodeUndeliveredRegex) {
        this.customerScdCodeUndeliveredRegex = customerScdCodeUndeliveredRegex;
    }

    /**
     * Kept as plain strings. Nothing in this class compiles or applies them.
     */
    @SerializedName("customer_scd_code_undelivered_regex")
    private ArrayList<String> customerScdCodeUndeliveredRegex;

    public boolean isPUDOEnabled() {
        return isPUDOEnabled;
    }

    public void setPUDOEnabled(boolean PUDOEnabled) {
        isPUDOEnabled = PUDOEnabled;
    }

    /**
     * Filled from "pudo_enabled". It is a primitive, so it is false when absent.
     */
    @SerializedName("pudo_enabled")
    private boolean isPUDOEnabled;

    public ArrayList<String> getDeliveryPaymentReferenceIds() {
        return deliveryPaymentReferenceIds;
    }

    public void setDeliveryPaymentReferenceIds(ArrayList<String> deliveryPaymentReferenceIds) {
        this.deliveryPaymentReferenceIds = deliveryPaymentReferenceIds;
    }

    /**
     * Package-private like cod_fod_amount. It is filled from "delivery_payment_reference_ids" and
     * is null when absent.
     */
    @SerializedName("delivery_payment_reference_ids")
    ArrayList<String> deliveryPaymentReferenceIds;

    public Location getOcr_location() {
        return ocr_location;
    }

    public void setOcr_location(Location ocr_location) {
        this.ocr_location = ocr_location;
    }

    /**
     * A second Location, separate from the main location field. It has no annotation, so its key
     * is "ocr_location".
     */
    private Location ocr_location ;

    public Boolean getIs_otp_validated() {
        return is_otp_validated;
    }

    public void setIs_otp_validated(Boolean is_otp_validated) {
        this.is_otp_validated = is_otp_validated;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }


    /**
     * Boxed but initialised to false, so the no-argument constructor keeps false when the key is
     * absent. Its accessors are getExchange and setExchange.
     */
    @SerializedName("is_exchange")
    private Boolean isExchange = false;

    public ArrayList<PaymentMode> getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(ArrayList<PaymentMode> paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public ArrayList<PieceObject> getComplete_pieces() {
        return complete_pieces;
    }

    public ArrayList<PieceObject> getIncomplete_pieces() {
        return incomplete_pieces;
    }

    public Boolean getExchange() {
        return isExchange;
    }

    public void setExchange(Boolean exchange) {
        isExchange = exchange;
    }

    public ArrayList<String> getExchangePairRefNoList() {
        return exchangePairRefNoList;
    }

    public void setExchangePairRefNoList(ArrayList<String> exchangePairRefNoList) {
        this.exchangePairRefNoList = exchangePairRefNoList;
    }


    /**
     * Starts as an empty list, so it is non-null when the key is absent, unless null is set
     * through the setter.
     */
    @SerializedName("exchange_pair_reference_number_list")
    private ArrayList<String> exchangePairRefNoList = new ArrayList<>();

    /**
     * complete_pieces and incomplete_pieces have getters only. This class assigns them nowhere, so
     * they change only through reflection, such as Gson parsing, or through Java deserialization.
     */
    private ArrayList<PieceObject> complete_pieces;

    private ArrayList<PieceObject> incomplete_pieces;

}
