/*
 * Runs the screen where the rider records proof for the consignments held in the application's
 * shared bulk array: a photo, a comment, or both. onViewCreated decides which of the two are shown
 * and required, using the bulk status and the activity's delivery process values. When the photo
 * is shown, it may first show a quality alert dialog, then checks permissions and opens the
 * camera. A captured image comes back through onActivityResult and is scaled with Glide. In
 * multi-image mode, images from a selection fragment are stacked into one bitmap instead.
 * onSaveClicked checks the fields, writes the comment and photo path into the bulk array, and asks
 * StateMachine for the next screen.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.models.PodQualityAlertMsg;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.PodQualityAlertMsgDialog;
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.SelectMultipleImagesFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal;
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.callbacks.OnMultipleImagesSelected;
import com.garlafen.dtdc.riderapp.utils.CameraUtils;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.TwoFactorUtilsKt;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
File Inclusions:      Consists of the functionality of attempt proof page like adding a photo, skip option
and save option.
 */

public class AddAttemptProofFragment extends RiderFragment implements OnMultipleImagesSelected {

    private static final String TAG = "AddAttemptProofFragment";
    /**
     * Request code passed to startActivityForResult in loadCamera; onActivityResult only processes
     * results carrying this code.
     */
    private static final int CAMERA_REQUEST = 1823;
    private static final int SUCCESS_CODE = 200;
    private DBHelper dbHelper;
    private RiderActivity activity;
    @BindView(R.id.et_attempt_proof_comments)
    EditText etComments;
    @BindView(R.id.tvClickToCamera)
    TextView tvClickToCamera;
    /**
     * Consignments taken from the bulk array in onViewCreated; the first entry drives the
     * two-factor checks and the podTaken flag, while a new photo updates every entry.
     */
    private ArrayList<Consignment> taskListData;
    /**
     * File path of the current proof image; it is stored into the bulk array on save and kept
     * across instance-state saves.
     */
    public String imageLocalPath;
    public String secondImageLocalPath;
    private RiderApplication riderApplication;
    private Unbinder unbinder;
    /**
     * Reused for log messages; each message is followed by setLength(0) so the next one does not
     * carry the previous text.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * Request code for the combined storage and camera permission request, matched in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * In-memory proof bitmap; null means no photo yet, which drives the branches of onSaveClicked
     * and is skipped by the black-image check.
     */
    private Bitmap photo = null;
    /**
     * Set true when the shown image is tapped, so loadCamera opens the camera even if a photo
     * already exists.
     */
    private boolean fromButton = false;
    /**
     * Uri of the file the camera writes into; its path is decoded in onActivityResult and reused
     * by Glide.
     */
    private Uri uriSavedImage = null;
    /**
     * Captured once in onViewCreated; its status selects the visibility keys here and the
     * state-machine status in loadNextScreen.
     */
    private BulkArray fragmentBulkArray;
    /**
     * Read from the FROM_SIGNATURE argument; when true, going back switches the activity to
     * landscape.
     */
    private boolean fromSignature = false;
    /**
     * The four flags default to photo and comment visible but optional; onViewCreated overwrites
     * them only for the "delivered" and "attempted" statuses.
     */
    private boolean isPhotoMandatory = false;
    private boolean isCommentsMandatory = false;
    private boolean isPhotoVisible = true;
    private boolean isCommentsVisible = true;
    @BindView(R.id.btn_proof_added_save)
    Button btnSaveProof;
    @BindView(R.id.btnSkipPodProof)
    Button btnSkipPodProof;
    @BindView(io.garlafen.fieldops.R.id.toolbar)
    Toolbar toolbar;
    @BindView(io.garlafen.fieldops.R.id.iv_attempt_proof)
    ImageView ivAttemptProofImage;
    @BindView(io.garlafen.fieldops.R.id.view_attempt_proof_placeholder)
    LinearLayout placeholder;
    @BindView(R.id.ll_add_attempt_proof_parent_layout)
    LinearLayout llAddAttemptProofParentLayout;
    @BindView(R.id.ll_add_attempt_proof_photo)
    LinearLayout llPhoto;
    /**
     * Marker for the single image slot; placeholderClicked is compared with it case-insensitively
     * before each camera step.
     */
    private final String FIRST_PLACEHOLDER = "FIRST_PLACEHOLDER";
    private String placeholderClicked = "";
    /**
     * Both values are refreshed from shared preferences by checkForCount; multi-image mode applies
     * only when isSecondImage is true and the limit is above 1.
     */
    private boolean isSecondImage = false;
    private int maxImagesForStitching = 1;

