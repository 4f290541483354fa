/*
 * Collects proof for a delivery or failed-attempt task, meaning a photo or a media set plus an
 * optional comment, and writes it into the shared bulk delivery array before moving to the next
 * screen. onViewCreated works out which inputs are shown and mandatory, then goes through the
 * quality-alert dialog and the camera permission check to checkConfigAndLoadCamera. That method
 * picks a capture route: the system camera, the object-detection camera, stitched multi-image
 * selection, a gallery pick or a multimedia picker. Each route returns through onActivityResult, a
 * fragment result listener or onImagesSelected, and each one fills the shared fields photo,
 * imageLocalPath, uriSavedImage and finalClickedBulk. Saving runs onSaveClicked, then
 * validateDataAndMove and loadNextScreen, and ends either in a view-model upload whose OnSuccess
 * state is observed or in gotoNextScreen directly.
 */
package com.garlafen.dtdc.riderapp.features.attemptProof.ui;

import static com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager.reportNonFatalExceptions;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.base.BaseVM;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.models.AttemptProofMapping;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue;
import com.garlafen.dtdc.riderapp.models.FailedPodConfig;
import com.garlafen.dtdc.riderapp.models.MediaSource;
import com.garlafen.dtdc.riderapp.models.PodQualityAlertMsg;
import com.garlafen.dtdc.riderapp.models.SuccessAttemptConfig;
import com.garlafen.dtdc.riderapp.models.UploadUrl;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.PodQualityAlertMsgDialog;
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.SelectMultipleImagesFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal;
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.adapter.MediaShowAdapter;
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.callbacks.OnMultipleImagesSelected;
import com.garlafen.dtdc.riderapp.ui.fragments.objectdetection.ObjectDetectionCameraFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.piecewise.OnPhotoSelectListener;
import com.garlafen.dtdc.riderapp.utils.AttemptProofMappingHelper;
import com.garlafen.dtdc.riderapp.utils.CameraUtils;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.PermissionUtil;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.TwoFactorUtilsKt;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.koin.android.compat.ViewModelCompat;

/**
 * Implements OnMultipleImagesSelected so the multi-image picker fragments it opens, and
 * handleMediaFromGallery, can hand their selections back through onImagesSelected.
 */
public class AddAttemptProofFragment extends RiderFragment implements OnMultipleImagesSelected {

    private static final String TAG = "AddAttemptProofFragment";
    /**
     * Request code that onActivityResult matches to route a system camera result into
     * processCameraResult; PICK_MEDIA_REQUEST_CODE does the same for gallery picks.
     */
    private static final int CAMERA_REQUEST = 1823;
    /**
     * Reused for one log line at a time: processCameraResult appends to it, logs it and then
     * resets its length to zero, so text does not pile up across captures.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the camera permission
     * request made in checkForCameraPermission.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    @BindView(R.id.iv_attempt_proof)
    ImageView ivAttemptProofImage;
    @BindView(R.id.et_attempt_proof_comments)
    EditText etComments;
    @BindView(R.id.view_attempt_proof_placeholder)
    LinearLayout placeholder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_proof_added_save)
    Button btnSaveProof;
    @BindView(R.id.btnSkipPodProof)
    Button btnSkipPodProof;
    @BindView(R.id.ll_add_attempt_proof_photo)
    LinearLayout llPhoto;
    @BindView(R.id.sc_add_attempt_proof_photo)
    NestedScrollView scMultimediaView;
    @BindView(R.id.tvImageMedia)
    TextView tvImageMedia;
    @BindView(R.id.tvVideoMedia)
    TextView tvVideoMedia;
    @BindView(R.id.rvVideoMedia)
    RecyclerView rvVideoMedia;
    @BindView(R.id.rvImageMedia)
    RecyclerView rvImageMedia;
    @BindView(R.id.tvClickToCamera)
    TextView tvClickToCamera;
    @BindView(R.id.ll_add_attempt_proof_parent_layout)
    LinearLayout llAddAttemptProofParentLayout;
    @BindView(R.id.rootLayoutImageProof)
    LinearLayout rootLayoutImageProof;
    @BindView(R.id.imageProofText)
    TextView imageProofTextView;
    /**
     * Path of the image file that is saved as proof. setPhotoPath copies it into the bulk array,
     * the piece-wise listener receives it, and it is the only value kept in the saved instance
     * state.
     */
    public String imageLocalPath;
    public String secondImageLocalPath;
    OnPhotoSelectListener photoSelectListener;
    private AttemptProofViewModel attemptProofViewModel;
    private BulkArray fragmentBulkArray;
    private ArrayList<Consignment> taskListData;
    private DBHelper dbHelper;
    private String photoPath;
    private Bundle bundle;
    private boolean isMultipleMediaFlow = false;
    /**
     * Bitmap that counts as "photo added" in validateDataAndMove and is checked by isBlackImage.
     * It can hold a camera shot, a stitched image or the thumbnail of the first selected media
     * item.
     */
    private Bitmap photo = null;
    /**
     * Set to true when the rider taps the existing image, so loadCamera opens the camera again
     * even though a photo is already held.
     */
    private boolean fromButton = false;
    /**
     * File URI the next camera shot is written to. processCameraResult and
     * scaleCompressAndStoreImage read the result back from it.
     */
    private Uri uriSavedImage = null;
    private boolean fromSignature = false;
    /**
     * Media list from the picker or from the view model's pending state. It is used for storing
     * and uploading media and is cleared on a successful upload or when the media is changed.
     */
    private ArrayList<ClickedImagesModal> finalClickedBulk;
    private boolean isPhotoMandatory = false;
    private boolean isCommentsMandatory = false;
    private boolean isPhotoVisible = true;
    private boolean isCommentsVisible = true;
    private boolean calledFromUndeliveredFragment = false;
    private final String FIRST_PLACEHOLDER = "FIRST_PLACEHOLDER";
    private boolean isFailureCase;
    /**
     * Every assignment after this initial empty string sets FIRST_PLACEHOLDER, so the
     * FIRST_PLACEHOLDER guards in the capture and result methods pass once onViewCreated has run.
     */
    private String placeholderClicked = "";
    private boolean isSecondImage = false;
    private boolean isOffline = true;
    private boolean isPieceWiseFlow = false;
    /**
     * Upper limit of images for the stitching picker, read from preferences in checkForCount.
     * Stitching is only used when this is above 1.
     */
    private int maxImagesForStitching = 1;
    /**
     * Efficacy result from the object-detection camera, copied into the bulk array on save. Both
     * values stay false and 0.0 when the detection camera is not used.
     */
    private boolean mEfficacyRateFlag = false;
    private Float mEfficacyRate = 0.0f;
    /**
     * Counts object-detection results, including failed ones. Once it reaches
     * mImageRetryCountOnLowEfficacy, launchCameraIntent switches to the system camera.
     */
    private Integer currentRetries = 0;
    private Integer mImageRetryCountOnLowEfficacy = 3;
    /**
     * Set from the POD config in loadImageCaptureScreen. When true outside the multimedia flow,
     * loadCamera shows the image-or-gallery chooser instead of opening the camera directly.
     */
    private boolean enableGalleryUpload = false;

