package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * otp_regex is the pattern the OTP typed by the rider must match.
 */
public class OtpResponse extends ResponseStatus {
    @SerializedName("otp_regex")
    private String otp_regex;

    public String getOtp_regex() {
        return otp_regex;
    }
}
