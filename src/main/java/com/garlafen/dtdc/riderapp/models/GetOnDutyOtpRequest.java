/*
 * Request body with only the rider's phone number, sent under "phone" and set through setPhone.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

public class GetOnDutyOtpRequest {
    @SerializedName("phone")
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
