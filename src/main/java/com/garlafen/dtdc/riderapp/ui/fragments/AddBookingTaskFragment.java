/*
 * Lets a rider start a self-added booking. The rider picks a customer, either through an online
 * auto-complete search or from a locally stored list in a picker dialog, and sets a COD/FOD flag.
 * The screen then builds a BookingTask and moves to the add-consignment screen. A
 * shared-preference flag read in initOfflineOnlineView decides which customer view is shown, and
 * initializeToolbar decides whether the COD/FOD choice is offered. The picker dialog and
 * createBookingTask share the bookingTask field: an accepted pick fills it, and creation reuses it
 * or starts a blank one. Bound views are usable only between ButterKnife binding in onViewCreated
 * and unbinding in onDestroyView.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.BookingAutoCompleteArrayAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.models.BookingCustomer;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.Location;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.PickerWithSearchDialog;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AddBookingTaskFragment extends RiderFragment{

    @BindView(R.id.actv_search_customer)
    AutoCompleteTextView actvSearchCustomer;
    @BindView(R.id.tv_customer_search_label)
    TextView tvCustomerSearchLabel;
    @BindView(R.id.tv_select_customer)
    TextView tvSelectCustomer;
    @BindView(R.id.iv_search_customer)
    ImageView ivSearchCustomer;
    @BindView(R.id.bt_create_booking_task)
    Button btCreateBooking;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pb_add_booking_task)
    ProgressBar progressBar;
    @BindView(R.id.ll_search_customer)
    LinearLayout llSearchCustomer;
    @BindView(R.id.iv_select_customer)
    ImageView ivSelectCustomer;
    @BindView(R.id.ll_select_customer)
    LinearLayout llSelectCustomer;
    @BindView(R.id.rg_cod_fod)
    RadioGroup rgCodFod;
    @BindView(R.id.ll_cod_fod)
    LinearLayout llCodFod;



    private BookingAutoCompleteArrayAdapter bookingAutoCompleteArrayAdapter;
    private RiderActivity activity;
    public BookingTask bookingTask;
    private DBHelper dbHelper;
    private Unbinder unbinder;
    /**
     * Saved to shared preferences as ISCODFOD when the task is created. initializeToolbar
     * overwrites this initial value to false or true before the user can touch the radio group.
     */
    private boolean isCodFod=true;
    /**
     * Loaded only in offline mode from the local database. The picker lists names in the same
     * order, so a picked position indexes straight back into this list.
     */
    private List<BookingCustomer> listOfBookingCustomerObject;
    private String PINCODE_REGEX = "[1-9][0-9]{5}";
    private FirebaseAnalytics mFirebaseAnalytics;


    public static AddBookingTaskFragment newInstance() { return new AddBookingTaskFragment(); }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps this instance across configuration changes, so a chosen bookingTask and the
            // COD/FOD flag survive while the views are rebuilt.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try{
            // Locks portrait before inflating. If inflation fails, the error is reported and null
            // is returned, so the fragment has no view and onViewCreated is not called.
            switchToPortrait(getRiderActivity());
            return inflater.inflate(R.layout.fragment_add_booking_task, container, false);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }

    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try{
            super.onViewCreated(view, savedInstanceState);
            if (getRiderActivity() == null) {
                activity = getRiderActivity();
            }

            dbHelper = RiderApplication.getDbHelper();
            // Binding has to come before the radio listener and the two init calls below, because
            // all of them dereference bound views.
            unbinder = ButterKnife.bind(this, view);
            rgCodFod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Log.d("chk", "id" + checkedId);
                    // Only the two known button ids change the flag. Any other id leaves the
                    // previous value in place.
                    if (checkedId == R.id.radioButtonTrue) {
                        isCodFod=true;

                    }
                    else if (checkedId == R.id.radioButtonFalse){
                        isCodFod=false;

                    }


                }
            });
            initializeToolbar();
            initOfflineOnlineView();

        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    private void initOfflineOnlineView() {
        //get from shared prefs
       if(RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("direct_booking_customer_search_online",false)){
             llSearchCustomer.setVisibility(View.VISIBLE);
             llSelectCustomer.setVisibility(View.GONE);

            bookingAutoCompleteArrayAdapter = new BookingAutoCompleteArrayAdapter(getRiderActivity(),
                     android.R.layout.simple_dropdown_item_1line, new BookingAutoCompleteArrayAdapter.LoaderShowHideListener() {
                @Override
                public void show() {
                        // Posted to the UI thread because view changes must happen there, whatever
                        // thread the adapter calls from. The null check turns a callback that
                        // arrives after onDestroyView, when unbinding has cleared progressBar,
                        // into a no-op.
                        getRiderActivity().runOnUiThread(() -> {
                            if(progressBar != null){
                              progressBar.setVisibility(View.VISIBLE);
                            }
                    });

                }

                @Override
                public void hide() {
                    getRiderActivity().runOnUiThread(() -> {
                        if(progressBar != null){
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    });

                }
            });
            actvSearchCustomer.setAdapter(bookingAutoCompleteArrayAdapter);
        } else {
            llSearchCustomer.setVisibility(View.GONE);
            llSelectCustomer.setVisibility(View.VISIBLE);
          //offline- extract data from local db
         listOfBookingCustomerObject= dbHelper.getAllOnlineBookingCustomers();


        }
    }

    void showdialog(){
        List<String> dispatchList = new ArrayList<>();
        // Pre-selection index. It stays -1 if no customer is mapped; otherwise the last mapped
        // customer wins. For customers [A mapped, B, C mapped] it ends at 2.
        int selectedIndex = -1;
        for (BookingCustomer bookingCustomerObject : listOfBookingCustomerObject) {
            dispatchList.add(bookingCustomerObject.getName());
            if(bookingCustomerObject.isMapped()){
                selectedIndex = dispatchList.size() - 1;
            }
        }
        PickerWithSearchDialog searchDialog = new PickerWithSearchDialog(getRiderActivity(), tvSelectCustomer, dispatchList, selectedIndex);
        searchDialog.setBookingCustomerList(listOfBookingCustomerObject);
         searchDialog.show();
        searchDialog.setListener((position) -> {
            BookingCustomer bookingCustomerObject = listOfBookingCustomerObject.get(position);
            boolean hasCpdpCode = bookingCustomerObject.getCpdpCode()!=null && !bookingCustomerObject.getCpdpCode().isEmpty();

            // A B2C customer with a CPDP code but no sticker-issue flag is rejected. The label and
            // bookingTask are cleared, and a new bookingTask is built only when a customer is accepted.
            if(bookingCustomerObject.isB2C() && hasCpdpCode && !bookingCustomerObject.isStickerIssueFlag())
            {
                showToast("B2C services are not allowed for this customer");
                tvSelectCustomer.setText(null);
                bookingTask = null;
            } else {
                tvSelectCustomer.setText(bookingCustomerObject.getName());
                // An accepted pick always replaces bookingTask with a fresh object, so no field
                // from an earlier pick carries over. This path also copies customer category and
                // type.
                bookingTask = new BookingTask();
                bookingTask.setCustomer_code(bookingCustomerObject.getCode());
                bookingTask.setCustomer_id(bookingCustomerObject.getId());
                bookingTask.setCustomer_name(bookingCustomerObject.getName());
                bookingTask.setBranch_code(bookingCustomerObject.getBranch_code());
                bookingTask.setBranch_id(bookingCustomerObject.getBranch_id());
                bookingTask.setBranch_name(bookingCustomerObject.getBranch_name());
                bookingTask.setCustomerCategory(bookingCustomerObject.getCustomerCategory());
                bookingTask.setCustomerType(bookingCustomerObject.getCustomerType());
            }

        });
    }

    private void initializeToolbar(){
        try{
            TextView titleTextView = toolbar.findViewById(R.id.tv_toolbar_label);
            LinearLayout ivBack = toolbar.findViewById(R.id.iv_toolbar_back);
            titleTextView.setText(getResources().getString(R.string.fragment_list_booking_consignment_title));
            toolbar.inflateMenu(R.menu.menu_online_booking);
            toolbar.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.menu_bookings:
                        getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(), BookingsFragment.Companion.newInstance()
                                , getResources().getString(R.string.fragment_booked_cns_tag), "ADD");
                        break;
                    default:
                        break;
                }
                return true;
            });
            ivBack.setOnClickListener(v -> {
                onBackPressed();
            });
 // Without auto allocation, the COD/FOD row is hidden and the flag is forced to false. With it,
 // the row is shown and the flag starts true until the radio group changes it. This runs after the
 // radio listener is set, so it overrides the field's initial value.
 if (!RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("ENABLE_AUTO_ALLOCATION", false)) {
            llCodFod.setVisibility(View.GONE);
            isCodFod=false;
        } else {

            llCodFod.setVisibility(View.VISIBLE);
            isCodFod=true;
        }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        // unbinder is null if onViewCreated failed before binding. Unbinding nulls every bound
        // view, which the progressBar checks depend on.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

  @OnClick({R.id.bt_create_booking_task,R.id.iv_select_customer,R.id.ll_select_customer, R.id.iv_search_customer, R.id.ll_search_customer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_create_booking_task:
                createBookingTask();
                break;

              case R.id.iv_select_customer:
              // The select row is made visible only in offline mode, the same branch that loads
              // the list the picker reads.
              case R.id.ll_select_customer :
                showdialog();
                Log.d("customerSearch","clicked");
                Bundle params = new Bundle();
                params.putString("select_customer", "search a customer");
                break;
        }
    }

    private void createBookingTask(){
        // The COD/FOD flag is saved before the try block, so it is written even if building the
        // task then fails.
        SharedPreferences.Editor editor2 = RiderUtils.getSharedPrefEditor(getRiderActivity());
   editor2.putBoolean("ISCODFOD", isCodFod)
                .apply();
        progressBar.setVisibility(View.GONE);
        try{
            RiderUtils.hideSoftKeyboard(getRiderActivity(), actvSearchCustomer);
            BulkPickupArray object=new BulkPickupArray();
            BookingCustomer selectedBooking= getSelectedBookingCustomer();
            // bookingTask is null when no customer was picked or the pick was rejected as B2C. A
            // blank task is created in that case so the steps below always have an object.
            if(bookingTask==null) {
                bookingTask = new BookingTask();
            }
            // When the search box holds text that resolves to a customer, its customer and branch
            // fields overwrite those from the picker. Customer category and type are left as the
            // picker set them, or unset.
            if (selectedBooking != null) {
                 bookingTask.setCustomer_id(selectedBooking.getId());
                bookingTask.setCustomer_code(selectedBooking.getCode());
                bookingTask.setCustomer_name(selectedBooking.getName());
                bookingTask.setBranch_id(selectedBooking.getBranch_id());
                bookingTask.setBranch_code(selectedBooking.getBranch_code());
                bookingTask.setBranch_name(selectedBooking.getBranch_name());
            }
            Location srcAddress=new Location();
             bookingTask.setSrcAddress(srcAddress);
             // Each call assigns a new random task id and a separate random bulk id, even when the
             // same bookingTask object is reused after an earlier press.
             String id = UUID.randomUUID().toString();
             bookingTask.setId(id);
            bookingTask.setSelfAdded(true);
            bookingTask.setStatus("incomplete");
            // The single task is wrapped in a one-element list inside a BulkPickupArray marked
            // success. That wrapper is stored through setBulkPickupArray before navigating to the
            // add-consignment screen.
            List<BookingTask> detailsSet=new ArrayList<>();
            detailsSet.add(bookingTask);
             object.setBookingTasksList(detailsSet);
             object.setStatus("success");
             object.setBulk_id(UUID.randomUUID().toString());
             setBulkPickupArray(object);
             loadNextScreen();
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void loadNextScreen(){
             loadNextScreen(Screens.BOOKING_ADD_CONSIGNMENT_SCREEN);
    }

    @Override
    public String onBackPressed() {
        // While visible, this screen tears itself down. It clears the search box so stale text is
        // not matched later, hides the keyboard, removes the fragment and switches off the landing
        // activity's container, then returns this screen's name. When not visible, the parent
        // class decides.
        if (isVisible()) {
            actvSearchCustomer.clearListSelection();
            actvSearchCustomer.setText("");
            RiderUtils.hideSoftKeyboard(getRiderActivity(), actvSearchCustomer);
            removeSelf(getRiderActivity(), this);
            ((MainLandingActivity)getActivity()).toggleFragmentContainerOff();
           return getString(R.string.fragment_add_booking_task);
        }

        return super.onBackPressed();
    }


    public BookingCustomer getSelectedBookingCustomer() {
        BookingCustomer bookingCustomerObject = null;
        // Empty search text yields null, so createBookingTask keeps whatever the picker stored.
        // Otherwise the full text is passed to the online adapter's getBookingCustomerForCode and
        // its answer is returned.
        if (!actvSearchCustomer.getText().toString().equalsIgnoreCase("")) {
            bookingCustomerObject = bookingAutoCompleteArrayAdapter.getBookingCustomerForCode(actvSearchCustomer.getText().toString());
        }
        return bookingCustomerObject;
    }




    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //Analytics for Screen Change
        getRiderActivity().setCurrentScreen(getRiderActivity(),"Booking","AddBookingTaskFragment");
    }
}
