/*
 * Extends ResponseStatus with a single pickup-status result object for an ad-hoc pickup update,
 * where the non-ad-hoc response model holds a list.
 */
package com.garlafen.dtdc.riderapp.models;

public class UpdateAdHocPickupStatusPostResponseModel extends ResponseStatus {

    public UpdatePickupStatusResponseData getData() {
        return data;
    }

    public void setData(UpdatePickupStatusResponseData updateStatusResponseData) {
        this.data = updateStatusResponseData;
    }

    UpdatePickupStatusResponseData data;

    @Override
    public String toString() {
        // The label names the data class rather than this one; the output shows only data and
        // nothing inherited from ResponseStatus.
        return "UpdatePickupStatusResponseData{" +
                "data=" + data +
                '}';
    }

}
