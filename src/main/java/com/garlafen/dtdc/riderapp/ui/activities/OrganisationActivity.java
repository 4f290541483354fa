/*
 * Runs the screen where a rider enters an organisation name before reaching login. A submit with a
 * non-blank name passes permission gates in order: first the PermissionUtil list, then location
 * through LocationRequestActivity. Only then is the name saved and an organisation-details call
 * sent, tagged "GET_ORG_DETAILS_TAG". Replies come back as EventBus events, so the activity
 * registers in onCreate and unregisters in onDestroy, and each subscriber acts only on its own
 * tag. On an "OK" reply, the organisation id, name, logo and monitoring settings go to shared
 * preferences and LoginActivity replaces this screen; every other outcome removes the loader and
 * shows a message.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.AnalyticToolsModel;
import com.garlafen.dtdc.riderapp.models.OrganisationData;
import com.garlafen.dtdc.riderapp.models.OrganisationResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.PermissionUtil;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class OrganisationActivity extends RiderActivity {
    @BindView(R.id.bt_org_submit)
    Button btOrgSubmit;
    @BindView(R.id.et_org_name)
    EditText etOrgName;
    @BindView(R.id.ll_org_name_holder)
    LinearLayout linearOrgNameHolder;
    @BindView(R.id.ll_org_main_holder)
    LinearLayout mainRelative;
    @BindView(R.id.til_org_name)
    TextInputLayout tilOrgName;
    /**
     * Set only from the launching intent in onCreate, where it decides whether the forced-logout
     * alert is shown.
     */
    private boolean wasForcedLogout;
    /**
     * Holds EventBus.getDefault(); registration and unregistration call getDefault() directly,
     * which returns the same default instance.
     */
    private EventBus bus;

    /**
     * Passed to ActivityCompat.requestPermissions and matched again in onRequestPermissionsResult
     * to pick the result branch.
     */
    private final int REQUEST_TELEPHONY_PHONE_PERMISSION = 111;
    private final int REQUEST_LOCATION_PERMISSION = 2222;

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity is started. Only RESULT_OK from LocationRequestActivity sends the request (with a
     * loader); any other result leaves the screen idle.
     */
    ActivityResultLauncher<Intent> locationPermissionActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    makeOrganisationRequest(true);
                }
            });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.activity_organisation_name);
            // Binding must follow setContentView so the @BindView fields are set before setLayout
            // measures them.
            ButterKnife.bind(this);
            setLayout();
            // A missing extra reads as false, so a normal launch shows no alert.
            wasForcedLogout = getIntent().getBooleanExtra("APP_ERROR_FORCED_LOGOUT", false);
            if (wasForcedLogout) {
                RiderUtils.showSimpleAlert(OrganisationActivity.this, "", getResources().getString(R.string.forced_logout_message));
            }
            bus = EventBus.getDefault();
            try {
                // The isRegistered check keeps a second register call from throwing when the same
                // instance is registered twice.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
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
    protected void onDestroy() {
        try {
            // Clears the typed organisation name as the screen is torn down.
            etOrgName.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Unregistering stops events reaching a destroyed activity; a failure here is reported
            // and teardown still continues to super.onDestroy().
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroy();
    }

    private void hideKeyboardOnTouch() {
        mainRelative.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                try {
                    RiderUtils.hideSoftKeyboard(OrganisationActivity.this, mainRelative);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                return false;
            }
        });
    }

    private void setLayout() {
        try {
            // Measuring with UNSPECIFIED gives the holder's natural size before any layout pass,
            // and the submit button is then given exactly that width and height.
            linearOrgNameHolder.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            btOrgSubmit.setWidth(linearOrgNameHolder.getMeasuredWidth());
            btOrgSubmit.setHeight(linearOrgNameHolder.getMeasuredHeight());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private boolean configureDevUrl(View view) {
        String url = etOrgName.getText().toString().trim();

        if (Patterns.WEB_URL.matcher(url).matches()) {
            RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putString("DEV_BASE_URL", url).apply();
            Toast.makeText(OrganisationActivity.this, "New Url configured successfully, Restart App", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(OrganisationActivity.this, "Enter proper URL with https://", Toast.LENGTH_LONG).show();
        }


        finishAffinity();

        return false;
    }

    /**
     * Reached through the binding's debouncing click listener and simply forwards to onSubmit.
     */
    @OnClick(R.id.bt_org_submit)
    public void obSubmit() {
        onSubmit();
    }

    private void onSubmit() {
        try {
            // The check trims first, so an input of only spaces counts as empty: the error is
            // shown on the TextInputLayout and no permission check or request happens.
            if (TextUtils.isEmpty(etOrgName.getText().toString().trim())) {
                tilOrgName.setError(getResources().getString(R.string.login_org_name_empty_message));
            } else {
                checkPhoneTelephonyPermission(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        // The analytics event is logged on every tap, including empty input and the exception
        // path, because it sits outside the try block.
        Bundle bundle = new Bundle();
        bundle.putString("org_name_entered","org name is entered");
        eventLog("org_submit_event",bundle);
    }


    /**
     * isDialogNeeded only controls the loader: it is removed and then shown again so a second copy
     * is not stacked on an existing one.
     */
    private void makeOrganisationRequest(boolean isDialogNeeded) {


        try {
            if (isDialogNeeded) {
                RiderUtils.removeLoader(OrganisationActivity.this);
                RiderUtils.showLoader(OrganisationActivity.this);
            }
            String organisationName = etOrgName.getText().toString().trim();
            // The trimmed name is stored before the call is made, so it stays saved even when the
            // lookup later fails.
            RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putString("USER_LOGIN_ORG_PRETTY_NAME", organisationName).apply();
            Map<String, String> fields = HeaderGenerator.createHeaderMap(OrganisationActivity.this);
            // The header map from HeaderGenerator gets two extra entries; the id is sent empty
            // because only the pretty name is known at this point.
            fields.put("organisation-pretty-name", organisationName);
            fields.put("organisation-id", "");
            // No value is returned here; the reply is posted as an event carrying this tag, which
            // the subscribers below match exactly.
            RetrofitNetworkCalls.makeRetrofitCall(OrganisationActivity.this, RiderApplication.riderService.getOrgDetails(fields), "GET_ORG_DETAILS_TAG", null, null);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.showSnackbar(mainRelative, getString(R.string.login_failed), -1);
        }
    }

    private void launchLoginScreen(boolean isOrgSwitched) {
        try {
            RiderUtils.removeLoader(OrganisationActivity.this);
            Intent loginIntent = new Intent(OrganisationActivity.this, LoginActivity.class);
            loginIntent.putExtra("USER_LOGIN_ORG_SWITCH", isOrgSwitched);
            startActivity(loginIntent);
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
            // Any other tag falls through untouched, so replies meant for other screens are
            // ignored. A null tag throws in the string switch and is caught below.
            switch (tag) {
                case "GET_ORG_DETAILS_TAG":
                    switch (tag) {
                        case "GET_ORG_DETAILS_TAG":
                            OrganisationResponse organisationResponse = (OrganisationResponse) response.body();
                            // A null body, null data, null status or any status other than "OK"
                            // goes to the else branch, which removes the loader and shows the
                            // login-failed snackbar.
                            if (organisationResponse != null && organisationResponse.getData() != null
                                    && organisationResponse.getStatus() != null && organisationResponse.getStatus().equals("OK")) {
                                OrganisationData organisationData = organisationResponse.getData();
                                // A default model is kept so the preference writes below still
                                // have an object to read from when the reply has no monitoring
                                // configuration.
                                AnalyticToolsModel monModel = new AnalyticToolsModel();
                                String orgId = organisationData.getOrganisation_id();
                                String orgName = organisationData.getOrganisation_name();
                                String logoUrl = organisationData.getLogo_url();
                                if (organisationData.getApp_monitoring_tools_configuration() != null) {
                                    monModel = organisationData.getApp_monitoring_tools_configuration();
                                }
                                // Compares against the previously stored id: with nothing stored,
                                // any non-empty id counts as a switch, while a matching id gives
                                // false. The flag is handed to LoginActivity.
                                boolean isOrgSwitched = !(RiderUtils.getSharedPrefs(OrganisationActivity.this).getString("USER_LOGIN_ORG_ID_OLD", "")).equals(orgId);
                                // Each write uses its own editor and apply(), which saves
                                // asynchronously; every write is issued before launchLoginScreen
                                // finishes this activity.
                                RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putString("USER_LOGIN_ORG_ID", orgId).apply();
                                RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putString("USER_LOGIN_ORG_NAME", orgName).apply();
                                RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putString("USER_LOGIN_ORG_LOGO_URL", logoUrl).apply();
                                RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putString("NEWRELIC_KEY", monModel.getNewrelic_key()).apply();
                                RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putString("APPDYNAMICS_KEY", monModel.getAppdynamics_key()).apply();
                                RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putString("LOGENTRIES_KEY", monModel.getLogentries_key()).apply();
                                RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putString("TESTFAIRY_KEY", monModel.getTestfairy_key()).apply();
                                RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putString("TAPLYTICS_KEY", monModel.getTaplytics_key()).apply();
                                RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putString("SENTRY_KEY", monModel.getSentry_key()).apply();
                                RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putBoolean("IS_NEW_RELIC_ENABLED", monModel.isIs_newrelic_enabled()).apply();
                                RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putBoolean("IS_APP_DYNAMICS_ENABLED", monModel.isIs_appdynamics_enabled()).apply();
                                RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putBoolean("IS_LOGENTRIES_ENABLED", monModel.isIs_logentries_enabled()).apply();
                                RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putBoolean("IS_TESTFAIRY_ENABLED", monModel.isIs_testfairy_enabled()).apply();
                                RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putBoolean("IS_SENTRY_ENABLED", monModel.isIs_sentry_enabled()).apply();
                                RiderUtils.getSharedPrefEditor(OrganisationActivity.this).putBoolean("IS_TAPLYTICS_ENABLED", monModel.isIs_taplytics_enabled()).apply();
                                // Removes the loader, opens LoginActivity with the switch flag and
                                // a slide animation, and finishes this screen.
                                launchLoginScreen(isOrgSwitched);
                            } else {
                                RiderUtils.removeLoader(OrganisationActivity.this);
                                RiderUtils.showSnackbar(mainRelative, getString(R.string.login_failed), Snackbar.LENGTH_LONG);
                            }
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            com.garlafen.dtdc.riderapp.models.Error error = retrofitErrorEvent.getApiError();
            String tag = retrofitErrorEvent.getTag();
            // Errors for other tags return before the loader is touched, so another request's
            // failure leaves this screen unchanged.
            if (!tag.equalsIgnoreCase("GET_ORG_DETAILS_TAG")) {
                return;
            }
            // The loader is removed before the message is built, so it disappears even if reading
            // the error throws.
            RiderUtils.removeLoader(OrganisationActivity.this);
            switch (tag) {
                case "GET_ORG_DETAILS_TAG":
                    try {
                        // A non-blank message without that host string is shown on the field and
                        // in a snackbar; a blank message or one containing it gets the generic
                        // text. A null error throws here and is caught, so no message appears.
                        if (error.getMessage() != null && !error.getMessage().trim().equals("") && !error.getMessage().contains("api.logistics.example")) {
                            Log.d("hello", error.getMessage());
                            tilOrgName.setError(error.getMessage());
                            RiderUtils.showSnackbar(mainRelative, error.getMessage(), Snackbar.LENGTH_LONG);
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
    public void onBackPressed() {
        try {
            // Back does not return to an earlier screen; it hands over to RiderUtils.closeApp.
            RiderUtils.closeApp(OrganisationActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Entry point of the permission chain, reached from submit, from a granted permission result
     * and from that result's exception path. isDialogNeeded is passed through only to
     * makeOrganisationRequest.
     */
    private void checkPhoneTelephonyPermission(boolean isDialogNeeded) {
        try {
            if (PermissionUtil.allPermissionNotGiven(OrganisationActivity.this, getPermissionList())) {
                // From here the flow resumes only through onRequestPermissionsResult or the
                // settings screen, not through this method.
                showPermissionPopUp(getPermissionList());
            } else {
                // Checks the location helper only once every permission from getPermissionList is
                // granted: without location permission LocationRequestActivity is launched, and
                // otherwise the lookup goes out at once.
                if (LocationRequestActivity.Companion.isLocationPermissionNotGiven(this)){
                    showLocationPermission();
                }else {
                    makeOrganisationRequest(isDialogNeeded);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures here are recorded through FirebaseCrashlytics directly instead of through
            // FirebaseCrashlyticsManager.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The outcome comes back through the locationPermissionActivity callback, not through
     * onActivityResult.
     */
    private void showLocationPermission() {
        Intent intent = new Intent(this, LocationRequestActivity.class);
        locationPermissionActivity.launch(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            if (resultCode == RESULT_OK) {
                makeOrganisationRequest(true);
            }
        }
    }

    /**
     * Fetched fresh from PermissionUtil on each call, and called twice during one check.
     */
    public String[] getPermissionList() {
        return PermissionUtil.INSTANCE.getAllPermission();
    }

    /**
     * Any simple progress dialog is cleared before the system prompt or the settings dialog
     * appears.
     */
    public void showPermissionPopUp(String[] permissions) {
        RiderUtils.removeSimpleProgressDialog();

        // The system prompt is used only when PermissionUtil reports the permissions as not given
        // and not denied before; otherwise the user is pointed to the settings dialog.
        if (PermissionUtil.allPermissionNotGiven(OrganisationActivity.this, permissions) && !PermissionUtil.isPermissionDeniedOnce(OrganisationActivity.this, permissions)) {
            ActivityCompat.requestPermissions(OrganisationActivity.this, permissions, REQUEST_TELEPHONY_PHONE_PERMISSION);
        } else {
            showSettingsPopup();
        }
    }

    public void showSettingsPopup() {
        // The positive button opens this package's app-details settings page; the negative button
        // only dismisses the dialog.
        new AlertDialog.Builder(OrganisationActivity.this).setTitle(R.string.permission_missing)
                .setMessage(R.string.go_to_settings)
                .setPositiveButton(R.string.open_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.cancel();
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case REQUEST_TELEPHONY_PHONE_PERMISSION:
                try {
                    // When every permission is granted, the whole check runs again and so moves on
                    // to the location gate; if any is refused, the app settings screen opens
                    // instead.
                    if (PermissionUtil.INSTANCE.isAllPermissionGiven(permissions, grantResults)) {
                        checkPhoneTelephonyPermission(true);
                        Log.d("hello", "got normal call log permission");
                    } else {
                        ContextExtentionsKt.launchAppSettingScreen(OrganisationActivity.this);
                        Log.d("hello", "re-requesting read call log permission");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    // After an exception the check is retried with isDialogNeeded false, so no
                    // loader is shown if the request goes out.
                    checkPhoneTelephonyPermission(false);
                }
                break;
            default:
                // Other request codes go to the parent class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Called on each text change through the binding's TextWatcher; it removes the error text and
     * disables the error display, so a message set by onSubmit or onRetrofitError clears as soon
     * as the user types.
     */
    @OnTextChanged(R.id.et_org_name)
    public void onTextChanged() {
        tilOrgName.setError(null);
        tilOrgName.setErrorEnabled(false);
    }

    private class sendOrgName extends AsyncTask<Void, Void, Void> {
        boolean online = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                RiderUtils.showLoader(OrganisationActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (RiderUtils.isNetworkConnected(OrganisationActivity.this)) {
                    online = true;
                }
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
                if (online) {
                    checkPhoneTelephonyPermission(true);

                } else {
                    RiderUtils.removeLoader(OrganisationActivity.this);
                    RiderUtils.showSnackbar(mainRelative, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                RiderUtils.removeLoader(OrganisationActivity.this);
                Snackbar.make(mainRelative, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG).show();
            }
        }
    }

}
