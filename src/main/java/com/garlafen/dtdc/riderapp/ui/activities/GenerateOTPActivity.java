/*
 * Drives the rider's phone OTP step: it asks the server to send a one-time code to a phone number,
 * then verifies the code the rider types or an incoming SMS fills in. Each request runs through an
 * AsyncTask that checks connectivity in the background and then makes a Retrofit call tagged
 * GENERATE_OTP_TAG or VERIFY_OTP_TAG. Results come back as EventBus events, filtered by that tag.
 * A successful generate stores the server's OTP regex and posts OtpRequestEvent, which shows the
 * code screen and starts the resend countdown. A successful verify posts OtpVerificationEvent,
 * which opens the landing screen.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class GenerateOTPActivity extends RiderActivity {

    @BindView(R.id.iv_org_logo)
    ImageView ivOrgLogo;

    @BindView(R.id.rl_otp_verify_full_layout)
    RelativeLayout rlOtpVerifyFullLayout;

    @BindView(R.id.ll_phone_number_input_holder)
    LinearLayout llPhoneNumberInputHolder;

    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.ll_get_otp_buttons_holder)
    LinearLayout llGetOtpButtonsHolder;
    @BindView(R.id.bt_get_otp)
    Button btGetOtp;
    @BindView(R.id.ll_otp_screen)
    LinearLayout llOtpScreen;
    @BindView(R.id.ll_verify_otp_buttons_holder)
    LinearLayout llVerifyOtpButtonsHolder;
    @BindView(R.id.bt_verify_otp)
    Button btSubmit;
    @BindView(R.id.et_otp_code)
    EditText etOtpCode;
    @BindView(R.id.ll_phone_number_input)
    LinearLayout llPhoneNumberInput;
    @BindView(R.id.tv_resend_otp)
    TextView tvResendOtp;
    @BindView(R.id.tv_go_home)
    TextView tvGoHome;
    @BindView(R.id.til_otp_input_holder)
    TextInputLayout tilOtpInputHolder;
    @BindView(R.id.tv_otp_sent_message)
    TextView tvOtpSentMessage;

    /**
     * Same instance as EventBus.getDefault(), which this activity is registered with, so posts
     * made here reach its own subscribers.
     */
    private EventBus bus;
    /**
     * Last SMS body handed over by the listener; fetchOtp searches it.
     */
    private String message = "";
    /**
     * Set from the generate response. Until then it is empty, and an empty pattern matches but has
     * no group 1, so fetchOtp returns an empty string.
     */
    private String otpRegex = "";

    /**
     * When non-empty, this number is used for both generate and verify instead of the typed field;
     * onCreate sets it from preferences or the intent.
     */
    private String workerCurrentPhone;
    /**
     * Cancelled in onDestroy so no tick or finish callback updates the resend label after the
     * activity is gone.
     */
    private CountDownTimer resendOtpTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_phone_number_otp);
            ButterKnife.bind(this);

            bus = EventBus.getDefault();
            String imageInfoString = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_LOGO_URL", "");
            Glide.with(this).load(imageInfoString).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivOrgLogo);

            tvGoHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both flags are false here, so the landing screen opens without SHIFT_ONLINE
                    // being written.
                    launchLandingScreen(false, false);
                    Bundle eventBundle = new Bundle();
                    eventBundle.putString("landing_screen_launched", "landing screen is launched");
                    eventLog("launch_landing_screen_event", eventBundle);
                }
            });

            // Fills in the OTP from an incoming SMS using the regex sent by the server
            IncomingSms.bindListener(new SmsListener() {
                @Override
                public void messageReceived(String messageText) {
                    Log.d("Text", messageText);
                    message = messageText;
                    // A message the regex does not match still sets the field, to an empty string,
                    // because fetchOtp returns "" then.
                    if (!message.equalsIgnoreCase("")) {
                        etOtpCode.setText(fetchOtp());
                    }
                }
            });

            // The stored phone takes precedence over the intent extra, and either one skips manual
            // entry by requesting the OTP at once. Example: with empty prefs and an extra of
            // "9876543210", the second branch runs. An empty extra also enters the second branch
            // but does nothing there, so the sent-message text is not hidden.
            workerCurrentPhone = RiderUtils.getSharedPrefs(this).getString("worker_current_phone", "");
            if (workerCurrentPhone != null && !workerCurrentPhone.equals("")) {
                sendOtpOnNewImei();
            } else if (getIntent() != null && getIntent().getStringExtra("worker_current_phone") != null) {
                if (!getIntent().getStringExtra("worker_current_phone").equals("")) {
                    workerCurrentPhone = getIntent().getStringExtra("worker_current_phone");
                    sendOtpOnNewImei();
                }
            } else {
                tvOtpSentMessage.setVisibility(View.GONE);
            }

            // EventBus throws if an already-registered subscriber registers again, hence the
            // isRegistered check.
            try {
                if(!EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().register(this);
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
        if (resendOtpTimer != null)
            resendOtpTimer.cancel();
        try {
            etPhoneNumber.setText("");
            etOtpCode.setText("");
        } catch (Exception e) {e.printStackTrace();}

        try {
            // Pairs with the registration in onCreate so this destroyed activity stops receiving
            // events.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        super.onDestroy();
    }

    /**
     * Posted by onRetrofitSuccess after an OK verify. Passing true for both flags marks the shift
     * online before the landing screen opens.
     */
    @Subscribe
    public void onOTPVerificationEvent(OtpVerificationEvent otpVerificationEvent) {
        launchLandingScreen(true, true);
    }

    /**
     * Posted after an OK generate response. Resend is disabled until the timer ends; onFinish then
     * re-arms the link to run a new generate request.
     */
    @Subscribe
    public void onOTPRequestEvent(OtpRequestEvent otpRequestEvent) {
        llPhoneNumberInput.setVisibility(View.GONE);
        llOtpScreen.setVisibility(View.VISIBLE);
        tvResendOtp.setOnClickListener(null);

        // Ticks once a second over Const.OTP_WAIT_TIME milliseconds and shows whole seconds left.
        // For example, 29500 ms remaining shows 29.
        resendOtpTimer = new CountDownTimer(Const.OTP_WAIT_TIME, 1000) {

            public void onTick(long millisUntilFinished) {
                tvResendOtp.setText(getString(R.string.seconds_remaining) + millisUntilFinished / 1000);
            }

            public void onFinish() {
                tvResendOtp.setText(getString(R.string.resend_otp));
                tvResendOtp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new generateOtpAsync().execute();
                    }
                });
            }
        }.start();
    }

    /**
     * Passes both flags to MainLandingActivity as extras and finishes this activity, so it leaves
     * the back stack. Only the OTP path writes SHIFT_ONLINE; apply() saves it asynchronously.
     */
    private void launchLandingScreen(boolean isFromOtpScreen, boolean isFromLoginScreen) {
        try {
            Intent intent = new Intent(this, MainLandingActivity.class);
            intent.putExtra("is_from_login_screen", isFromLoginScreen);
            intent.putExtra("is_from_otp_screen", isFromOtpScreen);

            if(isFromOtpScreen) {
                RiderUtils.getSharedPrefEditor(this).putBoolean("SHIFT_ONLINE", true).apply();
            }

            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Returns group 1 of the first match of otpRegex in message. It returns "" when nothing
     * matches or the pattern has no capturing group. Example: with pattern (\d{6}) and the text
     * "code 123456", it returns "123456".
     */
    private String fetchOtp() {
        String s = "";
        Pattern pat = Pattern.compile(otpRegex);
        Matcher matcher = pat.matcher(message);
        if (matcher.find() && matcher.groupCount() >= 1) {
            Log.d("Found value: ", matcher.group(1));
            s = matcher.group(1);
        } else {
            Log.e("NO Pattern MATCH", "");
        }

        return s;
    }

    /**
     * Used when the phone is already known: it shows which number the code goes to, then starts
     * the request. The analytics event is logged as soon as the request starts, before any
     * response arrives.
     */
    private void sendOtpOnNewImei() {
        String otp_message = getString(R.string.otp_sent_message) + " " + workerCurrentPhone;
        tvOtpSentMessage.setText(otp_message);
        tvOtpSentMessage.setVisibility(View.VISIBLE);

        new generateOtpAsync().execute();

        Bundle eventBundle = new Bundle();
        eventBundle.putString("message", "otp sent successfully on mobile number");
        eventLog("otp_generated_event", eventBundle);
    }

    /**
     * Only 10 or 12 characters start a request. An empty field shows the enter-phone prompt, and 1
     * to 9 characters show the 10-digit message. Example: 11 characters is neither 10 nor 12 nor
     * under 10, so it falls to the last branch and shows the 12-digit message.
     */
    @OnClick(R.id.bt_get_otp)
    public void generateOtp() {
        if (etPhoneNumber.length() <= 0) {
            showToast(R.string.enter_phone);
        } else if (etPhoneNumber.length() == 10 || etPhoneNumber.length() == 12) {
            new generateOtpAsync().execute();
            Bundle eventBundle = new Bundle();
            eventBundle.putString("message", "otp sent successfully on mobile number");
            eventLog("otp_generated_event", eventBundle);
        } else if (etPhoneNumber.length() < 10) {
            showToast(R.string.phone_number_length);
        } else {
            showToast(R.string.phone_number_length_12);
        }
    }

    /**
     * The two checks are exclusive: an empty field only shows the prompt, and any non-empty code
     * is sent with no length check.
     */
    @OnClick(R.id.bt_verify_otp)
    public void verifyOtp() {
        if (etOtpCode.length() <= 0) {
            showToast(R.string.enter_otp);
        }

        if (etOtpCode.length() > 0) {
            new verifyOtpAsync().execute();
            Bundle eventBundle = new Bundle();
            eventBundle.putString("otp_verification", "otp verified successfully");
            eventLog("otp_verification_event", eventBundle);
        }
    }

    /**
     * Receives success events for every tagged call in the app but handles only the two OTP tags.
     * The body is cast to the model that matches the tag. A cast or null failure lands in the
     * catch, which still removes the loader and shows a short error.
     */
    @Subscribe
        public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        try {
            Response responseObject = event.getResponse();
            String type = event.getTag();

            if (type.equalsIgnoreCase("GENERATE_OTP_TAG") ||
                    type.equalsIgnoreCase("VERIFY_OTP_TAG")) {
                Log.d("hello", "Relax i got this: " + type);

                switch (type) {
                    case "VERIFY_OTP_TAG":
                        ResponseStatus responseStatus = (ResponseStatus) responseObject.body();
                        // A null status or any status other than OK counts as failure and shows
                        // the connection message.
                        if (responseStatus.getStatus() != null && responseStatus.getStatus().equalsIgnoreCase("OK")) {
                            RiderUtils.removeLoader(this);
                            bus.post(new OtpVerificationEvent());
                            RiderUtils.showSnackbar(rlOtpVerifyFullLayout, getString(R.string.otp_verification), Snackbar.LENGTH_SHORT);
                        } else {
                            RiderUtils.removeLoader(this);
                            RiderUtils.showSnackbar(rlOtpVerifyFullLayout, getResources().getString(R.string.could_not_connect), Snackbar.LENGTH_LONG);
                        }
                        break;

                    case "GENERATE_OTP_TAG":
                        OtpResponse otpResponse = (OtpResponse) responseObject.body();
                        if (otpResponse.getStatus() != null && otpResponse.getStatus().equalsIgnoreCase("OK")) {
                            RiderUtils.removeLoader(this);
                            // Stored before OtpRequestEvent is posted, so an SMS that arrives
                            // afterwards is parsed with the server's pattern.
                            otpRegex = otpResponse.getOtp_regex();
                            bus.post(new OtpRequestEvent());
                            RiderUtils.showSnackbar(rlOtpVerifyFullLayout, getString(R.string.otp_req_sent), Snackbar.LENGTH_SHORT);
                        } else {
                            RiderUtils.removeLoader(this);
                            RiderUtils.showSnackbar(rlOtpVerifyFullLayout, getResources().getString(R.string.could_not_connect), Snackbar.LENGTH_LONG);
                        }
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(this);
            RiderUtils.showSnackbar(rlOtpVerifyFullLayout, "error", Snackbar.LENGTH_LONG);
        }
    }

    /**
     * The loader is removed once, for either OTP tag, before the error is shown. A non-blank
     * server message is shown unless it contains "api.vendor.example"; in that case, or when the
     * message is blank, a fixed string is shown instead.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {
            com.garlafen.dtdc.riderapp.models.Error error = event.getApiError();
            String type = event.getTag();

            if (type.equalsIgnoreCase("GENERATE_OTP_TAG") ||
            type.equalsIgnoreCase("VERIFY_OTP_TAG")) {
                RiderUtils.removeLoader(this);

                switch (type) {
                    case "VERIFY_OTP_TAG":
                        if (error.getMessage() != null && !error.getMessage().trim().equals("") && !error.getMessage().contains("api.vendor.example")) {
                            // Verify errors are shown on the OTP field itself and stay there until
                            // the text changes, when onTextChanged clears them.
                            tilOtpInputHolder.setError(error.getMessage());
                        } else
                            RiderUtils.showSnackbar(rlOtpVerifyFullLayout, getString(R.string.main_landing_duty_status_error), Snackbar.LENGTH_LONG);
                        break;

                    case "GENERATE_OTP_TAG":
                        if (error.getMessage() != null && !error.getMessage().trim().equals("") && !error.getMessage().contains("api.vendor.example")) {
                            RiderUtils.showSnackbar(rlOtpVerifyFullLayout, error.getMessage(), Snackbar.LENGTH_LONG);
                        } else
                            RiderUtils.showSnackbar(rlOtpVerifyFullLayout, getString(R.string.otp_phone_capture_error), Snackbar.LENGTH_LONG);
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(this);
            RiderUtils.showSnackbar(rlOtpVerifyFullLayout, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Checks connectivity off the main thread, then builds and sends the request in onPostExecute
     * on the main thread. The loader shown in onPreExecute is removed here when offline or on an
     * exception; otherwise the result handlers remove it once the call reports back.
     */
    private class generateOtpAsync extends AsyncTask<Void, Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * write visible to the post-execute step.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
                RiderUtils.showLoader(GenerateOTPActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (RiderUtils.isNetworkConnected(GenerateOTPActivity.this))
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
                    GetOnDutyOtpRequest requestVO = new GetOnDutyOtpRequest();
                    // A known phone overrides the typed field, the same rule verification uses, so
                    // both requests name the same number.
                    if (workerCurrentPhone != null && !workerCurrentPhone.equals(""))
                        requestVO.setPhone(workerCurrentPhone);
                    else
                        requestVO.setPhone(String.valueOf(etPhoneNumber.getText()));

                    // This tag is how onRetrofitSuccess and onRetrofitError recognise the result
                    // of this call.
                    RetrofitNetworkCalls.makeRetrofitCall(GenerateOTPActivity.this, RiderApplication.riderService.getOtpCode(HeaderGenerator.createHeaderMap(GenerateOTPActivity.this), requestVO), "GENERATE_OTP_TAG", null, null);

                } else {
                    showToast(R.string.no_internet);
                    RiderUtils.removeLoader(GenerateOTPActivity.this);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(GenerateOTPActivity.this);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Same connectivity check and loader handling as generateOtpAsync, but it sends the entered
     * code with the phone and tags the call VERIFY_OTP_TAG.
     */
    private class verifyOtpAsync extends AsyncTask<Void, Void, Void> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
                RiderUtils.showLoader(GenerateOTPActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (RiderUtils.isNetworkConnected(GenerateOTPActivity.this))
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
                    OtpCodeVerificationRequest otpCodeVerificationRequest = new OtpCodeVerificationRequest();
                    // Sent exactly as the field holds it, whether the rider typed it or the SMS
                    // listener filled it in.
                    otpCodeVerificationRequest.setOtp(String.valueOf(etOtpCode.getText()));
                    // A known phone from prefs or the intent takes precedence over the typed
                    // field, matching the phone the OTP was requested for.
                    if (workerCurrentPhone != null && !workerCurrentPhone.equals(""))
                        otpCodeVerificationRequest.setPhone(workerCurrentPhone);
                    else
                        otpCodeVerificationRequest.setPhone(String.valueOf(etPhoneNumber.getText()));

                    RetrofitNetworkCalls.makeRetrofitCall(GenerateOTPActivity.this, RiderApplication.riderService.verifyOtpCode(HeaderGenerator.createHeaderMap(GenerateOTPActivity.this), otpCodeVerificationRequest), "VERIFY_OTP_TAG", null, null);

                } else {
                    showToast(R.string.no_internet);
                    RiderUtils.removeLoader(GenerateOTPActivity.this);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(GenerateOTPActivity.this);
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Runs on every change to the OTP field, including an SMS fill, and clears an error left by a
     * failed verify.
     */
    @OnTextChanged(R.id.et_otp_code)
    public void onTextChanged() {
        tilOtpInputHolder.setError(null);
        tilOtpInputHolder.setErrorEnabled(false);
    }
}
