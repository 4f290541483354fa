/*
 * Gson maps each address field from the JSON key given on it. The keys mix snake_case
 * (address_line_1, alternate_phone) and camelCase (addressLine3, geocodedAddress), and each must
 * match the server's key exactly. All members are plain getter/setter pairs with no checks or
 * derived values. The class implements Serializable without a serialVersionUID, so the JVM derives
 * one from the class shape, and adding or changing fields makes older serialized copies
 * unreadable.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An address of a task or consignment (origin, destination, hub), with its coordinates when known.
 */
public class Location implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * phone, phoneWithoutCountryCode and countryCode are separate fields, and nothing here derives
     * one from the others, so a caller setting one must keep the rest in step.
     */
    @SerializedName("phone")
    private String phone;
    @SerializedName("phoneWithoutCountryCode")
    private String phoneWithoutCountryCode;
    @SerializedName("countryCode")
    private String countryCode;
    /**
     * This key is snake_case, unlike its neighbours; the field can be renamed, but the annotation
     * value must stay as it is.
     */
    @SerializedName("alternate_phone")
    private String alternate_phone;
    @SerializedName("address_line_1")
    private String address_line_1;
    @SerializedName("address_line_2")
    private String address_line_2;
    /**
     * The third and fourth address lines use camelCase keys while the first two use snake_case, so
     * each annotation must keep its own spelling.
     */
    @SerializedName("addressLine3")
    private String addressLine3;
    @SerializedName("addressLine4")
    private String addressLine4;
    @SerializedName("streetNumber")
    private String streetNumber;
    @SerializedName("geocodedAddress")
    private String geocodedAddress;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("country")
    private String country;
    /**
     * A String with no format check, so any text the server or a caller provides is kept as is.
     */
    @SerializedName("pincode")
    private String pincode;
    /**
     * Boxed doubles, so null means the coordinates are unknown, and unboxing them into a double
     * without a null check throws NullPointerException.
     */
    @SerializedName("lat")
    private Double lat;
    @SerializedName("lng")
    private Double lng;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneWithoutCountryCode() {
        return phoneWithoutCountryCode;
    }

    public void setPhoneWithoutCountryCode(String phoneWithoutCountryCode) {
        this.phoneWithoutCountryCode = phoneWithoutCountryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAlternate_phone() {
        return alternate_phone;
    }

    public void setAlternate_phone(String alternate_phone) {
        this.alternate_phone = alternate_phone;
    }

    public String getAddress_line_1() {
        return address_line_1;
    }

    public void setAddress_line_1(String address_line_1) {
        this.address_line_1 = address_line_1;
    }

    public String getAddress_line_2() {
        return address_line_2;
    }

    public void setAddress_line_2(String address_line_2) {
        this.address_line_2 = address_line_2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public String getAddressLine4() {
        return addressLine4;
    }

    public void setAddressLine4(String addressLine4) {
        this.addressLine4 = addressLine4;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getGeocodedAddress() {
        return geocodedAddress;
    }

    public void setGeocodedAddress(String geocodedAddress) {
        this.geocodedAddress = geocodedAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
