/*
 * Holds the fields of one consignment for a serviceability check, each under a JSON key equal to
 * its field name. Every member is a plain getter/setter pair with no checks, so fields never set
 * stay null.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * One consignment of a serviceability check.
 */
public class ConsignmentArray {
    @SerializedName("referenceNumber")
    private String referenceNumber;
    /**
     * Kept as a String, so the pincode is not checked or normalised here.
     */
    @SerializedName("destinationPincode")
    private String destinationPincode;
    @SerializedName("serviceType")
    private String serviceType;
    @SerializedName("loadType")
    private String loadType;
    @SerializedName("customerCategory")
    private String customerCategory;
    @SerializedName("customerType")
    private String customerType;
    /**
     * The code and its details object are set separately, and nothing here ties one to the other,
     * so a caller changing one must set the other itself.
     */
    @SerializedName("vasCode")
    private String vasCode;
    /**
     * Nested object that Gson writes as a JSON object under "vasCodeDetails"; it is null until
     * setVasCodeDetails is called.
     */
    @SerializedName("vasCodeDetails")
    private VasCodeDetail vasCodeDetails;

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getDestinationPincode() {
        return destinationPincode;
    }

    public void setDestinationPincode(String destinationPincode) {
        this.destinationPincode = destinationPincode;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getLoadType() {
        return loadType;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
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

    public String getVasCode() {
        return vasCode;
    }

    public void setVasCode(String vasCode) {
        this.vasCode = vasCode;
    }

    public VasCodeDetail getVasCodeDetails() {
        return vasCodeDetails;
    }

    public void setVasCodeDetails(VasCodeDetail vasCodeDetails) {
        this.vasCodeDetails = vasCodeDetails;
    }
}
