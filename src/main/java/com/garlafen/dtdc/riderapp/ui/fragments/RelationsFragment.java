/*
 * Collects who received a bulk delivery: the receiver's relationship, the address type, and the
 * receiver's name and phone. On view creation it reads the bulk array from the host, sets which
 * sections show or are required from the delivery process values, fills two two-column grids from
 * the local database, and loads phone patterns and blocked names from shared preferences. Grid
 * taps store the chosen name and id in fields and restyle the tapped cell. The confirm button
 * checks these fields and inputs in a fixed order, writes them into the bulk array and asks the
 * state machine for the next screen.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.DeliveredToAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.interfaces.RecyclerClickListener;
import com.garlafen.dtdc.riderapp.listeners.RecyclerTouchListener;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.DeliveryPhoneNumberPrefs;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.widget.GridSpaceItemDecorator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RelationsFragment extends RiderFragment {
    /**
     * Read once in onViewCreated; onActivityResult changes it and hands it back through
     * setBulkDeliveryArray.
     */
    private BulkArray fragmentBulkArray;
    /**
     * The first consignment (index 0) drives the header, the grid queries and the self-name
     * autofill, so most setup assumes at least one entry.
     */
    private ArrayList<Consignment> taskListDatas;
    private ArrayList<String> addressTypeList;
    /**
     * One service type id per consignment, in consignment order, possibly with repeats.
     */
    private ArrayList<String>serviceTypeList;
    /**
     * Filled in the same order as receiverRelationList, so an index found here by name also points
     * at the matching relation object.
     */
    private ArrayList<String> deliveredToList;
    /**
     * Last highlighted cell in each grid, kept so the next tap can restore it to the grey style;
     * cleared in onDestroyView.
     */
    private View oldView1, oldView2;
    /**
     * Defaults that hold only until onViewCreated reads the delivery process values.
     */
    boolean isAddressTypeMandatory = false;
    boolean isDeliveredToMandatory = false;
    boolean isAddressTypeVisible = true;
    boolean isDeliveredToVisible = true;
    /**
     * Set only by grid taps and null until then; the confirm handler treats null as nothing
     * chosen.
     */
    public String taskDeliverToPerson;
    public String taskAddressType;
    public String relationId;
    public String addressId;
    private boolean isRecipientNameVisible;
    private boolean isRecipientNameMandatory;
    private boolean isRecipientPhoneMandatory;
    private boolean isRecipientPhoneVisible;
    @BindView(R.id.ll_task_delivered_address_type)
    LinearLayout llTaskDeliveredAddressType;
    @BindView(R.id.ll_task_delivered_receiver)
    LinearLayout llTaskDeliveredReceiver;
    @BindView(R.id.ll_relative_gridView_2)
    RecyclerView gridView2;
    @BindView(R.id.tv_title_task_delivered_to)
    TextView tvTitleTaskDeliveredTo;
    @BindView(R.id.tv_title_task_address_type)
    TextView tvTitleTaskAddressType;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_task_delivered_header_consignment_type)
    TextView tvTaskDeliveredHeaderConsignmentType;
    @BindView(R.id.tv_task_delivered_header_consignment_name)
    TextView tvTaskDeliveredHeaderConsignmentName;
    @BindView(R.id.ll_relative_gridView_1)
    RecyclerView gridView1;
    @BindView(R.id.rl_main_relative)
    RelativeLayout mainRelative;
    @BindView(R.id.et_receiver_name_relation_frag)
    EditText etReceiverNameRelationsFrag;

    @BindView(R.id.et_receiver_phone_relation_frag)
    EditText etReceiverPhoneRelationsFrag;

    @BindView(R.id.tv_header)
    TextView tvHeader;

    @BindView(R.id.task_delivered_header)
    LinearLayout taskDeliveredHeader;
    @BindView(R.id.ll_receiver_phone_layout)
    LinearLayout llReceiverPhoneLayout;

    /**
     * Gains the total amount each time onViewCreated sees a non-zero total; it is never cleared,
     * so the logged text grows.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    private DeliveredToAdapter adapter1;
    private DeliveredToAdapter adapter2;

    private final int REQUEST_SIGNATURE = 102;
    private Unbinder unbinder;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.til_receiver_name)
    TextInputLayout tilReceiverName;
    @BindView(R.id.til_receiver_phone)
    TextInputLayout tilReceiverPhone;
    @BindView(R.id.ll_receiver_name_layout)
    LinearLayout llReceiverNameLayout;
    private String receiverNameInputValue;
    private String addressInputValue;
    private String deliveredToInputValue;
    /**
     * Relations from the database for the first consignment, in adapter order; null when the
     * relation section is hidden.
     */
    private List<GenericIdName> receiverRelationList;
    /**
     * A single ".*" when no list is stored, so any phone number passes; otherwise the patterns
     * from the stored JSON array.
     */
    private List<String> regexListForPhoneNumber ;
    /**
     * Empty when no list is stored, so no name is refused.
     */
    private List<String> blockedReceiverNameList;

    public static RelationsFragment newInstance() {
        return new RelationsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its field values across configuration changes while the view is
        // rebuilt, which is why onDestroyView drops view references.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_delivered,container,false);
    }

    @SuppressLint("ResourceType")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // One try covers the whole setup; an exception here is reported to Crashlytics and the
        // remaining steps are skipped, leaving the screen partly set up.
        try {
            super.onViewCreated(view, savedInstanceState);
            fragmentBulkArray = getBulkDeliveryArray();
            taskListDatas = fragmentBulkArray.getConsignments();

            this.serviceTypeList = new ArrayList<>();
            for (Consignment consignment : fragmentBulkArray.getConsignments()) {
                this.serviceTypeList.add(consignment.getService_type_id());
            }

            // Must run before any bound view is touched; the service type loop above uses no
            // views.
            unbinder = ButterKnife.bind(this, view);
            // Prefills the phone field with the number stored in preferences, when one exists.
            if (getContext() != null && DeliveryPhoneNumberPrefs.Companion.getPhoneNumber(getContext()) != null) {
                etReceiverPhoneRelationsFrag.setText(DeliveryPhoneNumberPrefs.Companion.getPhoneNumber(getContext()));
            }
            DBHelper dbHelper = RiderApplication.getDbHelper();
            // Each section has a visible flag and a mandatory flag, looked up by its field key in
            // the delivery process values.
            isAddressTypeVisible = DeliveryProcessUtility.isVisible(getDeliveryProcessValues(), "success_address_type");
            isAddressTypeMandatory = DeliveryProcessUtility.isMandatory(getDeliveryProcessValues(), "success_address_type");
            isDeliveredToVisible = DeliveryProcessUtility.isVisible(getDeliveryProcessValues(), "success_recipient_relationship");
            isDeliveredToMandatory = DeliveryProcessUtility.isMandatory(getDeliveryProcessValues(), "success_recipient_relationship");
            isRecipientNameVisible = DeliveryProcessUtility.isVisible(getDeliveryProcessValues(), "success_recipient_name");
            isRecipientNameMandatory = DeliveryProcessUtility.isMandatory(getDeliveryProcessValues(), "success_recipient_name");
            isRecipientPhoneVisible = DeliveryProcessUtility.isVisible(getDeliveryProcessValues(), "success_recipient_phone");
            isRecipientPhoneMandatory = DeliveryProcessUtility.isMandatory(getDeliveryProcessValues(), "success_recipient_phone");
            // The phone row is shown when either flag is true; otherwise it keeps the visibility
            // set in the layout.
            if(isRecipientPhoneMandatory || isRecipientPhoneVisible){
                llReceiverPhoneLayout.setVisibility(View.VISIBLE);
            }
            initializeToolbar();
            // Needs the relation and address visibility flags read above, and the first
            // consignment.
            setUpGrids(dbHelper);
            // With ALLOW_ENGLISH_INPUT on, each inserted chunk must be made only of ASCII letters,
            // digits, dots and spaces, or it is dropped whole: typing "AB 12" is kept, but pasting
            // "AB#12" inserts nothing.
            if (RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("ALLOW_ENGLISH_INPUT", false)) {
                etReceiverNameRelationsFrag.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Deletions arrive as an empty source; returning it unchanged lets
                        // backspace work.
                        if (source.equals("")) { // for backspace
                            return source;
                        }
                        if (source.toString().matches("^[a-zA-Z0-9. ]+$")) {
                            return source;
                        }
                        return "";
                    }
                }});
            }

            regexListForPhoneNumber = new ArrayList<>();
            String receiverRelationRegexlist =
                    RiderUtils.getSharedPrefs(getRiderActivity()).getString("RECEIVER_RELATIONS_REGEX_LIST", "");
            // An empty preference means no patterns were configured, so everything is accepted.
            if (receiverRelationRegexlist.equals("")) {
                regexListForPhoneNumber.add(".*");
            } else {
                JSONArray receiverRelationRegex = new JSONArray(receiverRelationRegexlist);
                regexListForPhoneNumber = RiderUtils.convertObjectToRegexList(receiverRelationRegex);
            }
            blockedReceiverNameList = new ArrayList<>();
            String receiverRelationList =
                    RiderUtils.getSharedPrefs(getRiderActivity()).getString("BLOCKED_RECEIVER_NAME_LIST", "");
            if (!receiverRelationList.equals("")) {
                JSONArray receiverRelationArray = new JSONArray(receiverRelationList);
                blockedReceiverNameList = RiderUtils.convertObjectToRegexList(receiverRelationArray);
            }

            // With more than one consignment both header labels are hidden; with exactly one they
            // show its reference number and service type. An empty list throws at get(0), which
            // ends setup through the outer catch.
            if (taskListDatas != null) {
                if (taskListDatas.size() > 1) {
                    tvTaskDeliveredHeaderConsignmentName.setVisibility(View.GONE);
                    tvTaskDeliveredHeaderConsignmentType.setVisibility(View.GONE);
                } else {
                    if (taskListDatas.get(0).getReference_number() != null && !taskListDatas.get(0).getReference_number().equalsIgnoreCase("")) {
                        tvTaskDeliveredHeaderConsignmentName.setText(taskListDatas.get(0).getReference_number());
                    } else {
                        tvTaskDeliveredHeaderConsignmentName.setVisibility(View.GONE);
                    }
                    try{
                        // The label background must be a GradientDrawable and bg_color a string
                        // Color.parseColor accepts; either failure is caught here, so the label
                        // text below is still set. The fallback resource color is applied only
                        // when RiderUtils.getColor returns non-zero.
                        GradientDrawable drawable = (GradientDrawable) tvTaskDeliveredHeaderConsignmentType.getBackground();
                        if(taskListDatas.get(0).getBg_color() != null) {
                            drawable.setColor(Color.parseColor(taskListDatas.get(0).getBg_color()));
                        }
                        else{
                            int colorFromCode = RiderUtils.getColor(getRiderActivity(),R.color.service_type_background_color);
                            if (colorFromCode != 0) {
                                drawable.setColor(colorFromCode);
                            }
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }

                    // The type label shows only when both the service type id and name are
                    // non-empty.
                    if (taskListDatas.get(0).getService_type_id() != null && !taskListDatas.get(0).getService_type_id().equalsIgnoreCase("") &&
                            taskListDatas.get(0).getService_type_name() != null && !taskListDatas.get(0).getService_type_name().equalsIgnoreCase("")) {
                        tvTaskDeliveredHeaderConsignmentType.setText(taskListDatas.get(0).getService_type_name());
                    } else {
                        tvTaskDeliveredHeaderConsignmentType.setVisibility(View.GONE);
                    }
                }

                // Only with the retail option on and a first consignment whose type matches the
                // reverse type string (ignoring case) does the screen switch to handover labels;
                // every other case gets the receiver hints.
                if(RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("show_retail_options",false)) {
                    if(taskListDatas.get(0).getConsignment_type() != null && taskListDatas.get(0).getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                        tvHeader.setText(getString(R.string.handover_by_title));
                        etReceiverNameRelationsFrag.setHint(getString(R.string.handover_by_title));
                        etReceiverPhoneRelationsFrag.setHint(getString(R.string.phone_number));
                    }
                    else{
                        etReceiverNameRelationsFrag.setHint(getString(R.string.relation_enter_receiver_s_name));
                        etReceiverPhoneRelationsFrag.setHint(getString(R.string.relation_enter_receiver_s_phone));
                    }
                }
                else{
                    etReceiverNameRelationsFrag.setHint(getString(R.string.relation_enter_receiver_s_name));
                    etReceiverPhoneRelationsFrag.setHint(getString(R.string.relation_enter_receiver_s_phone));
                }
                // A null total or exactly "0" gives 0 without parsing, and a parse failure is
                // reported and also gives 0. For example "250.5" becomes 250.5 and is appended to
                // the log; "0.0" parses to 0 and is skipped.
                double totalAmount;
                try {
                    if (fragmentBulkArray.getTotalAmount() != null && !fragmentBulkArray.getTotalAmount().equals("0"))
                        totalAmount = Double.parseDouble(fragmentBulkArray.getTotalAmount());
                    else
                        totalAmount = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    totalAmount = 0;
                }
                if (totalAmount != 0) {
                    logStringBuilder.append(totalAmount);
                    Log.d("hello", logStringBuilder.toString());
                }

                // Hidden only by the visible flag; a mandatory but invisible name is still checked
                // on confirm.
                if(!isRecipientNameVisible){
                    llReceiverNameLayout.setVisibility(View.GONE);
                }

                // A tap records the relation's name and id. For a self relation the name field is
                // filled from the first consignment's location name with everything but letters
                // and spaces removed and then upper-cased, so "Shop #12 A" becomes "SHOP  A"; any
                // other relation clears the field.
                gridView1.addOnItemTouchListener(new RecyclerTouchListener(getRiderActivity(), gridView1, new RecyclerClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        taskDeliverToPerson = adapter1.getItemAtPosition(position).getName();
                        relationId = adapter1.getItemAtPosition(position).getId();
                        if (adapter1.getItemAtPosition(position).is_self()) {
                            // When the location or its name is missing or empty, the name field is
                            // left as it was.
                            if (taskListDatas.get(0).getLocation() != null &&
                                    taskListDatas.get(0).getLocation().getName() != null &&
                                    !taskListDatas.get(0).getLocation().getName().equals("")) {
                                String value = taskListDatas.get(0).getLocation().getName().replaceAll("[^a-zA-Z ]", "");
                                etReceiverNameRelationsFrag.setText(value.toUpperCase());
                            }
                        } else {
                            etReceiverNameRelationsFrag.setText("");
                        }

                        // The first tap only highlights the tapped cell. Later taps reset the
                        // previous cell to grey and highlight the new one; tapping the same cell
                        // again resets and then re-highlights it, so it stays selected.
                        if (oldView1 == null) {
                            oldView1 = view;
                            TextView textView = oldView1.findViewById(R.id.ll_text);
                            oldView1.setBackgroundResource(R.drawable.rectangle_blue_border_blue_background);
                            textView.setTextColor(Color.parseColor("#FFFFFF"));
                            textView.setTypeface(Typeface.DEFAULT_BOLD);
                        } else {
                            oldView1.setBackgroundResource(R.drawable.rectangle_grey_border);
                            TextView textView = oldView1.findViewById(R.id.ll_text);
                            textView.setTextColor(Color.parseColor("#4A4A4A"));
                            textView.setTypeface(Typeface.DEFAULT);
                            view.setBackgroundResource(R.drawable.rectangle_blue_border_blue_background);
                            TextView textView2 = view.findViewById(R.id.ll_text);
                            textView2.setTextColor(Color.parseColor("#FFFFFF"));
                            textView2.setTypeface(Typeface.DEFAULT_BOLD);
                            oldView1 = view;
                        }
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));

                // Same selection pattern as the relation grid, but the highlight is an outlined
                // style rather than a filled one.
                gridView2.addOnItemTouchListener(new RecyclerTouchListener(getRiderActivity(), gridView2, new RecyclerClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        taskAddressType = adapter2.getItemAtPosition(position).getName();
                        addressId = adapter2.getItemAtPosition(position).getId();
                        if (oldView2 == null) {
                            oldView2 = view;
                            TextView textView = oldView2.findViewById(R.id.ll_text);
                            oldView2.setBackgroundResource(R.drawable.rectangle_blue_border);
                            textView.setTextColor(Color.parseColor("#065492"));
                            textView.setTypeface(Typeface.DEFAULT_BOLD);
                        } else {
                            oldView2.setBackgroundResource(R.drawable.rectangle_grey_border);
                            TextView textView = oldView2.findViewById(R.id.ll_text);
                            textView.setTextColor(Color.parseColor("#4A4A4A"));
                            textView.setTypeface(Typeface.DEFAULT);
                            view.setBackgroundResource(R.drawable.rectangle_blue_border);
                            TextView textView2 = view.findViewById(R.id.ll_text);
                            textView2.setTextColor(Color.parseColor("#065492"));
                            textView2.setTypeface(Typeface.DEFAULT_BOLD);
                            oldView2 = view;
                        }
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));
            }
        }
        catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Builds each grid only when its section is visible and hides the section otherwise. Both
     * adapters get the same list that fills the matching name list, so positions line up; each
     * grid uses two columns with a spacing of 10.
     */
    private void setUpGrids(DBHelper dbHelper) {
        this.deliveredToList = new ArrayList<>();
        this.addressTypeList = new ArrayList<>();
        if (isDeliveredToVisible) {
            // Queried by the first consignment's customer, product type and service type ids. This
            // call is outside the local try, so a failure here reaches the caller's catch.
            receiverRelationList =
                    dbHelper.getAllReceiverRelations(taskListDatas.get(0).getCustomer_id(),
                            taskListDatas.get(0).getProduct_type_id(),
                            taskListDatas.get(0).getService_type_id());
            try {
                for(GenericIdName receiverRelation: receiverRelationList){
                    deliveredToList.add(receiverRelation.getName());
                }
                adapter1 = new DeliveredToAdapter(getActivity(), receiverRelationList);
                gridView1.setAdapter(adapter1);
                gridView1.addItemDecoration(new GridSpaceItemDecorator(10));
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getRiderActivity(), 2);
                gridView1.setLayoutManager(gridLayoutManager);
                gridView1.setHasFixedSize(true);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        } else {
            llTaskDeliveredReceiver.setVisibility(View.GONE);
        }

        if (isAddressTypeVisible) {
            // Address types are not filtered by consignment.
            ArrayList<GenericIdName> addressTypes = dbHelper.getAddressTypeList();
            try {
                for(GenericIdName addressType: addressTypes){
                    addressTypeList.add(addressType.getName());
                }
                adapter2 = new DeliveredToAdapter(getActivity(), addressTypes);
                gridView2.setAdapter(adapter2);
                gridView2.addItemDecoration(new GridSpaceItemDecorator(10));
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getRiderActivity(), 2);
                gridView2.setLayoutManager(gridLayoutManager2);
                gridView2.setHasFixedSize(true);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        } else {
            llTaskDeliveredAddressType.setVisibility(View.GONE);
        }
    }


    /**
     * While visible, hides the keyboard, removes this fragment and returns its tag; otherwise it
     * does nothing and returns an empty string.
     */
    @Override
    public String onBackPressed() {
        if (isVisible()) {
            RiderUtils.hideSoftKeyboard(getRiderActivity(), etReceiverNameRelationsFrag);
            removeSelf(getRiderActivity(), this);
            return getString(R.string.fragment_task_delivered_tag);
        }
        return "";
    }

    /**
     * Sets the toolbar title and wires the back control to onBackPressed; a missing toolbar child
     * or empty consignment list is reported and leaves the toolbar unset.
     */
    private void initializeToolbar() {
        try {
            TextView toolbarTextView = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout backImageView = toolbar.findViewById(R.id.iv_toolbar_back);
            Consignment consignment = fragmentBulkArray.getConsignments().get(0);
            toolbarTextView.setText(R.string.task_delivered_to_title);
            backImageView.setOnClickListener(view -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding drops the bound views, and clearing the two highlighted cells stops the
        // retained instance from holding the old view tree.
        if (unbinder != null) {
            unbinder.unbind();
        }
        oldView1 = null;
        oldView2 = null;
        super.onDestroyView();
    }

    /**
     * Checks run in order and the first failure shows its message and stops: a missing selection
     * in a visible and mandatory section, a blank mandatory phone, a non-blank phone that fails
     * the pattern list, a blank mandatory visible name, then a blocked name. Only when all pass
     * are the values written and the next screen loaded.
     */
    @OnClick(R.id.btn_confirm_relation_frag)
    public void onDeliveredToClick() {
        if ((isAddressTypeVisible && isAddressTypeMandatory && taskAddressType == null)
                || (isDeliveredToVisible && isDeliveredToMandatory && taskDeliverToPerson == null)) {
            RiderUtils.showSnackbar(mainRelative, "Please select the options", 0);
        }
        else if ((isRecipientPhoneMandatory &&
                (etReceiverPhoneRelationsFrag.getText() == null || etReceiverPhoneRelationsFrag.getText().toString().trim().equalsIgnoreCase("")))){
            tilReceiverPhone.setError(getResources().getString(R.string.signature_phone_missing_error));
            tilReceiverPhone.setErrorTextAppearance(R.style.Error);
        }
        else if((etReceiverPhoneRelationsFrag.getText() != null && !etReceiverPhoneRelationsFrag.getText().toString().trim().equalsIgnoreCase("") &&
                !RiderUtils.isMatchRegex(etReceiverPhoneRelationsFrag.getText().toString(), regexListForPhoneNumber))){
            tilReceiverPhone.setError(getResources().getString(R.string.signature_phone_invalid_error));
            tilReceiverPhone.setErrorTextAppearance(R.style.Error);
        }
        else if((isRecipientNameVisible && (etReceiverNameRelationsFrag.getText() == null || etReceiverNameRelationsFrag.getText().toString().trim().equalsIgnoreCase("")) && isRecipientNameMandatory)){
            tilReceiverName.setError(getResources().getString(R.string.signature_name_missing_error));
            tilReceiverName.setErrorTextAppearance(R.style.Error);
            scrollToTheLastView();
        }else if(etReceiverNameRelationsFrag.getText() != null && blockedReceiverNameList.contains(etReceiverNameRelationsFrag.getText().toString().trim().toUpperCase())){
            tilReceiverName.setError(getResources().getString(R.string.receiver_name_invalid_error));
            tilReceiverName.setErrorTextAppearance(R.style.Error);
            scrollToTheLastView();
        }
        else {
            // The name is saved untrimmed; only the checks above trim it.
            getBulkDeliveryArray().setReceiver_name(etReceiverNameRelationsFrag.getText().toString());
            if(etReceiverPhoneRelationsFrag.getText() != null &&
                    !etReceiverPhoneRelationsFrag.getText().toString().trim().equalsIgnoreCase("")){
                // The phone already passed the pattern check above; a blank phone leaves the
                // stored receiver phone unchanged.
                if(RiderUtils.isMatchRegex(etReceiverPhoneRelationsFrag.getText().toString(),regexListForPhoneNumber)) {
                    getBulkDeliveryArray().setReceiver_phone(etReceiverPhoneRelationsFrag.getText().toString());
                }
            }
            // The self flag is found by name through indexOf, which returns the first match, so
            // duplicate relation names all take the first relation's flag.
            if (taskDeliverToPerson != null){
                getBulkDeliveryArray().setReceiver_relation(taskDeliverToPerson);
                int index = deliveredToList.indexOf(taskDeliverToPerson);
                getBulkDeliveryArray().setSelf(receiverRelationList.get(index).is_self());
            }
            if (relationId != null)
                getBulkDeliveryArray().setReceiver_relation_id(relationId);
            if (addressId != null)
                getBulkDeliveryArray().setAddress_type_id(addressId);
            if (taskAddressType != null)
                getBulkDeliveryArray().setAddress_type(taskAddressType);
            // Only the statuses "delivered" and "pickup_completed" (any case) move on; otherwise
            // the values are saved and the screen stays. The first consignment's reference number
            // travels in the bundle, and the two-factor screen tag is stored before the next
            // screen loads.
            if (fragmentBulkArray.getStatus().equalsIgnoreCase("delivered") || fragmentBulkArray.getStatus().equalsIgnoreCase("pickup_completed")) {
                RiderUtils.hideSoftKeyboard(getRiderActivity(), etReceiverPhoneRelationsFrag);
                String consignmentNumber = fragmentBulkArray.getConsignments().get(0).getReference_number();
                Bundle bundle = new Bundle();
                bundle.putString("KEY_SKIP_KYC_FOR_RTO", consignmentNumber);
                Screens nextScreen = StateMachine.nextScreenToLoad(Screens.RELATIONS_SCREEN, Status.DELIVERED, getDeliveryProcessValues(), false, bundle);
                RiderUtils.getSharedPrefs(getRiderActivity()).edit().putString("TWO_FACTOR_CURRENT_SCREEN_TAG", "ContactLessOtpFragment").apply();
                loadNextScreen(nextScreen);
            }
        }


        // The event is logged after every confirm tap, whatever the validation result.
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("task_delivered", "task delivered");
            ((RiderActivity) getActivity()).eventLog("task_delivered", bundle);
        }
    }

    /**
     * Any non-null result is handled the same way, whatever its request code or result code. It
     * copies the returned name and signature path onto every consignment, stores the current
     * selections, saves the array back and goes to the attempt proof screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null)
            return;
        try {
            Log.d("hello", "On activity result called");
            fragmentBulkArray.setReceiver_name(data.getStringExtra("collector_name_signature_screen"));
            fragmentBulkArray.setAddress_type(taskAddressType);
            fragmentBulkArray.setReceiver_relation(taskDeliverToPerson);

            for (Consignment consignment : taskListDatas) {
                consignment.setSignaturePhotoPath(data.getStringExtra("signature_path"));
                consignment.setReceiverName(data.getStringExtra("collector_name_signature_screen"));
            }
            fragmentBulkArray.setConsignments(taskListDatas);

            setBulkDeliveryArray(fragmentBulkArray);
            RiderUtils.getSharedPrefs(getRiderActivity()).edit().putString("TWO_FACTOR_CURRENT_SCREEN_TAG", "ContactLessOtpFragment").apply();
            loadNextScreen(Screens.ATTEMPT_PROOF_SCREEN);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Reports this screen's name and class to the host activity.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Task Delivered", "RelationsFragment");
        }
    }

    /**
     * Clears the name error as soon as the text changes, including when a relation tap sets the
     * text.
     */
    @SuppressLint("SetTextI18n")
    @OnTextChanged(R.id.et_receiver_name_relation_frag)
    public void onTextChanged() {
        tilReceiverName.setError(null);
        tilReceiverName.setErrorEnabled(false);
    }
    /**
     * Clears the phone error on any change, so a stale message never remains after an edit.
     */
    @OnTextChanged(R.id.et_receiver_phone_relation_frag)
    public void onTextsChanged() {
        tilReceiverPhone.setError(null);
        tilReceiverPhone.setErrorEnabled(false);
    }
    /**
     * Posted so the scroll runs after the pending layout pass has placed the error text, then
     * jumps to the bottom of the form.
     */
    private void scrollToTheLastView() {
        scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_DOWN));
    }
}
