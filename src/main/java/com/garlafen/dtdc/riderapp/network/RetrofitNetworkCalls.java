/*
 * Sends Retrofit calls asynchronously and turns each outcome into EventBus events for the rest of
 * the app. makeRetrofitCall queues a call. On a success response it compares the x-duty-status
 * header with the SHIFT_ONLINE preference, then posts a success event. On an error response it
 * maps the body to force-update, wrong-time, forced-logout or generic error handling.
 * handleSuccess and handleError repeat the duty-status and error paths for responses obtained
 * elsewhere, using the same preference keys and event types. While the app is in the background,
 * shared-preference flags are written in place of some of these events.
 */
package com.garlafen.dtdc.riderapp.network;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.garlafen.dtdc.riderapp.events.AppSettingsEvent;
import com.garlafen.dtdc.riderapp.events.DutyStatusChangeEvent;
import com.garlafen.dtdc.riderapp.events.LogoutEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.AppUpdate;
import com.garlafen.dtdc.riderapp.models.Error;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitNetworkCalls {

    /**
     * The tag is copied unchanged into every success and error event this call posts, so
     * subscribers can match a result to its request.
     */
    public static void makeRetrofitCall(final Context context, Call call, final String tag, String transactionWorkerId, String transactionAccessToken) {
        try {
            // Both callbacks share this default bus instance; the force-update branch fetches the
            // same default instance again.
            final EventBus bus = EventBus.getDefault();
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        String getTheStatusFromApi = response.headers().get("x-duty-status");
                        boolean onDutyStatus = RiderUtils.getSharedPrefs(context).getBoolean("SHIFT_ONLINE", false);
                        Log.d("hello","current status :" + onDutyStatus + " from header : "+getTheStatusFromApi);
                        // Only a mismatch acts. For example, SHIFT_ONLINE true with header "FALSE"
                        // takes this branch and signals going off duty, while header "true" with
                        // SHIFT_ONLINE true matches neither branch and does nothing. A missing
                        // header or any other value is likewise ignored.
                        if(getTheStatusFromApi!=null && onDutyStatus && getTheStatusFromApi.equalsIgnoreCase("false")) {
                            // In the background no event is posted; a single
                            // API_RESPONSE_DUTY_SWITCH flag is stored, which records that a switch
                            // came in but not its direction.
                            if (RiderUtils.isAppIsInBackground(context)) {
                                RiderUtils.getSharedPrefEditor(context).putBoolean("API_RESPONSE_DUTY_SWITCH", true).apply();
                            } else {
                                // In the foreground with no DutyStatusChangeEvent subscriber
                                // registered, the change is dropped without being recorded
                                // anywhere.
                                if (bus.hasSubscriberForEvent(DutyStatusChangeEvent.class)) {
                                    DutyStatusChangeEvent event = new DutyStatusChangeEvent(false);
                                    bus.post(event);
                                }
                            }
                        }
                        else if (!onDutyStatus && getTheStatusFromApi!=null && getTheStatusFromApi.equalsIgnoreCase("true")) {
                            if (RiderUtils.isAppIsInBackground(context)) {
                                RiderUtils.getSharedPrefEditor(context).putBoolean("API_RESPONSE_DUTY_SWITCH", true).apply();
                            } else {
                                if (bus.hasSubscriberForEvent(DutyStatusChangeEvent.class)) {
                                    DutyStatusChangeEvent event = new DutyStatusChangeEvent(true);
                                    bus.post(event);
                                }
                            }
                        }
                        // Posted after the duty-status handling and whatever its outcome, so every
                        // successful response reaches the generic success subscribers.
                        bus.post(new RetrofitSuccessEvent(response, tag));
                    } else {
                        try {
                            // Reading the error body as a string consumes it, so the raw body is
                            // available only here. An unreadable body or a null parse result
                            // throws and falls to the catch below.
                            Error errorResponse = RetrofitErrorUtils.parseErrorResponse(response.errorBody().string());
                            // Each status test accepts either the HTTP code or the statusCode
                            // inside the parsed body, and the reason match ignores case. So an
                            // HTTP 400 whose body carries statusCode 403 and reason "force_update"
                            // still takes this branch.
                            if ((response.code() == 403 || errorResponse.getStatusCode() == 403) && errorResponse.getReason() != null && errorResponse.getReason().equalsIgnoreCase("FORCE_UPDATE")) {
                                AppUpdate appUpdate = new AppUpdate();
                                appUpdate.setUpdate_type("FORCE_UPDATE");
                                appUpdate.setMessage(errorResponse.getMessage());
                                appUpdate.setLink(errorResponse.getApp_link());
                                appUpdate.setApp_link_side_load(errorResponse.getApp_link_side_load());
                                appUpdate.setLatest_version_code(errorResponse.getLatest_version_code());
                                appUpdate.setMin_supported_version_code(errorResponse.getMin_supported_version_code());
                                appUpdate.setAllow_s3_update(errorResponse.isAllow_s3_update());
                                AppSettingsEvent event = new AppSettingsEvent();
                                event.setShowOptionalUpdate(true);
                                event.setAppUpdate(appUpdate);
                                // Posted sticky, so a subscriber that registers after this point
                                // still receives the latest update event carrying the body's
                                // links, version codes and S3 flag.
                                EventBus.getDefault().postSticky(event);
                                Log.d("hello", "found 403, let's show the force update popup");

                            } else if ((response.code() == 403 || errorResponse.getStatusCode() == 403) && errorResponse.getReason() != null && errorResponse.getReason().equalsIgnoreCase("WRONG_TIME")) {
                                RiderUtils.handleWrongTime(errorResponse, context);
                                Log.d("hello", "found 403, let's show wrong time popup");


                            } else if (response.code() == 401 || errorResponse.getStatusCode() == 401) {
                                // As with duty changes, a background app gets the
                                // APP_ERROR_FORCED_LOGOUT flag instead of an event, and a
                                // foreground app with no LogoutEvent subscriber gets neither.
                                if (RiderUtils.isAppIsInBackground(context)) {
                                    RiderUtils.getSharedPrefEditor(context).putBoolean("APP_ERROR_FORCED_LOGOUT", true).apply();
                                } else {
                                    if (bus.hasSubscriberForEvent(LogoutEvent.class)) {
                                        LogoutEvent event = new LogoutEvent(true, context);
                                        bus.post(event);
                                    }
                                }
                                // Background services are stopped in both cases, whether or not a
                                // logout event was delivered.
                                RiderUtils.stopBackgroundServices(context);

                            } else {
                                // Only errors that match none of the special cases reach generic
                                // error subscribers; force update, wrong time and 401 post no
                                // RetrofitErrorEvent.
                                bus.post(new RetrofitErrorEvent(errorResponse, tag));
                            }
                            pushErrorEvent(errorResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                            bus.post(new RetrofitErrorEvent(new Error(response.code(), e.getMessage()), tag));
                        }
                    }


                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    t.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(t);
                    // A transport failure has no HTTP response, so -1 is used as the status code
                    // to keep it apart from real HTTP codes.
                    Error errorResponse = new Error(-1, t.getMessage());
                    bus.post(new RetrofitErrorEvent(errorResponse, tag));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

            if (context instanceof FragmentActivity) {
                RiderUtils.removeLoader(context);
                Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Applies only the duty-status reconciliation from makeRetrofitCall to a response obtained
     * elsewhere; no RetrofitSuccessEvent is posted, so success handling stays with the caller.
     */
    public static void handleSuccess(Response response, Context context) {
        EventBus bus = EventBus.getDefault();
        String getTheStatusFromApi = response.headers().get("x-duty-status");
        boolean onDutyStatus = RiderUtils.getSharedPrefs(context).getBoolean("SHIFT_ONLINE", false);
        if(getTheStatusFromApi!=null && onDutyStatus && getTheStatusFromApi.equalsIgnoreCase("false")) {
            if (RiderUtils.isAppIsInBackground(context)) {
                RiderUtils.getSharedPrefEditor(context).putBoolean("API_RESPONSE_DUTY_SWITCH", true).apply();
            } else {
                if (bus.hasSubscriberForEvent(DutyStatusChangeEvent.class)) {
                    DutyStatusChangeEvent event = new DutyStatusChangeEvent(false);
                    bus.post(event);
                }
            }
        }
        else if (!onDutyStatus && getTheStatusFromApi!=null && getTheStatusFromApi.equalsIgnoreCase("true")) {
            if (RiderUtils.isAppIsInBackground(context)) {
                RiderUtils.getSharedPrefEditor(context).putBoolean("API_RESPONSE_DUTY_SWITCH", true).apply();
            } else {
                if (bus.hasSubscriberForEvent(DutyStatusChangeEvent.class)) {
                    DutyStatusChangeEvent event = new DutyStatusChangeEvent(true);
                    bus.post(event);
                }
            }
        }
    }

    /**
     * Runs the same error classification as makeRetrofitCall on a response obtained elsewhere. An
     * error that matches no special case posts no event, and parse failures are only logged and
     * reported, so the caller must handle generic errors itself.
     */
    public static void handleError(Response response, Context context) {
        EventBus bus = EventBus.getDefault();

        try {
            Error errorResponse = RetrofitErrorUtils.parseErrorResponse(response.errorBody().string());
            if ((response.code() == 403 || errorResponse.getStatusCode() == 403) && errorResponse.getReason() != null && errorResponse.getReason().equalsIgnoreCase("FORCE_UPDATE")) {
                AppUpdate appUpdate = new AppUpdate();
                appUpdate.setUpdate_type("FORCE_UPDATE");
                appUpdate.setMessage(errorResponse.getMessage());
                appUpdate.setLink(errorResponse.getApp_link());
                appUpdate.setApp_link_side_load(errorResponse.getApp_link_side_load());
                appUpdate.setLatest_version_code(errorResponse.getLatest_version_code());
                appUpdate.setMin_supported_version_code(errorResponse.getMin_supported_version_code());
                appUpdate.setAllow_s3_update(errorResponse.isAllow_s3_update());
                AppSettingsEvent event = new AppSettingsEvent();
                event.setShowOptionalUpdate(true);
                event.setAppUpdate(appUpdate);
                EventBus.getDefault().postSticky(event);

            } else if ((response.code() == 403 || errorResponse.getStatusCode() == 403) && errorResponse.getReason() != null && errorResponse.getReason().equalsIgnoreCase("WRONG_TIME")) {
                RiderUtils.handleWrongTime(errorResponse, context);

            } else if (response.code() == 401 || errorResponse.getStatusCode() == 401) {
                if (RiderUtils.isAppIsInBackground(context)) {
                    RiderUtils.getSharedPrefEditor(context).putBoolean("APP_ERROR_FORCED_LOGOUT", true).apply();
                } else {
                    if (bus.hasSubscriberForEvent(LogoutEvent.class)) {
                        LogoutEvent event = new LogoutEvent(true, context);
                        bus.post(event);
                    }
                }
                RiderUtils.stopBackgroundServices(context);

            }
            pushErrorEvent(errorResponse);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private static void pushErrorEvent(Error errorResponse) throws Exception {
    }
}
