/*
 * Carries on/off flags read from option_* JSON keys, saying which collection methods apply,
 * together with the payment_type and service_type strings they belong to. The class only stores
 * values; callers read each flag through its accessor.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike PaymentMode, this class does not implement Serializable, so it can't sit inside a
 * Java-serialized object graph as it is.
 */
public class PaymentModeOption{
    @Expose
    @SerializedName("payment_type")
    private String paymentType;
    @Expose
    @SerializedName("service_type")
    private String serviceType;
    /**
     * The flags are primitive booleans, so a key absent from the JSON leaves its flag false rather
     * than null.
     */
    @Expose
    @SerializedName("option_cash")
    private boolean optionCash;
    @Expose
    @SerializedName("option_dd")
    private boolean optionDD;
    @Expose
    @SerializedName("option_cheque")
    private boolean optionCheque;
    @Expose
    @SerializedName("option_card")
    private boolean optionCard;
    @Expose
    @SerializedName("option_upi")
    private boolean optionUPI;
    @Expose
    @SerializedName("option_knet")
    private boolean optionKnet;
    @Expose
    @SerializedName("option_payment_link")
    private boolean optionPaymentLink;
    @Expose
    @SerializedName("option_rtgs")
    private boolean optionRtgs;



    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * The cash, DD, cheque, card and UPI flags are read through get... accessors, while knet,
     * payment-link and RTGS use is...; callers have to use these exact names.
     */
    public boolean getOptionCash() {
        return optionCash;
    }

    public void setOptionCash(boolean optionCash) {
        this.optionCash = optionCash;
    }

    public boolean getOptionDD() {
        return optionDD;
    }

    public boolean getOptionUPI() {
        return optionUPI;
    }

    public void setOptionUPI(boolean optionUPI) {
        this.optionUPI = optionUPI;
    }

    public void setOptionDD(boolean optionDD) {
        this.optionDD = optionDD;
    }

    public boolean getOptionCheque() {
        return optionCheque;
    }

    public void setOptionCheque(boolean optionCheque) {
        this.optionCheque = optionCheque;
    }

    public boolean getOptionCard() {
        return optionCard;
    }

    public void setOptionCard(boolean optionCard) {
        this.optionCard = optionCard;
    }

    public boolean isOptionKnet() {
        return optionKnet;
    }

    public void setOptionKnet(boolean optionKnet) {
        this.optionKnet = optionKnet;
    }

    public boolean isOptionPaymentLink() {
        return optionPaymentLink;
    }

    public void setOptionPaymentLink(boolean optionPaymentLink) {
        this.optionPaymentLink = optionPaymentLink;
    }

    public boolean isOptionRtgs() {
        return optionRtgs;
    }

    public void setOptionRtgs(boolean optionRtgs) {
        this.optionRtgs = optionRtgs;
    }

}
