/*
 * Response wrapper: Gson turns the "data" array into CommodityModel entries, and the status fields
 * come from ResponseStatus.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class CommodityResponse extends ResponseStatus {
    @SerializedName("data")
    private ArrayList<CommodityModel> data;

    public ArrayList<CommodityModel> getData() {
        return data;
    }
}
