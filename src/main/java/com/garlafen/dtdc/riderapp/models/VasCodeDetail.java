/*
 * Value-added-service detail for a consignment: code, amount, paperwork flag, invoice value,
 * payee, remarks and collection mode. Each field has an explicit @SerializedName equal to its
 * camelCase key, so the JSON keys stay fixed even if a field is renamed or a naming policy is set.
 * It implements Serializable for standard Java serialization.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VasCodeDetail implements Serializable {
    @SerializedName("vasCode")
    private String vasCode;
    @SerializedName("amount")
    private Double amount;

    /**
     * Kept as a String bound to key isPaperWorkAttached, so callers compare text values rather
     * than reading a boolean.
     */
    @SerializedName("isPaperWorkAttached")
    private String paperWorkAttached;
    @SerializedName("actualInvoiceValue")
    private int actualInvoiceValue;

    @SerializedName("inFavourOf")
    private String inFavourOf;

    @SerializedName("remarks")
    private String remarks;

    @SerializedName("modeOfCollection")
    private String modeOfCollection;

    /**
     * The explicit no-arg constructor lets instances be created empty and filled through setters.
     */
    public VasCodeDetail() {
    }

    public String getVasCode() {
        return vasCode;
    }

    public Double getAmount() {
        return amount;
    }

    public String getPaperWorkAttached() {
        return paperWorkAttached;
    }

    public int getActualInvoiceValue() {
        return actualInvoiceValue;
    }

    public String getInFavourOf() {
        return inFavourOf;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getModeOfCollection() {
        return modeOfCollection;
    }

    public void setVasCode(String vasCode) {
        this.vasCode = vasCode;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setPaperWorkAttached(String paperWorkAttached) {
        this.paperWorkAttached = paperWorkAttached;
    }

    public void setActualInvoiceValue(int actualInvoiceValue) {
        this.actualInvoiceValue = actualInvoiceValue;
    }

    /**
     * Stores the value upper-cased with the default locale, so "abc" becomes "ABC"; a null
     * argument throws NullPointerException. Gson writes fields directly, so a deserialized value
     * is not upper-cased.
     */
    public void setInFavourOf(String inFavourOf) {
        this.inFavourOf = inFavourOf.toUpperCase();
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setModeOfCollection(String modeOfCollection) {
        this.modeOfCollection = modeOfCollection;
    }
}
