/*
 * Represents one pickup consignment as exchanged with the server through Gson and passed around
 * through Java serialization: identifiers, service type, locations, piece and handling-unit lists,
 * dimensions and value, cod and cop amounts, and UI state such as colours, selection and print
 * flags. Most fields have no @SerializedName, so their Gson keys are the field names themselves,
 * snake_case ones included; the rest map to the keys given. Apart from the constant
 * isServiceTypeEditable, the lazy default in getLoad_type and toString, each accessor reads or
 * writes exactly one field.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance needs every Location, ScannedConsignment and PieceObject value
 * it holds to be serializable as well; storing a non-serializable one makes writing the object
 * throw NotSerializableException.
 */
public class PickupConsignment implements Serializable {

    private String reference_number;
    private String ebooking_number;
    private Location deliverylocation;
    private @Hidden @HiddenAdhoc String service_type_id;
    private @Hidden @HiddenAdhoc String service_type_name;
    /**
     * completion_time and selection_time are boxed Longs, so they stay null until set, unlike the
     * primitive numeric fields below, which start at 0.
     */
    private @Hidden @HiddenAdhoc Long completion_time;
    private @Hidden @HiddenAdhoc Long selection_time;
    /**
     * Starting as false means getTaskIsChecked returns false rather than null on a new instance;
     * setTaskIsChecked(null) can still make it null.
     */
    private @Hidden @HiddenAdhoc Boolean taskIsChecked = false;
    private @Hidden String scan_time;
    /**
     * Declared in one statement, text_color and bg_color share the same annotations.
     */
    private @Hidden @HiddenAdhoc String text_color, bg_color;
    private @Hidden @HiddenAdhoc boolean isSelfAdded;
    private @Hidden @HiddenAdhoc String riderId;
    private @Hidden @HiddenAdhoc String accessToken;
    /**
     * The piece count is kept as a String, so it must be parsed before any arithmetic.
     */
    private String num_pieces;
    private @Hidden @HiddenAdhoc List<String> child_consignments;
    private @Hidden @HiddenAdhoc List<ScannedConsignment> validScans;
    private @Hidden @HiddenAdhoc String consignment_type;
    private @Hidden @HiddenAdhoc String status;
    private @Hidden @HiddenAdhoc String load_type;
    private String commodity_name;
    /**
     * Declared value, weight and dimensions are primitive doubles: an absent JSON key leaves 0.0,
     * which can't be told apart from a real zero.
     */
    private @Hidden @HiddenAdhoc double declared_value;
    private @Hidden @HiddenAdhoc double weight;
    private @Hidden @HiddenAdhoc double length;
    private @Hidden @HiddenAdhoc double width;
    private @Hidden @HiddenAdhoc double height;
    private @Hidden @HiddenAdhoc String risk_surcharge_type;
    /**
     * pieces_detail is typed as List while the three status lists below are ArrayList, so their
     * setters accept only ArrayList values.
     */
    private @HiddenAdhoc List<PieceObject> pieces_detail;
    private  @Hidden @HiddenAdhoc  String product_type_id;
    private @Hidden @HiddenAdhoc boolean isPartialPicked;
    private @Hidden @HiddenAdhoc String imagePath;
    private   @Hidden @HiddenAdhoc String customer_code;
    /**
     * cod_amount defaults to 0.0 as a primitive, whereas copAmount further down is a boxed Double
     * that stays null when absent.
     */
    private @Hidden @HiddenAdhoc double cod_amount;
    private @Hidden @HiddenAdhoc boolean isPrinted;
    private @Hidden @HiddenAdhoc ArrayList<PieceObject> piece_status_list;
    private @Hidden @HiddenAdhoc ArrayList<PieceObject> consignment_hu_data;
    private @Hidden @HiddenAdhoc ArrayList<PieceObject> hu_status_list;
    /**
     * attempt_count is an Integer but reattempt_count is a String; nothing here converts one into
     * the other.
     */
    private @Hidden @HiddenAdhoc Integer attempt_count;
    private @Hidden @HiddenAdhoc String reattempt_count;
    private @Hidden @HiddenAdhoc Location pickuplocation;
    /**
     * On primitive booleans the false initialiser matches Java's default; on the boxed is_cod it
     * matters, since without it the field would start null.
     */
    private @Hidden @HiddenAdhoc boolean is_risk_surcharge_applicable=false;
    private @Hidden @HiddenAdhoc Boolean is_cod=false;
    private @Hidden @HiddenAdhoc boolean isServiceable=false;
    private @Hidden @HiddenAdhoc boolean isSelected;
    private @Hidden @HiddenAdhoc Location origin_details;
    private @Hidden @HiddenAdhoc Location destination_details;
    private @Hidden @HiddenAdhoc boolean isDetailsFetchedFromServer=false;
    private @Hidden @HiddenAdhoc boolean isSelectable;
    @SerializedName("is_packaging_required")
    private @Hidden @HiddenAdhoc boolean isPackagingRequired;
    @SerializedName("pay_basis")
    private String payBasis;
    @SerializedName("is_retail_transaction")
    private @Hidden @HiddenAdhoc boolean isRetailTransaction;
    @SerializedName("unlisted_commodity_name")
    private String unlisted_commodity_name;
    @SerializedName("is_international")
    private @Hidden @HiddenAdhoc boolean isInternational;
    @SerializedName("intl_pickup_kyc_customer")
    private @Hidden @HiddenAdhoc boolean intlPickupKYCCustomer;
    @SerializedName("commodity_id")
    private @Hidden @HiddenAdhoc String commodityId;
    @SerializedName("cop_amount")
    private @Hidden @HiddenAdhoc Double copAmount;
    /**
     * Defaults to an empty string, so JSON lacking cod_collection_mode yields "" rather than null;
     * an explicit JSON null still sets the field to null.
     */
    @SerializedName("cod_collection_mode")
    private @Hidden @HiddenAdhoc String codCollectionMode="";
    @SerializedName("customer_reference_number")
    private @Hidden @HiddenAdhoc String customerReferenceNumber;
    private @Hidden @HiddenAdhoc String description;
    @SerializedName("scheduled_at")
    private @Hidden @HiddenAdhoc String scheduledAt;
    /**
     * The simulated ETA is held as a String although its key mentions seconds, so convert it
     * before using it as a number.
     */
    @SerializedName("simulated_eta_seconds")
    private @Hidden @HiddenAdhoc String simulatedEta;
    private @Hidden @HiddenAdhoc String booking_service_type_id;

