/*
 * Mutable record of one direct booking, built through setters and serialised by Gson, with the
 * snake_case field names used directly as JSON keys and @SerializedName covering the camelCase
 * ones. Its customer and branch fields have the same names as those of BookingCustomer. The
 * consignments list and consignmentCount are set separately, and the count is not derived from the
 * list here. Several fields (branch_id, selfAdded, bookingHubId, allowRoutingLabelPrint,
 * transaction_id) have setters but no getters, so they leave the object only through
 * serialisation.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A direct booking made by the rider: the customer and branch it is booked for, the sender
 * address and the booked consignments. It is posted as it is to the direct booking endpoint and
 * kept as the metadata of a "direct_booking_success" transaction until then.
 */
public class BookingTask {
    /**
     * id, status and the customer and branch fields carry no annotation, so their field names are
     * their JSON keys.
     */
    private String id;
    private String task_reference_number;
    private String status;
    private String customer_id;
    private String customer_code;
    private String customer_name;
    private String branch_id;
    private String branch_code;
    private String branch_name;
    @SerializedName("customer_category")
    private String customerCategory;
    @SerializedName("customer_type")
    private String customerType;
    /**
     * The sender address is nested as a Location object and stays null until set.
     */
    @SerializedName("src_address")
    private Location srcAddress;
    /**
     * Holds the very list passed to setConsignments; getConsignments returns that same instance,
     * so changes made through either reference show up when the booking is serialised.
     */
    private List<BookingConsignment> consignments;
    @SerializedName("self_added")
    private boolean selfAdded;
    @SerializedName("consignment_count")
    private int consignmentCount;
    @SerializedName("booking_hub_id")
    private String bookingHubId;
    @SerializedName("allow_routing_label_print")
    private boolean allowRoutingLabelPrint;
    /**
     * A boxed Long, so an unset timestamp stays null and is left out under Gson's default of
     * skipping nulls, rather than being written as 0.
     */
    private Long timestamp;
    /**
     * Has only a setter, so its value is read back only from the serialised body.
     */
    private String transaction_id;
    /**
     * KYC details nest under "shipper_kyc" as a sub-object; while null, they are left out under
     * Gson's default settings.
     */
    @SerializedName("shipper_kyc")
    private ShipperKYC shipperKYC;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTask_reference_number() {
        return task_reference_number;
    }

    public void setTask_reference_number(String task_reference_number) {
        this.task_reference_number = task_reference_number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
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

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public String getBranch_code() {
        return branch_code;
    }

    public void setBranch_code(String branch_code) {
        this.branch_code = branch_code;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getCustomerCategory() {
        return customerCategory;
    }

    public void setCustomerCategory(String customerCategory) {
        this.customerCategory = customerCategory;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public Location getSrcAddress() {
        return srcAddress;
    }

    public void setSrcAddress(Location srcAddress) {
        this.srcAddress = srcAddress;
    }

    public List<BookingConsignment> getConsignments() {
        return consignments;
    }

    public void setConsignments(List<BookingConsignment> consignments) {
        this.consignments = consignments;
    }

    public void setSelfAdded(boolean selfAdded) {
        this.selfAdded = selfAdded;
    }

    public int getConsignmentCount() {
        return consignmentCount;
    }

    public void setConsignmentCount(int consignmentCount) {
        this.consignmentCount = consignmentCount;
    }

    public void setBookingHubId(String bookingHubId) {
        this.bookingHubId = bookingHubId;
    }

    public void setAllowRoutingLabelPrint(boolean allowRoutingLabelPrint) {
        this.allowRoutingLabelPrint = allowRoutingLabelPrint;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public ShipperKYC getShipperKYC() {
        return shipperKYC;
    }

    public void setShipperKYC(ShipperKYC shipperKYC) {
        this.shipperKYC = shipperKYC;
    }
}
