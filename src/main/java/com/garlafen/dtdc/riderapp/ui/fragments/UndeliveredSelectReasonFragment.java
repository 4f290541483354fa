/*
 * Lets a rider pick why a delivery, or a reverse pickup, failed, and then moves the task on to the
 * next screen. onViewCreated loads the bulk array of consignments and gathers their NDR codes and
 * reference-number regexes. It then styles the header and fills FailureReasonView, whose callback
 * stores the rider's pick in selectedReason. onAddProofClick copies that reason onto the bulk
 * array and every consignment and merges the reason's own process config. It then opens the
 * reschedule dialog, reports back to a piecewise caller through the listener, or calls
 * getToNextScreen. getToNextScreen picks the next screen using isNDCFlow and the two-factor
 * checks. The flags and collections filled in onViewCreated are read later by the click handlers.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.base.TaskType;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.failureReason.data.FailureReasonRepository;
import com.garlafen.dtdc.riderapp.failureReason.data.model.FailureReason;
import com.garlafen.dtdc.riderapp.failureReason.data.model.FailureReasonKt;
import com.garlafen.dtdc.riderapp.features.consolidated_task.BaseTaskTypeTag;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.RescheduleDeliveryDialog;
import com.garlafen.dtdc.riderapp.ui.fragments.piecewise.OnReasonSelectListener;
import com.garlafen.dtdc.riderapp.utils.ConsignmentExtentionKt;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.FailureReasonView;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.TwoFactorUtilsKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

public class UndeliveredSelectReasonFragment extends RiderFragment {

    /**
     * Passed to setCurrentScreen in onActivityCreated when the screen is recorded.
     */
    public static final String TAG = "UndeliveredSelectReasonFragment";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_undelivered_select_reason_main_layout)
    RelativeLayout mainRelative;
    @BindView(R.id.ll_client_name)
    TextView consignmentRefNum;
    @BindView(R.id.pickup_task_num)
    TextView pickup_task_num;
    @BindView(R.id.tv_service_type)
    TextView serviceType;
    @BindView(R.id.tv_undelivered_reasons_select_text)
    TextView tvUndeliveredReasonsSelectText;
    @BindView(R.id.btn_add_attempt_proof)
    Button btnAddAttemptProof;
    @BindView(R.id.failureReasonView)
    FailureReasonView failureReasonView;
    /**
     * Called only in the piecewise branch of onAddProofClick, with no null check there, so it must
     * be set through setOnReasonSelectListener before the button is tapped in that flow.
     */
    OnReasonSelectListener photoSelectListener;
    /**
     * Created in onViewCreated and filled in getToNextScreen with the reason name and the
     * calledFromUndeliveredFragment flag before it is handed to the next screen.
     */
    Bundle bundle;
    /**
     * In bulk mode the NDR codes and regexes of all consignments are merged into these sets; a
     * single consignment uses the two lists instead.
     */
    private Set<String> scdCodeNDRSet;
    private List<String> scdCodeNDRList;
    private Set<String> undeliveredRegexSet;
    private List<String> undeliveredRegexList;
    private BulkArray fragmentBulkArray;
    private boolean isReasonMandatory = false;
    private Unbinder unbinder;
    private boolean showParentReasonInNdr = false;
    private boolean allowMultimedia = false;
    private boolean isBulk = false;
    /**
     * True once any consignment's reference number fully matches any customer regex; isNDCFlow
     * requires it.
     */
    private boolean acceptedRegex = false;
    private boolean isPieceWiseFlow = false;
    /**
     * Written only by the FailureReasonView callbacks and null until the rider picks a reason.
     */
    private FailureReason selectedReason;
    private ArrayList<String> serviceTypeList;

    public static UndeliveredSelectReasonFragment newInstance() {
        return new UndeliveredSelectReasonFragment();
    }

    /**
     * Reads fragmentBulkArray and the bound toolbar, so it has to run after onViewCreated has
     * loaded the array and called ButterKnife.bind; any failure is reported instead of thrown.
     */
    public void initializeToolbar() {
        try {
            TextView lab = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout tempBack = toolbar.findViewById(R.id.iv_toolbar_back);
            lab.setText(R.string.undelivered_select_reason_title);

            // With retail options on and a first consignment whose type equals the reverse type
            // string ignoring case, the title switches to the pickup-failed text.
            if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("show_retail_options", false) && fragmentBulkArray.getConsignments().get(0).getConsignment_type() != null && fragmentBulkArray.getConsignments().get(0).getConsignment_type().equalsIgnoreCase(getRiderActivity().getResources().getString(R.string.reverse_type))) {
                lab.setText(R.string.pickup_failed);
            }
            tempBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
        // Views are bound in onViewCreated, not here.
        View view = inflater.inflate(R.layout.pickup_failed_select_reason, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Everything below depends on this array, and the whole method sits in one try so that
            // any failure is reported as non-fatal.
            fragmentBulkArray = getBulkDeliveryArray();
            scdCodeNDRSet = new HashSet<>();
            undeliveredRegexSet = new HashSet<>();
            serviceTypeList = new ArrayList<>();
            bundle  = new Bundle();
            // Bulk mode needs more than one consignment; a single consignment takes the else
            // branch.
            isBulk = fragmentBulkArray.getConsignments() != null && fragmentBulkArray.getConsignments().size() > 1;
            if (isBulk) {
                for (Consignment consignment : fragmentBulkArray.getConsignments()) {
                    // A consignment with no two-factor config or no regex list adds nothing to the
                    // sets.
                    List<String> scdCodeNDRLists = consignment.getTwoFactorConfig() != null ? consignment.getTwoFactorConfig().getScdCodeNDRList() : null;
                    ArrayList<String> customerScdCodeUndeliveredRegex = consignment.getCustomerScdCodeUndeliveredRegex();
                    if (scdCodeNDRLists != null) scdCodeNDRSet.addAll(scdCodeNDRLists);
                    if (customerScdCodeUndeliveredRegex != null)
                        undeliveredRegexSet.addAll(customerScdCodeUndeliveredRegex);

                }
                if (undeliveredRegexSet != null) {
                    // The inner break ends the regex scan and the outer break ends the consignment
                    // scan. For references X and Y with one regex matching only Y, acceptedRegex
                    // becomes true on the second consignment.
                    for (Consignment consignment : fragmentBulkArray.getConsignments()) {
                        for (String regex : undeliveredRegexSet) {
                            if (consignment.getReference_number().matches(regex)) {
                                acceptedRegex = true;
                                break;
                            }
                        }
                        if (acceptedRegex) {
                            break;
                        }
                    }
                }
            } else {
                // Single mode reads only the first consignment.
                scdCodeNDRList = fragmentBulkArray.getConsignments().get(0).getTwoFactorConfig() != null ? fragmentBulkArray.getConsignments().get(0).getTwoFactorConfig().getScdCodeNDRList() : null;
                undeliveredRegexList = fragmentBulkArray.getConsignments().get(0).getCustomerScdCodeUndeliveredRegex();
                if (undeliveredRegexList != null) {
                    for (String regex : undeliveredRegexList) {
                        // String.matches needs the whole reference to match, so a pattern like
                        // "AB\\d+" accepts "AB123" but not "XAB123".
                        if (fragmentBulkArray.getConsignments().get(0).getReference_number().matches(regex)) {
                            acceptedRegex = true;
                            break;
                        }
                    }
                }
            }
            for (Consignment consignment : fragmentBulkArray.getConsignments()) {
                serviceTypeList.add(consignment.getService_type_id());
            }

            // The @BindView fields stay null until this call, so no view may be touched above it.
            unbinder = ButterKnife.bind(this, view);

            showParentReasonInNdr = RiderUtils.getSharedPrefs(requireContext()).getBoolean("shared_pref_show_parent_reason_in_ndr", false);
            isPieceWiseFlow = fragmentBulkArray.isPieceWiseNdrFlow();
            allowMultimedia = isMultmediaAllowed();

            DBHelper dbHelper = RiderApplication.getDbHelper();
            List<DeliveryProcessValue> delivery_process_configFail = getDeliveryProcessValues();

            // The process config can make a reason mandatory here; onAddProofClick also forces it
            // for the piecewise flow.
            isReasonMandatory = DeliveryProcessUtility.isMandatory(delivery_process_configFail, "failure_non_delivery_reason");

            tvUndeliveredReasonsSelectText.setText(R.string.Undelivered_Text);

            pickup_task_num.setVisibility(View.GONE);
            // The cast expects the service-type label's background to be a GradientDrawable.
            GradientDrawable bgShape = (GradientDrawable) serviceType.getBackground();
            consignmentRefNum.setText(fragmentBulkArray.getConsignments().get(0).getReference_number());

            if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("show_retail_options", false)) {
                //Logic for Retail Changes
                int color = RiderUtils.getColor(getRiderActivity(), R.color.Primary);
                // The retail branch colours the label with the primary colour and shows the
                // deliveries title, or the pickup title for the reverse type.
                Consignment consignment = fragmentBulkArray.getConsignments().get(0);
                bgShape.setColor(color);
                serviceType.setVisibility(View.VISIBLE);
                serviceType.setText(getRiderActivity().getResources().getString(R.string.mainlanding_section_deliveries_title));
                if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("show_retail_options", false) && consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase(getRiderActivity().getResources().getString(R.string.reverse_type))) {
                    serviceType.setText(getRiderActivity().getResources().getString(R.string.mainlanding_section_pickup_title));
                    tvUndeliveredReasonsSelectText.setText(R.string.undelivered_select_reason_static_text);
                }
            } else {
                // Color.parseColor throws IllegalArgumentException on a malformed bg_color; the
                // inner catch reports it so the rest of the setup still runs.
                try {
                    if (fragmentBulkArray.getConsignments().get(0).getBg_color() != null) {
                        bgShape.setColor(Color.parseColor(fragmentBulkArray.getConsignments().get(0).getBg_color()));
                    } else {
                        int color = RiderUtils.getColor(getRiderActivity(), R.color.service_type_background_color);
                        // A colour value of 0 leaves the drawable's existing colour unchanged.
                        if (color != 0) {
                            bgShape.setColor(color);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                // The service name is shown only when both the service type id and name are
                // non-null and non-empty.
                if (fragmentBulkArray.getConsignments().get(0).getService_type_id() != null && !fragmentBulkArray.getConsignments().get(0).getService_type_id().equalsIgnoreCase("") && fragmentBulkArray.getConsignments().get(0).getService_type_name() != null && !fragmentBulkArray.getConsignments().get(0).getService_type_name().equalsIgnoreCase("")) {
                    serviceType.setText(fragmentBulkArray.getConsignments().get(0).getService_type_name());
                    serviceType.setVisibility(View.VISIBLE);
                }
            }

            setButtonText();
            initializeToolbar();

            // The piecewise flow always gets the flat reason list, even when the parent-reason
            // preference is on.
            boolean showReasonWithParent = showParentReasonInNdr && !isPieceWiseFlow;
            setupUndeliveredReasonViews(showReasonWithParent,dbHelper);

        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private boolean isMultmediaAllowed() {

        // Multimedia upload needs the preference and is turned off in the piecewise flow.
        return RiderUtils.getSharedPrefs(requireContext()).getBoolean("SHARED_PREF_ALLOW_MULTIMEDIA_UPLOAD", false) && !isPieceWiseFlow;
    }

    private void setupUndeliveredReasonViews(boolean showParentReasonInNdr, DBHelper dbHelper) {
        FailureReasonRepository failureReasonRepository  =   FailureReasonRepository.getInstance(requireContext(), dbHelper);
        ArrayList<FailureReason> reasons = getFailureReasonGenericIdNameList(dbHelper);
        if(showParentReasonInNdr){
            // The Pair carries the delivery reason categories first and the checked reasons
            // second; the grouped view is used only when isCategoryIdPresent holds for those
            // reasons.
            Pair data = failureReasonRepository.validateFailureReasonCategoryAndFailureReason(failureReasonRepository.getReasonCategoryList(TaskType.DELIVERY), reasons);
            if(FailureReasonKt.isCategoryIdPresent((List) data.getSecond())){
                failureReasonView.init((List) data.getFirst(), (List) data.getSecond(), (selectedReason, index) -> {
                    this.selectedReason = selectedReason;
                    return null;
                });
            }else  if (reasons != null && !reasons.isEmpty()){
                // Without category ids the flat list is shown, passing the first reason's name as
                // the second argument.
                failureReasonView.init(reasons,reasons.get(0).getName(), (selectedReason, index) -> {
                    this.selectedReason = selectedReason;
                    return null;
                });
            }else {
                // With no reasons only a toast appears, selectedReason stays null, and a mandatory
                // check will then block the button.
                Toast.makeText(requireContext(), "No reasons found", Toast.LENGTH_SHORT).show();
            }
        }else{
            if (reasons != null && !reasons.isEmpty()){
                String parentReason  = reasons.get(0).getName();

                //in case of piecewise flow when someone comes back to this same screen, show the selected reason as default
                if(isPieceWiseFlow && getArguments()!=null){
                    parentReason = getArguments().getString("selected_reason",null);
                }
                failureReasonView.init(reasons,parentReason, (selectedReason, index) -> {
                    this.selectedReason = selectedReason;
                    return null;
                });
            }else{
                Toast.makeText(requireContext(), "Reason not found", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * If the failure_photo_poc step is not visible, the button shows the done text, since no
     * attempt-proof photo follows.
     */
    public void setButtonText() {
        List<DeliveryProcessValue> failurepoc = getDeliveryProcessValues();
        boolean isPoc = DeliveryProcessUtility.isVisible(failurepoc, "failure_photo_poc");
        if (!isPoc) {
            btnAddAttemptProof.setText(getString(R.string.settings_base_url_done));
        } else {
            btnAddAttemptProof.setText(getString(R.string.add_attempt_proof));
        }
    }

    /**
     * Reasons are looked up only from the first consignment's reverse flag, customer, product type
     * and service type, so in bulk mode the other consignments do not affect the list.
     */
    private ArrayList<FailureReason> getFailureReasonGenericIdNameList(DBHelper dbHelper) {
        ArrayList<FailureReason> failureReasonArrayList = new ArrayList<>();
        Consignment consignment = fragmentBulkArray.getConsignments().get(0);
        // A null first consignment yields an empty list, which the caller treats as no reasons
        // found.
        if(consignment != null){
            FailureReasonRepository failureReasonRepository =
                    FailureReasonRepository.getInstance(requireContext(), dbHelper);

            List<FailureReason> deliveryReasons  =
                    failureReasonRepository.getDeliveryFailureReasons(
                            ConsignmentExtentionKt.isConsignmentTypeReverse(consignment),
                        consignment.getCustomer_id(),
                        consignment.getProduct_type_id(),
                        consignment.getService_type_id()
                    );
            // With multimedia allowed, the repository builds the list from the app-config
            // failed-POD settings plus the delivery reasons; otherwise the delivery reasons are
            // used as they are.
            failureReasonArrayList
                    .addAll(allowMultimedia?failureReasonRepository.getFailedPodConfigFromAppConfig(
                            TaskType.DELIVERY,
                            consignment.getCustomer_id(),
                            consignment.getProduct_type_id(),
                            consignment.getService_type_id(),
                            deliveryReasons
                    ): deliveryReasons);

        }
        return failureReasonArrayList;
    }

    @Override
    public void onDestroyView() {
        // unbinder stays null if onViewCreated failed before ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        // Removes itself only when visible and returns this fragment's tag; otherwise it returns
        // an empty string.
        if (this.isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_undelivered_select_reason_tag);
        }
        return "";
    }

    /**
     * Copies inputs from the reason's config onto the objects returned by
     * getDeliveryProcessValues(), matching by name. A blank or null input is skipped so a later
     * entry with the same name can still apply. If the reason lists "failure_photo_poc" twice with
     * inputs "" and "mandatory", the second one is copied and the search stops.
     */
    public void editDeliveryProcessConfigForUndeliveredReason(ArrayList<DeliveryProcessValue> deliveryProcessValueArrayList) {
        if (deliveryProcessValueArrayList != null && deliveryProcessValueArrayList.size() > 0) {
            List<DeliveryProcessValue> deliveryProcessValues = getDeliveryProcessValues();

            for (DeliveryProcessValue deliveryProcessValue : deliveryProcessValues) {
                for (int ii = 0; ii < deliveryProcessValueArrayList.size(); ii++) {
                    if (deliveryProcessValue.getName().equals(deliveryProcessValueArrayList.get(ii).getName())) {
                        String input = deliveryProcessValueArrayList.get(ii).getInput();
                        if (input == null || input.equals("")) {
                            continue;
                        }
                        deliveryProcessValue.setInput(deliveryProcessValueArrayList.get(ii).getInput());
                        break;
                    }
                }
            }
        }
    }

    @OnClick(R.id.btn_add_attempt_proof)
    public void onAddProofClick() {
        try {
            // In the piecewise flow a reason must always be chosen, whatever the config says.
            if (isPieceWiseFlow) {
                isReasonMandatory = true;
            }
            if (isReasonMandatory && selectedReason == null) {
                // Keeps the button usable so the rider can pick a reason and tap again.
                btnAddAttemptProof.setEnabled(true);
                Snackbar.make(mainRelative, R.string.reason_missing, Snackbar.LENGTH_SHORT).show();
                return;
            }

            // The reason name and id go onto the bulk array and onto every consignment, and the
            // array is stored back so that later screens read them.
            if (selectedReason != null) {
                fragmentBulkArray.setReason(selectedReason.getName());
                for (Consignment consignment : fragmentBulkArray.getConsignments()) {
                    consignment.setDelivery_failure_reason(selectedReason.getName());
                    consignment.setReason_id(selectedReason.getId());

                }
                fragmentBulkArray.setReason_id(selectedReason.getId());
                setBulkDeliveryArray(fragmentBulkArray);
                ArrayList<DeliveryProcessValue> deliveryProcessValueArrayList = (ArrayList<DeliveryProcessValue>) selectedReason.getDelivery_process_config();
                if (deliveryProcessValueArrayList != null) {
                    editDeliveryProcessConfigForUndeliveredReason(deliveryProcessValueArrayList);
                }
            }

            // Failed-POD settings are passed on only when multimedia is allowed and the reason
            // carries them.
            if (allowMultimedia && selectedReason != null && selectedReason.getFailedPodConfig() != null) {
                fragmentBulkArray.setFromReasonScreen(true);
                fragmentBulkArray.setSelectedFailedPodConfig(selectedReason.getFailedPodConfig());
            }

            // A reschedule reason takes priority over the piecewise return and the normal route.
            // In the piecewise branch selectedReason is non-null, because the forced mandatory
            // check above returns early otherwise.
            if (selectedReason != null && selectedReason.getReschedule_delivery()) {
                loadUndeliveredRescheduledPopup();
            }
            else if(isPieceWiseFlow){
                photoSelectListener.onReasonSelect(selectedReason.getName(), selectedReason.getId());
                // After reporting the pick to the listener, the screen closes itself.
                onBackPressed();
            }
            else {
                getToNextScreen();
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Logged after the try, so the event is still sent when an exception was caught, but not
        // after the early return for a missing reason.
        Bundle params = new Bundle();
        params.putString("add_attempt_proof", "add attempt proof for undelivered");
        getRiderActivity().eventLog("add_attempt_proof", params);
    }

    /**
     * Compares reasonID, ignoring case, with the merged codes in bulk mode or with the first
     * consignment's list otherwise; a null reasonID matches nothing. The NDC route needs a
     * matching code, a consignment that allows it, and an accepted regex. With code "R1", reason
     * id "r1", a matching reference and showScdUndelivered set, it returns true.
     */
    public Boolean isNDCFlow(String reasonID, boolean isBulk, boolean acceptedRegex) {
        boolean isNDCFlow;
        if (isBulk) {
            isNDCFlow = false;
            if (scdCodeNDRSet != null) {
                for (String scdCode : scdCodeNDRSet) {
                    if (scdCode.equalsIgnoreCase(reasonID)) {
                        isNDCFlow = true;
                        break;
                    }
                }
            }
        } else {
            isNDCFlow = false;
            if (scdCodeNDRList != null) {
                for (String scdCode : scdCodeNDRList) {
                    if (scdCode.equalsIgnoreCase(reasonID)) {
                        isNDCFlow = true;
                        break;
                    }
                }
            }
        }
        return isNDCFlow && isShowNDCUndelivered() && acceptedRegex;
    }

    /**
     * True as soon as any consignment's two-factor config has showScdUndelivered set; false for a
     * null or empty list.
     */
    private boolean isShowNDCUndelivered() {
        List<Consignment> consignments = fragmentBulkArray.getConsignments();
        boolean isShowNDCUndelivered;
        isShowNDCUndelivered = false;

        if (consignments != null) {
            for (int index = 0; index < consignments.size(); index++) {

                Consignment consignment = consignments.get(index);

                if (consignment.getTwoFactorConfig() != null && consignment.getTwoFactorConfig().isShowScdUndelivered()) {
                    isShowNDCUndelivered = true;

                    break;
                }
            }
        }
        return isShowNDCUndelivered;
    }

    private void loadUndeliveredRescheduledPopup() {
        // The dialog's completion callback continues to getToNextScreen, so the reason is still
        // applied after rescheduling.
        RescheduleDeliveryDialog dialog = new RescheduleDeliveryDialog(getRiderActivity(), BaseTaskTypeTag.DELIVERY, () -> {
            getToNextScreen();
            return null;
        });
        dialog.show(getChildFragmentManager());
    }

    private void getToNextScreen(){
        // Both stay null when no reason was picked under a non-mandatory config, and "Reason" is
        // then stored as null.
        String reasonID = selectedReason != null ? selectedReason.getId() : null;
        String reason = selectedReason != null ? selectedReason.getName() : null;
        bundle.putString("Reason", reason);
        bundle.putBoolean("calledFromUndeliveredFragment", true);
        Screens nextScreen;
        // The NDC route jumps straight to the contactless OTP screen; otherwise the state machine
        // picks the screen that follows the reasons screen for UNDELIVERED.
        if (isNDCFlow(reasonID, isBulk, acceptedRegex)) {
            nextScreen = Screens.CONTACTLESS_OTP_SCREEN;
        } else {
            nextScreen = StateMachine.nextScreenToLoad(Screens.UNDELIVERED_REASONS_SCREEN, Status.UNDELIVERED, getDeliveryProcessValues(), false, null);
        }
        // With no app-level two-factor config and no changed consignment config, the chosen screen
        // loads directly. In the next condition && binds tighter than ||, so POST_EVENT always
        // goes to the two-factor loader, while ATTEMPT_PROOF_SCREEN does so only when a
        // consignment's config changed.
        if (TwoFactorUtilsKt.twoFactorConfig(getRiderActivity()) == null && !TwoFactorUtilsKt.isAnyTwoFactorConfigChanged(fragmentBulkArray.getConsignments())) {

            loadNextScreen(nextScreen, bundle);
        } else if (TwoFactorUtilsKt.isAnyTwoFactorConfigChanged(fragmentBulkArray.getConsignments()) && nextScreen == Screens.ATTEMPT_PROOF_SCREEN || nextScreen == Screens.POST_EVENT)
            TwoFactorUtilsKt.loadFirstFragmentAfterReasonSelectionForUndeliveredFlow(getRiderActivity(), this, selectedReason, nextScreen, bundle);
        else
            loadNextScreen(nextScreen, bundle);

        // Re-enables the button for when the rider comes back to this screen.
        btnAddAttemptProof.setEnabled(true);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records this screen with the activity under TAG.
        getRiderActivity().setCurrentScreen(getRiderActivity(), "Task Undelivered Select Reason ", TAG);
    }

    public void setOnReasonSelectListener(OnReasonSelectListener listener){
        photoSelectListener = listener;
    }

}
