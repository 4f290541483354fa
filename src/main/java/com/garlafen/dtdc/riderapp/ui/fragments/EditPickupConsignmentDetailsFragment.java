/*
 * Lets the rider edit one consignment of the first pickup task in the bulk pickup array.
 * onViewCreated picks that consignment by the index passed in the arguments and fills the form
 * from it. The done button writes the form back into the same consignment object, posts
 * EditPickupConsignmentEvent and leaves the screen, while a back press posts
 * BackPressPickupEditEvent instead. The normalBackPressed flag is what keeps the done path from
 * posting both events. Most lifecycle steps catch exceptions and report them to Crashlytics as
 * non-fatal instead of crashing.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.events.BackPressPickupEditEvent;
import com.garlafen.dtdc.riderapp.events.EditPickupConsignmentEvent;
import com.garlafen.dtdc.riderapp.models.Location;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;

public class EditPickupConsignmentDetailsFragment extends RiderFragment {

  @BindView(R.id.toolbar) Toolbar toolbar;

  @BindView(R.id.et_consignment_pieces) EditText etConsignmentPieces;
  @BindView(R.id.et_name_recipient) EditText etNameRecipient;
  @BindView(R.id.et_delivery_pincode) EditText etDeliveryPincode;
  @BindView(R.id.et_delivery_phone) EditText etDeliveryPhone;
  @BindView(R.id.et_delivrey_address) EditText etDelivreyAddress;
  @BindView(R.id.pickup_edit_consignment_done) Button btCompletePickup;
  @BindView(R.id.tv_pickup_consignment_reference_number) TextView tvPickupConsignmentReferenceNumber;

  private Unbinder unbinder;
  private PickupConsignment pickupConsignment;
  /**
   * Starts true and is cleared only by the done button, just before it leaves the screen. Once
   * cleared it is not set back in this class.
   */
  private boolean normalBackPressed = true;

  public static EditPickupConsignmentDetailsFragment newInstance() {
    EditPickupConsignmentDetailsFragment fragment =
        new EditPickupConsignmentDetailsFragment();
    return fragment;

  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      // Keeps this instance across configuration changes, so pickupConsignment and
      // normalBackPressed survive a rotation.
      setRetainInstance(true);

    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    try {
      return inflater.inflate(R.layout.fragment_add_details_pickup_consignment, container, false);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
    // Reached only if inflation threw; the fragment then has no view.
    return null;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {

    try {
      super.onViewCreated(view, savedInstanceState);
      unbinder = ButterKnife.bind(this, view);
      initializeToolbar();

      // Always edits the task at index 0; an empty task list throws here and lands in the catch
      // below.
      PickupTask pickupTask =
          getBulkPickupArray().getPickupTasks().get(0);


      // Without arguments, pickupConsignment stays null and the form and reference number are left
      // blank.
      if (getArguments() != null) {
        // Bundle.getInt gives 0 when the key is absent, so a missing position selects the first
        // consignment. An index past the end throws and is reported.
        Integer clickedPosition = getArguments().getInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION");
        pickupConsignment = pickupTask.getConsignments().get(clickedPosition);
        tvPickupConsignmentReferenceNumber.setText(pickupConsignment.getReference_number());
        initializeView();
      }

    } catch (Exception e) {
      Log.e("", "");
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  private void initializeToolbar() {
    try {
      TextView headerText = toolbar.findViewById(R.id.tv_toolbar_label);
      LinearLayout backButton = toolbar.findViewById(R.id.iv_toolbar_back);
      headerText.setText(R.string.fragment_add_consignment_detail_title);
      backButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          onBackPressed();
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  /**
   * Fills a field only when its source value is non-null and non-empty, so blank model values
   * leave the field as inflated.
   */
  private void initializeView() {
    if (pickupConsignment != null) {
      if (pickupConsignment.getEbooking_number() != null && !pickupConsignment.getEbooking_number().isEmpty()) {
        etNameRecipient.setText(pickupConsignment.getEbooking_number());
      }
      if (pickupConsignment.getNum_pieces() != null && !pickupConsignment.getNum_pieces().isEmpty()) {
        etConsignmentPieces.setText(pickupConsignment.getNum_pieces());
      }
    }

    // This block runs second, so a non-empty location name overwrites what the block above set
    // in the same field.
    if (pickupConsignment != null && pickupConsignment.getDeliverylocation() != null) {

      Location location = pickupConsignment.getDeliverylocation();
      if (location.getName() != null && !location.getName().isEmpty()) {
        etNameRecipient.setText(location.getName());
      }
      if (location.getPhone() != null && !location.getPhone().isEmpty()) {
        etDeliveryPhone.setText(location.getPhone());
      }
      if (location.getPincode() != null && !location.getPincode().isEmpty()) {
        etDeliveryPincode.setText(location.getPincode());
      }
      if (location.getAddress_line_1() != null && !location.getAddress_line_1().isEmpty()) {
        etDelivreyAddress.setText(location.getAddress_line_1());
      }
    }

  }

  /**
   * Unbinding nulls the bound fields, so no view field may be used after this point.
   */
  @Override public void onDestroyView() {
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @OnClick(R.id.pickup_edit_consignment_done)
  public void onClick(View view) {
    RiderUtils.hideKeyboard(getRiderActivity());
    // The delivery location is rebuilt from scratch, so anything the previous location object held
    // beyond these four fields is not carried over.
    Location deliveryLocation = new Location();
    if (etConsignmentPieces.getText() != null && etConsignmentPieces.getText().length() > 0) {
      pickupConsignment.setNum_pieces(etConsignmentPieces.getText().toString());
    }else{
      pickupConsignment.setNum_pieces("1");
    }
    if (etNameRecipient.getText() != null) {
      deliveryLocation.setName(etNameRecipient.getText().toString());
    }
    if (etDeliveryPincode.getText() != null) {
      deliveryLocation.setPincode(etDeliveryPincode.getText().toString());
    }
    if (etDeliveryPhone.getText() != null) {
      deliveryLocation.setPhone(etDeliveryPhone.getText().toString());
    }
    if (etDelivreyAddress.getText() != null) {
      deliveryLocation.setAddress_line_1(etDelivreyAddress.getText().toString());
    }

    pickupConsignment.setDeliverylocation(deliveryLocation);
    publishEditConsignmentEvent();
    // Must be cleared before onBackPressed runs, or publishBackPressEvent would post a back-press
    // event right after the edit event.
    normalBackPressed = false;
    onBackPressed();
    // getActivity can be null here because the fragment has just been removed.
    if (getActivity() != null) {
      final Bundle bundle = new Bundle();
      bundle.putString("pickup_edit_consignment_done",
          "pickup edit consignment done");
      ((RiderActivity) getActivity())
          .eventLog("pickup_edit_consignment_done", bundle);
    }
  }

  private void publishEditConsignmentEvent() {
    Log.d("hello", "publishing event");
    EventBus.getDefault().post(new EditPickupConsignmentEvent());
  }

  private void publishBackPressEvent() {
    Log.d("hello", "publishing event");
    if (normalBackPressed) {
      EventBus.getDefault().post(new BackPressPickupEditEvent());
    }
  }



  /**
   * Returns the base result when hidden. When shown, it posts the back-press event (unless the
   * done path cleared the flag), removes itself and returns the business pickup tag string.
   */
  @Override public String onBackPressed() {
    if (!isVisible()) {
      return super.onBackPressed();
    } else {
      publishBackPressEvent();
      removeSelf((RiderActivity) getActivity(), this);
      return getString(R.string.fragment_complete_business_pickup_tag);
    }

  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    // Reports this screen's name to RiderActivity once the activity exists.
    super.onActivityCreated(savedInstanceState);
    if (getActivity() != null) {
      ((RiderActivity) getActivity()).setCurrentScreen(getActivity(),
              "Add Consignment detail",
              "EditPickupConsignmentDetailFragment");
    }
  }
}
