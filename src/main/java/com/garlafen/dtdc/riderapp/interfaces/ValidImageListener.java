package com.garlafen.dtdc.riderapp.interfaces;

/**
 * Result of reading a photographed address label: the pin code and phone number found, or a
 * failure when no pin code could be read.
 */
public interface ValidImageListener {
    void onSuccess(String pinCode, String phoneNumber);

    void onFailure();
}
