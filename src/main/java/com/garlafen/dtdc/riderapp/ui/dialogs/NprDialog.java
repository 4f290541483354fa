/*
 * Lets the rider pick a pickup failure reason and confirm the pickup for the first task of the
 * bulk pickup held by the activity's MainLandingViewModel. onCreate reads the consignment count
 * from the arguments and takes that task. onViewCreated binds the views, reads the proof-of-pickup
 * flag and fills FailureReasonView with forward or reverse reasons. Choosing a reason writes its
 * name into the task and its name and id into the bulk array. Okay then requires a non-empty
 * reason, marks the task successful and saves self-added tasks. It then opens a proof screen or
 * posts a PickupActionEvent, logs an analytics event and dismisses.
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
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.garlafen.dtdc.riderapp.data_manager.PickupManager;
import com.garlafen.dtdc.riderapp.data_manager.PickupToggleFeatureFlags;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.PickupActionEvent;
import com.garlafen.dtdc.riderapp.failureReason.data.FailureReasonRepository;
import com.garlafen.dtdc.riderapp.failureReason.data.model.FailureReason;
import com.garlafen.dtdc.riderapp.features.attemptProof.ui.PickupAttemptProofFragment;
import com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel.MainLandingViewModel;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.UndeliveredReasons;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupPremiseProofFragment;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FailureReasonView;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.koin.android.compat.ViewModelCompat;

public class NprDialog extends RiderDialogFragment {

    @BindView(R.id.failureReasonView) FailureReasonView failureReasonView;
    @BindView(R.id.tv_okay) TextView tvOkay;
    @BindView(R.id.tv_cancel) TextView tvCancel;
    @BindView(R.id.sv_npr) ScrollView svNpr;
    private Unbinder unbinder;
    ArrayList<UndeliveredReasons> listOfNonPickupReasons;
    private MainLandingViewModel mainLandingViewModel;
    private BulkPickupArray fragmentBulkArray;
    private PickupTask pickupTask;
    /**
     * Consignment count passed to newInstance; stays 0 when no arguments are set.
     */
    private int count;
    /**
     * Read from shared preferences on each Okay click; when true, the premise-image screen takes
     * priority in loadNextScreen.
     */
    private boolean capturePickupIOP;

    /**
     * Read once in onViewCreated; it matters only when capturePickupIOP is false.
     */
    private boolean showProofOfPickup;

    public static NprDialog newInstance(int count) {

        final NprDialog fragment = new NprDialog();
        Bundle args = new Bundle();
        args.putInt("count", count);
        fragment.setArguments(args);


        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null){
            count = arg.getInt("count");

        }

        // Scoping the view model to the activity shares it with the other screens of that
        // activity.
        mainLandingViewModel = ViewModelCompat.getViewModel(requireActivity(), MainLandingViewModel.class);
        // get(0) throws if the bulk array holds no tasks, so the dialog must be opened with at
        // least one pickup task; only this first task receives the reason, status and count.
        pickupTask = mainLandingViewModel.getBulkPickupArray().getPickupTasks().get(0);
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.npr_dialog_layout, container, false);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // Cached here because processSelectedReason writes the chosen reason's name and id into
        // it.
        fragmentBulkArray = mainLandingViewModel.getBulkPickupArray();

        showProofOfPickup = PickupManager.INSTANCE
                .isToggleFeatureEnable(PickupToggleFeatureFlags.SHOW_PROOF_OF_PICKUP);

        setUpRecyclerView();

    }

    @NonNull @Override public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Placeholder content; DialogFragment replaces it with the view returned by onCreateView.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        if (dialog.getWindow() != null) {
            // The transparent background is inset 40 pixels on the left, top and right and not at
            // the bottom. The window is stretched to full width with wrapped height.
            InsetDrawable inset = new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 40, 40, 40, 0);
            dialog.getWindow().setBackgroundDrawable(inset);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Outside taps do not close the dialog, so the rider must use Okay, Cancel or Back.
        dialog.setCanceledOnTouchOutside(false);


        return dialog;
    }

    private void setUpRecyclerView() {
        try {
            listOfNonPickupReasons = new ArrayList<>();
            DBHelper dbHelper = RiderApplication.getDbHelper();
            FailureReasonRepository repository = FailureReasonRepository.getInstance(requireContext(), dbHelper);
            // Reverse tasks get reverse pickup reasons and all other tasks get forward ones.
            List<FailureReason> failureReasons = repository.getPickupFailureReasons(
                    (pickupTask.isIs_reverse() ?
                            PickupType.REVERSE : PickupType.FORWARD)
            );

            // When this preference is set, the view gets reason categories even if the reason list
            // is null or empty. Otherwise a non-empty list is passed along with its first entry's
            // name.
            boolean isNdrParentReasonsEnabled = RiderUtils.getSharedPrefs(requireContext())
                    .getBoolean("shared_pref_show_parent_reason_in_ndr", false);

            if (isNdrParentReasonsEnabled){
                List categoryList = repository.getReasonCategoryList(TaskType.PICKUP);

                failureReasonView.init(
                        categoryList,
                        failureReasons,
                        (failureReason, integer) -> {
                            processSelectedReason(failureReason);
                            return null;
                        });

            } else if (failureReasons != null && !failureReasons.isEmpty()) {
                failureReasonView.init(failureReasons, failureReasons.get(0).getName(), (failureReason, integer) -> {
                    processSelectedReason(failureReason);
                    return null;
                });
            } else {
                // With no reasons the dialog stays open, and Okay succeeds only if the task
                // already carries a failure reason.
                Toast.makeText(requireContext(), "No reasons found", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void processSelectedReason(FailureReason failureReason){
        // A null selection leaves the previously stored reason in place.
        if (failureReason != null){
            pickupTask.setFailureReason(failureReason.getName());
            fragmentBulkArray.setReason(failureReason.getName());
            fragmentBulkArray.setReason_id(failureReason.getId());
        }
    }


    public void show(FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("fragment_npr");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        show(ft, "fragment_npr");
    }

    @OnClick(R.id.tv_okay) public void onClick() {

        // The reason is read back from the task, so a reason set on the task earlier also passes
        // this check.
        if (pickupTask.getFailureReason() != null && !pickupTask.getFailureReason().equals("")) {

            RiderUtils.hideSoftKeyboard(requireActivity(), tvOkay);

            // Read just before loadNextScreen, which branches on this value.
            capturePickupIOP = RiderUtils.getSharedPrefs(getContext())
                    .getBoolean("CAPTURE_PICKUP_PREMISE_IMAGE", false);

            // Status and count are set before createTransactionForAdHocPickup so the state stored
            // for self-added tasks can include them.
            pickupTask.setStatus("success");
            pickupTask.setConsignmentCount(count);

            createTransactionForAdHocPickup();

            loadNextScreen();

            if (getActivity() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("complete_pickup", "complete pickup consignment");
                ((RiderActivity) getActivity()).eventLog("complete_pickup", bundle);
            }

            dismiss();

        } else {
            ContextExtentionsKt.showToast(requireActivity(), R.string.select_npr);
        }

    }

    @OnClick(R.id.tv_cancel) public void onAddClick() {

        // Cancel only dismisses; a reason already chosen stays written into the task and bulk
        // array.
        dismiss();

    }



    @Override public void onDestroyView() {
        // Bound view fields are nulled so the dialog holds no destroyed views; unbinder is still
        // null if onViewCreated never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    private void createTransactionForAdHocPickup() {
        // Only tasks the rider added get their bulk pickup state stored through RiderUtils.
        if (pickupTask.isSelfAdded()) {
            RiderUtils.setPickuptasksState(getActivity(), mainLandingViewModel.getBulkPickupArray());
        }
    }

    private void postPickupCompleteEvent() {
        PickupActionEvent event = new PickupActionEvent();
        // Records the app-flow step in Crashlytics, then posts the event to subscribers on the
        // default EventBus.
        FirebaseCrashlyticsManager.logAppFlow(FirebaseCrashlyticsManager.CrashlyticsAppFlow.PICKUP_ACTION_EVENT_SENT);
        EventBus.getDefault().post(event);
    }

    private void loadNextScreen(){
        // Premise-image capture wins over proof of pickup, and the completion event is posted here
        // only when neither screen opens.
        if (capturePickupIOP) {
            getRiderActivity().switchFragment(requireActivity().getSupportFragmentManager(),
                    PickupPremiseProofFragment.Companion.newInstance(), PickupPremiseProofFragment.Companion.getTAG(), "ADD");
        } else if (showProofOfPickup) {
            getRiderActivity().switchFragment(requireActivity().getSupportFragmentManager(),
                    PickupAttemptProofFragment.Companion.newInstance(), "PickupAttemptProofFragment", "ADD");
        } else {
            postPickupCompleteEvent();
        }
    }

}
