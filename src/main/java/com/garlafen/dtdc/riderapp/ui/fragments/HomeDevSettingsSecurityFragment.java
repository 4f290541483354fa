/*
 * Guards the developer settings with a username and password form. The unlock button compares both
 * fields, ignoring case, with a single string resource. On a match it removes this fragment and
 * posts LaunchDevSettingsScreenEvent on EventBus for a subscriber to open the settings screen;
 * otherwise a snackbar names the problem. The toolbar back arrow and the system back button both
 * remove the fragment and tell the host MainLandingActivity to hide its fragment container.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.events.LaunchDevSettingsScreenEvent;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeDevSettingsSecurityFragment extends RiderFragment {

    @BindView(R.id.rl_dialog_dev_settings_main)
    RelativeLayout rlDialogDevSettingsMain;

    @BindView(R.id.et_dialog_dev_settings_username)
    EditText etDialogDevSettingsUsername;

    @BindView(R.id.et_dialog_dev_settings_password)
    EditText etDialogDevSettingsPassword;

    @BindView(R.id.bt_dialog_dev_settings_unlock)
    Button btdialogDevSettingsUnlock;

    @BindView(R.id.rl_toolbar_holder)
    RelativeLayout rlToolbarHolder;

    @BindView(R.id.ll_all_icons)
    LinearLayout llAllIcons;

    @BindView(R.id.iv_toolbar_search)
    SearchView ivToolbarSearch;

    @BindView(R.id.iv_toolbar_search_by_scan)
    ImageView ivToolbarSearchByScan;

    @BindView(R.id.tv_toolbar_scan_count)
    TextView tvToolbarScanCount;

    @BindView(R.id.tv_toolbar_label)
    TextView tvToolbarLabel;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;

    @BindView(R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;

    private Unbinder unbinder;

    /**
     * Creates fragment instance
     */
    public static HomeDevSettingsSecurityFragment newInstance() {
        return new HomeDevSettingsSecurityFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_dev_settings_security, container, false);
        // Binding here fills the fields before the label is set; the Unbinder returned by this
        // call is not kept.
        ButterKnife.bind(this, rootView);

        tvToolbarLabel.setText(getString(R.string.settings_label));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This second bind supplies the Unbinder that onDestroyView releases; since it runs on
        // every created view, unbinder is set by the time onDestroyView is reached.
        unbinder = ButterKnife.bind(this, view);
        measureActionButton();
    }

    private void measureActionButton() {
        try {
            // A measure spec of 0 is UNSPECIFIED, so the username field reports its natural size,
            // and that size is copied to the password field and the button so all three match.
            etDialogDevSettingsUsername.measure(0, 0);

            etDialogDevSettingsPassword.setWidth(etDialogDevSettingsUsername.getMeasuredWidth());
            etDialogDevSettingsPassword.setHeight(etDialogDevSettingsUsername.getMeasuredHeight());

            btdialogDevSettingsUnlock.setWidth(etDialogDevSettingsUsername.getMeasuredWidth());
            btdialogDevSettingsUnlock.setHeight(etDialogDevSettingsUsername.getMeasuredHeight());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Handles all click events of this class
     */
    @OnClick({R.id.bt_dialog_dev_settings_unlock, R.id.iv_toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_dialog_dev_settings_unlock:
                //---check for empty fields and credential match
                if (etDialogDevSettingsUsername.getText().toString().trim().equalsIgnoreCase("")) {
                    RiderUtils.showSnackbar(rlDialogDevSettingsMain, getString(R.string.settings_dialog_username_missing), Snackbar.LENGTH_SHORT);
                } else if (etDialogDevSettingsPassword.getText().toString().trim().equalsIgnoreCase("")) {
                    RiderUtils.showSnackbar(rlDialogDevSettingsMain, getString(R.string.settings_dialog_password_missing), Snackbar.LENGTH_SHORT);
                } else if (etDialogDevSettingsUsername.getText().toString().equalsIgnoreCase(getString(R.string.login_dev_settings_combo)) && etDialogDevSettingsPassword.getText().toString().equalsIgnoreCase(getString(R.string.login_dev_settings_combo))) {
                    // The fragment is removed before the event is posted, so the lock screen is
                    // already gone when the settings screen is opened.
                    removeSelf((RiderActivity) getActivity(), this);
                    EventBus.getDefault().post(new LaunchDevSettingsScreenEvent());
                } else {
                    RiderUtils.showSnackbar(rlDialogDevSettingsMain, getString(R.string.settings_dialog_wrong_combination), Snackbar.LENGTH_SHORT);
                }

                //---analytics
                if (getActivity() != null) {
                    Bundle devSettingUnlock = new Bundle();
                    devSettingUnlock.putString("dev_setting_unlock", "developer_setting_unlock");
                    ((RiderActivity) getActivity()).eventLog("dev_setting_unlock", devSettingUnlock);
                }
                break;
            case R.id.iv_toolbar_back:
                // Any exception from the back path, such as a host that is not a
                // MainLandingActivity, is printed and ignored.
                try {
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public String onBackPressed() {
        // Returns this fragment's tag string when it handled back, or "" when it was not visible
        // and left the screen as it was.
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            ((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
            return getString(R.string.fragment_dev_settings_security);
        }
        return "";
    }
}
