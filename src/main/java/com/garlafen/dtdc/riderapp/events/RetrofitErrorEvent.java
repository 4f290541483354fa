package com.garlafen.dtdc.riderapp.events;

import com.garlafen.dtdc.riderapp.models.Error;

/**
 * Posted for a call that failed: an error response parsed into Error, or a transport failure
 * (statusCode -1). The tag is the one the caller passed with the call.
 */
public class RetrofitErrorEvent {
    private final Error apiError;
    private final String tag;

    public RetrofitErrorEvent(Error apiError, String tag) {
        this.apiError = apiError;
        this.tag = tag;
    }

    public Error getApiError() {
        return apiError;
    }

    public String getTag() {
        return tag;
    }
}
