/*
 * One customer entry deserialised from JSON and read through getters only. Fields without
 * @SerializedName (id, code, name and the branch_* fields) use their own names as JSON keys, while
 * the others map snake_case keys onto camelCase fields. BookingTask declares fields of the same
 * names for the customer, branch, category and type.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * A customer the rider may book consignments for (app settings direct_booking_customer_list and
 * the online customer search).
 */
public class BookingCustomer {
    private String id;
    private String code;
    private String name;
    @SerializedName("cpdp_code")
    private String cpdpCode;
    /**
     * The three flags are primitives, so any flag absent from the JSON reads as false.
     */
    @SerializedName("is_mapped")
    private boolean mapped;
    @SerializedName("is_b2c")
    private boolean b2C;
    @SerializedName("sticker_issue_flag")
    private boolean stickerIssueFlag;
    private String branch_id;
    private String branch_code;
    private String branch_name;
    /**
     * Category and type are free strings; nothing here limits them to known values.
     */
    @SerializedName("customer_category")
    private String customerCategory;
    @SerializedName("customer_type")
    private String customerType;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getCpdpCode() {
        return cpdpCode;
    }

    public boolean isMapped() {
        return mapped;
    }

    public boolean isB2C() {
        return b2C;
    }

    public boolean isStickerIssueFlag() {
        return stickerIssueFlag;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public String getBranch_code() {
        return branch_code;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public String getCustomerCategory() {
        return customerCategory;
    }

    public String getCustomerType() {
        return customerType;
    }
}
