/*
 * Shows the list of app versions fetched from the server, plus the installed app's version name.
 * onCreateView registers on EventBus, binds the views, sets up the toolbar and starts an AsyncTask
 * that checks connectivity off the main thread. Its onPostExecute then either starts a Retrofit
 * call tagged GET_APP_VERSIONS_TAG or shows a no-internet snackbar. The result comes back through
 * EventBus: a success event fills appVersionsList and builds the RecyclerView, and an error event
 * only removes the loader that onPreExecute showed. onDestroyView unbinds the views and
 * unregisters from EventBus.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.AppVersionsAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.AppVersionData;
import com.garlafen.dtdc.riderapp.models.AppVersionResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class AppVersionFragment extends RiderFragment {

    @BindView(R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;
    @BindView(R.id.tv_toolbar_label)
    TextView tvToolbarLabel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_app_versions_full_layout)
    RelativeLayout rlAppVersionsFullLayout;
    @BindView(R.id.rl_emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.tv_nodata)
    TextView tvNoDataAvailable;
    @BindView(R.id.rv_app_versions)
    RecyclerView rvAppVersions;
    @BindView(R.id.ll_current_version_info)
    LinearLayout llCurrentVersionInfo;
    @BindView(R.id.tv_current_version_number)
    TextView tvCurrentVersionNumber;
    /**
     * Reused for every debug log line. setLength(0) after each write keeps messages from piling
     * up.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    private RiderActivity activity;
    /**
     * Stays null until a matching response arrives. setUpRecyclerView treats null the same as an
     * empty list.
     */
    private ArrayList<AppVersionData> appVersionsList;
    private DBHelper dbHelper = null;
    private AppVersionsAdapter appVersionsAdapter;
    private Unbinder unbinder;

    public static AppVersionFragment newInstance() {
        return new AppVersionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_app_versions, container, false);
        // Guarded because EventBus throws if the same subscriber registers twice. onCreateView can
        // run again after onDestroyView has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (getRiderActivity() == null) {
            activity = (RiderActivity) requireActivity();
        }

        // Any failure while binding, setting up the toolbar or starting the load is reported as
        // non-fatal. The view is still returned, possibly with no content.
        try {
            unbinder = ButterKnife.bind(this, view);
            initToolbar();
            getAllContent();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return view;
    }

    private void initToolbar() {
        try {
            tvToolbarLabel.setText(getString(R.string.summary_title));

            ivToolbarBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The toolbar back control takes the same path as the system back press.
                    AppVersionFragment.this.onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public void getAllContent() {
        try {
            // Each call creates a new task, because an AsyncTask instance can only be executed
            // once.
            new getAllContentAsync().execute();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    //this method populates the RecyclerView
    private void setUpRecyclerView() {
        try {
            // A null or empty list shows the empty view with the no-data text. Both branches
            // remove the loader.
            if (appVersionsList == null || appVersionsList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                tvNoDataAvailable.setText(R.string.EmptyView_Text);
                rvAppVersions.setVisibility(View.GONE);
                RiderUtils.removeLoader(getRiderActivity());
            } else {
                emptyView.setVisibility(View.GONE);
                appVersionsAdapter = new AppVersionsAdapter(getRiderActivity(), appVersionsList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getRiderActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvAppVersions.setLayoutManager(layoutManager);
                rvAppVersions.setVisibility(View.VISIBLE);
                rvAppVersions.setAdapter(appVersionsAdapter);
                RiderUtils.removeLoader(getRiderActivity());
                // For a list of 3 entries, this logs "setting up new adapter: 3".
                logStringBuilder.append("setting up new adapter: ").append(appVersionsList.size());
                Log.d("hello", logStringBuilder.toString());
                logStringBuilder.setLength(0);
            }

            // The current version line is shown whether or not the list is empty. It is the label
            // text, a space, then the version name.
            String currentVersionNumber = RiderUtils.getAppVersionName(getRiderActivity());
            tvCurrentVersionNumber.setText(getString(R.string.current_version_text) + " " + currentVersionNumber);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(getRiderActivity());
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public String onBackPressed() {
        try {
            // Acts only while visible: the fragment removes itself, then hides the host's fragment
            // container. If the host is not a MainLandingActivity, the cast throws, the error is
            // reported and "" is returned.
            if (isVisible()) {
                removeSelf((RiderActivity) getActivity(), this);
                ((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
                // Returns this screen's name when it handled back, and "" otherwise.
                return getString(R.string.fragment_app_versions);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            Response response = retrofitSuccessEvent.getResponse();
            String tag = retrofitSuccessEvent.getTag();

            if (tag.equalsIgnoreCase("GET_APP_VERSIONS_TAG")) {
                // A response that arrives after the fragment has left the screen is dropped before
                // any view is touched. The loader is not removed on this path.
                if (getActivity() == null || !isVisible()) {
                    return;
                }

                logStringBuilder.append("Relax i got this: ").append(retrofitSuccessEvent.getTag());
                Log.d("hello", logStringBuilder.toString());
                logStringBuilder.setLength(0);

                switch (tag) {
                    case "GET_APP_VERSIONS_TAG":
                        // The cast assumes that this tag's body is an AppVersionResponse. A null
                        // body throws and ends in the generic error snackbar below.
                        appVersionsList = ((AppVersionResponse) response.body()).getApp_version_dat();
                        setUpRecyclerView();
                        break;
                }
            }
        } catch (Exception e) {
            Log.d("hello", "hello hello");
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(getRiderActivity());
            RiderUtils.showSnackbar(rlAppVersionsFullLayout, getString(R.string.generic_error_msg), 0);
        }
    }

    /**
     * Any RetrofitErrorEvent removes the loader, whatever its tag.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            RiderUtils.removeLoader(getRiderActivity());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // Unbinding nulls the view fields, and unregistering stops events from reaching a
            // fragment that has no views.
            unbinder.unbind();
            EventBus.getDefault().unregister(this);
            super.onDestroyView();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports the screen name to the host activity, which must be a RiderActivity for the cast
        // to work.
        if (null != getActivity()) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "App Version", "AppVersionFragment");
        }
    }


    /**
     * Only the connectivity check runs off the main thread. Its result passes to onPostExecute
     * through isOnline, and the network call itself starts on the main thread.
     */
    private class getAllContentAsync extends AsyncTask<Void, Void, Void> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                // If the activity is gone, this returns early and no loader is shown.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                RiderUtils.removeLoader(getRiderActivity());
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }

                // isOnline stays false if the activity is gone or the check throws, so
                // onPostExecute treats those cases as offline.
                if (RiderUtils.isNetworkConnected(getActivity())) {
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                RiderUtils.removeLoader(getRiderActivity());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                // isVisible is checked again because the user may have left while the check ran.
                // In that case the method returns without touching the loader.
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPostExecute(aVoid);

                if (isOnline) {
                    rlAppVersionsFullLayout.setVisibility(View.VISIBLE);
                    // The response returns through onRetrofitSuccess or onRetrofitError under this
                    // tag, and those handlers remove the loader.
                    RetrofitNetworkCalls.makeRetrofitCall(getActivity(), RiderApplication.riderService.getAllAppVersions(HeaderGenerator.createHeaderMap(getRiderActivity())), "GET_APP_VERSIONS_TAG", null, null);
                } else {
                    // Offline: the list is hidden, the loader removed and a no-internet snackbar
                    // shown. No request is made.
                    rvAppVersions.setVisibility(View.GONE);
                    RiderUtils.removeLoader(getRiderActivity());
                    RiderUtils.showSnackbar(rlAppVersionsFullLayout, getString(R.string.no_internet), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                RiderUtils.removeLoader(getRiderActivity());
            }
        }
    }
}
