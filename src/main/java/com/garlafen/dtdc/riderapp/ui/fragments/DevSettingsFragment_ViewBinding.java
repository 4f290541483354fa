/*
 * Binds a DevSettingsFragment to the views of its layout. The constructor finds each required view
 * under the given source view, casts it to the expected widget type and stores it in a field of
 * the fragment. It also attaches click handlers to the done and reset buttons. unbind reverses
 * this: it nulls every field the constructor set and detaches both click listeners, so the
 * fragment no longer holds those views. The constructor must run first, and unbind may succeed
 * only once.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release every binding with one unbind call.
 */
public class DevSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind. A null value marks the bindings as already
   * released, which is how unbind detects a second call.
   */
  private DevSettingsFragment target;

  /**
   * Keeps the done button's view so unbind can still remove its click listener after
   * target.btSettingsDone has been nulled.
   */
  private View view7f0900d2;

  /**
   * Keeps the reset button's view for the same reason, because target.btSettingsReset is nulled
   * before the listeners are detached.
   */
  private View view7f0900d3;

  /**
   * Lookups run in order, and each required lookup throws if its id is absent under source or the
   * view is of another type. A failure therefore stops binding partway, and the fields assigned
   * before it stay set. The description strings name the field, and the method where there is one,
   * so the error points at the binding that failed.
   */
  public DevSettingsFragment_ViewBinding(final DevSettingsFragment target, View source) {
    this.target = target;

    // Reused for both buttons to hold the raw view between lookup and cast, so one object is
    // stored in the field, kept for unbind and given the listener.
    View view;
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etBaseUrl = Utils.findRequiredViewAsType(source, R.id.et_settings_base_url, "field 'etBaseUrl'", EditText.class);
    // Found with findRequiredView and cast separately, unlike the other fields, because the uncast
    // view is also needed for the click listener and for view7f0900d2.
    view = Utils.findRequiredView(source, R.id.bt_settings_done, "field 'btSettingsDone' and method 'onDoneButtonClicked'");
    target.btSettingsDone = Utils.castView(view, R.id.bt_settings_done, "field 'btSettingsDone'", Button.class);
    view7f0900d2 = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs on
    // the main thread. A quick double tap therefore calls onDoneButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneButtonClicked();
      }
    });
    // The switches whose names end in Main are separate views from the similarly named switches
    // bound near the end of the constructor. The layout must contain both sets of ids or binding
    // fails.
    target.llMainContainer = Utils.findRequiredViewAsType(source, R.id.ll_main_dev_settings, "field 'llMainContainer'", LinearLayout.class);
    target.swSettingsBaseUrlMain = Utils.findRequiredViewAsType(source, R.id.sw_settings_base_url_main, "field 'swSettingsBaseUrlMain'", Switch.class);
    target.swSettingsStatusSendIntervalMain = Utils.findRequiredViewAsType(source, R.id.sw_settings_status_send_interval_main, "field 'swSettingsStatusSendIntervalMain'", Switch.class);
    target.swSettingsStatusSendMinIntervalMain = Utils.findRequiredViewAsType(source, R.id.sw_settings_status_send_min_interval_main, "field 'swSettingsStatusSendMinIntervalMain'", Switch.class);
    target.swSettingsStatusSendMaxIntervalMain = Utils.findRequiredViewAsType(source, R.id.sw_settings_status_send_max_interval_main, "field 'swSettingsStatusSendMaxIntervalMain'", Switch.class);
    target.swSettingsStatusSendDistanceMain = Utils.findRequiredViewAsType(source, R.id.sw_settings_status_send_distance_main, "field 'swSettingsStatusSendDistanceMain'", Switch.class);
    target.swSettingsGpsIntervalMain = Utils.findRequiredViewAsType(source, R.id.sw_settings_gps_interval_main, "field 'swSettingsGpsIntervalMain'", Switch.class);
    target.swSettingsGetIntervalMain = Utils.findRequiredViewAsType(source, R.id.sw_settings_get_interval_main, "field 'swSettingsGetIntervalMain'", Switch.class);
    target.swSettingsEventFileCreationIntervalMain = Utils.findRequiredViewAsType(source, R.id.sw_settings_event_file_creation_interval_main, "field 'swSettingsEventFileCreationIntervalMain'", Switch.class);
    target.swSettingsSignatureImageWidthMain = Utils.findRequiredViewAsType(source, R.id.sw_settings_signature_image_width_main, "field 'swSettingsSignatureImageWidthMain'", Switch.class);
    target.swSettingsSignatureImageHeightMain = Utils.findRequiredViewAsType(source, R.id.sw_settings_signature_image_height_main, "field 'swSettingsSignatureImageHeightMain'", Switch.class);
    target.swSettingsSignatureImageQualityMain = Utils.findRequiredViewAsType(source, R.id.sw_settings_signature_image_quality_main, "field 'swSettingsSignatureImageQualityMain'", Switch.class);
    target.swSettingsPocImageWidthMain = Utils.findRequiredViewAsType(source, R.id.sw_settings_poc_image_width_main, "field 'swSettingsPocImageWidthMain'", Switch.class);
    target.swSettingsPocImageHeightMain = Utils.findRequiredViewAsType(source, R.id.sw_settings_poc_image_height_main, "field 'swSettingsPocImageHeightMain'", Switch.class);
    target.swSettingsPocImageQualityMain = Utils.findRequiredViewAsType(source, R.id.sw_settings_poc_image_quality_main, "field 'swSettingsPocImageQualityMain'", Switch.class);
    target.swSettingsCreateEventFileMain = Utils.findRequiredViewAsType(source, R.id.sw_settings_create_event_file_main, "field 'swSettingsCreateEventFileMain'", Switch.class);
    target.swSettingsSkipKmImageOnErrorMain = Utils.findRequiredViewAsType(source, R.id.sw_settings_skip_km_image_on_error_main, "field 'swSettingsSkipKmImageOnErrorMain'", Switch.class);
    target.swSettingsSkipPocImageOnErrorMain = Utils.findRequiredViewAsType(source, R.id.sw_settings_skip_poc_image_on_error_main, "field 'swSettingsSkipPocImageOnErrorMain'", Switch.class);
    target.swSettingsPreassignedSelectAllMain = Utils.findRequiredViewAsType(source, R.id.sw_settings_preassigned_select_all_main, "field 'swSettingsPreassignedSelectAllMain'", Switch.class);
    target.swSettingsOutstationScanMain = Utils.findRequiredViewAsType(source, R.id.sw_settings_outstation_scan_main, "field 'swSettingsOutstationScanMain'", Switch.class);
    target.swSettingsDutyStatusMain = Utils.findRequiredViewAsType(source, R.id.sw_settings_duty_status_main, "field 'swSettingsDutyStatusMain'", Switch.class);
    // Follows the same pattern as the done button. A click on this button calls
    // resetBaseUrlToDefault on the fragment instead.
    view = Utils.findRequiredView(source, R.id.bt_settings_reset, "field 'btSettingsReset' and method 'resetBaseUrlToDefault'");
    target.btSettingsReset = Utils.castView(view, R.id.bt_settings_reset, "field 'btSettingsReset'", Button.class);
    view7f0900d3 = view;
    // Also debounced, so repeated quick taps trigger at most one resetBaseUrlToDefault call until
    // the listener re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetBaseUrlToDefault();
      }
    });
    // From here on, the spinner, the numeric edit fields and the second switch set are plain field
    // bindings with no listeners. unbind only needs to null them.
    target.spinnerSettingsBaseUrl = Utils.findRequiredViewAsType(source, R.id.spinner_settings_base_url, "field 'spinnerSettingsBaseUrl'", Spinner.class);
    target.etSettingsStatusSend = Utils.findRequiredViewAsType(source, R.id.et_settings_status_send, "field 'etSettingsStatusSend'", EditText.class);
    target.etSettingsStatusSendMin = Utils.findRequiredViewAsType(source, R.id.et_settings_status_send_min, "field 'etSettingsStatusSendMin'", EditText.class);
    target.etSettingsStatusSendMax = Utils.findRequiredViewAsType(source, R.id.et_settings_status_send_max, "field 'etSettingsStatusSendMax'", EditText.class);
    target.etSettingsStatusSendDistance = Utils.findRequiredViewAsType(source, R.id.et_settings_status_send_distance, "field 'etSettingsStatusSendDistance'", EditText.class);
    target.etSettingsGpsSamplingInterval = Utils.findRequiredViewAsType(source, R.id.et_settings_gps_sampling_interval, "field 'etSettingsGpsSamplingInterval'", EditText.class);
    target.etSettingsGetSettings = Utils.findRequiredViewAsType(source, R.id.et_settings_get_settings, "field 'etSettingsGetSettings'", EditText.class);
    target.etSettingsEventFileCreationInterval = Utils.findRequiredViewAsType(source, R.id.et_settings_event_file_creation_interval, "field 'etSettingsEventFileCreationInterval'", EditText.class);
    target.etSettingsSignatureImageWidth = Utils.findRequiredViewAsType(source, R.id.et_settings_signature_image_width, "field 'etSettingsSignatureImageWidth'", EditText.class);
    target.etSettingsSignatureImageHeight = Utils.findRequiredViewAsType(source, R.id.et_settings_signature_image_height, "field 'etSettingsSignatureImageHeight'", EditText.class);
    target.etSettingsSignatureImageQuality = Utils.findRequiredViewAsType(source, R.id.et_settings_signature_image_quality, "field 'etSettingsSignatureImageQuality'", EditText.class);
    target.etSettingsPocImageWidth = Utils.findRequiredViewAsType(source, R.id.et_settings_poc_image_width, "field 'etSettingsPocImageWidth'", EditText.class);
    target.etSettingsPocImageHeight = Utils.findRequiredViewAsType(source, R.id.et_settings_poc_image_height, "field 'etSettingsPocImageHeight'", EditText.class);
    target.etSettingsPocImageQuality = Utils.findRequiredViewAsType(source, R.id.et_settings_poc_image_quality, "field 'etSettingsPocImageQuality'", EditText.class);
    // These switches carry no Main suffix and are distinct ids from those bound earlier. Mixing
    // the two sets when editing would point fields at the wrong views.
    target.swSettingsCreateEventFile = Utils.findRequiredViewAsType(source, R.id.sw_settings_create_event_file, "field 'swSettingsCreateEventFile'", Switch.class);
    target.swSettingsSkipKmImageOnError = Utils.findRequiredViewAsType(source, R.id.sw_settings_skip_km_image_on_error, "field 'swSettingsSkipKmImageOnError'", Switch.class);
    target.swSettingsSkipPocImageOnError = Utils.findRequiredViewAsType(source, R.id.sw_settings_skip_poc_image_on_error, "field 'swSettingsSkipPocImageOnError'", Switch.class);
    target.swSettingsPreassignedSelectAll = Utils.findRequiredViewAsType(source, R.id.sw_settings_preassigned_select_all, "field 'swSettingsPreassignedSelectAll'", Switch.class);
    target.swSettingsOutstationScan = Utils.findRequiredViewAsType(source, R.id.sw_settings_outstation_scan, "field 'swSettingsOutstationScan'", Switch.class);
    target.swSettingsDutyStatus = Utils.findRequiredViewAsType(source, R.id.sw_settings_duty_status, "field 'swSettingsDutyStatus'", Switch.class);
  }

  @Override
  public void unbind() {
    // Read into a local first so this.target can be cleared before the fields are nulled. The rest
    // of the method works through the local copy.
    DevSettingsFragment target = this.target;
    // A second unbind, or an unbind after a failed one, finds target null and throws instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so that any later unbind call hits the check above.
    this.target = null;

    // Every field assigned in the constructor is nulled here. A binding added to the constructor
    // needs a matching line here, or the fragment keeps that view after unbind.
    target.ivToolbarBack = null;
    target.tvToolbarLabel = null;
    target.toolbar = null;
    target.etBaseUrl = null;
    target.btSettingsDone = null;
    target.llMainContainer = null;
    target.swSettingsBaseUrlMain = null;
    target.swSettingsStatusSendIntervalMain = null;
    target.swSettingsStatusSendMinIntervalMain = null;
    target.swSettingsStatusSendMaxIntervalMain = null;
    target.swSettingsStatusSendDistanceMain = null;
    target.swSettingsGpsIntervalMain = null;
    target.swSettingsGetIntervalMain = null;
    target.swSettingsEventFileCreationIntervalMain = null;
    target.swSettingsSignatureImageWidthMain = null;
    target.swSettingsSignatureImageHeightMain = null;
    target.swSettingsSignatureImageQualityMain = null;
    target.swSettingsPocImageWidthMain = null;
    target.swSettingsPocImageHeightMain = null;
    target.swSettingsPocImageQualityMain = null;
    target.swSettingsCreateEventFileMain = null;
    target.swSettingsSkipKmImageOnErrorMain = null;
    target.swSettingsSkipPocImageOnErrorMain = null;
    target.swSettingsPreassignedSelectAllMain = null;
    target.swSettingsOutstationScanMain = null;
    target.swSettingsDutyStatusMain = null;
    target.btSettingsReset = null;
    target.spinnerSettingsBaseUrl = null;
    target.etSettingsStatusSend = null;
    target.etSettingsStatusSendMin = null;
    target.etSettingsStatusSendMax = null;
    target.etSettingsStatusSendDistance = null;
    target.etSettingsGpsSamplingInterval = null;
    target.etSettingsGetSettings = null;
    target.etSettingsEventFileCreationInterval = null;
    target.etSettingsSignatureImageWidth = null;
    target.etSettingsSignatureImageHeight = null;
    target.etSettingsSignatureImageQuality = null;
    target.etSettingsPocImageWidth = null;
    target.etSettingsPocImageHeight = null;
    target.etSettingsPocImageQuality = null;
    target.swSettingsCreateEventFile = null;
    target.swSettingsSkipKmImageOnError = null;
    target.swSettingsSkipPocImageOnError = null;
    target.swSettingsPreassignedSelectAll = null;
    target.swSettingsOutstationScan = null;
    target.swSettingsDutyStatus = null;

    // The anonymous listeners capture the final target parameter. Detaching them stops the button
    // views from keeping the fragment reachable after unbind.
    view7f0900d2.setOnClickListener(null);
    // Dropped after the listener is detached. The order matters, because the field is the only
    // reference left to call setOnClickListener on.
    view7f0900d2 = null;
    // Same detach and release for the reset button. Its listener would otherwise still call
    // resetBaseUrlToDefault on a fragment whose fields are now null.
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
  }
}
