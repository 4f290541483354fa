/*
 * Shows the reset-password screen: the rider enters an ID, and tapping send checks the field, then
 * starts an AsyncTask that shows a loader, checks connectivity off the main thread and, when
 * online, posts a JSON body {"username": <text>} through RetrofitNetworkCalls under the tag
 * "RESET_PASS". The outcome comes back over EventBus to onRetrofitSuccess or onRetrofitError. Each
 * of these acts only on that tag and only while the fragment is visible, removes the loader and
 * shows a snackbar. Success also closes the screen through onBackPressed; an error leaves it open
 * so the rider can try again.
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
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.LoginActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Response;

public class ForgotPassFragment extends RiderFragment {

    /**
     * Set by the bind in onViewCreated and released in onDestroyView; it stays null if binding
     * threw, which is why onDestroyView checks it.
     */
    private Unbinder unbinder;

    @BindView(R.id.prl_forgot_pass_main_holder)
    PercentRelativeLayout mainRelative;
    @BindView(R.id.ll_forgot_pass_input_holder)
    LinearLayout linearInputHolder;
    @BindView(R.id.et_forgot_pass_rider_id)
    EditText etRiderId;
    @BindView(R.id.bt_forgot_pass_send)
    Button btSend;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Creates fragment instance
     */
    public static ForgotPassFragment newInstance() {
        return new ForgotPassFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // If inflation throws, the error is reported and null is returned, so the fragment has
            // no view and its bound fields stay unset.
            return inflater.inflate(R.layout.fragment_forgot_pass, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            // Registration happens per view in onViewCreated but is undone only here, so events
            // can still arrive between onDestroyView and onDestroy; the handlers guard against
            // that with isVisible().
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);

            // onViewCreated can run again when the view is recreated while the fragment lives on,
            // so the isRegistered check keeps the fragment from being registered twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            initializeToolbar();

            // Must run after ButterKnife.bind, because it reads the bound input holder and button.
            measureSendButton();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Initializes toolbar
     */
    private void initializeToolbar() {
        try {
            TextView tvToolbarLabel = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout llToolbarBack = toolbar.findViewById(R.id.iv_toolbar_back);
            tvToolbarLabel.setText(getString(R.string.label_reset_pass));
            llToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toolbar back arrow takes the same path as the system back button.
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Measures send button to align with edit text
     */
    private void measureSendButton() {
        try {
            // A measure spec of 0 is UNSPECIFIED with size 0, so each view reports its natural
            // size before layout has run.
            linearInputHolder.measure(0, 0);
            etRiderId.measure(0, 0);

            // Copies the input holder's measured size onto the button so the two line up.
            btSend.setWidth(linearInputHolder.getMeasuredWidth());
            btSend.setHeight(linearInputHolder.getMeasuredHeight());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.bt_forgot_pass_send)
    public void forgotPassSendClicked() {
        try {
            // Only null or exactly empty text is refused; whitespace is not trimmed, so a value of
            // spaces is sent as typed.
            if (etRiderId.getText() == null || etRiderId.getText().toString().equals("")) {
                RiderUtils.showSnackbar(mainRelative, getResources().getString(R.string.forgot_pass_empty_rider_id), Snackbar.LENGTH_LONG);
            } else {
                // A new task is needed per tap because an AsyncTask instance can be executed only
                // once.
                new forgotPassAction().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        //---analytics
        if (getActivity() != null) {
            // The analytics event is logged on every tap, whether or not the field passed the
            // check.
            Bundle forgotPswdSend = new Bundle();
            forgotPswdSend.putString("forgot_pswd_send", "forgot password send");
            ((RiderActivity) getActivity()).eventLog("forgot_pswd_send", forgotPswdSend);
        }
    }

    @Override
    public String onBackPressed() {
        // Returns this fragment's tag string when it handled back, or "" when it was not visible
        // and did nothing; the casts need the host to be a LoginActivity.
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            ((LoginActivity) getActivity()).hideFrameContainer();
            return getString(R.string.fragment_forgot_pass_tag);
        }
        return "";
    }

    /**
     * Listens to retrofit success event and performs action based on tag
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            Response response = retrofitSuccessEvent.getResponse();
            String tag = retrofitSuccessEvent.getTag();

            // Other screens post results on the same bus, so events whose tag is not "RESET_PASS"
            // are ignored.
            if (tag.equalsIgnoreCase("RESET_PASS")) {
                if (getActivity() != null && isVisible()) {
                    RiderUtils.removeLoader(getRiderActivity());
                    switch (tag) {
                        case "RESET_PASS":
                            ResponseStatus responseStatus = (ResponseStatus) response.body();
                            // Any status other than "OK" (case ignored), including a null one,
                            // counts as a failed request.
                            if (responseStatus.getStatus() != null && responseStatus.getStatus().equalsIgnoreCase("OK")) {
                                RiderUtils.showSnackbar(mainRelative, getString(R.string.forgot_pass_req_sent), Snackbar.LENGTH_LONG);
                            } else {
                                RiderUtils.showSnackbar(mainRelative, getString(R.string.forgot_pass_req_error), Snackbar.LENGTH_LONG);
                            }
                            // The screen closes after both the sent and the not-sent message; a
                            // null body throws instead and ends in the catch below, leaving the
                            // screen open.
                            onBackPressed();
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // The loader is removed here too, so a bad response cannot leave it on screen.
            Log.d("hello", "Exception at forgot password");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(getRiderActivity());
            RiderUtils.showSnackbar(mainRelative, getString(R.string.forgot_pass_req_error), Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Listens to retrofit error event and performs action based on tag
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            com.garlafen.dtdc.riderapp.models.Error error = retrofitErrorEvent.getApiError();

            String tag = retrofitErrorEvent.getTag();

            if (tag.equalsIgnoreCase("RESET_PASS")) {
                if (getActivity() != null && isVisible()) {
                    RiderUtils.removeLoader(getRiderActivity());
                    switch (tag) {
                        case "RESET_PASS":
                            // A null, blank or provider-host message is replaced by the generic
                            // error text; any other server message is shown as is.
                            if (error.getMessage() == null || error.getMessage().trim().equals("") || error.getMessage().contains("api.provider.example")) {
                                RiderUtils.showSnackbar(mainRelative, getString(R.string.forgot_pass_req_error), Snackbar.LENGTH_LONG);
                            } else {
                                RiderUtils.showSnackbar(mainRelative, error.getMessage(), Snackbar.LENGTH_LONG);
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(getRiderActivity());
            RiderUtils.showSnackbar(mainRelative, getString(R.string.forgot_pass_req_error), Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Runs the network check off the main thread and then, back on the main thread, either sends
     * the request or shows the no-internet message.
     */
    private class forgotPassAction extends AsyncTask<Void, Void, Void> {

        /**
         * Written in doInBackground and read in onPostExecute; it stays false if the check was
         * skipped or threw.
         */
        boolean isOnline;

        public forgotPassAction() {
            isOnline = false;
        }

        @Override
        protected void onPreExecute() {

            try {

                // The loader is shown only while the host activity is alive and the fragment is
                // visible.
                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                    super.onPreExecute();
                    //---show loader
                    RiderUtils.showLoader(getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                // The connectivity check is skipped when the screen has gone away, which leaves
                // isOnline false.
                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                    //---check internet connectivity
                    if (RiderUtils.isNetworkConnected(getActivity())) {
                        isOnline = true;
                    }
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

                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                    super.onPostExecute(aVoid);

                    if (isOnline) {
                        JSONObject request = new JSONObject();
                        // The field's text is read again at send time, so it is whatever the rider
                        // has typed by then.
                        request.put("username", etRiderId.getText().toString());

                        // The "RESET_PASS" tag given here is the one the two @Subscribe handlers
                        // filter on, and the loader stays up until one of them removes it.
                        RetrofitNetworkCalls.makeRetrofitCall(getActivity(), RiderApplication.riderService.resetPass(HeaderGenerator.createHeaderMap(getActivity()), request), "RESET_PASS", null, null);
                    } else {
                        //---no internet
                        RiderUtils.removeLoader(getRiderActivity());
                        // With no connection no request is made, so the loader shown in
                        // onPreExecute is removed here.
                        RiderUtils.showSnackbar(mainRelative, getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Reports this screen to analytics under the name "Forgot Password".
        super.onActivityCreated(savedInstanceState);
        //---analytics
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Forgot Password", "ForgotPassFragment");
        }
    }

}
