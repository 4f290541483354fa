/*
 * Drives the rider sign-in screen: it checks the username and password fields, tests connectivity
 * on a background task, then sends a login request through RetrofitNetworkCalls tagged "LOGIN".
 * Results come back as EventBus events (RetrofitSuccessEvent, RetrofitErrorEvent), which this
 * activity receives after registering on the default bus in onCreate. A good response is unpacked
 * into the local rider database and many shared-preference keys, then a LoginEvent is posted on
 * the same bus; this activity receives it to log analytics, submit the FCM token and move on to
 * the OTP or landing screen. The imei field is shared between sending the request and handling its
 * response, and a frame container overlays fragments that get the first chance to handle back
 * presses.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.AppSettingsEvent;
import com.garlafen.dtdc.riderapp.events.LoginEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.features.login.LoginViewModel;
import com.garlafen.dtdc.riderapp.models.AppConfigurationData;
import com.garlafen.dtdc.riderapp.models.FCMTokenRequest;
import com.garlafen.dtdc.riderapp.models.Hub;
import com.garlafen.dtdc.riderapp.models.LoginResponse;
import com.garlafen.dtdc.riderapp.models.LoginResponseData;
import com.garlafen.dtdc.riderapp.models.PaperWorkConfig;
import com.garlafen.dtdc.riderapp.models.Rider;
import com.garlafen.dtdc.riderapp.models.User;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.fragments.DevSettingsFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.ForgotPassFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.permission.AutoStartPermissionHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.android.compat.ViewModelCompat;

import retrofit2.Response;

/**
 * Activity hosting the login form; switchFragment, eventLog and setUserProperty, used below, come
 * from the RiderActivity base class.
 */
public class LoginActivity extends RiderActivity {

