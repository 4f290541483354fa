/*
 * Mutable bean that records a pickup attempt: arrival place and time, outcome status or failure
 * reason, OTP validation, pieces and child consignments picked up, any reschedule slot, proof
 * mapping and shipper KYC. It has no SerializedName annotations, so if Gson writes it like the
 * package's other models, each JSON key is the field name exactly as declared. Callers fill it
 * through setters, and nothing here checks that fields agree with each other.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.List;

/**
 * One pickup task outcome as posted to the pickup status endpoints (alone for ad hoc pickups, or
 * in UpdatePickupTaskStatusPostModel.tasks).
 */
public class PickupTaskModel {
    /**
     * Kept as a string, while location_captured_at, arrival_time and pickup_start_time are
     * numbers; no format is enforced here.
     */
    private String timestamp;
    /**
     * numberOfPieces and numPieces further down are separate fields with separate accessors.
     * Setting one leaves the other at 0, and both go into any JSON made from this object.
     */
    private int numberOfPieces;
    /**
     * A float holds about seven significant digits, so 123456.78f is stored as 123456.78125.
     */
    private float shippingCharges;
    private String transaction_id;
    /**
     * A free string; no set of allowed statuses is enforced here.
     */
    private String status;
    private String id;
    private String customer_id;
    private String address_line_1;
    private String address_line_2;
    private String pincode;
    /**
     * lat and lng are primitive doubles, so an unset position is sent as 0.0 rather than left out.
     * arrival_lat and arrival_lng below are strings and stay null until set.
     */
    private double lat;
    private double lng;
    private int consignment_count;
    /**
     * failure_reason and failure_reason_id are set independently; nothing ties the text to the id.
     */
    private String failure_reason;
    private String failure_reason_id;
    /**
     * A primitive long, so it reads 0 when never set, unlike the boxed Long times below.
     */
    private long location_captured_at;
    /**
     * Under Gson field naming the key is isADM, while the accessors are isADM() and setADM();
     * renaming the field changes the JSON key.
     */
    private boolean isADM;
    /**
     * A boxed Long that can stay null. Under Gson's default settings a null field is left out of
     * the body rather than sent as 0, and pickup_start_time behaves the same way.
     */
    private Long arrival_time;
    private String arrival_lat;
    private String arrival_lng;
    private Long pickup_start_time;
    /**
     * Defaults to false. The JSON key is isOTPValidated, while the setter is setOTPValidated.
     */
    private boolean isOTPValidated;
    private String otp;
    private String worker_comment;
    private String load_type;
    private String bookingScanType;
    /**
     * The setter stores the caller's list reference, not a copy, so later changes to that list
     * show up here; the same holds for consignments.
     */
    private List<PickedUpChildConsignment> pickedUpChildConsignments;
    /**
     * A separate count from numberOfPieces; see the note there.
     */
    private int numPieces;
    /**
     * rescheduled_date and time_slot are free strings, and pickup_timeslot_start and
     * pickup_timeslot_end are two more independent strings; nothing here checks that they match.
     */
    private String rescheduled_date;
    private String time_slot;
    private String pickup_timeslot_start;
    private String pickup_timeslot_end;
    /**
     * The nested proof mapping, KYC object and consignment list are null until set, and Gson's
     * defaults omit them when null.
     */
    private AttemptProofMapping attemptProofMapping;
    private ShipperKYC pickup_kyc_object;
    private List<PickupTaskConsignmentModel> consignments;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getNumberOfPieces() {
        return numberOfPieces;
    }

    public void setNumberOfPieces(int numberOfPieces) {
        this.numberOfPieces = numberOfPieces;
    }

    public float getShippingCharges() {
        return shippingCharges;
    }

