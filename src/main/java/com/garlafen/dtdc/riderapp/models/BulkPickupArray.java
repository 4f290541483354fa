/*
 * Carries one bulk pickup or booking attempt as a mutable bag of values: the receiver and
 * relation, the chosen reason and status, the tasks covered, proof file paths and media upload
 * lists, the captured location, slot and reschedule details, payment entries and the rider's
 * credentials. Callers fill it through setters and read it back through getters. No method checks
 * or derives anything, so each field stays null, false or zero until it is set. Because it is
 * Serializable, an instance can be passed or stored whole through Java serialization.
 */
package com.garlafen.dtdc.riderapp.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes copies serialized earlier fail to load. Serializing also needs each
 * object held in the fields, such as the task, upload and payment entries, to be serializable
 * itself.
 */
public class BulkPickupArray implements Serializable {

    /**
     * Kept as text; nothing here parses or orders it.
     */
    private String timestamp;
    private String receiver_relation;
    private boolean isSelf;
    private String receiver_name;
    private String receiver_relation_id;
    private String reason;
    private String reason_id;
    private String status;
    /**
     * Shared by two getter and two setter names. getPickupTasks and getPickupTaskList return the
     * same list object, and setPickupTasks and setPickupTaskList both replace it, so either
     * spelling reaches the same data.
     */
    private List<PickupTask> pickupTasks;
    private String photoPath;
    private String signaturePath;
    /**
     * Latitude and longitude default to 0.0, so a record whose location was never set reads as a
     * point at 0,0 rather than as a missing value.
     */
    private double lat;
    private double lng;
    private String accuracy;
    /**
     * Defaults to 0 until a capture time is stored.
     */
    private long location_captured_at;
    private String address_type;
    private String address_type_id;
    private String time_slot;
    private String rescheduled_date;
    private String pickup_timeslot_start;
    private String pickup_timeslot_end;
    private String worker_comment;
    /**
     * Both flags start false; they change only through setIs_failed and setIs_booking.
     */
    private boolean is_failed;
    private boolean is_booking;
    /**
     * The money total is held as text; nothing in this class parses or validates it.
     */
    private String totalAmount;
    private String rider_id;
    private String access_token;
    private String bulk_id;
    private String premise_image;
    /**
     * Image and video upload entries are held as concrete ArrayLists, and their getters hand back
     * the stored list itself, so a caller's changes show up here.
     */
    private ArrayList<UploadUrl> poc_image_list;
    private ArrayList<UploadUrl> poc_video_list;
    /**
     * Booking tasks are written through setBookingTasksList and read through getBookingTasks; no
     * setter named setBookingTasks exists.
     */
    private List<BookingTask> bookingTasks;
    /**
     * Starts false explicitly; only setFromReasonScreen changes it.
     */
    private boolean isFromReasonScreen = false;
    private FailedPodConfig selectedFailedPodConfig;
    private ArrayList<PaymentMode> payment_details;
    private AttemptProofMapping attemptProofMapping;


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

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getReceiver_relation() {
        return receiver_relation;
    }

