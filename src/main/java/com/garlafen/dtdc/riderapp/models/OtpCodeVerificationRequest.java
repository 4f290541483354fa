/*
 * Request body that pairs a phone number with the OTP the user typed; it has setters only, so only
 * serialization reads it.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

public class OtpCodeVerificationRequest {
    @SerializedName("phone")
    private String phone;
    @SerializedName("otp")
    private String otp;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
