/*
 * A list of CityModel under "data" on top of ResponseStatus; it is null, not empty, when data is
 * absent.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CityResponse extends ResponseStatus {
    @SerializedName("data")
    private List<CityModel> data;

    public List<CityModel> getData() {
        return data;
    }
}
