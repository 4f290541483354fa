package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * An amount band (maxAmount null = no upper bound) and the modes allowed in it.
 */
public class PaymentModeDetail {
    @SerializedName("minAmount")
    private Double minAmount;
    @SerializedName("maxAmount")
    private Double maxAmount;
    @SerializedName("allowedModes")
    private List<AllowedMode> allowedModes;

    public Double getMinAmount() {
        return minAmount;
    }

    public Double getMaxAmount() {
        return maxAmount;
    }

    public List<AllowedMode> getAllowedModes() {
        return allowedModes;
    }
}
