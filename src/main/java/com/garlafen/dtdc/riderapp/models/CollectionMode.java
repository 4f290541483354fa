package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Payment modes allowed for COD and FOD collection, in amount bands.
 */
public class CollectionMode {
    @SerializedName("cod")
    private List<PaymentModeDetail> cod;
    @SerializedName("fod")
    private List<PaymentModeDetail> fod;

    public List<PaymentModeDetail> getCod() {
        return cod;
    }

    public List<PaymentModeDetail> getFod() {
        return fod;
    }
}
