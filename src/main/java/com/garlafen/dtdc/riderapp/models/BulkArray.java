/*
 * Carries one delivery action from the screens where the rider captures it to the JSON body it is
 * sent in. Callers fill it through setters, and Gson writes each field under its @SerializedName
 * key, which mixes snake_case keys with camelCase ones such as kycPhotoPath and partialDelivery.
 * Implementing Serializable lets the object also go through Java serialisation, which succeeds
 * only if every nested type it holds (Consignment, PaymentMode, UploadUrl, FailedPodConfig,
 * AttemptProofMapping) is Serializable too.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One delivery action on one or more consignments (delivered, attempted, ...): what the rider
 * captured on the way (receiver, reason, payment, proofs, location). It is queued as a transaction
 * and posted in UpdateStatusPostModel.bulk_array.
 */
public class BulkArray implements Serializable {
    /**
     * Set by the caller; nothing here generates a bulk id or checks that it is unique.
     */
    @SerializedName("bulk_id")
    private String bulk_id;
    /**
     * A free string; nothing here limits it to known values.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("consignments")
    private ArrayList<Consignment> consignments;
    /**
     * timestamp and location_captured_at are strings, so their format is exactly what the setter
     * was given; nothing here converts from epoch time or checks the format.
     */
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("rider_id")
    private String rider_id;
    /**
     * rider_id and access_token are serialised with every action, so a stored copy keeps the token
     * it held when it was built.
     */
    @SerializedName("access_token")
    private String access_token;
    @SerializedName("trip_id")
    private String trip_id;
    @SerializedName("reason")
    private String reason;
    /**
     * reason and reason_id are set independently; nothing here checks that the id and the text
     * belong together.
     */
    @SerializedName("reason_id")
    private String reason_id;
    @SerializedName("worker_comment")
    private String worker_comment;
    @SerializedName("receiver_name")
    private String receiver_name;
    @SerializedName("receiver_relation")
    private String receiver_relation;
    @SerializedName("receiver_phone")
    private String receiver_phone;
    /**
     * receiver_relation_id pairs with receiver_relation, and address_type_id with address_type, in
     * the same unchecked way as reason_id with reason.
     */
    @SerializedName("receiver_relation_id")
    private String receiver_relation_id;
    @SerializedName("address_type_id")
    private String address_type_id;
    /**
     * Maps to JSON "is_self"; as a primitive, it is written as false when never set.
     */
    @SerializedName("is_self")
    private boolean self;
    @SerializedName("address_type")
    private String address_type;
    /**
     * kyc_type_id and kyc_number are stored as given, with no format check here.
     */
    @SerializedName("kyc_type_id")
    private String kyc_type_id;
    @SerializedName("kyc_number")
    private String kyc_number;
    /**
     * kycPhotoPath, signaturePath, photoPath, drsImagePath and premiseImagePath are plain strings
     * under camelCase keys; nothing here checks that a file exists at any of them.
     */
    @SerializedName("kycPhotoPath")
    private String kycPhotoPath;
    @SerializedName("signaturePath")
    private String signaturePath;
    @SerializedName("photoPath")
    private String photoPath;
    @SerializedName("drsImagePath")
    private String drsImagePath;
    @SerializedName("efficacy_acceptable_flag")
    private boolean efficacy_acceptable_flag;
    /**
     * A primitive float, so an unset rate is serialised as 0.0 rather than left out; the
     * acceptable flag beside it is set on its own and is not derived from the rate.
     */
    @SerializedName("efficacy_rate")
    private float efficacy_rate;
    @SerializedName("premiseImagePath")
    private String premiseImagePath;
    /**
     * lat, lng and accuracy are strings, so a coordinate such as 12.5 appears in the JSON as the
     * string "12.5", not as a number.
     */
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;
    @SerializedName("accuracy")
    private String accuracy;
    @SerializedName("location_captured_at")
    private String location_captured_at;
    @SerializedName("is_retained")
    private boolean is_retained;
    /**
     * geoFenceSkipped, pieceWiseNdrFlow and fromReasonScreen are primitives that default to false,
     * so they appear in the JSON even when never set.
     */
    @SerializedName("geoFenceSkipped")
    private boolean geoFenceSkipped;
    @SerializedName("pieceWiseNdrFlow")
    private boolean pieceWiseNdrFlow;
    /**
     * The one boxed Boolean flag, giving three states: null when never set (left out of the JSON
     * under Gson's default of skipping nulls), true or false.
     */
    @SerializedName("partialDelivery")
    private Boolean partialDelivery;
    @SerializedName("fromReasonScreen")
    private boolean fromReasonScreen;
    /**
     * totalAmount is a string while deliveryShippingCharges and tdsPercentage are boxed Doubles;
     * the Doubles stay null until set, and nothing here works out one amount from another.
     */
    @SerializedName("totalAmount")
    private String totalAmount;
    @SerializedName("deliveryShippingCharges")
    private Double deliveryShippingCharges;
    @SerializedName("tdsPercentage")
    private Double tdsPercentage;
    @SerializedName("tan_no")
    private String tan_no;
    /**
     * cod_collection_mode and payment_transaction_id are free strings stored as given.
     */
    @SerializedName("cod_collection_mode")
    private String cod_collection_mode;
    @SerializedName("payment_transaction_id")
    private String payment_transaction_id;
    /**
     * Several payment parts can be recorded for one action, one PaymentMode each; the list is held
     * by reference, so later changes to it show in the serialised body.
     */
    @SerializedName("payment_details")
    private ArrayList<PaymentMode> payment_details;
    /**
     * Partial and late delivery reasons each come as a text and a code, set separately and not
     * checked against each other.
     */
    @SerializedName("partial_delivery_reason")
    private String partial_delivery_reason;
    @SerializedName("partial_delivery_reason_code")
    private String partial_delivery_reason_code;
    @SerializedName("late_delivery_reason")
    private String late_delivery_reason;
    @SerializedName("late_delivery_reason_code")
    private String late_delivery_reason_code;
    /**
     * Another id and name pair, here with camelCase keys.
     */
    @SerializedName("skipSmsReasonId")
    private String skipSmsReasonId;
    @SerializedName("skipSmsReasonName")
    private String skipSmsReasonName;
    /**
     * Objects picked on earlier steps are embedded whole and appear as nested JSON objects under
     * these keys; both stay null when not set.
     */
    @SerializedName("selectedFailedPodConfig")
    private FailedPodConfig selectedFailedPodConfig;
    @SerializedName("attemptProofMapping")
    private AttemptProofMapping attemptProofMapping;
    /**
     * Image and video entries are kept in separate UploadUrl lists that are null until set, so a
     * caller that adds to them must first create the list.
     */
    @SerializedName("poc_image_list")
    private ArrayList<UploadUrl> poc_image_list;
    @SerializedName("poc_video_list")
    private ArrayList<UploadUrl> poc_video_list;
    /**
     * Set while syncing from the queued transaction; chooses the SMS status endpoint. Not sent.
     */
    private transient boolean updatedThroughSMS;

