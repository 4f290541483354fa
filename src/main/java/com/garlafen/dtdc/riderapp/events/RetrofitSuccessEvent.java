package com.garlafen.dtdc.riderapp.events;

import retrofit2.Response;

/**
 * Posted by RetrofitNetworkCalls for a successful (2xx) response. The tag is the one the caller
 * passed with the call, so subscribers pick out their own results; the body is read from the
 * response and cast to the type the tagged call returns.
 */
public class RetrofitSuccessEvent {
    private final Response response;
    private final String tag;

    public RetrofitSuccessEvent(Response response, String tag) {
        this.response = response;
        this.tag = tag;
    }

    public Response getResponse() {
        return response;
    }

    public String getTag() {
        return tag;
    }
}
