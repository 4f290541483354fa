/*
 * Shows a blocking update screen when the stored app settings require a newer minimum version code
 * than the built-in 378, and otherwise closes itself at once. onCreate parses the settings JSON
 * from shared preferences into appUpdate, which the click handler later uses to open the update
 * link or start a side-load download. The refresh icon runs RefreshForceUpdate, which shows a
 * loader, checks connectivity off the main thread and then issues the "GET_APP_UPDATE" call. Its
 * result comes back through EventBus to onRetrofitSuccess or onRetrofitError, so the activity must
 * stay registered from onCreate until onDestroy or a back press.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.AppConfigurationResponseModel;
import com.garlafen.dtdc.riderapp.models.AppUpdate;
import com.garlafen.dtdc.riderapp.models.Error;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class ForceUpdateActivity extends RiderActivity {

    @BindView(R.id.bt_force_update_secondary)
    Button btnForceUpdateSecondary;
    @BindView(R.id.tv_force_update_error_message)
    TextView tvForceUpdateMessage;
    @BindView(R.id.tv_latest_available_version)
    TextView tvLatestAvailableVersion;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    /**
     * Stays null when no settings JSON is stored or parsing throws, which is why each click branch
     * checks it before use.
     */
    private AppUpdate appUpdate = null;
    /**
     * Prefixes that onCreate appends a number to once; for example, a latest code of 390 yields
     * "Latest Version: 390".
     */
    StringBuilder latestVersion = new StringBuilder("Latest Version: ");
    StringBuilder currentVersion = new StringBuilder("Current Version: ");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_force_update);
            ButterKnife.bind(this);
            // Registration must happen before any refresh click, or the update result posted on
            // the bus would reach no handler here.
            EventBus.getDefault().register(this);
            SharedPreferences sharedpreferences = RiderUtils.getSharedPrefs(ForceUpdateActivity.this);
            // The null default separates a missing key from stored JSON, so a cleared setting
            // leads straight to finish() below.
            String appSettingJSONObject = sharedpreferences.getString("APP_SETTING_OBJECT", null);
            if (appSettingJSONObject != null) {
                appUpdate = new Gson().fromJson(appSettingJSONObject, AppUpdate.class);
            }
            // 378 is the version code of this build
            if (appUpdate == null || appUpdate.getMin_supported_version_code() <= 378) {
                finish();
                return;
            }
            Boolean isAppSos = appUpdate.getApp_link_side_load() != null && !appUpdate.getApp_link_side_load().isEmpty();
            // The secondary button appears only when side-load updates are allowed and the link is
            // non-empty; an allowed flag with an empty link leaves it gone.
            ViewExtentionsKt.toggleVisibleGone(btnForceUpdateSecondary, appUpdate.isAllow_s3_update() && isAppSos);
            String forceUpdateMessage = appUpdate.getMessage() != null ?  appUpdate.getMessage() : getString(R.string.optional_update_fallback_message);
            tvForceUpdateMessage.setText(forceUpdateMessage);
            // When there is no latest code, the whole line is hidden rather than showing the bare
            // prefix.
            if (appUpdate.getLatest_version_code() != null) {
                latestVersion.append(appUpdate.getLatest_version_code());
                tvLatestAvailableVersion.setText(latestVersion.toString());
            }
            else {
                tvLatestAvailableVersion.setVisibility(View.GONE);
            }
            currentVersion.append(378);
            tvCurrentVersion.setText(currentVersion.toString());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroy() {

        // Wrapped so that an unregister failure is only reported and super.onDestroy() still runs.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so back does not navigate to an earlier screen;
        // it unregisters and closes the app instead.
        try {
            EventBus.getDefault().unregister(this);
            RiderUtils.closeApp(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    @OnClick({R.id.bt_force_update_primary,R.id.bt_force_update_secondary, R.id.iv_force_update_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_force_update_refresh:
                // The task only starts the request; its outcome arrives later through the bus
                // handlers, while the analytics event below is logged immediately whatever the
                // result.
                new RefreshForceUpdate().execute();
                Bundle bundle = new Bundle();
                bundle.putString("message", "refresh force update");
                eventLog("refresh_force_update",bundle);
                break;

            case R.id.bt_force_update_primary:
                if (appUpdate!= null) {
                    // The allow flag is passed through so openBrowser receives the same permission
                    // that controls the secondary button.
                    RiderUtils.openBrowser(this, appUpdate.getLink(), appUpdate.isAllow_s3_update());
                    Bundle extras = new Bundle();
                    extras.putString("oldVersion", String.valueOf(378));
                    extras.putString("updatedVersion", String.valueOf(appUpdate.getLatest_version_code()));
                    eventLog("playstore_force_update_event", extras);
                }
                break;

            case R.id.bt_force_update_secondary:
                if(appUpdate!= null) {
                    // This requires only a non-null link plus the allow flag; if either is
                    // missing, a toast appears instead of a download.
                    if (appUpdate.getApp_link_side_load() != null && appUpdate.isAllow_s3_update()) {
                        RiderUtils.downloadAndInstallLatestApp(this, appUpdate.getApp_link_side_load(), true);
                        Bundle extra = new Bundle();
                        extra.putString("old_version", String.valueOf(378));
                        extra.putString("updated_version", String.valueOf(appUpdate.getLatest_version_code()));
                        eventLog("download_install_in_background_force_update_event", extra);
                    } else {
                        showToast("Sorry Could not Download app" );
                    }
                }
                break;
        }
    }


    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        try {
            Response<Object> response = event.getResponse();
            String tag = event.getTag();
            // Other screens' calls share the default bus, so other tags return here without
            // touching the loader.
            if (!tag.equalsIgnoreCase("GET_APP_UPDATE")) {
                return;
            }
            RiderUtils.removeLoader(ForceUpdateActivity.this);
            switch (tag) {
                case "GET_APP_UPDATE":
                    try {
                        AppConfigurationResponseModel responseModel = (AppConfigurationResponseModel) response.body();
                        // On "OK" the stored settings are deleted and the screen closes; because
                        // onCreate finishes when the key is missing, this screen stays away until
                        // new settings are saved. Any other status only removes the loader.
                        if (responseModel.getStatus().equalsIgnoreCase("OK")) {
                            Gson gson = new Gson();
                            RiderUtils.getSharedPrefEditor(this)
                                    .remove("APP_SETTING_OBJECT")
                                    .apply();
                            finish();
                        }

                    } catch (Exception e) {
                        Log.d("hello", "Exception");
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    break;
            }
        } catch (Exception e) {
            Log.d("hello", "Exception at forgot password");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(ForceUpdateActivity.this);
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {
            Error error = event.getApiError();
            String tag = event.getTag();
            if (!tag.equalsIgnoreCase("GET_APP_UPDATE")) {
                return;
            }
            RiderUtils.removeLoader(ForceUpdateActivity.this);
            switch (tag) {
                case "GET_APP_UPDATE":
                    // Messages mentioning the API host fall back to the generic error text
                    if (error.getMessage() != null && !error.getMessage().trim().equals("") && !error.getMessage().contains("api.rider-backend.example")) {
                        showToast(error.getMessage());
                    } else {
                        showToast(R.string.force_update_req_error);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(ForceUpdateActivity.this);
        }
    }



    /**
     * An inner task bound to the activity: the connectivity check runs in the background, while
     * the network call is started back on the main thread in onPostExecute.
     */
    private class RefreshForceUpdate extends AsyncTask<Void, Void, Void> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                // If the activity is already finishing, no loader is shown.
                if (isFinishing()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(ForceUpdateActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (isFinishing()) {
                    return null;
                }
                // isOnline stays false if this throws, so onPostExecute then reports no internet.
                isOnline = RiderUtils.isNetworkConnected(ForceUpdateActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                // The loader from onPreExecute is removed even when the activity is finishing.
                if (isFinishing()) {
                    RiderUtils.removeLoader(ForceUpdateActivity.this);
                    return;
                }
                super.onPostExecute(aVoid);


                if (isOnline) {
                    // The rider id comes from shared preferences and is an empty string when none
                    // is stored.
                    Call<AppConfigurationResponseModel> getAppUpdateCall = RiderApplication.riderService.getAppUpdate(HeaderGenerator.createHeaderMap(ForceUpdateActivity.this), RiderUtils.
                            getSharedPrefs(ForceUpdateActivity.this).
                            getString("USER_LOGIN_RIDER_ID", ""));

                    // The "GET_APP_UPDATE" tag is what lets onRetrofitSuccess and onRetrofitError
                    // pick out this call's events.
                    RetrofitNetworkCalls.makeRetrofitCall(ForceUpdateActivity.this, getAppUpdateCall, "GET_APP_UPDATE", null, null);
                } else {
                    RiderUtils.removeLoader(ForceUpdateActivity.this);
                    showToast(R.string.no_internet);
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
