/*
 * Wraps a server reply holding a status string, a success flag and a list of PickupConsignment
 * entries; with no annotations, Gson maps the keys status, success and data straight onto these
 * fields.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

public class PickupConsignmentDetail {
    private String status;
    private boolean success;
    private ArrayList<PickupConsignment> data;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<PickupConsignment> getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(ArrayList<PickupConsignment> data) {
        this.data = data;
    }

}
