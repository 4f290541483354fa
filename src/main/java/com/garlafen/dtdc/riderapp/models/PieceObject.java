/*
 * Describes one piece of a consignment as Gson reads and writes it under the keys named on each
 * field. It carries per-piece delivery and pickup state (status, failure reason, comment, photo
 * path, delivered and pickup_completed) plus two selection flags. It implements Serializable so it
 * can go through Java serialization, and Cloneable so clone() can copy it. Every field has a plain
 * getter and setter with no checks, so the values stay exactly as received or set.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * One piece (or handling unit, hu_number) of a consignment with its dimensions, COD share and
 * delivery progress. checked and scanned are the rider's selections on the piece screens.
 */
public class PieceObject implements Serializable, Cloneable {
    @SerializedName("reference_number")
    private String reference_number;
    @SerializedName("hu_number")
    private String hu_number;
    @SerializedName("description")
    private String description;
    @SerializedName("status")
    private String status;
    @SerializedName("reference_image_url")
    private String reference_image_url;
    /**
     * quantity and totalQuantity are strings, while total_quantity and quantity_completed are
     * Integers. They come from different JSON keys, and nothing here keeps them in step.
     */
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("totalQuantity")
    private String totalQuantity;
    /**
     * A boxed Integer, null when the key is absent. Unboxing it, as in total_quantity -
     * quantity_completed, then throws NullPointerException, and the same holds for
     * quantity_completed and the required counts.
     */
    @SerializedName("total_quantity")
    private Integer total_quantity;
    @SerializedName("quantity_completed")
    private Integer quantity_completed;
    /**
     * A primitive, so a missing is_cod reads as false and a missing cod_amount as 0.0; a piece
     * with no COD keys therefore counts as non-COD with a zero amount.
     */
    @SerializedName("is_cod")
    private boolean is_cod;
    @SerializedName("cod_amount")
    private double cod_amount;
    /**
     * Null when the key is absent. The setter stores the caller's list, and clone() shares it too.
     */
    @SerializedName("payment_details")
    private List<PaymentMode> payment_details;
    /**
     * Dimensions and weight stay strings as received, so any numeric use has to parse them first.
     */
    @SerializedName("length")
    private String length;
    @SerializedName("width")
    private String width;
    @SerializedName("height")
    private String height;
    @SerializedName("weight")
    private String weight;
    /**
     * len is a separate key from length, and each has its own accessors.
     */
    @SerializedName("len")
    private String len;
    /**
     * required_image_count and required_video_count are boxed, so an absent key gives null rather
     * than 0.
     */
    @SerializedName("required_image_count")
    private Integer required_image_count;
    @SerializedName("required_video_count")
    private Integer required_video_count;
    @SerializedName("failure_reason")
    private String failure_reason;
    @SerializedName("failure_reason_id")
    private String failure_reason_id;
    @SerializedName("worker_comment")
    private String worker_comment;
    @SerializedName("photo_path")
    private String photo_path;
    /**
     * A primitive that defaults to false; getDelivered() and isDelivered() both return this same
     * field.
     */
    @SerializedName("delivered")
    private boolean delivered;
    /**
     * Defaults to false when the key is absent, like delivered.
     */
    @SerializedName("pickup_completed")
    private boolean pickup_completed;
    /**
     * The rider's selection on the piece screens; package-private so the piece helpers in this
     * package can reset them directly.
     */
    @SerializedName("isChecked")
    boolean checked;
    /**
     * Read and written as isScanned. Like checked it is not transient, so Gson includes the
     * rider's selection in any JSON made from this object, and Java serialization keeps it too.
     */
    @SerializedName("isScanned")
    boolean scanned;

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public String getHu_number() {
        return hu_number;
    }

    public void setHu_number(String hu_number) {
        this.hu_number = hu_number;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReference_image_url() {
        return reference_image_url;
    }

    public void setReference_image_url(String reference_image_url) {
        this.reference_image_url = reference_image_url;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public Integer getTotal_quantity() {
        return total_quantity;
    }

    public void setTotal_quantity(Integer total_quantity) {
        this.total_quantity = total_quantity;
    }

    public Integer getQuantity_completed() {
        return quantity_completed;
    }

    public void setQuantity_completed(Integer quantity_completed) {
        this.quantity_completed = quantity_completed;
    }

    public boolean getIs_cod() {
        return is_cod;
    }

    public void setIs_cod(boolean is_cod) {
        this.is_cod = is_cod;
    }

    public double getCod_amount() {
        return cod_amount;
    }

    public void setCod_amount(double cod_amount) {
        this.cod_amount = cod_amount;
    }

    public List<PaymentMode> getPayment_details() {
        return payment_details;
    }

    public void setPayment_details(List<PaymentMode> payment_details) {
        this.payment_details = payment_details;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getLen() {
        return len;
    }

    public void setLen(String len) {
        this.len = len;
    }

    public Integer getRequired_image_count() {
        return required_image_count;
    }

    public void setRequired_image_count(Integer required_image_count) {
        this.required_image_count = required_image_count;
    }

    public Integer getRequired_video_count() {
        return required_video_count;
    }

    public void setRequired_video_count(Integer required_video_count) {
        this.required_video_count = required_video_count;
    }

    public String getFailure_reason() {
        return failure_reason;
    }

    public void setFailure_reason(String failure_reason) {
        this.failure_reason = failure_reason;
    }

    public String getFailure_reason_id() {
        return failure_reason_id;
    }

    public void setFailure_reason_id(String failure_reason_id) {
        this.failure_reason_id = failure_reason_id;
    }

    public String getWorker_comment() {
        return worker_comment;
    }

    public void setWorker_comment(String worker_comment) {
        this.worker_comment = worker_comment;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    public boolean getDelivered() {
        return delivered;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    public boolean getPickup_completed() {
        return pickup_completed;
    }

    public void setPickup_completed(boolean pickup_completed) {
        this.pickup_completed = pickup_completed;
    }

    public boolean isDelivered() {
        return delivered;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isScanned() {
        return scanned;
    }

    public void setScanned(boolean scanned) {
        this.scanned = scanned;
    }

    /**
     * A shallow copy: the payment details list is shared with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // This works only because the class implements Cloneable. Callers still have to cast the
        // Object result to PieceObject and handle the checked exception.
        return super.clone();
    }
}
