package com.garlafen.dtdc.riderapp.models.directbookingresponsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * A consignment of a direct booking and the URL of its address label.
 */
public class ConsignmentResponse {
    @SerializedName("reference_number")
    private String referenceNumber;
    @SerializedName("address_label_url")
    private String addressLabelUrl;

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getAddressLabelUrl() {
        return addressLabelUrl;
    }
}
