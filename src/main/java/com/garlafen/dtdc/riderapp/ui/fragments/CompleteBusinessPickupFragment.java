/*
 * Lets a rider finish a business pickup for the first task in the bulk pickup array. On setup it
 * fills the consignment-count field and may lock that field based on toggle flags and the task
 * type. When the complete button is pressed, the entered count is checked against the scanned
 * consignments and the expected totals. The result is one of three things: an error on the count's
 * TextInputLayout, an NprDialog, or the task marked successful. In the success case the fragment
 * either moves to the next pickup screen through PickupManager or posts a PickupActionEvent on
 * EventBus. Views are bound in onViewCreated and released in onDestroyView, and onClick depends on
 * the taskListData set during onViewCreated.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.data_manager.PickupFlowTags;
import com.garlafen.dtdc.riderapp.data_manager.PickupManager;
import com.garlafen.dtdc.riderapp.data_manager.PickupScreenTags;
import com.garlafen.dtdc.riderapp.data_manager.PickupToggleFeatureFlags;
import com.garlafen.dtdc.riderapp.events.PickupActionEvent;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.NprDialog;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.PickupTaskExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Use the {@link CompleteBusinessPickupFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CompleteBusinessPickupFragment extends RiderFragment {


  /**
   * Filled during setup and read when the complete button is pressed. An empty value falls back to
   * the size of the task's consignment list.
   */
  @BindView(R.id.et_number_of_consignment)
  EditText etNumberOfConsignment;


  @BindView(R.id.iv_edit_number_of_consignment)
  ImageView ivEditNumberOfConsignment;

  @BindView(R.id.til_consignment_count)
  TextInputLayout tilConsignmentCount;
  @BindView(R.id.bt_complete_pickup)
  Button btCompletePickup;

  /**
   * The first task of the bulk pickup array, or null if onViewCreated failed before the lookup. In
   * that case the complete button does nothing.
   */
  private PickupTask taskListData;
  private RiderActivity activity;

  private Unbinder unbinder;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  /**
   * This builder is never cleared. Each onViewCreated call on the retained instance therefore
   * appends another entry before logging the whole text.
   */
  StringBuilder logStringBuilder = new StringBuilder();

  /**
   * Chooses between opening the next screen and posting the completion event in
   * loadAttemptProofIfEnabled. It stays false if any setup step before it throws.
   */
  private boolean showProofOfPickup;


  public static CompleteBusinessPickupFragment newInstance() {
    return new CompleteBusinessPickupFragment();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      // Retaining the instance keeps taskListData and the other fields across configuration
      // changes while the view is recreated.
      setRetainInstance(true);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    try {
      return inflater.inflate(R.layout.fragment_complete_business_pickup, container, false);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
    // Null is returned only when inflation throws.
    return null;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    try {
      super.onViewCreated(view, savedInstanceState);
      if (getRiderActivity() == null) {
        activity = (RiderActivity) requireActivity();
      }
      // Views are bound before the task lookup, so the setup calls that touch them must follow
      // this line.
      unbinder = ButterKnife.bind(this, view);
      initializeToolbar();
      // Only the first task of the bulk array is used. An empty list throws, and the catch below
      // skips the count setup.
      taskListData = getBulkPickupArray().getPickupTasks().get(0);
      logStringBuilder.append("consignment is: ");
      logStringBuilder.append(taskListData.getId());
      Log.d("hello", logStringBuilder.toString());
      setupNumberOfConsignmnetPickup(taskListData);

      // Read last, so a failure in the task lookup or count setup leaves this false, and
      // completion then posts the event directly.
      showProofOfPickup = PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.SHOW_PROOF_OF_PICKUP);

    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  /**
   * In the unified flow the count is the number of tasks in the bulk array; otherwise it is this
   * task's consignment count. Note that the method reads both the parameter and the field, which
   * hold the same task when called from onViewCreated.
   */
  private void setupNumberOfConsignmnetPickup(PickupTask taskListData) {
    if (RiderUtils.isIsFromUnifiedFlow()) {
      if (getBulkPickupArray().getPickupTasks() != null) {
        etNumberOfConsignment.setText(String.valueOf(getBulkPickupArray().getPickupTasks().size()));
      }
    } else {
      if (this.taskListData.getConsignments() != null) {
        etNumberOfConsignment.setText(String.valueOf(this.taskListData.getConsignments().size()));

      }
    }
    // isEnabled is true when a restriction applies: either the count-edit restriction flag is on
    // for a reverse or non-document task, or a forward task requires mandatory scanning. For
    // example, a reverse task with the flag on is restricted, so toggleState receives false.
    final boolean isToggleFeatureFlagEnabledForEditCount = PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.RESTRICT_COUNT_EDIT_PICKUP) && (this.taskListData.isIs_reverse() || taskListData.isLoadTypeNonDoc());
    final boolean isMandatoryScanForDocType = !taskListData.isIs_reverse() && taskListData.isMandatoryScanForDocType();
    final boolean isEnabled = isToggleFeatureFlagEnabledForEditCount || isMandatoryScanForDocType;
    ViewExtentionsKt.toggleState(etNumberOfConsignment, !isEnabled);
  }

  private void initializeToolbar() {
    try {
      TextView toolbarLabel = toolbar.findViewById(R.id.tv_toolbar_label);
      LinearLayout layout = toolbar.findViewById(R.id.iv_toolbar_back);
      toolbarLabel.setText(R.string.fragment_complete_business_pickup_title);
      // The back control goes through onBackPressed, which removes this fragment.
      layout.setOnClickListener(v -> onBackPressed());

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

  @OnClick({R.id.bt_complete_pickup, R.id.ll_edit_number_of_consignment})
  public void onClick(View view) {

    switch (view.getId()) {
      case R.id.bt_complete_pickup:
        RiderUtils.hideSoftKeyboard(getRiderActivity(), etNumberOfConsignment);
        if (taskListData == null) {
          break;
        }
        // For example, an empty field with 3 consignments becomes "3". With no consignment list it
        // becomes "0", which then hits the zero-count error below.
        String countTexrt = etNumberOfConsignment.getText().toString();
        if (countTexrt.equals("")) {
          if (taskListData.getConsignments() != null) {
            countTexrt = String.valueOf(taskListData.getConsignments().size());
          } else {
            countTexrt = String.valueOf(0);
          }
        }
        if (taskListData.getConsignments() == null) {
          taskListData.setConsignments(new ArrayList<>());
        }
        // Only forward document tasks get a booking scan type (SCAN when scanning is mandatory,
        // COUNT otherwise). Reverse and non-document tasks keep their current value.
        if (taskListData.isLoadTypeDoc() && !taskListData.isIs_reverse()) {
          if (taskListData.isMandatoryScanForDocType()) {
            taskListData.setBookingScanType(PickupTask.BookingScanType.SCAN.value);
          } else {
            taskListData.setBookingScanType(PickupTask.BookingScanType.COUNT.value);
          }
        }

        final boolean isToggleFeatureFlagEnabledForEditCount = PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.RESTRICT_COUNT_EDIT_PICKUP) && (taskListData.isIs_reverse() || taskListData.isLoadTypeNonDoc());
        if (Integer.parseInt(countTexrt) != 0) {
          int successCount = 0;
          if (taskListData.getConsignments() != null) {
            successCount = taskListData.getConsignments().size();
          }

          if (taskListData.isIs_reverse()) {
            final boolean isLastMileOrMidMile = !taskListData.isBulkPickupTask();
            // Large pickups use the stored pickup count; other tasks use new plus old, so 3 new
            // and 2 old gives 5.
            final int totalCount = PickupTaskExtentionsKt.isLargePickupTask(taskListData) ? taskListData.getPickupConsignmentCount() : (taskListData.getNew_consignment_count() + taskListData.getOld_consignment_count());

            // Checks run in order. With the restriction on, the count must equal the scanned count
            // exactly. Otherwise a count below the scanned count is rejected. A non-bulk task
            // below the total opens the NPR dialog. Anything else completes. Example: 4 scanned
            // and total 6. Entering 3 shows the error with 4; entering 4 opens NPR; entering 6
            // completes.
            if (isToggleFeatureFlagEnabledForEditCount && (Integer.parseInt(countTexrt) != successCount)) {
              tilConsignmentCount.setError(getResources().getString(R.string.pickup_complition_text));
              tilConsignmentCount.setErrorTextAppearance(R.style.Error);

            } else if (Integer.parseInt(countTexrt) < successCount) {
              tilConsignmentCount.setError(getResources().getString(R.string.pickup_consignment_count_error) + " " + successCount);
              tilConsignmentCount.setErrorTextAppearance(R.style.Error);
            } else if (isLastMileOrMidMile && Integer.parseInt(countTexrt) < totalCount) {
              showNPRDialog(countTexrt);
            } else {
              loadAttemptProofIfEnabled(countTexrt);
            }
          } else {
            final boolean isNprForFwdFlowEnabled = RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("SHOW_NPR_FOR_FORWARD_PICKUP", false);
            final boolean isNPRToggleEnabled = PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.CAPTURE_NPR_FOR_NOT_PICKEDUP_CNS_IN_RIDERAPP);
            // NPR is required either when the preference and the toggle are both on, regardless of
            // the count, or for a document task whose count is below the expected total. That
            // total is the pickup count for large tasks, or else the original list size, with 0
            // when there is no list. For example, 7 entered against 10 originals asks for NPR.
            // Bulk tasks skip NPR.
            final boolean capturNprForCnCount = (isNprForFwdFlowEnabled && isNPRToggleEnabled) || (taskListData.isLoadTypeDoc() && Integer.parseInt(countTexrt) < (PickupTaskExtentionsKt.isLargePickupTask(taskListData) ? taskListData.getPickupConsignmentCount() : taskListData.getOriginalConsignmentList() != null ? taskListData.getOriginalConsignmentList().size() : 0));
            if (!taskListData.isBulkPickupTask() && capturNprForCnCount) {
              showNPRDialog(countTexrt);
            } else if (Integer.parseInt(countTexrt) < successCount) {
              tilConsignmentCount.setError(getResources().getString(R.string.pickup_consignment_count_error) + " " + successCount);
              tilConsignmentCount.setErrorTextAppearance(R.style.Error);
            } else {
              loadAttemptProofIfEnabled(countTexrt);
            }
          }
        } else {
          tilConsignmentCount.setError(getResources().getString(R.string.pickup_complition_text));
          tilConsignmentCount.setErrorTextAppearance(R.style.Error);

        }
        break;
      case R.id.ll_edit_number_of_consignment:
        // Reveals and focuses the field, shows the keyboard with the caret at the end, and logs an
        // analytics event.
        etNumberOfConsignment.setVisibility(View.VISIBLE);
        etNumberOfConsignment.requestFocus();
        InputMethodManager imm = (InputMethodManager) getRiderActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etNumberOfConsignment, InputMethodManager.SHOW_IMPLICIT);
        etNumberOfConsignment.setSelection(etNumberOfConsignment.length());

        Bundle bundle = new Bundle();
        bundle.putString("edit_num_of_pickup_consignment", "edit number of pickup consignment");
        getRiderActivity().eventLog("edit_num_of_consignment", bundle);

        break;

    }
  }

  /**
   * Marks the task successful and stores the parsed count before persisting or moving on, so the
   * next step sees the final values. The analytics event is logged after either path.
   */
  private void loadAttemptProofIfEnabled(String countTexrt) {
    taskListData.setStatus("success");
    taskListData.setConsignmentCount(Integer.parseInt(countTexrt));
    createTransactionForAdHocPickup();
    if (showProofOfPickup){
      loadNextScreen();
    } else {
      postPickupCompleteEvent();
    }
    Bundle bundle = new Bundle();
    bundle.putString("complete_pickup", "complete pickup consignment");
    getRiderActivity().eventLog("complete_pickup", bundle);
  }

  private void showNPRDialog(String countTexrt) {
    // The dialog receives the entered count. What happens after the rider gives a reason is
    // decided by NprDialog.
    NprDialog.newInstance(Integer.parseInt(countTexrt)).show(getChildFragmentManager());
  }


  private void createTransactionForAdHocPickup() {

    // Only self-added tasks save the state of the whole bulk array through RiderUtils.
    if (taskListData.isSelfAdded()) {
      RiderUtils.setPickuptasksState(getRiderActivity(), getBulkPickupArray());
    }
  }

  private void postPickupCompleteEvent() {
    PickupActionEvent event = new PickupActionEvent();
    FirebaseCrashlyticsManager.logAppFlow(FirebaseCrashlyticsManager.CrashlyticsAppFlow.PICKUP_ACTION_EVENT_SENT);
    EventBus.getDefault().post(event);
  }

  private void loadNextScreen() {
    // Advances from the consignment-count screen within the pickup success flow. No extra data is
    // passed.
    PickupManager.INSTANCE.moveToNextScreen(PickupFlowTags.PICKUP_SUCCESS_FLOW, PickupScreenTags.PICKUP_CONSIGNMENT_COUNT, getRiderActivity(), null);
  }


  @Override
  public String onBackPressed() {
    // While visible, the fragment removes itself and returns its own tag string. Otherwise the
    // superclass decides.
    if (isVisible()) {
      removeSelf(getRiderActivity(), this);
      return getString(R.string.fragment_complete_business_pickup_tag);
    }
    return super.onBackPressed();
  }


  @OnTextChanged(R.id.et_number_of_consignment)
  public void onTextChanged() {
    // Any edit clears the error shown by onClick and removes the space reserved for it.
    tilConsignmentCount.setError(null);
    tilConsignmentCount.setErrorEnabled(false);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Records this screen's name with the activity once the activity has been created.
    getRiderActivity().setCurrentScreen(getRiderActivity(), "Complete Pickup", "CompleteBusinessPickupFragment");
  }
}
