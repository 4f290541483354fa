/*
 * A fragment that lets a rider change their phone number by requesting and then verifying a
 * one-time code. requestOtp checks the number's length, swaps the profile header for the code-sent
 * view and starts generateOtpAsync, which sends a Retrofit call tagged GENERATE_OTP_TAG. Results
 * come back as EventBus events to onRetrofitSuccess and onRetrofitError. A successful request
 * stores the server's otpRegex, shows the code field and posts an OtpRequestEvent that this
 * fragment receives itself to start a 30-second resend countdown. An incoming SMS is parsed with
 * otpRegex to fill the code, and a successful verification posts OtpVerificationEvent and closes
 * the fragment.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.OtpRequestEvent;
import com.garlafen.dtdc.riderapp.events.OtpVerificationEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.listeners.SmsListener;
import com.garlafen.dtdc.riderapp.models.GetOnDutyOtpRequest;
import com.garlafen.dtdc.riderapp.models.OtpCodeVerificationRequest;
import com.garlafen.dtdc.riderapp.models.OtpResponse;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.smsreader.IncomingSms;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The fragment subscribes to EventBus from onCreate until onDestroyView, and its Retrofit results
 * arrive only through those subscriptions.
 */
public class UpdatePhoneFragment extends RiderFragment {

    @BindView(R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;
    @BindView(R.id.tv_toolbar_label)
    TextView tvToolbarLabel;
    @BindView(R.id.tv_welcome_name)
    TextView tvWelcomeName;
    @BindView(R.id.tv_worker_id)
    TextView tvWorkerId;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.tv_hub_name)
    TextView tvHubName;
    @BindView(R.id.vv_divider)
    View divider;

