/*
 * Holds one collection record for a shipment: collection mode, amount, date, bank, favour-of and
 * cheque-number details, UTR fields and a transaction image URL, all mapped by Gson to the
 * snake_case keys given on each field. Instances come from one of three constructors followed by
 * setters, or from the nested PaymentModeBuilder, which gathers values in its own fields and
 * copies them onto a new object in build().
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable holds because every field is a String, Double or Date, and all three are themselves
 * serializable.
 */
public class PaymentMode implements Serializable {

    @Expose
    @SerializedName("cod_collection_mode")
    private String type;
    @Expose
    @SerializedName("cod_amount")
    private Double amount;
    /**
     * Dates go through Gson's Date handling, so their text form on the wire follows whatever date
     * format the Gson instance is configured with.
     */
    @Expose
    @SerializedName("cod_date")
    private  Date date;
    @Expose
    @SerializedName("cod_bank")
    private String bankName;
    @Expose
    @SerializedName("cod_favor_of")
    private String favorOf;
    @Expose
    @SerializedName("cod_cheque_number")
    private String checkNumber;
    @Expose
    @SerializedName("utr_no")
    private String utrNo;
    @Expose
    @SerializedName("utr_date")
    private Date utrDate;
    @Expose
    @SerializedName("card_transaction_image")
    private String transactionImageURL;

    /**
     * Only the amount is set; type and every detail field stay null until a setter fills them.
     */
    public PaymentMode(Double amount){
        this.amount=amount;
    }

    public PaymentMode(String type,Double amount) {
        this.type = type;
        this.amount=amount;
    }


    /**
     * bank goes into bankName and favourOf into favorOf; utrNo, utrDate and transactionImageURL
     * stay null.
     */
    public PaymentMode(String type, Double amount, Date date, String bank, String favourOf, String checkNumber) {
        this.type = type;
        this.amount = amount;
        this.date = date;
        this.bankName = bank;
        this.favorOf = favourOf;
        this.checkNumber = checkNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getFavorOf() {
        return favorOf;
    }

    public void setFavorOf(String favorOf) {
        this.favorOf = favorOf;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    public String getUtrNo() {
        return utrNo;
    }

    public void setUtrNo(String utrNo) {
        this.utrNo = utrNo;
    }

    public Date getUtrDate() {
        return utrDate;
    }

    public void setUtrDate(Date utrDate) {
        this.utrDate = utrDate;
    }

    public String getTransactionImageURL() {
        return transactionImageURL;
    }

    public void setTransactionImageURL(String transactionImageURL) {
        this.transactionImageURL = transactionImageURL;
    }

    /**
     * Each with... call overwrites any earlier value and returns the same builder, so calls chain
     * in any order, and a builder reused after build() carries its values into the next object.
     */
    public final static class PaymentModeBuilder {
        private String type;
        private Double amount;
        private Date date;
        private String bankName;
        private String favorOf;
        private String checkNumber;
        private String utrNo;
        private Date utrDate;

        public static PaymentModeBuilder aPaymentMode() {
            return new PaymentModeBuilder();
        }

        public PaymentModeBuilder withType(String type) {
            this.type = type;
            return this;
        }

        public PaymentModeBuilder withAmount(Double amount) {
            this.amount = amount;
            return this;
        }

        public PaymentModeBuilder withDate(Date date) {
            this.date = date;
            return this;
        }

        public PaymentModeBuilder withBankName(String bankName) {
            this.bankName = bankName;
            return this;
        }

        public PaymentModeBuilder withFavorOf(String favorOf) {
            this.favorOf = favorOf;
            return this;
        }

        public PaymentModeBuilder withCheckNumber(String checkNumber) {
            this.checkNumber = checkNumber;
            return this;
        }

        public PaymentModeBuilder withUtrNo(String utrNo) {
            this.utrNo = utrNo;
            return this;
        }

        public PaymentModeBuilder withUtrDate(Date utrDate){
            this.utrDate = utrDate;
            return this;
        }

        /**
         * Uses the two-argument constructor and then the setters, so anything never given to the
         * builder stays null; the builder has no transactionImageURL field, so the result holds
         * null there until setTransactionImageURL is called.
         */
        public PaymentMode build() {
            PaymentMode paymentMode = new PaymentMode(this.type, this.amount);
            paymentMode.setDate(this.date);
            paymentMode.setBankName(this.bankName);
            paymentMode.setFavorOf(this.favorOf);
            paymentMode.setCheckNumber(this.checkNumber);
            paymentMode.setUtrNo(this.utrNo);
            paymentMode.setUtrDate(this.utrDate);
            return paymentMode;
        }
    }
}
