/*
 * Response wrapper whose "data" array becomes a list of daily reading pairs; getData returns null
 * when the key is absent.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class KMReadingResponse extends ResponseStatus {
    @SerializedName("data")
    private ArrayList<KMReadingDataObject> data;

    public ArrayList<KMReadingDataObject> getData() {
        return data;
    }
}