    public void setReceiver_relation(String receiver_relation) {
        this.receiver_relation = receiver_relation;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PickupTask> getPickupTasks() {
        return pickupTasks;
    }

    public List<PickupTask> getPickupTaskList() {
        return pickupTasks;
    }

    public void setPickupTaskList(List<PickupTask> tasks) {
        this.pickupTasks = tasks;
    }

    public List<BookingTask> getBookingTasks() {
        return bookingTasks;
    }

    public void setBookingTasksList(List<BookingTask> bookingTasks) {
        this.bookingTasks = bookingTasks;
    }

    public void setPickupTasks(List<PickupTask> pickupTasks) {
        this.pickupTasks = pickupTasks;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getSignaturePath() {
        return signaturePath;
    }

    public void setSignaturePath(String signaturePath) {
        this.signaturePath = signaturePath;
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

    public String getAddress_type() {
        return address_type;
    }

    public void setAddress_type(String address_type) {
        this.address_type = address_type;
    }

    public String getWorker_comment() {
        return worker_comment;
    }

    public void setWorker_comment(String worker_comment) {
        this.worker_comment = worker_comment;
    }

    /**
     * This boolean getter uses a get prefix, while the booking flag uses isIs_booking; code that
     * looks up accessors by name must use these exact spellings.
     */
    public boolean getIs_failed() {
        return is_failed;
    }

    public void setIs_failed(boolean is_failed) {
        this.is_failed = is_failed;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * The field isSelf is read by isSelf() and written by setSelf(), a pair named from the boolean
     * with its is prefix dropped.
     */
    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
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

    public String getReceiver_relation_id() {
        return receiver_relation_id;
    }

    public void setReceiver_relation_id(String receiver_relation_id) {
        this.receiver_relation_id = receiver_relation_id;
    }

    public boolean isIs_booking() {
        return is_booking;
    }

    public void setIs_booking(boolean is_booking) {
        this.is_booking = is_booking;
    }

    public String getReason_id() {
        return reason_id;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    public String getAddress_type_id() {
        return address_type_id;
    }

    public void setAddress_type_id(String address_type_id) {
        this.address_type_id = address_type_id;
    }

    public String getBulk_id() {
        return bulk_id;
    }

    public void setBulk_id(String bulk_id) {
        this.bulk_id = bulk_id;
    }

    /**
     * Returns the stored list, not a copy, so edits by the caller change this object's payment
     * entries.
     */
    public ArrayList<PaymentMode> getPayment_details() {
        return payment_details;
    }

    public void setPayment_details(ArrayList<PaymentMode> payment_details) {
        this.payment_details = payment_details;
    }

    public long getLocation_captured_at() {
        return location_captured_at;
    }

    public void setLocation_captured_at(long location_captured_at) {
        this.location_captured_at = location_captured_at;
    }

    public boolean isFromReasonScreen() {
        return isFromReasonScreen;
    }

    public void setFromReasonScreen(boolean fromReasonScreen) {
        isFromReasonScreen = fromReasonScreen;
    }

    public FailedPodConfig getSelectedFailedPodConfig() {
        return selectedFailedPodConfig;
    }

    public void setSelectedFailedPodConfig(FailedPodConfig selectedFailedPodConfig) {
        this.selectedFailedPodConfig = selectedFailedPodConfig;
    }

    public ArrayList<UploadUrl> getPoc_image_list() {
        return poc_image_list;
    }

    public void setPoc_image_list(ArrayList<UploadUrl> poc_image_list) {
        this.poc_image_list = poc_image_list;
    }

    public ArrayList<UploadUrl> getPoc_video_list() {
        return poc_video_list;
    }

    public void setPoc_video_list(ArrayList<UploadUrl> poc_video_list) {
        this.poc_video_list = poc_video_list;
    }

    public AttemptProofMapping getAttemptProofMapping() {
        return attemptProofMapping;
    }

    public void setAttemptProofMapping(AttemptProofMapping attemptProofMapping) {
        this.attemptProofMapping = attemptProofMapping;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order but leaves out the slot and reschedule fields,
        // the media lists, premise image, booking tasks, reason-screen flag, selected failed
        // config and proof mapping. The numeric lat, lng and location_captured_at are wrapped in
        // quotes, for example lat='12.5'. The task and payment lists print through their elements'
        // own toString.
        return "BulkPickupArray{" +
                "timestamp='" + timestamp + '\'' +
                ", receiver_relation='" + receiver_relation + '\'' +
                ", isSelf=" + isSelf +
                ", receiver_name='" + receiver_name + '\'' +
                ", receiver_relation_id='" + receiver_relation_id + '\'' +
                ", reason='" + reason + '\'' +
                ", reason_id='" + reason_id + '\'' +
                ", status='" + status + '\'' +
                ", pickupTasks=" + pickupTasks +
                ", photoPath='" + photoPath + '\'' +
                ", signaturePath='" + signaturePath + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", accuracy='" + accuracy + '\'' +
                ", location_captured_at='" + location_captured_at + '\'' +
                ", address_type='" + address_type + '\'' +
                ", address_type_id='" + address_type_id + '\'' +
                ", worker_comment='" + worker_comment + '\'' +
                ", is_failed=" + is_failed +
                ", is_booking=" + is_booking +
                ", totalAmount='" + totalAmount + '\'' +
                ", rider_id='" + rider_id + '\'' +
                ", access_token='" + access_token + '\'' +
                ", bulk_id='" + bulk_id + '\'' +
                ", payment_details=" + payment_details +
                '}';
    }

    public String getPremise_image() {
        return premise_image;
    }

    public void setPremise_image(String premise_image) {
        this.premise_image = premise_image;
    }

}
