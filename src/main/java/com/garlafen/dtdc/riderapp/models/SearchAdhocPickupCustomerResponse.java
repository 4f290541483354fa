package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Ad hoc pickup customers matching the rider's search text.
 */
public class SearchAdhocPickupCustomerResponse extends ResponseStatus {
    @SerializedName("data")
    private List<PickupCustomer> data;

    public List<PickupCustomer> getData() {
        return data;
    }
}