    public void setShippingCharges(float shippingCharges) {
        this.shippingCharges = shippingCharges;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getAddress_line_1() {
        return address_line_1;
    }

    public void setAddress_line_1(String address_line_1) {
        this.address_line_1 = address_line_1;
    }

    public String getAddress_line_2() {
        return address_line_2;
    }

    public void setAddress_line_2(String address_line_2) {
        this.address_line_2 = address_line_2;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getConsignment_count() {
        return consignment_count;
    }

    public void setConsignment_count(int consignment_count) {
        this.consignment_count = consignment_count;
    }

    public String getFailure_reason() {
        return failure_reason;
    }

    public void setFailure_reason(String failure_reason) {
        this.failure_reason = failure_reason;
    }

    public String getFailure_reason_id() {
        return failure_reason_id;
    }

    public void setFailure_reason_id(String failure_reason_id) {
        this.failure_reason_id = failure_reason_id;
    }

    public long getLocation_captured_at() {
        return location_captured_at;
    }

    public void setLocation_captured_at(long location_captured_at) {
        this.location_captured_at = location_captured_at;
    }

    public boolean isADM() {
        return isADM;
    }

    public void setADM(boolean isADM) {
        this.isADM = isADM;
    }

    public Long getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(Long arrival_time) {
        this.arrival_time = arrival_time;
    }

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

    public Long getPickup_start_time() {
        return pickup_start_time;
    }

    public void setPickup_start_time(Long pickup_start_time) {
        this.pickup_start_time = pickup_start_time;
    }

    public boolean isOTPValidated() {
        return isOTPValidated;
    }

    public void setOTPValidated(boolean isOTPValidated) {
        this.isOTPValidated = isOTPValidated;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getWorker_comment() {
        return worker_comment;
    }

    public void setWorker_comment(String worker_comment) {
        this.worker_comment = worker_comment;
    }

    public String getLoad_type() {
        return load_type;
    }

    public void setLoad_type(String load_type) {
        this.load_type = load_type;
    }

    public String getBookingScanType() {
        return bookingScanType;
    }

    public void setBookingScanType(String bookingScanType) {
        this.bookingScanType = bookingScanType;
    }

    public List<PickedUpChildConsignment> getPickedUpChildConsignments() {
        return pickedUpChildConsignments;
    }

    public void setPickedUpChildConsignments(List<PickedUpChildConsignment> pickedUpChildConsignments) {
        this.pickedUpChildConsignments = pickedUpChildConsignments;
    }

    public int getNumPieces() {
        return numPieces;
    }

    public void setNumPieces(int numPieces) {
        this.numPieces = numPieces;
    }

    public String getRescheduled_date() {
        return rescheduled_date;
    }

    public void setRescheduled_date(String rescheduled_date) {
        this.rescheduled_date = rescheduled_date;
    }

    public String getTime_slot() {
        return time_slot;
    }

    public void setTime_slot(String time_slot) {
        this.time_slot = time_slot;
    }

    public String getPickup_timeslot_start() {
        return pickup_timeslot_start;
    }

    public void setPickup_timeslot_start(String pickup_timeslot_start) {
        this.pickup_timeslot_start = pickup_timeslot_start;
    }

    public String getPickup_timeslot_end() {
        return pickup_timeslot_end;
    }

    public void setPickup_timeslot_end(String pickup_timeslot_end) {
        this.pickup_timeslot_end = pickup_timeslot_end;
    }

    public AttemptProofMapping getAttemptProofMapping() {
        return attemptProofMapping;
    }

    public void setAttemptProofMapping(AttemptProofMapping attemptProofMapping) {
        this.attemptProofMapping = attemptProofMapping;
    }

    public ShipperKYC getPickup_kyc_object() {
        return pickup_kyc_object;
    }

    public void setPickup_kyc_object(ShipperKYC pickup_kyc_object) {
        this.pickup_kyc_object = pickup_kyc_object;
    }

    public List<PickupTaskConsignmentModel> getConsignments() {
        return consignments;
    }

    public void setConsignments(List<PickupTaskConsignmentModel> consignments) {
        this.consignments = consignments;
    }
}
