/*
 * Drives the delivery OTP step. The screen checks the code the consignee typed against an OTP held
 * on the first consignment of the bulk delivery, or against one fetched by a resend request, then
 * records the outcome on that consignment and asks the state machine for the next screen.
 * onViewCreated loads the bulk delivery and decides whether skipping is allowed. onClick validates
 * or skips, and both paths end in loadNextScreen. The inner AsyncTask calls the resend endpoint
 * off the main thread and stores the returned OTP in generatedOtp, which later validation reads.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.GenerateDeliveryOtpData;
import com.garlafen.dtdc.riderapp.models.GenerateDeliveryOtpResponse;
import com.garlafen.dtdc.riderapp.models.OtpPostModel;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.ConsignmentExtentionKt;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

@Deprecated
public class DeliveryOtpFragment extends RiderFragment {
    /**
     * Handle returned by ButterKnife.bind; stays null if binding threw, which is why onDestroyView
     * checks it before unbinding.
     */
    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.bt_proceed)
    Button btProceed;
    @BindView(R.id.til_otp_input_holder)
    TextInputLayout tilOtpHolder;
    @BindView(R.id.et_otp_code)
    EditText etOtpCdoe;
    @BindView(R.id.ll_resend_otp)
    LinearLayout llResendOtp;
    @BindView(R.id.btnOtpSkip)
    Button btnOtpSkip;

    /**
     * OTP returned by the last successful resend request; null until then, and accepted in onClick
     * alongside the consignment's own OTP.
     */
    private String generatedOtp;
    private ArrayList<Consignment> taskListDatas;
    /**
     * Bulk delivery read from the host in onViewCreated; every consignment access in this class
     * uses only its first consignment.
     */
    private BulkArray fragmentBulkArray;
    /**
     * True when the delivery process configuration marks "success_otp" as mandatory; it hides the
     * skip button and blocks proceeding when no OTP is known.
     */
    boolean isOtpMandatory = false;


    public static DeliveryOtpFragment newInstance() {
        return new DeliveryOtpFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery_otp, container, false);

        // A binding failure is reported as non-fatal and the view is still returned, leaving the
        // bound fields null.
        try {
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception here is reported as non-fatal; fields not yet assigned keep their defaults
        // (null, false).
        try {
            initToolbar();
            fragmentBulkArray = getBulkDeliveryArray();
            taskListDatas = fragmentBulkArray.getConsignments();
            isOtpMandatory = DeliveryProcessUtility.isMandatory(getDeliveryProcessValues(), "success_otp");
            // The skip button is shown only when OTP is optional.
            ViewExtentionsKt.toggleVisibleGone(btnOtpSkip, !isOtpMandatory);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    @OnClick({R.id.bt_proceed, R.id.btnOtpSkip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_proceed:
                String consigneeOtp = etOtpCdoe.getText().toString();
                String serverGeneratedOtp;
                // Empty input is rejected before any OTP comparison.
                if (consigneeOtp.equals("")) {
                    tilOtpHolder.setError(getString(R.string.enter_otp));
                    tilOtpHolder.setErrorTextAppearance(R.style.Error);
                    tilOtpHolder.setErrorEnabled(true);
                    return;
                } else {
                    // OTP already stored on the first consignment, read through the extension
                    // helper; it may be null.
                    serverGeneratedOtp = ConsignmentExtentionKt.getOTP(fragmentBulkArray.getConsignments().get(0));
                    // Case order matters: mandatory with no OTP known anywhere blocks; at least
                    // one known OTP requires a match; otherwise (optional and none known) the step
                    // passes as not validated.
                    if (isOtpMandatory && serverGeneratedOtp == null && generatedOtp == null) {  //OTP is mandatory && otp not generated
                        tilOtpHolder.setError(getString(R.string.otp_mandatory_not_generated));
                        tilOtpHolder.setErrorTextAppearance(R.style.Error);
                        tilOtpHolder.setErrorEnabled(true);
                        return;
                    } else if (serverGeneratedOtp != null || generatedOtp != null) {  //Generated OTP validation with entered otp
                        // The entry passes if it equals either known OTP. Example: server OTP
                        // null, resent OTP "4821", typed "4821": the first clause is true but the
                        // second is false, so no error is shown and the consignment is marked
                        // validated.
                        if ((serverGeneratedOtp == null || !serverGeneratedOtp.equals(consigneeOtp)) &&
                                (generatedOtp == null || !generatedOtp.equals(consigneeOtp))) {
                            tilOtpHolder.setError(getString(R.string.otp_validation_error));
                            tilOtpHolder.setErrorTextAppearance(R.style.Error);
                            tilOtpHolder.setErrorEnabled(true);
                            return;
                        }
                        fragmentBulkArray.getConsignments().get(0).setIs_otp_validated(true);
                        // The typed code is saved on the consignment together with the validated
                        // flag.
                        fragmentBulkArray.getConsignments().get(0).setOtp(etOtpCdoe.getText().toString());
                        loadNextScreen();
                    } else {
                        // Optional OTP with nothing to compare against: the flow continues,
                        // flagged as not validated.
                        fragmentBulkArray.getConsignments().get(0).setIs_otp_validated(false);
                        loadNextScreen();
                    }
                }
                break;
            case R.id.btnOtpSkip:
                // Skip records an unvalidated OTP; the button is visible only when OTP is
                // optional.
                fragmentBulkArray.getConsignments().get(0).setIs_otp_validated(false);
                loadNextScreen();
                break;
        }
    }

    private void loadNextScreen() {
        // True when RiderUtils.isCodPresent reports COD across the consignments or the first
        // consignment's pay basis is TBB; the state machine uses it when picking the next screen.
        boolean isCodOrPayBasisTbb = RiderUtils.isCodPresent(fragmentBulkArray.getConsignments()) || ConsignmentExtentionKt.isPayBasisTbb(fragmentBulkArray.getConsignments().get(0));
        String referenceNumber = fragmentBulkArray.getConsignments().get(0).getReference_number();
        Bundle bundle = new Bundle();
        // The first consignment's reference number travels to the next screen under the
        // "KEY_SKIP_KYC_FOR_RTO" key.
        bundle.putString("KEY_SKIP_KYC_FOR_RTO", referenceNumber);
        // The next screen is chosen from the OTP screen with DELIVERED status, the delivery
        // process values and the flag above.
        loadNextScreen(StateMachine.nextScreenToLoad(Screens.OTP_SCREEN, Status.DELIVERED, getDeliveryProcessValues(), isCodOrPayBasisTbb, bundle));
    }

    private void initToolbar() {
        try {
            // Label and back button are looked up inside the toolbar layout; the back button runs
            // the same path as a system back press.
            TextView tv_toolbar_label = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout iv_toolbar_back = toolbar.findViewById(R.id.iv_toolbar_back);
            tv_toolbar_label.setText(getString(R.string.otp_on_delivery));
            iv_toolbar_back.setOnClickListener(v1 -> {
                onBackPressed();
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public String onBackPressed() {
        // Only a visible fragment handles back: it hides the keyboard, removes itself and returns
        // the delivered-task fragment tag; otherwise it returns an empty string.
        if (isVisible()) {
            RiderUtils.hideSoftKeyboard(getRiderActivity(), etOtpCdoe);
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_task_delivered_tag);
        }
        return "";
    }

    @OnClick(R.id.ll_resend_otp)
    public void onClick() {
        Log.d("resend otp", "called");
        // A new task is created per click, since an AsyncTask instance can be executed only once.
        resendOtpOnDelivery resendOtp = new resendOtpOnDelivery();
        resendOtp.execute();
    }

    @OnTextChanged(R.id.et_otp_code)
    public void onTextChanged() {
        // Typing clears any validation error shown under the input.
        tilOtpHolder.setError(null);
        tilOtpHolder.setErrorEnabled(false);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }


    /**
     * Resends the delivery OTP for the first consignment; each step checks that the activity is
     * alive and the fragment visible before touching the UI.
     */
    private class resendOtpOnDelivery extends AsyncTask<Void, Void, Response<GenerateDeliveryOtpResponse>> {

        /**
         * Stays false when there is no network, so no request is made and the result is null.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                    super.onPreExecute();
                    RiderUtils.showLoader(getRiderActivity());
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(getRiderActivity());
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

        }

        @Override
        protected Response<GenerateDeliveryOtpResponse> doInBackground(Void... voids) {
            Response<GenerateDeliveryOtpResponse> otpGenResponse = null;
            try {
                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                    if (RiderUtils.isNetworkConnected(getActivity()))
                        isOnline = true;
                    OtpPostModel otpPostModel = new OtpPostModel();
                    if (isOnline) {
                        // The request is keyed by the first consignment's reference number and
                        // task id, and runs synchronously on this worker thread through Retrofit's
                        // execute.
                        otpPostModel.setReference_number(fragmentBulkArray.getConsignments().get(0).getReference_number());
                        otpPostModel.setTask_id(fragmentBulkArray.getConsignments().get(0).getTask_id());
                        otpGenResponse = RiderApplication.riderService.resendOtp(HeaderGenerator.createHeaderMap(getRiderActivity()), otpPostModel).execute();
                    }
                }
                return otpGenResponse;
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            return otpGenResponse;
        }

        @Override
        protected void onPostExecute(Response<GenerateDeliveryOtpResponse> response) {
            try {
                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                    super.onPostExecute(response);
                    RiderUtils.removeLoader(getRiderActivity());
                    // Success shows a confirmation and keeps the returned OTP for validation in
                    // onClick.
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        RiderUtils.showSnackbar(btProceed, getString(R.string.resend_otp_success_msg), Snackbar.LENGTH_SHORT);
                        GenerateDeliveryOtpData otpData = response.body().getData();
                        if (otpData != null) {
                            generatedOtp = otpData.getOtp();
                        }
                    } else if (response != null && !response.isSuccessful()) {
                        try {
                            // The error body is read as JSON whose "error" value itself parses as
                            // JSON with a "message". A JSONException leaves no message shown,
                            // while an IOException from reading the body falls to the outer catch.
                            JSONObject error = new JSONObject(response.errorBody().string());
                            JSONObject jsonObject = new JSONObject(error.getString("error"));
                            String errorString = jsonObject.getString("message");
                            RiderUtils.showSnackbar(btProceed, errorString, Snackbar.LENGTH_SHORT);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A null response, whether from being offline, a request exception or the
                        // fragment not being visible in the background step, shows the no-internet
                        // message.
                        RiderUtils.showSnackbar(btProceed, getString(R.string.no_internet), Snackbar.LENGTH_SHORT);
                    }
                } else {
                    // The loader is still removed when the fragment is no longer visible or the
                    // activity is finishing.
                    RiderUtils.removeLoader(getRiderActivity());
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(requireActivity());
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

    }

}
