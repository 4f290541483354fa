/*
 * Shows a dialog that collects an odometer reading, a photo, or both before a trip is started or
 * ended, then sends the request through ReadingDialogViewModel. Three shared-preference flags read
 * in onCreate decide which inputs appear and whether they are required. When both inputs are off,
 * the dialog becomes a plain confirmation. For the photo, loadCamera launches a capture intent
 * that writes to uriSavedImage. onActivityResult decodes that file, and scaleCompressAndStoreImage
 * resizes it with Glide, saves it and shows the preview. On OK, validate and processKMInput set
 * type and isEndReadingValid, which decide between postStartTrip and postEndTrip; the view model's
 * state LiveData then shows feedback and dismisses the dialog.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import static android.app.Activity.RESULT_OK;
import static android.content.ContentValues.TAG;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.base.RiderDialogFragment;
import com.garlafen.dtdc.riderapp.databinding.ReadingDialogLayoutBinding;
import com.garlafen.dtdc.riderapp.events.DBDataSync;
import com.garlafen.dtdc.riderapp.events.TripAlreadyCompletedEvent;
import com.garlafen.dtdc.riderapp.events.TripStartedEvent;
import com.garlafen.dtdc.riderapp.features.reattempt.ReAttemptManager;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.readingdialog.ReadingDialogViewModel;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.utils.CameraUtils;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility;

import java.io.File;
import java.util.List;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.koin.android.compat.ViewModelCompat;

public class ReadingDialog extends RiderDialogFragment {

    /**
     * Request code matched in onActivityResult to recognise the result of the camera capture.
     */
    private static final int CAMERA_REQUEST = 1823;
    /**
     * Permission request code handled in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private ReadingDialogLayoutBinding mBinding;
    private String tripType;
    /**
     * Current photo proof; validate, onTextsChanged and the OK flow treat a non-null value as
     * meaning a photo has been taken.
     */
    private Bitmap photo = null;
    /**
     * File URI the camera app writes into; onActivityResult decodes the image from its path.
     */
    private Uri uriSavedImage = null;
    /**
     * Photo set aside while a new capture is in progress, and restored if the capture is cancelled
     * and no new photo exists.
     */
    private Bitmap previousPhoto = null;

    /**
     * Path of the captured image file, sent with the start or end request; it stays empty when no
     * photo was taken.
     */
    private String photoFilePath = "";

    private ReadingDialogViewModel viewModel;

    /**
     * Stores the trip type, the start or end button label, in the arguments so it survives
     * fragment recreation; onCreate reads it back.
     */
    public static ReadingDialog newInstance(String tripType) {
        ReadingDialog dialog = new ReadingDialog();
        Bundle args = new Bundle();
        args.putString("trip_type", tripType);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Set to "trip_start" or "trip_end" by processKMInput; onOkayClicked posts a start only when
     * it equals "trip_start".
     */
    private String type = "";
    /**
     * Becomes true once the end reading passes its checks or the checks are waived; onOkayClicked
     * needs it before posting an end trip. The shown code only ever sets it to true.
     */
    private boolean isEndReadingValid = false;

    /**
     * Defaults that apply until onCreate overwrites them from preferences: useImageProof shows the
     * photo input, useKmReading shows the reading field, and captureOdometerMandatory makes the
     * shown inputs required.
     */
    boolean useImageProof = true;
    boolean useKmReading = true;
    boolean captureOdometerMandatory = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the dialog having been built through newInstance; without arguments,
        // getArguments() returns null and this line throws.
        tripType = getArguments().getString("trip_type");

        // Each flag defaults to true when its preference is missing, so by default both inputs are
        // shown and required.
        useImageProof =  RiderUtils.getSharedPrefs(getContext()).getBoolean("SHARED_PREF_USE_KM_IMAGE_PROOF", true);
        useKmReading = RiderUtils.getSharedPrefs(getContext()).getBoolean("SHARED_PREF_USE_KM_READING_IN_ACTION_TRIP", true);
        captureOdometerMandatory = RiderUtils.getSharedPrefs(getContext()).getBoolean("ODOMETER_CAPTURE_MANDATORY", true);

        // Runs in onCreate so the observers are registered, with the fragment as lifecycle owner,
        // before any request can be posted.
        setUpViewModel();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = ReadingDialogLayoutBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.tvOkay.setOnClickListener(view1 -> onOkayClicked());

        mBinding.tvCancel.setOnClickListener(view2 -> dismiss());
        mBinding.placeholderKilometersPhoto.setOnClickListener(view3 -> onCameraClick());

        // Re-evaluates the field error and the OK button state on every change to the text.
        mBinding.etReading.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextsChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // With both inputs off, the dialog is only a yes/no prompt: tripType is inserted into the
        // question, the title view and inputs are hidden, and OK is enabled at once.
        if(isSkipOdometer()){
            mBinding.dialogTitle.setText("Do you want to " + tripType + " ?");
            ViewExtentionsKt.toggleVisibleGone(mBinding.dialogTitleView, false);
            ViewExtentionsKt.toggleVisibleGone(mBinding.llKilometersInput, false);
            enableButton(true);
        } else {
            ViewExtentionsKt.toggleVisibleGone(mBinding.tilReadingInput, useKmReading);
            ViewExtentionsKt.toggleVisibleGone(mBinding.placeholderKilometersPhotos, useImageProof);

            // When capture is optional, OK starts enabled; otherwise onTextsChanged and the photo
            // callback decide when to enable it.
            if (!captureOdometerMandatory) {
                enableButton(true);
            }

        }
    }

    private void setUpViewModel() {
        // Koin supplies the view model, scoped to this fragment.
        viewModel = ViewModelCompat.getViewModel(this, ReadingDialogViewModel.class);
        observeListener();
    }

    /**
     * Used only on the skip-odometer path. It picks start or end by comparing tripType, ignoring
     * case, with the start and end button labels; any other tripType posts nothing.
     */
    private void callTripStartEndAPI(String kmReadingString) {
        CachedLocation currentLocation = GPSTrackerService.getCurrentCachedLocation(requireActivity());
        if (tripType.equalsIgnoreCase(getResources().getString(R.string.trip_start_btn))) {
            viewModel.postStartTrip(true, currentLocation, kmReadingString, photoFilePath);
        } else if (tripType.equalsIgnoreCase(getResources().getString(R.string.trip_end_btn))) {
            viewModel.postEndTrip(false, currentLocation, kmReadingString, photoFilePath);
        }
    }

    private void observeListener() {
        // Every state emission, including a type not matched below, dismisses the dialog after it
        // has been handled.
        viewModel.getUiStateListener().observe(this, readingDialogState -> {
            if (readingDialogState instanceof ReadingDialogViewModel.ReadingDialogState.OnTripSuccess) {
                handleTripSuccess(((ReadingDialogViewModel.ReadingDialogState.OnTripSuccess) readingDialogState).getStartTrip());
            } else if (readingDialogState instanceof ReadingDialogViewModel.ReadingDialogState.OnTripError) {
                handleTripError(((ReadingDialogViewModel.ReadingDialogState.OnTripError) readingDialogState).getStartTrip(), ((ReadingDialogViewModel.ReadingDialogState.OnTripError) readingDialogState).getUserMessage());
            } else if (readingDialogState instanceof ReadingDialogViewModel.ReadingDialogState.ShowError) {
                showFailureError(((ReadingDialogViewModel.ReadingDialogState.ShowError) readingDialogState).getStartTrip(), ((ReadingDialogViewModel.ReadingDialogState.ShowError) readingDialogState).getMessage());
            }
            dismiss();
        });

        // Mirrors the view model's loading flag with the activity-wide loader.
        viewModel.isLoadingListener().observe(this, isLoading -> {
            if (isLoading) {
                RiderUtils.showLoader(requireActivity());
            } else {
                RiderUtils.removeLoader(requireActivity());
            }
        });
    }

    /**
     * Posted as sticky, so a subscriber that registers later still receives the sync request.
     */
    private void triggerDataSyncEvent() {
        DBDataSync dataSync = new DBDataSync();
        EventBus.getDefault().postSticky(dataSync);
    }

    /**
     * Builds a bare dialog with no title, a transparent background inset 40px on the left, top and
     * right, full width and wrapped height. Touching outside the dialog does not cancel it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(params);
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);

        if (dialog.getWindow() != null) {
            InsetDrawable back = new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 40, 40, 40, 0);
            dialog.getWindow().setBackgroundDrawable(back);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Removes any existing instance under the same tag first, so only one reading dialog is shown,
     * and adds the transaction to the back stack.
     */
    public void show(FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("fragment_reading");
        if (prev != null)
            ft.remove(prev);

        ft.addToBackStack(null);
        super.show(ft, "fragment_reading");
    }

    /**
     * In skip-odometer mode, posts at once with whatever text is present. Otherwise validate must
     * pass first. processKMInput then decides: type "trip_start" posts a start, and otherwise
     * isEndReadingValid gates the end post. A non-numeric reading makes parsing throw, and the
     * catch shows the toast.
     */
    public void onOkayClicked() {

        try {

            String kmReadingString = mBinding.etReading.getText().toString();

            if (isSkipOdometer()) {
                callTripStartEndAPI(kmReadingString);
            } else {
                if (validate()) {
                    processKMInput();
                    CachedLocation currentLocation = GPSTrackerService.getCurrentCachedLocation(requireActivity());
                    // Example: ending a trip with a stored start of "120" and input "150" sets
                    // type to "trip_end" and isEndReadingValid, so postEndTrip runs; input "100"
                    // only shows the field error.
                    if (type.equalsIgnoreCase("trip_start")) {
                        viewModel.postStartTrip(true, currentLocation, kmReadingString, photoFilePath);
                    } else if (isEndReadingValid) {
                        viewModel.postEndTrip(false, currentLocation, kmReadingString, photoFilePath);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getRiderActivity(), "Please enter a valid KM reading", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            // On grant, wires the camera views and opens the camera. On denial or error, calls
            // checkForCameraPermission, which wires the same listeners and also calls loadCamera.
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    // for each permission check if the user granted/denied them
                    if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                        Log.d("hello", "Got the permission");
                        this.setOnClickListener();
                        loadCamera();
                    } else {
                        Log.d("hello", "permission denied");
                        checkForCameraPermission();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    checkForCameraPermission();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Enforces the inputs only when capture is mandatory, and only those that are enabled: an
     * enabled reading must be non-blank and an enabled photo must exist. When capture is optional,
     * it always returns true.
     */
    private boolean validate() {
        if (captureOdometerMandatory) {
            String readingText = mBinding.etReading.getText().toString().trim();

            if (useKmReading && readingText.isEmpty()) {
                Toast.makeText(getRiderActivity(), "Please enter KM reading", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (useImageProof && photo == null) {
                Toast.makeText(getRiderActivity(), "Please add a photo", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * For a start trip, this only sets type. For an end trip with readings on, an empty field
     * counts as "0" and is compared with the stored start reading. With readings off, the end is
     * accepted without any number.
     */
    private void processKMInput() throws Exception {
        if (tripType.equalsIgnoreCase(getString(R.string.trip_start_btn))) {
            type = "trip_start";
        } else {

            if (useKmReading) {
                String endReading = mBinding.etReading.getText().toString().isEmpty() ? "0" : mBinding.etReading.getText().toString();
                String startReading = getStartReading();

                // getStartReading returns "" when no start reading is stored. The end is then
                // accepted only if capture is optional, leaving type empty; otherwise a snackbar
                // is shown and nothing is posted.
                if (startReading.equals("")) {

                    if (!captureOdometerMandatory) {
                        isEndReadingValid = true;
                    } else {
                        RiderUtils.showSnackbar(mBinding.etReading, getString(R.string.start_reading_not_found), 0);
                    }

                } else {
                    // Throws NumberFormatException for text that is not a number, which
                    // onOkayClicked catches.
                    double endEndReading = Double.parseDouble(endReading);
                    double newStartReading = Double.parseDouble(startReading);
                    validateStarEndReading(newStartReading, endEndReading);
                }
            } else {
                isEndReadingValid = true;
            }
        }
    }


    /**
     * A stored null, or the literal text "null", counts as a start reading of "0"; a missing value
     * stays "".
     */
    private String getStartReading() {
        String startReading = RiderUtils.getSharedPrefs(requireActivity()).getString("last_trip_start_reading", "");
        if (startReading == null || startReading.equals("null")) {
            return "0";
        } else {
            return startReading;
        }
    }

    /**
     * The end reading must be strictly greater than the start. With a start of 120, an end of 120
     * fails with a field error, while 120.5 passes and sets type to "trip_end".
     */
    private void validateStarEndReading(double startReading, double endReading) {
        if (endReading <= startReading) {
            mBinding.tilReadingInput.setError(getResources().getString(R.string.end_reading_not_greater));
            mBinding.tilReadingInput.setErrorTextAppearance(R.style.Error);
        } else {
            isEndReadingValid = true;
            type = "trip_end";
        }
    }

    public void onCameraClick() {

        try {
            // Hides the keyboard before the camera activity opens.
            RiderUtils.hideSoftKeyboard(requireActivity(), mBinding.etReading);
            checkForCameraPermission();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Wires the camera icon and the preview to loadCamera and opens the camera straight away;
     * errors are reported rather than thrown.
     */
    private void checkForCameraPermission() {
        try {
            setOnClickListener();
            loadCamera();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * After a successful capture, decodes the file the camera wrote. If that gives a bitmap, it
     * records the path and scales the image within 600x600 at quality 100. After a cancelled or
     * failed capture, previousPhoto is restored when no new photo exists, so the earlier proof is
     * kept.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {



        Log.d(TAG, "hello: "+data);
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            try {

                if (photo != null && !photo.isRecycled()) {
                    photo = null;
                }

            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            try {
                if (uriSavedImage != null) {
                    photo = BitmapFactory.decodeFile(uriSavedImage.getPath());
                    if(photo != null) {
                        photoFilePath = uriSavedImage.getPath();
                        scaleCompressAndStoreImage(600, 600, 100);
                    }
                }


            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                Log.d(TAG, "exception in image loading");
            }
        } else {
            Log.d(TAG, "Value of image result" + String.valueOf(resultCode));
            if (requestCode == CAMERA_REQUEST && photo == null) {
                photo = previousPhoto;
            }
        }
    }


    /**
     * Moves any current photo into previousPhoto, so photo is null during the capture and
     * onActivityResult can restore it if the capture is cancelled. A recycled photo is left in
     * place, and the camera is then not opened.
     */
    private void loadCamera() {

        try {
            if (photo != null && !photo.isRecycled()) {
                previousPhoto = photo;
                photo = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        if (photo == null) {

            try {
                if(CameraUtils.isCameraAvailable()) {
                    // Each capture gets a fresh file URI, converted into a shareable URI for the
                    // camera app.
                    uriSavedImage = ImageUtility.generateNewImageUri(requireActivity());

                    Uri imageUri = ImageUtility.getFileSharingUri(uriSavedImage, getContext());

                    Log.d(TAG, "loading camera with image path: " + uriSavedImage);

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                    // Grants read and write access on that URI to every activity that can handle
                    // the capture intent, so whichever camera app runs can write the image.
                    List<ResolveInfo> resInfoList = requireActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        requireActivity().grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    startActivityForResult(intent, CAMERA_REQUEST);

                } else {
                    RiderUtils.showSimpleAlert(requireActivity(), getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg));
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    // Scale and maintain aspect ratio
    private void scaleCompressAndStoreImage(int maxHeight, int maxWidth, final int compressionQuality) {
        // Computes a target size within maxWidth x maxHeight that keeps the aspect ratio. With a
        // 600x600 bound, a 1200x1600 photo has ratio 0.75 < 1, so its height stays 600 and its
        // width becomes 600/1600*1200 = 450. A 1600x1200 photo becomes 600x450, and a 500x400
        // photo keeps its own size.
        int width = photo.getWidth();
        int height = photo.getHeight();
        float bitmapRatio = (float) width / (float) height;
        float maxRatio = (float) maxWidth / (float) maxHeight;
        int imageWidth = maxWidth;
        int imageHeight = maxHeight;
        if (height <= maxHeight && width <= maxWidth) {
            // image already fits, keep its own size
            imageWidth = width;
            imageHeight = height;
        } else if (bitmapRatio < maxRatio) {
            imageWidth = (int) ((float) maxHeight / (float) height * (float) width);
        } else if (bitmapRatio > maxRatio) {
            imageHeight = (int) ((float) maxWidth / (float) width * (float) height);
        }
        Log.e("uri-path", photoFilePath);
        // Glide reloads the same file at the computed size. The callback replaces photo with the
        // scaled bitmap, saves it back to photoFilePath at the given quality, and swaps the
        // placeholder for the preview.
        Glide.with(requireContext()).asBitmap().load(Uri.fromFile(new File(photoFilePath))).override(imageWidth, imageHeight).fitCenter().into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                RiderUtils.removeLoader(requireActivity());
                photo = resource;
                Log.e("image-loaded", "successfully");
                RiderUtils.saveBitmapToFile(photo, photoFilePath, compressionQuality);
                if (mBinding.imgKilometersPhotos != null) {
                    mBinding.imgKilometersPhotos.setImageBitmap(photo);
                    mBinding.placeholderKilometersPhoto.setVisibility(View.GONE);
                }

                // A photo alone enables OK only when a reading has been entered or readings are
                // not used.
                if (!mBinding.etReading.getText().toString().equals("") || !useKmReading) { enableButton(true); }

            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                Log.e("load-image-error", "happened");
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });


    }

    /**
     * Besides toggling enabled, switches the text colour so a disabled button looks inactive.
     */
    private void enableButton(boolean enableState) {

        if (enableState) {
            mBinding.tvOkay.setEnabled(true);
            mBinding.tvOkay.setTextColor(getResources().getColor(R.color.secondaryColor));
        } else {
            mBinding.tvOkay.setEnabled(false);
            mBinding.tvOkay.setTextColor(getResources().getColor(R.color.TextTertiaryDark));
        }
    }


    /**
     * Lets the camera icon and the preview image start a retake of the photo.
     */
    private void setOnClickListener() {

        try {
            mBinding.ivCamera.setOnClickListener(view -> loadCamera());
            mBinding.imgKilometersPhotos.setOnClickListener(view -> loadCamera());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * A server message takes priority. With no message, a start failure shows a no-internet toast
     * and an end failure shows a snackbar on the OK button.
     */
    private void showFailureError(boolean isStartTrip, String userMessage) {
        try {

            if (userMessage != null && !userMessage.isEmpty()) {
                ContextExtentionsKt.showToast(requireActivity(), userMessage);
            } else if (isStartTrip) {
                ContextExtentionsKt.showToast(requireActivity(), R.string.no_internet);
            } else {
                RiderUtils.showSnackbar(mBinding.tvOkay, getString(R.string.no_internet), Snackbar.LENGTH_SHORT);
            }

        } catch (Exception e) {
            RiderUtils.removeLoader(requireActivity());
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Always requests a data sync. A start posts TripStartedEvent carrying the end-button label;
     * an end moves to the main activity.
     */
    private void handleTripSuccess(boolean isStartTrip) {
        triggerDataSyncEvent();

        if (isStartTrip) {
            ContextExtentionsKt.showToast(requireActivity(), R.string.trip_started);
            EventBus.getDefault().post(new TripStartedEvent(getResources().getString(R.string.trip_end_btn)));
        } else {
            ContextExtentionsKt.showToast(requireActivity(), R.string.trip_ended);
            RiderUtils.moveToMainActivity(getRiderActivity());
        }
    }

    /**
     * Turns two known server messages into events, always toasts the message, and deletes the
     * stored re-attempt data for end-trip errors. A null message throws on the first comparison
     * and is swallowed by the catch.
     */
    private void handleTripError(boolean isStartTrip, String userMessage) {
        try {

            if (userMessage.equalsIgnoreCase("Trip is already started")) {
                EventBus.getDefault().post(new TripStartedEvent(getResources().getString(R.string.trip_end_btn)));
            } else if (userMessage.equalsIgnoreCase("Trip is already completed")) {
                EventBus.getDefault().post(new TripAlreadyCompletedEvent());
            }

            ContextExtentionsKt.showToast(requireActivity(), userMessage);


            if (!isStartTrip) {
                ReAttemptManager.INSTANCE.deleteReAttemptData();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the field error, then sets the OK state. It enables OK when text is entered and
     * either a photo exists with image proof on or readings are on. It disables OK when the field
     * is empty with readings on, but only if capture is mandatory. Any other case leaves the
     * button unchanged.
     */
    public void onTextsChanged() {
        mBinding.tilReadingInput.setError(null);
        mBinding.tilReadingInput.setErrorEnabled(false);

        boolean enableST = (photo != null) && useImageProof && !mBinding.etReading.getText().toString().equals("");
        boolean enableS0 = mBinding.etReading.getText().toString().equals("") && useKmReading;
        boolean enableSST = !mBinding.etReading.getText().toString().isEmpty() && useKmReading;

        if (enableST) {
            enableButton(true);
        } else if (enableS0) {
            if (captureOdometerMandatory) enableButton(false);
        } else if (enableSST) {
            enableButton(true);
        }


    }

    /**
     * True only when both the reading input and the photo input are turned off.
     */
    public boolean isSkipOdometer(){
        return !useKmReading && !useImageProof;
    }

    @Override
    public void onStop() {
        // Removes the loader so it does not stay on screen after the dialog stops while a request
        // is still loading.
        RiderUtils.removeLoader(requireActivity());
        super.onStop();
    }
}