    //Bindings
    @BindView(R.id.ll_login_buttons_holder)
    LinearLayout linearLayoutButtonsHolder;
    @BindView(R.id.iv_org_logo)
    ImageView ivOrgLogo;
    @BindView(R.id.tv_login_org_name)
    TextView tvOrgName;
    @BindView(R.id.ll_login_input_holder)
    LinearLayout linearLayoutInputHolder;
    @BindView(R.id.et_login_username)
    EditText etUsername;
    @BindView(R.id.et_login_pass)
    EditText etPass;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_forgot_pass)
    TextView tvForgotPass;
    @BindView(R.id.tv_dev_settings)
    TextView tvDevSettings;
    /**
     * Root holder of the form; it anchors every snackbar shown here and is the touch target in
     * hideKeyboardOnTouch.
     */
    @BindView(R.id.ll_login_main_holder)
    LinearLayout mainRelative;
    /**
     * Overlay container for the developer-settings and forgot-password fragments;
     * showFrameContainer and hideFrameContainer toggle its visibility.
     */
    @BindView(R.id.frame_fragments_container)
    FrameLayout frameContainer;
    /**
     * Every validation and server message is shown on this password layout, including the
     * empty-username error, so onTextChanged clearing it hides all of them.
     */
    @BindView(R.id.til_login_pass)
    TextInputLayout tilLoginPass;
    @BindView(R.id.ll_login_username_holder)
    LinearLayout linearUsernameHolder;
    @BindView(R.id.ll_login_pass_holder)
    LinearLayout linearPasswordHolder;
    @BindView(R.id.ll_login_label_holder)
    LinearLayout linearLoginLabelHolder;

    /**
     * Obtained through Koin's ViewModelCompat in onCreate; the only call made on it here is
     * fetchAndUpdateAdId.
     */
    private LoginViewModel loginViewModel;
    /**
     * Cached default bus; onRetrofitSuccess posts LoginEvent through it, so it must be set in
     * onCreate before any login response can arrive.
     */
    private EventBus bus;
    /**
     * Filled by makeLoginRequest on each attempt and copied onto the rider in onRetrofitSuccess,
     * so the stored rider gets the IMEI of the latest request; it may stay null when the device
     * gives none.
     */
    private String imei;
    /**
     * Set from the USER_LOGIN_ORG_SWITCH intent extra in onCreate, false when the extra is absent.
     */
    private boolean isOrgSwitch = false;

    /**
     * True when the screen was launched with the APP_ERROR_FORCED_LOGOUT extra; onCreate then
     * shows the forced-logout alert once.
     */
    private boolean wasForcedLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_login);
            ButterKnife.bind(this);
            loginViewModel = ViewModelCompat.getViewModel(this, LoginViewModel.class);
            loginViewModel.fetchAndUpdateAdId(this);
            // Must come after ButterKnife.bind, because it measures and resizes the bound views.
            measureLoginButton();
            wasForcedLogout = getIntent().getBooleanExtra("APP_ERROR_FORCED_LOGOUT", false);
            isOrgSwitch = getIntent().getBooleanExtra("USER_LOGIN_ORG_SWITCH", false);
            if (wasForcedLogout) {
                RiderUtils.showSimpleAlert(this, "", getResources().getString(R.string.forced_logout_message));
            }
            bus = EventBus.getDefault();
            try {
                // EventBus throws if the same subscriber registers twice, so registration only
                // happens when the activity is not already registered.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
                // When the helper reports auto-start permission as not available, the user is
                // asked for it; a failure here is reported without stopping the outer setup.
                if (!AutoStartPermissionHelper.getInstance().isAutoStartPermissionAvailable(this)) {
                    AutoStartPermissionHelper.getInstance().getAutoStartPermission(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes any progress loader when the screen leaves the foreground, so it does not stay
        // up over other screens.
        RiderUtils.removeLoader(LoginActivity.this);
    }

    @Override
    protected void onDestroy() {
        // The password field is cleared first. Each cleanup step has its own try block, so a
        // failure in one still lets the activity unregister from the bus; otherwise events would
        // keep reaching a destroyed activity.
        try {
            etPass.setText("");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }

        try {
            RiderUtils.removeLoader(LoginActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroy();
    }

    /**
     * Installs a touch listener on the root holder that hides the soft keyboard; returning false
     * leaves the touch unconsumed, so child views still get it.
     */
    private void hideKeyboardOnTouch() {
        mainRelative.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    RiderUtils.hideSoftKeyboard(LoginActivity.this, linearUsernameHolder);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                return false;
            }
        });
    }

    /**
     * measure(0, 0) passes MeasureSpec.UNSPECIFIED with size 0 in both directions, so each view
     * reports the size it wants. Those sizes make the password holder, password field and login
     * button match the username row. Loading the logo shares this try block, so a measuring
     * failure also skips the logo and name.
     */
    private void measureLoginButton() {
        try {
            linearUsernameHolder.measure(0, 0);
            etUsername.measure(0, 0);

            linearPasswordHolder.setMinimumWidth(linearUsernameHolder.getMeasuredWidth());
            linearPasswordHolder.setMinimumHeight(linearUsernameHolder.getMeasuredHeight());

            etPass.setWidth(etUsername.getMeasuredWidth());
            etPass.setHeight(etUsername.getMeasuredHeight());

            btLogin.setWidth(linearUsernameHolder.getMeasuredWidth());
            btLogin.setHeight(linearUsernameHolder.getMeasuredHeight());

            setOrgLogoAndName();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    //method to show org logo and name on the login screen
    private void setOrgLogoAndName() {
        // Name and logo URL are read from the USER_LOGIN_ORG_* preference keys and are empty
        // strings when nothing is stored.
        String orgName = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_NAME", "");
        String orgLogoUrl = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_LOGO_URL", "");
        Glide.with(this).load(orgLogoUrl).into(ivOrgLogo);
        tvOrgName.setText(orgName);
    }

    @OnClick(R.id.bt_login)
    public void onLogin() {
        try {
            if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
                tilLoginPass.setError(getResources().getString(R.string.login_username_empty_message));
                tilLoginPass.setErrorTextAppearance(R.style.Error);
            } else if (TextUtils.isEmpty(etPass.getText().toString().trim())) {
                tilLoginPass.setError(getResources().getString(R.string.login_password_empty_message));
                tilLoginPass.setErrorTextAppearance(R.style.Error);
            } else if (etUsername.getText().toString().equalsIgnoreCase(getString(R.string.login_dev_settings_combo)) && etPass.getText().toString().equalsIgnoreCase(getString(R.string.login_dev_settings_combo))) {
                showFrameContainer();
                DevSettingsFragment devSettingsFragment = DevSettingsFragment.newInstance();
                switchFragment(getSupportFragmentManager(), devSettingsFragment, getResources().getString(R.string.fragment_dev_settings), "REPLACE");
            } else {
                // The AsyncTask checks connectivity off the main thread and only then calls
                // makeLoginRequest.
                new loginTask().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        Bundle bundle = new Bundle();
        bundle.putString("login", "login_event_happened");
        eventLog("login_event", bundle);
    }

    @Subscribe
    public void updateScreenAccordingToNewAppSettings(AppSettingsEvent appSettingEvent) {
        RiderUtils.removeLoader(this);
        if (appSettingEvent.getAppUpdate() != null) {
            Gson gson = new Gson();
            RiderUtils.getSharedPrefEditor(this).putString("APP_SETTING_OBJECT", gson.toJson(appSettingEvent.getAppUpdate())).apply();
        }

        if (appSettingEvent.isShowOptionalUpdate()) {
            RiderUtils.handleUpdate(appSettingEvent.getAppUpdate(), this);
        }
    }

    /**
     * With isLoginRequest true, the loader shown by loginTask is removed and shown again, so only
     * one loader is visible. The User carries trimmed credentials, the current timestamp, the
     * unified flag, the IMEI when known and the stored ads id. The reply comes back
     * asynchronously, tagged "LOGIN", through onRetrofitSuccess or onRetrofitError.
     */
    private void makeLoginRequest(boolean isLoginRequest) {
        try {
            if (isLoginRequest) {
                RiderUtils.removeLoader(this);
                RiderUtils.showLoader(this);
            }

            User user = new User();
            user.setUsername(etUsername.getText().toString().trim());
            user.setPassword(etPass.getText().toString().trim());
            user.setMobileTime(RiderUtils.getCurrentTimestamp());
            user.setIsUnified(true);
            // Overwrites the shared imei field on every attempt; onRetrofitSuccess reads it later.
            imei = RiderUtils.getDeviceImei(this);
            if (imei != null) {
                user.setImei(imei);
            }

            // Empty string when no ads id has been saved.
            String ads_id = RiderUtils.getSharedPrefs(LoginActivity.this).getString("SHARED_PREF_ADS_ID", "");
            user.setAds_id(ads_id);

            Log.d("hello", "imei number is: " + user.getImei());

            RetrofitNetworkCalls.makeRetrofitCall(this, RiderApplication.riderService.login(HeaderGenerator.createHeaderMap(this), user), "LOGIN", null, null);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(this);
            // Any exception while building or sending the request hides the loader and shows the
            // generic login-failed message.
            tilLoginPass.setError(getResources().getString(R.string.login_failed));
            tilLoginPass.setErrorTextAppearance(R.style.Error);
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        pushGooglePlayServicesDetails();//Analytics event
        flushPreviousDBIfRequired();
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(fcmToken -> {
            new sendFcmToken(fcmToken).execute();
            RiderUtils.getSharedPrefEditor(this).putString("SHARED_PREF_FCM_TOKEN", fcmToken).apply();
        });
        String phone = RiderUtils.getSharedPrefs(LoginActivity.this).getString("worker_current_phone", "");
        // The OTP screen is chosen when the server asked for OTP or when a worker_current_phone
        // value is already stored. For example, ask_otp false with a saved phone goes to OTP;
        // ask_otp false with no saved phone goes to the landing screen.
        if (loginEvent.isAsk_otp() || !phone.equals("")) {
            //start the OTP screen
            launchOtpScreen();
        } else {
            launchLandingScreen(); //For Normal cases
        }

    }

    /**
     * Builds an analytics bundle from the rider stored in the local database, skipping null fields
     * other than the id. If getRider returns null, the exception is reported and no event is
     * logged.
     */
    private void pushGooglePlayServicesDetails() {
        try {
            Rider currentRider = RiderApplication.getDbHelper().getRider(null);
            Bundle bundle = new Bundle();
            if (currentRider.getName() != null) {
                bundle.putString("name", currentRider.getName());
            }

            bundle.putString("rider_iD", currentRider.getId());

            if (currentRider.getHubCode() != null) {
                bundle.putString("hub_code", currentRider.getHubCode());
            }

            if (currentRider.getImei() != null) {
                bundle.putString("device_iMEI", currentRider.getImei());
            }

            if (currentRider.getDeviceName() != null) {
                bundle.putString("device_name", currentRider.getDeviceName());
            }

            if (currentRider.getDeviceOSVersion() != null) {
                bundle.putString("device_oS", currentRider.getDeviceOSVersion());
            }

            bundle.putBoolean("google_play_services_availability", RiderUtils.isPlayServicesAvailable(this));

            try {
                // The empty catch means a failed version lookup only leaves out the version key;
                // the event is still logged.
                bundle.putInt("google_play_services_version", RiderUtils.fetchPlayServicesVersion(this));
            } catch (Exception e) {
            }
            eventLog("google_play_services", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void launchLandingScreen() {
        try {
            // Passes is_from_login_screen and calls finish(), so going back from the landing
            // screen does not return to login.
            Intent intent = new Intent(this, MainLandingActivity.class);
            intent.putExtra("is_from_login_screen", true);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    private void launchOtpScreen() {
        try {
            // Same pattern as launchLandingScreen: the login activity finishes once the OTP screen
            // starts.
            Intent intent = new Intent(this, GenerateOTPActivity.class);
            intent.putExtra("is_from_login_screen", true);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            Response response = retrofitSuccessEvent.getResponse();
            String tag = retrofitSuccessEvent.getTag();
            RiderUtils.removeLoader(this);
            if (!tag.equalsIgnoreCase("LOGIN"))
                return;

            switch (tag) {
                case "LOGIN":
                    try {
                        LoginResponse loginResponse = (LoginResponse) response.body();

                        // A response is accepted only with a body, data, status exactly "OK" and
                        // an access token whose id is non-empty. If the token id is null, the
                        // inner catch reports the exception and no message is shown.
                        if ((loginResponse != null) && (loginResponse.getData() != null) && (loginResponse.getStatus() != null) && (loginResponse.getStatus().equals("OK")) && (loginResponse.getData().getAccess_token() != null) && (!loginResponse.getData().getAccess_token().getId().equals(""))) {
                            LoginResponseData responseData = loginResponse.getData();
                            Rider rider = responseData.getWorker();
                            Hub hub = responseData.getHub();
                            AppConfigurationData appSettings = responseData.getApp_settings();

                            // The org id picked before login is stamped on the rider and written
                            // back under the same key further down.
                            String orgId = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_ID", "");
                            // The paperwork config is kept as JSON only when the app settings
                            // carry one; otherwise the earlier stored value stays.
                            PaperWorkConfig paperWorkConfig = (appSettings != null) ? appSettings.getPaperworks_config() : null;
                            if (paperWorkConfig != null) {
                                Gson gson = new Gson();
                                RiderUtils.getSharedPrefEditor(this).putString("SHARED_PREF_PAPERWORK_DOCUMENT", gson.toJson(paperWorkConfig)).apply();
                            }
                            if (rider != null) {
                                FirebaseCrashlyticsManager.setUser(rider.getId());
                                FirebaseAnalytics.getInstance(this).setUserId(rider.getId());
                            }
                            if (hub != null) {
                                // Before insertion the rider gets the hub code, this attempt's
                                // IMEI, the device name, the OS version and the org id, so
                                // pushGooglePlayServicesDetails can later read them from the
                                // database.
                                if (rider != null)
                                    rider.setHubCode(hub.getCode());
                            }
                            if (rider != null)
                                rider.setImei(imei);
                            String deviceName = RiderUtils.getDeviceName();
                            String deviceOSVersion = RiderUtils.getDeviceOSVersion();
                            if (rider != null && deviceName != null)
                                rider.setDeviceName(deviceName);
                            if (rider != null && deviceOSVersion != null)
                                rider.setDeviceOSVersion(deviceOSVersion);
                            if (rider != null)
                                rider.setOrg_id(orgId);
                            // The insert is made before the null checks below. The token and rider
                            // keys are written only when the rider and its id exist; otherwise the
                            // rider-not-found message is shown.
                            RiderApplication.getDbHelper().insertRider(rider);
                            if (rider != null && rider.getId() != null) {
                                RiderUtils.getSharedPrefEditor(this).putString("ACCESS_TOKEN", responseData.getAccess_token().getId()).apply();
                                RiderUtils.getSharedPrefEditor(this).putString("USER_LOGIN_RIDER_ID", String.valueOf(rider.getId())).apply();
                                RiderUtils.getSharedPrefEditor(this).putString("USER_LOGIN_WORKER_CODE", String.valueOf(rider.getWorker_code())).apply();
                                RiderUtils.getSharedPrefEditor(this).putString("USER_LOGIN_RIDER_USERNAME", etUsername.getText().toString()).apply();
                                RiderUtils.getSharedPrefEditor(this).putString("USER_LOGIN_ORG_ID", rider.getOrg_id()).apply();
                                // HUB_CODE is written only for a non-empty code; otherwise any
                                // earlier value is kept.
                                if (hub != null && hub.getCode() != null && (!hub.getCode().equals(""))) {
                                    String hubCode = hub.getCode();
                                    RiderUtils.getSharedPrefEditor(this).putString("HUB_CODE", hubCode).apply();
                                }
                                // Hub coordinates are stored only when the response includes a
                                // hub.
                                if (hub != null)
                                    saveHubLocation(hub);
                                if (appSettings != null) {
                                    ContextExtentionsKt.getAppConfigRepository(this).storeAppConfiguration(appSettings);
                                    // SHIFT_ONLINE mirrors the server's on-duty flag each time
                                    // settings are present.
                                    if (appSettings.isOnduty())
                                        RiderUtils.getSharedPrefEditor(this).putBoolean("SHIFT_ONLINE", true).apply();
                                    else RiderUtils.getSharedPrefEditor(this).putBoolean("SHIFT_ONLINE", false).apply();
                                    RiderUtils.getSharedPrefEditor(this).putBoolean("SHARED_PREF_SHOW_COD_SCREEN", appSettings.isShowAppCodSettlement()).apply();
                                    // The call-log flag is nullable, so it is written only when
                                    // the server sends it; otherwise the earlier stored value
                                    // stays.
                                    if (appSettings.getAllowCallLogConfig() != null) {
                                        RiderUtils.getSharedPrefEditor(this).putBoolean("allow_call_log_in_rider_app", appSettings.getAllowCallLogConfig()).apply();
                                    }
                                    RiderUtils.getSharedPrefEditor(this).putBoolean("SHARED_PREF_SHOW_ROUTE_OPTIMIZATION", appSettings.isShowRouteOptimization()).apply();
                                    RiderUtils.getSharedPrefEditor(this).putBoolean("SHARED_PREF_SHOW_ROAD_ROUTES", appSettings.isEnableRoadRoutes()).apply();
                                    RiderUtils.getSharedPrefEditor(this).putBoolean("SHARED_PREF_RESTRICT_BULK_DELIVERY_AT_CUSTOMER_LEVEL_REGEX", appSettings.isRestrict_bulk_delivery_at_customer_level_regex()).apply();
                                    RiderUtils.getSharedPrefEditor(this).putBoolean("APP_VALIDATE_SOFTDATA_DIRECT_BOOKING", appSettings.isApp_validate_softdata_direct_booking()).apply();
                                    RiderUtils.getSharedPrefEditor(this).putBoolean("skip_pincode_validation", appSettings.isSkipPinCodeValidation()).apply();
                                    if (appSettings.getWhatsapp_config() != null) {
                                        // Missing WhatsApp country code or message text becomes an
                                        // empty string, so the stored keys are never left null.
                                        String countryCode = (appSettings.getWhatsapp_config().getCountry_code() != null) ? appSettings.getWhatsapp_config().getCountry_code() : "";
                                        String msgText = (appSettings.getWhatsapp_config().getMsgTxt() != null) ? appSettings.getWhatsapp_config().getMsgTxt() : "";
                                        RiderUtils.getSharedPrefEditor(this).putBoolean("show_whatsapp_icon", appSettings.getWhatsapp_config().getShow()).apply();
                                        RiderUtils.getSharedPrefEditor(this).putString("show_whatsapp_country_code", countryCode).apply();
                                        RiderUtils.getSharedPrefEditor(this).putString("show_whatsapp_default_msg", msgText).apply();
                                    }
                                }
                                // LoginEvent is posted last, after the database row, preferences
                                // and user properties are in place, because onLoginEvent reads
                                // them and then leaves this screen.
                                RiderUtils.getSharedPrefEditor(this).putBoolean("event_login_state", true).apply();
                                setUserProperty("worker_code", rider.getWorker_code());
                                setUserProperty("current_langauge", RiderUtils.getSharedPrefs(this).getString("current_locale", "en"));
                                LoginEvent loginEvent = new LoginEvent(this, rider, responseData.isAsk_otp());
                                bus.post(loginEvent);

                            } else {
                                tilLoginPass.setError(this.getString(R.string.login_rider_not_found));
                                tilLoginPass.setErrorTextAppearance(R.style.Error);
                            }

                        } else {
                            tilLoginPass.setError(this.getString(R.string.login_failed));
                            tilLoginPass.setErrorTextAppearance(R.style.Error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            RiderUtils.removeLoader(LoginActivity.this);
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Latitude and longitude are stored as strings, and HUB_CODE_IS_LOC_THERE is set, only when
     * both are present; with either one missing nothing is written.
     */
    protected void saveHubLocation(Hub hub) {
        if ((hub.getLat() != null) && (hub.getLng() != null)) {
            RiderUtils.getSharedPrefEditor(this).putString("HUB_CODE_LAT", hub.getLat().toString()).apply();
            RiderUtils.getSharedPrefEditor(this).putString("HUB_CODE_LNG", hub.getLng().toString()).apply();
            RiderUtils.getSharedPrefEditor(this).putBoolean("HUB_CODE_IS_LOC_THERE", true).apply();
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            com.garlafen.dtdc.riderapp.models.Error error = retrofitErrorEvent.getApiError();
            String tag = retrofitErrorEvent.getTag();
            if (!tag.equalsIgnoreCase("LOGIN"))
                return;
            RiderUtils.removeLoader(this);
            switch (tag) {

                case "LOGIN":
                    try {
                        if ((error.getMessage() != null) && !error.getMessage().trim().equals("") && !(error.getMessage().contains("api.vendor.example"))) {
                            Log.d("hello", error.getMessage());
                            tilLoginPass.setError(error.getMessage());
                            tilLoginPass.setErrorTextAppearance(R.style.Error);
                        } else {
                            RiderUtils.showSnackbar(mainRelative, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick(R.id.tv_forgot_pass)
    public void loadForgotPassFrag() {
        try {
            showFrameContainer();
            ForgotPassFragment forgotPassFragment = ForgotPassFragment.newInstance();
            switchFragment(getSupportFragmentManager(), forgotPassFragment, getResources().getString(R.string.fragment_forgot_pass_tag), "REPLACE");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        Bundle bundle = new Bundle();
        bundle.putString("forgot_password", "user forgot the password");
        eventLog("forgot_password_event", bundle);
    }

    public void hideFrameContainer() {
        // GONE removes the container from layout, so the login form underneath is fully visible
        // again.
        frameContainer.setVisibility(View.GONE);
    }

    public void showFrameContainer() {
        frameContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        String name = notifyFragments();
        try {
            if (name.equals(""))
                RiderUtils.closeApp(LoginActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Gathers visible fragments in FragmentManager order and notifies only the last one, treated
     * as topmost. For example, with three fragments of which two are visible, only the second
     * visible one gets onBackPressed. The result is an empty string when there are no fragments,
     * none are visible, the last one is not a RiderFragment, or an exception occurs.
     */
    private String notifyFragments() {
        String name = "";
        try {
            List<Fragment> visibleFragments = new ArrayList<>();
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments == null || fragments.size() == 0)
                return "";
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if ((fragment != null) && (fragment.isVisible())) {
                    visibleFragments.add(fragment);
                }
            }
            for (int i = 0; i < visibleFragments.size(); i++) {
                Fragment fragment = visibleFragments.get(i);
                if (i == (visibleFragments.size() - 1)) {
                    //notify current visible fragment so it can handle the onBackPressed first
                    if (fragment != null) {
                        if (fragment instanceof RiderFragment) {
                            name = ((RiderFragment) fragment).onBackPressed();
                        }
                    }
                }
            }
            return name;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return name;
    }

    private void flushPreviousDBIfRequired() {
    }

    @OnTextChanged(R.id.et_login_pass)
    public void onTextChanged() {
        tilLoginPass.setError(null);
        tilLoginPass.setErrorEnabled(false);
    }

    /**
     * Inner, non-static task holding the activity. Connectivity is checked off the main thread;
     * onPostExecute runs on the main thread and either sends the login request or hides the loader
     * from onPreExecute and shows the no-internet snackbar.
     */
    private class loginTask extends AsyncTask<Void, Void, Void> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                RiderUtils.showLoader(LoginActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (RiderUtils.isNetworkConnected(LoginActivity.this))
                    isOnline = true;
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // isOnline is written in doInBackground and read here; AsyncTask makes the
                // background result visible to onPostExecute.
                if (isOnline) {
                    makeLoginRequest(true);
                } else {
                    RiderUtils.removeLoader(LoginActivity.this);
                    RiderUtils.showSnackbar(mainRelative, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                RiderUtils.removeLoader(LoginActivity.this);
                Snackbar.make(mainRelative, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Checks connectivity, then sends a non-empty FCM token tagged FCM_TOKEN_REFRESH_TAG;
     * onRetrofitSuccess removes the loader for that reply and ignores it otherwise. A null or
     * empty token sends nothing.
     */
    public class sendFcmToken extends AsyncTask<Void, Void, Void> {
        private boolean isOnline;
        private String fcmToken;

        public sendFcmToken(String fcmToken) {
            this.fcmToken = fcmToken;
        }

        @Override
        protected void onPreExecute() {
            try {
                // isFinishing can be true here, because onLoginEvent calls finish() through the
                // screen launchers right after asking for the token; in that case only the loader
                // is removed.
                if (isFinishing()) {
                    RiderUtils.removeLoader(LoginActivity.this);
                    return;
                }
                super.onPreExecute();
            } catch (Exception e) {
                RiderUtils.removeLoader(LoginActivity.this);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (RiderUtils.isNetworkConnected(LoginActivity.this))
                    isOnline = true;
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                super.onPostExecute(aVoid);
                if (isOnline) {
                    if (fcmToken != null && !fcmToken.equals("")) {
                        FCMTokenRequest fcmTokenRequest = new FCMTokenRequest();
                        fcmTokenRequest.setFcm_token(fcmToken);
                        RetrofitNetworkCalls.makeRetrofitCall(LoginActivity.this, RiderApplication.riderService.sendFCMToken(HeaderGenerator.createHeaderMap(LoginActivity.this), fcmTokenRequest), "FCM_TOKEN_REFRESH_TAG", null, null);
                    }
                } else {
                    // When offline the token is not sent and only the loader is removed.
                    RiderUtils.removeLoader(LoginActivity.this);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(LoginActivity.this);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
