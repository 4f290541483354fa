/*
 * Pairs a consignment number with the runsheet number it belongs to. Both values are set in the
 * constructor and can be changed later through setters.
 */
package com.garlafen.dtdc.riderapp.models;

import java.io.Serializable;

/**
 * Implements Serializable, so instances can be written out with standard Java serialization; both
 * fields are Strings.
 */
public class Runsheet implements Serializable {

    private String Consignment;
    private String RunsheetNo;

    public Runsheet(String consignment, String runsheetNo) {
        this.Consignment = consignment;
        this.RunsheetNo = runsheetNo;
    }

    public String getConsignment() {
        return Consignment;
    }

    public void setConsignment(String consignment) {
        Consignment = consignment;
    }

    public String getRunsheetNo() {
        return RunsheetNo;
    }

    public void setRunsheetNo(String runsheetNo) {
        RunsheetNo = runsheetNo;
    }
}
