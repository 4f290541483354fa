/*
 * Represents one selectable option with a name and an id. It also holds settings that come with
 * the option, namely a value regex, a reschedule flag, a failed attempt config, delivery process
 * steps and a reason category. Beside those it keeps state gathered while the option is in use:
 * checked and self flags, validation flags, an OCR retry count, and front, back and combined
 * bitmaps with their saved paths. Through ExposedItemName it exposes its name as display text,
 * turning null into an empty string. Live validation counts as enabled only when a non-empty
 * validation type is set.
 */
package com.garlafen.dtdc.riderapp.models;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;
import com.garlafen.customwidgets.ExposedItemName;

import java.util.ArrayList;

public class GenericIdName implements ExposedItemName {
    private String type;
    private String name,id,value_regex;
    /**
     * Flags without a starting value also default to false, so all six begin false; isChecked and
     * is_self just spell it out.
     */
    private boolean reschedule_delivery,isChecked = false,is_self = false,show_for_cod,isIdValidated, isUploadUrlGenerated;
    private ArrayList<DeliveryProcessValue> delivery_process_config;
    private  FailedPodConfig failedPodConfig;
    private String live_validation_type;
    private String reason_category_id;
    // Bitmaps for capture
    private Bitmap frontBitmap;
    private Bitmap backBitmap;
    private Bitmap combinedBitmap;
    @SerializedName("front_local_path")
    private String frontLocalPath;
    @SerializedName("back_local_path")
    private String backLocalPath;
    @SerializedName("combined_local_path")
    private String combinedLocalPath;
    /**
     * Starts at 0. The setter stores any value without bounds, so counting and limiting retries is
     * up to callers.
     */
    private int ocrRetryCount = 0;
    @SerializedName("id_validation")
    private boolean idValidation;
    @SerializedName("ocr_validation")
    private boolean ocrValidation;
    @SerializedName("is_kyc_successful")
    private boolean isKycSuccessful = false;

    /**
     * Each constant holds a lowercase text value in a private field that has no accessor in this
     * class.
     */
    public enum BookingScanType{
        PASSPORT("passport"),DL("dl");

        private final String value;

        BookingScanType(String value) {
            this.value = value;
        }
    }

    /**
     * Leaves every flag false, the bitmaps, paths and configs null, and the retry count at 0.
     */
    public GenericIdName(String name, String id) {
        this.name = name;
        this.id = id;
    }

    /**
     * Same as the two-argument form, but it also sets the reschedule flag and the failed attempt
     * config.
     */
    public GenericIdName(String name, String id, boolean reschedule_delivery, FailedPodConfig failedPodConfig) {
        this.name = name;
        this.id = id;
        this.reschedule_delivery = reschedule_delivery;
        this.failedPodConfig = failedPodConfig;
    }

    public String getLive_validation_type() {
        // Turns null into an empty string, so callers can call isEmpty without a null check.
        return live_validation_type == null ? "" : live_validation_type;
    }

    public void setLive_validation_type(String live_validation_type) {
        this.live_validation_type = live_validation_type;
    }
    /**
     * True only for a non-empty type. Null becomes "" and so gives false, while any text of one or
     * more characters gives true.
     */
    public boolean isEligibleForLiveValidation(){
        return !getLive_validation_type().isEmpty();
    }
    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }


    public void setShow_for_cod(boolean show_for_cod) {
        this.show_for_cod = show_for_cod;
    }

    public boolean isShow_for_cod() {
        return show_for_cod;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * This getter is named exactly like the field, is_self, with no is or get prefix added.
     */
    public boolean is_self() {
        return is_self;
    }

    public void setIs_self(boolean is_self) {
        this.is_self = is_self;
    }
    public String getValue_regex() {
        return value_regex;
    }

    public void setValue_regex(String value_regex) {
        this.value_regex = value_regex;
    }

    @Override
    public String toString() {
        // Returns the name as it is, so a null name yields null, unlike getExposedItemName.
        return name;
    }


    public ArrayList<DeliveryProcessValue> getDelivery_process_config() {
        return delivery_process_config;
    }

    public void setDelivery_process_config(ArrayList<DeliveryProcessValue> delivery_process_config) {
        this.delivery_process_config = delivery_process_config;
    }

    public boolean isReschedule_delivery() {
        return reschedule_delivery;
    }

    public void setReschedule_delivery(boolean reschedule_delivery) {
        this.reschedule_delivery = reschedule_delivery;
    }

    public FailedPodConfig getFailedPodConfig() {
        return failedPodConfig;
    }

    public void setFailedPodConfig(FailedPodConfig failedPodConfig) {
        this.failedPodConfig = failedPodConfig;
    }

    public boolean isIdValidation() {
        return idValidation;
    }

    public void setIdValidation(boolean idValidation) {
        this.idValidation = idValidation;
    }

    public boolean isOcrValidation() {
        return ocrValidation;
    }

    public void setOcrValidation(boolean ocrValidation) {
        this.ocrValidation = ocrValidation;
    }

    public boolean isIdValidated() {
        return isIdValidated;
    }

    public void setIdValidated(boolean idValidated) {
        isIdValidated = idValidated;
    }
    public boolean isUploadUrlGenerated() {
        return isUploadUrlGenerated;
    }

    public void setUploadUrlGenerated(boolean isUploadUrlGenerated) {
        this.isUploadUrlGenerated = isUploadUrlGenerated;
    }
    public String getReason_category_id() {
        return reason_category_id;
    }

    public void setReason_category_id(String reason_category_id) {
        this.reason_category_id = reason_category_id;
    }

    @Override
    public String getExposedItemName() {
        // Gives null-safe display text: a null name becomes an empty string.
        return name == null ? "" : name;
    }

    public Bitmap getFrontBitmap() {
        return frontBitmap;
    }

    public void setFrontBitmap(Bitmap frontBitmap) {
        this.frontBitmap = frontBitmap;
    }

    public Bitmap getBackBitmap() {
        return backBitmap;
    }

    public void setBackBitmap(Bitmap backBitmap) {
        this.backBitmap = backBitmap;
    }

    public Bitmap getCombinedBitmap() {
        return combinedBitmap;
    }

    public void setCombinedBitmap(Bitmap combinedBitmap) {
        this.combinedBitmap = combinedBitmap;
    }

    public String getFrontLocalPath() {
        return frontLocalPath;
    }

    public void setFrontLocalPath(String frontLocalPath) {
        this.frontLocalPath = frontLocalPath;
    }

    public String getBackLocalPath() {
        return backLocalPath;
    }

    public void setBackLocalPath(String backLocalPath) {
        this.backLocalPath = backLocalPath;
    }

    public String getCombinedLocalPath() {
        return combinedLocalPath;
    }

    public void setCombinedLocalPath(String combinedLocalPath) {
        this.combinedLocalPath = combinedLocalPath;
    }

    public int getOcrRetryCount() {
        return ocrRetryCount;
    }

    public void setOcrRetryCount(int ocrRetryCount) {
        this.ocrRetryCount = ocrRetryCount;
    }

    public boolean isKycSuccessful() {
        return isKycSuccessful;
    }

    public void setKycSuccessful(boolean kycSuccessful) {
        isKycSuccessful = kycSuccessful;
    }
}
