/*
 * Serializable record for one booking consignment: destination, service type, commodity, pieces,
 * international paperwork, risk surcharge settings, captured image and OCR state, and selection
 * flags. Several accessors are named differently from the fields they touch; for example
 * setService_type_id writes booking_service_type_id. Gson maps by field name or @SerializedName,
 * so the JSON keys follow the fields, not the accessors. Because the class implements
 * Serializable, every non-transient object field, such as Location, VasCodeDetail and the
 * PieceObject list, must hold serializable values for Java serialization to succeed.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookingConsignment implements Serializable {
    private String riderId;
    /**
     * A boxed Boolean that starts false; setTaskIsChecked(null) would make the getter return null.
     */
    private Boolean taskIsChecked = false;
    /**
     * Defaults to DOCUMENT until setLoad_type replaces it.
     */
    private String load_type = "DOCUMENT";
    private String scan_time;
    /**
     * The JSON key is deliverylocation, with no underscore, which differs from both the field and
     * its accessors.
     */
    @SerializedName("deliverylocation")
    private Location delivery_location = null;
    private List<PhoneValidation> phoneValidations;
    public void setVasCodeDetails(VasCodeDetail vasCodeDetails) {
        this.vasCodeDetails = vasCodeDetails;
    }

    public VasCodeDetail getVasCodeDetails() {
        return vasCodeDetails;
    }

    /**
     * Exchanged under vas_code_details, even though the accessors use camel case.
     */
    @SerializedName("vas_code_details")
    private VasCodeDetail vasCodeDetails;
    @SerializedName("reference_number")
    private String reference_number;

    /**
     * Held as text and never parsed here; callers must convert it before doing arithmetic.
     */
    private String declared_value;
    /**
     * getService_type_id and setService_type_id use this field, so JSON carries
     * booking_service_type_id.
     */
    private String booking_service_type_id;
    private String service_type_name;
    private List<String> cities;

    private List<String> countries;
    private List<String> states;

    public void setCities(List<String> cities) {
        this.cities = cities;
    }

    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    public void setStates(List<String> states) {
        this.states = states;
    }

    public List<String> getCities() {
        return cities;
    }

    public List<String> getCountries() {
        return countries;
    }

    public List<String> getStates() {
        return states;
    }
    /**
     * Paperwork entries for the booking; the declared ArrayList type lets callers rely on
     * ArrayList methods.
     */
    private
    ArrayList<BOOkingPaperWork> paperWorks;

    public ArrayList<BOOkingPaperWork> getPaperWorks() {
        return paperWorks;
    }

    public void setPaperWorks(ArrayList<BOOkingPaperWork> paperWorks) {
        this.paperWorks = paperWorks;
    }

    /**
     * Exposed through isIsInternational and setIsInternational, while its JSON key is
     * is_international.
     */
    private boolean is_international;

    public void setIsInternational(boolean is_international){
        this.is_international = is_international;
    }

    public boolean isIsInternational(){
        return  is_international;
    }

    private List<PieceObject> pieces_detail;

    public List<PieceObject> getPiecesDetail(){
        return pieces_detail;
    }

    public void setPiecesDetail(List<PieceObject> pieces_detail){
        this.pieces_detail = pieces_detail;
    }

    /**
     * These three international fields are reached through shorter accessor names, such as
     * getIncoterm, that do not match their keys.
     */
    private String international_detail_invoice_url;

    private String international_detail_inco_terms;

    private String international_detail_shipment_purpose;

    private String dst_city;
    private String dst_state;
    private String dst_country;

    public void setShipmentPurpose(String shipment_purpose){
        this.international_detail_shipment_purpose = shipment_purpose;
    }

    public String getShipmentPurpose(){
        return international_detail_shipment_purpose;
    }

    public void setInternationalDetailInvoiceUrl(String url){
        this.international_detail_invoice_url = url;
    }

    public String getInternationalDetailInvoiceUrl(){
        return international_detail_invoice_url;
    }

    public void setIncoterm(String incoterm){
        this.international_detail_inco_terms = incoterm;
    }

    public String getIncoterm(){
        return international_detail_inco_terms;
    }

    public String getDstCity() {
        return dst_city;
    }

    public String getDstState(){
        return dst_state;
    }

    public String getDstCountry(){
        return dst_country;
    }

    public void setDstCity(String city) {
        this.dst_city = city;
    }

    public void setDstState(String state){
        this.dst_state = state;
    }

    public void setDstCountry(String country){
        this.dst_country = country;
    }

    /**
     * Starts true, so a consignment counts as serviceable until something calls
     * setServiceable(false).
     */
    private boolean isServiceable = true;

    public void setServiceable(boolean serviceable) {
        this.isServiceable = serviceable;
    }

    public boolean isServiceable() {
        return isServiceable;
    }

    private String risk_surcharge_type;

    public void setRiskSurchargeType(String type){
        this.risk_surcharge_type = type;
    }

    public String getRiskSurchargeType() {
        return risk_surcharge_type;

    }

    /**
     * Its setter is named setRiskSurchargeApplicable, while its getter keeps the field's name.
     */
    private boolean is_risk_surcharge_applicable = false;

    public boolean isIs_risk_surcharge_applicable() {
        return is_risk_surcharge_applicable;
    }

    public void setRiskSurchargeApplicable(boolean risk_surcharge_applicable){
        this.is_risk_surcharge_applicable = risk_surcharge_applicable;
    }

    public String getReference_number() {
        return reference_number;
    }

    public String getDeclared_value() {
        return declared_value;
    }

    public void setDeclaredValue(String declared_value){
        this.declared_value = declared_value;
    }

    public Location getDelivery_location(){
        return delivery_location;
    }

    public String getService_type_id() {
        return booking_service_type_id;
    }

    public String getService_type_name() {
        return service_type_name;
    }

    public Boolean getTaskIsChecked() {
        return taskIsChecked;
    }

    public String getScan_time() {
        return scan_time;
    }

    public String getRiderId() {
        return riderId;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public void setDelivery_location(
            Location delivery_location) {
        this.delivery_location = delivery_location;
    }

    public void setService_type_id(String service_type_id) {
        this.booking_service_type_id = service_type_id;
    }

    public void setService_type_name(String service_type_name) {
        this.service_type_name = service_type_name;
    }

    public void setTaskIsChecked(Boolean taskIsChecked) {
        this.taskIsChecked = taskIsChecked;
    }

    public void setScan_time(String scan_time) {
        this.scan_time = scan_time;
    }

    public void setRiderId(String riderId) {
        this.riderId = riderId;
    }

    /**
     * Labelled PickupConsignment and lists only six fields, so destination, commodity and
     * international data are left out of log output.
     */
    @Override
    public String toString() {
        return "PickupConsignment{" +
                "reference_number='" + reference_number + '\'' +
                ", booking_service_type_id='" + booking_service_type_id + '\'' +
                ", service_type_name='" + service_type_name + '\'' +
                ", taskIsChecked=" + taskIsChecked +
                ", scan_time='" + scan_time + '\'' +
                ", riderId='" + riderId + '\'' +
                '}';
    }

    private String imagePath;
    private String commodity_id;
    private String commodity_name;
    private String unlisted_commodity_name;
    private String no_of_pieces;
    private String pincodeRegex;
    /**
     * Primitive, so it starts at 0 and a missing key also gives 0.
     */
    private int image_retake_count;
    /**
     * Set through setOcrSuccess and read through isOcrSuccess; it defaults to false.
     */
    private boolean ocr_success;

    private CountryModel selectedCountry;

    public void setSelectedCountry(CountryModel selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    public CountryModel getSelectedCountry() {
        return selectedCountry;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
    public String getLoad_type() {
        return load_type;
    }
    public void setLoad_type(String load_type) {
        this.load_type = load_type;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public String getNo_of_pieces() {
        return no_of_pieces;
    }

    public void setNo_of_pieces(String no_of_pieces) {
        this.no_of_pieces = no_of_pieces;
    }

    public String getPincodeRegex() {
        return pincodeRegex;
    }

    public void setPincodeRegex(String pincodeRegex ){
        this.pincodeRegex = pincodeRegex;
    }

    public List<PhoneValidation> getPhoneValidations(){
        return phoneValidations;
    }

    public void setPhoneValidations(List<PhoneValidation> phoneValidations) {
        this.phoneValidations = phoneValidations;
    }

    public boolean isOcrSuccess() {
        return ocr_success;
    }

    public int getImageRetakeCount() {
        return image_retake_count;
    }

    public void setOcrSuccess(boolean ocrSuccess) {
        this.ocr_success = ocrSuccess;
    }

    public void setImageRetakeCount(int retakeCnt ) {
        this.image_retake_count = retakeCnt;
    }

   /**
    * Compares case-insensitively with the literal as receiver, so "Others" gives true and a null
    * commodity name gives false without an exception.
    */
   public boolean isOtherCommoditySelected() {
       return "others".equalsIgnoreCase(getCommodity_name());
   }

    public String getUnlisted_commodity_name() {
        return unlisted_commodity_name;
    }

    public void setUnlisted_commodity_name(String unlisted_commodity_name) {
        this.unlisted_commodity_name = unlisted_commodity_name;
    }

    /**
     * Selection state is kept separate from taskIsChecked; each has its own accessors.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
