/*
 * Read-only holder filled by Gson; missing keys stay null. It implements Serializable so it can be
 * written with Java serialisation together with its container.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Someone else the consignee named to receive the consignment.
 */
public class AlternateContact implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("type_name")
    private String type_name;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getType_name() {
        return type_name;
    }
}
