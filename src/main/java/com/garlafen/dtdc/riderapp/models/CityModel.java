/*
 * One city name read from JSON "city_name"; read-only, and null when absent.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

public class CityModel {
    @SerializedName("city_name")
    private String city_name;

    public String getCity_name() {
        return city_name;
    }
}