    public static AddAttemptProofFragment newInstance() {
        return new AddAttemptProofFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps photo, paths and flags across configuration changes such as
        // the portrait and landscape switches this screen makes.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The activity is captured only on the first attach; if the context is not a
            // RiderActivity, the getApplication call below throws and the exception is reported
            // instead of crashing.
            if (context instanceof RiderActivity && activity == null) {
                activity = (RiderActivity) context;
            }
            riderApplication = (RiderApplication) activity.getApplication();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Forces portrait before inflating, so the layout is built in the orientation the screen
        // uses.
        switchToPortrait(activity);
        View view = inflater.inflate(R.layout.fragment_add_attempt_proof_layout,
                container, false);
        try {
            // If binding fails, the annotated views stay null; later uses then throw inside their
            // own try blocks and are reported.
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }

    @Override
    public void onDetach() {
        // Clearing the activity lets the asynchronous Glide callback see that the fragment is
        // detached and skip view updates.
        activity = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Falls back to the activity's application when onAttach could not set it.
            if (riderApplication == null)
                riderApplication = (RiderApplication) activity.getApplication();

            // Everything below reads from this bulk array, so it must be set before any of the
            // flags or consignments are used.
            this.fragmentBulkArray = riderApplication.getBulkArray();
            this.taskListData = fragmentBulkArray.getConsignments();
            if (getArguments() != null)
                fromSignature = getArguments().getBoolean(Const.FROM_SIGNATURE, false);

            dbHelper = RiderApplication.getDbHelper();
            initializeToolbar();
            // The skip button's visibility is only adjusted when a two-factor config exists, some
            // consignment config changed, and the first consignment is not undelivered; otherwise
            // the layout default stands.
            if (TwoFactorUtilsKt.twoFactorConfig(activity) != null && TwoFactorUtilsKt.isAnyTwoFactorConfigChanged(taskListData)
                    && !taskListData.get(0).isUndelivered()) {
                checkSkipOption();
            }
            // The 1000 ms debounce ignores repeated taps within a second, so one tap cannot start
            // two saves.
            ViewExtentionsKt.setOnclickListenerWithDebounce(btnSaveProof, 1000, () -> {
                onSaveClicked();
                return null;
            });
            ViewExtentionsKt.setOnclickListenerWithDebounce(btnSkipPodProof, 1000, () -> {
                // Skipping clears podTaken on the first consignment and lets the two-factor
                // utility pick the next fragment from this class's simple name.
                taskListData.get(0).setPodTaken(false);
                TwoFactorUtilsKt.loadNextFragment(activity, AddAttemptProofFragment.class.getSimpleName());
                return null;
            });
            fromButton = false;
            // Resets to the single image slot on every view creation, since the camera and result
            // code check this value.
            placeholderClicked = FIRST_PLACEHOLDER;
            checkForCount();
            // The camera prompt text differs only when multi-image mode is active.
            tvClickToCamera.setText(isSecondImage && maxImagesForStitching > 1 ? activity.getString(R.string.open_camera_text1) : activity.getString(R.string.click_select_images));
            // "delivered" reads the success_* keys and "attempted" the failure_* keys; any other
            // status, such as a pickup status, keeps the defaults of visible and optional.
            switch (fragmentBulkArray.getStatus()) {
                case "delivered":
                    isCommentsVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "success_comment");
                    isPhotoVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "success_photo_poc");
                    isCommentsMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "success_comment");
                    isPhotoMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "success_photo_poc");
                    break;
                case "attempted":
                    isCommentsVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "failure_comment");
                    isPhotoVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "failure_photo_poc");
                    isCommentsMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "failure_comment");
                    isPhotoMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "failure_photo_poc");
                    break;
            }
            // Under the same two-factor condition as above, the photo is forced visible and the
            // comment hidden; the mandatory flags are left as read.
            if (TwoFactorUtilsKt.twoFactorConfig(activity) != null && TwoFactorUtilsKt.isAnyTwoFactorConfigChanged(taskListData)
                    && !taskListData.get(0).isUndelivered()) {
                isPhotoVisible = true;
                isCommentsVisible = false;
            }
            if (!isCommentsVisible) {
                etComments.setVisibility(View.GONE);
            }
            if (!isPhotoVisible) {
                llPhoto.setVisibility(View.GONE);
            } else {
                // When the photo is visible the camera flow starts on its own, possibly after the
                // quality alert dialog.
                handlePodQualityAlertMessageForImages();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            Log.d(TAG, "exception in add attempt proof view creation");
        }
    }

    private void checkForCount() {
        // Defaults of false and 1 mean multi-image mode stays off until both preferences are set.
        isSecondImage = RiderUtils.getSharedPrefs(activity).getBoolean("SHOW_SECOND_IMAGE_IN_POD", false);
        maxImagesForStitching = RiderUtils.getSharedPrefs(activity).getInt("SHARED_PREF_MAX_IMAGE_STITCH_LIMIT", 1);
    }

    private void checkSkipOption() {
        // A mandatory two-factor screen hides the skip button; otherwise it is shown.
        if (TwoFactorUtilsKt.isCurrentScreenMandatory(activity, AddAttemptProofFragment.class.getSimpleName()))
            btnSkipPodProof.setVisibility(View.GONE);
        else
            btnSkipPodProof.setVisibility(View.VISIBLE);
    }

    /**
     * If the consignment type or movement type is missing, the alert dialog is shown when
     * shouldShowPODMsg agrees, and the camera starts after its button; both "rts" (any case) opens
     * the camera directly; any other known pair does nothing, leaving the placeholder tap as the
     * way in.
     */
    private void handlePodQualityAlertMessageForImages() {
        Consignment consignment = fragmentBulkArray.getConsignments().get(0);
        if (consignment.getConsignment_type() == null || consignment.getMovementType() == null) {
            if (shouldShowPODMsg())
                showPodQualityAlertDialog(getPodQualityAlertMsg());
            else
                checkForCameraPermission();
        } else if (consignment.getConsignment_type().equalsIgnoreCase("rts") && consignment.getMovementType().equalsIgnoreCase("rts")) {
            checkForCameraPermission();
        }
    }

    /**
     * Parses the stored alert JSON and returns its message; it is only called after
     * shouldShowPODMsg has confirmed the parsed object is not null.
     */
    private String getPodQualityAlertMsg() {
        String msg = RiderUtils.getSharedPrefs(activity).getString("POD_QUALITY_ALERT_MSG", "{}");
        PodQualityAlertMsg podQualityAlertMsg = new Gson().fromJson(msg, PodQualityAlertMsg.class);
        return podQualityAlertMsg.getMsg();
    }

    private void showPodQualityAlertDialog(String msg) {
        PodQualityAlertMsgDialog podQualityAlertMsgDialog = PodQualityAlertMsgDialog.newInstance(msg);
        podQualityAlertMsgDialog.setOnPositiveButtonClickListener(dialog -> {
            dialog.dismiss();
            checkForCameraPermission();
        });
        podQualityAlertMsgDialog.show(activity.getSupportFragmentManager(), "PodQualityAlertMsgDialog");
    }

    /**
     * True when the stored cn_type list is present and empty, meaning every type, or when it holds
     * the consignment's type by exact, case-sensitive match. For example, ["COD"] matches "COD"
     * but not "cod"; the default "{}" has no list and gives false.
     */
    private boolean shouldShowPODMsg() {
        String msg = RiderUtils.getSharedPrefs(activity).getString("POD_QUALITY_ALERT_MSG", "{}");
        if (!msg.isEmpty()) {
            PodQualityAlertMsg podQualityAlertMsg = new Gson().fromJson(msg, PodQualityAlertMsg.class);
            if (podQualityAlertMsg != null && podQualityAlertMsg.getCn_type() != null && podQualityAlertMsg.getCn_type().isEmpty()) {
                return true;
            } else {
                Consignment consignment = fragmentBulkArray.getConsignments().get(0);
                if (podQualityAlertMsg != null && podQualityAlertMsg.getCn_type() != null &&
                        !podQualityAlertMsg.getCn_type().isEmpty()) {
                    for (String type : podQualityAlertMsg.getCn_type()) {
                        if (type.equals(consignment.getConsignmentTypeWithNullSafety()))
                            return true;
                    }
                }
            }
        }
        return false;
    }

    private void checkForCameraPermission() {
        try {
            // Both permissions are always requested together, so a single result callback can
            // check them at indexes 0 and 1 in this order.
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            int hasStoragePermission = ContextCompat.checkSelfPermission(activity,
                    permissions[0]);
            int hasCameraPermission = ContextCompat.checkSelfPermission(activity,
                    permissions[1]);
            logStringBuffer.append("Has storage permission is: ");
            logStringBuffer.append(hasStoragePermission);
            Log.d(TAG, logStringBuffer.toString());
            logStringBuffer.setLength(0);
            logStringBuffer.append("Has camera permission is: ");
            logStringBuffer.append(hasCameraPermission);
            Log.d(TAG, logStringBuffer.toString());
            logStringBuffer.setLength(0);
            // Either one missing requests both; the outcome arrives in onRequestPermissionsResult.
            if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
            } else if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                // The tap-to-retake listener on the image is only installed once both permissions
                // are held.
                setOnClickListener();
                if (isPhotoVisible) {
                    checkForCount();
                    // In multi-image mode, no camera opens automatically; images are added through
                    // the placeholder tap instead.
                    if (isSecondImage && maxImagesForStitching > 1)
                        return;
                    loadCamera();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void setOnClickListener() {
        // Tapping the shown image either opens the multi-image picker or retakes a single photo,
        // setting fromButton so loadCamera does not skip the capture.
        ivAttemptProofImage.setOnClickListener(view -> {
            checkForCount();
            if (isSecondImage && maxImagesForStitching > 1) {
                openFragmentToAddMultipleImages();
            } else {
                fromButton = true;
                placeholderClicked = FIRST_PLACEHOLDER;
                loadCamera();
            }
        });
        // Resets the flag at install time; only an actual tap sets it to true.
        fromButton = false;
    }

    private void loadCamera() {
        try {
            // Drops the reference to a live previous photo so the capture below proceeds; the
            // bitmap itself is not recycled here.
            if (placeholderClicked.equalsIgnoreCase(FIRST_PLACEHOLDER) && photo != null && !photo.isRecycled()) {
                photo = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        if (placeholderClicked.equalsIgnoreCase(FIRST_PLACEHOLDER) && (photo == null || fromButton)) {
            Intent cameraIntent;
            try {
                if (CameraUtils.isCameraAvailable()) {
                    // A new image uri is made for each capture so an earlier file is not
                    // overwritten; the sharing uri wraps it for the camera app.
                    uriSavedImage = ImageUtility.generateNewImageUri(activity);
                    Uri uriForFile = ImageUtility.getFileSharingUri(uriSavedImage, getContext());
                    Log.d(TAG, "loading camera with image path: " + uriSavedImage);
                    cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
                    List<ResolveInfo> resInfoList =
                            activity.getPackageManager()
                                    .queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);

                    // Every app that can handle the capture intent is granted read and write
                    // access to the uri, so whichever camera app runs can write the file.
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        activity.grantUriPermission(packageName, uriForFile, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // The result comes back to onActivityResult with CAMERA_REQUEST.
                    startActivityForResult(cameraIntent, CAMERA_REQUEST);
                } else {
                    // With no camera available, an alert is shown and no capture starts.
                    RiderUtils.showSimpleAlert(activity, getString(R.string.camera_failure_title),
                            getString(R.string.camera_failure_msg));
                }
            } catch (Exception e) {
                Log.d(TAG, "exception in camera module");
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    private void initializeToolbar() {
        try {
            TextView tvToolBarLabel = toolbar.findViewById(io.garlafen.fieldops.R.id.tv_toolbar_label);
            LinearLayout ivBack = toolbar.findViewById(io.garlafen.fieldops.R.id.iv_toolbar_back);
            tvToolBarLabel.setText(getResources().getString(R.string.add_attempt_proof_screen_title));
            // The toolbar back control runs the same onBackPressed path as the system back
            // handling.
            ivBack.setOnClickListener(view -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "hello: " + data);
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            try {
                // Target size and JPEG quality come from preferences, defaulting to 600 by 600 and
                // quality 85.
                int height = RiderUtils.getSharedPrefs(activity).getInt("poc_image_height", 600);
                int width = RiderUtils.getSharedPrefs(activity).getInt("poc_image_width", 600);
                int quality = RiderUtils.getSharedPrefs(activity).getInt("poc_image_quality", 85);
                if (placeholderClicked.equalsIgnoreCase(FIRST_PLACEHOLDER) && uriSavedImage != null) {//image capture from camera
                    // Decodes from the raw file path of uriSavedImage, not from the sharing uri
                    // handed to the camera.
                    Bitmap capturedPhoto = BitmapFactory.decodeFile(uriSavedImage.getPath());
                    logStringBuffer.append("Reading the image from: ");
                    logStringBuffer.append(uriSavedImage.getPath());
                    Log.d(TAG, logStringBuffer.toString());
                    logStringBuffer.setLength(0);
                    // A null decode skips scaling, but the loop below still runs on any OK result.
                    if (capturedPhoto != null) {
                        scaleCompressAndStoreImage(height, width, quality, capturedPhoto, uriSavedImage);
                    }
                    if (taskListData != null) {
                        for (Consignment c : taskListData) {
                            // Marks each consignment as having a proof photo.
                            c.setPoc_not_taken(false);
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                Log.d(TAG, "exception in image loading");
            }
        } else {
            Log.d(TAG, "Value of image result" + resultCode);
        }
    }

    /**
     * Computes the target box without upscaling, then lets Glide load the file at that size
     * asynchronously; the decoded bitmap is only used here for its dimensions.
     */
    private void scaleCompressAndStoreImage(int height, int width, int quality, Bitmap photo, Uri uriSavedImage) {
        int photoWidth = photo.getWidth();
        int photoHeight = photo.getHeight();
        float photoInitialRatio = (float) photoWidth / (float) photoHeight;
        float desiredRatio = (float) width / (float) height;
        int photoFinalHeight = height;
        int photoFinalWidth = width;
        // With limits of 600 by 600: a 500x400 photo keeps its size; a 3000x4000 photo (ratio 0.75
        // < 1) becomes 450x600; a 4000x3000 photo (ratio 1.33 > 1) becomes 600x450. A larger photo
        // with exactly the target ratio takes both limits.
        if ((photoHeight <= height) && (photoWidth <= width)) {
            photoFinalHeight = photoHeight;
            photoFinalWidth = photoWidth;
        } else if (photoInitialRatio < desiredRatio) {
            photoFinalWidth = (int) ((float) height / (float) photoHeight * (float) photoWidth);
        } else if (photoInitialRatio > desiredRatio) {
            photoFinalHeight = (int) ((float) width / (float) photoWidth * (float) photoHeight);
        }
        String photoPath = uriSavedImage.getPath();

        Glide.with(activity)
                .asBitmap()
                .load(Uri.fromFile(new File(photoPath)))
                .override(photoFinalWidth, photoFinalHeight)
                .fitCenter()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Closes any progress dialog once the scaled bitmap is ready.
                        RiderUtils.removeSimpleProgressDialog();
                        // The path and bitmap are stored even when the fragment is hidden, so a
                        // later save still sees the photo.
                        if (placeholderClicked.equalsIgnoreCase(FIRST_PLACEHOLDER)) {
                            imageLocalPath = uriSavedImage.getPath();
                            AddAttemptProofFragment.this.photo = resource;
                        }

                        // The file is only rewritten, and the view only updated, while the
                        // fragment is visible and attached. saveBitmapToFile overwrites the camera
                        // file at the same path with the scaled image at the given quality.
                        if (isVisible() && activity != null) {
                            if (placeholderClicked.equalsIgnoreCase(FIRST_PLACEHOLDER)) {
                                RiderUtils.saveBitmapToFile(resource, imageLocalPath, quality);
                                if (ivAttemptProofImage != null) {
                                    ivAttemptProofImage.setImageBitmap(AddAttemptProofFragment.this.photo);
                                    placeholder.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    @OnClick(io.garlafen.fieldops.R.id.view_attempt_proof_placeholder)
    public void onClick(View view) {
        // Selecting the placeholder resets the slot, re-reads the multi-image settings, and either
        // opens the picker or runs the permission check, which opens the camera once both
        // permissions are held.
        if (view.getId() == io.garlafen.fieldops.R.id.view_attempt_proof_placeholder) {
            placeholderClicked = FIRST_PLACEHOLDER;
            checkForCount();
            if (isSecondImage && maxImagesForStitching > 1) {
                openFragmentToAddMultipleImages();
            } else {
                checkForCameraPermission();
                if (getLifecycleActivity() != null) {
                    Bundle bundle = new Bundle();
                    // Logs an analytics event for the placeholder tap outside multi-image mode.
                    bundle.putString("attempt_proof", "attempt proof");
                    ((RiderActivity) getLifecycleActivity()).eventLog("attempt_proof", bundle);
                }
            }
        }
    }

    private void openFragmentToAddMultipleImages() {
        // Passes this fragment's onImagesSelected as the callback, together with the current image
        // limit.
        SelectMultipleImagesFragment selectMultipleImagesFragment = SelectMultipleImagesFragment.newInstance(this::onImagesSelected, maxImagesForStitching);
        activity.switchFragment(activity.getSupportFragmentManager(), selectMultipleImagesFragment,
                activity.getString(R.string.fragment_select_multiple_images_tag), "ADD");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    // Both entries must be granted: index 0 is storage and index 1 is camera, in
                    // the order checkForCameraPermission requested them.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                            grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "Got the permission");
                        // Runs the same steps as the granted branch of checkForCameraPermission.
                        setOnClickListener();
                        if (isPhotoVisible) {
                            checkForCount();
                            if (isSecondImage && maxImagesForStitching > 1)
                                return;
                            loadCamera();
                        }
                    } else {
                        Log.d(TAG, "permission denied");
                        // After a denial, nothing is requested again until the rider taps the
                        // placeholder.
                        RiderUtils.showSnackbar(llAddAttemptProofParentLayout, "Camera and storage permissions are needed to take a photo",
                                Snackbar.LENGTH_LONG);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    // After a failure while handling the result, the permission check runs again,
                    // which may show the request once more.
                    checkForCameraPermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public String onBackPressed() {
        try {
            // Only acts when visible. It clears podTaken, removes this fragment, and restores
            // landscape when the screen came from signature. It returns this fragment's tag
            // string, or an empty string when not visible or on failure.
            if (isVisible()) {
                fragmentBulkArray.getConsignments().get(0).setPodTaken(false);
                removeSelf(this.activity, this);
                if (fromSignature)
                    activity.switchToLandscape(activity);
                return getString(R.string.fragment_add_attemp_proof);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unbinding releases the view references; because the instance is retained, the bound
        // fields would otherwise outlive the destroyed view.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public void onSaveClicked() {
        try {
            boolean isBlack = false;
            try {
                // A failure during the black check is treated as not black, so the save continues.
                isBlack = isBlackImage(photo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isBlack) {
                // The button stays disabled while saving. Every branch that stops on this screen
                // re-enables it, and loadNextScreen also re-enables it.
                btnSaveProof.setEnabled(false);
                // Branches are tried in order, and the first match wins. A comment counts as
                // filled when it is non-empty; whitespace alone passes. For example, with photo
                // mandatory, comment optional, a photo taken and the comment "left at door", the
                // second branch runs and stores both.
                if (isPhotoMandatory && photo != null && isCommentsMandatory && etComments.getText() != null && !etComments.getText().toString().equalsIgnoreCase("")) {
                    riderApplication.getBulkArray().setWorker_comment(etComments.getText().toString());
                    riderApplication.getBulkArray().setPhotoPath(imageLocalPath);
                    riderApplication.getBulkArray().getConsignments().get(0).setPhotoPath(imageLocalPath);
                    loadNextScreen();
                } else if (isPhotoMandatory && photo != null) {
                    // With a required photo present, a comment is demanded only if it is both
                    // visible and mandatory; otherwise a non-empty comment is stored as optional.
                    if (isCommentsVisible && isCommentsMandatory && (etComments.getText() == null || etComments.getText().toString().equalsIgnoreCase(""))) {
                        RiderUtils.removeLoader(activity);
                        btnSaveProof.setEnabled(true);
                        RiderUtils.showSnackbar(llAddAttemptProofParentLayout, "Please enter your comments",
                                Snackbar.LENGTH_LONG);
                    } else {
                        if (isCommentsVisible && etComments.getText() != null && !etComments.getText().toString().equalsIgnoreCase("")) {
                            riderApplication.getBulkArray().setWorker_comment(etComments.getText().toString());
                        }
                        riderApplication.getBulkArray().setPhotoPath(imageLocalPath);
                        riderApplication.getBulkArray().getConsignments().get(0).setPhotoPath(imageLocalPath);
                        loadNextScreen();
                    }
                } else if (isCommentsVisible && isCommentsMandatory && etComments.getText() != null && !etComments.getText().toString().equalsIgnoreCase("")
                        && !(isPhotoVisible && isPhotoMandatory && photo == null)) {
                    if (isPhotoVisible && photo != null) {
                        riderApplication.getBulkArray().setPhotoPath(imageLocalPath);
                        riderApplication.getBulkArray().getConsignments().get(0).setPhotoPath(imageLocalPath);
                    }
                    riderApplication.getBulkArray().setWorker_comment(etComments.getText().toString());
                    loadNextScreen();
                } else if (isPhotoVisible && photo != null) {
                    if (isCommentsVisible && etComments.getText() != null && !etComments.getText().toString().equalsIgnoreCase("")) {
                        riderApplication.getBulkArray().setWorker_comment(etComments.getText().toString());
                    }
                    riderApplication.getBulkArray().setPhotoPath(imageLocalPath);
                    riderApplication.getBulkArray().getConsignments().get(0).setPhotoPath(imageLocalPath);
                    loadNextScreen();
                } else if (isPhotoVisible && isPhotoMandatory && photo == null) {
                    // A missing required photo blocks the save while a camera exists. Without a
                    // camera, the save proceeds only if skipping on error is enabled.
                    if (CameraUtils.isCameraAvailable()) {
                        RiderUtils.removeLoader(activity);
                        btnSaveProof.setEnabled(true);
                        RiderUtils.showSnackbar(llAddAttemptProofParentLayout, "Please take a photo",
                                Snackbar.LENGTH_LONG);
                    } else {
                        // Preference default is false. When the developer settings list is
                        // non-empty and its entry at position 16 has status 1, that entry's value
                        // decides, with "1" meaning skip.
                        boolean isSkipPocImageOnError = RiderUtils.getSharedPrefs(activity).getBoolean("is_skip_poc_image_on_error", false);
                        ArrayList<DeveloperSettingsDB> developerSettingsDBData = dbHelper.getDeveloperSettings(null);
                        if (developerSettingsDBData.size() > 0 && developerSettingsDBData.get(16).getStatus() == 1) {
                            isSkipPocImageOnError = developerSettingsDBData.get(16).getValue().equalsIgnoreCase("1");
                        }
                        if (isSkipPocImageOnError) {
                            loadNextScreen();
                        } else {
                            RiderUtils.removeLoader(activity);
                            btnSaveProof.setEnabled(true);
                            RiderUtils.showSnackbar(llAddAttemptProofParentLayout,
                                    getString(R.string.add_attempt_proof_photo_missing), Snackbar.LENGTH_LONG);
                        }
                    }
                } else if (isCommentsMandatory && (etComments.getText() == null || etComments.getText().toString().equalsIgnoreCase(""))) {
                    RiderUtils.removeLoader(activity);
                    btnSaveProof.setEnabled(true);
                    RiderUtils.showSnackbar(llAddAttemptProofParentLayout, "Please enter your comments",
                            Snackbar.LENGTH_LONG);
                } else {
                    // Nothing is required and nothing was captured, so the screen moves on without
                    // storing a photo or comment.
                    loadNextScreen();
                }
            } else {
                RiderUtils.showSnackbar(btnSaveProof, getString(R.string.black_image_error), Snackbar.LENGTH_SHORT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            RiderUtils.removeLoader(activity);
        }
        // The analytics event is logged on every save tap, whatever the outcome.
        if (getLifecycleActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("save added_proof", "added proof saved");
            ((RiderActivity) getLifecycleActivity()).eventLog("save_added_proof", bundle);
        }
    }

    /**
     * Samples only the main diagonal, pixels (i, i) for i below the smaller side, so a 450x600
     * photo checks 450 pixels. It reports black only if every sample equals opaque Color.BLACK
     * exactly; a null photo is never black.
     */
    private boolean isBlackImage(Bitmap photo) {
        boolean isblackImage = false;
        if (photo == null)
            return false;

        int size = Math.min(photo.getWidth(), photo.getHeight());
        int blackPixelCount = 0;
        for (int i = 0; i < size; i++) {
            int pixel = photo.getPixel(i, i);
            if (pixel == Color.BLACK) {
                blackPixelCount++;
            }
        }

        if (blackPixelCount == size) {
            isblackImage = true;
        } else {
            isblackImage = false;
        }
        return isblackImage;
    }

    private void loadNextScreen() {
        try {
            // Marks the first consignment's proof as taken before moving on; skipping and going
            // back clear this flag instead.
            taskListData.get(0).setPodTaken(true);
            btnSaveProof.setEnabled(true);
            RiderUtils.hideSoftKeyboard(activity, etComments);
            // Stores this screen's tag in preferences under TWO_FACTOR_CURRENT_SCREEN_TAG,
            // recording it as the current two-factor step.
            RiderUtils.getSharedPrefs(activity).edit().putString("TWO_FACTOR_CURRENT_SCREEN_TAG", AddAttemptProofFragment.class.getSimpleName()).apply();
            Screens screens = null;
            // "attempted" and "not_picked_up" map to UNDELIVERED, and "delivered" and
            // "pickup_completed" to DELIVERED. Any other status leaves screens null, and that null
            // goes to ScreenLoader.
            if (fragmentBulkArray.getStatus().equalsIgnoreCase("attempted")
                    || fragmentBulkArray.getStatus().equalsIgnoreCase("not_picked_up")) {
                screens = StateMachine.nextScreenToLoad(Screens.ATTEMPT_PROOF_SCREEN, Status.UNDELIVERED, activity.mDeliveryProcessValues, false, null);
            } else if (fragmentBulkArray.getStatus().equalsIgnoreCase("delivered") ||
                    fragmentBulkArray.getStatus().equalsIgnoreCase("pickup_completed")) {
                screens = StateMachine.nextScreenToLoad(Screens.ATTEMPT_PROOF_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, false, null);
            }
            ScreenLoader.loadNextScreen(activity, screens);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            // Only the image path is saved; the bitmap itself lives in the retained instance.
            outState.putString("photopath", imageLocalPath);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        try {
            // Restores the path only when the key exists, leaving the field unchanged otherwise.
            if (savedInstanceState != null && savedInstanceState.containsKey("photopath"))
                imageLocalPath = savedInstanceState.getString("photopath");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Re-applies portrait on every resume, since going back from here can switch the
            // activity to landscape.
            switchToPortrait(activity);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen's display name and class name to the activity as the current screen.
        activity.setCurrentScreen(activity, "Add Attempt Proof", "AddAttemptProofFragment");
    }

    @Override
    public void onImagesSelected(@NonNull ArrayList<ClickedImagesModal> listClickedImages) {
        ArrayList<Bitmap> listOfPhotos = new ArrayList<>();
        // Collects the bitmaps from the picker. A single image is used as-is and more are stacked;
        // an empty list reaches get(0) and throws.
        for (int i = 0; i < listClickedImages.size(); i++)
            listOfPhotos.add(listClickedImages.get(i).getClickedBitmap());

        Bitmap combinedBitmap = listClickedImages.size() > 1 ? combineImageIntoOne(listOfPhotos) : listClickedImages.get(0).getClickedBitmap();

        // Shows the image at once and hides the placeholder, as the camera path does once scaling
        // finishes.
        ivAttemptProofImage.setImageBitmap(combinedBitmap);
        placeholder.setVisibility(View.GONE);

        // A fresh file uri is made for the combined image. The image is saved at the preference
        // quality, default 85, without the size scaling the camera path applies.
        uriSavedImage = ImageUtility.generateNewImageUri(activity);
        int quality = RiderUtils.getSharedPrefs(activity).getInt("poc_image_quality", 85);
        photo = combinedBitmap;
        imageLocalPath = uriSavedImage.getPath();
        // Marks each consignment as having a proof photo, matching the camera path.
        if (taskListData != null) {
            for (Consignment c : taskListData) {
                c.setPoc_not_taken(false);
            }
        }
        RiderUtils.saveBitmapToFile(combinedBitmap, imageLocalPath, quality);
    }

    private Bitmap combineImageIntoOne(ArrayList<Bitmap> bitmaps) {
        // Canvas width is the widest image and height is the sum of heights; for example, 800x600
        // and 600x900 give an 800x1500 canvas.
        int height = 0;
        int width = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            width = Math.max(width, bitmaps.get(i).getWidth());
            height += bitmaps.get(i).getHeight();
        }

        // ARGB_8888 starts fully transparent, so narrower images leave transparent space on their
        // right.
        Bitmap combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combinedBitmap);

        int yPosition = 0;

        for (int i = 0; i < bitmaps.size(); i++) {
            Log.d(TAG, "Combine: " + i + "/" + bitmaps.size() + "1");
            // each image is drawn directly below the previous one
            if (i == 0)
                yPosition = 0;
            else
                yPosition += bitmaps.get(i - 1).getHeight();

            // Each image is drawn at x 0, so images are left-aligned; in the example above the
            // second image starts at y 600.
            canvas.drawBitmap(bitmaps.get(i), 0f, yPosition, null);
        }
        return combinedBitmap;
    }
}
