/*
 * Records an odometer start or end reading for the logged-in rider, together with a camera photo
 * of the meter. The rider types the reading and takes a photo through an external camera app. The
 * photo is decoded, scaled to fit 600x600 by Glide and written back over the same file. On submit,
 * the reading is checked against the stored start reading when it is an end reading, saved as a
 * km_reading transaction in the local database, and announced through analytics and EventBus
 * events before the fragment removes itself. The shared fields type, photo, photoFilePath and
 * uriSavedImage carry state between these steps.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.DBDataSync;
import com.garlafen.dtdc.riderapp.events.FileWriteEvent;
import com.garlafen.dtdc.riderapp.events.KMReadingAddedEvent;
import com.garlafen.dtdc.riderapp.models.AddKMParams;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.models.KMReadingDataObject;
import com.garlafen.dtdc.riderapp.models.Rider;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.CameraUtils;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class InputKilometersFragment extends RiderFragment {

    private static final String TAG = "InputKilometersFragment";
    /**
     * Reused for each debug log line and cleared with setLength(0) right after, so messages never
     * run together.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * Matched in onRequestPermissionsResult, so any permission request meant for this fragment
     * must use this code.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    @BindView(R.id.img_kilometers_photo)
    ImageView imgKilometersPhoto;
    @BindView(R.id.img_kilometers_photos)
    ImageView imgKilometersPhotos;
    @BindView(R.id.placeholder_kilometers_photo)
    View placeholderKilometersPhoto;
    @BindView(R.id.btn_input_kilometers)
    Button btnInputKilometers;
    @BindView(R.id.ed_input_kilometers_box)
    AppCompatEditText edInputKilometersBox;
    @BindView(R.id.tv_input_kilometers_text)
    TextView tvInputKilometersText;
    @BindView(R.id.fragment_input_kilometers_header)
    LinearLayout fragmentInputKilometersHeader;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.til_reading_input)
    TextInputLayout tilReadingInput;
    @BindView(R.id.input_km_parent_layout)
    RelativeLayout inputKMParent;
    @BindView(R.id.ll_input_km_child_layout)
    LinearLayout inputKMChild;
    private ContentValues contentValues;
    /**
     * Label text passed in the arguments; processKMInput compares it with the start-reading string
     * to choose between a start and an end reading.
     */
    private String kilometerReadingType;
    /**
     * Matched in onActivityResult; results with any other request code are only logged.
     */
    private static final int CAMERA_REQUEST = 1823;
    private Unbinder unbinder;
    /**
     * Set to "start" or "end" by processKMInput just before createKMTransaction, which with
     * pushAddKMEvent reads it to tag the params, analytics and file event.
     */
    private String type = "";
    /**
     * Non-null only after a camera result decoded successfully. It is later replaced by the scaled
     * bitmap, and onAddKMClick uses it to decide whether a photo was taken.
     */
    private Bitmap photo = null;
    private Uri imageUri;
    /**
     * File URI that the camera app writes into; onActivityResult decodes from its path.
     */
    private Uri uriSavedImage = null;
    /**
     * Set only after a successful decode, and the scaled image is saved back to this same path.
     * Staying empty means createKMTransaction attaches no photo path.
     */
    private String photoFilePath = "";
    private String s3URL = "";
    private static final int SUCCESS_CODE = 200;
    /**
     * Default is the shared preference, and the developer setting read in onAddKMClick can
     * override it. When true, a reading can be submitted without a photo.
     */
    private boolean isSkipKMImageOnError = false;
    /**
     * Only read for logging; nothing in this class changes it.
     */
    private boolean isCameraAvailable = true;

    @OnClick(R.id.placeholder_kilometers_photo)
    public void onPlaceholderClick() {
        try {
            checkForCameraPermission();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
        if (getActivity() != null) {
            Bundle photoEventBundle = new Bundle();
            photoEventBundle.putString("km_reading_photo", "KM reading photo");
            ((RiderActivity) getActivity()).eventLog("km_photo_event", photoEventBundle);
        }
    }

    @OnClick(R.id.img_kilometers_photo)
    public void onPhotoClick() {
        try {
            checkForCameraPermission();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
        if (getActivity() != null) {
            Bundle redoPhotoEventBundle = new Bundle();
            redoPhotoEventBundle.putString("km_reading_photo_again", "KM reading photo again");
            ((RiderActivity) getActivity()).eventLog("km_reading_photo_again_event", redoPhotoEventBundle);
        }
    }

    @OnClick(R.id.btn_input_kilometers)
    public void onAddKMClick() {
        try {
            isSkipKMImageOnError = RiderUtils.getSharedPrefs(getActivity()).getBoolean("is_skip_km_reading_image_on_error", false);

            // The entry at index 15 overrides the preference only when its status is 1, and its
            // value "1" means true. When the list is empty the preference value stands.
            ArrayList<DeveloperSettingsDB> developerSettingsArray = RiderApplication.getDbHelper().getDeveloperSettings(null);
            if (developerSettingsArray.size() > 0) {
                if(developerSettingsArray.get(15).getStatus()==1) {
                    isSkipKMImageOnError = developerSettingsArray.get(15).getValue().equalsIgnoreCase("1");
                }
            }
            logStringBuffer.append("is skip KM image on error ").append(isSkipKMImageOnError);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);

            logStringBuffer.append("is camera available ").append(isCameraAvailable);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);


            if (photo != null) {
                processKMInput();

            } else {
                if (isSkipKMImageOnError && photo == null) {
                    processKMInput();
                } else {
                    RiderUtils.showSnackbar(inputKMParent, getString(R.string.km_reading_photo_missing), Snackbar.LENGTH_LONG);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
        if (getActivity() != null) {
            Bundle kmReadingDoneEventBundle = new Bundle();
            kmReadingDoneEventBundle.putString("km_reading_done", "kilometer reading done");
            ((RiderActivity) getActivity()).eventLog("km_reading_done_event", kmReadingDoneEventBundle);
        }
    }

    /**
     * A start reading is stored without checks. An end reading must be at least the saved start
     * value: with a start of 1200, an end of 1150 sets the field error and stores nothing, while
     * 1200 or 1250 is recorded. Text that is not a number makes parseDouble throw, and the
     * exception propagates to onAddKMClick, which reports it.
     */
    private void processKMInput() throws Exception {
        String kmReadingInputString = edInputKilometersBox.getText().toString();
        Log.d("hello", kilometerReadingType);
        // Any label other than the start-reading string is treated as an end reading.
        if (kilometerReadingType.equalsIgnoreCase(getString(R.string.km_dialog_text_start_reading))) {
            type = "start";
            createKMTransaction(kmReadingInputString);
        } else {
            // Check to compare the end reading with the start reading
            KMReadingDataObject kmReadingDataObject = new KMReadingDataObject();
            // Start reading saved as JSON under this key. When the key is missing or empty, the
            // start stays null and the snackbar below is shown instead of recording.
            String getStartValueString = RiderUtils.getSharedPrefs(getRiderActivity()).getString("LAST_KM_READING_START", "");
            if (!getStartValueString.equals("")) {
                JSONObject jsonObject = new JSONObject(getStartValueString);
                kmReadingDataObject.setStart_reading(RiderUtils.convertKmMetadataToKmReadingObject(jsonObject));
            }

            if (kmReadingDataObject.getStart_reading() != null) {
                if (Double.parseDouble(edInputKilometersBox.getText().toString()) < kmReadingDataObject.getStart_reading().getValue()) {
                    tilReadingInput.setError(getResources().getString(R.string.end_reading_not_greater));
                    tilReadingInput.setErrorTextAppearance(R.style.Error);
                } else {
                    type = "end";
                    createKMTransaction(kmReadingInputString);

                }
            } else {
                RiderUtils.showSnackbar(inputKMParent, getString(R.string.start_reading_not_found), Snackbar.LENGTH_LONG);
            }
        }
    }

    /**
     * Builds the params from the typed text, the rider id from preferences and the current
     * timestamp. It stores the transaction, logs analytics and then posts three events: a sticky
     * file-write event, a plain reading-added event and a sticky database-sync request. Sticky
     * events stay in EventBus for subscribers that register later. After that it confirms with a
     * snackbar and closes the screen; any exception skips whatever steps remain.
     */
    private void createKMTransaction(String inputData) {
        try {
            String worker_id = RiderUtils.getSharedPrefs(getContext()).getString("USER_LOGIN_RIDER_ID", "");
            AddKMParams addKMparams = new AddKMParams();
            addKMparams.setWorker_id(worker_id);
            addKMparams.setType(type);
            addKMparams.setReading(inputData);
            addKMparams.setTimestamp(RiderUtils.getCurrentTimestamp());
            // Without a photo path, the image_not_taken flag keeps whatever default AddKMParams
            // carries.
            if (photoFilePath != null && !photoFilePath.equals("")) {
                addKMparams.setLocalPhotoPath(photoFilePath);
                addKMparams.setImage_not_taken(false);
            }
            // Stored before any event is posted, so DBDataSync below finds the new transaction. A
            // failure inside is reported there and rethrown, so the steps below are skipped.
            addSingleTransaction(addKMparams);
            Log.d("hello", addKMparams.toString());

            pushAddKMEvent(addKMparams.isImage_not_taken());

            String current_time = addKMparams.getTimestamp();
            CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(getContext());
            FileWriteEvent fileWriteEvent;
            // Only the label differs between the two file events; both carry the typed text, the
            // cached GPS location and the same timestamp as the stored transaction.
            if (type.equalsIgnoreCase("start")) {
                fileWriteEvent = new FileWriteEvent("kmstart", (BulkArray) null, edInputKilometersBox.getText().toString(), cachedLocation, current_time, null);
            } else {
                fileWriteEvent = new FileWriteEvent("kmend", (BulkArray) null, edInputKilometersBox.getText().toString(), cachedLocation, current_time, null);
            }
            EventBus.getDefault().postSticky(fileWriteEvent);
            EventBus.getDefault().post(new KMReadingAddedEvent());
            DBDataSync dbDataSync = new DBDataSync();
            EventBus.getDefault().postSticky(dbDataSync);
            Snackbar.make(inputKMParent, "Reading recorded", Snackbar.LENGTH_SHORT).show();
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }

    /**
     * Sets no arguments, so the caller must supply a bundle with kilometers_select_reading_type
     * before the view is created. Otherwise onViewCreated fails at getArguments and the rest of
     * its setup is skipped.
     */
    public static InputKilometersFragment newInstance() {
        return new InputKilometersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns null when inflation throws, after reporting the error.
        View fragmentView = null;
        try {
            fragmentView = inflater.inflate(R.layout.fragment_input_kilometers, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
        return fragmentView;
    }

    /**
     * onTextChanged runs before afterTextChanged on each edit. The first enables the button and
     * applies the ripple background for non-empty text; the second disables it and greys it out
     * when the text is empty.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkFieldsForEmptyValues();
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (edInputKilometersBox.getText().toString().equals("")) {
                btnInputKilometers.setEnabled(false);
                btnInputKilometers.setBackgroundColor(getResources().getColor(R.color.Fossil));
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);
            // Shown as the screen label and kept for processKMInput.
            kilometerReadingType = getArguments().getString("kilometers_select_reading_type");
            tvInputKilometersText.setText(kilometerReadingType);
            edInputKilometersBox.addTextChangedListener(textWatcher);
            // Hides the keyboard on any touch of the content area. Returning false lets the touch
            // continue to the views below.
            inputKMChild.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    RiderUtils.hideSoftKeyboard(getRiderActivity(), inputKMParent);
                    return false;
                }
            });
            initializeToolbar();
            // The button stays disabled until text is entered, so an empty reading cannot be
            // submitted.
            btnInputKilometers.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }

    private void initializeToolbar() {
        try {
            TextView label = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout back = toolbar.findViewById(R.id.iv_toolbar_back);
            label.setText(R.string.input_kilometers_title);
            back.setOnClickListener(new View.OnClickListener() {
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


    /**
     * Clearing the field disables the button here without changing its colour; afterTextChanged
     * applies the grey background.
     */
    private void checkFieldsForEmptyValues() {
        try {
            String kmReading = edInputKilometersBox.getText().toString();

            if (kmReading.equals("")) {
                btnInputKilometers.setEnabled(false);
            } else {
                btnInputKilometers.setEnabled(true);
                btnInputKilometers.setBackground(getResources().getDrawable(R.drawable.ripple));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }

    /**
     * Logs a km_reading analytics event carrying the photo flag, the type and the rider's name and
     * id when known. Every exception is caught and reported here, so nothing reaches the caller
     * despite the throws clause.
     */
    private void pushAddKMEvent(boolean image_not_taken) throws Exception {
        try {
            Bundle addKMBundle = new Bundle();
            Rider rider = RiderApplication.getDbHelper().getRider(null);
            addKMBundle.putBoolean("image_not_taken", image_not_taken);
            if (type.equalsIgnoreCase("start")) {
                addKMBundle.putString("Type", "start");
            } else if (type.equalsIgnoreCase("end")) {
                addKMBundle.putString("Type", "end");
            }
            if (rider != null && rider.getName() != null) {
                addKMBundle.putString("rider_name", rider.getName());
            }
            if (rider != null) {
                addKMBundle.putString("rider_id", rider.getId());
            }

            if (getActivity() != null) {
                ((RiderActivity) getActivity()).eventLog("km_reading", addKMBundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }

    /**
     * Requests no permission itself. It replaces the click listeners on both photo views with
     * direct camera launches and then starts the camera immediately.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    // Accepts only when the first two results are both granted; in either branch
                    // the camera is launched again.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        setOnClickListener();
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
                break;
        }
    }

    /**
     * A view keeps a single click listener, so these replace any earlier one, including the
     * ButterKnife binding on img_kilometers_photo. Later taps therefore skip the analytics logging
     * in onPhotoClick.
     */
    private void setOnClickListener() {
        try {
            imgKilometersPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCamera();
                }
            });
            imgKilometersPhotos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCamera();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
    }

    /**
     * Drops any live photo so a fresh capture starts. A recycled bitmap is left in place, so the
     * null check below then skips the launch.
     */
    private void loadCamera() {
        try {
            if (this.photo != null && !this.photo.isRecycled()) {
                this.photo = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
        try {
            if (this.photo == null){
                if (CameraUtils.isCameraAvailable()){
                    // New file URI for the capture. The content URI derived from it is what the
                    // camera app receives under the "output" extra, which is the standard
                    // image-capture output key.
                    this.uriSavedImage = ImageUtility.generateNewImageUri(getRiderActivity());
                    Uri uri = ImageUtility.getFileSharingUri(this.uriSavedImage, getContext());
                    Log.d(TAG, "loading camera with image path: " + this.uriSavedImage);
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.putExtra("output", uri);
                    // Each activity that can handle the capture intent gets read and write access
                    // to the URI, so whichever camera app the rider picks can write the file.
                    final List<ResolveInfo> resInfoList = getRiderActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (final ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        getRiderActivity().grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivityForResult(intent, CAMERA_REQUEST);
                }
                else{
                    // Shown when no camera is reported, instead of starting the intent.
                    RiderUtils.showSimpleAlert(getRiderActivity(), getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg));
                }
            }
        } catch (Exception ex) {
            Log.d("InputKilometersFragment", "exception in camera module");
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "hello: " + data);
        // Cancelled or failed captures leave the earlier photo and path untouched.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            // image is available
            try {
                if (this.photo != null && !this.photo.isRecycled()) {
                    this.photo = null;
                }
            } catch (Throwable e) {
                try{
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                catch (Throwable ex){
                    ex.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
                    Log.d(TAG, "exception in image loading");
                    return;
                }
            }

            try {
                if (this.uriSavedImage != null) {
                    // BitmapFactory returns null for a missing or undecodable file. In that case
                    // photoFilePath is not updated and the rider has no photo for submission.
                    this.photo = BitmapFactory.decodeFile(uriSavedImage.getPath());
                    if (this.photo != null) {
                        this.photoFilePath = uriSavedImage.getPath();
                        // Fits within 600x600 at quality 100. The full-size bitmap decoded above
                        // is replaced once Glide delivers the scaled one.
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
        }
    }

    /**
     * Computes target dimensions that keep the aspect ratio and fit inside the bounds, then has
     * Glide load the file at that size. The result is saved over the original file and shown in
     * the preview. For example, a 3000x4000 photo has ratio 0.75, below 1, so it becomes 450x600;
     * a 4000x3000 photo becomes 600x450; and 1200x1200 becomes 600x600. Images already within both
     * bounds keep their size.
     */
    private void scaleCompressAndStoreImage(int maxHeight, int maxWidth, final int compressionQuality) {
        int widthTmp = this.photo.getWidth();
        int heightTmp = this.photo.getHeight();
        float ratio = (float) widthTmp / (float) heightTmp;  // width to height ratio

        float maxratio = (float) maxWidth / (float) maxHeight;

        if (heightTmp > maxHeight || widthTmp > maxWidth) {
            if (ratio < maxratio) {
                // ideal photo feed ratio is maintained //
                // reduce by height//
                widthTmp = (int) ((float) maxHeight / (float) heightTmp * (float) widthTmp);
                heightTmp = maxHeight;
            } else if (ratio > maxratio) {
                // ideal photo feed ratio is maintained //
                // reduce by width//
                heightTmp = (int) ((float) maxWidth / (float) widthTmp * (float) heightTmp);
                widthTmp = maxWidth;
            } else {
                heightTmp = maxHeight;
                widthTmp = maxWidth;
            }
        }

        Glide.with(requireContext())
                .asBitmap()
                .load(Uri.fromFile(new File(this.photoFilePath)))
                .override(widthTmp, heightTmp)
                .fitCenter()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Runs asynchronously, so submitting before this point uses the full-size
                        // bitmap and the unscaled file.
                        photo = resource;
                        RiderUtils.saveBitmapToFile(resource,photoFilePath ,compressionQuality);
                        // The null check skips the preview update when the view was unbound in
                        // onDestroyView before the load finished.
                        if(imgKilometersPhotos != null){
                            imgKilometersPhotos.setImageBitmap(photo);
                            placeholderKilometersPhoto.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public String onBackPressed() {
        try {
            if (isVisible()) {
                RiderUtils.hideSoftKeyboard(getRiderActivity(),inputKMParent);
                removeSelf((RiderActivity) getActivity(), this);
                return getString(R.string.fragment_input_kilometers_tag);
            } else {
                return super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
        return "";
    }

    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
            if (this.photo != null && !this.photo.isRecycled()) {
                this.photo = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
        super.onDestroyView();
    }

    /**
     * Builds a km_reading transaction from the params: the reference number joins reading and
     * timestamp as strings (reading "1250" with timestamp "1000" gives "12501000"), and the
     * transaction id comes from the parsed time. The params, serialized by Gson into a JSON tree,
     * become the transaction metadata. Worker id and access token are read from preferences, and
     * the org id comes from the stored rider.
     */
    public void addSingleTransaction(AddKMParams addKMParams) {
        try {
            DBHelper DBHelper = RiderApplication.getDbHelper();
            Gson gson = new Gson();

            String workerId = RiderUtils.getSharedPrefs(getActivity()).getString("USER_LOGIN_RIDER_ID", "");
            String access_token = RiderUtils.getSharedPrefs(getActivity()).getString("ACCESS_TOKEN", "");

            // The timestamp must parse as a long; otherwise nothing is inserted and the error is
            // reported and rethrown.
            long system_Time = Long.parseLong(addKMParams.getTimestamp());
            Transaction transaction = new Transaction();

            transaction.setReferenceNumber(addKMParams.getReading() + addKMParams.getTimestamp());
            transaction.setTransactionType("km_reading");
            transaction.setCreatedAt(addKMParams.getTimestamp());
            transaction.setWorkerId(workerId);
            transaction.setAccessToken(access_token);

            String transaction_id = RiderUtils.generateTransactionHex(getActivity(), system_Time);
            transaction.setTransactionId(transaction_id);
            addKMParams.setTransaction_id(transaction.getTransactionId()); // Also store the transaction id on the params, so it ends up in the metadata

            String addReasonJsonObject = gson.toJson(addKMParams, AddKMParams.class);
            JsonObject jsonParams = gson.fromJson(addReasonJsonObject, JsonObject.class);
            transaction.setMetaData(jsonParams);
            transaction.setOrgId(DBHelper.getRider(null).getOrg_id());
            DBHelper.insertTransaction(transaction);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // Wrapped and rethrown so createKMTransaction stops before posting events for a
            // transaction that was never stored.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Reports this screen's name for analytics once the host activity exists.
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Input kilometers", InputKilometersFragment.class.getSimpleName());
        }
    }

    @OnTextChanged(R.id.ed_input_kilometers_box)
    public void onTextChanged() {
        tilReadingInput.setError(null);
        tilReadingInput.setErrorEnabled(false);
    }
}
