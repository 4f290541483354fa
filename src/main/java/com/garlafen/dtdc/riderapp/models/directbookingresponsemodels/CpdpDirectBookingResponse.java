/*
 * Reply of postDirectBookingConsignments: the inherited status and a CpdpDataResponse that is null
 * when data is absent.
 */
package com.garlafen.dtdc.riderapp.models.directbookingresponsemodels;

import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.google.gson.annotations.SerializedName;

public class CpdpDirectBookingResponse extends ResponseStatus {
    @SerializedName("data")
    private CpdpDataResponse data;

    public CpdpDataResponse getData() {
        return data;
    }
}
