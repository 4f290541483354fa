/*
 * Lets a rider build a list of consignments by typing a reference number or opening a scan screen,
 * then passes the checked ones to an edit screen. A typed number is checked either by a server
 * call or against locally stored patterns, depending on the child-CN scanning preference. It then
 * passes a restricted-pattern check and a duplicate check in afterConsignmentValidationCheck
 * before it is appended to consignmentList and shown by the adapter. The list is shared with
 * MainLandingActivity: updateActivityLists pushes it there, and a SetCountEvent from the scan
 * screen pulls it back. Server replies arrive as EventBus success or error events keyed by a tag
 * string, so the fragment registers when its view is created and unregisters when the view is
 * destroyed.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.CharMatcher;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.ChildConsignmentAdapter;
import com.garlafen.dtdc.riderapp.adapters.GeneralConsignmentAdapterTwo;
import com.garlafen.dtdc.riderapp.adapters.OnHoldCnListAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.events.SetCountEvent;
import com.garlafen.dtdc.riderapp.models.ChildCnRequest;
import com.garlafen.dtdc.riderapp.models.ChildCnResponse;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.models.ScannedConsignment;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

public class AddConsignmentFragmentNew extends RiderFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_add_consignment_new_screen)
    RecyclerView rvAddConsignmentNewScreen;
    @BindView(R.id.ll_current_version_info)
    LinearLayout llAddConsignmentManualInput;
    @BindView(R.id.et_add_consignment_enter_awb)
    EditText etAddConsignmentEnterAwb;
    @BindView(R.id.bt_add_consignment_add)
    Button btAddConsignmentAdd;
    @BindView(R.id.ll_add_consignment_new_lower_done)
    LinearLayout llAddConsignmentNewLowerDone;
    @BindView(R.id.tv_lower_buttons_done)
    TextView tvLowerButtonsDone;
    @BindView(R.id.rl_add_consignment_new_full_layout)
    RelativeLayout rlAddConsignmentNewFullLayout;
    /**
     * Consignments shown on screen; the adapter holds this reference, so every place that replaces
     * the list (scan results, on-hold removal) must refresh or rebuild the adapter afterwards.
     */
    List<Consignment> consignmentList;
    /**
     * Rebuilt on every move to the edit screen and passed there as the Serializable
     * "selected_list" argument.
     */
    ArrayList<Consignment> selectedList;
    /**
     * Reused scratch buffer for debug log lines; each user resets its length to 0 after logging so
     * messages do not pile up.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * Set by the discard-confirmation dialog; once true, the next back press leaves the screen
     * even though the list is not empty.
     */
    boolean shouldContinueBack = false;
    DBHelper dbHelper;
    private GeneralConsignmentAdapterTwo generalConsignmentAdapter;
    private Unbinder unbinder;
    private LinearLayout ivToolbarBack;
    private TextView tvToolbarTitle;
    private RiderActivity activity;
    /**
     * Patterns whose match rejects a number; loaded from a JSON array preference and left empty
     * when that preference is empty.
     */
    private List<String> regexListForRestrictedOfflineUpdates;
    /**
     * Patterns a typed number must fully match one of; when the preference is empty this holds
     * only ".*", which accepts any input.
     */
    private ArrayList<String> regexListForReferenceNumber;
    /**
     * Upper bound on list size for manual entry, read from preferences with 500 as the default.
     */
    private int maxConsignmentCount;

    /**
     * Children the server confirmed in the last child validation; moveToEditConsignmentFragment
     * turns them into one consignment per parent.
     */
    List<ScannedConsignment> validScans = new ArrayList<>();

    public static AddConsignmentFragmentNew newInstance() {
        return new AddConsignmentFragmentNew();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            if (getRiderActivity() == null)
                activity = getRiderActivity();

            // greenrobot EventBus throws if the same subscriber registers twice, and onViewCreated
            // can run again for a recreated view, so registration is guarded.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            // Binds the view fields to this view; unbinder keeps this latest binding, and
            // onDestroyView releases it.
            unbinder = ButterKnife.bind(this, view);

            Log.d("hello", "starting the new add consign");
            // The list is created only once; on a later view creation the existing list, emptied
            // by onDestroyView, is reused, so the adapter and activity keep one shared reference.
            if (consignmentList == null) {
                consignmentList = new ArrayList<Consignment>();
            }

            selectedList = new ArrayList<>();

            // Order matters: the adapter needs the non-null list from above, and
            // updateActivityLists then hands that same list to the activity.
            setUpRecyclerView();

            initializeToolbar();

            updateActivityLists();

            regexListForReferenceNumber = new ArrayList<>();
            regexListForRestrictedOfflineUpdates = new ArrayList<>();

            // The preference holds a JSON array of patterns. With the default 500 limit and an
            // empty regex preference, any non-blank number up to the 500th is accepted by
            // checkRegex.
            String regexList = RiderUtils.getSharedPrefs(getRiderActivity()).getString("REGEX_LIST", "");
            maxConsignmentCount = RiderUtils.getSharedPrefs(getRiderActivity()).getInt("max_cn_add_limit", 500);
            if (regexList.equals("")) {
                regexListForReferenceNumber.add(".*");
            } else {
                regexListForReferenceNumber = RiderUtils.convertObjectToRegexList(new JSONArray(regexList));
            }
            // The same preference drives the Done label, the Add button path and the Done path,
            // and it is re-read each time rather than cached.
            boolean shouldDoChildValidation = RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false);
            tvLowerButtonsDone.setText(shouldDoChildValidation ? R.string.validate : R.string.done);

            // Debounces Done by 1000 ms so a quick double tap starts validation or navigation only
            // once; the lambda returns null because the Kotlin callback expects a Unit result.
            ViewExtentionsKt.setOnclickListenerWithDebounce(llAddConsignmentNewLowerDone, 1000L, () -> {
               onDoneClicked();
               return null;
            });

        } catch (Exception e) {
            e.printStackTrace();
          FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }

        // Read outside the first try so an earlier failure does not stop the restricted patterns
        // from loading; if that failure left the list null, isEnteredNumberRestricted tolerates
        // it.
        String restrictOfflineUpdateRegexlist = RiderUtils.getSharedPrefs(getRiderActivity()).getString("RESTRICT_OFFLINE_UPDATE_REGEX_LIST", "");
        try {
            if (!(restrictOfflineUpdateRegexlist.equals("")))
                regexListForRestrictedOfflineUpdates = RiderUtils.convertObjectToRegexList(new JSONArray(restrictOfflineUpdateRegexlist));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setRetainInstance(boolean retain) {
        super.setRetainInstance(retain);
    }

    private void initializeToolbar() {
        try {
            // The title and back views are looked up inside the shared toolbar layout, not in the
            // fragment root.
            tvToolbarTitle = toolbar.findViewById(R.id.tv_toolbar_label);
            ivToolbarBack = toolbar.findViewById(R.id.iv_toolbar_back);

            tvToolbarTitle.setText(getResources().getString(R.string.add_consignment_screen_title));
            // The toolbar back icon goes through onBackPressed, so the same discard confirmation
            // applies as for the system back button.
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View root = inflater.inflate(R.layout.fragment_add_consignment_new, container, false);
        try {
            unbinder = ButterKnife.bind(this, root);

            // Sizes the Add button from the input field right after binding, before the first
            // layout pass.
            measureAddConsigmentButton();
        } catch (Exception e) {

            e.printStackTrace();

            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }

        return root;
    }

    private void measureAddConsigmentButton() {
        // An UNSPECIFIED measure gives the field's natural size, which the button then copies for
        // both width and height.
        etAddConsignmentEnterAwb.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        btAddConsignmentAdd.setWidth(etAddConsignmentEnterAwb.getMeasuredWidth());
        btAddConsignmentAdd.setHeight(etAddConsignmentEnterAwb.getMeasuredHeight());
    }


    /**
     * With an empty list only a toast is shown. Otherwise Done either sends every listed number
     * for child validation or goes straight to the edit screen.
     */
    public void onDoneClicked() {
        if (consignmentList.size() > 0) {
            boolean shouldDoChildValidation = RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false);
            if (shouldDoChildValidation) {
                fetchValidation();
            } else {
                onCompleteClick();
            }
        } else {
            showToast(R.string.add_scan_validation);
        }

    }

    private void fetchValidation() {
        RiderUtils.showLoader(getRiderActivity());
        // Collects the reference numbers of every entry, including those brought back from the
        // scan screen, not just the checked ones.
        List<String> consignmentNumberList = new ArrayList<>();
        for (int i = 0; i < consignmentList.size(); i++) {
            consignmentNumberList.add(consignmentList.get(i).getReference_number());
        }
        ChildCnRequest childCnRequest = new ChildCnRequest(consignmentNumberList);
        retrofit2.Call<ChildCnResponse> childCnResponseCall = RiderApplication.riderService.validateChildCn(HeaderGenerator.createHeaderMap(getRiderActivity()), childCnRequest);
        // The tag string must match the case label in onRetrofitSuccess and onRetrofitError, since
        // that is how the reply is routed back here.
        RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(), childCnResponseCall, "FETCH_VALID_DELIVERY_CHILD_CN_SCANNER_TAG", null, null);
    }

    private void onCompleteClick() {
        // Navigation happens first; the analytics event is logged only when the fragment is still
        // attached to an activity.
        moveToEditConsignmentFragment();

        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("add_consignment_done", "done added consignment");
            ((RiderActivity) getActivity()).eventLog("add_consignment_done_event", bundle);
        }
    }

    public void updateActivityLists() {
        ((MainLandingActivity) getActivity()).updateOpenConsignments(consignmentList);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void validateConsignment(String refNo) {
        // Offline, only a snackbar is shown and the number is not added. Online, the reply comes
        // back under VALIDATE_CONSIGNMENT_TAG, where the number is read again from the input field
        // rather than passed along.
        if (RiderUtils.isNetworkConnected(getRiderActivity())) {
            RiderUtils.showLoader(getRiderActivity());
            retrofit2.Call<ResponseStatus> validateConsignmentCall = RiderApplication.riderService.validateConsignment(HeaderGenerator.createHeaderMap(getRiderActivity()), refNo, "riderapp_flm_scan");
            RetrofitNetworkCalls.makeRetrofitCall(getRiderActivity(), validateConsignmentCall, "VALIDATE_CONSIGNMENT_TAG", null, null);
        } else {
            RiderUtils.showSnackbar(rlAddConsignmentNewFullLayout, getRiderActivity().getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT);
        }
    }

    // Set up the RecyclerView
    private void setUpRecyclerView() {
        // The adapter is built on the current list reference, so this method must run again
        // whenever consignmentList is replaced instead of refreshed.
        generalConsignmentAdapter = new GeneralConsignmentAdapterTwo(getRiderActivity(), consignmentList, true, false);
        LinearLayoutManager consignmentLayout = new LinearLayoutManager(getRiderActivity());
        consignmentLayout.setOrientation(LinearLayoutManager.VERTICAL);
        rvAddConsignmentNewScreen.setLayoutManager(consignmentLayout);
        rvAddConsignmentNewScreen.setAdapter(generalConsignmentAdapter);
        logStringBuffer.append("setting up new adapter: consig: ");
        logStringBuffer.append(consignmentList.size());
        Log.d("hello", logStringBuffer.toString());
        logStringBuffer.setLength(0);
    }

    @Override
    public void onDestroyView() {
        try {
            // Emptying the lists lets a reused instance start with nothing listed when its view is
            // created again.
            consignmentList.clear();
            selectedList.clear();
            if (unbinder != null) {
                unbinder.unbind();
            }
            // Pairs with the registration in onViewCreated so no network or scan events reach a
            // fragment without a view.
            EventBus.getDefault().unregister(this);
            getActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        String toolbarTitleTag = "";
        try {
            if (consignmentList.size() > 0) {
                if (!shouldContinueBack) {
                    shouldContinueWithoutSaving();
                    return getString(R.string.fragment_prepare_drs);
                } else {
                    if (this.isVisible()) {
                        RiderUtils.hideSoftKeyboard(getRiderActivity(), etAddConsignmentEnterAwb);
                        removeSelf((RiderActivity) getActivity(), this);
                        ((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
                        toolbarTitleTag = getString(R.string.fragment_add_consignment);
                    }
                }
            } else {
                if (this.isVisible()) {
                    RiderUtils.hideSoftKeyboard(getRiderActivity(), etAddConsignmentEnterAwb);
                    removeSelf((RiderActivity) getActivity(), this);
                    ((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
                    toolbarTitleTag = getString(R.string.fragment_add_consignment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
        return toolbarTitleTag;
    }

    /**
     * One handler for four views: scan entry, manual add, and background taps that only hide the
     * keyboard.
     */
    @OnClick({R.id.ll_add_consignment_new_scan, R.id.bt_add_consignment_add, R.id.rl_add_consignment_new_full_layout, R.id.rv_add_consignment_new_screen})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_add_consignment_new_scan:
                // Clears the field and any error before leaving, and pushes the current list to
                // the activity so the scan screen can see and extend it.
                RiderUtils.hideSoftKeyboard(getRiderActivity(), etAddConsignmentEnterAwb);
                etAddConsignmentEnterAwb.setError(null);
                etAddConsignmentEnterAwb.setText("");
                updateActivityLists();
                startScanFragment();

                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("scan_consignment", "scan consignment to add");
                    ((RiderActivity) getActivity()).eventLog("scan_consignment_event", bundle);
                }
                break;

            case R.id.bt_add_consignment_add:

                try {

                    // Blank or whitespace-only input is ignored. The limit test is an exact
                    // equality, so with the default 500 the popup appears once the list holds 500
                    // entries.
                    if (etAddConsignmentEnterAwb.getText() != null) {
                        if (!etAddConsignmentEnterAwb.getText().toString().trim().equalsIgnoreCase("")) {
                            if (consignmentList.size() == maxConsignmentCount) {
                                showPopUpForConsignmentLimit(maxConsignmentCount);
                            } else {
                                String inputRefNumber = CharMatcher.javaIsoControl().removeFrom(etAddConsignmentEnterAwb.getText().toString().trim().toUpperCase());
                                boolean shouldDoChildValidation = RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false);
                                if (shouldDoChildValidation) {
                                    validateConsignment(inputRefNumber);
                                } else {
                                    checkRegex(inputRefNumber);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

                }

                // This analytics event is logged on every Add tap, including blank input and
                // rejected numbers.
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("add_consignment_to_list", "add consignment to list");
                    ((RiderActivity) getActivity()).eventLog("add_consignment_list_event", bundle);
                }

                break;

            case R.id.rv_add_consignment_new_screen:
            case R.id.rl_add_consignment_new_full_layout:
                RiderUtils.hideSoftKeyboard(getRiderActivity(), btAddConsignmentAdd);
                break;
        }
    }


    /**
     * String.matches needs the whole number to fit a pattern: "[A-Z]\\d{8}" accepts "D12345678"
     * but rejects "XD12345678". A failed check sets an error on the field and adds nothing.
     */
    public void checkRegex(String inputRefNumber) {

        // The consignment is added only when it matches one of the allowed patterns.
        for (String s : regexListForReferenceNumber) {
            if (inputRefNumber.matches(s)) {
                afterConsignmentValidationCheck(inputRefNumber);
                return;
            }
        }
        etAddConsignmentEnterAwb.setError(getString(R.string.entered_number_not_valid));

    }

    /**
     * A number matching a restricted pattern gets the invalid-number error. A duplicate is dropped
     * with no message, and the field is not cleared after a successful add.
     */
    public void afterConsignmentValidationCheck(String inputRefNumber) {

        if (!isEnteredNumberRestricted(inputRefNumber)) {
            if (!isConsignmentDuplicate(inputRefNumber)) {

                logStringBuffer.append("add a new consigment with ref number as: ");
                logStringBuffer.append(inputRefNumber);
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
                // New entries start checked so moveToEditConsignmentFragment selects them, and
                // they are marked self-added with default time slots.
                Consignment consignment = new Consignment();
                consignment.setReference_number(inputRefNumber);
                consignment.setScan_time(RiderUtils.getCurrentTimestamp());
                consignment.setSelection_time(RiderUtils.getCurrentTimestampLong());
                consignment.setTime_slot_start(RiderUtils.getDefaultStartTime());
                consignment.setTime_slot_end(RiderUtils.getDefaultEndTime());
                consignment.setTaskIsChecked(true);
                consignment.setSelfAdded(true);
                consignmentList.add(consignment);
                if (generalConsignmentAdapter != null) {
                    // Refresh is enough here because the list was appended to in place and not
                    // replaced.
                    generalConsignmentAdapter.refreshAdapter(consignmentList);
                }
            }
        } else {
            etAddConsignmentEnterAwb.setError(getString(R.string.entered_number_not_valid));
        }
    }

    private boolean isEnteredNumberRestricted(String refNumber) {
        try {
            // Repeats the same normalisation so direct callers match as the Add button does. A bad
            // pattern or other exception counts as not restricted.
            String etInput = CharMatcher.javaIsoControl().removeFrom(refNumber.trim().toUpperCase());
            if (regexListForRestrictedOfflineUpdates != null) {
                for (String shipmentNumberTest : regexListForRestrictedOfflineUpdates) {
                    if (etInput.matches(shipmentNumberTest)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Compares case-insensitively against every entry, so "ab1" and "AB1" count as the same
     * number; the loop does not stop at the first hit.
     */
    private boolean isConsignmentDuplicate(String inputRefNumber) {
        boolean isDuplicate = false;
        for (int i = 0; i < consignmentList.size(); i++) {
            if (consignmentList.get(i).getReference_number().equalsIgnoreCase(inputRefNumber)) {
                isDuplicate = true;
            }
        }
        return isDuplicate;
    }

    public void startScanFragment() {
        // Opens the scan screen in add-consignment mode; its results come back through the
        // activity and a SetCountEvent.
        ScanFragmentNew sfn = ScanFragmentNew.Companion.newInstance(ScanFragmentNew.ADD_CONSIGNMENT_FRAGMENT);
        getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(), sfn, ScanFragmentNew.Companion.getTAG(), "ADD");
    }

    public void moveToEditConsignmentFragment() {
        RiderUtils.hideSoftKeyboard(getRiderActivity(), etAddConsignmentEnterAwb);
        // Only checked entries are selected; if none are checked the method does nothing and the
        // screen stays as it is.
        selectedList.clear();
        for (Consignment consignmentOnScreen : consignmentList
        ) {
            if (consignmentOnScreen.getTaskIsChecked())
                selectedList.add(consignmentOnScreen);
        }

        if (selectedList.size() > 0) {

            boolean shouldDoChildValidation = RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false);
            // In child-scanning mode the selection is rebuilt from validScans with one entry per
            // distinct parent: children A1 and A2 of parent A plus B1 of parent B give [A, B].
            if (shouldDoChildValidation) {
                List<String> listParents = new ArrayList<>();
                selectedList = new ArrayList<>();
                for (int i = 0; i < validScans.size(); i++) {
                    if (!listParents.contains(validScans.get(i).getParentReferenceNumber())) {
                        listParents.add(validScans.get(i).getParentReferenceNumber());
                        Consignment consignment = new Consignment();
                        consignment.setReference_number(validScans.get(i).getParentReferenceNumber());
                        consignment.setScan_time(RiderUtils.getCurrentTimestamp());
                        consignment.setSelection_time(RiderUtils.getCurrentTimestampLong());
                        consignment.setTime_slot_start(RiderUtils.getDefaultStartTime());
                        consignment.setTime_slot_end(RiderUtils.getDefaultEndTime());
                        consignment.setTaskIsChecked(true);
                        consignment.setSelfAdded(true);
                        selectedList.add(consignment);
                    }
                }
            }

            EditConsignmentsFragment fragment = EditConsignmentsFragment.newInstance();
            Bundle bundle = new Bundle();
            Log.e("ValidScans", "" + validScans);
            // EditConsignmentsFragment receives the selection as a Serializable ArrayList under
            // "selected_list".
            bundle.putSerializable("selected_list", selectedList);
            bundle.putString("title_text", getResources().getString(R.string.add_consignment_screen_title));
            fragment.setArguments(bundle);
            ((RiderActivity) getActivity()).switchFragment(getActivity().getSupportFragmentManager(), fragment, getResources().getString(R.string.fragment_edit_consignment_new), "ADD");
        }
    }

    /**
     * Reloads the consignment list from the activity after the scan screen reports new scans.
     *
     * @param setCountEvent
     */
    @Subscribe
    public void onScanCompleted(SetCountEvent setCountEvent) {
        // The activity list may be a new reference, so the adapter is refreshed with it right
        // after the reload.
        try {
            updateListsFromScanFragment();
            if (generalConsignmentAdapter != null) {
                generalConsignmentAdapter.refreshAdapter(consignmentList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public void updateListsFromScanFragment() {
        // Replaces the reference with the activity's list; requires the host to be
        // MainLandingActivity.
        consignmentList = ((MainLandingActivity) getActivity()).getUpdatedOpenConsignments();
    }

    public void setCount(String count) {
    }

    public void shouldContinueWithoutSaving() {
        try {
            // Positive sets shouldContinueBack and calls onBackPressed again, which now takes the
            // leave branch; negative resets the flag and keeps the screen.
            RiderUtils.showSimplePopup(getRiderActivity(), getString(R.string.alert_popup_title), getString(R.string.selected_data_loss_msg),
                    getString(R.string.alert_button_pos), getString(R.string.alert_button_neg), true,
                    (dialog, which) -> {
                        dialog.dismiss();
                        shouldContinueBack = true;
                        onBackPressed();
                    },
                    (dialog, which) -> {
                        dialog.dismiss();
                        shouldContinueBack = false;
                    }, true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen's name to the host activity's screen tracking.
        if (getActivity() != null)
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Add Consignment", "AddConsignmentFragmentNew");
    }

    private void showPopUpForConsignmentLimit(int maxConsignmentCount) {
        // Single-button popup that only dismisses; the typed number stays in the field and is not
        // added.
        RiderUtils.showSimplePopup(getRiderActivity(), getRiderActivity().getString(R.string.alert_popup_title), "Max " + String.valueOf(maxConsignmentCount) + " " + getRiderActivity().getString(R.string.max_consignment_limit_msg), getRiderActivity().getString(R.string.alert_button_pos_ok), null, false, (dialog, which) -> {
            dialog.dismiss();
        }, null, true);
    }

    private void checkForOnHoldConsignments(List<String> invalidCNList) {
        // Lists the on-hold numbers from the server; OK removes them from the list, and Done must
        // then be pressed again to continue.
        AlertDialog.Builder builder = new AlertDialog.Builder(getRiderActivity());
        builder.setTitle("Error");
        builder.setMessage("These Consignments are OnHold. Click OK to delete them from the list.");

        // Inflate the custom layout
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_on_hold_consignment_list, null);
        RecyclerView listView = dialogView.findViewById(R.id.listOfOnHoldConsignments);

        builder.setView(dialogView);
        OnHoldCnListAdapter onHoldCnListAdapter = new OnHoldCnListAdapter(invalidCNList);
        listView.setLayoutManager(new LinearLayoutManager(getRiderActivity()));
        listView.setAdapter(onHoldCnListAdapter);

        builder.setNegativeButton("OK", (di, i) -> {
            removeInvalidCns(invalidCNList);
            di.dismiss();
        });
        builder.show();
    }

    /**
     * Keeps each entry whose number is not in the on-hold list, using exact case-sensitive
     * matching: [A, B, C] minus [B] gives [A, C].
     */
    private void removeInvalidCns(List<String> onHoldConsignments) {
        List<Consignment> removedConsList = new ArrayList<>();
        for (Consignment consignment : consignmentList) {
            if (!onHoldConsignments.contains(consignment.getReference_number())) {
                removedConsList.add(consignment);
            }
        }
        // A new list is built, so the adapter is rebuilt through setUpRecyclerView; the activity
        // receives this list only on the next updateActivityLists call.
        consignmentList = new ArrayList<>(removedConsList);
        setUpRecyclerView();
    }


    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            retrofitSuccessEvent.getResponse();
            String calledForTag = retrofitSuccessEvent.getTag();

            // Every subscriber gets every network event, so only the two tags started here are
            // handled and any other tag is ignored.
            switch (calledForTag) {
                case "FETCH_VALID_DELIVERY_CHILD_CN_SCANNER_TAG":
                    if (retrofitSuccessEvent.getResponse().isSuccessful()) {
                        ChildCnResponse childCnResponse = (ChildCnResponse) retrofitSuccessEvent.getResponse().body();
                        if (childCnResponse.getName().equalsIgnoreCase("OK")) {
                            RiderUtils.removeLoader(getRiderActivity());
                            // Any missing child keeps the flow here, with a dialog listing the
                            // missing ones; the invalid list is passed on for the on-hold step
                            // after it.
                            if (childCnResponse.getChildCnData().getMissingConsignments().size() > 0) {
                                validateListPopUp(childCnResponse.getChildCnData().getMissingConsignments(), childCnResponse.getChildCnData().getInvalidConsignments());
                            } else {
                                RiderUtils.removeLoader(getRiderActivity());
                                // validScans must be stored before onCompleteClick, because the
                                // parent selection is built from it.
                                validScans = childCnResponse.getChildCnData().getValidConsignments();
                                // On-hold numbers interrupt completion; only a reply with no
                                // invalid numbers goes on to the edit screen.
                                if(!childCnResponse.getChildCnData().getInvalidConsignments().isEmpty()) {
                                    checkForOnHoldConsignments(childCnResponse.getChildCnData().getInvalidConsignments());
                                }
                                else {
                                    onCompleteClick();
                                }

                            }
                        } else {
                            RiderUtils.removeLoader(getRiderActivity());
                            RiderUtils.showSnackbar(rlAddConsignmentNewFullLayout, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                        }
                    } else {
                        RiderUtils.removeLoader(getRiderActivity());
                        RiderUtils.showSnackbar(rlAddConsignmentNewFullLayout, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                    }
                    break;
                case "VALIDATE_CONSIGNMENT_TAG":
                    if (retrofitSuccessEvent.getResponse().isSuccessful()) {
                        RiderUtils.removeLoader(getRiderActivity());
                        ResponseStatus responseStatus = (ResponseStatus) retrofitSuccessEvent.getResponse().body();
                        // Only an "OK" status, compared case-insensitively, adds the number; any
                        // other status ends with the loader removed and nothing added.
                        if (responseStatus.getStatus().equalsIgnoreCase("OK")) {
                            String inputRefNumber = CharMatcher.javaIsoControl().removeFrom(etAddConsignmentEnterAwb.getText().toString().trim().toUpperCase());
                            afterConsignmentValidationCheck(inputRefNumber);
                        }
                    } else {
                        RiderUtils.removeLoader(getRiderActivity());
                        RiderUtils.showSnackbar(rlAddConsignmentNewFullLayout, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception while handling a reply, such as a null body, still removes the loader
            // so the screen is not blocked.
            RiderUtils.removeLoader(getRiderActivity());
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(getActivity());
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {

            // The loader is removed first, whatever the tag, so a failed call never leaves it
            // showing.
            RiderUtils.removeLoader(getRiderActivity());
            com.garlafen.dtdc.riderapp.models.Error apiError = retrofitErrorEvent.getApiError();

            String calledForTag = retrofitErrorEvent.getTag();
            switch (calledForTag) {
                case "FETCH_VALID_DELIVERY_CHILD_CN_SCANNER_TAG":
                case "VALIDATE_CONSIGNMENT_TAG":
                    try {
                        RiderUtils.removeLoader(getActivity());
                        // The server message is shown only when it is non-blank and does not
                        // contain the host text in this check; otherwise the generic error is
                        // shown.
                        if (apiError.getMessage() != null && !apiError.getMessage().trim().equals("") && (!apiError.getMessage().contains("api.courier-backend.example"))) {

                            RiderUtils.removeLoader(getRiderActivity());
                            Log.d("hello", apiError.getMessage());

                            // The toast is shown only while the fragment still has a view, since
                            // the reply can arrive after the view is gone.
                            if (getView() != null && getView().getRootView() != null) {
                                showToast(apiError.getMessage());
                            }
                        } else {
                            RiderUtils.removeLoader(getRiderActivity());
                            showToast(R.string.generic_error_msg);
                        }

                    } catch (Exception e) {
                        RiderUtils.removeLoader(getRiderActivity());
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

                    }
                    break;
            }

        } catch (Exception e) {
            RiderUtils.removeLoader(getRiderActivity());
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }

    /**
     * Shows the children the server reports as missing; after OK it chains to the on-hold dialog
     * when invalid numbers exist, and Done is not completed either way.
     */
    private void validateListPopUp(List<ScannedConsignment> missingDataList, List<String> invalidCNList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getRiderActivity());
        builder.setTitle(getRiderActivity().getResources().getString(R.string.text_error));
        builder.setMessage(getRiderActivity().getResources().getString(R.string.text_error_child_validation));

        // Inflate the custom layout
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.list_content, null);
        RecyclerView listView = dialogView.findViewById(R.id.ll_cn_list);

        builder.setView(dialogView);
        // Copied into a new ArrayList because the child adapter takes an ArrayList, not a List.
        ArrayList<ScannedConsignment> individualConsignmentListInScannedRefData = new ArrayList<>(missingDataList);
        ChildConsignmentAdapter childConsignmentAdapter = new ChildConsignmentAdapter(getRiderActivity(), individualConsignmentListInScannedRefData);
        listView.setAdapter(childConsignmentAdapter);

        builder.setNegativeButton(getRiderActivity().getResources().getString(R.string.okay_btn), (di, i) -> {
            if(!invalidCNList.isEmpty()) {
                checkForOnHoldConsignments(invalidCNList);
            }
            di.dismiss();
        });
        builder.show();
    }

}
