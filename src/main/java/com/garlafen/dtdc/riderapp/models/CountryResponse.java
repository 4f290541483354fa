/*
 * Response wrapper mapping the "data" array to CountryModel entries; getData returns null when the
 * key is absent.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CountryResponse extends ResponseStatus {
    @SerializedName("data")
    private List<CountryModel> data;

    public List<CountryModel> getData() {
        return data;
    }
}
