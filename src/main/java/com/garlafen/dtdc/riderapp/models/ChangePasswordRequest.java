/*
 * Request body carrying only the new password under "new_password", with a setter and no getter.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {
    @SerializedName("new_password")
    private String new_password;

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }
}
