/*
 * Holds the image references for one attempt. It keeps single poc, KYC, DRS, signature and premise
 * images as strings. It also keeps maps from a string key to lists: image and video proof
 * mappings, and the poc image and video lists. It only stores and returns values, and its getters
 * hand back the stored maps rather than copies. toString reports only the poc, KYC and signature
 * images, under a ClassPojo label.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

public class ImageURL {

    /**
     * The single-image fields have no naming annotation, so their JSON keys match these snake_case
     * field names.
     */
    private String poc_image;


    private String kyc_image;
    private String drs_image;

    private String signature_image;
    private String premise_image;

    /**
     * The maps use explicit JSON names that differ from their camelCase field names. Renaming a
     * field keeps its key, but editing an annotation changes the key that is read and written.
     */
    @SerializedName("image_proof_mapping")
    private Map<String, ArrayList<AttemptProofMappingResponse>> imageAttemptProofMapping;

    @SerializedName("video_proof_mapping")
    private Map<String, ArrayList<AttemptProofMappingResponse>> videoAttemptProofMapping;

    /**
     * Each key maps to a list of plain strings, unlike BulkPickupArray, which holds its same-named
     * poc lists as UploadUrl entries.
     */
    @SerializedName("poc_image_list")
    private Map<String, ArrayList<String>> pocImageList;

    @SerializedName("poc_video_list")
    private Map<String, ArrayList<String>> pocVideoList;

    public String getPoc_image() {
        return poc_image;
    }

    public void setPoc_image(String poc_image) {
        this.poc_image = poc_image;
    }

    public String getSignature_image() {
        return signature_image;
    }

    public void setSignature_image(String signature_image) {
        this.signature_image = signature_image;
    }



    public String getKyc_image() {
        return kyc_image;
    }

    public void setKyc_image(String kyc_image) {
        this.kyc_image = kyc_image;
    }


    @Override
    public String toString() {
        // Leaves out the DRS and premise images and all four maps.
        return "ClassPojo [poc_image = " + poc_image + ", kyc_image = " + kyc_image + ", signature_image = " + signature_image + "]";
    }

    public String getDrs_image() {
        return drs_image;
    }

    public void setDrs_image(String drs_image) {
        this.drs_image = drs_image;
    }

    public String getPremise_image() {
        return premise_image;
    }

    public void setPremise_image(String premise_image) {
        this.premise_image = premise_image;
    }

    public Map<String, ArrayList<AttemptProofMappingResponse>> getImageAttemptProofMapping() {
        return imageAttemptProofMapping;
    }

    public void setImageAttemptProofMapping(Map<String, ArrayList<AttemptProofMappingResponse>> imageAttemptProofMapping) {
        this.imageAttemptProofMapping = imageAttemptProofMapping;
    }

    public Map<String, ArrayList<AttemptProofMappingResponse>> getVideoAttemptProofMapping() {
        return videoAttemptProofMapping;
    }

    public void setVideoAttemptProofMapping(Map<String,
            ArrayList<AttemptProofMappingResponse>> videoAttemptProofMapping) {
        this.videoAttemptProofMapping = videoAttemptProofMapping;
    }

    public Map<String, ArrayList<String>> getPocImageList() {
        return pocImageList;
    }

    public void setPocImageList(Map<String, ArrayList<String>> pocImageList) {
        this.pocImageList = pocImageList;
    }

    public Map<String, ArrayList<String>> getPocVideoList() {
        return pocVideoList;
    }

    public void setPocVideoList(Map<String, ArrayList<String>> pocVideoList) {
        this.pocVideoList = pocVideoList;
    }
}
