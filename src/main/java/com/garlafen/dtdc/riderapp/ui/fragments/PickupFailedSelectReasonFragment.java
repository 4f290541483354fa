/*
 * Lets the rider pick one failure reason for a failed pickup and then routes the pickup onward.
 * onViewCreated reads the bulk pickup array, binds the views and reads the feature flags into
 * fields. It then loads reasons into FailureReasonView, whose callback stores the picked reason in
 * selectedReason. When the button is clicked, every task is stamped with that reason and status
 * "failed". With proof of pickup enabled, the flow runs through an optional reschedule dialog, an
 * optional OTP screen and the next pickup screen. Otherwise it opens the reschedule screen or
 * posts a completion event.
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
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.base.PickupType;
import com.garlafen.dtdc.riderapp.base.TaskType;
import com.garlafen.dtdc.riderapp.data_manager.PickupFlowTags;
import com.garlafen.dtdc.riderapp.data_manager.PickupManager;
import com.garlafen.dtdc.riderapp.data_manager.PickupScreenTags;
import com.garlafen.dtdc.riderapp.data_manager.PickupToggleFeatureFlags;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.PickupActionEvent;
import com.garlafen.dtdc.riderapp.failureReason.data.FailureReasonRepository;
import com.garlafen.dtdc.riderapp.failureReason.data.model.FailureReason;
import com.garlafen.dtdc.riderapp.failureReason.data.model.FailureReasonKt;
import com.garlafen.dtdc.riderapp.features.consolidated_task.BaseTaskTypeTag;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.RescheduleDeliveryDialog;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.FailureReasonView;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;

public class PickupFailedSelectReasonFragment extends RiderFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_undelivered_reasons_select_text)
    TextView tvUndeliveredReasonsSelectText;
    @BindView(R.id.btn_add_attempt_proof)
    Button btnAddAttemptProof;
    @BindView(R.id.ll_client_name)
    TextView client_name;
    @BindView(R.id.pickup_task_num)
    TextView pickup_task_num;
    @BindView(R.id.tv_service_type)
    TextView serviceType;
    @BindView(R.id.rl_undelivered_select_reason_main_layout)
    RelativeLayout mainRelative;
    @BindView(R.id.failureReasonView)
    FailureReasonView failureReasonView;
     /**
      * Null until the rider picks a reason in FailureReasonView; the click handler refuses to
      * continue while it is null.
      */
     FailureReason selectedReason;
    private BulkPickupArray fragmentBulkArray;
    /**
     * Read once in onViewCreated before the reasons load. When true, the reason list is narrowed
     * by the app's failed proof config and the chosen reason's config is copied onto the bulk
     * array.
     */
    private boolean isMultiplePopAllowed = false;
    private Unbinder unbinder;
    /**
     * Chooses between the proof-of-pickup flow (reschedule dialog, OTP, PickupManager screens) and
     * the plain reschedule-screen flow.
     */
    private boolean showProofOfPickup;

    public static PickupFailedSelectReasonFragment newInstance() {
        return new PickupFailedSelectReasonFragment();
    }

    /**
     * Sets the toolbar label and back handler; any exception is reported as non-fatal so the rest
     * of the screen still loads.
     */
    public void initializeToolbar() {
        try {
            TextView feedBackHeader = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout back = toolbar.findViewById(R.id.iv_toolbar_back);
            feedBackHeader.setText(R.string.pickup_failed);

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toolbar arrow goes through the same onBackPressed as the hardware back
                    // key, so both remove this fragment the same way.
                    onBackPressed();
                }
            });

        } catch (Exception e) {

            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.pickup_failed_select_reason, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

        try {
            super.onViewCreated(view, savedInstanceState);
            // Must be non-null with tasks; an exception here is caught below before ButterKnife
            // binds, leaving every bound view null and unbinder null.
            fragmentBulkArray = getBulkPickupArray();
            ArrayList<String> rtoTasks = new ArrayList<>();
            for (PickupTask pickupTask : fragmentBulkArray.getPickupTasks()) {

                rtoTasks.add(pickupTask.getId());
            }

            // Binding has to happen before any view field is touched below.
            unbinder = ButterKnife.bind(this, view);

            isMultiplePopAllowed = RiderUtils.isAllowMultimediaUpload();
            DeliveryProcessUtility.isMandatory(getDeliveryProcessValues(), "failure_non_delivery_reason");
            showProofOfPickup = PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.SHOW_PROOF_OF_PICKUP);

            btnAddAttemptProof.setText(getString(R.string.settings_base_url_done));

            // The header shows only the first task of the bulk; an empty task list throws here and
            // is reported by the catch.
            client_name.setText(fragmentBulkArray.getPickupTasks().get(0).getCustomer_name());
            serviceType.setVisibility(View.GONE);
            pickup_task_num.setVisibility(View.VISIBLE);
            pickup_task_num.setText(fragmentBulkArray.getPickupTasks().get(0).getTask_reference_number());

            initializeToolbar();

            // Must run after binding and after isMultiplePopAllowed is set, because
            // getFailureReasonList reads that flag.
            setupPickupFailureReasonView();

        } catch (Exception e) {

            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }


    }

    /**
     * Builds the reason list and initialises FailureReasonView in either grouped (category) or
     * flat form, depending on a shared preference. If the list is null or empty, a toast is shown
     * and the view stays uninitialised, so selectedReason can never be set.
     */
    private void setupPickupFailureReasonView() {
        try {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            FailureReasonRepository failureReasonRepository = FailureReasonRepository.getInstance(this.requireContext(), dbHelper);

            List<FailureReason> failureReasons = getFailureReasonList(failureReasonRepository);

            // Defaults to false, so the flat list is used unless the preference is explicitly on.
            boolean isShowParentReason = RiderUtils.getSharedPrefs(this.requireContext())
                    .getBoolean("shared_pref_show_parent_reason_in_ndr", false);

            if (isShowParentReason) {

                List categoryList = failureReasonRepository.getReasonCategoryList(TaskType.PICKUP);

                // first: reason categories, second: failure reasons
                Pair validatedList =
                        failureReasonRepository.validateFailureReasonCategoryAndFailureReason(categoryList, failureReasons);

                // The grouped view is used only when the validated reasons carry category ids;
                // otherwise it falls back to the flat list.
                if (FailureReasonKt.isCategoryIdPresent((List) validatedList.getSecond())) {
                    // The second callback argument is ignored; returning null satisfies the Kotlin
                    // Unit-returning lambda.
                    failureReasonView.init((List) validatedList.getFirst(), (List) validatedList.getSecond(), (selectedFailureReason, integer) -> {
                        selectedReason = selectedFailureReason;
                        return null;
                    });
                } else {
                    if (failureReasons == null || failureReasons.isEmpty()) {
                        Toast.makeText(this.requireContext(), "No reasons found", Toast.LENGTH_SHORT).show();
                    } else {
                        // Passes the first reason's name as the view's second argument; get(0) is
                        // reached only after the empty check above.
                        failureReasonView.init(failureReasons, failureReasons.get(0).getName(), (selectedFailureReason, integer) -> {
                            selectedReason = selectedFailureReason;
                            return null;
                        });
                    }
                }
            } else {
                if (failureReasons == null || failureReasons.isEmpty()) {
                    Toast.makeText(this.requireContext(), "No reasons found", Toast.LENGTH_SHORT).show();
                } else {
                    failureReasonView.init(failureReasons, failureReasons.get(0).getName(), (selectedFailureReason, integer) -> {
                        selectedReason = selectedFailureReason;
                        return null;
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Returns forward-pickup failure reasons, or an empty immutable list when the bulk array has
     * no task list. When multiple proof upload is allowed, the reasons are filtered through the
     * app config using the first task's customer, product type and service type ids. The ids of
     * the other tasks in the bulk are not consulted.
     */
    public List<FailureReason> getFailureReasonList(FailureReasonRepository failureReasonRepository) {
        List<FailureReason> failureReasonList = Collections.emptyList();
        if (fragmentBulkArray.getPickupTasks() != null) {
            PickupTask pickupTask = fragmentBulkArray.getPickupTasks().get(0);
            List<FailureReason> failureReasons = failureReasonRepository.getPickupFailureReasons(PickupType.FORWARD);
            if (isMultiplePopAllowed) {
                failureReasonList = failureReasonRepository.getFailedPodConfigFromAppConfig(TaskType.PICKUP, pickupTask.getCustomer_id(), pickupTask.getProduct_type_id(), pickupTask.getService_type_id(), failureReasons);
            } else {
                failureReasonList = failureReasons;
            }
        }

        return failureReasonList;
    }

    @Override
    public void onDestroyView() {
        // Null when onViewCreated failed before binding, so unbinding is skipped.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        // Returns this screen's tag when it removed itself, and an empty string when it was not
        // visible and nothing was done.
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), PickupFailedSelectReasonFragment.this);
            return getString(R.string.fragment_undelivered_select_reason_tag);
        } else {
            return "";
        }
    }

    @OnClick(R.id.btn_add_attempt_proof)
    public void onAddProofClick() {
        try {
            RiderUtils.hideKeyboard(getRiderActivity());
            // Without a selection, only a toast is shown and no task is changed.
            if (selectedReason != null) {
                // The same reason id, name and "failed" status go on every task in the bulk, not
                // just the first one shown in the header.
                for (PickupTask pickupTask : fragmentBulkArray.getPickupTasks()) {
                    pickupTask.setFailureReason(selectedReason.getName());
                    pickupTask.setFailureReasonId(selectedReason.getId());
                    pickupTask.setStatus("failed");
                }
                if(showProofOfPickup){
                    // Copies the proof config before the dialog or OTP step; loadNextScreen copies
                    // it again with the same values.
                    setFailedPODConfig();
                    // Reasons flagged for rescheduling show the dialog first, and the OTP check
                    // runs from the dialog's callback.
                    if(selectedReason.getReschedule_pickup()){
                        loadRescheduledPopup(selectedReason);
                    }else{
                        checkOTPPickup(selectedReason);
                    }

                }else{
                    loadUndeliveredRescheduledScreen();
                }


            } else {
                showToast(R.string.select_failure_reason_message);
            }
        } catch (Exception e) {

            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        // Logged after the try block, so the event is sent even when no reason was selected or an
        // exception occurred.
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("add_attempt_proof", "add attempt proof");
            ((RiderActivity) getActivity()).eventLog("add_attempt_proof", bundle);
        }

    }

    private void loadRescheduledPopup(FailureReason selectedReason) {
            // The callback continues to checkOTPPickup with the same reason captured here; this
            // fragment does nothing further until it fires.
            RescheduleDeliveryDialog dialog = new RescheduleDeliveryDialog(getRiderActivity(), BaseTaskTypeTag.PICKUP, () -> {
                checkOTPPickup(selectedReason);
                return null;
            });
            dialog.show(getChildFragmentManager());

    }

    /**
     * Ends the failure flow from this fragment by posting a PickupActionEvent on the default
     * EventBus instead of opening another screen.
     */
    private void postPickupCompleteEvent() {
        FirebaseCrashlyticsManager.logAppFlow(FirebaseCrashlyticsManager.CrashlyticsAppFlow.PICKUP_ACTION_EVENT_SENT);
        PickupActionEvent pickupActionEvent = new PickupActionEvent();
        EventBus.getDefault().post(pickupActionEvent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null)
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Pickup Failed select Reason", "PickupFailedSelectReasonFragment");
    }

    private void loadUndeliveredRescheduledScreen() {
        // Only the first task's reschedule flag decides for the whole bulk.
        if (fragmentBulkArray.getPickupTasks().get(0).isShow_reschedule_pickup()) {
            getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(), UndeliveredRescheduleFragment.newInstance(), getRiderActivity().getString(R.string.fragment_undelivered_rescheduled), "ADD");
        } else {
            postPickupCompleteEvent();
        }
    }

    private void checkOTPPickup(FailureReason selectedFailureReason) {
        final String FAILED_PICKUP_OTP_FLOW = "pickup_failed_otp";
        // The OTP step is shown only when the delivery process values mark this key visible;
        // otherwise the flow goes straight to the next screen.
        if (DeliveryProcessUtility.isVisible(getDeliveryProcessValues(), FAILED_PICKUP_OTP_FLOW)) {
            launchOTPFragment(selectedFailureReason);
        } else {
            loadNextScreen(selectedFailureReason);
        }
    }
    /**
     * Adds OTPFragment on top with a back-stack entry and listens for a fragment result keyed by
     * the same tag. Because this fragment is the lifecycle owner, the result is delivered only
     * while it is at least started. The result bundle is ignored, and any result with that key
     * continues with the captured reason.
     */
    private void launchOTPFragment(FailureReason selectedFailureReason) {
        FragmentManager fragmentManager =  getParentFragmentManager();
        String bundleTAG = "OTP on Pickup Failed";
        OTPFragment fragment = OTPFragment.Companion.newInstance(true, bundleTAG);
        fragmentManager.setFragmentResultListener(bundleTAG, PickupFailedSelectReasonFragment.this, (requestKey, bundle) -> {
            loadNextScreen(selectedFailureReason);
        });
        fragmentManager.beginTransaction().add(R.id.frame_fragments_container, fragment).addToBackStack(getString(R.string.fragment_otp)).commit();
    }



    private void loadNextScreen(FailureReason selectedFailureReason) {
        // The premise image preference overrides both flows; when it is on, neither the proof
        // config copy nor PickupManager navigation happens here.
        if (RiderUtils.getSharedPrefs(getContext()).getBoolean("CAPTURE_PICKUP_PREMISE_IMAGE", false)) {
            getRiderActivity().switchFragment(requireActivity().getSupportFragmentManager(),
                    PickupPremiseProofFragment.Companion.newInstance(),
                    PickupPremiseProofFragment.Companion.getTAG(), "ADD");
        } else {
            if(showProofOfPickup){
                // Guards the direct OTP path; onAddProofClick already rejects a null selection.
                if(selectedFailureReason==null){
                    Toast.makeText(requireContext(), "Selected reason not found", Toast.LENGTH_SHORT).show();
                    return;
                }

                setFailedPODConfig();
                PickupManager.INSTANCE.moveToNextScreen(PickupFlowTags.PICKUP_FAILURE_FLOW, PickupScreenTags.PICKUP_FAILURE_REASON, getRiderActivity(), null);
            }else{
                loadUndeliveredRescheduledScreen();
            }

        }
    }

    private void setFailedPODConfig() {
        // Relies on selectedReason being non-null, which onAddProofClick ensures. When multiple
        // upload is off or the reason has no config, the bulk array keeps whatever values it
        // already had.
        if (isMultiplePopAllowed && selectedReason.getFailedPodConfig() != null) {
            fragmentBulkArray.setFromReasonScreen(true);
            fragmentBulkArray.setSelectedFailedPodConfig(selectedReason.getFailedPodConfig());
        }
    }
}
