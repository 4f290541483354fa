/*
 * Shows the consignments whose inscan failed, as a count and a vertical list. onViewCreated reads
 * a JSON list from the "failed_consignment_list" argument and parses it with RiderUtils. It then
 * binds the views, sets up the toolbar, shows the list size and hands the list to an
 * InscanFailedConsignmentAdapter. The OK button posts a CnInscanEvent on the default EventBus. The
 * toolbar back arrow and onBackPressed both remove this fragment through removeSelf. onDestroyView
 * releases the bindings and the bus registration and refreshes the activity's options menu.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.adapters.InscanFailedConsignmentAdapter;
import com.garlafen.dtdc.riderapp.models.CnInscanEvent;
import com.garlafen.dtdc.riderapp.models.InscanFailedConsignment;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen listing the consignments whose inscan failed.
 */

public class InscanFailedConsignmentFragment extends RiderFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_added_pickup_consigment)
    RecyclerView recyclerView;
    @BindView(R.id.tv_failed_consignment_count)
    TextView  tvFailedConsignmentCount;
    @BindView(R.id.bt_okay)
    Button btOkay;
    /**
     * Filled only from the fragment arguments in onViewCreated; the count and the adapter both
     * read it, so it must be set before those steps.
     */
    List<InscanFailedConsignment> inscanFailedConsignmentList;
    private InscanFailedConsignmentAdapter mAdapter;
    private Unbinder unbinder;
    private  LinearLayoutManager layoutManager;
    StringBuilder logStringBuilder = new StringBuilder();

    public static InscanFailedConsignmentFragment newInstance() {
        return new InscanFailedConsignmentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps this instance across configuration changes, so the parsed list and adapter
            // fields outlive a rotation.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The last argument is false because the fragment manager attaches the returned view
            // to the container itself.
            return inflater.inflate(R.layout.fragment_inscan_failed_consignment_layout, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Reached only when inflation threw; returning null means the fragment shows no view and
        // onViewCreated is not called.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            if (getArguments() != null) {
                // The empty-string default makes a missing key and an empty value take the same
                // path: no parsing, and the list is left as it was.
                String failedConsignmentStringJson = getArguments().getString("failed_consignment_list", "");
                if (!failedConsignmentStringJson.equals("")) {
                    this.inscanFailedConsignmentList = RiderUtils.getInscanFailedConsignmentFromJson(failedConsignmentStringJson);
                }
            }
            // Must run before initializeToolbar and the count text, because both use fields that
            // only binding fills.
            this.unbinder = ButterKnife.bind(this, view);
            initializeToolbar();
            // For example, three parsed consignments show "3".
            tvFailedConsignmentCount.setText(String.valueOf(inscanFailedConsignmentList.size()));
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter receives the same list reference the count was taken from.
            mAdapter = new InscanFailedConsignmentAdapter(getRiderActivity(), inscanFailedConsignmentList);
            recyclerView.setAdapter(mAdapter);
        } catch (Exception e) {
            // Failures here are printed only and, unlike the other handlers, are not sent to
            // FirebaseCrashlyticsManager.
            e.printStackTrace();
        }
    }

    /**
     * Initialize the toolbar with its title and back action.
     */
    private void initializeToolbar() {
        try {
            // The title and back views live inside the toolbar layout and are not bound, so they
            // are looked up by id on the toolbar.
            TextView mTitle = (TextView) toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout mBack = (LinearLayout) toolbar.findViewById(R.id.iv_toolbar_back);
            mTitle.setText(R.string.fragment_inscan_failed_consignments_title);
            mBack.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             // The back arrow takes the same path as the system
                                             // back key, so both remove the fragment the same way.
                                             onBackPressed();
                                         }
                                     }
            );
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null) {
                // The null check covers a view that never reached binding, for example when
                // inflation failed.
                unbinder.unbind();
            }
            EventBus.getDefault().unregister(this);
            // Makes the activity rebuild its options menu once this screen's view is gone.
            getActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Outside the try block, so the superclass cleanup runs even if a step above throws.
        super.onDestroyView();

    }

    /**
     * Removes this fragment when visible and returns its title.
     */
    @Override
    public String onBackPressed() {
        // Handles back only while the fragment is shown, and returns this screen's title;
        // otherwise the base RiderFragment decides.
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_inscan_failed_consignments_title);
        } else {
            return super.onBackPressed();
        }
    }
    /**
     * Callback method to handle onClick events
     *
     * @param view
     */
    @OnClick(R.id.bt_okay)
    public void onClick(View view) {
        try {
            // Only posts the event; this method does not remove the fragment, so any follow-up is
            // left to subscribers of CnInscanEvent.
            EventBus.getDefault().post(new CnInscanEvent());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skips the screen-name report when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Inscan Failed Consignment", "InscanFailedConsignmentFragment");
        }
    }
}
