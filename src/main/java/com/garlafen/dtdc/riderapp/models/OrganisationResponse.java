/*
 * Wraps OrganisationData under the data key, beside the status fields inherited from
 * ResponseStatus.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

public class OrganisationResponse extends ResponseStatus {
    @SerializedName("data")
    private OrganisationData data;

    public OrganisationData getData() {
        return data;
    }
}
