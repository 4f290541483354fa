/*
 * Screen where the rider confirms a runsheet (DRS) number for each consignment in the current bulk
 * delivery. The number can be filled by scanning a code with the camera preview. onViewCreated
 * reads the shared bulk delivery array, binds views, sets up the toolbar and list, and starts the
 * scanner. Each scan result is written into the list row chosen by initiateScan. onNextClick
 * checks for missing numbers against the delivery process settings, saves the consignments back
 * and asks StateMachine for the next screen. The singleton ScannerModule is released on pause,
 * view destruction, back press, moving on and destroy.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.adapters.RunsheetAdapter;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.listeners.OnConsignmentListChangedListener;
import com.garlafen.dtdc.riderapp.listeners.OnStartDragListener;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.SimpleItemTouchHelperCallback;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;

import io.garlafen.scanninglib.ScanResult;
import io.garlafen.scanninglib.ScannerModule;

import java.util.ArrayList;
import java.util.List;

public class RunsheetFragment extends RiderFragment implements OnConsignmentListChangedListener, OnStartDragListener {

    /**
     * Assigned only when getRiderActivity returns null; other code goes through getRiderActivity
     * or getActivity instead.
     */
    private RiderActivity activity;
    @BindView(R.id.fragment_runsheet_parent)
    RelativeLayout mainRelative;
    @BindView(R.id.rv_runsheet_no)
    RecyclerView rvRunsheetNo;
    @BindView(R.id.btn_runsheet_next)
    Button btnRunsheetNext;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.camera_preview_overlay)
    PreviewView cameraPreview;
    @BindView(R.id.iv_flash)
    ImageView flashImage;

    /**
     * Not read by onNextClick, which declares its own local of the same name.
     */
    private boolean isRunsheetMandatory = true;
    /**
     * Row index that receives the next scan result; it stays -1 until initiateScan sets it.
     */
    private int scanPos = -1;

    private List<Consignment> runsheets;
    private RunsheetAdapter runsheetAdapter;
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private BulkArray fragmentBulkArray;
    /**
     * Current torch state; each flash tap flips it and passes it to the scanner.
     */
    boolean torchOn = false;

    private Unbinder unbinder;
    private String runsheetFragmentFrom;
    private ArrayList<String> serviceTypeList;
    /**
     * Declared but not read or written by the code in this class.
     */
    private boolean scanning = false;

    public RunsheetFragment() {
        // Required empty public constructor
    }

    public static RunsheetFragment newInstance() {
        return new RunsheetFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // Keeps the fragment instance, and thus fields such as torchOn and scanPos, across
            // activity recreation.
            setRetainInstance(true);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            return inflater.inflate(R.layout.fragment_runsheet, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Reached only when inflation threw, leaving the fragment without a view.
        return null;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            // When the fragment is not added, binding, toolbar, list and camera setup are all
            // skipped, leaving unbinder null. A view not yet attached to a window, as on
            // recreation, is set up too.
            if (!isAdded()) {
                return;
            }

            if(getRiderActivity()==null){
                activity = (RiderActivity) requireActivity();
            }

            // Everything below reads this array, so a null bulk array throws at the loop and the
            // catch reports it with nothing bound.
            fragmentBulkArray = getBulkDeliveryArray();
            serviceTypeList = new ArrayList<>();
            for (Consignment consignment : fragmentBulkArray.getConsignments()){
                serviceTypeList.add(consignment.getService_type_id());
            }
            runsheetFragmentFrom = fragmentBulkArray.getStatus();
            runsheets = fragmentBulkArray.getConsignments();

            // Binding must come before the next three calls, which use toolbar, rvRunsheetNo,
            // cameraPreview and flashImage.
            unbinder = ButterKnife.bind(this, view);

            initializeToolbar();
            setUpRecyclerView();

            startCamera();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Looks up the label and back container inside the bound toolbar, so it needs ButterKnife
     * binding to have run first.
     */
    public void initializeToolbar() {
        try {
            TextView tvToolbarLabel = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout llToolbarBack = toolbar.findViewById(R.id.iv_toolbar_back);
            tvToolbarLabel.setText(R.string.runsheet_fragment_title);

            llToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The keyboard is hidden before leaving so it does not stay open over the next
                    // screen.
                    RiderUtils.hideSoftKeyboard(getActivity(), view);
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void setUpRecyclerView() {
        try {
            // The fragment is passed as host and also as list-change and drag listener, so adapter
            // edits come back through onNoteListChanged and onStartDrag.
            runsheetAdapter = new RunsheetAdapter(this, getBulkDeliveryArray(), this, this);
            rvRunsheetNo.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getRiderActivity());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvRunsheetNo.setLayoutManager(linearLayoutManager);
            RecyclerView.ItemAnimator itemAnimator = rvRunsheetNo.getItemAnimator();
            // With change animations off, a row refreshed after a scan is redrawn in place without
            // a cross-fade.
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            // Touch gestures on rows are handled by a callback wrapping the adapter, attached
            // before the adapter is set.
            SimpleItemTouchHelperCallback mCallback = new SimpleItemTouchHelperCallback(runsheetAdapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(mCallback);
            itemTouchHelper.attachToRecyclerView(rvRunsheetNo);
            rvRunsheetNo.setAdapter(runsheetAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also released in onPause and onDestroyView; the shared scanner can outlive this
        // fragment, so each exit point frees it.
        ScannerModule.INSTANCE.releaseResources();
    }

    /**
     * Reached from onViewCreated, from the permission check and from a granted permission result;
     * each call runs the whole setup again and re-registers all three listeners.
     */
    private void startCamera() {
        setupCamera();
    }

    private void setupCamera() {
        ViewExtentionsKt.toggleVisibleGone(cameraPreview, true);
        // Setup errors come back through this callback; the Java lambda returns null to satisfy
        // the Kotlin function type.
        ScannerModule.INSTANCE.startCameraSetup(getViewLifecycleOwner(), requireActivity(), cameraPreview, true, 2000L, throwable -> {
            throwable.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(throwable);
            return null;
        });

        // Flips the stored state first so the icon's activated state and the torch both get the
        // new value.
        flashImage.setOnClickListener(view -> {
            torchOn = !torchOn;
            flashImage.setActivated(torchOn);
            ScannerModule.INSTANCE.toggleTorch(torchOn);
        });

        // One listener handles all three result kinds; only Success changes the screen.
        ScannerModule.INSTANCE.setQrResultListener(scanResult -> {
            if (scanResult instanceof ScanResult.Failure) {
                ScanResult.Failure failure = (ScanResult.Failure) scanResult;
                // Concatenating with an empty string turns a null reason into the text "null", so
                // the toast always has a message.
                showToast(failure.getReason() + "");

                return null;
            }

            // In-progress results are ignored so the screen changes only on a final outcome.
            if (scanResult instanceof ScanResult.Processing) {

                return null;
            }

            if (scanResult instanceof ScanResult.Success) {
                ScanResult.Success success = (ScanResult.Success) scanResult;
                String result = success.getResult();
                Log.e("Scanner Result", result + "");
                // The Next button is shown once any scan succeeds, and the result goes into the
                // row set by initiateScan, or position -1 if none was chosen yet.
                btnRunsheetNext.setVisibility(View.VISIBLE);
                runsheetAdapter.updateScannedRunsheetNumber(scanPos, result);
            }

            return null;
        });

    }

    @Override
    public void onResume() {
        // Only calls the superclass; the camera is not restarted here.
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewExtentionsKt.toggleVisibleGone(cameraPreview, true);
        ScannerModule.INSTANCE.releaseResources();
    }

    @Override
    public void onDestroyView() {
        // unbinder is still null when onViewCreated returned before binding or threw earlier, so
        // the check avoids a NullPointerException.
        if (unbinder != null)
            unbinder.unbind();

        ScannerModule.INSTANCE.releaseResources();
        super.onDestroyView();
    }

    @NonNull
    @Override
    public String onBackPressed() {

        try {
            String fragmentTag = "";
            // The fragment removes itself only when it is visible; otherwise it returns an empty
            // tag and leaves the scanner running.
            if (isVisible()) {
                ScannerModule.INSTANCE.releaseResources();
                RiderActivity activity = (RiderActivity) getActivity();
                removeSelf(activity, this);
                fragmentTag = getString(R.string.fragment_runsheet_tag);
            }

            return fragmentTag;

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return "";
    }

    @OnClick(R.id.btn_runsheet_next)
    public void onNextClick() {

        try {
            // A copy of the consignments is taken up front and written back to the bulk array if
            // the check passes.
            ArrayList<Consignment> cons = new ArrayList<Consignment>();
            List<String> drsNumber = new ArrayList<String>();

            cons.addAll(getBulkDeliveryArray().getConsignments());

            for (Consignment con : getBulkDeliveryArray().getConsignments()) {
                drsNumber.add(con.getDrs_number());
            }

            // A null status makes the switch throw a NullPointerException, which the catch below
            // reports without navigating.
            String status = fragmentBulkArray.getStatus();
            boolean isRunsheetMandatory;
            // The string cases are case-sensitive: "Delivered" falls to default, so the number is
            // required, yet it still matches the delivered route below through equalsIgnoreCase.
            switch (status) {
                case "delivered":
                    isRunsheetMandatory = DeliveryProcessUtility.isMandatory(getDeliveryProcessValues(), "success_drs_number");
                    break;
                case "attempted":
                    isRunsheetMandatory = DeliveryProcessUtility.isMandatory(getDeliveryProcessValues(), "failure_drs_number");
                    break;
                default:
                    isRunsheetMandatory = true;
                    break;
            }

            // Blocks only when some number is null or empty and the number is required; for
            // example, numbers "D1" and "" with success_drs_number not mandatory still pass.
            if ((drsNumber.contains(null) || drsNumber.contains("")) && isRunsheetMandatory) {
                RiderUtils.showSnackbar(mainRelative, getResources().getString(R.string.runsheet_edittext_error), 0);
            } else {
                fragmentBulkArray.setConsignments(cons);
                setBulkDeliveryArray(fragmentBulkArray);

                RiderUtils.hideSoftKeyboard(getRiderActivity(), btnRunsheetNext);

                Screens nextScreen = null;
                Bundle args = new Bundle();

                // The first consignment's reference number goes into the arguments, so an empty
                // consignment list throws here and is caught.
                if (fragmentBulkArray.getStatus().equalsIgnoreCase("delivered") || fragmentBulkArray.getStatus().equalsIgnoreCase("pickup_completed")) {
                    args.putString("KEY_SKIP_KYC_FOR_RTO", fragmentBulkArray.getConsignments().get(0).getReference_number());
                    nextScreen = StateMachine.nextScreenToLoad(Screens.RUNSHEET_SCREEN, Status.DELIVERED, getDeliveryProcessValues(), false, args);
                }
                else if (fragmentBulkArray.getStatus().equalsIgnoreCase("attempted") || fragmentBulkArray.getStatus().equalsIgnoreCase("not_picked_up")) {
                    // isBulk is forwarded from this fragment's own arguments and defaults to false
                    // when there are none.
                    boolean isBulk = getArguments() != null && getArguments().getBoolean("isBulk", false);
                    args.putBoolean("isBulk", isBulk);
                    nextScreen = StateMachine.nextScreenToLoad(Screens.RUNSHEET_SCREEN, Status.UNDELIVERED, getDeliveryProcessValues(), false, args);
                }

                // Written for every status that passes the check, before the next screen loads; a
                // status outside the four names leaves nextScreen null.
                RiderUtils.getSharedPrefs(getRiderActivity()).edit().putString("TWO_FACTOR_CURRENT_SCREEN_TAG", "ContactLessOtpFragment").apply();

                // scanner lib: release camera resources
                ScannerModule.INSTANCE.releaseResources();

                loadNextScreen(nextScreen, args);
            }

            // The analytics event is logged whether or not the check passed.
            if (getActivity() != null) {
                final Bundle bundle = new Bundle();
                bundle.putString("runsheet_next", "runSheet next");
                ((RiderActivity)getActivity()).eventLog("runsheet_next", bundle);
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public void initiateScan(int pos) {
        try {

            // The permission check may start the camera; scanPos is set afterwards, and it is set
            // even when the check fails, because checkForCameraPermission catches its own
            // exceptions.
            checkForCameraPermission();
            scanPos = pos;

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }

    private void checkForCameraPermission() {

        try {
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            String permission = permissions[0];
            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), permission);

            // A missing permission is asked for; onRequestPermissionsResult starts the camera once
            // it is granted.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) { // Permission is not granted
                // The request code routes the user's answer to the REQUEST_CODE_ASK_PERMISSIONS
                // branch of onRequestPermissionsResult.
                requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                startCamera();
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {

                    // An empty result array, as when the request is cancelled, is treated as a
                    // denial.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        startCamera();
                    } else {
                        Log.d("hello", "permission denied");
                        Toast.makeText(requireContext(), "Provide camera permission", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                break;

            default:
                // Other request codes are passed to the superclass untouched.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onNoteListChanged(List<Consignment> runsheets) {
        // Only the reference is replaced; onNextClick reads consignments from the bulk delivery
        // array, not from this field.
        this.runsheets = runsheets;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        Log.d("hello", "Start drag called");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports the screen name "Runsheet" to the activity for screen tracking.
        if (getActivity() != null) {
            String name = "Runsheet";
            ((RiderActivity)getActivity()).setCurrentScreen(getActivity(),name,"RunsheetFragment");
        }
    }
}
