/*
 * Turns failed HTTP responses into Error model objects. parseError converts the error body with
 * the app's shared Retrofit converter. The two parseErrorResponse overloads read a JSON string by
 * hand, copying each field of the nested "error" object only when it is present. All three report
 * unexpected exceptions to Crashlytics and return an Error instead of throwing.
 */
package com.garlafen.dtdc.riderapp.network;

import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.Error;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Response;

public class RetrofitErrorUtils {

    /**
     * There are three outcomes: the converted Error, a sentinel Error(-1, "") when reading the
     * body throws IOException, or a default new Error() when any other exception occurs.
     */
    public static Error parseError(Response<?> response) {
        Error error = new Error();
        try {
            Converter<ResponseBody, Error> converter =
                    RiderApplication.retrofit.responseBodyConverter(Error.class, new Annotation[0]);
            try {
                error = converter.convert(response.errorBody());
            } catch (IOException e) {
                // The -1 status with an empty message marks an unreadable body, distinct from the
                // default Error.
                return new Error(-1, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return error;
    }

    /**
     * Expects a body shaped like {"error": {...}}. If the body is not JSON or lacks that object,
     * the default Error is returned. Fields set before a failing getter keep their values. For
     * example, a non-numeric "status" leaves "name" set and skips every later field.
     */
    public static Error parseErrorResponse(String errorResponse) {
        Error error = new Error();
        try {

            JSONObject jsonObject = new JSONObject(errorResponse).getJSONObject("error");
            if (jsonObject.has("name")) {
                error.setName(jsonObject.getString("name"));
            }

            if (jsonObject.has("status")) {
                // org.json's getInt also accepts numeric strings, so "status": "404" becomes 404.
                error.setStatus(jsonObject.getInt("status"));
            }
            if (jsonObject.has("message")) {
                error.setMessage(jsonObject.getString("message"));
            }
            if (jsonObject.has("statusCode")) {
                error.setStatusCode(jsonObject.getInt("statusCode"));
            }
            if (jsonObject.has("code")) {
                error.setCode(jsonObject.getString("code"));
            }
            if (jsonObject.has("reason")) {
                error.setReason(jsonObject.getString("reason"));
            }
            if (jsonObject.has("app_link")) {
                error.setApp_link(jsonObject.getString("app_link"));
            }
            if (jsonObject.has("app_link_side_load")) {
                // A JSON null is skipped, leaving the field unset; app_link has no such check.
                if (!jsonObject.isNull("app_link_side_load")) {
                    error.setApp_link_side_load(jsonObject.getString("app_link_side_load"));
                }

            }

            if (jsonObject.has("latest_version_code")) {
                error.setLatest_version_code(jsonObject.getInt("latest_version_code"));
            }
            if (jsonObject.has("min_supported_version_code")) {
                error.setMin_supported_version_code(jsonObject.getInt("min_supported_version_code"));
            }
            if (jsonObject.has("allow_s3_update")) {
                error.setAllow_s3_update(jsonObject.getBoolean("allow_s3_update"));
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return error;
    }

    /**
     * Seeds statusCode with the caller's value before parsing, so it survives an unparseable body.
     * For example, 502 with an HTML body yields an Error holding only statusCode 502.
     */
    public static Error parseErrorResponse(int statusCode, String errorResponse) {
        Error error = new Error();
        error.setStatusCode(statusCode);
        try {

            JSONObject jsonObject = new JSONObject(errorResponse).getJSONObject("error");
            if (jsonObject.has("name")) {
                error.setName(jsonObject.getString("name"));
            }

            if (jsonObject.has("status")) {
                error.setStatus(jsonObject.getInt("status"));
            }
            if (jsonObject.has("message")) {
                error.setMessage(jsonObject.getString("message"));
            }
            if (jsonObject.has("statusCode")) {
                // A "statusCode" in the body overrides the value passed in.
                error.setStatusCode(jsonObject.getInt("statusCode"));
            }
            if (jsonObject.has("code")) {
                error.setCode(jsonObject.getString("code"));
            }
            if (jsonObject.has("reason")) {
                error.setReason(jsonObject.getString("reason"));
            }
            if (jsonObject.has("app_link")) {
                error.setApp_link(jsonObject.getString("app_link"));
            }
            // Has the same effect as the nested has/isNull check in the one-argument overload.
            if (jsonObject.has("app_link_side_load") && !jsonObject.isNull("app_link_side_load")) {
                error.setApp_link_side_load(jsonObject.getString("app_link_side_load"));
            }

            if (jsonObject.has("latest_version_code")) {
                error.setLatest_version_code(jsonObject.getInt("latest_version_code"));
            }
            if (jsonObject.has("min_supported_version_code")) {
                error.setMin_supported_version_code(jsonObject.getInt("min_supported_version_code"));
            }
            if (jsonObject.has("allow_s3_update")) {
                error.setAllow_s3_update(jsonObject.getBoolean("allow_s3_update"));
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return error;
    }
}
