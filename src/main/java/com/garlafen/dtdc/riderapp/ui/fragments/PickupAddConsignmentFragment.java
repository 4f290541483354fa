/*
 * Shows one pickup task's consignments, split into those still to pick and those already scanned,
 * and sends the rider on to scanning or to completing the pickup. The task is the first entry of
 * the bulk pickup array. Earlier scans are read from a local database through
 * ScannedPickupDbViewModel, parsed from JSON and moved from the to-pick list into the picked list;
 * one adapter is then built over both lists. EventBus events, received only between onStart and
 * onStop, replace the task's consignments after scanning and refresh the list. The complete button
 * is enabled when scanning is optional or something is picked, and completePickup picks the next
 * screen from the pickup direction, load type and feature flags.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.ForwardPickupConsignmentListAdapter;
import com.garlafen.dtdc.riderapp.base.BaseVM;
import com.garlafen.dtdc.riderapp.base.UIState;
import com.garlafen.dtdc.riderapp.data.db.ScannedPickupDbHelperImpl;
import com.garlafen.dtdc.riderapp.data.db.GarlafenDatabaseBuilder;
import com.garlafen.dtdc.riderapp.data.local.ScannedPickupDbViewModel;
import com.garlafen.dtdc.riderapp.data.local.ViewModelFactory;
import com.garlafen.dtdc.riderapp.data_manager.PickupFlowTags;
import com.garlafen.dtdc.riderapp.data_manager.PickupManager;
import com.garlafen.dtdc.riderapp.data_manager.PickupScreenTags;
import com.garlafen.dtdc.riderapp.data_manager.PickupToggleFeatureFlags;
import com.garlafen.dtdc.riderapp.databinding.FragmentAddPickupConsignmentBinding;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.events.EditPickupConsignmentEvent;
import com.garlafen.dtdc.riderapp.events.PickupActionEvent;
import com.garlafen.dtdc.riderapp.events.PickupConsginmentEvent;
import com.garlafen.dtdc.riderapp.features.attemptProof.ui.PickupAttemptProofFragment;
import com.garlafen.dtdc.riderapp.features.pickupConsignment.viewmodel.PickupAddConsignmentUIState;
import com.garlafen.dtdc.riderapp.features.pickupConsignment.viewmodel.PickupAddConsignmentViewModel;
import com.garlafen.dtdc.riderapp.models.PickedUpChildConsignment;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.ScannedConsignment;
import com.garlafen.dtdc.riderapp.models.ValidScanModel;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.NprDialog;
import com.garlafen.dtdc.riderapp.utils.ConsignmentExtentionKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.PickupTaskExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.android.compat.ViewModelCompat;

public class PickupAddConsignmentFragment extends RiderFragment implements View.OnClickListener {
    public static final String TAG = PickupAddConsignmentFragment.class.getSimpleName();
    private FragmentAddPickupConsignmentBinding binding;
    private ForwardPickupConsignmentListAdapter mAdapter;
    /**
     * The task's original consignments minus every picked reference number. The adapter holds this
     * same list object, so in-place edits appear after notifyDataSetChanged.
     */
    private List<PickupConsignment> consignmentsToBePicked = new ArrayList<>();
    /**
     * Consignments already scanned, with duplicate reference numbers skipped when they are read
     * from the database. Before the scan screen opens, this list is set on the task as its valid
     * scans.
     */
    private List<PickupConsignment> pickedConsignments = new ArrayList<>();
    private PickupTask mPickupTask;
    private PickupAddConsignmentViewModel viewModel;
    private ScannedPickupDbViewModel scannedPickupDbViewModel;

    public static PickupAddConsignmentFragment newInstance() {
        return new PickupAddConsignmentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelCompat.getViewModel(this, PickupAddConsignmentViewModel.class);
        try {
            // Any failure here is reported as non-fatal, so fragment creation still goes ahead.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the @Subscribe handlers below only run while
        // the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        try {
            // If inflation throws, the method returns null and the fragment shows no view.
            binding = FragmentAddPickupConsignmentBinding.inflate(inflater, container, false);

            return binding.getRoot();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {


            super.onViewCreated(view, savedInstanceState);
            // This database-backed view model comes from a custom factory and is scoped to this
            // fragment.
            ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelFactory(new ScannedPickupDbHelperImpl(GarlafenDatabaseBuilder.getInstance(RiderApplication.context))));
            scannedPickupDbViewModel = viewModelProvider.get(ScannedPickupDbViewModel.class);
            // The task is always the first of the bulk array. If that array is empty, the
            // exception falls to the catch below and the rest of setup is skipped.
            mPickupTask = getBulkPickupArray().getPickupTasks().get(0);
            Log.d("hello", "consignment is: " + mPickupTask.getId());
            initializeToolbar();

            loadPickedUpCNFromDBandSetupRecyclerView();
            setUiStates();
            binding.tvPickupClientName.setText(mPickupTask.getCustomer_name());
            binding.tvPickupConsignmentAwb.setText(mPickupTask.getId());
            binding.fabAddPickupConsignment.setOnClickListener(this);
            binding.btStartScanning.setOnClickListener(this);
            binding.btCompleteAddingPickup.setOnClickListener(this);
            // The view model is told whether scanning is mandatory, using the same rule that
            // decides the complete button's enabled state.
            viewModel.setScanManadatory(checkIfScanMandatory());

            // Only large tasks show the total label and ask the view model for the consignment
            // list, passing 1 as the second argument.
            if (PickupTaskExtentionsKt.isLargePickupTask(mPickupTask)) {
                binding.totalConsignment.setText("Total consignment : " + mPickupTask.getPickupConsignmentCount());
                binding.totalConsignment.setVisibility(View.VISIBLE);
                //get consignment list
                viewModel.loadConsignmentListInCaseOfScanMandatory(mPickupTask.getId(), 1);
            }
            // The label text is set for every task, but it becomes visible only in the large-task
            // branch above.
            binding.totalConsignment.setText("Total consignment : " + mPickupTask.getPickupConsignmentCount());
            toggleVisibilityAndEnableStateForActionButtons(isLoadTypeDocAndScanningMandatory());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    @Override
    public BaseVM getBaseViewModel() {
        return viewModel;
    }

    private void setUiStates() {
        // A loading state first removes any loader already shown, so repeated loading states never
        // stack loaders. An error state shows its message as a toast.
        viewModel.getUiStateListener().observe(getViewLifecycleOwner(), new Observer<UIState>() {
            @Override
            public void onChanged(UIState uiState) {
                if (uiState instanceof PickupAddConsignmentUIState.isLoading) {
                    if (((PickupAddConsignmentUIState.isLoading) uiState).isLoading()) {
                        RiderUtils.removeLoader(requireContext());
                        RiderUtils.showLoader(requireContext(),"Loading Consignments");

                    } else {
                        RiderUtils.removeLoader(requireContext());
                    }
                }
                if (uiState instanceof PickupAddConsignmentUIState.ShowError) {
                    showToast(((PickupAddConsignmentUIState.ShowError) uiState).getMessage());
                }
            }
        });
    }

    private void toggleVisibilityAndEnableStateForActionButtons(boolean loadTypeDocAndScanningMandatory) {
        // Visibility is set first, then the complete button's enabled state is worked out
        // separately from the scan rule.
        toggleActionButtonsVisibility(loadTypeDocAndScanningMandatory);
        checkMandtoryScanAndHandleCompletePickupEnableState();
    }

    private boolean isLoadTypeDocAndScanningMandatory() {
        return mPickupTask.isLoadTypeDoc() && mPickupTask.isMandatoryScanForDocType();
    }

    private void loadPickedUpCNFromDBandSetupRecyclerView() {

        // Rebuilds the to-pick list from the task's original list, leaving it empty if that list
        // is null, and then drops any consignment already held in memory as picked.
        consignmentsToBePicked.clear();
        if (mPickupTask.getOriginalConsignmentList() != null) consignmentsToBePicked.addAll(mPickupTask.getOriginalConsignmentList());
        for (PickupConsignment pickedConsignment : pickedConsignments) {
            removeConsignmentByReferenceNumber(consignmentsToBePicked, pickedConsignment.getReference_number());
        }
        try {
            String pickupId = "";
            // Self-added tasks store their scans under a shared ad hoc pickup id rather than the
            // task id, so the lookup must use the same key.
            if (mPickupTask.isSelfAdded()) {
                pickupId = "PICKUP_ID_ADHOC";
            } else {
                pickupId = mPickupTask.getId();
            }
            scannedPickupDbViewModel.fetchAllTasksBasedOnPickup(pickupId, mPickupTask.getCustomer_id());
            // Each emission parses every stored row's JSON, adds it to the picked list unless that
            // reference number is already there, and then removes the row's reference number from
            // the to-pick list. Example: original list [A, B, C] with a stored scan of B gives
            // picked [B] and to-pick [A, C].
            scannedPickupDbViewModel.getScannedPickups().observe(getViewLifecycleOwner(), scannedPickups -> {
                if (scannedPickups.size() > 0) {
                    Gson gson = new Gson();
                    for (int i = 0; i < scannedPickups.size(); i++) {

                        PickupConsignment pickupConsignment = gson.fromJson(scannedPickups.get(i).getSavedConsignmentMetaDataObject(), PickupConsignment.class);
                        if (ConsignmentExtentionKt.isPickupConsignmentPresent(pickedConsignments, pickupConsignment.getReference_number())) {
                            continue;
                        }
                        pickedConsignments.add(pickupConsignment);
                    }

                    for (int i = 0; i < scannedPickups.size(); i++) {
                        removeConsignmentByReferenceNumber(consignmentsToBePicked, scannedPickups.get(i).getRefnumber());
                    }
                }
                // The recycler view is rebuilt after every emission, including an empty one, so
                // the list shows even when nothing was scanned.
                getRiderActivity().runOnUiThread(() -> {
                    setupRecylerView();
                });
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void setupRecylerView() {
        // Creates a new adapter over the same two list objects each time this runs.
        binding.rvAddedPickupConsigment.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ForwardPickupConsignmentListAdapter(consignmentsToBePicked, pickedConsignments);
        binding.rvAddedPickupConsigment.setAdapter(mAdapter);
    }

    private void toggleActionButtonsVisibility(boolean loadTypeDocAndScanningMandatory) {
        // When the document task requires scanning, only the start scanning button shows;
        // otherwise the complete button and the add button show instead.
        ViewExtentionsKt.toggleVisibleGone(binding.btStartScanning, loadTypeDocAndScanningMandatory);
        ViewExtentionsKt.toggleVisibleGone(binding.btCompleteAddingPickup, !loadTypeDocAndScanningMandatory);
        ViewExtentionsKt.toggleVisibleGone(binding.fabAddPickupConsignment, !loadTypeDocAndScanningMandatory);
    }

    @Subscribe
    public void onPickConsignmentCompleted(PickupConsginmentEvent pickupConsginmentEvent) {

        // Picked consignments are removed from the to-pick list again, in case the picked list
        // changed while scanning.
        for (PickupConsignment pickedConsignment : pickedConsignments) {
            removeConsignmentByReferenceNumber(consignmentsToBePicked, pickedConsignment.getReference_number());
        }
        mAdapter.notifyDataSetChanged();
        // Passing "nothing picked" as the flag shows only the start scanning button until the
        // first pick. After that, the complete and add buttons show.
        toggleVisibilityAndEnableStateForActionButtons(pickedConsignments.size() < 1);
    }

    private void removeConsignmentByReferenceNumber(List<PickupConsignment> mConsignments, String referenceNumber) {

        // Matching ignores case, and the loop keeps the last match it finds. At most one element
        // is removed per call, so a reference number that appears twice needs two calls.
        PickupConsignment consToRemoved = null;
        for (PickupConsignment pickupConsignment : mConsignments) {
            if (pickupConsignment.getReference_number().equalsIgnoreCase(referenceNumber)) {
                consToRemoved = pickupConsignment;
            }
        }
        if (consToRemoved != null) {
            mConsignments.remove(consToRemoved);
        }
    }

    @Subscribe
    public void onAddingValidScan(ValidScanModel validScanList) {

        try {

            List<String> parentRefernceNumberList = new ArrayList<>();

            List<PickupConsignment> parentRefernceConsignments = new ArrayList<>();
            List<PickupConsignment> childRefernceConsignmentList = new ArrayList<>();
            List<PickedUpChildConsignment> pickupCnum = new ArrayList<>();
            List<String> pickupchilderCNum = new ArrayList<>();

            // With partial pickup allowed, the task gets one child entry per distinct child
            // reference number, in first-seen order. Concatenating with "" turns a null number
            // into the text "null".
            if (RiderUtils.isAllowPartialPickup()) {
                for (ScannedConsignment scan : validScanList.getScannedConsignmentList()) {
                    if (!pickupchilderCNum.contains(scan.getChildReferenceNumber())) {
                        pickupchilderCNum.add(scan.getChildReferenceNumber());
                        pickupCnum.add(new PickedUpChildConsignment(scan.getParentReferenceNumber() + "", scan.getChildReferenceNumber() + ""));
                    }
                }
                mPickupTask.setPickedUpChildConsignments(pickupCnum);
            }


            // Every scan becomes a child consignment, with no duplicate check. Each distinct
            // parent number becomes one parent consignment, taking the partial flag from its first
            // scan. Example: scans (P1,C1), (P1,C2), (P2,C3) give three children and parents [P1,
            // P2].
            for (ScannedConsignment scannedConsignment : validScanList.getScannedConsignmentList()) {
                PickupConsignment pickupConsignment = new PickupConsignment();
                pickupConsignment.setScan_time(new Date().toString());
                pickupConsignment.setReference_number(scannedConsignment.getChildReferenceNumber());
                pickupConsignment.setPartialPicked(scannedConsignment.isPartialPicked());
                childRefernceConsignmentList.add(pickupConsignment);
                if (!parentRefernceNumberList.contains(scannedConsignment.getParentReferenceNumber())) {
                    PickupConsignment pickupConsignment1 = new PickupConsignment();
                    pickupConsignment1.setScan_time(new Date().toString());
                    pickupConsignment1.setReference_number(scannedConsignment.getParentReferenceNumber());
                    pickupConsignment1.setPartialPicked(scannedConsignment.isPartialPicked());
                    parentRefernceConsignments.add(pickupConsignment1);
                    parentRefernceNumberList.add(scannedConsignment.getParentReferenceNumber());
                }
            }

            // These replace the task's consignment lists instead of adding to them, so each event
            // must carry the full set of valid scans.
            mPickupTask.setConsignments(parentRefernceConsignments);
            mPickupTask.setValidScansConsigments(childRefernceConsignmentList);

            Log.d("hello", "geting event in add pickup consignment");
            mAdapter.notifyDataSetChanged();
            // The complete button is re-evaluated, because a scan can change whether anything
            // counts as picked.
            checkMandtoryScanAndHandleCompletePickupEnableState();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Subscribe
    public void onEditConsignmentCompleted(EditPickupConsignmentEvent editPickupConsignmentEvent) {
        try {
            Log.d("hello", "geting event in scan pickup consignment");
            // Only refreshes the list; the edited data is not handled here.
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void initializeToolbar() {
        try {
            binding.appToolbar.tvToolbarLabel.setText(R.string.fragment_add_pickup_consignment_title);
            // The toolbar back arrow takes the same path as the system back press.
            binding.appToolbar.ivToolbarBack.setOnClickListener(view -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onResume() {

        // On every resume the button visibility is reset from the task's flags alone, ignoring how
        // many consignments are picked.
        toggleVisibilityAndEnableStateForActionButtons(isLoadTypeDocAndScanningMandatory());

        // The adapter exists only after the database observer has first fired, so it may still be
        // null on the first resume.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        try {
            // Asks the activity to rebuild its options menu once this fragment's view goes away.
            getActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        // When this fragment is visible it removes itself and returns its own tag string;
        // otherwise the base class handles the back press.
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_add_pickup_consignment_tag);
        }

        return super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                // The floating add button and the start scanning button both lead to the scan
                // screen.
                case R.id.fab_add_pickup_consignment:
                case R.id.bt_start_scanning:
                    moveToScanConsignmentScreen();
                    break;
                case R.id.bt_complete_adding_pickup:
                    completePickup();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void completePickup() {

        boolean isForwardNonDocument = false;
        // The load type must equal "non-document", ignoring case. Only tasks that are not
        // self-added count as forward non-document.
        boolean isNonDocument = (mPickupTask.getLoad_type() != null && mPickupTask.getLoad_type().equalsIgnoreCase("non-document")) ? true : false;
        if (!mPickupTask.isSelfAdded() && isNonDocument) {
            isForwardNonDocument = true;
        }
        boolean isReversePickup = mPickupTask.isIs_reverse();
        boolean loadToggleValueForChildCsScan = PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.ALLOW_CHILD_CN_SCANNING_IN_DELIVERY_AND_PICKUP);
        boolean showProof = PickupManager.INSTANCE.isToggleFeatureEnable(PickupToggleFeatureFlags.SHOW_PROOF_OF_PICKUP);
        // Reverse pickups and forward non-document pickups go through this branch; all other
        // pickups take the else branch.
        if (isReversePickup || isForwardNonDocument) {
            // With no consignments on the task, the state machine picks the next screen for the
            // picked-up status straight away.
            if (mPickupTask.getConsignments().size() == 0) {
                logEvent("complete_adding_pickup_consignment", "complete adding pickup consignment");
                ScreenLoader.loadNextScreen(getRiderActivity(), this,
                        StateMachine.nextScreenToLoad(Screens.PICKUP_ADD_CONSIGNMENT_SCREEN, Status.PICKEDUP,
                                getDeliveryProcessValues(), false, null));


            } else {

                // The pickup completes if the task is a bulk pickup, nothing is left to pick, or
                // child-number scanning is turned on. It then shows the proof screen when that
                // flag is on, or posts the completion event. Otherwise the NPR dialog opens.
                if (mPickupTask.isBulkPickupTask() || consignmentsToBePicked.size() == 0 || loadToggleValueForChildCsScan) {
                    mPickupTask.setStatus("success");
                    mPickupTask.setConsignmentCount(mPickupTask.getConsignments().size());
                    if (showProof) {
                        moveToPickupAttemptProofFragment();
                    } else {
                        postPickupCompleteEvent();
                    }

                } else {

                    // The count comes from the first bulk task, which is the same object as
                    // mPickupTask.
                    NprDialog.newInstance(getBulkPickupArray().getPickupTasks().get(0).
                            getConsignments().size()).show(getChildFragmentManager());
                }
            }
        } else {

            // The pending list is set only when something is left to pick, so an earlier pending
            // list stays in place when nothing is left.
            if (consignmentsToBePicked.size() > 0) {
                mPickupTask.setPendingConsignmentList(consignmentsToBePicked);
            }

            boolean showNprFlag = consignmentsToBePicked.size() > 0;
            // The flag is always written, true or false, so an older value never carries over.
            RiderUtils.getSharedPrefs(getRiderActivity()).edit().putBoolean("SHOW_NPR_FOR_FORWARD_PICKUP", showNprFlag).apply();

            logEvent("complete_adding_pickup_consignment", "complete adding pickup consignment");
            boolean moveToPickupCompleteFragment = false;
            boolean isAdhocForward = mPickupTask.isAdhocLabelPrint() && mPickupTask.isSelfAdded();
            boolean isLtl = mPickupTask.isCustomerCategoryLtl();
            // Ad hoc label-print tasks added by the rider, and LTL customer tasks, go to the
            // pickup complete screen, with the proof screen first when that flag is on.
            if (isAdhocForward || isLtl) {
                moveToPickupCompleteFragment = true;
            }
            if (moveToPickupCompleteFragment && showProof) {
                moveToPickupAttemptProofFragment();
            } else if (moveToPickupCompleteFragment) {
                getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(),
                        PickupCompleteFragment.newInstance(),
                        getRiderActivity().getResources().getString(R.string.fragment_pickup_completed_tag),
                        "REPLACE");
            } else {
                // Any other forward pickup goes to the next step of the success flow, and the
                // bundle says whether to skip the count step.
                boolean showCountFlow = mPickupTask.skipPickupCountFlow();
                Bundle args = new Bundle();
                args.putBoolean("IS_SINGLE_CN", showCountFlow);
                PickupManager.INSTANCE.moveToNextScreen(
                        PickupFlowTags.PICKUP_SUCCESS_FLOW, PickupScreenTags.PICKUP_CONSIGNMENT_LIST,
                        getRiderActivity(), args);
            }
        }
    }

    private void logEvent(String param, String paramContext) {
        // Does nothing once the fragment is detached from its activity.
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString(param, paramContext);
            ((RiderActivity) getActivity()).eventLog(param, bundle);
        }
    }

    private void moveToScanConsignmentScreen() {
        boolean isBookingConsignment = getBulkPickupArray().isIs_booking();
        logEvent("add_pickup_consignment", "add new pickup consignment");
        // The scan screen receives the picked list through the task as its starting valid scans.
        mPickupTask.setValidScansConsigments(pickedConsignments);
        // Booking pickups open the booking add screen; all others open the next step of the add
        // consignment flow.
        if (isBookingConsignment) {
            loadNextScreen(Screens.BOOKING_ADD_CONSIGNMENT_SCREEN);
        } else {
            PickupManager.INSTANCE.moveToNextScreen(
                    PickupFlowTags.PICKUP_ADD_CONSIGNMENT_FLOW, PickupScreenTags.PICKUP_CONSIGNMENT_LIST,
                    getRiderActivity(), null);
        }
    }

    private void postPickupCompleteEvent() {
        // Logs the app flow step, then posts an event with no payload.
        FirebaseCrashlyticsManager.logAppFlow(FirebaseCrashlyticsManager.CrashlyticsAppFlow.PICKUP_ACTION_EVENT_SENT);
        PickupActionEvent pickupActionEvent = new PickupActionEvent();
        EventBus.getDefault().post(pickupActionEvent);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Pickup Add Consignment", TAG);
        }
    }

    private void checkMandtoryScanAndHandleCompletePickupEnableState() {
        // The button is disabled only when scanning is mandatory and nothing is picked yet.
        // Example: a reverse pickup with zero picked consignments shows a gray, disabled button.
        boolean isCompletePickupButtonEnable = true;
        if (checkIfScanMandatory()) {
            if (pickedConsignments.size() > 0) {
                isCompletePickupButtonEnable = true;
            } else {
                isCompletePickupButtonEnable = false;
            }
        }
        toggleEnableCompletePickupButton(isCompletePickupButtonEnable);
    }

    private boolean checkIfScanMandatory() {
        boolean mandatoryScan = false;
        boolean isEcomCN = mPickupTask.getTagToShow() != null && mPickupTask.getTagToShow().equalsIgnoreCase("ecom");
        boolean isNonDocument = (mPickupTask.getLoad_type() != null && mPickupTask.getLoad_type().equalsIgnoreCase("non-document")) ? true : false;
        // Scanning is mandatory for tasks tagged "ecom" (ignoring case), for reverse pickups, for
        // non-document loads, and for document loads flagged for mandatory scanning.
        if (isEcomCN || mPickupTask.isIs_reverse() || isNonDocument || isLoadTypeDocAndScanningMandatory()) {
            mandatoryScan = true;
        }
        return mandatoryScan;
    }

    private void toggleEnableCompletePickupButton(boolean enable) {
        // The background colour changes with the enabled state, so a disabled button looks gray.
        if (enable) {
            binding.btCompleteAddingPickup.setEnabled(true);
            binding.btCompleteAddingPickup.setBackgroundColor(getResources().getColor(R.color.secondaryColor));
        } else {
            binding.btCompleteAddingPickup.setEnabled(false);
            binding.btCompleteAddingPickup.setBackgroundColor(getResources().getColor(R.color.gray));
        }
    }

    private void moveToPickupAttemptProofFragment() {
        // The proof screen is added on top of this one with "ADD", whereas the complete screen
        // above replaces it with "REPLACE".
        getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(),
                PickupAttemptProofFragment.Companion.newInstance(), "PickupAttemptProofFragment", "ADD");
    }
}
