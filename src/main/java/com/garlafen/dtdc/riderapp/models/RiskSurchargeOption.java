/*
 * A value band and its risk option strings, read from JSON by Gson and also settable. Both bounds
 * are ints: a missing value_end reads as 0, not -1, and a fractional bound such as 100.5 makes
 * parsing fail.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Risk options offered for a declared value from value_start to value_end (-1 = no upper bound).
 */
public class RiskSurchargeOption {
    @SerializedName("value_start")
    private int value_start;
    @SerializedName("value_end")
    private int value_end;
    @SerializedName("risk_options")
    private List<String> risk_options;

    public int getValue_start() {
        return value_start;
    }

    public void setValue_start(int value_start) {
        this.value_start = value_start;
    }

    public int getValue_end() {
        return value_end;
    }

    public void setValue_end(int value_end) {
        this.value_end = value_end;
    }

    /**
     * Returns the stored list itself; a band without a risk_options key gives null.
     */
    public List<String> getRisk_options() {
        return risk_options;
    }

    public void setRisk_options(List<String> risk_options) {
        this.risk_options = risk_options;
    }
}
