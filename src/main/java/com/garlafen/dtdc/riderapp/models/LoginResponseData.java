/*
 * Holds what a login returns: the worker, hub, app settings, access token and paperwork config,
 * plus two flags, one for whether to ask for an OTP and one for outstation. It stores values only,
 * and nothing checks them, so parts missing from the response stay null or false.
 */
package com.garlafen.dtdc.riderapp.models;

public class LoginResponseData {
    private Rider worker;
    private Hub hub;
    /**
     * ask_otp has a getter but no setter, so outside this class it can be filled only when the
     * object is built reflectively, such as by a JSON mapper.
     */
    private boolean ask_otp;
    private AppConfigurationData app_settings;
    private AccessToken access_token;
    private boolean show_outstation;
    /**
     * The field keeps the plural paperworks_config spelling, while its accessors are named
     * getPaperWorkConfig and setPaperWorkConfig.
     */
    private PaperWorkConfig paperworks_config;


    public PaperWorkConfig getPaperWorkConfig() {
        return paperworks_config;
    }

    public void setPaperWorkConfig(PaperWorkConfig paperworkConfig) {
        this.paperworks_config = paperworkConfig;
    }

    public boolean isAsk_otp() {
        return ask_otp;
    }


    public Rider getWorker() {
        return worker;
    }

    public void setWorker(Rider worker) {
        this.worker = worker;
    }

    public Hub getHub() {
        return hub;
    }

    public void setHub(Hub hub) {
        this.hub = hub;
    }

    public boolean isShow_outstation() {
        return show_outstation;
    }

    public void setShow_outstation(boolean show_outstation) {
        this.show_outstation = show_outstation;
    }

    public AppConfigurationData getApp_settings() {
        return app_settings;
    }

    public void setApp_settings(AppConfigurationData app_settings) {
        this.app_settings = app_settings;
    }

    public AccessToken getAccess_token() {
        return access_token;
    }

    public void setAccess_token(AccessToken accessToken) {
        this.access_token = accessToken;
    }
}
