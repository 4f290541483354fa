/*
 * Asks the server to set up a call for one consignment and tells the rider how that went.
 * onPreExecute shows a loader on the main thread. doInBackground builds the request headers and a
 * MakeBridgeCall carrying the reference number, then posts it through the shared
 * RiderApplication.riderService. onPostExecute removes the loader. It then shows a fixed dialog on
 * success, or a toast with the server's error message on failure. A null result covers three
 * cases: no network, no headers, or an exception. In each of them only the loader is removed.
 */
package com.garlafen.dtdc.riderapp.AsynckTasks;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.MakeBridgeCall;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

public class CallViaThirdParty extends AsyncTask<Void, Void, Response<ResponseStatus>> {

    private final String TAG = "CallViaThirdPartyTag";
    private RiderActivity activity;
    private String consignmentReferenceNumber;

    public CallViaThirdParty(String consignmentReferenceNumber, RiderActivity activity) {
        this.consignmentReferenceNumber = consignmentReferenceNumber;
        this.activity = activity;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // A missing or finishing activity skips the loader, but the request still runs
            // afterwards.
            if (activity == null || activity.isFinishing())
                return;
            RiderUtils.showLoader(activity);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }

    }

    @Override
    protected Response<ResponseStatus> doInBackground(Void... voids) {
        try {
            if (RiderUtils.isNetworkConnected(activity)) {
                Map<String, String> headerMap = HeaderGenerator.createHeaderMap(activity);
                // Without headers the request is not sent, so onPostExecute receives null and
                // shows nothing beyond removing the loader.
                if (headerMap == null) {
                    return null;
                }
                MakeBridgeCall bridgeCall = new MakeBridgeCall();
                bridgeCall.setReference_number(consignmentReferenceNumber);

                Log.d(TAG, "Consignment reference number " + bridgeCall.getReference_number());
                Log.d(TAG, "Rider id " + RiderUtils.getSharedPrefs(activity)
                        .getString("USER_LOGIN_RIDER_ID", ""));
                // execute() runs the call synchronously on this worker thread. Any HTTP status
                // comes back as a Response, while transport and parse failures throw into the
                // catch below.
                return RiderApplication.riderService.postDetailsForNumberMasking(headerMap, bridgeCall).execute();

            } else {
                ContextExtentionsKt.showToast(activity, R.string.no_internet);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }

        // Reached when offline or after a caught exception.
        return null;
    }

    @Override
    protected void onPostExecute(Response<ResponseStatus> statusResponse) {
        try {
            RiderUtils.removeLoader(activity);
            // Null means the request never produced a response, so no dialog or error toast is
            // shown.
            if (statusResponse != null) {
                if (statusResponse.isSuccessful()) {
                    RiderUtils.showFixedDialog(activity, activity.getResources().getString(R.string.call_text), activity.getResources().getString(R.string.shortly_get_call_message), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, false);
                } else {
                    try {
                        // The error body is read as JSON whose "error" field, object or string, is
                        // re-parsed for "message". For example, {"error":{"message":"Invalid
                        // number"}} toasts "Invalid number". Any other shape is swallowed here
                        // without a toast.
                        JSONObject jsonObject = new JSONObject(statusResponse.errorBody().string());
                        JSONObject errorObject = new JSONObject(jsonObject.getString("error"));
                        String errorMsg = errorObject.getString("message");
                        ContextExtentionsKt.showToast(activity, errorMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
