/*
 * Collects KYC details for a delivery: a document type picked from a dialog, a document number, a
 * name, a date of birth for some types, and a camera photo. When these pass local checks, it can
 * verify them with the server before moving to the next delivery screen. onViewCreated loads the
 * bulk delivery and uses its first consignment for the header and for the list of allowed document
 * types from the local database. showDesiredViews then reads each field's input mode ("hidden",
 * "mandatory", "optional") from the delivery process values. Photo capture runs loadCamera, the
 * camera app, onActivityResult, then scaleCompressAndStoreImage. Saving runs
 * validateAndSaveKycData, then validateKycDataFromServer or moveToNextScreen.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.models.ValidateKYCNameRequest;
import com.garlafen.dtdc.riderapp.models.ValidateKycDelivery;
import com.garlafen.dtdc.riderapp.models.ValidateKycDocumentRequest;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.CameraUtils;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.ViewExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Works as one step of the delivery flow; the bulk delivery array, delivery process values, screen
 * loading and self-removal used below are inherited from RiderFragment.
 */
public class KycDocumentFragment extends RiderFragment {
    private static final String TAG = "KycDocumentFragment";
    /**
     * Appended to on each successful capture and then logged whole, so the logged text grows with
     * every capture during the fragment's lifetime.
     */
    StringBuffer logStringBuffer = new StringBuffer();