    public String getBulk_id() {
        return bulk_id;
    }

    public void setBulk_id(String bulk_id) {
        this.bulk_id = bulk_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter the action that
     * gets serialised.
     */
    public ArrayList<Consignment> getConsignments() {
        return consignments;
    }

    public void setConsignments(ArrayList<Consignment> consignments) {
        this.consignments = consignments;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getRider_id() {
        return rider_id;
    }

    public void setRider_id(String rider_id) {
        this.rider_id = rider_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason_id() {
        return reason_id;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    public String getWorker_comment() {
        return worker_comment;
    }

    public void setWorker_comment(String worker_comment) {
        this.worker_comment = worker_comment;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_relation() {
        return receiver_relation;
    }

    public void setReceiver_relation(String receiver_relation) {
        this.receiver_relation = receiver_relation;
    }

    public String getAddress_type() {
        return address_type;
    }

    public void setAddress_type(String address_type) {
        this.address_type = address_type;
    }

    public String getKyc_type_id() {
        return kyc_type_id;
    }

    public void setKyc_type_id(String kyc_type_id) {
        this.kyc_type_id = kyc_type_id;
    }

    public String getKyc_number() {
        return kyc_number;
    }

    public void setKyc_number(String kyc_number) {
        this.kyc_number = kyc_number;
    }

    public String getKycPhotoPath() {
        return kycPhotoPath;
    }

    public void setKycPhotoPath(String kycPhotoPath) {
        this.kycPhotoPath = kycPhotoPath;
    }

    public String getSignaturePath() {
        return signaturePath;
    }

    public void setSignaturePath(String signaturePath) {
        this.signaturePath = signaturePath;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getDrsImagePath() {
        return drsImagePath;
    }

    public void setDrsImagePath(String drsImagePath) {
        this.drsImagePath = drsImagePath;
    }

    public boolean getEfficacy_acceptable_flag() {
        return efficacy_acceptable_flag;
    }

    public void setEfficacy_acceptable_flag(boolean efficacy_acceptable_flag) {
        this.efficacy_acceptable_flag = efficacy_acceptable_flag;
    }

    public float getEfficacy_rate() {
        return efficacy_rate;
    }

    public void setEfficacy_rate(float efficacy_rate) {
        this.efficacy_rate = efficacy_rate;
    }

    public String getPremiseImagePath() {
        return premiseImagePath;
    }

    public void setPremiseImagePath(String premiseImagePath) {
        this.premiseImagePath = premiseImagePath;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getLocation_captured_at() {
        return location_captured_at;
    }

    public void setLocation_captured_at(String location_captured_at) {
        this.location_captured_at = location_captured_at;
    }

    /**
     * Returns the primitive boxed as a Boolean, so the result is never null.
     */
    public Boolean getIs_retained() {
        return is_retained;
    }

    /**
     * Takes a Boolean and unboxes it into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setIs_retained(Boolean is_retained) {
        this.is_retained = is_retained;
    }

    public boolean getGeoFenceSkipped() {
        return geoFenceSkipped;
    }

    public void setGeoFenceSkipped(boolean geoFenceSkipped) {
        this.geoFenceSkipped = geoFenceSkipped;
    }

    public boolean isPieceWiseNdrFlow() {
        return pieceWiseNdrFlow;
    }

    /**
     * Set by the caller; nothing in this class links this flag to partialDelivery or to the
     * consignment list.
     */
    public void setPieceWiseNdrFlow(boolean pieceWiseNdrFlow) {
        this.pieceWiseNdrFlow = pieceWiseNdrFlow;
    }

    public Boolean getPartialDelivery() {
        return partialDelivery;
    }

    /**
     * Accepts null, which puts partialDelivery back into its unset state.
     */
    public void setPartialDelivery(Boolean partialDelivery) {
        this.partialDelivery = partialDelivery;
    }

    public boolean isFromReasonScreen() {
        return fromReasonScreen;
    }

    public void setFromReasonScreen(boolean fromReasonScreen) {
        this.fromReasonScreen = fromReasonScreen;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Double getDeliveryShippingCharges() {
        return deliveryShippingCharges;
    }

    public void setDeliveryShippingCharges(Double deliveryShippingCharges) {
        this.deliveryShippingCharges = deliveryShippingCharges;
    }

    public Double getTdsPercentage() {
        return tdsPercentage;
    }

    public void setTdsPercentage(Double tdsPercentage) {
        this.tdsPercentage = tdsPercentage;
    }

    public String getTan_no() {
        return tan_no;
    }

    public void setTan_no(String tan_no) {
        this.tan_no = tan_no;
    }

    public String getCod_collection_mode() {
        return cod_collection_mode;
    }

    public void setCod_collection_mode(String cod_collection_mode) {
        this.cod_collection_mode = cod_collection_mode;
    }

    public String getPayment_transaction_id() {
        return payment_transaction_id;
    }

    public void setPayment_transaction_id(String payment_transaction_id) {
        this.payment_transaction_id = payment_transaction_id;
    }

    public ArrayList<PaymentMode> getPayment_details() {
        return payment_details;
    }

    public void setPayment_details(ArrayList<PaymentMode> payment_details) {
        this.payment_details = payment_details;
    }

    public String getPartial_delivery_reason() {
        return partial_delivery_reason;
    }

    public void setPartial_delivery_reason(String partial_delivery_reason) {
        this.partial_delivery_reason = partial_delivery_reason;
    }

    public String getPartial_delivery_reason_code() {
        return partial_delivery_reason_code;
    }

    public void setPartial_delivery_reason_code(String partial_delivery_reason_code) {
        this.partial_delivery_reason_code = partial_delivery_reason_code;
    }

    public String getLate_delivery_reason() {
        return late_delivery_reason;
    }

    public void setLate_delivery_reason(String late_delivery_reason) {
        this.late_delivery_reason = late_delivery_reason;
    }

    public String getLate_delivery_reason_code() {
        return late_delivery_reason_code;
    }

    public void setLate_delivery_reason_code(String late_delivery_reason_code) {
        this.late_delivery_reason_code = late_delivery_reason_code;
    }

    public String getSkipSmsReasonId() {
        return skipSmsReasonId;
    }

    public void setSkipSmsReasonId(String skipSmsReasonId) {
        this.skipSmsReasonId = skipSmsReasonId;
    }

    public String getSkipSmsReasonName() {
        return skipSmsReasonName;
    }

    public void setSkipSmsReasonName(String skipSmsReasonName) {
        this.skipSmsReasonName = skipSmsReasonName;
    }

    public FailedPodConfig getSelectedFailedPodConfig() {
        return selectedFailedPodConfig;
    }

    public void setSelectedFailedPodConfig(FailedPodConfig selectedFailedPodConfig) {
        this.selectedFailedPodConfig = selectedFailedPodConfig;
    }

    public AttemptProofMapping getAttemptProofMapping() {
        return attemptProofMapping;
    }

    public void setAttemptProofMapping(AttemptProofMapping attemptProofMapping) {
        this.attemptProofMapping = attemptProofMapping;
    }

    public ArrayList<UploadUrl> getPoc_image_list() {
        return poc_image_list;
    }

    /**
     * Stores the given list itself; passing null removes the image entries from the serialised
     * body under Gson defaults.
     */
    public void setPoc_image_list(ArrayList<UploadUrl> poc_image_list) {
        this.poc_image_list = poc_image_list;
    }

    public ArrayList<UploadUrl> getPoc_video_list() {
        return poc_video_list;
    }

    public void setPoc_video_list(ArrayList<UploadUrl> poc_video_list) {
        this.poc_video_list = poc_video_list;
    }

    /**
     * Reads false on any object rebuilt from JSON or Java serialisation, since the transient field
     * is not restored; it must be set again on the rebuilt object.
     */
    public boolean isUpdatedThroughSMS() {
        return updatedThroughSMS;
    }

    public void setUpdatedThroughSMS(boolean updatedThroughSMS) {
        this.updatedThroughSMS = updatedThroughSMS;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public String getReceiver_relation_id() {
        return receiver_relation_id;
    }

    public void setReceiver_relation_id(String receiver_relation_id) {
        this.receiver_relation_id = receiver_relation_id;
    }

    public String getAddress_type_id() {
        return address_type_id;
    }

    public void setAddress_type_id(String address_type_id) {
        this.address_type_id = address_type_id;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }
}
