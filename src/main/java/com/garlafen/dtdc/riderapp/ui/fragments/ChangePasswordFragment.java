/*
 * A screen where the signed-in rider sets a new password. onCreateView binds the views with
 * ButterKnife and subscribes the fragment to EventBus, and onViewCreated fills the header labels
 * from shared preferences. Tapping the button validates both fields; if they match, an AsyncTask
 * shows a loader, checks connectivity and fires a Retrofit call tagged "CHANGE_PASSWORD_TAG". The
 * reply comes back through EventBus to onRetrofitSuccess, which removes the loader, shows a
 * snackbar and closes the screen on success. The bus subscription and the view bindings last from
 * onCreateView until onDestroyView.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.ChangePasswordRequest;
import com.garlafen.dtdc.riderapp.models.ChangePasswordResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class ChangePasswordFragment extends RiderFragment {
    @BindView(R.id.rl_change_pass_full_layout)
    RelativeLayout rlChangePassFullLayout;
    @BindView(R.id.tv_toolbar_label)
    TextView tvToolbarLabel;
    @BindView(R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;
    @BindView(R.id.et_change_password)
    TextInputEditText etChangePassword;
    @BindView(R.id.et_retype_password)
    EditText etRetypePassword;
    @BindView(R.id.bt_change_pass)
    Button btChangePass;
    /**
     * Shared across events and never cleared here, so each logged line also repeats every earlier
     * message.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    @BindView(R.id.tv_welcome_name)
    TextView tvWelcomeName;
    @BindView(R.id.tv_hub_name)
    TextView tvHubName;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.til_retype_pass)
    TextInputLayout tilRetypePass;
    @BindView(R.id.til_type_pass)
    TextInputLayout tilTypePass;
    @BindView(R.id.tv_worker_id)
    TextView tvWorkerId;
    private Unbinder unbinder;
    /**
     * Set from requireActivity() only when getRiderActivity() returns null.
     */
    private RiderActivity activity;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        try {
            if (getRiderActivity() == null) {
                // requireActivity() throws when the fragment is not attached; the catch below
                // reports that instead of crashing.
                activity = (RiderActivity) requireActivity();
            }
            // EventBus rejects a second registration of the same subscriber, so the guard keeps a
            // recreated view from failing here.
            if (!EventBus.getDefault().isRegistered(ChangePasswordFragment.this)) {
                EventBus.getDefault().register(ChangePasswordFragment.this);
            }

            // Kept so onDestroyView can null the bound view fields again.
            unbinder = ButterKnife.bind(ChangePasswordFragment.this, view);
            initToolbar();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        ButterKnife.bind(ChangePasswordFragment.this, view);
        return view;
    }

    /**
     * Sets the toolbar title and sends the toolbar back button through the same onBackPressed path
     * as the system back key.
     */
    private void initToolbar() {
        try {
            tvToolbarLabel.setText(getString(R.string.change_password));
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Missing keys default to "", so the matching label shows blank rather than failing.
        String name = RiderUtils.getSharedPrefs(getRiderActivity()).getString("RIDER_NAME", "");
        String workerId = RiderUtils.getSharedPrefs(getRiderActivity()).getString("USER_LOGIN_WORKER_CODE", "");
        String orgName = RiderUtils.getSharedPrefs(getRiderActivity()).getString("USER_LOGIN_ORG_PRETTY_NAME", "");
        String hubName = RiderUtils.getSharedPrefs(getRiderActivity()).getString("HUB_CODE", "");

        tvWelcomeName.setText(name);
        tvWorkerId.setText(workerId);
        tvOrgName.setText(orgName);
        tvHubName.setText(hubName);
    }

    @OnClick(R.id.bt_change_pass)
    public void changePassword() {

        // The two empty checks run independently, so both fields can show an error after one tap.
        if (etChangePassword.length() <= 0) {
            tilTypePass.setError(getString(R.string.input_password));
        }
        if (etRetypePassword.length() <= 0) {
            tilRetypePass.setError(getString(R.string.retype_password));
        }
        if (etChangePassword.length() > 0 && etRetypePassword.length() > 0) {
            // Exact, case-sensitive comparison: "abc1" against "Abc1" shows the mismatch error and
            // no request is sent.
            if (!etRetypePassword.getText().toString().equals(etChangePassword.getText().toString())) {
                tilRetypePass.setError(getString(R.string.password_match));
            } else {
                new changePasswordAsync().execute();
            }
        }

        // The analytics event is logged on every tap, including taps that fail validation.
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("change_password", "change the password");
            ((RiderActivity) getActivity()).eventLog("change_password", bundle);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // Unbinding first nulls the view fields, and unregistering then stops further events
            // from reaching them.
            unbinder.unbind();
            EventBus.getDefault().unregister(this);
            super.onDestroyView();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * While visible, hides the keyboard, removes this fragment and returns its screen name.
     * Otherwise it defers to the parent, and it returns "" if anything throws.
     */
    @Override
    public String onBackPressed() {
        try {
            if (isVisible()) {
                InputMethodManager imm = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                removeSelf((RiderActivity) getActivity(), this);
                return getString(R.string.fragment_change_password);
            } else
                return super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent mEvent) {
        try {
            Response response = mEvent.getResponse();
            String eventTag = mEvent.getTag();

            // Responses for other screens arrive on the same bus. This check ignores case but the
            // switch below does not, so a tag like "change_password_tag" passes here and then
            // matches no case.
            if (!eventTag.equalsIgnoreCase("CHANGE_PASSWORD_TAG")) {
                return;
            }
            // Skips UI work when the fragment is detached or hidden, so the loader and snackbar
            // are not touched on a view that is gone.
            if (getActivity() == null || !isVisible()) {
                return;
            }
            logStringBuilder.append("Relax i got this: ");
            logStringBuilder.append(mEvent.getTag());
            Log.d("hello", logStringBuilder.toString());

            switch (eventTag) {
                case "CHANGE_PASSWORD_TAG":
                    // A null body, or a body of another type, throws here; the catch then removes
                    // the loader and shows "error".
                    ChangePasswordResponse changePasswordResponse = (ChangePasswordResponse) response.body();
                    // A status of "OK" in any case counts as success. A null or any other status
                    // keeps the screen open with the connection message.
                    if (changePasswordResponse.getStatus() != null && changePasswordResponse.getStatus().equalsIgnoreCase("OK")) {
                        RiderUtils.removeLoader(getRiderActivity());
                        RiderUtils.showSnackbar(rlChangePassFullLayout, getResources().getString(R.string.password_change_success), Toast.LENGTH_SHORT);
                        // Closes the screen the same way the back button does.
                        onBackPressed();
                    } else {
                        RiderUtils.removeLoader(getRiderActivity());
                        RiderUtils.showSnackbar(rlChangePassFullLayout, getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(getRiderActivity());
            RiderUtils.showSnackbar(rlChangePassFullLayout, "error", Toast.LENGTH_SHORT);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Change Password", ChangePasswordFragment.class.getSimpleName());
        }
    }

    /**
     * Only the connectivity check runs off the main thread. The request is built in onPostExecute
     * because it reads the EditText.
     */
    private class changePasswordAsync extends AsyncTask<Void, Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * write visible to the main thread.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                // If the fragment is gone, no loader is shown.
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Leaving isOnline false here makes a detached fragment behave as offline.
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return null;
                }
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
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPostExecute(aVoid);

                if (isOnline) {
                    ChangePasswordRequest fetchDetailsRequest = new ChangePasswordRequest();
                    // Only the new password is set on the request; the headers come from
                    // HeaderGenerator.
                    fetchDetailsRequest.setNew_password(String.valueOf(etChangePassword.getText()));

                    // The result is not handled here. It arrives later on EventBus under this tag
                    // and is picked up by onRetrofitSuccess.
                    RetrofitNetworkCalls.makeRetrofitCall(getActivity(),
                            RiderApplication.riderService.changePassword(HeaderGenerator.createHeaderMap(getRiderActivity()), fetchDetailsRequest), "CHANGE_PASSWORD_TAG", null, null);
                } else {
                    // No response will arrive in this case, so the loader must be removed here.
                    showToast(R.string.no_internet);
                    RiderUtils.removeLoader(getRiderActivity());
                }
            } catch (Exception e) {
                // The loader is removed before reporting so a failed request does not leave it on
                // screen.
                RiderUtils.removeLoader(getRiderActivity());
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
