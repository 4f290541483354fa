/*
 * Shows a form of twenty overridable settings, fills it from rows saved in the local database, and
 * on Done writes the form back as rows and points the app's shared network client at the chosen
 * base URL. onViewCreated wires the toolbar, spinner and switch listeners, loads the rows and then
 * fills the fields. Because the listeners are attached first, turning on a row's main switch
 * during loading also enables its input through onCheckedChanged. Loading and saving share one
 * list whose index order is fixed by storeDevelopmentSettings. After a completed save, a
 * DevSettingsRefreshed event is posted on the default EventBus and the screen closes through
 * onBackPressed.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.models.DevSettingsRefreshed;
import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.network.RiderService;
import com.garlafen.dtdc.riderapp.ui.activities.LoginActivity;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as the check-change listener for every main switch, so one onCheckedChanged handles all
 * twenty rows by view id. Each row pairs a main switch, which decides whether the row is stored
 * with status 1, with either a text field or a second switch that holds its value.
 */
public class DevSettingsFragment extends RiderFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the binding from the guarded bind in onCreateView; it stays null if that call threw,
     * and onDestroyView only unbinds when it is set.
     */
    private Unbinder unbinder;

    /**
     * Free-text base URL, shown only while the spinner is on position 2. The text is passed
     * unchanged to Retrofit's baseUrl, so it must be a full URL ending in "/" or the save fails in
     * resetRetrofitServices.
     */
    @BindView(R.id.et_settings_base_url)
    EditText etBaseUrl;
    @BindView(R.id.et_settings_status_send)
    EditText etSettingsStatusSend;
    @BindView(R.id.et_settings_status_send_min)
    EditText etSettingsStatusSendMin;
    @BindView(R.id.et_settings_status_send_max)
    EditText etSettingsStatusSendMax;
    @BindView(R.id.et_settings_status_send_distance)
    EditText etSettingsStatusSendDistance;
    @BindView(R.id.et_settings_gps_sampling_interval)
    EditText etSettingsGpsSamplingInterval;
    @BindView(R.id.et_settings_get_settings)
    EditText etSettingsGetSettings;
    @BindView(R.id.et_settings_event_file_creation_interval)
    EditText etSettingsEventFileCreationInterval;
    @BindView(R.id.et_settings_signature_image_width)
    EditText etSettingsSignatureImageWidth;
    @BindView(R.id.et_settings_signature_image_height)
    EditText etSettingsSignatureImageHeight;
    @BindView(R.id.et_settings_signature_image_quality)
    EditText etSettingsSignatureImageQuality;
    @BindView(R.id.et_settings_poc_image_width)
    EditText etSettingsPocImageWidth;
    @BindView(R.id.et_settings_poc_image_height)
    EditText etSettingsPocImageHeight;
    @BindView(R.id.et_settings_poc_image_quality)
    EditText etSettingsPocImageQuality;


    /**
     * Main switches: when one is on, its row counts as an override (status 1) and the input beside
     * it is enabled; when it is off, the row is saved with status 0 and no value.
     */
    @BindView(R.id.sw_settings_status_send_interval_main)
    Switch swSettingsStatusSendIntervalMain;
    @BindView(R.id.sw_settings_status_send_min_interval_main)
    Switch swSettingsStatusSendMinIntervalMain;
    @BindView(R.id.sw_settings_status_send_max_interval_main)
    Switch swSettingsStatusSendMaxIntervalMain;
    @BindView(R.id.sw_settings_status_send_distance_main)
    Switch swSettingsStatusSendDistanceMain;
    @BindView(R.id.sw_settings_gps_interval_main)
    Switch swSettingsGpsIntervalMain;
    @BindView(R.id.sw_settings_get_interval_main)
    Switch swSettingsGetIntervalMain;
    @BindView(R.id.sw_settings_event_file_creation_interval_main)
    Switch swSettingsEventFileCreationIntervalMain;
    @BindView(R.id.sw_settings_signature_image_width_main)
    Switch swSettingsSignatureImageWidthMain;
    @BindView(R.id.sw_settings_signature_image_height_main)
    Switch swSettingsSignatureImageHeightMain;
    @BindView(R.id.sw_settings_signature_image_quality_main)
    Switch swSettingsSignatureImageQualityMain;
    @BindView(R.id.sw_settings_poc_image_width_main)
    Switch swSettingsPocImageWidthMain;
    @BindView(R.id.sw_settings_poc_image_height_main)
    Switch swSettingsPocImageHeightMain;
    @BindView(R.id.sw_settings_poc_image_quality_main)
    Switch swSettingsPocImageQualityMain;
    /**
     * Switches without the Main suffix hold the value of a yes/no row. On is stored as "1" and off
     * as "0", and loading treats only "1", in any case, as on.
     */
    @BindView(R.id.sw_settings_create_event_file_main)
    Switch swSettingsCreateEventFileMain;
    @BindView(R.id.sw_settings_create_event_file)
    Switch swSettingsCreateEventFile;
    @BindView(R.id.sw_settings_base_url_main)
    Switch swSettingsBaseUrlMain;
    @BindView(R.id.sw_settings_skip_km_image_on_error_main)
    Switch swSettingsSkipKmImageOnErrorMain;
    @BindView(R.id.sw_settings_skip_km_image_on_error)
    Switch swSettingsSkipKmImageOnError;
    @BindView(R.id.sw_settings_skip_poc_image_on_error_main)
    Switch swSettingsSkipPocImageOnErrorMain;
    @BindView(R.id.sw_settings_skip_poc_image_on_error)
    Switch swSettingsSkipPocImageOnError;
    @BindView(R.id.sw_settings_preassigned_select_all_main)
    Switch swSettingsPreassignedSelectAllMain;
    @BindView(R.id.sw_settings_preassigned_select_all)
    Switch swSettingsPreassignedSelectAll;
    @BindView(R.id.sw_settings_outstation_scan_main)
    Switch swSettingsOutstationScanMain;
    @BindView(R.id.sw_settings_outstation_scan)
    Switch swSettingsOutstationScan;
    @BindView(R.id.sw_settings_duty_status_main)
    Switch swSettingsDutyStatusMain;
    @BindView(R.id.sw_settings_duty_status)
    Switch swSettingsDutyStatus;

    /**
     * The label and back control are bound here, but initializeToolbar looks them up again inside
     * the toolbar and uses those local results instead.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_label)
    TextView tvToolbarLabel;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.bt_settings_done)
    Button btSettingsDone;
    @BindView(R.id.bt_settings_reset)
    Button btSettingsReset;
    /**
     * Positions 0 and 1 map to the stored codes "101" and "102" and to two fixed hosts in
     * resetRetrofitServices; position 2 means the URL typed in etBaseUrl. All three methods that
     * read this spinner rely on its entries keeping that order.
     */
    @BindView(R.id.spinner_settings_base_url)
    Spinner spinnerSettingsBaseUrl;
    /**
     * Anchor view for every snackbar this screen shows.
     */
    @BindView(R.id.ll_main_dev_settings)
    LinearLayout llMainContainer;

    /**
     * Read once in onViewCreated and used both to load the rows and, in storeDevelopmentSettings,
     * to save them.
     */
    private DBHelper dbHelper = null;
    /**
     * Rows loaded from the database; index i holds the setting at position i of the order
     * storeDevelopmentSettings writes. Saving clears and refills this same list, so it is null
     * only when no list was loaded, and in that case Done shows a generic error instead of saving.
     */
    private ArrayList<DeveloperSettingsDB> developerSettingsDBs = null;

    /**
     * Plain factory. The fragment takes no arguments, and all of its state comes from the database
     * once the view exists.
     */
    public static DevSettingsFragment newInstance() {
        return new DevSettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_dev_settings, container, false);
        try {
            // Binds every @BindView field and the @OnClick handlers to this view, and keeps the
            // Unbinder for onDestroyView. A failure here is printed and reported to Crashlytics as
            // non-fatal instead of ending the method.
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Binds the same view a second time, outside the try. Its Unbinder is not kept, so only
        // the binding from the guarded call is released in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: the listeners must be attached before loadFieldStates, because
        // loadFieldStates turns main switches on and relies on onCheckedChanged to enable the
        // matching inputs. An exception at any step skips the steps after it, is printed and
        // reported, and leaves the form as far as it got.
        try {
            // Taken from the application each time the view is created; storeDevelopmentSettings
            // writes through this same helper.
            dbHelper = RiderApplication.getDbHelper();
            initializeToolbar();
            initialiseBaseUrlSpinner();
            initializeSwitchButtons();
            getCurrentDeveloperSettings();
            // Starts the spinner disabled; loadFieldStates enables it again only when the saved
            // base URL row has status 1.
            spinnerSettingsBaseUrl.setEnabled(false);
            loadFieldStates();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Copies saved overrides into the form. The rows are read by index in save order: 0 base URL,
     * 1 to 7 the interval, distance and event-file fields, 8 and 9 signature height then width, 10
     * signature quality, 11 and 12 POC image height then width, 13 POC quality, and 14 to 19 the
     * yes/no rows. A row whose status is not 1 leaves its field as the layout set it, and a null
     * or empty list leaves the whole form untouched.
     */
    private void loadFieldStates() {
        // Indexes run up to 19, so the list must hold at least twenty rows. A shorter non-empty
        // list throws partway through, and the catch in onViewCreated then keeps the fields filled
        // so far and skips the rest.
        if (developerSettingsDBs != null && developerSettingsDBs.size() != 0) {
            // Status 1 marks an active override. Turning the main switch on fires
            // onCheckedChanged, which enables the spinner; the next line enables it directly as
            // well.
            if (developerSettingsDBs.get(0).getStatus() == 1) {
                swSettingsBaseUrlMain.setChecked(true);
                spinnerSettingsBaseUrl.setEnabled(true);
                // Maps the stored code back to a spinner position: "101" gives 0 and "102" gives
                // 1. Any other value is treated as a typed URL, so position 2 is selected and the
                // text is put back into etBaseUrl.
                switch (developerSettingsDBs.get(0).getValue()) {
                    case "101":
                        spinnerSettingsBaseUrl.setSelection(0);
                        break;
                    case "102":
                        spinnerSettingsBaseUrl.setSelection(1);
                        break;
                    default:
                        spinnerSettingsBaseUrl.setSelection(2);
                        etBaseUrl.setVisibility(View.VISIBLE);
                        etBaseUrl.setText(developerSettingsDBs.get(0).getValue());
                }
            }
            // Rows 1 to 7 each map to one text field, in the same order as the main switches are
            // declared. Turning the switch on enables the field, and then the stored text is
            // filled in.
            if (developerSettingsDBs.get(1).getStatus() == 1) {
                swSettingsStatusSendIntervalMain.setChecked(true);
                etSettingsStatusSend.setText(developerSettingsDBs.get(1).getValue());
            }
            if (developerSettingsDBs.get(2).getStatus() == 1) {
                swSettingsStatusSendMinIntervalMain.setChecked(true);
                etSettingsStatusSendMin.setText(developerSettingsDBs.get(2).getValue());
            }
            if (developerSettingsDBs.get(3).getStatus() == 1) {
                swSettingsStatusSendMaxIntervalMain.setChecked(true);
                etSettingsStatusSendMax.setText(developerSettingsDBs.get(3).getValue());
            }
            if (developerSettingsDBs.get(4).getStatus() == 1) {
                swSettingsStatusSendDistanceMain.setChecked(true);
                etSettingsStatusSendDistance.setText(developerSettingsDBs.get(4).getValue());
            }
            if (developerSettingsDBs.get(5).getStatus() == 1) {
                swSettingsGpsIntervalMain.setChecked(true);
                etSettingsGpsSamplingInterval.setText(developerSettingsDBs.get(5).getValue());
            }
            if (developerSettingsDBs.get(6).getStatus() == 1) {
                swSettingsGetIntervalMain.setChecked(true);
                etSettingsGetSettings.setText(developerSettingsDBs.get(6).getValue());
            }
            if (developerSettingsDBs.get(7).getStatus() == 1) {
                swSettingsEventFileCreationIntervalMain.setChecked(true);
                etSettingsEventFileCreationInterval.setText(developerSettingsDBs.get(7).getValue());
            }
            // Index 9 is read as width and 8 as height because storeDevelopmentSettings adds the
            // signature height row before the width row. The POC image rows at 11 and 12 follow
            // the same height-first order.
            if (developerSettingsDBs.get(9).getStatus() == 1) {
                swSettingsSignatureImageWidthMain.setChecked(true);
                etSettingsSignatureImageWidth.setText(developerSettingsDBs.get(9).getValue());
            }
            if (developerSettingsDBs.get(8).getStatus() == 1) {
                swSettingsSignatureImageHeightMain.setChecked(true);
                etSettingsSignatureImageHeight.setText(developerSettingsDBs.get(8).getValue());
            }
            if (developerSettingsDBs.get(10).getStatus() == 1) {
                swSettingsSignatureImageQualityMain.setChecked(true);
                etSettingsSignatureImageQuality.setText(developerSettingsDBs.get(10).getValue());
            }
            if (developerSettingsDBs.get(12).getStatus() == 1) {
                swSettingsPocImageWidthMain.setChecked(true);
                etSettingsPocImageWidth.setText(developerSettingsDBs.get(12).getValue());
            }
            if (developerSettingsDBs.get(11).getStatus() == 1) {
                swSettingsPocImageHeightMain.setChecked(true);
                etSettingsPocImageHeight.setText(developerSettingsDBs.get(11).getValue());
            }
            if (developerSettingsDBs.get(13).getStatus() == 1) {
                swSettingsPocImageQualityMain.setChecked(true);
                etSettingsPocImageQuality.setText(developerSettingsDBs.get(13).getValue());
            }
            // Yes/no rows: the main switch marks the override, and the value switch is on only
            // when the stored value equals "1" ignoring case, so "0" or any other text leaves it
            // off. Rows that storeDevelopmentSettings saves with status 1 always carry "1" or "0"
            // here.
            if (developerSettingsDBs.get(14).getStatus() == 1){
                swSettingsCreateEventFileMain.setChecked(true);
                swSettingsCreateEventFile.setChecked(developerSettingsDBs.get(14).getValue().equalsIgnoreCase("1") ? true : false);
            }
            if (developerSettingsDBs.get(15).getStatus() == 1){
                swSettingsSkipKmImageOnErrorMain.setChecked(true);
                swSettingsSkipKmImageOnError.setChecked(developerSettingsDBs.get(15).getValue().equalsIgnoreCase("1") ? true : false);
            }
            if (developerSettingsDBs.get(16).getStatus() == 1){
                swSettingsSkipPocImageOnErrorMain.setChecked(true);
                swSettingsSkipPocImageOnError.setChecked(developerSettingsDBs.get(16).getValue().equalsIgnoreCase("1") ? true : false);
            }
            if (developerSettingsDBs.get(17).getStatus() == 1){
                swSettingsPreassignedSelectAllMain.setChecked(true);
                swSettingsPreassignedSelectAll.setChecked(developerSettingsDBs.get(17).getValue().equalsIgnoreCase("1") ? true : false);
            }
            if (developerSettingsDBs.get(18).getStatus() == 1){
                swSettingsOutstationScanMain.setChecked(true);
                swSettingsOutstationScan.setChecked(developerSettingsDBs.get(18).getValue().equalsIgnoreCase("1") ? true : false);
            }
            if (developerSettingsDBs.get(19).getStatus() == 1){
                swSettingsDutyStatusMain.setChecked(true);
                swSettingsDutyStatus.setChecked(developerSettingsDBs.get(19).getValue().equalsIgnoreCase("1") ? true : false);
            }
        }
    }

    /**
     * Shows the free-text URL field only for position 2 and hides it for the two fixed hosts.
     * onCheckedChanged applies the same rule when the base URL main switch changes, and it also
     * hides the field whenever that switch is off.
     */
    private void initialiseBaseUrlSpinner() {
        spinnerSettingsBaseUrl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 2 is the typed-URL entry. Any other position hides the field but keeps
                // its text, and storeDevelopmentSettings ignores that text for positions 0 and 1.
                if (position == 2) {
                    etBaseUrl.setVisibility(View.VISIBLE);
                } else {
                    etBaseUrl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Replaces developerSettingsDBs with whatever the database helper returns. loadFieldStates
     * reads from this list, and storeDevelopmentSettings reuses it and refuses to save if it is
     * null.
     */
    private void getCurrentDeveloperSettings() {
        Log.d("hello", "get current developer settings");
        developerSettingsDBs = dbHelper.getDeveloperSettings(null);
    }

    /**
     * Registers this fragment on each of the twenty main switches. Value switches and text fields
     * get no listener, so changes to them only matter when Done reads them.
     */
    private void initializeSwitchButtons() {
        swSettingsBaseUrlMain.setOnCheckedChangeListener(this);
        swSettingsStatusSendIntervalMain.setOnCheckedChangeListener(this);
        swSettingsStatusSendMinIntervalMain.setOnCheckedChangeListener(this);
        swSettingsStatusSendMaxIntervalMain.setOnCheckedChangeListener(this);
        swSettingsStatusSendDistanceMain.setOnCheckedChangeListener(this);
        swSettingsGpsIntervalMain.setOnCheckedChangeListener(this);
        swSettingsGetIntervalMain.setOnCheckedChangeListener(this);
        swSettingsEventFileCreationIntervalMain.setOnCheckedChangeListener(this);
        swSettingsSignatureImageWidthMain.setOnCheckedChangeListener(this);
        swSettingsSignatureImageHeightMain.setOnCheckedChangeListener(this);
        swSettingsSignatureImageQualityMain.setOnCheckedChangeListener(this);
        swSettingsPocImageWidthMain.setOnCheckedChangeListener(this);
        swSettingsPocImageHeightMain.setOnCheckedChangeListener(this);
        swSettingsPocImageQualityMain.setOnCheckedChangeListener(this);
        swSettingsCreateEventFileMain.setOnCheckedChangeListener(this);
        swSettingsSkipKmImageOnErrorMain.setOnCheckedChangeListener(this);
        swSettingsSkipPocImageOnErrorMain.setOnCheckedChangeListener(this);
        swSettingsPreassignedSelectAllMain.setOnCheckedChangeListener(this);
        swSettingsOutstationScanMain.setOnCheckedChangeListener(this);
        swSettingsDutyStatusMain.setOnCheckedChangeListener(this);
    }

    /**
     * Looks up the label and back control inside the toolbar, using locals that shadow the bound
     * fields of the same names. Tapping back runs this fragment's onBackPressed, the same close
     * path used after a save. Any failure is printed and reported as non-fatal, and the rest of
     * the screen setup still runs.
     */
    private void initializeToolbar() {
        try {
            TextView tvToolbarLabel = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout ivToolbarBack = toolbar.findViewById(R.id.iv_toolbar_back);
            tvToolbarLabel.setText(getResources().getString(R.string.dev_settings_title));
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Saves only when every enabled text override is non-empty; otherwise it shows a long snackbar
     * with settings_error and changes nothing. The "setting_done" analytics event is logged in
     * every case whenever getActivity() is non-null, including after a failed validation or a
     * failed save.
     */
    @OnClick(R.id.bt_settings_done)
    public void onDoneButtonClicked() {
        try {
            if(validateInputs()){
                storeDevelopmentSettings();
            }
            else{
                RiderUtils.showSnackbar(llMainContainer, getString(R.string.settings_error), Snackbar.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        // Outside the try, so the analytics call runs after both the save path and the error path
        // above.
        if(getActivity() != null){
            Bundle bundle = new Bundle();
            bundle.putString("setting_done", "setting done");
            ((RiderActivity) getActivity()).eventLog("setting_done", bundle);
        }

    }

    /**
     * Rebuilds the list as exactly 20 rows in a fixed order, rebuilds the Retrofit service and
     * writes the list to the database. It then notifies listeners and closes the screen. Each row's position
     * in this sequence is its index in the stored list, so moving, adding or removing a block
     * shifts every later index.
     */
    private void storeDevelopmentSettings() {
        try {
            if(developerSettingsDBs != null){
                // The list loaded in onViewCreated is cleared and rebuilt in place rather than
                // replaced. If it is null, because the database returned none or loading never
                // ran, the save stops here with a generic error and nothing is written.
                developerSettingsDBs.clear();
            } else{
                RiderUtils.showSnackbar(llMainContainer, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                return;
            }

            // Every block below adds exactly one row whether its switch is on or off, so a
            // completed pass adds twenty entries in the fixed order. Rows that are off carry the
            // name and status 0 but no value. For the base URL, position 0 stores "101", position
            // 1 stores "102" and position 2 stores the typed text, and loadFieldStates matches
            // these values to restore the spinner.
            if (swSettingsBaseUrlMain.isChecked()) {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_base_url_label));
                switch (spinnerSettingsBaseUrl.getSelectedItemPosition()) {
                    case 0:
                        developerSettingsDB.setValue("101");
                        break;
                    case 1:
                        developerSettingsDB.setValue("102");
                        break;
                    case 2:
                        developerSettingsDB.setValue(etBaseUrl.getText().toString());
                        break;
                }
                developerSettingsDB.setStatus(1);
                developerSettingsDBs.add(developerSettingsDB);
            }else {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_base_url_label));
                developerSettingsDB.setStatus(0);
                developerSettingsDBs.add(developerSettingsDB);
            }

            // Text overrides store the field's raw text. validateInputs has already rejected empty
            // text for rows that are on, but the content is not parsed, so any non-empty text is
            // saved exactly as typed.
            if (swSettingsStatusSendIntervalMain.isChecked()) {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_status_send_interval));
                developerSettingsDB.setValue(etSettingsStatusSend.getText().toString());
                developerSettingsDB.setStatus(1);
                developerSettingsDBs.add(developerSettingsDB);
            }else {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_status_send_interval));
                developerSettingsDB.setStatus(0);
                developerSettingsDBs.add(developerSettingsDB);
            }

            if (swSettingsStatusSendMinIntervalMain.isChecked()) {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_status_send_min_interval));
                developerSettingsDB.setValue(etSettingsStatusSendMin.getText().toString());
                developerSettingsDB.setStatus(1);
                developerSettingsDBs.add(developerSettingsDB);
            }else {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_status_send_min_interval));
                developerSettingsDB.setStatus(0);
                developerSettingsDBs.add(developerSettingsDB);
            }

            if (swSettingsStatusSendMaxIntervalMain.isChecked()) {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_status_send_max_interval));
                developerSettingsDB.setValue(etSettingsStatusSendMax.getText().toString());
                developerSettingsDB.setStatus(1);
                developerSettingsDBs.add(developerSettingsDB);
            }else {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_status_send_max_interval));
                developerSettingsDB.setStatus(0);
                developerSettingsDBs.add(developerSettingsDB);
            }

            if (swSettingsStatusSendDistanceMain.isChecked()) {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_status_send_distance_interval));
                developerSettingsDB.setValue(etSettingsStatusSendDistance.getText().toString());
                developerSettingsDB.setStatus(1);
                developerSettingsDBs.add(developerSettingsDB);
            }else {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_status_send_distance_interval));
                developerSettingsDB.setStatus(0);
                developerSettingsDBs.add(developerSettingsDB);
            }

            if (swSettingsGpsIntervalMain.isChecked()) {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_gps_sampling_interval));
                developerSettingsDB.setValue(etSettingsGpsSamplingInterval.getText().toString());
                developerSettingsDB.setStatus(1);
                developerSettingsDBs.add(developerSettingsDB);
            }else {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_gps_sampling_interval));
                developerSettingsDB.setStatus(0);
                developerSettingsDBs.add(developerSettingsDB);
            }

            if (swSettingsGetIntervalMain.isChecked()) {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_get_settings_interval));
                developerSettingsDB.setValue(etSettingsGetSettings.getText().toString());
                developerSettingsDB.setStatus(1);
                developerSettingsDBs.add(developerSettingsDB);
            }else {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_get_settings_interval));
                developerSettingsDB.setStatus(0);
                developerSettingsDBs.add(developerSettingsDB);
            }

            if (swSettingsEventFileCreationIntervalMain.isChecked()) {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_event_file_creation_interval));
                developerSettingsDB.setValue(etSettingsEventFileCreationInterval.getText().toString());
                developerSettingsDB.setStatus(1);
                developerSettingsDBs.add(developerSettingsDB);
            }else {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_event_file_creation_interval));
                developerSettingsDB.setStatus(0);
                developerSettingsDBs.add(developerSettingsDB);
            }

            // Height is added before width here, so height gets index 8 and width gets 9.
            // loadFieldStates reads them in that order, and swapping these two blocks would swap
            // the restored values.
            if (swSettingsSignatureImageHeightMain.isChecked()) {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_signature_image_height));
                developerSettingsDB.setValue(etSettingsSignatureImageHeight.getText().toString());
                developerSettingsDB.setStatus(1);
                developerSettingsDBs.add(developerSettingsDB);
            }else {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_signature_image_height));
                developerSettingsDB.setStatus(0);
                developerSettingsDBs.add(developerSettingsDB);
            }

            if (swSettingsSignatureImageWidthMain.isChecked()) {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_signature_image_width));
                developerSettingsDB.setValue(etSettingsSignatureImageWidth.getText().toString());
                developerSettingsDB.setStatus(1);
                developerSettingsDBs.add(developerSettingsDB);
            }else {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_signature_image_width));
                developerSettingsDB.setStatus(0);
                developerSettingsDBs.add(developerSettingsDB);
            }

            if (swSettingsSignatureImageQualityMain.isChecked()) {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_signature_image_quality));
                developerSettingsDB.setValue(etSettingsSignatureImageQuality.getText().toString());
                developerSettingsDB.setStatus(1);
                developerSettingsDBs.add(developerSettingsDB);
            }else {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_signature_image_quality));
                developerSettingsDB.setStatus(0);
                developerSettingsDBs.add(developerSettingsDB);
            }

            // The same height-then-width order applies to the POC image rows, which take indexes
            // 11 and 12.
            if (swSettingsPocImageHeightMain.isChecked()) {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_poc_image_height));
                developerSettingsDB.setValue(etSettingsPocImageHeight.getText().toString());
                developerSettingsDB.setStatus(1);
                developerSettingsDBs.add(developerSettingsDB);
            }else {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_poc_image_height));
                developerSettingsDB.setStatus(0);
                developerSettingsDBs.add(developerSettingsDB);
            }

            if (swSettingsPocImageWidthMain.isChecked()) {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_poc_image_width));
                developerSettingsDB.setValue(etSettingsPocImageWidth.getText().toString());
                developerSettingsDB.setStatus(1);
                developerSettingsDBs.add(developerSettingsDB);
            }else {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_poc_image_width));
                developerSettingsDB.setStatus(0);
                developerSettingsDBs.add(developerSettingsDB);
            }

            if (swSettingsPocImageQualityMain.isChecked()) {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_poc_image_quality));
                developerSettingsDB.setValue(etSettingsPocImageQuality.getText().toString());
                developerSettingsDB.setStatus(1);
                developerSettingsDBs.add(developerSettingsDB);
            }else {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_poc_image_quality));
                developerSettingsDB.setStatus(0);
                developerSettingsDBs.add(developerSettingsDB);
            }

            // From here on the rows are yes/no: the value is "1" when the value switch is on and
            // "0" when it is off. loadFieldStates reads it back with equalsIgnoreCase("1").
            if (swSettingsCreateEventFileMain.isChecked()) {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_create_event_file));
                developerSettingsDB.setValue(swSettingsCreateEventFile.isChecked() ? "1" : "0");
                developerSettingsDB.setStatus(1);
                developerSettingsDBs.add(developerSettingsDB);
            } else {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_create_event_file));
                developerSettingsDB.setStatus(0);
                developerSettingsDBs.add(developerSettingsDB);
            }

            if (swSettingsSkipKmImageOnErrorMain.isChecked()) {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_skip_km_image_on_error));
                developerSettingsDB.setValue(swSettingsSkipKmImageOnError.isChecked() ? "1" : "0");
                developerSettingsDB.setStatus(1);
                developerSettingsDBs.add(developerSettingsDB);
            } else {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_skip_km_image_on_error));
                developerSettingsDB.setStatus(0);
                developerSettingsDBs.add(developerSettingsDB);
            }

            if (swSettingsSkipPocImageOnErrorMain.isChecked()) {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_skip_poc_image_on_error));
                developerSettingsDB.setValue(swSettingsSkipPocImageOnError.isChecked() ? "1" : "0");
                developerSettingsDB.setStatus(1);
                developerSettingsDBs.add(developerSettingsDB);
            } else {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_skip_poc_image_on_error));
                developerSettingsDB.setStatus(0);
                developerSettingsDBs.add(developerSettingsDB);
            }

            if (swSettingsPreassignedSelectAllMain.isChecked()) {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_preassigned_select_all));
                developerSettingsDB.setValue(swSettingsPreassignedSelectAll.isChecked() ? "1" : "0");
                developerSettingsDB.setStatus(1);
                developerSettingsDBs.add(developerSettingsDB);
            } else {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_preassigned_select_all));
                developerSettingsDB.setStatus(0);
                developerSettingsDBs.add(developerSettingsDB);
            }

            if (swSettingsOutstationScanMain.isChecked()) {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_outstation_scan));
                developerSettingsDB.setValue(swSettingsOutstationScan.isChecked() ? "1" : "0");
                developerSettingsDB.setStatus(1);
                developerSettingsDBs.add(developerSettingsDB);
            } else {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_outstation_scan));
                developerSettingsDB.setStatus(0);
                developerSettingsDBs.add(developerSettingsDB);
            }

            if (swSettingsDutyStatusMain.isChecked()) {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_duty_status));
                developerSettingsDB.setValue(swSettingsDutyStatus.isChecked() ? "1" : "0");
                developerSettingsDB.setStatus(1);
                developerSettingsDBs.add(developerSettingsDB);
            } else {
                DeveloperSettingsDB developerSettingsDB = new DeveloperSettingsDB();
                developerSettingsDB.setName(getString(R.string.settings_duty_status));
                developerSettingsDB.setStatus(0);
                developerSettingsDBs.add(developerSettingsDB);
            }

            // Rebuild the network client first, so the new base URL takes effect without
            // restarting the app. If Retrofit rejects the URL, resetRetrofitServices rethrows, so
            // nothing is saved, the previous client stays in use and the screen stays open.
            resetRetrofitServices();
            // insertDeveloperSettings receives the full twenty-row list, status 0 rows included,
            // not only the active overrides.
            dbHelper.insertDeveloperSettings(developerSettingsDBs);
            RiderUtils.showSnackbar(llMainContainer, getString(R.string.settings_success), Snackbar.LENGTH_SHORT);

            // The event has no fields; it only signals that a save finished. It is posted after
            // the network client has been rebuilt and the rows have been handed to the database.
            DevSettingsRefreshed devSettingsRefreshed = new DevSettingsRefreshed();
            EventBus.getDefault().post(devSettingsRefreshed);

            // Closes the screen only after the whole sequence succeeds. An exception at any
            // earlier step goes to the catch below, so the form stays open.
            onBackPressed();
        } catch (Exception e) {
            // Failures from the client rebuild or the database write end up here.
            // resetRetrofitServices has already reported its own error to Crashlytics, so this
            // catch only prints the error and shows the generic message.
            e.printStackTrace();
            RiderUtils.showSnackbar(llMainContainer, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Returns false when any enabled text override is empty; the custom base URL is checked only
     * when position 2 is selected. Yes/no rows are never checked, and the text of a row that is
     * off is ignored even if empty. Example: the status send interval switch is on and its field
     * is empty, so this returns false and onDoneButtonClicked shows settings_error without saving.
     * An exception while reading the views also returns false.
     */
    private boolean validateInputs() {
        try {
            if (swSettingsBaseUrlMain.isChecked() && spinnerSettingsBaseUrl.getSelectedItemPosition() == 2 && RiderUtils.isEmpty(etBaseUrl.getText().toString())) {
                return false;
            }
            if (swSettingsStatusSendIntervalMain.isChecked() && RiderUtils.isEmpty(etSettingsStatusSend.getText().toString())) {
                return false;
            }
            if (swSettingsStatusSendMinIntervalMain.isChecked() && RiderUtils.isEmpty(etSettingsStatusSendMin.getText().toString())) {
                return false;
            }
            if (swSettingsStatusSendMaxIntervalMain.isChecked() && RiderUtils.isEmpty(etSettingsStatusSendMax.getText().toString())) {
                return false;
            }
            if (swSettingsStatusSendDistanceMain.isChecked() && RiderUtils.isEmpty(etSettingsStatusSendDistance.getText().toString())) {
                return false;
            }
            if (swSettingsGpsIntervalMain.isChecked() && RiderUtils.isEmpty(etSettingsGpsSamplingInterval.getText().toString())) {
                return false;
            }
            if (swSettingsGetIntervalMain.isChecked() && RiderUtils.isEmpty(etSettingsGetSettings.getText().toString())) {
                return false;
            }
            if (swSettingsEventFileCreationIntervalMain.isChecked() && RiderUtils.isEmpty(etSettingsEventFileCreationInterval.getText().toString())) {
                return false;
            }
            if (swSettingsSignatureImageHeightMain.isChecked() && RiderUtils.isEmpty(etSettingsSignatureImageHeight.getText().toString())) {
                return false;
            }
            if (swSettingsSignatureImageWidthMain.isChecked() && RiderUtils.isEmpty(etSettingsSignatureImageWidth.getText().toString())) {
                return false;
            }
            if (swSettingsSignatureImageQualityMain.isChecked() && RiderUtils.isEmpty(etSettingsSignatureImageQuality.getText().toString())) {
                return false;
            }
            if (swSettingsPocImageHeightMain.isChecked() && RiderUtils.isEmpty(etSettingsPocImageHeight.getText().toString())) {
                return false;
            }
            if (swSettingsPocImageWidthMain.isChecked() && RiderUtils.isEmpty(etSettingsPocImageWidth.getText().toString())) {
                return false;
            }
            if (swSettingsPocImageQualityMain.isChecked() && RiderUtils.isEmpty(etSettingsPocImageQuality.getText().toString())) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Picks the base URL from the form rather than from the stored rows. It uses the default when
     * the override is off, a fixed host for positions 0 and 1, and the typed text for position 2.
     * Retrofit's baseUrl throws IllegalArgumentException for a malformed URL or one without a
     * trailing "/", and the catch below reports and rethrows it.
     */
    private void resetRetrofitServices() {
        // Example: with the base URL switch off, the default host is used even if the spinner
        // shows another position. With the switch on and position 1 selected, the second fixed
        // host is used.
        try {
            String baseUrl = "https://app.provider.example/api/";
            if (swSettingsBaseUrlMain.isChecked()) {
                switch (spinnerSettingsBaseUrl.getSelectedItemPosition()) {
                    case 0:
                        baseUrl = "https://api.provider.example:4000/api/";
                        break;
                    case 1:
                        baseUrl = "http://demodashboard.provider.example:3001/api/";
                        break;
                    case 2:
                        baseUrl = etBaseUrl.getText().toString();
                        break;
                }
            }

            // Replaces the application-wide Retrofit instance held in a static field of
            // RiderApplication, so code that reads it afterwards uses the new base URL. The HTTP
            // client is built fresh from the shared httpClient builder, so whatever that builder
            // is configured with carries over.
            RiderApplication.retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(RiderApplication.httpClient.build())
                    .build();

            // Assigned only after build succeeds, so a rejected URL leaves both the old Retrofit
            // instance and the old service in place.
            RiderApplication.riderService = RiderApplication.retrofit.create(RiderService.class);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // Rethrown so storeDevelopmentSettings skips the database write and keeps the screen
            // open. The method needs no throws clause because the code in the try throws no
            // checked exceptions, so only unchecked ones can be rethrown.
            throw e;
        }
    }

    /**
     * Does not reset any setting: it only shows the coming_soon message and, when getActivity() is
     * non-null, logs the "setting_reset" analytics event.
     */
    @OnClick(R.id.bt_settings_reset)
    public void resetBaseUrlToDefault() {
        RiderUtils.showSnackbar(llMainContainer, getString(R.string.coming_soon), Snackbar.LENGTH_LONG);

        if(getActivity() != null){
            Bundle bundle = new Bundle();
            bundle.putString("setting_reset", "reset setting");
            ((RiderActivity) getActivity()).eventLog("setting_reset", bundle);
        }
    }

    /**
     * When the fragment is visible, hides the host's container, removes the fragment and returns
     * the fragment_dev_settings string; otherwise, or on any exception, it returns an empty
     * string. The host's class name decides how the container is hidden: a name containing
     * "loginactivity" in lower case goes through LoginActivity, and any other host is treated as
     * MainLandingActivity. The toolbar back control and a completed save both use this path.
     */
    @Override
    public String onBackPressed() {
        try {
            // isVisible() is false once the fragment is no longer added, so a second call after
            // removal returns an empty string without doing anything.
            if (this.isVisible()) {
                if (getActivity().getLocalClassName().toLowerCase().contains("loginactivity")) {
                    Log.d("hello", "from login screen, hide fragment container");
                    ((LoginActivity) getActivity()).hideFrameContainer();
                }
                else {
                    ((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
                }
                // Runs after the container is hidden, so the return below is reached only if
                // hiding the container and removing the fragment both succeeded.
                removeSelf(getRiderActivity(), this);
                return getString(R.string.fragment_dev_settings);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return "";
    }

    @Override
    public void onDestroyView() {
        // Handles a failed bind in onCreateView, where the Unbinder was never set.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Enables or disables the control paired with a main switch and keeps any value already in it,
     * so turning a row off and on again leaves the typed value in place. For the base URL, turning
     * the switch on enables the spinner and shows the text field only if position 2 is selected;
     * turning it off disables the spinner and hides the field. It also runs while loadFieldStates
     * fills the form.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checkStatus) {
        // Only the ids registered in initializeSwitchButtons reach here; any other id matches no
        // case and changes nothing.
        switch (compoundButton.getId()) {
            case R.id.sw_settings_base_url_main:
                if (checkStatus) {
                    spinnerSettingsBaseUrl.setEnabled(true);
                    if (spinnerSettingsBaseUrl.getSelectedItemPosition() == 2)
                        etBaseUrl.setVisibility(View.VISIBLE);
                    else
                        etBaseUrl.setVisibility(View.GONE);
                } else {
                    spinnerSettingsBaseUrl.setEnabled(false);
                    etBaseUrl.setVisibility(View.GONE);
                }
                break;
            case R.id.sw_settings_status_send_interval_main:
                if (checkStatus) {
                    etSettingsStatusSend.setEnabled(true);
                } else {
                    etSettingsStatusSend.setEnabled(false);
                }
                break;
            case R.id.sw_settings_status_send_min_interval_main:
                if (checkStatus) {
                    etSettingsStatusSendMin.setEnabled(true);
                } else {
                    etSettingsStatusSendMin.setEnabled(false);
                }
                break;
            case R.id.sw_settings_status_send_max_interval_main:
                if (checkStatus) {
                    etSettingsStatusSendMax.setEnabled(true);
                } else {
                    etSettingsStatusSendMax.setEnabled(false);
                }
                break;
            case R.id.sw_settings_status_send_distance_main:
                if (checkStatus) {
                    etSettingsStatusSendDistance.setEnabled(true);
                } else {
                    etSettingsStatusSendDistance.setEnabled(false);
                }
                break;
            case R.id.sw_settings_gps_interval_main:
                if (checkStatus) {
                    etSettingsGpsSamplingInterval.setEnabled(true);
                } else {
                    etSettingsGpsSamplingInterval.setEnabled(false);
                }
                break;
            case R.id.sw_settings_get_interval_main:
                if (checkStatus) {
                    etSettingsGetSettings.setEnabled(true);
                } else {
                    etSettingsGetSettings.setEnabled(false);
                }
                break;
            case R.id.sw_settings_event_file_creation_interval_main:
                if (checkStatus) {
                    etSettingsEventFileCreationInterval.setEnabled(true);
                } else {
                    etSettingsEventFileCreationInterval.setEnabled(false);
                }
                break;
            case R.id.sw_settings_signature_image_width_main:
                if (checkStatus) {
                    etSettingsSignatureImageWidth.setEnabled(true);
                } else {
                    etSettingsSignatureImageWidth.setEnabled(false);
                }
                break;
            case R.id.sw_settings_signature_image_height_main:
                if (checkStatus) {
                    etSettingsSignatureImageHeight.setEnabled(true);
                } else {
                    etSettingsSignatureImageHeight.setEnabled(false);
                }
                break;
            case R.id.sw_settings_signature_image_quality_main:
                if (checkStatus) {
                    etSettingsSignatureImageQuality.setEnabled(true);
                } else {
                    etSettingsSignatureImageQuality.setEnabled(false);
                }
                break;
            case R.id.sw_settings_poc_image_width_main:
                if (checkStatus) {
                    etSettingsPocImageWidth.setEnabled(true);
                } else {
                    etSettingsPocImageWidth.setEnabled(false);
                }
                break;
            case R.id.sw_settings_poc_image_height_main:
                if (checkStatus) {
                    etSettingsPocImageHeight.setEnabled(true);
                } else {
                    etSettingsPocImageHeight.setEnabled(false);
                }
                break;
            case R.id.sw_settings_poc_image_quality_main:
                if (checkStatus) {
                    etSettingsPocImageQuality.setEnabled(true);
                } else {
                    etSettingsPocImageQuality.setEnabled(false);
                }
                break;
            // For yes/no rows the paired control is the value switch, so the value can only be
            // changed while its main switch is on.
            case R.id.sw_settings_create_event_file_main:
                if (checkStatus) {
                    swSettingsCreateEventFile.setEnabled(true);
                } else {
                    swSettingsCreateEventFile.setEnabled(false);
                }
                break;
            case R.id.sw_settings_skip_km_image_on_error_main:
                if (checkStatus) {
                    swSettingsSkipKmImageOnError.setEnabled(true);
                } else {
                    swSettingsSkipKmImageOnError.setEnabled(false);
                }
                break;
            case R.id.sw_settings_skip_poc_image_on_error_main:
                if (checkStatus) {
                    swSettingsSkipPocImageOnError.setEnabled(true);
                } else {
                    swSettingsSkipPocImageOnError.setEnabled(false);
                }
                break;
            case R.id.sw_settings_preassigned_select_all_main:
                if (checkStatus) {
                    swSettingsPreassignedSelectAll.setEnabled(true);
                } else {
                    swSettingsPreassignedSelectAll.setEnabled(false);
                }
                break;
            case R.id.sw_settings_outstation_scan_main:
                if (checkStatus) {
                    swSettingsOutstationScan.setEnabled(true);
                } else {
                    swSettingsOutstationScan.setEnabled(false);
                }
                break;
            case R.id.sw_settings_duty_status_main:
                if (checkStatus) {
                    swSettingsDutyStatus.setEnabled(true);
                } else {
                    swSettingsDutyStatus.setEnabled(false);
                }
                break;
        }
    }

    /**
     * Reports this screen to analytics through the host RiderActivity once the activity exists,
     * under the names passed here.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getActivity() != null){
            ((RiderActivity)getActivity()).setCurrentScreen(getActivity(), "Developer Setting", "DevSettingFragment");
        }
    }

}