    private static final int SUCCESS_CODE = 200;
    /**
     * Holds the URIs of the latest gallery result. handleMediaFromGallery clears it before each
     * pick and rejects a pick that holds more than one item.
     */
    ArrayList<Uri> selectedGalleryMedia = new ArrayList<>();
    private static int PICK_MEDIA_REQUEST_CODE = 101;
    public static AddAttemptProofFragment newInstance() {
        return new AddAttemptProofFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps every field, including photo and the flags, across
        // configuration changes such as the landscape/portrait switches made by this screen.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public BaseVM getBaseViewModel() {
        // Returns null until setUpViewModel has run in onViewCreated.
        return attemptProofViewModel;
    }

    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Forces portrait orientation before inflating. onResume repeats this, and onBackPressed
        // restores landscape when the screen was reached from the signature screen.
        switchToPortrait(getRiderActivity());
        View rootView = inflater.inflate(R.layout.fragment_add_attempt_proof_layout, container, false);
        try {
            // If binding fails, the error is reported and the unbound view is still returned, so
            // later uses of the bound views can fail inside the try blocks that wrap them.
            unbinder = ButterKnife.bind(this, rootView);
        }catch (Exception e)
        {
            e.printStackTrace();
            reportNonFatalExceptions(e);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // The view model and its base listeners must exist before observeListener subscribes
            // to them at the end of this method.
            setUpViewModel();
            initializeToolbar();
            fragmentBulkArray = getBulkDeliveryArray();
            taskListData = fragmentBulkArray.getConsignments();
            if (getArguments() != null) {
                fromSignature = getArguments().getBoolean(Const.FROM_SIGNATURE, false);
            }
            isPieceWiseFlow = fragmentBulkArray.isPieceWiseNdrFlow();
            mImageRetryCountOnLowEfficacy = RiderUtils.getSharedPrefs(requireContext()).getInt("IMAGE_RETRY_COUNT_ON_LOW_EFFICACY", 3);
            dbHelper = RiderApplication.getDbHelper();
            Bundle args = getArguments();
            if (args != null) {
                fromSignature = args.getBoolean(Const.FROM_SIGNATURE, false);
                calledFromUndeliveredFragment = args.getBoolean("calledFromUndeliveredFragment", false);
            }
            // The skip button is set up only for a two-factor flow with a changed config on a task
            // that is not undelivered, and only when the screen was not opened from the
            // undelivered flow. Otherwise the layout's default visibility stays.
            if (!calledFromUndeliveredFragment && TwoFactorUtilsKt.twoFactorConfig(requireActivity()) != null && TwoFactorUtilsKt.isAnyTwoFactorConfigChanged(taskListData) && !taskListData.get(0).isUndelivered()) {
                checkSkipOption();
            }

            // Debounced by 1000 ms so a double tap cannot start saving twice.
            ViewExtentionsKt.setOnclickListenerWithDebounce(btnSaveProof, 1000L, () -> {
                onSaveClicked();
                return null;
            });

            ViewExtentionsKt.setOnclickListenerWithDebounce(btnSkipPodProof, 1000L, () -> {
                // Skipping marks only the first consignment as having no POD before the two-factor
                // helper loads the following screen.
                taskListData.get(0).setPodTaken(false);
                TwoFactorUtilsKt.loadNextFragment(getRiderActivity(), this, TAG);
                return null;
            });

            fromButton = false;
            placeholderClicked = FIRST_PLACEHOLDER;
            checkForCount();
            // The hint text tells the rider whether a tap opens the camera for stitching or the
            // image selector, based on the same flag checked in isImageStichingEnabled.
            tvClickToCamera.setText(isImageStichingEnabled() ? getActivity().getString(R.string.open_camera_text1) : getActivity().getString(R.string.click_select_images));
            List<DeliveryProcessValue> deliveryProcessValues = getDeliveryProcessValues();
            // Visibility and mandatory flags come from the delivery process config keyed by
            // status. Any other status keeps the defaults: photo and comments visible, neither
            // mandatory.
            switch (fragmentBulkArray.getStatus()) {
                case "delivered":
                    isCommentsVisible = DeliveryProcessUtility.isVisible(deliveryProcessValues, "success_comment");
                    isPhotoVisible = DeliveryProcessUtility.isVisible(deliveryProcessValues, "success_photo_poc");

                    isCommentsMandatory = DeliveryProcessUtility.isMandatory(deliveryProcessValues, "success_comment");
                    isPhotoMandatory = DeliveryProcessUtility.isMandatory(deliveryProcessValues, "success_photo_poc");
                    break;
                case "attempted":
                    isCommentsVisible = DeliveryProcessUtility.isVisible(deliveryProcessValues, "failure_comment");
                    isPhotoVisible = DeliveryProcessUtility.isVisible(deliveryProcessValues, "failure_photo_poc");

                    isCommentsMandatory = DeliveryProcessUtility.isMandatory(deliveryProcessValues, "failure_comment");
                    isPhotoMandatory = DeliveryProcessUtility.isMandatory(deliveryProcessValues, "failure_photo_poc");
                    break;
            }
            // The overrides below run in order and later ones win. For example, a piece-wise task
            // opened from the undelivered flow ends with the photo visible and mandatory and
            // comments hidden, and validateDataAndMove then ignores the mandatory comment flag
            // because comments are hidden.
            if (TwoFactorUtilsKt.twoFactorConfig(requireActivity()) != null && TwoFactorUtilsKt.isAnyTwoFactorConfigChanged(taskListData) && !taskListData.get(0).isUndelivered()) {
                isPhotoVisible = true;
                isCommentsVisible = false;
            }

            if (isPieceWiseFlow) {
                isPhotoVisible = true;
                isPhotoMandatory = true;
                isCommentsVisible = true;
                isCommentsMandatory = true;
            }

            if (calledFromUndeliveredFragment) {
                isPhotoVisible = true;
                isCommentsVisible = false;
            }
            if (!isCommentsVisible)
                etComments.setVisibility(View.GONE);
            if (!isPhotoVisible) {
                llPhoto.setVisibility(View.GONE);
                rootLayoutImageProof.setVisibility(View.GONE);
            } else {
                // A visible photo section starts the capture flow at once: an alert dialog first
                // when configured, then the permission check that may open the camera.
                handlePodQualityAlertMessageForImages();
            }
            observeListener();
            // Runs after the capture flow has started, so in the piece-wise flow a photo path
            // passed in the arguments is shown in place of the placeholder.
            checkIfPieceImageIsAvailable();
        } catch (Exception e) {
            e.printStackTrace();
            reportNonFatalExceptions(e);
            Log.d(TAG, "exception in add attempt proof view creation");
        }
    }

    private void observeListener() {
        // OnSuccess means the media upload started in checkForMediaUploadAndProceed has finished,
        // so the list is emptied and navigation continues. PendingMediaListModal replaces the
        // media list with the state's list.
        attemptProofViewModel.getUiStateListener().observe(getViewLifecycleOwner(), state -> {
            if (state instanceof AttemptProofState.OnSuccess) {
                finalClickedBulk.clear();
                gotoNextScreen();
            } else if (state instanceof AttemptProofState.PendingMediaListModal) {
                finalClickedBulk = ((AttemptProofState.PendingMediaListModal) state).getClickedImagesModals();
            }
        });
    }

    private void checkIfPieceImageIsAvailable() {
        // The assignment inside the condition stores the argument path in photoPath. An absent or
        // empty "selected_photo_path" leaves the view unchanged.
        if (isPieceWiseFlow && getArguments() != null && !(photoPath = getArguments().getString("selected_photo_path", "")).isEmpty()) {
            // Only the image view and placeholder change here; photo and imageLocalPath keep their
            // current values.
            Bitmap imageBitmap = BitmapFactory.decodeFile(photoPath);
            ivAttemptProofImage.setImageBitmap(imageBitmap);
            placeholder.setVisibility(View.GONE);
        }
    }

    private void checkForCount() {
        // Second-image support and the stitch limit come from shared preferences with defaults
        // false and 1. With these defaults stitching stays off.
        isSecondImage = RiderUtils.getSharedPrefs(requireActivity()).getBoolean("SHOW_SECOND_IMAGE_IN_POD", false);
        maxImagesForStitching = RiderUtils.getSharedPrefs(requireActivity()).getInt("SHARED_PREF_MAX_IMAGE_STITCH_LIMIT", 1);
    }

    private void checkSkipOption() {
        // The two-factor helper decides whether this screen is mandatory. A mandatory screen hides
        // the skip button.
        if (TwoFactorUtilsKt.isCurrentScreenMandatory(getRiderActivity(), this, TAG)) {
            btnSkipPodProof.setVisibility(View.GONE);
        } else {
            btnSkipPodProof.setVisibility(View.VISIBLE);
        }
    }

    private void handlePodQualityAlertMessageForImages() {
        // Only the first consignment decides the flow. When both type fields are set but are not
        // both "rts", neither the dialog nor the camera permission check runs.
        Consignment consignment = fragmentBulkArray.getConsignments().get(0);
        if(consignment.getConsignment_type() != null && consignment.getMovementType()!=null){
            // For an RTS consignment with RTS movement, the quality alert is bypassed and the
            // camera permission check runs directly.
            if(consignment.getConsignment_type().equalsIgnoreCase("rts") && consignment.getMovementType().equalsIgnoreCase("rts")){
                checkForCameraPermission();
            }
        } else if (shouldShowPODMsg()) {
            String msg = getPodQualityAlertMsg();
            showPodQualityAlertDialog(msg);
        } else {
            checkForCameraPermission();
        }
    }

    private String getPodQualityAlertMsg() {
        // With no stored value, "{}" is parsed, which yields an object whose fields are unset.
        String podQualityAlertMsg = "{}";
        podQualityAlertMsg = RiderUtils.getSharedPrefs(requireActivity())
                .getString("POD_QUALITY_ALERT_MSG", podQualityAlertMsg);
        PodQualityAlertMsg msg = new Gson().fromJson(podQualityAlertMsg, PodQualityAlertMsg.class);
        return msg.getMsg();
    }

    private void showPodQualityAlertDialog(String msg) {
        PodQualityAlertMsgDialog dialog = PodQualityAlertMsgDialog.newInstance(msg);
        // The camera flow continues only after the rider accepts the alert, so the message is read
        // before any capture.
        dialog.setOnPositiveButtonClickListener(alertDialog -> {
            alertDialog.dismiss();
            checkForCameraPermission();
        });
        dialog.show(requireActivity().getSupportFragmentManager(), "PodQualityAlertMsgDialog");
    }

    /**
     * Decides whether the quality alert applies. An empty stored string gives false, and an empty
     * cn_type list means the alert applies to every consignment type.
     */
    private boolean shouldShowPODMsg() {
        String podQualityAlertMsg = RiderUtils.getSharedPrefs(requireActivity())
                .getString("POD_QUALITY_ALERT_MSG", "{}");

        if (!podQualityAlertMsg.isEmpty()) {

            PodQualityAlertMsg msg = new Gson()
                    .fromJson(podQualityAlertMsg, PodQualityAlertMsg.class);

            if (msg != null && msg.getCn_type() != null && msg.getCn_type().isEmpty()) {
                return true;
            }
            Consignment c = fragmentBulkArray.getConsignments().get(0);
            if (msg != null && msg.getCn_type() != null && !msg.getCn_type().isEmpty()) {
                for (String type : msg.getCn_type()) {
                    // Exact, case-sensitive match against the first consignment's type. For
                    // example, a list of ["rts"] does not match a type "RTS".
                    if (type.equals(c.getConsignmentTypeWithNullSafety())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void checkForCameraPermission() {
        try {
            String[] cameraPermission = PermissionUtil.INSTANCE.getPermissionOnlyForCamera();
            // The request is made when any camera permission is missing. The answer comes back in
            // onRequestPermissionsResult, which repeats the granted branch below.
            boolean allPermissionNotGiven = PermissionUtil.allPermissionNotGiven(requireContext(), cameraPermission);
            if (allPermissionNotGiven) {
                ActivityCompat.requestPermissions(requireActivity(), cameraPermission, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                // The tap-to-retake listener is attached only after permission is confirmed, so
                // tapping the image cannot open the camera without it.
                setOnClickListener();
                if (isPhotoVisible)
                    checkConfigAndLoadCamera();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            reportNonFatalExceptions(exception);
        }
    }

    private void setOnClickListener() {
        ivAttemptProofImage.setOnClickListener(v -> {
            // A tap on an existing image forces a new capture: fromButton lets loadCamera open the
            // camera even though photo is already set.
            fromButton = true;
            placeholderClicked = FIRST_PLACEHOLDER;
            checkConfigAndLoadCamera();
        });
        // Reset at once so that only the listener's own tap sets the flag.
        fromButton = false;
    }

    /**
     * True only when second-image support is on, more than one image may be stitched and the task
     * is not piece-wise. For example, true/3/false enables stitching, while true/1/false does not.
     */
    private boolean isImageStichingEnabled() {
        if (isSecondImage && maxImagesForStitching > 1 && !isPieceWiseFlow)
            return true;
        else
            return false;
    }

    private void loadCamera() {
        try {
            // A held photo is dropped before a new capture so the photo == null check below allows
            // the camera to open. The bitmap is only dereferenced, not recycled.
            if (placeholderClicked.equalsIgnoreCase(FIRST_PLACEHOLDER)) {
                if (photo != null && !photo.isRecycled()) {
                    photo = null;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportNonFatalExceptions(throwable);
        }
        try {
            // With gallery upload enabled outside the multimedia flow, the rider chooses between
            // camera and gallery first; the camera opens here only otherwise.
            if (enableGalleryUpload && !isMultipleMediaFlow) {
                selectImageVideoPopUp();
            } else {
                if (placeholderClicked.equalsIgnoreCase(FIRST_PLACEHOLDER) && (photo == null || fromButton)) {
                    if (CameraUtils.isCameraAvailable()) {
                        // A fresh file URI is made for each shot, and processCameraResult later
                        // reads the captured image from it.
                        uriSavedImage = ImageUtility.generateNewImageUri(requireActivity());
                        Log.d(TAG, "loading camera with image path: " + uriSavedImage);
                        launchCameraIntent(uriSavedImage);
                    } else {
                        RiderUtils.showSimpleAlert(requireActivity(), getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg));
                    }
                }
            }

        } catch (Exception e) {
            Log.d(TAG, "exception in camera module");
            e.printStackTrace();
            reportNonFatalExceptions(e);
        }
    }

    private void launchCameraIntent(Uri uriSavedImage) {
        boolean identifyUsingModel = RiderUtils.getSharedPrefs(requireContext()).getBoolean("IDENTIFY_IMAGE_USING_AI_MODEL", false);
        // The object-detection camera is used only for delivered tasks with the AI preference on
        // and while retries remain. For example, with the default limit of 3, the fourth capture
        // after three detection results uses the system camera.
        if (fragmentBulkArray.getStatus().equalsIgnoreCase("delivered") && identifyUsingModel && (currentRetries < mImageRetryCountOnLowEfficacy)) {
            openObjectDetectionCameraFragment(uriSavedImage);
        } else {
            // The camera app receives a shareable URI rather than the raw file path, and
            // read/write access is granted below to every activity that can handle the capture
            // intent so that any of them can write the photo.
            Uri photoURI = ImageUtility.getFileSharingUri(uriSavedImage, getContext());
            Intent cameraImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            List<ResolveInfo> resInfoList = requireActivity().getPackageManager().queryIntentActivities(cameraImageIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                requireActivity().grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivityForResult(cameraImageIntent, CAMERA_REQUEST);

        }
    }

    private void openObjectDetectionCameraFragment(Uri uriSavedImage) {
        // This key ties the detection fragment's result to the listener registered below. The
        // fragment receives it through "ARG_REQUEST_KEY" along with the target URI.
        String ARG_REQUEST_KEY = "ObjectDetection";
        FragmentManager fragmentManager = getParentFragmentManager();
        ObjectDetectionCameraFragment objectDetectionCameraFragment = ObjectDetectionCameraFragment.Companion.newInstance();
        Bundle args = new Bundle();
        args.putString("ARG_REQUEST_KEY", ARG_REQUEST_KEY);
        args.putParcelable("ARG_RESULT_URI", uriSavedImage);
        args.putInt("OBJECT_DETECTION_PROOF_CAPTURE", 1);
        objectDetectionCameraFragment.setArguments(args);
        // The listener is bound to this fragment's lifecycle. Each result stores the efficacy flag
        // and rate, counts one retry, and then processes the saved image as a camera result would.
        fragmentManager.setFragmentResultListener(ARG_REQUEST_KEY, this, (key, bundle) -> {
            try {
                this.mEfficacyRateFlag = bundle.getBoolean("RESULT_ARG_EFFICACY_ACCEPTABLE_FLAG", false);
                this.mEfficacyRate = bundle.getFloat("RESULT_ARG_EFFICACY_RATE", 0.0f);
                Log.v("EFFICACY RATE FLAG", " " + mEfficacyRateFlag);
                Log.v("EFFICACY RATE", " " + mEfficacyRate);
                currentRetries = currentRetries + 1;
                if (ARG_REQUEST_KEY.equalsIgnoreCase("ObjectDetection"))
                    processCameraResult();
            } catch (Exception e) {
                reportNonFatalExceptions(e);
                // A failed result still counts as a retry, so repeated failures eventually lead to
                // the system camera.
                currentRetries = currentRetries + 1;
            }
        });
        // The detection camera is added on top of this fragment, not in place of it, and it is put
        // on the back stack so that going back returns here.
        fragmentManager.beginTransaction()
                .add(R.id.frame_fragments_container, objectDetectionCameraFragment)
                .addToBackStack("Object Detection Camera Fragment")
                .commit();
    }

    private void initializeToolbar() {
        try {
            TextView toolbarTitle = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout toolbarBackContainer = toolbar.findViewById(R.id.iv_toolbar_back);
            // The undelivered flow uses a fixed title for both the toolbar and the image section
            // heading, and other flows use the string resource.
            if (calledFromUndeliveredFragment) {
                toolbarTitle.setText("Delivery Attempt Proof");
                imageProofTextView.setText("Delivery Attempt Proof");
            } else {
                toolbarTitle.setText(getResources().getString(R.string.add_attempt_proof_screen_title));
            }
            // The toolbar back arrow goes through the same onBackPressed path as the system back
            // action, so POD state is reset in both cases.
            toolbarBackContainer.setOnClickListener(v -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG,"hello: "+data);
        // Cancelled or failed results are only logged, which leaves any earlier photo and
        // placeholder in place.
        if (resultCode == requireActivity().RESULT_OK) {
            if (requestCode == CAMERA_REQUEST) {
                processCameraResult();
            }
            else if (requestCode == PICK_MEDIA_REQUEST_CODE) {
                handleMediaFromGallery(data);
            }
        } else {
            Log.d(TAG, "Value of image result" + resultCode);
        }
    }

    private void processCameraResult() {
        try {
            // Output size and JPEG quality come from preferences, with defaults of 600x600 at
            // quality 85.
            int imageHeight = RiderUtils.getSharedPrefs(requireActivity())
                    .getInt("poc_image_height", 600);

            int imageWidth = RiderUtils.getSharedPrefs(requireActivity())
                    .getInt("poc_image_width", 600);

            int imageQuality = RiderUtils.getSharedPrefs(requireActivity())
                    .getInt("poc_image_quality", 85);

            if (placeholderClicked.equalsIgnoreCase(FIRST_PLACEHOLDER)) {
                if (uriSavedImage != null) {
                    // The file the camera wrote to uriSavedImage is decoded. A null result, for
                    // example from a missing or empty file, skips scaling and display.
                    photo = BitmapFactory.decodeFile(uriSavedImage.getPath());
                    logStringBuffer.append("Reading the image from: ");
                    Log.d(TAG, logStringBuffer.append(uriSavedImage.getPath()).toString());
                    logStringBuffer.setLength(0);
                    if (photo != null) {
                        scaleCompressAndStoreImage(imageHeight, imageWidth, imageQuality, photo, uriSavedImage);
                    }
                    // Each consignment is marked as having a proof photo once the file has been
                    // read, whether or not decoding succeeded.
                    if (taskListData != null) {
                        for (Consignment consignment : taskListData) {
                            consignment.setPoc_not_taken(false);
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportNonFatalExceptions(throwable);
            Log.d(TAG, "exception in image loading");
        }
    }

    /**
     * Fits the image inside the configured box and keeps its aspect ratio. For example, a
     * 3000x4000 shot with a 600x600 box has ratio 0.75 < 1, so the width becomes 600/4000*3000 =
     * 450 and the target is 450x600. Equal ratios keep 600x600, and an image already inside the
     * box keeps its own size.
     */
    private void scaleCompressAndStoreImage(int imageHeight, int imageWidth, final int imageQuality, Bitmap bmp, final Uri uriSavedImage) {
        int actualWidth = bmp.getWidth();
        int actualHeight = bmp.getHeight();
        float aspectRatioOrig = (float) actualWidth / actualHeight;
        float aspectRatioNew = (float) imageWidth / imageHeight;
        if (actualHeight > imageHeight || actualWidth > imageWidth) {
            if (aspectRatioOrig < aspectRatioNew) {
                imageWidth = (int) ((float) imageHeight / actualHeight * actualWidth);
            } else if (aspectRatioOrig > aspectRatioNew) {
                imageHeight = (int) ((float) imageWidth / actualWidth * actualHeight);
            }
        } else {
            imageHeight = actualHeight;
            imageWidth = actualWidth;
        }
        int finalImageHeight = imageHeight;
        int finalImageWidth = imageWidth;
        // Glide loads and resizes off the main thread. The result arrives in onResourceReady,
        // which overwrites the original file with the smaller bitmap.
        Glide.with(requireContext()).asBitmap().load(Uri.fromFile(new File(uriSavedImage.getPath())))
                .override(finalImageWidth, finalImageHeight).fitCenter().into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                // Dismisses any progress dialog once the resized bitmap arrives.
                RiderUtils.removeSimpleProgressDialog();
                if (placeholderClicked.equalsIgnoreCase(FIRST_PLACEHOLDER)) {
                    imageLocalPath = uriSavedImage.getPath();
                    photo = resource;
                }
                // The file is saved and shown only while the fragment is visible and attached.
                // When it is not, photo and imageLocalPath are still updated, but the file keeps
                // the original image.
                if (isVisible() && getActivity() != null) {
                    if (placeholderClicked.equalsIgnoreCase(FIRST_PLACEHOLDER)) {
                        RiderUtils.saveBitmapToFile(resource, imageLocalPath, imageQuality);
                        if (ivAttemptProofImage != null) {
                            ivAttemptProofImage.setImageBitmap(photo);
                            placeholder.setVisibility(View.GONE);
                        }
                    }
                }

            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    @OnClick({R.id.view_attempt_proof_placeholder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_attempt_proof_placeholder:
                placeholderClicked = FIRST_PLACEHOLDER;
                // With stitching on, a placeholder tap opens the multi-image picker. Otherwise it
                // goes through the permission check, which may open the camera, and logs an
                // analytics event.
                if (isImageStichingEnabled()) {
                    openFragmentToAddMultipleImages();
                } else {
                    checkForCameraPermission();
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("attempt_proof", "attempt proof");
                        ((RiderActivity) getActivity()).eventLog("attempt_proof", bundle);
                    }
                }
                break;
        }
    }

    @OnClick({R.id.tv_add_attempt_proof_change_photo})
    public void onChangeMediaClick() {
        // Clears the chosen media and the shown image, then restarts the capture flow through the
        // same route as the first capture. The analytics event is logged even if the reset throws.
        try {
            finalClickedBulk.clear();
            photo = null;
            // An empty list makes loadMediaInScrollView hide the media grid and show the
            // single-photo area again.
            loadMediaInScrollView(finalClickedBulk);
            ivAttemptProofImage.setImageResource(0);
            placeholder.setVisibility(View.VISIBLE);
            checkConfigAndLoadCamera();
        } catch (Exception e) {
            e.printStackTrace();
            reportNonFatalExceptions(e);
        }

        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("attempt_proof", "attempt proof");
            ((RiderActivity) getActivity()).eventLog("attempt_proof", bundle);
        }
    }

    private void openFragmentToAddMultipleImages() {
        // The stitching picker allows images only, at least 1 and up to maxImagesForStitching,
        // with no videos. Its result comes back through onImagesSelected.
        SelectMultipleImagesFragment selectMultipleImagesFragment = SelectMultipleImagesFragment.newInstance(SelectMultipleImagesFragment.SELECT_ONLY_IMAGES,
                1, maxImagesForStitching, 0, 0, 0, "delivered", getString(R.string.multiple_image_title), SelectMultipleImagesFragment.SupportType.OFFLINE,enableGalleryUpload);
        selectMultipleImagesFragment.setOnMultipleImageSelectedListener(this);
        getRiderActivity().switchFragment(requireActivity().getSupportFragmentManager(), selectMultipleImagesFragment,
                requireActivity().getString(R.string.fragment_select_multiple_images_tag),
                "ADD");
    }

    /**
     * Grant follows the same path as an already-granted check. Denial asks again through
     * checkForCameraPermission only while the system would still show the request, and any
     * exception asks again. The first two results are read.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    // The grant path matches checkForCameraPermission's granted branch: the retake
                    // listener is attached and capture starts only when the photo section is
                    // visible.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "Got the permission");
                        setOnClickListener();
                        if (isPhotoVisible)
                            checkConfigAndLoadCamera();
                    } else {
                        Log.d(TAG, "permission denied");
                        // The request is repeated for the first permission the system would still
                        // explain; when none qualifies, nothing further happens.
                        for (String permission : permissions) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                                checkForCameraPermission();
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    reportNonFatalExceptions(e);
                    checkForCameraPermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public String onBackPressed() {
        String currentFragment = "";
        try {
            // Runs only while visible, so a hidden instance returns an empty string and changes no
            // state.
            if (isVisible()) {
                // Going back discards the proof: the first consignment is marked as having no POD
                // before the fragment removes itself.
                fragmentBulkArray.getConsignments().get(0).setPodTaken(false);
                removeSelf(getRiderActivity(), this);
                if (fromSignature) {
                    getRiderActivity().switchToLandscape(getRiderActivity());
                }
                currentFragment = getString(R.string.fragment_add_attemp_proof);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reportNonFatalExceptions(e);
        }
        return currentFragment;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unbinding happens before super so the bound views are released while the view still
        // exists. unbinder stays null if binding failed.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    public void onSaveClicked() {
        try {
            // A photo whose sampled pixels are all black is rejected before anything is stored. If
            // the check itself throws, the photo is treated as not black.
            boolean isBlackIamge = false;
            try {
                isBlackIamge = isBlackImage(photo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isBlackIamge) {
                // The save button stays disabled until showError or loadNextScreen enables it
                // again; it is not re-enabled when validation fails only on the comment check's
                // early return...
                btnSaveProof.setEnabled(false);
                // The object-detection efficacy values are written to the bulk array on every
                // save, using false and 0.0 when the detection camera was not used.
                getBulkDeliveryArray().setEfficacy_acceptable_flag(mEfficacyRateFlag);
                getBulkDeliveryArray().setEfficacy_rate(mEfficacyRate);
                if (validateDataAndMove()) {
                    loadNextScreen();
                }
            } else {
                RiderUtils.showSnackbar(btnSaveProof, getString(R.string.black_image_error), -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reportNonFatalExceptions(e);
            RiderUtils.removeLoader(requireActivity());
        }

        // The save analytics event is logged whether or not saving succeeded.
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("save added_proof", "added proof saved");
            ((RiderActivity) getActivity()).eventLog("save_added_proof", bundle);
        }
    }

    /**
     * Samples only the main diagonal pixels (i, i), up to the shorter side. For example, a
     * 4000x3000 bitmap gives 3000 samples, and it counts as black only if all 3000 equal opaque
     * Color.BLACK exactly. A null bitmap or a pixel read error gives false.
     */
    private boolean isBlackImage(Bitmap photo) {
        if (photo == null) {
            return false;
        }
        int blackPixelCount = 0;
        int height = photo.getHeight();
        int width = photo.getWidth();
        int diagonalLength = Math.min(width, height);
        // only the diagonal pixels are sampled
        for (int i = 0; i < diagonalLength; i++) {
            int pixel = 0;
            try {
                pixel = photo.getPixel(i, i);
            } catch (Exception e) {
                e.printStackTrace();
                reportNonFatalExceptions(e);
                return false;
            }
            if (pixel == Color.BLACK) {
                blackPixelCount++;
            }
        }
        return (blackPixelCount == diagonalLength);
    }

    private void loadNextScreen() {
        // In the piece-wise flow, the image path and comment go back to the caller through
        // photoSelectListener, which must have been set through setOnPhotoSelectListener, and the
        // fragment then closes itself without further navigation.
        if (isPieceWiseFlow) {
            photoSelectListener.onPhotoSelect(imageLocalPath, fragmentBulkArray.getWorker_comment());
            onBackPressed();
            return;
        }

        boolean isAnyImageUploaded = false;
        try {
            // In the multimedia flow, POD is marked taken only when media was actually stored.
            // Other flows mark every consignment as POD taken.
            if (getAllowMultimediaUpload() && isMultipleMediaFlow) {
                isAnyImageUploaded = storeBulkMedia(finalClickedBulk);
            }
            for (Consignment consignments : taskListData) {
                if (getAllowMultimediaUpload() && isMultipleMediaFlow) {
                    consignments.setPodTaken(isAnyImageUploaded);
                } else {
                    consignments.setPodTaken(true);
                }
            }
            btnSaveProof.setEnabled(true);
            RiderUtils.hideSoftKeyboard(requireActivity(), etComments);
            // Records this screen's tag as the current two-factor screen before moving on.
            RiderUtils.getSharedPrefs(requireActivity()).edit().putString("TWO_FACTOR_CURRENT_SCREEN_TAG", TAG).apply();
            checkForMediaUploadAndProceed();
        } catch (Exception e) {
            btnSaveProof.setEnabled(true);
            e.printStackTrace();
            reportNonFatalExceptions(e);
        }
    }

    private void gotoNextScreen() {
        Screens screen = null;
        // The undelivered flow goes to POST_EVENT with a new bundle. Otherwise the state machine
        // picks the screen by status, and the bundle field keeps its earlier value, which is null
        // unless set here before. A status outside the four listed passes a null screen.
        if (calledFromUndeliveredFragment) {
            screen = Screens.POST_EVENT;
            bundle = new Bundle();
            bundle.putBoolean("calledFromUndeliveredFragment", calledFromUndeliveredFragment);
        } else if (fragmentBulkArray.getStatus().equalsIgnoreCase("attempted") || fragmentBulkArray.getStatus().equalsIgnoreCase("not_picked_up")) {
            screen = StateMachine.nextScreenToLoad(Screens.ATTEMPT_PROOF_SCREEN, Status.UNDELIVERED, getDeliveryProcessValues(), false, null);
        } else if (fragmentBulkArray.getStatus().equalsIgnoreCase("delivered") || fragmentBulkArray.getStatus().equalsIgnoreCase("pickup_completed")) {
            screen = StateMachine.nextScreenToLoad(Screens.ATTEMPT_PROOF_SCREEN, Status.DELIVERED, getDeliveryProcessValues(), false, null);
        }
        loadNextScreen(screen, bundle);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        try {
            // Only the image path survives recreation; the photo bitmap itself is not saved.
            outState.putString("photopath", imageLocalPath);
        } catch (Exception e) {
            e.printStackTrace();
            reportNonFatalExceptions(e);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        try {
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey("photopath")) {
                    imageLocalPath = savedInstanceState.getString("photopath");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reportNonFatalExceptions(e);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            switchToPortrait(getRiderActivity());
        } catch (Exception e) {
            e.printStackTrace();
            reportNonFatalExceptions(e);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this screen with the activity under the name "Add Attempt Proof" and this
        // fragment's tag.
        getRiderActivity().setCurrentScreen(requireActivity(), "Add Attempt Proof", TAG);
    }

    private void loadImageCaptureScreen() {

        try {
            // Re-reads the bulk array and uses its reason-screen flag to choose between the
            // failure POD config and the success attempt config.
            fragmentBulkArray = getBulkDeliveryArray();
            isFailureCase = fragmentBulkArray.isFromReasonScreen();
            if (isFailureCase) {

                if (fragmentBulkArray.getSelectedFailedPodConfig() != null) {
                    FailedPodConfig failedPodConfig = fragmentBulkArray.getSelectedFailedPodConfig();

                    int min_photots = failedPodConfig.getMin_photos();
                    int max_photos = failedPodConfig.getMax_photos();
                    int min_videos = failedPodConfig.getMin_videos();
                    int max_videos = failedPodConfig.getMax_videos();
                    int video_duration = failedPodConfig.getMax_video_duration();
                    // Gallery upload is enabled only when the config value is Boolean.TRUE; null
                    // counts as false.
                    enableGalleryUpload = Boolean.TRUE.equals(failedPodConfig.getEnable_gallery_upload());

                    int supportType;
                    // Picker type: video only when only video is enabled, images only when only
                    // photo is enabled, and both when both are enabled or both are disabled.
                    if (!failedPodConfig.getEnable_photo() && failedPodConfig.getEnable_video()) {
                        supportType = SelectMultipleImagesFragment.SELECT_ONLY_VIDEOS;
                    } else if (!failedPodConfig.getEnable_photo() && !failedPodConfig.getEnable_video()
                            || failedPodConfig.getEnable_photo() && failedPodConfig.getEnable_video()) {
                        supportType = SelectMultipleImagesFragment.SELECT_BOTH_IMAGES_VIDEOS;
                    } else {
                        supportType = SelectMultipleImagesFragment.SELECT_ONLY_IMAGES;
                    }

                    // A config with neither photo nor video enabled falls back to the single-photo
                    // camera.
                    if (failedPodConfig.getEnable_photo() || failedPodConfig.getEnable_video()) {
                        isMultipleMediaFlow = true;

                        checkFlowAndProcess(min_photots, max_photos, min_videos, max_videos, video_duration, supportType,enableGalleryUpload);
                    } else {
                        isMultipleMediaFlow = false;
                        loadCamera();
                    }
                } else {
                    loadCamera();
                }
            } else {
                // The success config is looked up by the first consignment's customer, product
                // type and service type. A missing entry parses to null and leads to the
                // single-photo camera.
                String customerCode = taskListData.get(0).getCustomer_id();
                String productType = taskListData.get(0).getProduct_type_id();
                String serviceType = taskListData.get(0).getService_type_id();
                String success_attempt_config = dbHelper.getSuccessAttemptConfig(customerCode, productType, serviceType);

                Gson gson = new Gson();
                SuccessAttemptConfig attemptConfig = gson.fromJson(success_attempt_config, SuccessAttemptConfig.class);

                if (attemptConfig != null) {

                    if (attemptConfig.getPodConfig().getEnable_video() || attemptConfig.getPodConfig().getEnable_photo()) {
                        int min_photots = attemptConfig.getPodConfig().getMin_photos();
                        int max_photos = attemptConfig.getPodConfig().getMax_photos();
                        int min_videos = attemptConfig.getPodConfig().getMin_videos();
                        int max_videos = attemptConfig.getPodConfig().getMax_videos();
                        int video_duration = attemptConfig.getPodConfig().getMax_video_duration();
                        enableGalleryUpload = Boolean.TRUE.equals(attemptConfig.getPodConfig().getEnable_gallery_upload());

                        int supportType;
                        if (!attemptConfig.getPodConfig().getEnable_photo() && attemptConfig.getPodConfig().getEnable_video()) {
                            supportType = SelectMultipleImagesFragment.SELECT_ONLY_VIDEOS;
                        } else if (!attemptConfig.getPodConfig().getEnable_photo() && !attemptConfig.getPodConfig().getEnable_video()
                                || attemptConfig.getPodConfig().getEnable_photo() && attemptConfig.getPodConfig().getEnable_video()) {
                            supportType = SelectMultipleImagesFragment.SELECT_BOTH_IMAGES_VIDEOS;
                        } else {
                            supportType = SelectMultipleImagesFragment.SELECT_ONLY_IMAGES;
                        }

                        isMultipleMediaFlow = true;

                        checkFlowAndProcess(min_photots, max_photos, min_videos, max_videos, video_duration, supportType,enableGalleryUpload);
                    } else {
                        isMultipleMediaFlow = false;
                        loadCamera();
                    }
                } else {
                    isMultipleMediaFlow = false;
                    loadCamera();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reportNonFatalExceptions(e);
            isMultipleMediaFlow = false;
            loadCamera();
        }
    }

    private void checkFlowAndProcess(int min_photos, int max_photos, int min_videos, int max_videos, int video_duration, int supportType, boolean enableGallery) {

        // The picker is given the limits plus "attempted" or "delivered" according to the failure
        // flag, and it returns its selection through onImagesSelected.
        SelectMultipleImagesFragment multipleImagesFragment = SelectMultipleImagesFragment.newInstance(supportType,
                min_photos, max_photos, min_videos, max_videos, video_duration, isFailureCase ? "attempted" : "delivered", getString(R.string.multiple_image_title), SelectMultipleImagesFragment.SupportType.OFFLINE, enableGallery);
        multipleImagesFragment.setOnMultipleImageSelectedListener(AddAttemptProofFragment.this);
        String toastText = "";
        // The toast shows the maximum counts. For example, both types with 3 photos and 1 video
        // shows "Select 3 images and 1 videos only".
        if (supportType == SelectMultipleImagesFragment.SELECT_ONLY_VIDEOS)
            toastText = String.format("Select %d videos only", max_videos);
        else if (supportType == SelectMultipleImagesFragment.SELECT_BOTH_IMAGES_VIDEOS)
            toastText = String.format("Select %d images and %d videos only", max_photos, max_videos);
        else if (supportType == SelectMultipleImagesFragment.SELECT_ONLY_IMAGES)
            toastText = String.format("Select %d images", max_photos);
        Toast.makeText(getContext(), toastText, Toast.LENGTH_SHORT).show();
        getRiderActivity().switchFragment(requireActivity().getSupportFragmentManager(),
                multipleImagesFragment,
                getResources().getString(R.string.fragment_select_multiple_images_tag), "ADD");
    }

    @Override
    public void onImagesSelected(ArrayList<ClickedImagesModal> clickedImagesModalArrayList) {

        // Stitching decodes and resizes every selected image on a worker thread, because Glide's
        // submit().get() blocks until the bitmap is ready. UI changes are posted back to the main
        // thread.
        if (isImageStichingEnabled()) {
            RiderUtils.showLoader(requireActivity());
            int imageHeight = RiderUtils.getSharedPrefs(requireActivity())
                    .getInt("poc_image_height", 600);

            int imageWidth = RiderUtils.getSharedPrefs(requireActivity())
                    .getInt("poc_image_width", 600);

            int imageQuality = RiderUtils.getSharedPrefs(requireActivity())
                    .getInt("poc_image_quality", 85);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<Bitmap> mSingleImages = new ArrayList<>();
                    try {
                        try {
                            for (int i = 0; i < clickedImagesModalArrayList.size(); i++) {

                                Uri uri = Uri.parse(clickedImagesModalArrayList.get(i).getClickedURI());

                                // The first load only reads the full image's size so the target
                                // size can be worked out. The second load below decodes it at that
                                // size.
                                Bitmap bm = Glide.with(requireContext()).asBitmap().load(uri.getPath()).diskCacheStrategy(
                                                DiskCacheStrategy.ALL)
                                        .disallowHardwareConfig()
                                        .submit().get();
                                int actualWidth = bm.getWidth();
                                int actualHeight = bm.getHeight();
                                float aspectRatioOrig = (float) actualWidth / actualHeight;
                                float aspectRatioNew = (float) imageWidth / imageHeight;
                                int finalImageHeight = actualHeight;
                                int finalImageWidth = actualWidth;
                                // Same fitting as scaleCompressAndStoreImage, with an explicit
                                // case for equal ratios. For example, 4000x3000 in a 600x600 box
                                // has ratio 1.33 > 1, which gives 600x450, while 800x800 gives
                                // 600x600.
                                if (actualHeight > imageHeight || actualWidth > imageWidth) {
                                    if (aspectRatioOrig < aspectRatioNew) {
                                        finalImageWidth = (int) ((float) imageHeight / actualHeight * actualWidth);
                                        finalImageHeight = imageHeight;
                                    } else if (aspectRatioOrig > aspectRatioNew) {
                                        finalImageHeight = (int) ((float) imageWidth / actualWidth * actualHeight);
                                        finalImageWidth = imageWidth;
                                    } else {
                                        finalImageWidth = imageWidth;
                                        finalImageHeight = imageHeight;
                                    }
                                }
                                Bitmap bitmap = Glide.with(requireContext()).asBitmap().load(Uri.fromFile(new File(uri.getPath())))
                                        .override(finalImageWidth, finalImageHeight).fitCenter()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .disallowHardwareConfig()
                                        .submit().get();
                                mSingleImages.add(bitmap);
                            }
                            // Several images are joined side by side into one bitmap, and a single
                            // image is used as it is.
                            if (clickedImagesModalArrayList.size() > 1) {
                                photo = combineImageIntoOne(mSingleImages);
                            } else {
                                photo = mSingleImages.get(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            reportNonFatalExceptions(e);
                        }
                    } finally {
                        // Runs on success and on failure, so the loader is always removed. A
                        // stitched result is saved to a new file at the configured quality and
                        // becomes the proof image.
                        requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (photo != null) {
                                    ivAttemptProofImage.setImageBitmap(photo);
                                    placeholder.setVisibility(View.GONE);
                                    uriSavedImage = ImageUtility.generateNewImageUri(requireActivity());
                                    imageLocalPath = uriSavedImage.getPath();
                                    if (taskListData != null) {
                                        for (Consignment consignment : taskListData) {
                                            consignment.setPoc_not_taken(false);
                                        }
                                    }
                                    RiderUtils.saveBitmapToFile(photo, imageLocalPath, imageQuality);
                                    finalClickedBulk = clickedImagesModalArrayList;
                                }
                                RiderUtils.removeLoader(requireActivity());
                            }
                        });

                    }

                }
            }).start();
        } else {
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            // Without stitching, the media list is kept as it is, shown in the grid, and its first
            // item's thumbnail becomes photo.
            finalClickedBulk = clickedImagesModalArrayList;
            loadMediaInScrollView(clickedImagesModalArrayList);
            storeAndProcessImages(clickedImagesModalArrayList);
        }
    }
    /**
     * Width is the sum of the widths and height is the tallest height. For example, 450x600 and
     * 600x450 give a 1050x600 canvas with the second image drawn at x = 450, and the area below
     * the shorter image stays transparent.
     */
    private Bitmap combineImageIntoOne(ArrayList<Bitmap> bitmaps) {
        int width = 0, height = 0;

        for (int i = 0; i < bitmaps.size(); i++) {
            width += bitmaps.get(i).getWidth();
            if (bitmaps.get(i).getHeight() > height) {
                height = bitmaps.get(i).getHeight();
            }

        }

        // images are placed side by side
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        int currentWidth = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            canvas.drawBitmap(bitmaps.get(i), currentWidth, 0, null);
            currentWidth = currentWidth + bitmaps.get(i).getWidth();
        }

        return newBitmap;

    }

    private void loadMediaInScrollView(ArrayList<ClickedImagesModal> clickedImagesModalArrayList) {
        // A non-empty list replaces the single-photo area with image and video grids, and each
        // grid's heading and list are hidden when it has no items. An empty list restores the
        // single-photo area.
        if (clickedImagesModalArrayList.size() > 0) {
            scMultimediaView.setVisibility(View.VISIBLE);
            llPhoto.setVisibility(View.GONE);
            ArrayList<ClickedImagesModal> clickedImageList = new ArrayList<>();
            ArrayList<ClickedImagesModal> clickedVideoList = new ArrayList<>();

            for (ClickedImagesModal imagesModal : clickedImagesModalArrayList) {
                if (imagesModal.isVideo()) {
                    clickedVideoList.add(imagesModal);
                } else {
                    clickedImageList.add(imagesModal);
                }
            }

            //video media visibility
            tvVideoMedia.setVisibility(clickedVideoList.size() > 0 ? View.VISIBLE : View.GONE);
            rvVideoMedia.setVisibility(clickedVideoList.size() > 0 ? View.VISIBLE : View.GONE);

            //image media visibility
            tvImageMedia.setVisibility(clickedImageList.size() > 0 ? View.VISIBLE : View.GONE);
            rvImageMedia.setVisibility(clickedImageList.size() > 0 ? View.VISIBLE : View.GONE);

            MediaShowAdapter mediaShowAdapterImg = new MediaShowAdapter(requireActivity(), clickedImageList);
            MediaShowAdapter mediaShowAdapterVideo = new MediaShowAdapter(requireActivity(), clickedVideoList);

            // Both grids use three columns, so the two layout managers are interchangeable.
            GridLayoutManager gridLayoutManagerImage = new GridLayoutManager(requireActivity(), 3);
            GridLayoutManager gridLayoutManagerVideo = new GridLayoutManager(requireActivity(), 3);

            rvVideoMedia.setLayoutManager(gridLayoutManagerImage);
            rvImageMedia.setLayoutManager(gridLayoutManagerVideo);

            rvVideoMedia.setAdapter(mediaShowAdapterVideo);
            rvImageMedia.setAdapter(mediaShowAdapterImg);

        } else {
            scMultimediaView.setVisibility(View.GONE);
            llPhoto.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The first image's bitmap is used if any image exists; otherwise the micro thumbnail of the
     * first video is used. Assigning it to photo is what lets validation count media as a photo.
     */
    private void storeAndProcessImages(ArrayList<ClickedImagesModal> clickedImagesModalArrayList) {
        ArrayList<Bitmap> thumbnails = new ArrayList<>();
        ArrayList<Bitmap> videoThumbnails = new ArrayList<>();
        for (int i = 0; i < clickedImagesModalArrayList.size(); i++) {
            if (!clickedImagesModalArrayList.get(i).isVideo()) {
                thumbnails.add(clickedImagesModalArrayList.get(i).getClickedBitmap());
            } else {
                videoThumbnails.add(ThumbnailUtils.createVideoThumbnail(clickedImagesModalArrayList.get(i).getVideoFile().getFile().getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND));
            }
        }
        Bitmap bitmapBackIMg = null;
        if (thumbnails.size() > 0)
            bitmapBackIMg = thumbnails.get(0);
        else
            bitmapBackIMg = videoThumbnails.get(0);
        ivAttemptProofImage.setImageBitmap(bitmapBackIMg);
        placeholder.setVisibility(View.GONE);
        photo = bitmapBackIMg;

    }

    private void checkConfigAndLoadCamera() {
        // Capture route in order of priority: the config-driven multimedia flow, then stitching,
        // then the single-photo camera.
        if (getAllowMultimediaUpload()) {
            loadImageCaptureScreen();
        } else if (isImageStichingEnabled()) {
            openFragmentToAddMultipleImages();
        } else {
            loadCamera();
        }

    }

    /**
     * Null or empty media gives false, and loadNextScreen then marks every consignment as having
     * no POD. With isOffline at its initial true, media are attached as per-consignment mappings;
     * otherwise upload URLs are split into image and video lists on the bulk array.
     */
    private Boolean storeBulkMedia(ArrayList<ClickedImagesModal> clickedImagesModalArrayList) {
        if (podListIsNullOrEmpty(clickedImagesModalArrayList)) {
            return false;
        }
        if (isOffline) {
            setAttemptProofMapping(clickedImagesModalArrayList);
        } else {
            ArrayList<UploadUrl> clickedImagesModalImg = new ArrayList<>();
            ArrayList<UploadUrl> clickedVideosModals = new ArrayList<>();
            for (ClickedImagesModal imagesModal : clickedImagesModalArrayList) {
                if (imagesModal.isVideo()) {
                    clickedVideosModals.add(new UploadUrl(imagesModal.getUploadUrl(), imagesModal.getSource()));
                } else {
                    clickedImagesModalImg.add(new UploadUrl(imagesModal.getUploadUrl(), imagesModal.getSource()));
                }
            }
            fragmentBulkArray.setPoc_image_list(clickedImagesModalImg);
            fragmentBulkArray.setPoc_video_list(clickedVideosModals);
        }
        return true;
    }

    private void setAttemptProofMapping(ArrayList<ClickedImagesModal> clickedImagesModalArrayList) {
        // Each consignment gets a mapping built from the whole media list and its own reference
        // number.
        for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
            AttemptProofMapping proofMapping = AttemptProofMappingHelper.constructAttemptProofMappingObject(clickedImagesModalArrayList, Arrays.asList(fragmentBulkArray.getConsignments().get(i).getReference_number()));
            fragmentBulkArray.getConsignments().get(i).setAttemptProofMapping(proofMapping);
        }

    }

    private void checkForMediaUploadAndProceed() {
        // The upload runs only for a non-empty multimedia list while online. Navigation then waits
        // for the view model's OnSuccess state in observeListener; in every other case it
        // continues at once.
        if (getAllowMultimediaUpload() && isMultipleMediaFlow && (finalClickedBulk != null && finalClickedBulk.size() > 0 && !isOffline)) {
            attemptProofViewModel.uploadImage(finalClickedBulk);
        } else {
            gotoNextScreen();
        }
    }

    private Boolean getAllowMultimediaUpload() {
        // Multimedia upload needs the global setting and is turned off for piece-wise tasks.
        return RiderUtils.isAllowMultimediaUpload() && !isPieceWiseFlow;
    }

    private void setUpViewModel() {
        attemptProofViewModel = ViewModelCompat.getViewModel(this, AttemptProofViewModel.class);
        registerBaseListeners();
    }

    private void setComments() {
        getBulkDeliveryArray().setWorker_comment(etComments.getText().toString());
    }

    private boolean validateDataAndMove() {
        boolean validationPassed = true;
        boolean isCommentEntered = false;
        boolean isPhotoOrSignatureAdded = false;
        // A comment counts as entered only when non-empty. Whitespace alone still counts.
        if (etComments.getText() != null && !etComments.getText().toString().equalsIgnoreCase(""))
            isCommentEntered = true;
        if (photo != null) {
            isPhotoOrSignatureAdded = true;
        }
        // A photo failure only sets the result to false and the comment step still runs, so the
        // comment can be saved even when the call returns false. A missing mandatory comment
        // returns false at once.
        if (isPhotoVisible) {
            if (isPhotoMandatory) {
                if (isPhotoOrSignatureAdded) {
                    setPhotoPath();
                } else if (CameraUtils.isCameraAvailable() || !RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("is_skip_poc_image_on_error", false)) {
                    // a missing photo is only tolerated without a camera when skipping is allowed
                    showError(getString(R.string.add_attempt_proof_photo_missing));
                    validationPassed = false;
                }
            } else if (isPhotoOrSignatureAdded) {
                setPhotoPath();
            }
        }

        if (isCommentsVisible) {
            if (isCommentsMandatory) {
                if (isCommentEntered) {
                    setComments();
                } else {
                    showError("Please enter your comments");
                    return false;
                }
            } else if (isCommentEntered) {
                setComments();
            }
        }

        return validationPassed;
    }

    private void showError(String message) {
        // Undoes the loading state and re-enables the save button that onSaveClicked disabled, so
        // the rider can correct the input and try again.
        RiderUtils.removeLoader(getRiderActivity());
        btnSaveProof.setEnabled(true);
        RiderUtils.showSnackbar(llAddAttemptProofParentLayout, message, Snackbar.LENGTH_LONG);
    }

    private void setPhotoPath() {
        // The path is written to the bulk array and to the first consignment only.
        getBulkDeliveryArray().setPhotoPath(imageLocalPath);
        getBulkDeliveryArray().getConsignments().get(0).setPhotoPath(imageLocalPath);
    }

    public void setOnPhotoSelectListener(OnPhotoSelectListener photoSelectListener) {
        this.photoSelectListener = photoSelectListener;
    }

    private void selectImageVideoPopUp() {
        final CharSequence[] items = {"Image", "Upload from gallery","Cancel"};

        TextView title = new TextView(getContext());
        title.setText("Select ");
        title.setBackgroundColor(Color.BLACK);
        title.setPadding(10, 15, 15, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        title.setTextSize(32);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCustomTitle(title);
        // Choices are matched by their label text. "Image" goes back through the permission check,
        // and "Upload from gallery" opens the picker whose result arrives in onActivityResult.
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("Image")) {
                checkForCameraPermission();
            } else if (items[item].equals("Upload from gallery")) {
                openGallery();
            } else if (items[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void openGallery() {
        // Asks for a single image of any image type; the result is routed by
        // PICK_MEDIA_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        startActivityForResult(Intent.createChooser(intent, "Select Media"), PICK_MEDIA_REQUEST_CODE);
    }

    public void handleMediaFromGallery(Intent data) {
        // only the current pick is counted
        selectedGalleryMedia.clear();
        // Providers may return the pick as clip data or as a single data URI, and both are
        // collected. More than one item is rejected with a toast, and nothing is processed.
        if (data.getClipData() != null) {
            ClipData clipData = data.getClipData();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                Uri uri = item.getUri();
                selectedGalleryMedia.add(uri);
                Log.d("clipdata1", uri.toString());
            }
        } else {
            Uri uri = data.getData();
            if (uri != null) {
                selectedGalleryMedia.add(uri);
                Log.d("clipdata2", uri.toString());
            }
        }
        if (selectedGalleryMedia.size() > 1) {
            Toast.makeText(getRiderActivity(), "Max images allowed: " + "1", Toast.LENGTH_LONG).show();
            selectedGalleryMedia = new ArrayList<>();
            return;
        }

        for (int j = 0; j < selectedGalleryMedia.size(); j++) {
            Uri mediaUri = selectedGalleryMedia.get(j);
            String mediaType = getRiderActivity().getContentResolver().getType(mediaUri);
            if (mediaType == null)
                continue;
            // Only JPEG and PNG types are taken; other or unknown types are skipped without a
            // message.
            switch (mediaType) {
                case "image/jpeg":
                case "image/png":
                case "image/jpg": {
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(requireContext().getContentResolver(), mediaUri);
                        Uri uri = ImageUtility.generateNewImageUri(getRiderActivity());
                        // The gallery image is copied to a new app file at quality 10, and that
                        // copy's path becomes the media item's URI.
                        RiderUtils.saveBitmapToFile(bitmap, uri.getPath(), 10);

                        String status = this.isFailureCase ? "attempted" : "delivered";
                        // The item is tagged with the task status and MediaSource.GALLERY. It then
                        // goes through onImagesSelected, the same path as the picker's selections,
                        // so stitching or grid display applies.
                        ClickedImagesModal clickedImagesModal = new ClickedImagesModal(uri.getPath().toString(), null, null, false, null, 1, bitmap, null, null, status, true, false, MediaSource.GALLERY);
                        ArrayList<ClickedImagesModal> clickedImagesModalsList = new ArrayList<>();
                        clickedImagesModalsList.add(clickedImagesModal);
                        onImagesSelected(clickedImagesModalsList);
                    } catch (IOException e) {
                        // A failed read is only printed, and no media is added.
                        e.printStackTrace();
                    }

                }
                break;
            }
        }

    }




    /**
     * Shared null-or-empty check used before storing media.
     */
    public static boolean podListIsNullOrEmpty(ArrayList<ClickedImagesModal> podList) {
        return (podList == null || podList.isEmpty());
    }
}
