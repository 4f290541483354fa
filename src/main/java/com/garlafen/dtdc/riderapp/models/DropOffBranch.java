/*
 * Holds a drop-off branch's id, code and name. The accessors add a Branch prefix, but field-based
 * mappers see only the field names id, code and name.
 */
package com.garlafen.dtdc.riderapp.models;

public class DropOffBranch {


    private String id;

    private String code;

    private String name;


    public String getBranchId() {
        return id;
    }

    public String getBranchCode() {
        return code;
    }


    public String getBranchName() {
        return name;
    }

    public void setBranchId(String branch_id) {
        this.id = branch_id;
    }

    public void setBranchCode(String branch_code) {
        this.code = branch_code;
    }

    public void setBranchName(String branch_name) {
        this.name = branch_name;
    }

}