    /**
     * Request code that onRequestPermissionsResult handles itself; any other code is passed to the
     * superclass.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Matched in onActivityResult to recognise the result of the camera capture started by
     * loadCamera.
     */
    private static final int CAMERA_REQUEST = 1823;
    /**
     * Delivery group being processed; validateAndSaveKycData writes the accepted type id, number
     * and photo path into it.
     */
    private BulkArray fragmentBulkArray;
    private ArrayList<Consignment> consignmentList;
    /**
     * First consignment of the group; it supplies the header values, the filters for the document
     * type list and the server request fields, and it alone carries the name-validated flag.
     */
    private Consignment consignment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_kyc_type)
    TextView tvKycType;
    @BindView(R.id.et_kyc_document_number)
    EditText etKycDocumentNumber;
    @BindView(R.id.bt_save_kyc)
    Button btSaveKyc;
    @BindView(R.id.consignment_ref_num)
    TextView consignmentRefNum;
    @BindView(R.id.consignment_type)
    TextView consignmentType;
    @BindView(R.id.et_kyc_document_name)
    EditText etKycDocumentName;
    @BindView(R.id.ll_kyc_document_number)
    TextInputLayout llKycDocNumber;
    @BindView(R.id.ll_kyc_document_name)
    TextInputLayout llKycDocName;
    @BindView(R.id.iv_kyc_document_proof)
    ImageView ivKycDocumentImage;
    @BindView(R.id.iv_edit_image_proof)
    ImageView ivEditImageProof;
    @BindView(R.id.ll_kyc_image_proof_placeholder)
    LinearLayout llKycImageProofPlaceholder;
    @BindView(R.id.ll_kyc_dob)
    TextInputLayout llKycDob;
    @BindView(R.id.et_kyc_dob)
    EditText etKycDob;

    /**
     * Latest captured bitmap after Glide's resize. Together with kycImageLocalPath, it decides
     * whether a photo counts as taken.
     */
    private Bitmap photo = null;
    /**
     * File URI the camera writes to; a new one is generated for every capture and it is restored
     * in onCreate after recreation.
     */
    private Uri uriSavedImage;
    private Unbinder unbinder;
    private DBHelper dbHelper;
    /**
     * Read from the arguments; when true, back navigation returns the activity to landscape.
     */
    private boolean fromSignature = false;
    /**
     * Document types offered in the type dialog, in the order the database returns them;
     * selectedPos indexes into this list.
     */
    private List<GenericIdName> listOfKycDocumentObjects;
    private GenericIdName selectedKycType;
    /**
     * Index of the row checked in the type dialog, or -1 when none. It outlives a single dialog,
     * so the next opening re-checks the earlier choice.
     */
    private int selectedPos = -1;
    @BindView(R.id.ll_parent_kyc_type)
    LinearLayout llParentKycType;
    @BindView(R.id.ll_parent_kyc_image_proof)
    LinearLayout llParentKycImageProof;
    /**
     * Input modes for type, name, number and photo; the validation methods compare them against
     * "hidden", "mandatory" and "optional".
     */
    private String mKycTypeInput;
    private String mKycNameInput;
    private String mKycNumberInput;
    private String mKycPhotoInput;
    private String kycImageLocalPath;// stores the image full local path if image is loaded .

    @BindView(R.id.tv_validate_name)
    TextView tvValidateName;
    /**
     * Set from the validate_kyc_delivery preference only when the name section is shown; otherwise
     * it keeps its default false.
     */
    private boolean mNameValidationRequired;
    // date of birth in yyyy-MM-dd form
    private String DOB_REGEX = "^\\d{4}-(0[1-9]|1[0-2])-(0[1-9]|[12][0-9]|3[01])$";

    @NotNull
    public static KycDocumentFragment newInstance() {
        return new KycDocumentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setRetainInstance(true);
            if (savedInstanceState != null && savedInstanceState.containsKey("kycsavedimageuri")) {
                uriSavedImage = savedInstanceState.getParcelable("kycsavedimageuri");
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            switchToPortrait(getRiderActivity());
            return inflater.inflate(R.layout.fragment_kyc_document, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            dbHelper = RiderApplication.getDbHelper();
            unbinder = ButterKnife.bind(this, view);
            if (getArguments() != null) {
                fromSignature = getArguments().getBoolean(Const.FROM_SIGNATURE, false);
            }
            fragmentBulkArray = getBulkDeliveryArray();
            consignmentList = fragmentBulkArray.getConsignments();
            consignment = consignmentList.get(0);
            initializeToolbar();
            // Document types are filtered by the first consignment's customer, product type and
            // service type, so every consignment in the group shares that choice list.
            listOfKycDocumentObjects = dbHelper.getAllKYCDocuments(consignment.getCustomer_id(), consignment.getProduct_type_id(), consignment.getService_type_id());
            showDesiredViews();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void nameValidationRequired() {
        // When the key is absent, the default "{}" is parsed. The Validate button next to the name
        // is shown only when the parsed setting reports enabled.
        String validateKycDeliveryJson = RiderUtils.getSharedPrefs(requireContext()).getString("validate_kyc_delivery", "{}");
        ValidateKycDelivery validateKycDelivery = new Gson().fromJson(validateKycDeliveryJson, ValidateKycDelivery.class);
        mNameValidationRequired = validateKycDelivery != null && validateKycDelivery.getEnabled();
        ViewExtentionsKt.toggleVisibleGone(tvValidateName, mNameValidationRequired);
    }

    private void showDesiredViews() {
        // Input modes are read before visibility is decided, so the save checks have them even for
        // sections that end up hidden.
        mKycTypeInput = getInputType("success_kyc_type");
        mKycNameInput = getInputType("success_kyc_name");
        mKycNumberInput = getInputType("success_kyc_number");
        mKycPhotoInput = getInputType("success_kyc_photo");

        if (DeliveryProcessUtility.isVisible(getDeliveryProcessValues(), "success_kyc_type")) {
            llParentKycType.setVisibility(View.VISIBLE);
        } else {
            llParentKycType.setVisibility(View.GONE);
        }
        if (DeliveryProcessUtility.isVisible(getDeliveryProcessValues(), "success_kyc_name")) {
            llKycDocName.setVisibility(View.VISIBLE);
            // The name-validation setting is read only here, so it applies only when the name
            // section is visible.
            nameValidationRequired();
        } else {
            llKycDocName.setVisibility(View.GONE);

        }
        if (DeliveryProcessUtility.isVisible(getDeliveryProcessValues(), "success_kyc_number")) {
            llKycDocNumber.setVisibility(View.VISIBLE);

        } else {
            llKycDocNumber.setVisibility(View.GONE);

        }
        // The date of birth field is not handled here; it is shown or hidden only when a type is
        // chosen in the dialog.
        if (DeliveryProcessUtility.isVisible(getDeliveryProcessValues(), "success_kyc_photo")) {
            llParentKycImageProof.setVisibility(View.VISIBLE);
        } else {
            llParentKycImageProof.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the toolbar title and back action and the consignment header. It runs inside one try
     * block, so a failure stops the remaining header setup at that point.
     */
    private void initializeToolbar() {
        TextView toolbarTitle;
        LinearLayout toolbarBack;
        try {
            toolbarTitle = toolbar.findViewById(R.id.tv_toolbar_label);
            toolbarBack = toolbar.findViewById(R.id.iv_toolbar_back);
            toolbarTitle.setText(getResources().getString(R.string.kyc_document_screen_title));
            toolbarBack.setOnClickListener(view -> onBackPressed());
            consignmentRefNum.setText(consignment.getReference_number());
            if (consignment.getService_type_name() != null) {
                consignmentType.setText(consignment.getService_type_name());
                if(consignment.getBg_color()!= null) {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse; the catch below then reports it and the background keeps its layout
                    // value.
                    consignmentType.setBackgroundColor(Color.parseColor(consignment.getBg_color()));
                }
                else{
                    // Falls back to the app's service type color; a resolved value of 0 leaves the
                    // background unchanged.
                    int bgColor =  RiderUtils.getColor(getRiderActivity(), R.color.service_type_background_color);
                    if(bgColor != 0){
                        consignmentType.setBackgroundColor(bgColor);
                    }            }
            } else {
                // Without a service type name, the type label is hidden and no background color is
                // applied.
                consignmentType.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Calls loadCamera directly and makes no permission request here; exceptions are reported, not
     * rethrown.
     */
    private void checkForCameraPermission() {
        try {
            loadCamera();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    if (grantResults.length > 0 && grantResults[0] == 0 && grantResults[1] == 0) {
                        Log.d(TAG, "Got the permission");
                        loadCamera();
                    } else {
                        Log.d(TAG, "permission denied");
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
     * Drops the reference to the current bitmap before a new capture but keeps kycImageLocalPath.
     * A cancelled capture can then reload the earlier image in onActivityResult.
     */
    private void loadCamera() {
        try {
            if (photo != null) {
                if (!photo.isRecycled()) {
                    photo = null;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        if (photo == null) {
            try {
                if (CameraUtils.isCameraAvailable()) {
                    // A new file URI is made for each capture. The camera receives the sharing URI
                    // made from it, while this class keeps the file URI to read the result by
                    // path.
                    uriSavedImage = ImageUtility.generateNewImageUri(getRiderActivity());
                    Uri fileProvider = ImageUtility.getFileSharingUri(uriSavedImage, getContext());
                    Log.d(TAG, "loading camera with image path: " + uriSavedImage);
                    final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider);
                    // Grants read and write on the sharing URI to every activity that can handle
                    // the capture intent, so whichever camera app handles it can write the image.
                    List<ResolveInfo> resInfoList = getRiderActivity().getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        getRiderActivity().grantUriPermission(packageName, fileProvider, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // The result arrives in onActivityResult under CAMERA_REQUEST.
                    startActivityForResult(cameraIntent, CAMERA_REQUEST);
                } else {
                    // Without an available camera, only an alert is shown and no capture starts.
                    RiderUtils.showSimpleAlert(getRiderActivity(), getString(R.string.camera_failure_title), getString(R.string.camera_failure_msg));
                }
            } catch (Exception e) {
                Log.d(TAG, "exception in camera module");
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_REQUEST && resultCode == getRiderActivity().RESULT_OK) {
            try {
                int imageHeight = RiderUtils.getSharedPrefs(getRiderActivity()).getInt("kyc_image_height", 600);
                int imageWidth = RiderUtils.getSharedPrefs(getRiderActivity()).getInt("kyc_image_width", 600);
                int imageQuality = RiderUtils.getSharedPrefs(getRiderActivity()).getInt("kyc_image_quality", 85);

                imageHeight = imageHeight == 0 ? 600 : imageHeight;
                imageWidth = imageWidth == 0 ? 600 : imageWidth;
                imageQuality = imageQuality == 0 ? 85 : imageQuality;
                // decodeFile returns null for a file it cannot decode. The getWidth call in
                // scaleCompressAndStoreImage then throws, and the Throwable catch reports it with
                // photo left null.
                photo = BitmapFactory.decodeFile(uriSavedImage.getPath());
                logStringBuffer.append("Reading the image from: ").append(uriSavedImage.getPath());
                Log.d(TAG, logStringBuffer.toString());
                scaleCompressAndStoreImage(imageHeight, imageWidth, imageQuality);

            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                Log.d(TAG, "exception in image loading");
            }

        } else {
            // Reached for other request codes and for captures that did not return RESULT_OK.
            Log.d(TAG, "Value of image result" + resultCode);
            // A capture that returns no image keeps the earlier photo, read back from its stored file.
            if (requestCode == CAMERA_REQUEST && photo == null && kycImageLocalPath != null) {
                photo = BitmapFactory.decodeFile(kycImageLocalPath);
            }
        }
    }

    /**
     * Works out a size that fits inside imageWidth by imageHeight and keeps the aspect ratio;
     * images already within both limits keep their size. With limits of 600 by 600, a 4000 by 3000
     * photo has a ratio of 1.33, which is above 1.0, so the scale is 600/4000 = 0.15, giving 600
     * by 450. A 3000 by 4000 photo has a ratio of 0.75 and takes the height branch, giving 450 by
     * 600.
     */
    private void scaleCompressAndStoreImage(int imageHeight, int imageWidth, final int imageQuality) {
        int actualWidth = photo.getWidth();
        int actualHeight = photo.getHeight();
        float actualWidthFloat = (float) actualWidth;
        float actualHeightFloat = (float) actualHeight;
        float imageRatio = actualWidthFloat / actualHeightFloat;
        float maxWidthFloat = (float) imageWidth;
        float maxheightFloat = (float) imageHeight;
        float maxRatio = maxWidthFloat / maxheightFloat;
        if (actualHeight > imageHeight || actualWidth > imageWidth) {
            if (imageRatio < maxRatio) {
                imageRatio = maxheightFloat / actualHeightFloat;
                actualWidth = (int) (imageRatio * actualWidthFloat);
                actualHeight = imageHeight;
            } else if (imageRatio > maxRatio) {
                imageRatio = maxWidthFloat / actualWidthFloat;
                actualHeight = (int) (imageRatio * actualHeightFloat);
                actualWidth = imageWidth;
            } else {
                actualHeight = imageHeight;
                actualWidth = imageWidth;
            }
        }
        // Glide reloads the file from disk at the computed size instead of scaling the decoded
        // bitmap; fitCenter keeps the aspect ratio inside that box. The result arrives later in
        // onResourceReady.
        Glide.with(requireContext())
                .asBitmap()
                .load(Uri.fromFile(new File(uriSavedImage.getPath())))
                .override(actualWidth, actualHeight)
                .fitCenter()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The compressed output overwrites the captured file at the configured
                        // quality. kycImageLocalPath is set only here, so it is non-null only
                        // after a capture has completed.
                        kycImageLocalPath = uriSavedImage.getPath();
                        photo = resource;
                        RiderUtils.saveBitmapToFile(resource, kycImageLocalPath, imageQuality);
                        // The file and the consignment flags are updated even if the user has left
                        // the screen; only the image views need the fragment to be visible and
                        // attached.
                        if (isVisible() && getActivity() != null) {
                            // Falls back to an activity lookup when the ButterKnife field is null.
                            if (ivKycDocumentImage == null) {
                                ivKycDocumentImage = getRiderActivity().findViewById(R.id.iv_kyc_document_proof);
                            }
                            ivKycDocumentImage.setVisibility(View.VISIBLE);
                            ivKycDocumentImage.setImageBitmap(photo);
                            ivEditImageProof.setVisibility(View.VISIBLE);
                            llKycImageProofPlaceholder.setVisibility(View.GONE);
                        }
                        // Every consignment in the group is flagged as having its KYC image, not
                        // only the first.
                        for (Consignment consignment : consignmentList) {
                            consignment.setKycImageTaken(true);
                        }

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Builds a single-choice list dialog over listOfKycDocumentObjects; ArrayAdapter shows each
     * item's toString() as the row text. Row clicks only record selectedPos. OK applies the
     * choice, and Cancel rebuilds selectedPos from the type name already shown.
     */
    void showdialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getRiderActivity());
        TextView msgTxt = new TextView(getContext());
        msgTxt.setText("Choose KYC Type");
        msgTxt.setTextSize(20);
        msgTxt.setPadding(32, 24, 24, 24);
        msgTxt.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        msgTxt.setTextColor(getResources().getColor(R.color.TextPrimaryDark));
        alertDialog.setCustomTitle(msgTxt);

        ArrayAdapter<GenericIdName> arrayAdapter = new ArrayAdapter(getRiderActivity(), R.layout.single_choice_list_item);
        arrayAdapter.addAll(listOfKycDocumentObjects);
        alertDialog.setAdapter(arrayAdapter, null);
        // Measured before the dialog is shown; later used to size the dialog to 80% of the visible
        // width and height.
        final Rect mVisibleDisplayFrame = new Rect();
        getActivity().getWindow()
                .getDecorView()
                .getWindowVisibleDisplayFrame(mVisibleDisplayFrame);
        alertDialog.setPositiveButton("OK", (dialog, which) -> {
            // Choosing a type clears any earlier name validation, so the name must be validated
            // again. It also shows the date of birth field for passport-type live validation.
            if (selectedPos >= 0) {
                selectedKycType = arrayAdapter.getItem(selectedPos);
                toggleKYCNameValidation(false);
                toggleDobInputField(shouldShowDobInputField(selectedKycType));
                tvKycType.setText(selectedKycType.getName());
                tvKycType.setTextColor(getResources().getColor(R.color.TextPrimaryDark));
            }
        });
        alertDialog.setNegativeButton("Cancel", (dialog, which) -> {
            // Finds the index of the displayed type by name. If several types share that name, the
            // last match wins; with no match or no text, selectedPos stays -1 and OK changes
            // nothing.
            selectedPos = -1;
            if (tvKycType.getText() != null && !tvKycType.getText().equals("")) {
                String oldVal = tvKycType.getText().toString();
                for (GenericIdName repeatObject : listOfKycDocumentObjects) {
                    if (repeatObject.getName().equals(oldVal)) {
                        selectedPos = listOfKycDocumentObjects.indexOf(repeatObject);
                    }
                }
            }
        });
        AlertDialog dialog = alertDialog.create();
        final ListView listView = dialog.getListView(); //get the listview
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE); //set the choice mode to single
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            // Last checked row for this dialog only. Clicking that
                                            // row again flips its check; once it is unchecked,
                                            // getCheckedItemPosition returns -1, so selectedPos
                                            // becomes -1 and OK does nothing.
                                            int cPos = -1;

                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                if (cPos == position) {
                                                    listView.setItemChecked(position, !listView.isItemChecked(cPos));   // check or uncheck based on the previous state
                                                } else {
                                                    listView.setItemChecked(position, true);  // set the position to check
                                                }
                                                cPos = listView.getCheckedItemPosition();
                                                selectItemOnAlertDialog(cPos);
                                            }
                                        }
        );
        dialog.show();

        // Re-checks the row of the previous choice so the dialog opens with it selected.
        if (selectedPos >= 0) {
            listView.setItemChecked(selectedPos, true);  // set the position to check
        }

        // The size is applied after show(), on the dialog's window.
        dialog.getWindow().setLayout((int) (mVisibleDisplayFrame.width() * .8f), (int) (mVisibleDisplayFrame.height() * .8f)); //set dialog area size
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(getResources().getColor(R.color.Secondary));
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(getResources().getColor(R.color.Secondary));
    }

    /**
     * true marks the first consignment's name as validated: it disables the name field, hides the
     * Validate button and shows the success drawable. false reverses this, showing the button only
     * if the setting requires validation.
     */
    private void toggleKYCNameValidation(boolean validate) {
        consignment.setKYCNameValidated(validate);
        llKycDocName.setEnabled(!validate);
        ViewExtentionsKt.toggleVisibleGone(tvValidateName, mNameValidationRequired && !validate);
        ViewExtentionsKt.setValidationDrawable(etKycDocumentName, validate);
    }

    /**
     * True only for types whose live validation type equals the PASSPORT name, ignoring case; a
     * null type or null validation type gives false.
     */
    private boolean shouldShowDobInputField(GenericIdName genericIdName) {
        if (genericIdName == null) {
            return false;
        }
        final String liveValidationType = genericIdName.getLive_validation_type();
        return liveValidationType != null && liveValidationType.equalsIgnoreCase(GenericIdName.BookingScanType.PASSPORT.name());
    }

    private void toggleDobInputField(boolean show) {
        ViewExtentionsKt.toggleVisibleGone(llKycDob, show);
    }

    private void selectItemOnAlertDialog(int pos) {
        selectedPos = pos;
    }

    /**
     * ButterKnife routes clicks on these six views here. The type text and its icon open the same
     * dialog, and the placeholder and edit icon both start a capture.
     */
    @OnClick({R.id.tv_kyc_type, R.id.iv_kyc_type, R.id.bt_save_kyc, R.id.iv_edit_image_proof, R.id.ll_kyc_image_proof_placeholder, R.id.tv_validate_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_kyc_type:
            case R.id.iv_kyc_type:
                showdialog();
                break;
            case R.id.bt_save_kyc:
                onSaveKycClicked();
                break;
            case R.id.ll_kyc_image_proof_placeholder:
            case R.id.iv_edit_image_proof:
                checkForCameraPermission();
                break;
            case R.id.tv_validate_name:
                // The server is only asked when the name field has text; otherwise the error is
                // shown on the field itself.
                if (etKycDocumentName.getText() != null && !etKycDocumentName.getText().toString().isEmpty()) {
                    validateKycNameOnline();
                } else {
                    etKycDocumentName.setError("KYC name cannot be empty");
                }
                break;
        }
    }

    /**
     * Sends the reference number, the typed name, the group's receiver name and the consignment's
     * location name. Any non-2xx response marks the name invalid with an error. A network failure
     * clears the flag and drawable but sets no error text and leaves the Validate button as it
     * was.
     */
    private void validateKycNameOnline() {
        RiderUtils.showLoader(getContext());
        ValidateKYCNameRequest validatePanRequest = new ValidateKYCNameRequest(
                consignment.getReference_number(),
                etKycDocumentName.getText().toString(),
                fragmentBulkArray.getReceiver_name(),
                consignment.getLocation().getName()
        );
        Call<ResponseStatus> call = RiderApplication.riderService.validateKycName(HeaderGenerator.createHeaderMap(getRiderActivity()), validatePanRequest);
        call.enqueue(new Callback<ResponseStatus>() {
            @Override
            public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
                RiderUtils.removeLoader(getContext());
                if (response.isSuccessful()) {
                    toggleKYCNameValidation(true);
                    llKycDocName.setError(null);
                } else {
                    toggleKYCNameValidation(false);
                    llKycDocName.setError(getString(R.string.invalid_kyc_name));
                }
            }

            @Override
            public void onFailure(Call<ResponseStatus> call, Throwable t) {
                RiderUtils.removeLoader(getContext());
                t.printStackTrace();
                consignment.setKYCNameValidated(false);
                ViewExtentionsKt.setValidationDrawable(etKycDocumentName, false);
            }
        });
    }

    /**
     * The analytics event is logged before validation, so it fires even when the save is rejected.
     * Server checks run only when isKycDataValidationRequired allows them; otherwise the flow
     * advances at once.
     */
    private void onSaveKycClicked() {
        if (getActivity() != null) {
            Bundle eventBundle = new Bundle();
            eventBundle.putString("save_kyc_image", "save kyc image");
            RiderActivity rActivity = ((RiderActivity) getActivity());
            rActivity.eventLog("save_kyc", eventBundle);
        }
        if (validateAndSaveKycData()) {
            if (isKycDataValidationRequired(selectedKycType)) {
                validateKycDataFromServer(etKycDocumentNumber.getText().toString(), etKycDocumentName.getText().toString());
            } else {
                moveToNextScreen();
            }
        }
    }

    /**
     * Chains two requests. DOCUMENT checks the number and the date of birth; only on its success
     * does NAME check the number with the name. The screen advances only when both succeed. The
     * loader stays up across both and is removed on every exit path.
     */
    private void validateKycDataFromServer(String docNumber, final String kycDocName) {
        RiderUtils.showLoader(getContext());
        String kycDOB = getDob();

        ValidateKycDocumentRequest validateKycDocumentRequest = new ValidateKycDocumentRequest(
                ValidateKycDocumentRequest.ValidationType.DOCUMENT.name(),
                consignment.getReference_number(),
                selectedKycType.getLive_validation_type(),
                docNumber,
                null,
                null,
                kycDOB,
                null
        );
        Call<ResponseStatus> call = RiderApplication.riderService.validateKycDocument(HeaderGenerator.createHeaderMap(getRiderActivity()), validateKycDocumentRequest);
        // Final copy so the nested callback can use the number in the second request.
        final String kycDocNumber = docNumber;
        call.enqueue(new Callback<ResponseStatus>() {
            @Override
            public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
                if (!response.isSuccessful()) {
                    RiderUtils.removeLoader(getContext());
                    ViewExtentionsKt.setValidationDrawable(etKycDocumentNumber, false);
                } else {
                    ViewExtentionsKt.setValidationDrawable(etKycDocumentNumber, true);
                    ValidateKycDocumentRequest validateKycDocumentRequest = new ValidateKycDocumentRequest(
                            ValidateKycDocumentRequest.ValidationType.NAME.name(),
                            consignment.getReference_number(),
                            selectedKycType.getLive_validation_type(),
                            kycDocNumber,
                            kycDocName,
                            null,
                            null,
                            null
                    );
                    Call<ResponseStatus> nameValidationCall = RiderApplication.riderService.validateKycDocument(HeaderGenerator.createHeaderMap(getRiderActivity()), validateKycDocumentRequest);
                    nameValidationCall.enqueue(new Callback<ResponseStatus>() {
                        @Override
                        public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
                            RiderUtils.removeLoader(getContext());
                            if (response.isSuccessful()) {
                                ViewExtentionsKt.setValidationDrawable(etKycDocumentName, true);
                                moveToNextScreen();
                            } else {
                                ViewExtentionsKt.setValidationDrawable(etKycDocumentName, false);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseStatus> call, Throwable t) {
                            RiderUtils.removeLoader(getContext());
                            t.printStackTrace();
                            ViewExtentionsKt.setValidationDrawable(etKycDocumentName, false);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ResponseStatus> call, Throwable t) {
                RiderUtils.removeLoader(getContext());
                t.printStackTrace();
                ViewExtentionsKt.setValidationDrawable(etKycDocumentNumber, false);
            }
        });
    }

    /**
     * The date of birth is sent only for passport-type documents; for every other type it is null.
     */
    private String getDob() {
        return shouldShowDobInputField(selectedKycType) ? etKycDob.getText().toString() : null;
    }

    /**
     * Needs all three: the validate_kyc_delivery setting enabled, a non-empty live validation type
     * on the chosen type, and isApiValidationRequired. The preference is read on every call, so
     * the current setting applies.
     */
    private boolean isKycDataValidationRequired(GenericIdName kycType) {
        if (kycType == null) {
            return false;
        }
        String validateKycDeliveryJson = RiderUtils.getSharedPrefs(getContext()).getString("validate_kyc_delivery", "{}");
        ValidateKycDelivery validateKycDelivery = new Gson().fromJson(validateKycDeliveryJson, ValidateKycDelivery.class);
        final boolean featureEnabled = validateKycDelivery != null ? validateKycDelivery.getEnabled() : false;
        final boolean kycTypeValidationAllowed = kycType.getLive_validation_type() != null && !kycType.getLive_validation_type().isEmpty();
        return featureEnabled && kycTypeValidationAllowed && isApiValidationRequired();
    }

    /**
     * Any hidden field turns server checks off. Example: type mandatory, name optional, number
     * mandatory gives no hidden field and not all mandatory but one optional, so the result is
     * true only with a type chosen and both name and number filled. Modes outside these three
     * words give false. The photo mode is not considered.
     */
    private boolean isApiValidationRequired() {
        boolean kycTypeHidden = TextUtils.equals("hidden", mKycTypeInput);
        boolean kycNameHidden = TextUtils.equals("hidden", mKycNameInput);
        boolean kycNumberHidden = TextUtils.equals("hidden", mKycNumberInput);
        boolean atLeastOneItemHidden = kycTypeHidden || kycNameHidden || kycNumberHidden;

        boolean allInputsMandatory = TextUtils.equals("mandatory", mKycTypeInput)
                && TextUtils.equals("mandatory", mKycNameInput)
                && TextUtils.equals("mandatory", mKycNumberInput);

        boolean atLeastOneInputOptional = TextUtils.equals("optional", mKycTypeInput)
                || TextUtils.equals("optional", mKycNameInput)
                || TextUtils.equals("optional", mKycNumberInput);

        final boolean validationDataFilled = selectedKycType != null
                && !etKycDocumentName.getText().toString().isEmpty()
                && !etKycDocumentNumber.getText().toString().isEmpty();

        if (atLeastOneItemHidden) {
            return false;
        } else if (allInputsMandatory) {
            // All three mandatory returns true without looking at the fields, because
            // validateAndSaveKycData has already rejected an empty type, number or name.
            return true;
        } else {
            return atLeastOneInputOptional && validationDataFilled;
        }
    }

    /**
     * Mode string for one delivery process key, as returned by DeliveryProcessUtility.
     */
    private String getInputType(String deliveryProcessKey) {
        return DeliveryProcessUtility.getInputType(getDeliveryProcessValues(), deliveryProcessKey);
    }

    /**
     * Checks run in the order type, number, name, date of birth, photo, and stop at the first
     * failure. Values accepted before a failing check have already been written to
     * fragmentBulkArray. Each field's error is cleared just before its own check.
     */
    private boolean validateAndSaveKycData() {
        boolean typeMandatory = TextUtils.equals("mandatory", mKycTypeInput);
        boolean nameMandatory = TextUtils.equals("mandatory", mKycNameInput);
        boolean numberMandatory = TextUtils.equals("mandatory", mKycNumberInput);
        boolean photoMandatory = TextUtils.equals("mandatory", mKycPhotoInput);
        if (selectedKycType == null) {
            if (typeMandatory) {
                showToast("Please select a kyc type");
                return false;
            }
        } else {
            // The type id is stored as soon as a type is chosen, whatever its input mode.
            fragmentBulkArray.setKyc_type_id(selectedKycType.getId());
        }

        llKycDocNumber.setError(null);
        String kycDocNumber = etKycDocumentNumber.getText().toString();
        if (!kycDocNumber.equals("")) {
            // The number must match the type's regex as a whole, since String.matches anchors both
            // ends. Without a selected type, no regex check is made.
            if (selectedKycType != null && selectedKycType.getValue_regex() != null) {
                if (!kycDocNumber.matches(selectedKycType.getValue_regex())) {
                    llKycDocNumber.setError(getString(R.string.kyc_incorrect_input));
                    llKycDocNumber.setErrorTextAppearance(R.style.Error);
                    return false;
                }
            }
            // The number is stored only when non-empty; an empty optional number leaves the bulk
            // array's value as it was.
            fragmentBulkArray.setKyc_number(kycDocNumber);
        } else if (numberMandatory) {
            llKycDocNumber.setError(getString(R.string.enter_kyc_number));
            return false;
        }
        llKycDocName.setError(null);
        if (etKycDocumentName.getText().toString().isEmpty() == false) {
            // Server name validation is demanded only when the setting is on and the name is
            // mandatory; otherwise any non-empty name passes.
            if (mNameValidationRequired && nameMandatory && !consignment.isKYCNameValidated()) {
                llKycDocName.setError(getString(R.string.validate_kyc_name));
                return false;
            }
        } else if (nameMandatory) {
            llKycDocName.setError(getString(R.string.enter_kyc_name));
            return false;
        }
        llKycDob.setError(null);
        String kycDob = etKycDob.getText().toString();
        // True means the date of birth is unusable, either empty or not matching DOB_REGEX; it
        // blocks saving only for passport-type documents.
        boolean validateDob = kycDob.isEmpty() || !kycDob.matches(DOB_REGEX);
        if (shouldShowDobInputField(selectedKycType) && validateDob) {
            llKycDob.setError(getString(R.string.enter_kyc_dob));
            return false;
        }
        // A non-null photo together with its compressed local path is what marks the image as
        // taken; both are set only after a successful capture.
        if (photo != null && kycImageLocalPath != null) {
            // The bulk array gets the same path on every pass, and each consignment gets its own
            // copy of the path.
            for (Consignment consignment : consignmentList) {
                fragmentBulkArray.setKycPhotoPath(kycImageLocalPath);
                consignment.setKyc_photo_path(kycImageLocalPath);
            }
        } else {
            if (photoMandatory) {
                showToast("Photo not taken");
                return false;
            }
        }
        return true;
    }

    /**
     * Hides the keyboard and asks StateMachine for the screen that follows KYC in a delivered
     * flow. It stores the two-factor screen tag in preferences before loading that screen.
     */
    private void moveToNextScreen() {
        RiderUtils.hideSoftKeyboard(getRiderActivity(), etKycDocumentNumber);
        Screens currentScreen = StateMachine.nextScreenToLoad(Screens.KYC_SCREEN, Status.DELIVERED, getDeliveryProcessValues(), false, null);
        RiderUtils.getSharedPrefs(getRiderActivity()).edit().putString("TWO_FACTOR_CURRENT_SCREEN_TAG", "ContactLessOtpFragment").apply();
        loadNextScreen(currentScreen);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            // The image path and the pending capture location are saved here, so they can be
            // restored if the fragment is recreated from saved state.
            outState.putString("kycphotopath", kycImageLocalPath);
            outState.putParcelable("kycsavedimageuri", uriSavedImage);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onSaveInstanceState(outState);


    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        try {
            if (savedInstanceState != null && savedInstanceState.containsKey("kycphotopath")) {
                kycImageLocalPath = savedInstanceState.getString("kycphotopath");
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onViewStateRestored(savedInstanceState);

    }

    @Override
    public String onBackPressed() {
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            if (fromSignature) {
                getRiderActivity().switchToLandscape(getRiderActivity());
            }
            return getString(R.string.fragment_kyc_document_tag);
        }
        return super.onBackPressed();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            RiderActivity rActivity = ((RiderActivity) getActivity());
            rActivity.setCurrentScreen(getActivity(), "KYC Document", "KycDocumentFragment");
        }

    }
}
