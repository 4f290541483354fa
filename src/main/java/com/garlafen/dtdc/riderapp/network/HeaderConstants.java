/*
 * Header names used as keys in the request maps that HeaderGenerator builds, plus
 * CONTENT_TYPE_VALUE, which is the value paired with CONTENT_TYPE rather than a name. Renaming a
 * constant's string changes what the server receives.
 */
package com.garlafen.dtdc.riderapp.network;

public class HeaderConstants {

    /**
     * Identity and authorisation headers, filled from shared preferences by HeaderGenerator.
     */
    public static final String USER_ID = "user-id";
    public static final String ORGANISATION_ID = "organisation-id";
    public static final String ORGANISATION_PRETTY_NAME = "organisation-pretty-name";
    public static final String ACCESS_TOKEN = "access-token";
    public static final String REQUEST_USER_ID = "request-user-id";
    public static final String REQUEST_ACCESS_TOKEN = "request-access-token";
    public static final String API_KEY = "x-api-key";


    /**
     * App, device and location context headers; the location and IMEI ones may be absent from a
     * map.
     */
    public static final String ACCEPT_LANGUAGE = "Accept-Language";
    public static final String APP_TYPE = "x-app-type";
    public static final String APP_FLAVOR = "x-app-flavor";
    public static final String APP_VERSION = "x-app-version";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String APP_PACKAGE_NAME = "x-app-package-name";
    public static final String RIDER_IMEI = "x-imei";
    public static final String LOCATION_LAT = "x-location-lat";
    public static final String LOCATION_LNG = "x-location-lng";
    public static final String LOCATION_ACCURACY = "x-location-accuracy";


    public static final String CONTENT_TYPE_VALUE = "application/json";
    /**
     * HeaderGenerator sends this header as the string "true" or "false".
     */
    public static final String FORWARED_FOR_GREEN = "x-forwarded-for-green";
}
