package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

/**
 * Delivery process rules of one service type (app settings service_type). DBHelper applies them
 * over the general delivery_process values for tasks of that service type.
 */
public class ServiceTypeConfig {
    private String id;
    private String name;
    private ArrayList<DeliveryProcessValue> delivery_process;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<DeliveryProcessValue> getDelivery_process() {
        return delivery_process;
    }
}
