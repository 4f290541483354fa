/*
 * Shows a screen where the rider picks a call-log reason and types a comment, then sends one
 * call-log entry for the current consignment to the server. Reasons come from a JSON array stored
 * in shared preferences under SHARED_PREF_CALL_LOG_CONFIG and fill a spinner; the save button is
 * enabled only while the comment has text. Saving builds a CallLogRequest holding a single CallLog
 * and sends it through RetrofitNetworkCalls tagged LOG_CALL_TAG. The result returns as a global
 * EventBus event, which is why the fragment registers in onViewCreated and unregisters in
 * onDestroyView. Success shows a toast and closes the fragment; an error shows a snackbar.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.CallLog;
import com.garlafen.dtdc.riderapp.models.CallLogRequest;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

public class LogCallFragment extends RiderFragment implements View.OnClickListener {


    /**
     * Used only as the anchor view for every snackbar on this screen.
     */
    @BindView(R.id.rl_rider_profile_full_layout)
    RelativeLayout rlChangePassFullLayout;
    @BindView(R.id.tv_toolbar_label)
    TextView tvToolbarLabel;
    @BindView(R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;
    @BindView(R.id.sp_log_call_reason)
    Spinner spLogCall;
    @BindView(R.id.et_Comments)
    EditText etComments;
    @BindView(R.id.btn_save_call)
    Button btnSaveCall;
    private Unbinder unbinder;
    /**
     * Spinner items; stays an empty list when no call-log config is stored.
     */
    private List<String> callLogReason;

    /**
     * Its reference number goes into the log; null when the no-arg constructor was used, in which
     * case saving shows the generic error.
     */
    private Consignment consignment;
    /**
     * Set by the spinner listener and sent as the log's status; stays null until the spinner
     * reports a selection, e.g. when the reason list is empty.
     */
    private String selectedLogReason;



    /**
     * Only this constructor supplies a consignment, so only fragments built this way can save a
     * call log.
     */
    public LogCallFragment(Consignment taskListData) {
        consignment = taskListData;
    }

    public LogCallFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a fragment without a consignment; a save from it ends in the generic error snackbar.
     */
    public static LogCallFragment newInstance() {
        return new LogCallFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_log_call, container, false);
        // Everything up to the save listener shares one try, so any exception here (malformed JSON
        // in the config, for example) skips the rest. The spinner is then left without an adapter
        // and the save button without a listener, and the error is reported as non-fatal.
        try {
            unbinder = ButterKnife.bind(LogCallFragment.this, view);
            initToolbar();
            callLogReason = new ArrayList<>();
            String config = (RiderUtils.getSharedPrefs(getRiderActivity()).getString("SHARED_PREF_CALL_LOG_CONFIG", ""));
            // An empty default string means no config is stored, which keeps the reason list empty
            // rather than failing on JSON parsing.
            if (!config.equals("")) {
                JSONArray jsonArray = new JSONArray(config);
                callLogReason = RiderUtils.convertObjectToRegexList(jsonArray);
            }
            ArrayAdapter adapter = new ArrayAdapter(getRiderActivity(),android.R.layout.simple_spinner_item,callLogReason);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spLogCall.setAdapter(adapter);
            spLogCall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the item's string form, which is exactly what logCall later sends as
                    // the status.
                    selectedLogReason= parent.getItemAtPosition(position).toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Routes save clicks to onClick below, which checks for this button.
            btnSaveCall.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }


        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The back control uses onBackPressed, so the header arrow and the system back path close the
     * screen the same way.
     */
    private void initToolbar() {
        try {
            tvToolbarLabel.setText(getString(R.string.log_call));
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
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
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if an object registers twice, so registration happens only when this
        // instance is not already subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            Log.e("hello", "already registered event bus for " + this);
        } else {
            EventBus.getDefault().register(this);
            Log.e("hello", "registering event bus for " + this);
        }
        etComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character counts, so typing a single space enables saving; clearing the
                // field disables the button and switches it to the gray background.
                if(s.length() > 0)
                {

                    btnSaveCall.setEnabled(true);
                    btnSaveCall.setBackgroundResource(R.drawable.ripple);
                }
                else
                 {
                    btnSaveCall.setEnabled(false);
                    btnSaveCall.setBackgroundResource(R.drawable.ripple_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // unbinder stays null if ButterKnife.bind failed in onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Unregistering runs after unbinding; any failure is reported so super.onDestroyView still
        // runs.
        try {
            Log.e("hello", "unregistering event bus for " + this);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        try {
            if (isVisible()) {
                removeSelf((RiderActivity) getActivity(), this);
                return getString(R.string.fragment_log_call);
            }
            return super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setting current screen name
        if(getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Log Call", "RiderProfileFragment");
        }
    }

    @Override
    public void onClick(View v) {
        // Compared by identity; clicks from any other view are ignored.
        if(v == btnSaveCall){
            logCall();
        }


    }

    private void logCall() {
        // Without a consignment there is no reference number, so nothing is sent.
        if (consignment == null) {
            RiderUtils.showSnackbar(rlChangePassFullLayout, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
            return;
        }
        CallLogRequest callLogRequest = new CallLogRequest();
        CallLog callLog = new CallLog();
        callLog.setMessage(etComments.getText().toString());
        // event_time is the device's current time in epoch milliseconds.
        callLog.setEvent_time(Calendar.getInstance().getTimeInMillis());
        callLog.setReference_number(consignment.getReference_number());
        callLog.setStatus(selectedLogReason);
        // call_type is fixed, so every entry sent from this screen is marked as rider-logged.
        callLog.setCall_type("RIDER_LOG");
        List<CallLog> logCalls = new ArrayList<>();
        logCalls.add(callLog);
        callLogRequest.setCall_logs(logCalls);
        updateCallLog(callLogRequest);
    }

    private void updateCallLog(CallLogRequest callLogRequest) {
        // The loader appears only when a request is actually sent, since the success and error
        // handlers are what remove it.
        if (RiderUtils.isNetworkConnected(getRiderActivity())) {
            RiderUtils.showLoader(getRiderActivity());
            // The tag passed here must match the one the EventBus handlers filter on, or the
            // result is ignored.
            RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(), RiderApplication.riderService.logCall(HeaderGenerator.createHeaderMap(getRiderActivity()), callLogRequest), "LOG_CALL_TAG", null,null);
        } else {
            RiderUtils.showSnackbar(rlChangePassFullLayout, getRiderActivity().getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT);
        }
    }

    /**
     * Every success event posted on the default EventBus reaches this method while the fragment is
     * registered, so results from other calls are filtered out by tag.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        retrofitSuccessEvent.getResponse();
        String callingtag = retrofitSuccessEvent.getTag();
        if (!callingtag.equalsIgnoreCase("LOG_CALL_TAG")) {
            return;
        }
        RiderUtils.removeLoader(getRiderActivity());
        if ("LOG_CALL_TAG".equals(callingtag)) {
                showToast(R.string.call_log_success);
                // After the toast, onBackPressed removes this fragment while it is visible.
                onBackPressed();
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            com.garlafen.dtdc.riderapp.models.Error apiError = retrofitErrorEvent.getApiError();
            String tag = retrofitErrorEvent.getTag();
            // This runs before the tag check, so an error event for any call dismisses the loader
            // while this fragment is registered.
            RiderUtils.removeLoader(getRiderActivity());
            if (!tag.equalsIgnoreCase("LOG_CALL_TAG")) {
                return;
            }
            if (tag.equals("LOG_CALL_TAG")) {
                RiderUtils.removeLoader(getRiderActivity());
                try {
                    // Shows the server's message when it is non-empty, otherwise the generic text;
                    // a null apiError throws here and is reported by the inner catch without
                    // showing a snackbar.
                    if (apiError.getMessage() != null && !apiError.getMessage().equals("")) {
                        RiderUtils.showSnackbar(rlChangePassFullLayout, apiError.getMessage(), Snackbar.LENGTH_LONG);
                    } else {
                        RiderUtils.showSnackbar(rlChangePassFullLayout, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
}
