/*
 * Groups one flow configuration for a customer, product type and service type: the allowed
 * receiver relations, the KYC and failure reason lists, the delivery process steps, one success
 * attempt config and a list of failed attempt configs. It only stores values through plain
 * accessors. Nothing is merged, checked or defaulted, so any field that is not supplied stays
 * null.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

public class FlowConfig {
    /**
     * No field carries a naming annotation, so a field-based mapper reads keys spelled exactly
     * like these snake_case names; renaming a field changes the key it binds to.
     */
    private String id;
    private String config_hash;
    private String customer_id;
    private String product_type_id;
    private String service_type_id;
    /**
     * Relations, KYC types and failure reasons are plain strings here. The getters return the live
     * lists, so edits made by callers change this config.
     */
    private ArrayList<String> receiver_relation_list;
    private ArrayList<String> kyc_list;
    private ArrayList<String> failure_reason_list;
    /**
     * May be null when absent, so callers must check before iterating over the steps.
     */
    private ArrayList<DeliveryProcessValue> delivery_process_config;
    private SuccessAttemptConfig success_attempt_config;
    /**
     * Unlike the single success config, failed attempts hold a list of FailedPodConfig entries,
     * the same type that GenericIdName and BulkPickupArray each keep a single selected instance
     * of.
     */
    private ArrayList<FailedPodConfig> failed_attempt_config;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConfig_hash() {
        return config_hash;
    }

    public void setConfig_hash(String config_hash) {
        this.config_hash = config_hash;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public String getService_type_id() {
        return service_type_id;
    }

    public void setService_type_id(String service_type_id) {
        this.service_type_id = service_type_id;
    }

    public ArrayList<String> getReceiver_relation_list() {
        return receiver_relation_list;
    }

    public void setReceiver_relation_list(ArrayList<String> receiver_relation_list) {
        this.receiver_relation_list = receiver_relation_list;
    }

    public ArrayList<String> getKyc_list() {
        return kyc_list;
    }

    public void setKyc_list(ArrayList<String> kyc_list) {
        this.kyc_list = kyc_list;
    }

    public ArrayList<String> getFailure_reason_list() {
        return failure_reason_list;
    }

    public void setFailure_reason_list(ArrayList<String> failure_reason_list) {
        this.failure_reason_list = failure_reason_list;
    }

    public ArrayList<DeliveryProcessValue> getDelivery_process_config() {
        return delivery_process_config;
    }

    public void setDelivery_process_config(ArrayList<DeliveryProcessValue> delivery_process_config) {
        this.delivery_process_config = delivery_process_config;
    }

    public SuccessAttemptConfig getSuccess_attempt_config() {
        return success_attempt_config;
    }

    public void setSuccess_attempt_config(SuccessAttemptConfig success_attempt_config) {
        this.success_attempt_config = success_attempt_config;
    }

    public ArrayList<FailedPodConfig> getFailed_attempt_config() {
        return failed_attempt_config;
    }

    public void setFailed_attempt_config(ArrayList<FailedPodConfig> failed_attempt_config) {
        this.failed_attempt_config = failed_attempt_config;
    }

}