    /**
     * Gson uses this no-arg constructor when deserialising, which is why the field initialisers
     * above apply to objects read from JSON.
     */
    public PickupConsignment() {}

    /**
     * Sets only the reference number; every other field keeps its initial value.
     */
    public PickupConsignment(String reference_number) {
        this.reference_number = reference_number;
    }

    /**
     * Returns false for every instance and reads no field, so no consignment data changes its
     * answer.
     */
    public boolean isServiceTypeEditable() {
        return false;
    }

    public String getScheduledAt() {
        return scheduledAt;
    }

    public void setScheduledAt(String scheduledAt) {
        this.scheduledAt = scheduledAt;
    }

    public void setSimulatedEta(String simulatedEta) {
        this.simulatedEta = simulatedEta;
    }

    public String getSimulatedEta() {
        return simulatedEta;
    }

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public String getEbooking_number() {
        return ebooking_number;
    }

    public void setEbooking_number(String ebooking_number) {
        this.ebooking_number = ebooking_number;
    }

    public Location getDeliverylocation() {
        return deliverylocation;
    }

    public void setDeliverylocation(Location deliverylocation) {
        this.deliverylocation = deliverylocation;
    }

    public String getService_type_id() {
        return service_type_id;
    }

    public void setService_type_id(String service_type_id) {
        this.service_type_id = service_type_id;
    }

    public String getService_type_name() {
        return service_type_name;
    }

    public void setService_type_name(String service_type_name) {
        this.service_type_name = service_type_name;
    }

    public Long getCompletion_time() {
        return completion_time;
    }

    public void setCompletion_time(Long completion_time) {
        this.completion_time = completion_time;
    }

    public Long getSelection_time() {
        return selection_time;
    }

    public void setSelection_time(Long selection_time) {
        this.selection_time = selection_time;
    }

    public Boolean getTaskIsChecked() {
        return taskIsChecked;
    }

    public void setTaskIsChecked(Boolean taskIsChecked) {
        this.taskIsChecked = taskIsChecked;
    }

    public String getScan_time() {
        return scan_time;
    }

