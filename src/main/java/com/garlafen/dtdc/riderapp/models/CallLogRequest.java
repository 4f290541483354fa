/*
 * Request body that wraps a list of CallLog entries under "call_logs"; the list is stored by
 * reference as given.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CallLogRequest {
    @SerializedName("call_logs")
    private List<CallLog> call_logs;

    public void setCall_logs(List<CallLog> call_logs) {
        this.call_logs = call_logs;
    }
}
