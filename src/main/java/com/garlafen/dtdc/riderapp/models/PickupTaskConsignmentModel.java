/*
 * Holds one consignment in a pickup task: its reference and e-booking numbers, piece count,
 * weight, commodity names, pay basis, delivery location, pickup flags and per-piece and per-HU
 * status lists. Gson reads the annotated pay_basis key into payBasis. Under Gson's default naming,
 * the other fields match JSON keys by their exact snake_case names. The class has no logic beyond
 * accessors and toString, so each value stays as parsed or last set.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PickupTaskConsignmentModel {
    private String reference_number;
    private String ebooking_number;
    /**
     * Piece count and weight are kept as strings as received, so callers must parse them before
     * doing arithmetic.
     */
    private String num_pieces;
    private String weight ;
    private String commodity_name;
    private String unlisted_commodity_name;

    /**
     * The annotation binds the JSON key pay_basis to a camelCase field, unlike the other fields,
     * which rely on their own names.
     */
    @SerializedName("pay_basis")
    private String payBasis;

    public String getPayBasis() {
        return payBasis;
    }

    public void setPayBasis(String payBasis) {
        this.payBasis = payBasis;
    }

    /**
     * A primitive boolean, so it reads false when the key is absent; its getter is
     * isIs_partial_picked.
     */
    private boolean is_partial_picked;

    public Location getDeliverylocation() {
        return deliverylocation;
    }

    public void setDeliverylocation(Location deliverylocation) {
        this.deliverylocation = deliverylocation;
    }

    private Location deliverylocation;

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

    public String getNum_pieces() {
        return num_pieces;
    }

    public void setNum_pieces(String num_pieces) {
        this.num_pieces = num_pieces;
    }

    @Override
    public String toString() {
        // Prints only the two identifiers, the piece count and the delivery location; weight,
        // commodity, pay basis, flags and status lists are left out.
        return "PickupTaskConsignmentModel{" +
                "reference_number='" + reference_number + '\'' +
                ", ebooking_number='" + ebooking_number + '\'' +
                ", num_pieces='" + num_pieces + '\'' +
                ", deliverylocation=" + deliverylocation +
                '}';
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * A primitive int, so a missing key leaves it at 0 rather than null.
     */
    private int not_picked_up;

    public int getNot_picked_up() {
        return not_picked_up;
    }

    public void setNot_picked_up(int not_picked_up) {
        this.not_picked_up = not_picked_up;
    }

    public boolean isIs_partial_picked() {
        return is_partial_picked;
    }

    public void setIs_partial_picked(boolean is_partial_picked) {
        this.is_partial_picked = is_partial_picked;
    }

    /**
     * Both lists stay null unless the JSON carries them or a setter stores one, so callers must
     * check for null before iterating.
     */
    private ArrayList<PieceObject> piece_status_list;
    private ArrayList<PieceObject> hu_status_list;


    public ArrayList<PieceObject> getPieceStatusList() {
        return piece_status_list;
    }

    public void setPieceStatusList(ArrayList<PieceObject> pieceStatusList) {
        this.piece_status_list = pieceStatusList;
    }

    public void setHuStatusList(ArrayList<PieceObject> husStatusList) {
        this.hu_status_list = husStatusList;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public String getUnlisted_commodity_name() {
        return unlisted_commodity_name;
    }

    public void setUnlisted_commodity_name(String unlisted_commodity_name) {
        this.unlisted_commodity_name = unlisted_commodity_name;
    }
}
