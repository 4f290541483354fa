/*
 * Maps an API error body's "error" object through Gson and is also the error value the app builds
 * itself. The two-argument constructor sets only statusCode and message. UnknownError starts from
 * the HTTP code and status text of a failed Retrofit response and then copies in the parsed body.
 * Fields missing from the JSON keep Java defaults: null for the strings and the Integer version
 * codes, 0 for status and statusCode, and false for allow_s3_update.
 */
package com.garlafen.dtdc.riderapp.models;

import com.garlafen.dtdc.riderapp.network.RetrofitErrorUtils;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.google.gson.annotations.SerializedName;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The "error" object of an API error body, also built locally for transport failures
 * (statusCode -1 and the failure's message).
 */
public class Error {
    @SerializedName("name")
    private String name;
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("code")
    private String code;
    @SerializedName("reason")
    private String reason;
    @SerializedName("popup_title")
    private String popup_title;
    @SerializedName("app_link")
    private String app_link;
    @SerializedName("app_link_side_load")
    private String app_link_side_load;
    @SerializedName("latest_version_code")
    private Integer latest_version_code;
    @SerializedName("min_supported_version_code")
    private Integer min_supported_version_code;
    @SerializedName("allow_s3_update")
    private boolean allow_s3_update;

    /**
     * No-argument constructor, which Gson uses when it builds the object from JSON.
     */
    public Error() {
    }

    public Error(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    /**
     * The error of a response that was not successful: the HTTP code, overridden by whatever the
     * error body's "error" object holds. An unreadable body leaves the response's status message.
     */
    public static class UnknownError extends Error {
        public UnknownError(Response<?> response) {
            super(response.code(), response.message());
            try {
                // OkHttp's string() reads the whole body and closes it, so once this runs no other
                // code can read the body of this response.
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    // Any failure while reading or parsing the body lands in the catch below, and
                    // the HTTP code and status message set by super stay in place.
                    Error parsed = RetrofitErrorUtils.parseErrorResponse(response.code(), errorBody.string());
                    // Every field except message is copied exactly as parsed, so a null or 0 in
                    // the parsed error replaces the value here. For example, if the parsed
                    // statusCode is 0, getStatusCode returns 0 instead of the HTTP code.
                    setName(parsed.getName());
                    setStatus(parsed.getStatus());
                    setStatusCode(parsed.getStatusCode());
                    setCode(parsed.getCode());
                    setReason(parsed.getReason());
                    setPopup_title(parsed.getPopup_title());
                    setApp_link(parsed.getApp_link());
                    setApp_link_side_load(parsed.getApp_link_side_load());
                    setLatest_version_code(parsed.getLatest_version_code());
                    setMin_supported_version_code(parsed.getMin_supported_version_code());
                    setAllow_s3_update(parsed.isAllow_s3_update());
                    // Only message is guarded, so a body without a message keeps
                    // response.message(), the response's status text.
                    if (parsed.getMessage() != null) {
                        setMessage(parsed.getMessage());
                    }
                }
            } catch (Exception e) {
                // The exception is printed and reported as non-fatal rather than rethrown, so a
                // bad body never stops construction and any setters already run keep their values.
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPopup_title() {
        return popup_title;
    }

    public void setPopup_title(String popup_title) {
        this.popup_title = popup_title;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public String getApp_link_side_load() {
        return app_link_side_load;
    }

    public void setApp_link_side_load(String app_link_side_load) {
        this.app_link_side_load = app_link_side_load;
    }

    public Integer getLatest_version_code() {
        return latest_version_code;
    }

    public void setLatest_version_code(Integer latest_version_code) {
        this.latest_version_code = latest_version_code;
    }

    public Integer getMin_supported_version_code() {
        return min_supported_version_code;
    }

    public void setMin_supported_version_code(Integer min_supported_version_code) {
        this.min_supported_version_code = min_supported_version_code;
    }

    public boolean isAllow_s3_update() {
        return allow_s3_update;
    }

    public void setAllow_s3_update(boolean allow_s3_update) {
        this.allow_s3_update = allow_s3_update;
    }

    @Override
    public String toString() {
        // Lists only statusCode, message and reason, so the other fields never appear in text
        // built from it.
        return "Error{" +
                "statusCode=" + statusCode +
                ", message='" + message + '\'' +
                ", reason='" + reason + '\'' +
                '}';
    }
}