    public void setScan_time(String scan_time) {
        this.scan_time = scan_time;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public boolean isSelfAdded() {
        return isSelfAdded;
    }

    public void setSelfAdded(boolean selfAdded) {
        isSelfAdded = selfAdded;
    }

    public String getRiderId() {
        return riderId;
    }

    public void setRiderId(String riderId) {
        this.riderId = riderId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getNum_pieces() {
        return num_pieces;
    }

    public void setNum_pieces(String num_pieces) {
        this.num_pieces = num_pieces;
    }

    /**
     * Covers only the fifteen fields declared from reference_number through num_pieces; later
     * fields such as status, weight or pieces_detail don't appear, and deliverylocation prints
     * through Location's own toString.
     */
    @Override
    public String toString() {
        return "PickupConsignment{" +
                "reference_number='" + reference_number + '\'' +
                ", ebooking_number='" + ebooking_number + '\'' +
                ", deliverylocation=" + deliverylocation +
                ", service_type_id='" + service_type_id + '\'' +
                ", service_type_name='" + service_type_name + '\'' +
                ", completion_time=" + completion_time +
                ", selection_time=" + selection_time +
                ", taskIsChecked=" + taskIsChecked +
                ", scan_time='" + scan_time + '\'' +
                ", text_color='" + text_color + '\'' +
                ", bg_color='" + bg_color + '\'' +
                ", isSelfAdded=" + isSelfAdded +
                ", riderId='" + riderId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", num_pieces='" + num_pieces + '\'' +
                '}';
    }

    public String getCodCollectionMode() {
        return codCollectionMode;
    }

    public void setCodCollectionMode(String codCollectionMode) {
        this.codCollectionMode = codCollectionMode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isRetailTransaction() {
        return isRetailTransaction;
    }

    /**
     * The setter is named setIsRetailTransaction while the getter is isRetailTransaction, so the
     * two names don't follow one pattern.
     */
    public void setIsRetailTransaction(boolean retailTransaction) {
        isRetailTransaction = retailTransaction;
    }

    /**
     * May return null when cop_amount was absent or never set; unboxing it into a double then
     * throws NullPointerException.
     */
    public Double getCopAmount() {
        return copAmount;
    }

    public void setCopAmount(Double amount) {
        this.copAmount = amount;
    }

    public boolean isPackagingRequired() {
        return isPackagingRequired;
    }

    public void setPackagingRequired(boolean packagingRequired) {
        isPackagingRequired = packagingRequired;
    }

    public String getCustomerReferenceNumber() {
        return customerReferenceNumber;
    }

    public void setCustomerReferenceNumber(String customerReferenceNumber) {
        this.customerReferenceNumber = customerReferenceNumber;
    }

    /**
     * The accessor name differs from the field name; Gson reads fields, so the JSON key stays
     * child_consignments. The stored list itself is returned, so changes the caller makes show up
     * in this consignment.
     */
    public List<String> getChildConsignments() {
        return child_consignments;
    }

    public void setChildConsignments(List<String> child_consignments) {
        this.child_consignments = child_consignments;
    }

    public List<ScannedConsignment> getValidScans() {
        return validScans;
    }

    public void setValidScans(List<ScannedConsignment> validScans) {
        this.validScans = validScans;
    }

    /**
     * Replaces a null load_type with "" and stores it, so reading changes state: a consignment
     * deserialised without load_type returns "" here and from then on serialises load_type as ""
     * instead of leaving the key out, since Gson skips null fields by default.
     */
    public String getLoad_type() {
        if (load_type == null) {
            load_type = "";
        }
        return load_type;
    }

    public void setLoad_type(String load_type) {
        this.load_type = load_type;
    }

    public boolean isIs_risk_surcharge_applicable() {
        return is_risk_surcharge_applicable;
    }

    public void setIs_risk_surcharge_applicable(boolean is_risk_surcharge_applicable) {
        this.is_risk_surcharge_applicable = is_risk_surcharge_applicable;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public double getDeclared_value() {
        return declared_value;
    }

    public void setDeclared_value(double declared_value) {
        this.declared_value = declared_value;
    }

    public String getRisk_surcharge_type() {
        return risk_surcharge_type;
    }

    public void setRisk_surcharge_type(String risk_surcharge_type) {
        this.risk_surcharge_type = risk_surcharge_type;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public double getCod_amount() {
        return cod_amount;
    }

    public void setCod_amount(double cod_amount) {
        this.cod_amount = cod_amount;
    }

    public boolean isServiceable() {
        return isServiceable;
    }

    public void setServiceable(boolean serviceable) {
        isServiceable = serviceable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    public void setSelectable(boolean selectable) {
        isSelectable = selectable;
    }

    public Location getOrigin_details() {
        return origin_details;
    }

    public void setOrigin_details(Location origin_details) {
        this.origin_details = origin_details;
    }

    public Location getDestination_details() {
        return destination_details;
    }

    public void setDestination_details(Location destination_details) {
        this.destination_details = destination_details;
    }

    public boolean isDetailsFetchedFromServer() {
        return isDetailsFetchedFromServer;
    }

    public void setDetailsFetchedFromServer(boolean detailsFetchedFromServer) {
        isDetailsFetchedFromServer = detailsFetchedFromServer;
    }

    public String getPayBasis() {
        return payBasis;
    }

    public void setPayBasis(String payBasis) {
        this.payBasis = payBasis;
    }

    public boolean isPartialPicked() {
        return isPartialPicked;
    }

    public void setPartialPicked(boolean partialPicked) {
        isPartialPicked = partialPicked;
    }

    public List<PieceObject> getPieces_detail() {
        return pieces_detail;
    }

    public void setPieces_detail(List<PieceObject> pieces_detail) {
        this.pieces_detail = pieces_detail;
    }

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public String getConsignment_type() {
        return consignment_type;
    }

    public void setConsignment_type(String consignment_type) {
        this.consignment_type = consignment_type;
    }

    public boolean isPrinted() {
        return isPrinted;
    }

    public void setPrinted(boolean printed) {
        isPrinted = printed;
    }

    /**
     * The three PieceObject ArrayLists are returned and stored by reference with no copying, so a
     * list shared by two consignments changes for both.
     */
    public ArrayList<PieceObject> getPiece_status_list() {
        return piece_status_list;
    }

    public void setPiece_status_list(ArrayList<PieceObject> piece_status_list) {
        this.piece_status_list = piece_status_list;
    }

    public ArrayList<PieceObject> getConsignment_hu_data() {
        return consignment_hu_data;
    }

    public void setConsignment_hu_data(ArrayList<PieceObject> consignment_hu_data) {
        this.consignment_hu_data = consignment_hu_data;
    }

    public ArrayList<PieceObject> getHu_status_list() {
        return hu_status_list;
    }

    public void setHu_status_list(ArrayList<PieceObject> hu_status_list) {
        this.hu_status_list = hu_status_list;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getAttempt_count() {
        return attempt_count;
    }

    public void setAttempt_count(Integer attempt_count) {
        this.attempt_count = attempt_count;
    }

    public String getReattempt_count() {
        return reattempt_count;
    }

    public void setReattempt_count(String reattempt_count) {
        this.reattempt_count = reattempt_count;
    }

    public Location getPickuplocation() {
        return pickuplocation;
    }

    public void setPickuplocation(Location pickuplocation) {
        this.pickuplocation = pickuplocation;
    }

    public boolean isInternational() {
        return isInternational;
    }

    public void setInternational(boolean international) {
        isInternational = international;
    }

    public boolean isIntlPickupKYCCustomer() {
        return intlPickupKYCCustomer;
    }

    public void setIntlPickupKYCCustomer(boolean intlPickupKYCCustomer) {
        this.intlPickupKYCCustomer = intlPickupKYCCustomer;
    }

    /**
     * Returns the boxed Boolean, so using it directly in a condition throws NullPointerException
     * after setIs_cod(null).
     */
    public Boolean getIs_cod() {
        return is_cod;
    }

    public void setIs_cod(Boolean is_cod) {
        this.is_cod = is_cod;
    }

    public String getUnlisted_commodity_name() {
        return unlisted_commodity_name;
    }

    public void setUnlisted_commodity_name(String unlisted_commodity_name) {
        this.unlisted_commodity_name = unlisted_commodity_name;
    }

    public String getBooking_service_type_id() {
        return booking_service_type_id;
    }

    public void setBooking_service_type_id(String booking_service_type_id) {
        this.booking_service_type_id = booking_service_type_id;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }
}
