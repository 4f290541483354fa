/*
 * Lets a rider attach photos of paperwork documents to one consignment of the first booking task,
 * with one card per document in layoutList and a document-type spinner on each card. Picking a
 * type and tapping a card's photo label opens a camera-or-gallery dialog; the image is saved to
 * MediaStore, its file path goes onto the card and into the BOOkingPaperWork entry at the same
 * index, and a signed URL is requested. When the response arrives through EventBus, the image is
 * uploaded to that URL on a background thread and the entry gets its stored type, document URL and
 * spinner index. Fields such as selectedIndex, documentType and finalFile carry the current card's
 * state from the tap to the activity result to the network response, and the response handler
 * reads them as they stand when it runs. Next attaches the list to the consignment; Skip and Back
 * only remove the fragment.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.RemoveFragmentEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.BOOkingPaperWork;
import com.garlafen.dtdc.riderapp.models.BookingConsignment;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.PaperWorkConfig;
import com.garlafen.dtdc.riderapp.models.PaperworkUrlResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class PaperworkDocumentFragment extends RiderFragment {
    /**
     * Shows the consignment number taken from the RefNumber argument.
     */
    @BindView(R.id.consignment_number_textView)
    TextView consignmentNumberTextView;
    /**
     * Holds one inflated add_paperwork_document card per document; card i pairs with entry i of
     * bookingPaperWorkArrayList.
     */
    @BindView(R.id.layoutList)
    LinearLayout layoutList;

    Toolbar toolbar;
    LinearLayout toolbarLayout;
    private Unbinder unbinder;
    /**
     * addAnother and addPhoto belong to the first card, while addAnother2 and addPhoto2 point at
     * whichever later card was last wired or photographed and are reassigned often.
     */
    TextView addAnother;
    TextView addPhoto;
    TextView addAnother2;
    TextView addPhoto2;
    ImageView deleteButton;
    Spinner spinner;
    String consignmentNumber;
    /**
     * Last image picked or decoded from an existing file; null blocks adding another card, and
     * addView clears it so each new card must get a photo first.
     */
    Bitmap photoBitmap;
    /**
     * File of the most recent image; onRetrofitSuccess reads it when the signed URL arrives, so it
     * must still be that photo's file then.
     */
    File finalFile;
    /**
     * Entry i belongs to card i; in edit mode with stored paperwork this is the consignment's own
     * list object.
     */
    ArrayList<BOOkingPaperWork> bookingPaperWorkArrayList;
    BulkPickupArray bulkPickupArray;
    private BookingTask taskListData;
    private DBHelper dbHelper;
    /**
     * url becomes the entry's document path, while signedUrl is only the upload target passed to
     * putRequestOnS3.
     */
    String url;
    String signedUrl = "";
    TextView docTypeTextView;
    TextView docTypeTextView2;
    /**
     * Display name chosen for the card being photographed; onRetrofitSuccess converts it to the
     * stored form.
     */
    String documentType;
    /**
     * Index of the card and entry being photographed: 0 for the first card, otherwise the card's
     * position in layoutList at tap time.
     */
    int selectedIndex = 0;
    /**
     * Spinner position counting the placeholder at 0, so the k-th configured type (from 0) is
     * position k+1.
     */
    int spinnerSelectedIndex = 0;
    /**
     * Index into the first task's consignments, from the Position argument; stays 0 without
     * arguments.
     */
    private int editPosition = 0;
    private boolean isFromEditCN;
    private boolean isFromPaymentDetailScreen;

    public static PaperworkDocumentFragment newInstance() {
        return new PaperworkDocumentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Retaining the instance keeps the list, selectedIndex and the other fields when the
            // activity is recreated, so a pending activity result or network response still finds
            // them.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            return inflater.inflate(R.layout.fragment_paperwork_document, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // A failed inflation yields no view and is reported as non-fatal.
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A retained instance can get onViewCreated again without onDestroy, and EventBus throws
        // when one subscriber registers twice, hence the check; unregistering waits for onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        unbinder = ButterKnife.bind(this, view);
        toolbarLayout = view.findViewById(R.id.app_toolbar);
        toolbar = toolbarLayout.findViewById(R.id.toolbar);
        initializeToolbar();
        bulkPickupArray = getBulkPickupArray();
        // Only the first booking task of the bulk pickup is used; every later consignment lookup
        // goes through it.
        taskListData = bulkPickupArray.getBookingTasks().get(0);
        dbHelper = RiderApplication.getDbHelper();
        // Without arguments the consignment number stays null, editPosition 0 and both flags
        // false.
        if (getArguments() != null) {
            this.consignmentNumber = getArguments().getString("RefNumber");
            editPosition = getArguments().getInt("Position");
            consignmentNumberTextView.setText(consignmentNumber);
            this.isFromEditCN = getArguments().getBoolean("isfromEditCN", false);
            this.isFromPaymentDetailScreen = getArguments().getBoolean("isFromPaymentDetailScreen", false);
        }
        if (isFromEditCN) {
            // When the consignment has a list, this is that list, so every add, remove or update
            // below changes the consignment's paperwork in place.
            bookingPaperWorkArrayList = taskListData.getConsignments().get(editPosition).getPaperWorks();
            // No stored paperwork: start a new list and show one empty first card with its delete
            // button hidden.
            if (bookingPaperWorkArrayList == null) {
                bookingPaperWorkArrayList = new ArrayList<>();
                View view1 = getLayoutInflater().inflate(R.layout.add_paperwork_document, null, false);
                layoutList.addView(view1);
                addAnother = (TextView) view1.findViewById(R.id.addAnother);
                addPhoto = (TextView) view1.findViewById(R.id.addPhoto);
                deleteButton = (ImageView) view1.findViewById(R.id.deleteButton);
                deleteButton.setVisibility(View.GONE);
                spinner = view1.findViewById(R.id.spinner);
                initializeSpinner(spinner, 0, false);
                deleteButton.setVisibility(View.GONE);
                setListeners(view1, addAnother, addPhoto, deleteButton, spinner, true);
            } else {
                // Rebuilds one card per stored entry, stopping at the first null; for example
                // three entries give one undeletable first card and two deletable ones, each
                // showing its file name with the spinner locked at the stored index.
                for (int i = 0; i < bookingPaperWorkArrayList.size(); i++) {
                    if (bookingPaperWorkArrayList.get(i) == null) {
                        break;
                    }
                    if (i == 0) {
                        View view1 = getLayoutInflater().inflate(R.layout.add_paperwork_document, null, false);
                        layoutList.addView(view1);
                        addAnother = (TextView) view1.findViewById(R.id.addAnother);
                        addPhoto = (TextView) view1.findViewById(R.id.addPhoto);
                        deleteButton = (ImageView) view1.findViewById(R.id.deleteButton);
                        deleteButton.setVisibility(View.GONE);
                        spinner = view1.findViewById(R.id.spinner);
                        addPhoto.setText(bookingPaperWorkArrayList.get(i).getFileName());
                        // This local shadows the field, so the field keeps its value while the
                        // stored index is restored.
                        int spinnerSelectedIndex = bookingPaperWorkArrayList.get(i).getSpinnerSelectedIndex();
                        initializeSpinner(spinner, spinnerSelectedIndex, isFromEditCN);
                        deleteButton.setVisibility(View.GONE);
                        setListeners(view1, addAnother, addPhoto, deleteButton, spinner, true);
                        // Decoding an existing stored file makes photoBitmap non-null, so the
                        // add-another check can pass for a fully loaded list; the last existing
                        // file decoded wins.
                        String finalfileName = bookingPaperWorkArrayList.get(i).getFileName();
                        final File externalFile = new File(finalfileName);
                        if (externalFile.exists()) {
                            photoBitmap = BitmapFactory.decodeFile(externalFile.getAbsolutePath());
                        }
                    } else {
                        View view1 = getLayoutInflater().inflate(R.layout.add_paperwork_document, null, false);
                        layoutList.addView(view1);
                        addAnother2 = (TextView) view1.findViewById(R.id.addAnother);
                        addPhoto2 = (TextView) view1.findViewById(R.id.addPhoto);
                        ImageView deleteButton = (ImageView) view1.findViewById(R.id.deleteButton);
                        Spinner spinner = view1.findViewById(R.id.spinner);
                        addPhoto2.setText(bookingPaperWorkArrayList.get(i).getFileName());
                        int spinnerSelectedIndex = bookingPaperWorkArrayList.get(i).getSpinnerSelectedIndex();
                        initializeSpinner(spinner, spinnerSelectedIndex, isFromEditCN);
                        deleteButton.setVisibility(View.VISIBLE);
                        setListeners(view1, addAnother2, addPhoto2, deleteButton, spinner, false);
                        String finalfileName = bookingPaperWorkArrayList.get(i).getFileName();
                        final File externalFile = new File(finalfileName);
                        if (externalFile.exists()) {
                            photoBitmap = BitmapFactory.decodeFile(externalFile.getAbsolutePath());
                        }
                    }
                }
            }
        } else {
            // A list kept by the retained instance is reused; otherwise an empty one is made.
            if (bookingPaperWorkArrayList == null) {
                bookingPaperWorkArrayList = new ArrayList<>();
                bookingPaperWorkArrayList.clear();
            }
            View view1 = getLayoutInflater().inflate(R.layout.add_paperwork_document, null, false);
            layoutList.addView(view1);
            addAnother = (TextView) view1.findViewById(R.id.addAnother);
            addPhoto = (TextView) view1.findViewById(R.id.addPhoto);
            deleteButton = (ImageView) view1.findViewById(R.id.deleteButton);
            deleteButton.setVisibility(View.GONE);
            spinner = view1.findViewById(R.id.spinner);
            initializeSpinner(spinner, 0, false);
            setListeners(view, addAnother, addPhoto, deleteButton, spinner, true);
        }
    }

    private void initializeSpinner(Spinner spinner, int spinnerSelectedIndex, boolean isFromEditCN) {
        // Document types come from JSON saved in shared preferences under this key, with an empty
        // object as the default.
        String paperWorkDocument = RiderUtils.getSharedPrefs(getRiderActivity()).getString("SHARED_PREF_PAPERWORK_DOCUMENT", "{}");
        Gson gson = new Gson();
        PaperWorkConfig paperWorkConfig = gson.fromJson(paperWorkDocument, PaperWorkConfig.class);
        ArrayList<String> docTypesArray = paperWorkConfig.getDocument_types();
        // An empty type list only shows a toast; the spinner still gets the placeholder.
        if (docTypesArray.isEmpty()) {
            showToast("Paperwork document type is not available");
        }
        // The placeholder takes position 0, so real types start at 1 and every stored spinner
        // index counts it.
        docTypesArray.add(0, "Select Document Type");
        final ArrayAdapter<String> valuesAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, docTypesArray);
        valuesAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(valuesAdapter);
        // In edit mode the stored choice is restored and locked, and no selection listener is
        // attached; cards added later through addView pass false and get the listener.
        if (isFromEditCN) {
            spinner.setSelection(spinnerSelectedIndex);
            spinner.setEnabled(false);
        } else {
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the placeholder and is ignored, which also makes the reset to
                    // 0 below do nothing further.
                    if (position != 0) {
                        boolean itemNotSelected = true;
                        // A document type may only be chosen once across all cards
                        for (BOOkingPaperWork bookingPaperWork : bookingPaperWorkArrayList) {
                            // Entries hold the display name until their URL response arrives and
                            // the stored form after it, so both are compared; an entry holding
                            // challan blocks choosing Delivery Challan.
                            if (bookingPaperWork.getDocType().equalsIgnoreCase(parent.getItemAtPosition(position).toString())
                                    || bookingPaperWork.getDocType().equalsIgnoreCase(storedDocType(parent.getItemAtPosition(position).toString()))) {
                                Toast.makeText(getContext(), parent.getItemAtPosition(position).toString() + " is already selected.", Toast.LENGTH_SHORT).show();
                                itemNotSelected = false;
                                spinner.setSelection(0);
                                break;
                            }
                        }
                        if (itemNotSelected) {
                            // An accepted choice is recorded on the fragment and the spinner
                            // locked, so a card's type cannot change once picked.
                            PaperworkDocumentFragment.this.spinnerSelectedIndex = position;
                            spinner.setEnabled(false);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Two display names are stored as short lowercase type values; every other type is stored
     * exactly as displayed.
     */
    private String storedDocType(String type) {
        if (type.equalsIgnoreCase("Delivery Challan")) {
            return "challan";
        } else if (type.equalsIgnoreCase("Invoice")) {
            return "invoice";
        }
        return type;
    }

    private void initializeToolbar() {
        try {
            TextView toolbarTextView = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout backButton = toolbar.findViewById(R.id.iv_toolbar_back);
            toolbarTextView.setText(getResources().getString(R.string.fragment_paperwork_document_title));
            // The toolbar back button goes through the same handler as the system back action.
            backButton.setOnClickListener(v -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public String onBackPressed() {
        // While shown, the fragment removes itself and returns its name string; otherwise the
        // parent class decides.
        if (isVisible()) {
            removeSelf(getRiderActivity(), this);
            return getString(R.string.fragment_paperwork_document);
        }
        return super.onBackPressed();
    }

    /**
     * ButterKnife binds both buttons of the fragment layout to this handler.
     */
    @OnClick({R.id.bt_next, R.id.bt_skip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next:
                nextButtonFunctionality();
                break;
            case R.id.bt_skip:
                skipButtonFunctionaliy();
                break;
        }
    }

    /**
     * Both branches attach the list to the consignment at editPosition, remove this fragment and
     * then post RemoveFragmentEvent.
     */
    public void nextButtonFunctionality() {
        if (isFromPaymentDetailScreen) {
            taskListData.getConsignments().get(editPosition).setPaperWorks(bookingPaperWorkArrayList);
            removeSelf(getRiderActivity(), this);
            EventBus.getDefault().post(new RemoveFragmentEvent());
        } else {
            taskListData.getConsignments().get(editPosition).setPaperWorks(bookingPaperWorkArrayList);
            removeSelf(getRiderActivity(), this);
            EventBus.getDefault().post(new RemoveFragmentEvent());
        }
    }

    /**
     * Leaves the consignment's paperwork reference as it was; in edit mode changes already made to
     * its shared list stay made.
     */
    public void skipButtonFunctionaliy() {
        if (isFromPaymentDetailScreen) {
            removeSelf(getRiderActivity(), this);
            EventBus.getDefault().post(new RemoveFragmentEvent());
        } else {
            removeSelf(getRiderActivity(), this);
            EventBus.getDefault().post(new RemoveFragmentEvent());
        }
    }

    /**
     * Adds a later card with an unlocked spinner; clearing photoBitmap first means addAnother
     * refuses yet another card until this one has a photo.
     */
    public void addView() {
        photoBitmap = null;
        View view = getLayoutInflater().inflate(R.layout.add_paperwork_document, null, false);
        layoutList.addView(view);
        addAnother2 = (TextView) view.findViewById(R.id.addAnother);
        addPhoto2 = (TextView) view.findViewById(R.id.addPhoto);
        ImageView deleteButton = (ImageView) view.findViewById(R.id.deleteButton);
        Spinner spinner = view.findViewById(R.id.spinner);
        initializeSpinner(spinner, 0, false);
        setListeners(view, addAnother2, addPhoto2, deleteButton, spinner, false);
    }

    /**
     * firstTime marks the first card: its photo requests use codes 0 and 1 and always index 0,
     * while other cards use codes 4 and 5 and their layout position.
     */
    private void setListeners(View view, TextView addAnother, TextView addPhoto, ImageView deleteButton, Spinner spinner, boolean firstTime) {
        addAnother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every card must already have an entry: with 2 cards and 1 entry, 1 < 2, so the
                // toast shows and no card is added.
                if (photoBitmap == null || bookingPaperWorkArrayList.size() < layoutList.getChildCount()) {
                    Toast.makeText(getContext(), "Please add image in empty card ", Toast.LENGTH_SHORT).show();
                } else {
                    addView();
                }
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeView(view, firstTime);
            }
        });
        addPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing against the placeholder text keeps a photo from being taken before a
                // type is chosen.
                if (spinner.getSelectedItem().toString().equals("Select Document Type")) {
                    Toast.makeText(getContext(), "Please select document type", Toast.LENGTH_SHORT).show();
                } else {
                    documentType = spinner.getSelectedItem().toString();
                    spinnerSelectedIndex = spinner.getSelectedItemPosition();
                    // Later cards are located at tap time, so the index stays right after earlier
                    // cards are deleted.
                    if (firstTime) {
                        selectedIndex = 0;
                    } else {
                        selectedIndex = layoutList.indexOfChild(view);
                    }
                    addPhoto(view, firstTime);
                }
            }
        });
    }

    /**
     * Sends the entry's file name, type and consignment number; the tag given here is the one
     * onRetrofitSuccess matches, and the index argument is not used in the body.
     */
    public void getSignedUrl(BOOkingPaperWork bOOkingPaperWork, int selectedIndex) {
        Map<String, String> body = new HashMap<>();
        body.put("fileName", bOOkingPaperWork.getFileName());
        body.put("type", bOOkingPaperWork.getDocType());
        body.put("consignmentNumber", bOOkingPaperWork.getConsignmentNumber());
        RetrofitNetworkCalls.makeRetrofitCall(getContext(), RiderApplication.riderService.getSignedUrl(HeaderGenerator.createHeaderMap(getContext()), body), "RiderApp/getPaperworkUrl", null, null);
    }

    /**
     * Removes a card and, if present, its entry at the same index, keeping card i paired with
     * entry i; for cards A, B, C deleting B leaves entries for A and C.
     */
    public void removeView(View view, boolean firstTime) {
        int index;
        if (firstTime) {
            index = 0;
        } else {
            index = layoutList.indexOfChild(view);
        }
        // A card with no photo has no entry yet, so removal is guarded by size and null.
        if (index < bookingPaperWorkArrayList.size() && bookingPaperWorkArrayList.get(index) != null) {
            bookingPaperWorkArrayList.remove(index);
        }
        layoutList.removeView(view);
        // The first card's delete button is hidden, so one card always remains; photoBitmap is
        // refreshed from the last card's file so the add-another check follows it, and keeps its
        // old value when that text is not an existing file.
        final TextView photoTextView = (TextView) layoutList.getChildAt(layoutList.getChildCount() - 1).findViewById(R.id.addPhoto);
        final String name = photoTextView.getText().toString();
        final File externalFile = new File(name);
        if (externalFile.exists()) {
            photoBitmap = BitmapFactory.decodeFile(externalFile.getAbsolutePath());
        }
    }

    /**
     * The request code tells onActivityResult both the image source and whether the first card or
     * a later one asked.
     */
    public void addPhoto(View view, boolean firstTime) {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    // With no output location the camera returns a small bitmap in the data extra,
                    // which onActivityResult reads.
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (firstTime) {
                        startActivityForResult(takePictureIntent, 0);
                    } else {
                        startActivityForResult(takePictureIntent, 4);
                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    if (firstTime) {
                        startActivityForResult(pickPhoto, 1);
                    } else {
                        startActivityForResult(pickPhoto, 5);
                    }
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Codes 0 and 1 are camera and gallery for the first card, 4 and 5 the same for later cards;
     * cancelled results and other codes change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    if (imageReturnedIntent != null) {
                        photoBitmap = (Bitmap) imageReturnedIntent.getExtras().get("data");
                        Uri photpUri = getImageUri(getContext(), photoBitmap);
                        // The bitmap is written into MediaStore and its file path looked up, so
                        // camera and gallery images alike end up as a file path.
                        finalFile = new File(getRealPathFromURI(photpUri));
                        addPhoto.setText(finalFile.toString());
                        // Replaces the photo of an existing entry, or inserts a new one at the
                        // card's index; by the add-another rule a new card's index equals the list
                        // size, so with 2 entries the third card's entry is appended at 2.
                        if (selectedIndex < bookingPaperWorkArrayList.size() && bookingPaperWorkArrayList.get(selectedIndex) != null) {
                            BOOkingPaperWork bOOkingPaperWork = bookingPaperWorkArrayList.get(selectedIndex);
                            bOOkingPaperWork.setFileName(finalFile.toString());
                            bOOkingPaperWork.setConsignmentNumber(consignmentNumber);
                            bOOkingPaperWork.setDocType(documentType);
                            getSignedUrl(bOOkingPaperWork, selectedIndex);
                        } else {
                            BOOkingPaperWork bOOkingPaperWork = new BOOkingPaperWork(documentType, "", finalFile.toString(), 0, consignmentNumber);
                            bookingPaperWorkArrayList.add(selectedIndex, bOOkingPaperWork);
                            getSignedUrl(bOOkingPaperWork, selectedIndex);
                        }
                    }
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK && imageReturnedIntent != null) {
                    Uri selectedImage = imageReturnedIntent.getData();
                    try {
                        photoBitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), selectedImage);
                        Uri photpUri = getImageUri(getContext(), photoBitmap);
                        finalFile = new File(getRealPathFromURI(photpUri));
                        addPhoto.setText(finalFile.toString());
                        if (selectedIndex < bookingPaperWorkArrayList.size() && bookingPaperWorkArrayList.get(selectedIndex) != null) {
                            BOOkingPaperWork bOOkingPaperWork = bookingPaperWorkArrayList.get(selectedIndex);
                            bOOkingPaperWork.setFileName(finalFile.toString());
                            bOOkingPaperWork.setConsignmentNumber(consignmentNumber);
                            bOOkingPaperWork.setDocType(documentType);
                            getSignedUrl(bOOkingPaperWork, selectedIndex);
                        } else {
                            BOOkingPaperWork bOOkingPaperWork = new BOOkingPaperWork(documentType, "", finalFile.toString(), 0, consignmentNumber);
                            bookingPaperWorkArrayList.add(selectedIndex, bOOkingPaperWork);
                            getSignedUrl(bOOkingPaperWork, selectedIndex);
                        }
                    } catch (IOException e) {
                        // An unreadable gallery image leaves the list unchanged and only shows a
                        // toast.
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Unable to read the selected image", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    if (imageReturnedIntent != null) {
                        photoBitmap = (Bitmap) imageReturnedIntent.getExtras().get("data");
                        Uri photpUri = getImageUri(getContext(), photoBitmap);
                        finalFile = new File(getRealPathFromURI(photpUri));
                        // A later card is found by selectedIndex because addPhoto2 may point at a
                        // different card.
                        addPhoto2 = (TextView) layoutList.getChildAt(selectedIndex).findViewById(R.id.addPhoto);
                        addPhoto2.setText(finalFile.toString());
                        if (selectedIndex < bookingPaperWorkArrayList.size() && bookingPaperWorkArrayList.get(selectedIndex) != null) {
                            BOOkingPaperWork bOOkingPaperWork = bookingPaperWorkArrayList.get(selectedIndex);
                            bOOkingPaperWork.setFileName(finalFile.toString());
                            bOOkingPaperWork.setConsignmentNumber(consignmentNumber);
                            bOOkingPaperWork.setDocType(documentType);
                            getSignedUrl(bOOkingPaperWork, selectedIndex);
                        } else {
                            BOOkingPaperWork bOOkingPaperWork = new BOOkingPaperWork(documentType, "", finalFile.toString(), 0, consignmentNumber);
                            bookingPaperWorkArrayList.add(selectedIndex, bOOkingPaperWork);
                            getSignedUrl(bOOkingPaperWork, selectedIndex);
                        }
                    }
                }
                break;
            case 5:
                if (resultCode == Activity.RESULT_OK && imageReturnedIntent != null) {
                    Uri selectedImage = imageReturnedIntent.getData();
                    try {
                        photoBitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), selectedImage);
                        Uri photpUri = getImageUri(getContext(), photoBitmap);
                        finalFile = new File(getRealPathFromURI(photpUri));
                        addPhoto2 = (TextView) layoutList.getChildAt(selectedIndex).findViewById(R.id.addPhoto);
                        addPhoto2.setText(finalFile.toString());
                        if (selectedIndex < bookingPaperWorkArrayList.size() && bookingPaperWorkArrayList.get(selectedIndex) != null) {
                            BOOkingPaperWork bOOkingPaperWork = bookingPaperWorkArrayList.get(selectedIndex);
                            bOOkingPaperWork.setFileName(finalFile.toString());
                            bOOkingPaperWork.setConsignmentNumber(consignmentNumber);
                            bOOkingPaperWork.setDocType(documentType);
                            getSignedUrl(bOOkingPaperWork, selectedIndex);
                        } else {
                            BOOkingPaperWork bOOkingPaperWork = new BOOkingPaperWork(documentType, "", finalFile.toString(), 0, consignmentNumber);
                            bookingPaperWorkArrayList.add(selectedIndex, bOOkingPaperWork);
                            getSignedUrl(bOOkingPaperWork, selectedIndex);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Unable to read the selected image", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Saves the bitmap into MediaStore images with the title IMG_ plus the current time in
     * milliseconds and parses the URI string returned.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "IMG_" + Calendar.getInstance().getTimeInMillis(), null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column of the first row, which MediaStore fills with the image's file path;
     * returns an empty string when the query gives no cursor.
     */
    public String getRealPathFromURI(Uri uri) {
        if (getContext().getContentResolver() != null) {
            Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String ret = cursor.getString(idx);
                cursor.close();
                return ret;
            }
        }
        return "";
    }

    /**
     * Every RetrofitSuccessEvent posted while this fragment is registered arrives here.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            Response response = retrofitSuccessEvent.getResponse();
            // Only the paperwork URL response is handled; other tags are ignored.
            if (retrofitSuccessEvent.getTag().equalsIgnoreCase("RiderApp/getPaperworkUrl")) {
                PaperworkUrlResponse paperworkUrlResponse = (PaperworkUrlResponse) response.body();
                url = paperworkUrlResponse.getData().getUrl();
                signedUrl = paperworkUrlResponse.getData().getSignedUrl();
                // The upload starts before the entry is filled in; finalFile, selectedIndex,
                // documentType and spinnerSelectedIndex are read as they are now, so they must
                // still describe the photo behind this request.
                putRequestOnS3(finalFile.toString(), signedUrl, bookingPaperWorkArrayList.get(selectedIndex));
                BOOkingPaperWork bOOkingPaperWork = bookingPaperWorkArrayList.get(selectedIndex);
                // The documentType field itself is rewritten to the stored value too.
                documentType = storedDocType(documentType);
                bOOkingPaperWork.setDocType(documentType);
                bOOkingPaperWork.setDocPath(url);
                bOOkingPaperWork.setFileName(finalFile.toString());
                bOOkingPaperWork.setSpinnerSelectedIndex(spinnerSelectedIndex);
                bOOkingPaperWork.setConsignmentNumber(consignmentNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Uploads the file at imagePath to signedUrl through RiderUtils.uploadImageToS3 and checks the
     * returned status code.
     */
    private void putRequestOnS3(String imagePath, String signedUrl, BOOkingPaperWork bOOkingPaperWork) {
        // The upload runs on a separate thread because Android forbids network I/O on the main
        // thread. A failed upload clears the entry's URL (on the main thread, so after the URL is
        // set there) and tells the rider, who can pick the photo again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL urlObj = new URL(signedUrl);
                    // Any status other than 200 marks the entry as not uploaded; an exception is
                    // only printed, with no toast, and the entry keeps its URL.
                    if (RiderUtils.uploadImageToS3(PaperworkDocumentFragment.this.getContext(), "", imagePath, urlObj) != HttpURLConnection.HTTP_OK) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            bOOkingPaperWork.setDocPath("");
                            Toast.makeText(RiderApplication.context, "Unable to upload, Please try again.", Toast.LENGTH_SHORT).show();
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Shows the API error message for every error event, whatever its tag, while this fragment is
     * registered.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            com.garlafen.dtdc.riderapp.models.Error err = retrofitErrorEvent.getApiError();
            retrofitErrorEvent.getTag();
            Toast.makeText(getContext(), "Error occured: " + err.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
