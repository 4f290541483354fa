package com.garlafen.dtdc.riderapp.models;

/**
 * One field rule of the delivery/pickup flow: the field name and its input, which is
 * "mandatory", "optional" or "hidden".
 */
public class DeliveryProcessValue {
    private String name;
    private String input;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }
}
