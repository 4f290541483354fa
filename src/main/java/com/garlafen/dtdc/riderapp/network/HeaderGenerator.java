/*
 * Builds HTTP header maps for API calls from shared preferences, app metadata, the device IMEI and
 * the cached GPS fix. createHeaderMap assembles the main authenticated set, and
 * createOCRValidationHeader returns a map holding only the API key.
 */
package com.garlafen.dtdc.riderapp.network;

import android.content.Context;

import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.HashMap;
import java.util.Map;

public class HeaderGenerator {


    /**
     * Returns null if anything outside the IMEI lookup throws, so callers must handle a null map.
     * Missing preferences produce empty-string headers rather than absent keys.
     */
    public static Map<String, String> createHeaderMap(Context mContext) {

        try {

            Map<String, String> requestHeader = new HashMap<>();
            String user_id = RiderUtils.getSharedPrefs(mContext).getString("USER_LOGIN_RIDER_ID", "");
            String accessToken = RiderUtils.getSharedPrefs(mContext).getString("ACCESS_TOKEN", "");
            String orgnizationID = RiderUtils.getSharedPrefs(mContext).getString("USER_LOGIN_ORG_ID", "");
            requestHeader.put(HeaderConstants.USER_ID, user_id);

            // The boolean preference is sent as the text "true" or "false", defaulting to "false"
            // when it was never stored.
            requestHeader.put(HeaderConstants.FORWARED_FOR_GREEN, RiderUtils.getSharedPrefs(mContext).getBoolean("SHARED_USE_GREEN_DEPLOYMENT", false) ? "true" : "false");

            requestHeader.put(HeaderConstants.ACCESS_TOKEN, accessToken);

            requestHeader.put(HeaderConstants.APP_TYPE, "android");
            requestHeader.put(HeaderConstants.APP_FLAVOR, "prod3PLPlaystore");
            // The version code is sent as a decimal string.
            requestHeader.put(HeaderConstants.APP_VERSION, String.valueOf(RiderUtils.getAppVersionCode(mContext)));
            requestHeader.put(HeaderConstants.CONTENT_TYPE, HeaderConstants.CONTENT_TYPE_VALUE);
            requestHeader.put(HeaderConstants.ORGANISATION_ID, orgnizationID);
            requestHeader.put(HeaderConstants.ACCEPT_LANGUAGE, RiderUtils.getCurrentAppLocaleLanguage(mContext));
            requestHeader.put(HeaderConstants.APP_PACKAGE_NAME, mContext.getPackageName());
            // The IMEI lookup has its own try, so when it fails only x-imei is omitted and the
            // rest of the map is still returned.
            try {
                String imei = RiderUtils.getDeviceImei(mContext);
                requestHeader.put(HeaderConstants.RIDER_IMEI, imei);
            } catch (Exception e) {
                e.printStackTrace();
            }

            CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(mContext);
            // Location headers are added only when both coordinates are nonzero. For example, lat
            // 12.97 with lng 0.0 adds none of the three, so a fix exactly on the equator or prime
            // meridian counts as missing.
            if (cachedLocation != null && cachedLocation.getLat() != 0.0 && cachedLocation.getLng() != 0.0) {
                requestHeader.put(HeaderConstants.LOCATION_LAT, String.valueOf(cachedLocation.getLat()));
                requestHeader.put(HeaderConstants.LOCATION_LNG, String.valueOf(cachedLocation.getLng()));
                requestHeader.put(HeaderConstants.LOCATION_ACCURACY, String.valueOf(cachedLocation.getAccuracy()));
            }


            return requestHeader;

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }


    /**
     * Holds one header whose value is empty when the preference was never stored.
     */
    public static Map<String, String> createOCRValidationHeader(Context context) {
        Map<String, String> requestHeader = new HashMap<>();
        requestHeader.put(HeaderConstants.API_KEY, RiderUtils.getSharedPrefs(context).getString("kyc_cart_api_key", ""));

        return requestHeader;
    }


}
