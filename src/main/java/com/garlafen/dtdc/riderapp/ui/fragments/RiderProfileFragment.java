/*
 * Shows the stored rider's name, worker code, organisation and hub, and opens the change-password
 * or update-phone screen when their buttons are clicked. onCreateView binds the views and wires
 * the toolbar back arrow; onViewCreated then fills them from the local database and shared
 * preferences, so binding has to happen first. Back navigation removes the fragment and switches
 * off the landing activity's fragment container. Failures during set-up are printed and reported
 * as non-fatal instead of ending the screen.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.Rider;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

/**
 * The rider's profile, opened from the drawer header of the landing screen: name, worker code,
 * organisation and hub, with the way to change the password and, when the organisation allows it,
 * the phone number.
 */
public class RiderProfileFragment extends RiderFragment {
    @BindView(R.id.rl_rider_profile_full_layout)
    RelativeLayout rlChangePassFullLayout;
    @BindView(R.id.tv_toolbar_label)
    TextView tvToolbarLabel;
    @BindView(R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;
    @BindView(R.id.bt_change_password)
    Button btChangePass;
    @BindView(R.id.bt_update_phone)
    Button btUpdatePhone;
    @BindView(R.id.tv_welcome_name)
    TextView tvWelcomeName;
    @BindView(R.id.tv_hub_name)
    TextView tvHubName;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.tv_worker_id)
    TextView tvWorkerId;
    /**
     * Set in onCreateView and released in onDestroyView; it stays null if binding threw.
     */
    private Unbinder unbinder;

    public static RiderProfileFragment newInstance() {
        return new RiderProfileFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rider_profile, container, false);
        try {
            // If binding fails, the view fields stay null, so the setText calls in onViewCreated
            // throw and end up in that method's catch block.
            unbinder = ButterKnife.bind(RiderProfileFragment.this, view);
            tvToolbarLabel.setText(getString(R.string.nav_item_profile));
            ivToolbarBack.setOnClickListener(v -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // With no stored rider the name is shown empty rather than failing; each preference
            // below falls back to an empty string when unset.
            Rider rider = RiderApplication.getDbHelper().getRider(null);
            tvWelcomeName.setText(rider != null ? rider.getName() : "");
            tvWorkerId.setText(RiderUtils.getSharedPrefs(getRiderActivity()).getString("USER_LOGIN_WORKER_CODE", ""));
            tvOrgName.setText(RiderUtils.getSharedPrefs(getRiderActivity()).getString("USER_LOGIN_ORG_PRETTY_NAME", ""));
            tvHubName.setText(RiderUtils.getSharedPrefs(getRiderActivity()).getString("HUB_CODE", ""));
            // The phone number can be changed only where the organisation allows it.
            btUpdatePhone.setVisibility(RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean(Const.SHOW_PROFILE_CHANGE_PHONE, false) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @OnClick(R.id.bt_change_password)
    public void changePassword() {
        // Both click handlers hand the next screen to the activity's switchFragment with the mode
        // "ADD" and that screen's name string.
        getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(), ChangePasswordFragment.newInstance(),
                getString(R.string.fragment_change_password), "ADD");
    }

    @OnClick(R.id.bt_update_phone)
    public void updatePhone() {
        getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(), UpdatePhoneFragment.newInstance(),
                getString(R.string.fragment_update_phone), "ADD");
    }

    @Override
    public String onBackPressed() {
        try {
            // Only a visible profile removes itself and returns its screen name; otherwise, and
            // after any exception, the empty string is returned.
            if (isVisible()) {
                removeSelf((RiderActivity) getActivity(), this);
                ((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
                return getString(R.string.fragment_rider_profile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view whose binding failed in onCreateView.
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
