/*
 * Holds the organisation lookup result: its id, display name, logo URL and analytics tool
 * settings. Only Gson fills the fields, by reflection from the snake_case keys, because the class
 * has getters but no setters.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

public class OrganisationData {
    @SerializedName("organisation_id")
    private String organisation_id;
    @SerializedName("organisation_name")
    private String organisation_name;
    @SerializedName("logo_url")
    private String logo_url;
    @SerializedName("app_monitoring_tools_configuration")
    private AnalyticToolsModel app_monitoring_tools_configuration;

    public String getOrganisation_id() {
        return organisation_id;
    }

    public String getOrganisation_name() {
        return organisation_name;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public AnalyticToolsModel getApp_monitoring_tools_configuration() {
        return app_monitoring_tools_configuration;
    }
}
