/*
 * Lets the rider pick a reason for a partial delivery or partial pickup, then marks the open bulk
 * task as done with partial flags and moves on to the next screen. The task type given to
 * newInstance is read back in onViewCreated, where it picks the header text and the reason list.
 * setUpRecyclerView fills FailureReasonView from FailureReasonRepository. The view's callback
 * stores the pick in selectedReason and switches the OK button on. The OK handler writes status,
 * reason and partial flags onto the objects returned by getBulkDeliveryArray or getBulkPickupArray
 * and then routes onward. The views bound in onViewCreated are released in onDestroyView.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.base.PickupType;
import com.garlafen.dtdc.riderapp.base.RiderDialogFragment;
import com.garlafen.dtdc.riderapp.base.TaskType;
import com.garlafen.dtdc.riderapp.data_manager.PickupFlowTags;
import com.garlafen.dtdc.riderapp.data_manager.PickupManager;
import com.garlafen.dtdc.riderapp.data_manager.PickupScreenTags;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.failureReason.data.FailureReasonRepository;
import com.garlafen.dtdc.riderapp.failureReason.data.model.FailureReason;
import com.garlafen.dtdc.riderapp.failureReason.data.model.FailureReasonKt;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.utils.ConsignmentExtentionKt;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FailureReasonView;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import kotlin.Pair;

public class PartialDeliveryReasonDialog extends RiderDialogFragment {
    @BindView(R.id.failureReasonView)
    FailureReasonView failureReasonView;

    @BindView(R.id.tv_okay)
    TextView tvOkay;

    @BindView(R.id.tv_partial_delivery)
    TextView tvPartialDelivery;

    @BindView(R.id.tv_partial_delivery_header)
    TextView tvPartialDeliveryHeading;

    private Unbinder unbinder;
    private DBHelper dbHelper;
    /**
     * Stays null until FailureReasonView reports a pick; the OK handler refuses to go on while it
     * is null.
     */
    private FailureReason selectedReason;
    /**
     * Only "delivery" or "pickup", matched case-insensitively, trigger any behaviour. With any
     * other value the reason list stays empty, the header falls back to partial_delivery, and OK
     * does nothing.
     */
    private String taskType = "";
    private FailureReasonRepository failureReasonRepository;

    /**
     * Keeps the task type in the arguments under "TASK_TYPE", so it survives fragment recreation;
     * onViewCreated reads it back with "" as the default.
     */
    public static PartialDeliveryReasonDialog newInstance(String taskType) {
        Bundle args = new Bundle();
        args.putString("TASK_TYPE", taskType);
        PartialDeliveryReasonDialog fragment = new PartialDeliveryReasonDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.npr_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        taskType= getArguments().getString("TASK_TYPE","");
        // Binding must come before any @BindView field is touched below.
        unbinder = ButterKnife.bind(this, view);
        this.dbHelper = RiderApplication.getDbHelper();
        // The repository is built from dbHelper, so dbHelper has to be assigned first.
        this.failureReasonRepository = FailureReasonRepository.getInstance(requireContext(),dbHelper);
        tvPartialDelivery.setVisibility(View.VISIBLE);
        // OK starts in the dimmed colour; setSelectedReasonAndToggleOkButton recolours it once a
        // reason is chosen.
        tvOkay.setTextColor(getResources().getColor(R.color.TextTertiaryDark));
        String consignmentType="";
        // The header depends on the type of the first consignment: for delivery the bulk's first
        // consignment, for pickup the first consignment of the first pickup task. Each of these
        // lists must hold at least one entry.
        if(taskType.equalsIgnoreCase("delivery")) {
             tvPartialDelivery.setText(R.string.lbl_tv_partial_delivery_not_delivered);
             consignmentType = getBulkDeliveryArray().getConsignments().get(0).getConsignment_type();
        }else if (taskType.equalsIgnoreCase("pickup")){
            consignmentType = getBulkPickupArray().getPickupTasks().get(0).getConsignments().get(0).getConsignment_type();
        }
        // A null type or any type other than reverse_type gives the partial_delivery header;
        // reverse_type gives partial_pickup.
        if (consignmentType!=null && consignmentType.equalsIgnoreCase(getString(R.string.reverse_type))) {
            tvPartialDeliveryHeading.setText(getResources().getString(R.string.partial_pickup));
        } else {
            tvPartialDeliveryHeading.setText(getResources().getString(R.string.partial_delivery));
        }
        setUpRecyclerView();
    }

    /**
     * Builds a title-less dialog that fills the screen width and wraps its height. The transparent
     * InsetDrawable leaves a 40 px margin on the left, top and right and none at the bottom.
     * Touches outside are ignored, so only the two buttons close it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout view = new RelativeLayout(getActivity());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            int inset = 40;
            InsetDrawable insetDrawable = new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), inset, inset, inset, 0);
            dialog.getWindow().setBackgroundDrawable(insetDrawable);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Chooses reasons by task type. With "shared_pref_show_parent_reason_in_ndr" on, it first
     * tries a category view and falls back to a flat list if the validated reasons carry no
     * category ids. Any exception is printed and reported to Crashlytics as non-fatal, which
     * leaves the view uninitialised and OK unusable.
     */
    private void setUpRecyclerView() {
        try {
            List<FailureReason> reasons = new ArrayList<>();
            if (taskType.equalsIgnoreCase("pickup")) {
                reasons = getPartialPickupFailureReasons();
            } else if (taskType.equalsIgnoreCase("delivery")) {
                reasons = getPartialDeliveryFailureReasons();
            }
            if (RiderUtils.getSharedPrefs(requireContext()).getBoolean("shared_pref_show_parent_reason_in_ndr", false)) {
                // Categories are requested for TaskType.DELIVERY, whichever task type is open. The
                // repository returns a Pair: the first element is passed to init as categories and
                // the second as reasons.
                List failureCategoryList = failureReasonRepository.getReasonCategoryList(TaskType.DELIVERY);
                Pair rawListPairs = failureReasonRepository.validateFailureReasonCategoryAndFailureReason(failureCategoryList,reasons);

                if (FailureReasonKt.isCategoryIdPresent((List) rawListPairs.getSecond())){
                    failureReasonView.init((List) rawListPairs.getFirst(),(List) rawListPairs.getSecond(),(reason,value)-> {
                        setSelectedReasonAndToggleOkButton(reason);
                        return null;
                    });
                    } else {
                        // The flat list needs at least one reason, because the first reason's name
                        // is passed to init; a null or empty list only shows a toast.
                        if (reasons != null && !reasons.isEmpty()) {
                            failureReasonView.init(reasons, reasons.get(0).getName(), (reason, value) -> {
                                setSelectedReasonAndToggleOkButton(reason);
                                return null;
                            });
                    } else {
                        Toast.makeText(requireContext(), "No reasons found", Toast.LENGTH_SHORT).show();
                    }
                }
    } else {
    if (reasons != null && !reasons.isEmpty()) {

        failureReasonView.init(reasons, reasons.get(0).getName(), (reason, value) -> {
            setSelectedReasonAndToggleOkButton(reason);
            return null;
        });
    } else {
        Toast.makeText(requireContext(), "No reasons found", Toast.LENGTH_SHORT).show();
    }
    }
    } catch (Exception e) {
        e.printStackTrace();
        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
    }

    /**
     * OK is enabled only for a non-null reason, so a callback that clears the choice also disables
     * it again.
     */
    private void setSelectedReasonAndToggleOkButton(FailureReason reason) {
        this.selectedReason = reason;
        ViewExtentionsKt.toggleStateAndTextColor(tvOkay, reason != null);
    }

    /**
     * The lookup is keyed on the first consignment's reverse flag, customer, product type and
     * service type. With multimedia upload on, the list goes through the POD config from the app
     * config, and its return value replaces the list.
     */
    private List<FailureReason> getPartialDeliveryFailureReasons() {
        Consignment consignment = getBulkDeliveryArray().getConsignments().get(0);
        List<FailureReason> reasons = failureReasonRepository.getPartialDeliveryFailureReasons(ConsignmentExtentionKt.isConsignmentTypeReverse(consignment), consignment.getCustomer_id(), consignment.getProduct_type_id(), consignment.getService_type_id());
        if (RiderUtils.getSharedPrefs(requireContext()).getBoolean("SHARED_PREF_ALLOW_MULTIMEDIA_UPLOAD", false)) {
            reasons = failureReasonRepository.getFailedPartialPodConfigFromAppConfig(TaskType.DELIVERY, consignment.getCustomer_id(), consignment.getProduct_type_id(), consignment.getService_type_id(), reasons);
        }
        return reasons;
    }

    /**
     * Starts as an immutable empty list, so a null pickup-task list yields no reasons and
     * setUpRecyclerView shows its toast. Forward partial-pickup reasons are always the base. With
     * multimedia upload on, they are filtered by the POD config keyed on the first pickup task.
     */
    public List<FailureReason> getPartialPickupFailureReasons() {
        List<FailureReason> reasons = Collections.emptyList();

        if (getBulkPickupArray().getPickupTasks() != null) {
            PickupTask pickupTask = getBulkPickupArray().getPickupTasks().get(0);
            List<FailureReason> failureReasons =  failureReasonRepository.getPartialPickupReason(PickupType.FORWARD);
            if (RiderUtils.getSharedPrefs(requireContext()).getBoolean("SHARED_PREF_ALLOW_MULTIMEDIA_UPLOAD", false)) {
                reasons = failureReasonRepository.getFailedPartialPodPickupConfigFromAppConfig(TaskType.PICKUP, pickupTask.getCustomer_id(), pickupTask.getProduct_type_id(), pickupTask.getService_type_id(), failureReasons);
            } else {
                reasons = failureReasonRepository.getPartialPickupReason(PickupType.FORWARD);
            }
        }
        return reasons;
    }

    /**
     * Removes any dialog already shown under "fragment_npr" in the same transaction, so only one
     * instance exists. The back-stack entry lets back navigation pop it.
     */
    public void show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        Fragment fragmemt = manager.findFragmentByTag("fragment_npr");
        if (fragmemt != null) {
            ft.remove(fragmemt);
        }
        ft.addToBackStack(null);
        show(ft, "fragment_npr");

    }

    /**
     * Bound to the OK view. On the delivery path it hides the keyboard and checks that a reason is
     * chosen. It then sets "delivered" on the bulk and on every consignment, and writes the reason
     * and partial flags onto the first consignment only. It picks the next screen through
     * StateMachine, using COD presence. A fresh bulk id is set before loadNextScreen, so the next
     * screen sees it.
     */
    @OnClick(R.id.tv_okay)
    public void onCancelClick() {
        if (taskType.equalsIgnoreCase("delivery")) {
        RiderUtils.hideSoftKeyboard(requireActivity(), tvOkay);
        if (selectedReason == null) {
            ContextExtentionsKt.showToast(getContext(), R.string.select_failure_reason_message);
            return;
        }
        String failureReason = selectedReason.getName();
        String failureReasonId = this.selectedReason.getId();
        getBulkDeliveryArray().setStatus("delivered");

        for (int i = 0; i < getBulkDeliveryArray().getConsignments().size(); i++) {
            getBulkDeliveryArray().getConsignments().get(i).setStatus("delivered");
        }
        // The same pref picks whether the reason goes onto the HU status list or the piece status
        // list.
        boolean isHUBased = RiderUtils.getSharedPrefs(getContext()).getBoolean("shared_pref_use_hus_for_delivery", false);
        if (isHUBased) {
            ConsignmentExtentionKt.updateUndeliveredFailureReason(getBulkDeliveryArray().getConsignments().get(0).getHu_status_list(), failureReason, failureReasonId);
        }else {
            ConsignmentExtentionKt.updateUndeliveredFailureReason(getBulkDeliveryArray().getConsignments().get(0).getPiece_status_list(), failureReason, failureReasonId);
        }
            getBulkDeliveryArray().getConsignments().get(0).setDelivery_failure_reason(failureReason);
            getBulkDeliveryArray().getConsignments().get(0).setIs_partial_delivery(true);
            getBulkDeliveryArray().setPartialDelivery(true);
            boolean isCodPresent = RiderUtils.isCodPresent(getBulkDeliveryArray().getConsignments());
            Screens nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED, getDeliveryProcessValues(), isCodPresent, null);

            String uuid = UUID.randomUUID().toString();
            getBulkDeliveryArray().setBulk_id(uuid);
        loadNextScreen(nextScreen);
        dismiss();
        }else if(taskType.equalsIgnoreCase("pickup")){
            // The pickup path has no keyboard hide. It sets "success" on the bulk and on every
            // pickup task, copies the reason and id onto each task, and flags every consignment as
            // partial-picked.
            if (selectedReason == null) {
                ContextExtentionsKt.showToast(getContext(), R.string.select_failure_reason_message);
                return;
            }
            String failureReason = selectedReason.getName();
            String failureReasonId = this.selectedReason.getId();
            // The pickup path also reads "shared_pref_use_hus_for_delivery" to choose between HU
            // and piece status lists.
            boolean isHUBased = RiderUtils.getSharedPrefs(requireContext()).getBoolean("shared_pref_use_hus_for_delivery", false);
            getBulkPickupArray().setStatus("success");
            for (int i = 0; i < getBulkPickupArray().getPickupTasks().size(); i++) {
                getBulkPickupArray().getPickupTasks().get(i).setStatus("success");
                getBulkPickupArray().getPickupTasks().get(i).setFailureReason(failureReason);
                getBulkPickupArray().getPickupTasks().get(i).setFailureReasonId(failureReasonId);
                for (int j = 0; j < getBulkPickupArray().getPickupTasks().get(i).getConsignments().size(); j++) {
                    getBulkPickupArray().getPickupTasks().get(i).getConsignments().get(j).setPartialPicked(true);
                    if (isHUBased){
                        ConsignmentExtentionKt.updateUndeliveredFailureReason(getBulkPickupArray().getPickupTasks().get(i).getConsignments().get(j).getHu_status_list(), failureReason, failureReasonId);
                    } else {
                        ConsignmentExtentionKt.updateUndeliveredFailureReason(getBulkPickupArray().getPickupTasks().get(i).getConsignments().get(j).getPiece_status_list(), failureReason, failureReasonId);
                    }
                }

            }
            // Each confirmation gets a new random bulk id before PickupManager opens the partial
            // piece list in the success flow.
            String uuid = UUID.randomUUID().toString();
            getBulkPickupArray().setBulk_id(uuid);
            PickupManager pickupManager =  PickupManager.INSTANCE;
            pickupManager.moveToNextScreen( PickupFlowTags.PICKUP_SUCCESS_FLOW, PickupScreenTags.PICKUP_PARTIAL_PIECE_LIST,getRiderActivity(),null);
            dismiss();
        }
    }

    /**
     * Cancel dismisses without touching any bulk data.
     */
    @OnClick(R.id.tv_cancel)
    public void onAddClick() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Enables OK without checking selectedReason; the null check in onCancelClick still blocks
     * confirmation until a reason is picked.
     */
    public void enableOkayButon() {
        tvOkay.setEnabled(true);
        tvOkay.setTextColor(getResources().getColor(R.color.secondaryColor));
    }
}