    @BindView(R.id.ll_profile_data)
    LinearLayout llProfileData;
    @BindView(R.id.tv_entered_phone_number)
    TextView tvEnteredPhoneNumber;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.til_phone_number)
    TextInputLayout tilPhoneNumber;
    @BindView(R.id.ti_otp_code)
    TextInputLayout tiOtpCode;
    @BindView(R.id.et_otp_code)
    EditText etOtpCode;
    @BindView(R.id.ll_resend_otp)
    LinearLayout llResendOtp;
    @BindView(R.id.ll_otp_sent)
    LinearLayout llOtpSentDetail;
    @BindView(R.id.bt_request_otp)
    Button btRequestOtp;
    @BindView(R.id.bt_verify_otp)
    Button btVerifyOtp;
    @BindView(R.id.tv_resend_otp)
    TextView tvResendOtp;
    @BindView(R.id.rl_update_phone_full_layout)
    RelativeLayout rlUpdatePhoneFullLayout;

    /**
     * One builder is reused for debug logging and cleared with setLength(0) after each message, so
     * text never carries over between events.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    /**
     * Holds the text of the last SMS passed to the listener, and fetchOtp reads it.
     */
    private String message = "";
    /**
     * Set from the server's OtpResponse after a successful code request, and compiled by fetchOtp
     * on every SMS.
     */
    private String otpRegex = "";
    /**
     * Stays null until the first OtpRequestEvent, so both places that cancel it check for null
     * first.
     */
    private CountDownTimer countDownTimer = null;
    private Unbinder unbinder;
    /**
     * Assigned in onCreate only when getRiderActivity() returns null.
     */
    private RiderActivity activity;

    public static UpdatePhoneFragment newInstance() {
        return new UpdatePhoneFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getRiderActivity() == null) {
                activity = (RiderActivity) requireActivity();
            }
            // The isRegistered guard is needed because EventBus throws if the same subscriber
            // registers twice.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            // The listener writes into etOtpCode, which is bound only in onCreateView, so it
            // does nothing when an SMS arrives while the view does not exist.
            IncomingSms.bindListener(new SmsListener() {
                @Override
                public void messageReceived(String messageText) {
                    Log.d("Text", messageText);
                    message = messageText;
                    if (etOtpCode == null)
                        return;
                    etOtpCode.requestFocus();
                    // An empty SMS body is skipped, so the field keeps its text instead of being
                    // overwritten with a failed match.
                    if (!message.equalsIgnoreCase(""))
                        etOtpCode.setText(fetchOtp());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_phone, container, false);
        try {
            // Binding must come before initToolbar, which uses the bound toolbar views; if either
            // throws, the inflated view is still returned.
            unbinder = ButterKnife.bind(this, view);
            initToolbar();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return view;
    }


    private void initToolbar() {
        try {
            tvToolbarLabel.setText(getString(R.string.update_phone));
            // The toolbar arrow uses the same onBackPressed path as the system back, so the
            // keyboard is hidden and the timer cancelled either way.
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Each profile line falls back to empty text when its shared-preference key is missing.
        tvWelcomeName.setText(RiderUtils.getSharedPrefs(getRiderActivity()).getString("RIDER_NAME", ""));
        tvWorkerId.setText(RiderUtils.getSharedPrefs(getRiderActivity()).getString("USER_LOGIN_WORKER_CODE", ""));
        tvOrgName.setText(RiderUtils.getSharedPrefs(getRiderActivity()).getString("USER_LOGIN_ORG_PRETTY_NAME", ""));
        tvHubName.setText(RiderUtils.getSharedPrefs(getRiderActivity()).getString("HUB_CODE", ""));

    }


    /**
     * Only 10 or 12 characters pass. For example, 0 gives the enter-phone error, 7 gives the
     * length error, and 11 gives the 12-digit length error. The analytics event at the end is
     * logged on every tap, valid or not.
     */
    @OnClick(R.id.bt_request_otp)
    public void requestOtp() {
        Bundle bundle;

        if (etPhoneNumber.length() <= 0) {
            tilPhoneNumber.setError(getString(R.string.enter_phone));
        } else if (etPhoneNumber.length() == 10 || etPhoneNumber.length() == 12) {
            // The task starts before the views change, and the swap to the code-sent layout does
            // not wait for the server's answer; the request button stays visible until a success
            // event hides it.
            new generateOtpAsync().execute();
            tvEnteredPhoneNumber.setText(etPhoneNumber.getText().toString());
            llOtpSentDetail.setVisibility(View.VISIBLE);
            llProfileData.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);

            tilPhoneNumber.setVisibility(View.GONE);

        } else if (etPhoneNumber.length() < 10) {
            tilPhoneNumber.setError(getString(R.string.phone_number_length));
        } else {
            tilPhoneNumber.setError(getString(R.string.phone_number_length_12));
        }
        // This runs after every branch above, so rejected input is logged as well.
        bundle = new Bundle();
        bundle.putString("request_otp", "request otp to phone update");
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).eventLog("request_otp", bundle);
        }
    }

    @OnClick(R.id.bt_verify_otp)
    public void verifyOtp() {
        Bundle bundle;
        // The two checks cover both cases: an empty field only shows an error, and any text starts
        // verification.
        if (etOtpCode.length() <= 0) {
            tiOtpCode.setError(getString(R.string.enter_otp));
        }
        if (etOtpCode.length() > 0) {
            new verifyOtpAsync().execute();

        }

        bundle = new Bundle();
        bundle.putString("verify_otp", "verify otp to phone update");
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).eventLog("verify_otp", bundle);
        }

    }


    /**
     * Triggered by onRetrofitSuccess after a successful code request, including a resend. Clearing
     * the click listener first stops the resend row from firing again while the countdown runs.
     */
    @Subscribe
    public void onOTPRequestEvent(OtpRequestEvent otpRequestEvent) {

        // 30 second countdown before the OTP can be requested again
        llResendOtp.setOnClickListener(null);
        // Ticks every 1000 ms for 30000 ms. The label shows whole seconds by integer division, so
        // a tick with 29400 ms left displays 29.
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvResendOtp.setText(new StringBuilder(getString(R.string.seconds_remaining)).append(millisUntilFinished / 1000).toString());
            }

            @Override
            public void onFinish() {
                tvResendOtp.setText(getString(R.string.resend_otp));
                // The resend row is clickable again only after the countdown ends, and its click
                // starts a new request. If that request succeeds, a new OtpRequestEvent replaces
                // countDownTimer with a fresh timer.
                llResendOtp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new generateOtpAsync().execute();
                    }
                });
            }
        }.start();


    }

    /**
     * Checks connectivity off the main thread, then builds and sends the request on the main
     * thread in onPostExecute. A new instance is created for each request because an AsyncTask can
     * run only once.
     */
    private class generateOtpAsync extends AsyncTask<Void, Void, Void> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
                // The loader shown here is removed in this task only for the offline and exception
                // paths; otherwise the Retrofit event handlers remove it.
                RiderUtils.showLoader(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (RiderUtils.isNetworkConnected(getActivity())) {
                    isOnline = true;
                }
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
                    GetOnDutyOtpRequest getOnDutyOtpRequest = new GetOnDutyOtpRequest();
                    // Reads the phone field when the task finishes, not when it was started, so a
                    // resend uses the same text, which stays in the hidden field.
                    getOnDutyOtpRequest.setPhone(String.valueOf(etPhoneNumber.getText()));
                    Call<OtpResponse> otpResponseCall = RiderApplication.riderService.getOtpCodeForPhoneUpdate(
                            HeaderGenerator.createHeaderMap(getActivity()), getOnDutyOtpRequest);
                    // The tag string must match the ones that onRetrofitSuccess and
                    // onRetrofitError filter on, or the response is ignored and the loader stays
                    // up.
                    RetrofitNetworkCalls.makeRetrofitCall(getActivity(), otpResponseCall, "GENERATE_OTP_TAG", null,
                            null);
                } else {
                    showToast(R.string.no_internet);
                    RiderUtils.removeLoader(getRiderActivity());
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(getRiderActivity());
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Follows the same offline-check-then-send pattern as generateOtpAsync, tagged VERIFY_OTP_TAG.
     * It sends the entered code together with the phone text kept in the hidden phone field.
     */
    private class verifyOtpAsync extends AsyncTask<Void, Void, Void> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
                RiderUtils.showLoader(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (RiderUtils.isNetworkConnected(getActivity())) {
                    isOnline = true;
                }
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
                    OtpCodeVerificationRequest otpCodeVerificationRequest = new OtpCodeVerificationRequest();
                    otpCodeVerificationRequest.setOtp(String.valueOf(etOtpCode.getText()));
                    otpCodeVerificationRequest.setPhone(String.valueOf(etPhoneNumber.getText()));
                    Call<ResponseStatus> responseStatusCall = RiderApplication.riderService.verifyOtpCodeForPhoneUpdate(
                            HeaderGenerator.createHeaderMap(getActivity()), otpCodeVerificationRequest);
                    RetrofitNetworkCalls.makeRetrofitCall(getActivity(), responseStatusCall, "VERIFY_OTP_TAG", null,
                            null);
                } else {
                    showToast(R.string.no_internet);
                    RiderUtils.removeLoader(getRiderActivity());
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(getRiderActivity());
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

        }
    }

    /**
     * Returns capture group 1 of the first match of otpRegex in the last SMS, or an empty string
     * when there is no match or the pattern has no group. For example, with a pattern "code
     * (\\d+)" and the message "your code 4821", it returns "4821".
     */
    private String fetchOtp() {
        // initiate the matcher and try a match
        Pattern otpPattern = Pattern.compile(otpRegex);
        Matcher matcher = otpPattern.matcher(message);
        if (matcher.find() && matcher.groupCount() >= 1) {
            Log.d("Found value: ", matcher.group(1));
            return matcher.group(1);
        } else {
            Log.e("NO Pattern MATCH", "");
        }
        return "";
    }

    /**
     * The timer is cancelled before unbinding so that no later tick writes to unbound views.
     * Unregistering here stops network events from reaching a fragment whose views are gone.
     */
    @Override
    public void onDestroyView() {
        try {
            if (countDownTimer != null)
                countDownTimer.cancel();
            unbinder.unbind();
            EventBus.getDefault().unregister(this);
            super.onDestroyView();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * While the fragment is shown, it hides the keyboard, stops the countdown, removes itself and
     * returns this screen's name. Otherwise it defers to the parent, and it returns an empty
     * string if anything throws.
     */
    @Override
    public String onBackPressed() {
        try {
            if (isVisible()) {
                InputMethodManager inputManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null)
                    inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                if (countDownTimer != null)
                    countDownTimer.cancel();
                removeSelf((RiderActivity) getActivity(), this);
                return getString(R.string.fragment_update_phone);
            }
            return super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return "";
        }
    }


    /**
     * Success events are shared by every subscriber, so only the two tags this screen sends are
     * handled here. If the body is null, the cast or status call throws, and the catch removes the
     * loader and shows a generic snackbar.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        String tag;
        try {
            Response res = retrofitSuccessEvent.getResponse();
            tag = retrofitSuccessEvent.getTag();

            if (tag.equalsIgnoreCase("GENERATE_OTP_TAG") || tag.equalsIgnoreCase("VERIFY_OTP_TAG")) {
                logStringBuilder.append("Relax i got this: ").append(retrofitSuccessEvent.getTag());
                Log.d("hello", logStringBuilder.toString());
                logStringBuilder.setLength(0);
                switch (tag) {
                    case "GENERATE_OTP_TAG":
                        OtpResponse response = (OtpResponse) res.body();
                        // The status is compared to "OK" ignoring case, and any other or null
                        // status is shown as a connection failure.
                        if (response.getStatus() != null && response.getStatus().equalsIgnoreCase("OK")) {
                            RiderUtils.removeLoader(getRiderActivity());
                            btRequestOtp.setVisibility(View.GONE);
                            btVerifyOtp.setVisibility(View.VISIBLE);
                            tiOtpCode.setVisibility(View.VISIBLE);
                            llResendOtp.setVisibility(View.VISIBLE);
                            // The regex is stored before the countdown event is posted, so an SMS
                            // that arrives right after can already be parsed.
                            otpRegex = response.getOtp_regex();
                            EventBus.getDefault().post(new OtpRequestEvent());
                            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, getString(R.string.otp_req_sent), Snackbar.LENGTH_SHORT);
                        } else {
                            RiderUtils.removeLoader(getRiderActivity());
                            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, getResources().getString(R.string.could_not_connect), Snackbar.LENGTH_LONG);
                        }
                        break;
                    case "VERIFY_OTP_TAG":
                        ResponseStatus otpVerificationStatus = (ResponseStatus) res.body();
                        if (otpVerificationStatus.getStatus() != null && otpVerificationStatus.getStatus().equalsIgnoreCase("OK")) {
                            RiderUtils.removeLoader(getRiderActivity());
                            // The verification event goes out before onBackPressed removes this
                            // fragment, so other subscribers learn of the new number even though
                            // this screen closes.
                            EventBus.getDefault().post(new OtpVerificationEvent());
                            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, getString(R.string.otp_verification), Snackbar.LENGTH_SHORT);
                            onBackPressed();
                        } else {
                            RiderUtils.removeLoader(getRiderActivity());
                            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, getResources().getString(R.string.could_not_connect), Snackbar.LENGTH_LONG);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(getRiderActivity());
            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, "error", Snackbar.LENGTH_LONG);
        }
    }

    /**
     * The loader is removed for both tags before any message is chosen. A null error object throws
     * into the catch, which shows the generic message.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        String tag;

        try {
            com.garlafen.dtdc.riderapp.models.Error error = retrofitErrorEvent.getApiError();
            tag = retrofitErrorEvent.getTag();
            if (tag.equalsIgnoreCase("GENERATE_OTP_TAG") || tag.equalsIgnoreCase("VERIFY_OTP_TAG")) {

                RiderUtils.removeLoader(getRiderActivity());
                switch (tag) {
                    case "VERIFY_OTP_TAG":
                        // A null or blank message, or one containing the API host, is replaced
                        // with localized text so that raw server addresses are not shown to the
                        // rider.
                        if (error.getMessage() == null || error.getMessage().trim().equals("") || error.getMessage().contains("api.logistics.example"))
                            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, getString(R.string.main_landing_duty_status_error), Snackbar.LENGTH_LONG);
                        else {
                            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, error.getMessage(), Snackbar.LENGTH_LONG);
                            // For verification, the server's message is also shown under the code
                            // field, and typing clears it through onTextChangedOtpCode.
                            tiOtpCode.setError(error.getMessage());
                        }
                        break;
                    case "GENERATE_OTP_TAG":
                        if (error.getMessage() == null || error.getMessage().trim().equals("") || error.getMessage().contains("api.logistics.example")) {
                            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, getString(R.string.otp_phone_capture_error), Snackbar.LENGTH_LONG);
                        } else {
                            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, error.getMessage(), Snackbar.LENGTH_LONG);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(getRiderActivity());
            RiderUtils.showSnackbar(rlUpdatePhoneFullLayout, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen to the activity's tracking under the name "Update Phone".
        if (getActivity() != null)
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Update Phone", "UpdatePhoneFragment");
    }

    @OnTextChanged(R.id.et_phone_number)
    public void onTextChangedPhoneNumber() {
        // Typing clears the error, and disabling error mode also removes the space the layout
        // reserved for the error text.
        tilPhoneNumber.setError(null);
        tilPhoneNumber.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.et_otp_code)
    public void onTextChangedOtpCode() {
        tiOtpCode.setError(null);
        tiOtpCode.setErrorEnabled(false);
    }

}
