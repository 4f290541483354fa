package com.garlafen.dtdc.riderapp.models;

/**
 * One developer override. status 1 means the value applies, 0 means the default is kept. The rows
 * are read back in the order DevSettingsFragment saved them, and callers index into that list.
 */
public class DeveloperSettingsDB {
    private String name;
    private String value;
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
