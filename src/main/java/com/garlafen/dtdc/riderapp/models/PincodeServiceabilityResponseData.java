package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One serviceability result per checked consignment, in request order.
 */
public class PincodeServiceabilityResponseData {
    @SerializedName("serviceabilityMapping")
    private List<ServiceabilityResponseData> serviceabilityMapping;

    public List<ServiceabilityResponseData> getServiceabilityMapping() {
        return serviceabilityMapping;
    }
}
