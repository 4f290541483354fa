/*
 * Wires the fragment's layout to its fields using Butter Knife. The constructor finds each
 * required view by id in the given root view, casts it, and stores it on the fragment. It also
 * attaches text watchers and debounced click listeners, each of which forwards to a handler method
 * on the fragment. Every view that receives a listener is also kept here, along with its watcher,
 * so that unbind() can detach them later. Call unbind() exactly once after the constructor; a
 * second call throws.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public class EditBookingConsignmentDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets this to null and uses that null to detect a repeated
   * call. The listeners created in the constructor capture the constructor parameter rather than
   * this field, so clearing the field alone does not stop callbacks.
   */
  private EditBookingConsignmentDetailsFragment target;

  /**
   * These views are kept only so that unbind() can remove the listener attached to them. The
   * fragment field pointing at the same view is nulled first, so it cannot be used for this.
   */
  private View bookingPincodeView;

  /**
   * The same watcher instance is kept because removeTextChangedListener removes a listener by
   * identity; a new TextWatcher would not match the one that was added.
   */
  private TextWatcher bookingPincodeTextWatcher;

  private View bookingPhoneView;

  private TextWatcher bookingPhoneTextWatcher;

  private View address1View;

  private TextWatcher address1TextWatcher;

  /**
   * Click-bound views have no paired watcher field; unbind() detaches them by setting their click
   * listener to null.
   */
  private View addConsignmentView;

  private View declaredValueView;

  private TextWatcher declaredValueTextWatcher;

  private View nonDocRadioView;

  private View docRadioView;

  private View selectCommodityView;

  private View noOfPiecesView;

  private TextWatcher noOfPiecesTextWatcher;

  private View countryView;

  private TextWatcher countryTextWatcher;

  private View cityView;

  private TextWatcher cityTextWatcher;

  private View stateView;

  private TextWatcher stateTextWatcher;

  private View selectCountryCodeView;

  /**
   * source is the view tree that holds every id bound below, such as the fragment's inflated root.
   * Any missing id or wrong widget type makes construction fail, so the layout must contain all of
   * these views.
   */
  public EditBookingConsignmentDetailsFragment_ViewBinding(
      final EditBookingConsignmentDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id and casts it in one step. The quoted description is
    // used only in the error message Butter Knife throws when the view is absent or has the wrong
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.consignmentNum = Utils.findRequiredViewAsType(source, R.id.consignment_num, "field 'consignmentNum'", TextView.class);
    target.spinnerServiceType = Utils.findRequiredViewAsType(source, R.id.spinner_service_type, "field 'spinnerServiceType'", Spinner.class);
    target.spinnerRiskSurchargeType = Utils.findRequiredViewAsType(source, R.id.spinner_risk_surcharge_type, "field 'spinnerRiskSurchargeType'", Spinner.class);
    // Views that need both a field and a listener are looked up once as a plain View and then
    // cast. This keeps the uncast reference for listener registration and later removal.
    view = Utils.findRequiredView(source, R.id.booking_pincode, "field 'bookingPincode' and method 'onTextChanged'");
    target.bookingPincode = Utils.castView(view, R.id.booking_pincode, "field 'bookingPincode'", EditText.class);
    bookingPincodeView = view;
    bookingPincodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards; the before and after hooks are empty. The fragment handler
        // therefore runs once per edit and gets no arguments, so it must read the current text
        // itself. Programmatic setText on this field also triggers the handler.
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(bookingPincodeTextWatcher);
    target.tilPincode = Utils.findRequiredViewAsType(source, R.id.til_pincode, "field 'tilPincode'", TextInputLayout.class);
    // til_phone keeps its underscore name, so the fragment field must be declared with exactly
    // that name for this assignment to compile.
    target.til_phone = Utils.findRequiredViewAsType(source, R.id.til_phone, "field 'til_phone'", TextInputLayout.class);
    // The phone field goes to its own handler, onPhoneTextChanged, separate from the pincode
    // handler, so the two inputs can react differently.
    view = Utils.findRequiredView(source, R.id.booking_phone, "field 'bookingPhone' and method 'onPhoneTextChanged'");
    target.bookingPhone = Utils.castView(view, R.id.booking_phone, "field 'bookingPhone'", EditText.class);
    bookingPhoneView = view;
    bookingPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPhoneTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(bookingPhoneTextWatcher);
    // The first address line is a TextInputEditText with a watcher, while the second line at
    // et_address2 is bound as a plain EditText with no listener.
    view = Utils.findRequiredView(source, R.id.et_address1, "field 'etBookingAddress1' and method 'onAddressChanged'");
    target.etBookingAddress1 = Utils.castView(view, R.id.et_address1, "field 'etBookingAddress1'", TextInputEditText.class);
    address1View = view;
    address1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onAddressChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(address1TextWatcher);
    target.etBookingAddress2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'etBookingAddress2'", EditText.class);
    target.tilAddress1 = Utils.findRequiredViewAsType(source, R.id.til_address1, "field 'tilAddress1'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_add_consignment, "field 'addConsignment' and method 'onClick'");
    target.addConsignment = Utils.castView(view, R.id.bt_add_consignment, "field 'addConsignment'", Button.class);
    addConsignmentView = view;
    // DebouncingOnClickListener passes clicks to doClick but drops further clicks that arrive
    // before the main thread has handled the first one, so a fast double tap on this button yields
    // one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five click-bound views call the same fragment onClick(v). The clicked view is passed
        // in so the handler can tell the sources apart, for example by id.
        target.onClick(v);
      }
    });
    target.llRiskSurcharge = Utils.findRequiredViewAsType(source, R.id.ll_risk_surcharge, "field 'llRiskSurcharge'", LinearLayout.class);
    // The id spelled delclared_value must match the layout resource exactly. The field itself is
    // named declaredValue and its changes go to onTextsChanged.
    view = Utils.findRequiredView(source, R.id.delclared_value, "field 'declaredValue' and method 'onTextsChanged'");
    target.declaredValue = Utils.castView(view, R.id.delclared_value, "field 'declaredValue'", EditText.class);
    declaredValueView = view;
    declaredValueTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextsChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(declaredValueTextWatcher);
    target.tilDeclaredValue = Utils.findRequiredViewAsType(source, R.id.til_declared_value, "field 'tilDeclaredValue'", TextInputLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // divider is bound as a plain View with no cast, so any widget type in the layout is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // The radio buttons get click listeners rather than a RadioGroup change listener. onClick
    // therefore runs when the user taps one of them, and not when code changes the checked state.
    view = Utils.findRequiredView(source, R.id.non_document, "field 'nonDocRadio' and method 'onClick'");
    target.nonDocRadio = Utils.castView(view, R.id.non_document, "field 'nonDocRadio'", RadioButton.class);
    nonDocRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.document, "field 'docRadio' and method 'onClick'");
    target.docRadio = Utils.castView(view, R.id.document, "field 'docRadio'", RadioButton.class);
    docRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llRiskSurchargeSpinner = Utils.findRequiredViewAsType(source, R.id.ll_risk_surcharge_type, "field 'llRiskSurchargeSpinner'", LinearLayout.class);
    target.tvSelectCommodity = Utils.findRequiredViewAsType(source, R.id.tv_select_commodity, "field 'tvSelectCommodity'", TextView.class);
    // Here the whole LinearLayout row is the click target, not the TextView inside it, so a tap
    // anywhere in the row reaches onClick.
    view = Utils.findRequiredView(source, R.id.ll_select_commodity, "field 'llSelectCommodity' and method 'onClick'");
    target.llSelectCommodity = Utils.castView(view, R.id.ll_select_commodity, "field 'llSelectCommodity'", LinearLayout.class);
    selectCommodityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tilNoOfPieces = Utils.findRequiredViewAsType(source, R.id.tilNoOfPieces, "field 'tilNoOfPieces'", TextInputLayout.class);
    // onPieceTextChanged runs on every edit, including while the count is partly typed or empty.
    // The handler has to cope with text that is not yet a valid number.
    view = Utils.findRequiredView(source, R.id.etNoOfPieces, "field 'etNoOfPieces' and method 'onPieceTextChanged'");
    target.etNoOfPieces = Utils.castView(view, R.id.etNoOfPieces, "field 'etNoOfPieces'", EditText.class);
    noOfPiecesView = view;
    noOfPiecesTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPieceTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(noOfPiecesTextWatcher);
    target.llSerachCountry = Utils.findRequiredViewAsType(source, R.id.ll_search_country, "field 'llSerachCountry'", LinearLayout.class);
    target.llSerachCity = Utils.findRequiredViewAsType(source, R.id.ll_search_city, "field 'llSerachCity'", LinearLayout.class);
    target.llSerachState = Utils.findRequiredViewAsType(source, R.id.ll_search_state, "field 'llSerachState'", LinearLayout.class);
    // Country, city and state use AutoCompleteTextView, and each has its own change handler.
    // Choosing a suggestion replaces the text, which fires these handlers too. The progress bars
    // bound below sit alongside them for the fragment to show and hide.
    view = Utils.findRequiredView(source, R.id.actv_search_country, "field 'actvCountry' and method 'onCountryChanged'");
    target.actvCountry = Utils.castView(view, R.id.actv_search_country, "field 'actvCountry'", AutoCompleteTextView.class);
    countryView = view;
    countryTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCountryChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(countryTextWatcher);
    view = Utils.findRequiredView(source, R.id.actv_search_city, "field 'actvCity' and method 'onCityChanged'");
    target.actvCity = Utils.castView(view, R.id.actv_search_city, "field 'actvCity'", AutoCompleteTextView.class);
    cityView = view;
    cityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCityChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(cityTextWatcher);
    view = Utils.findRequiredView(source, R.id.actv_search_state, "field 'actvState' and method 'onStateChanged'");
    target.actvState = Utils.castView(view, R.id.actv_search_state, "field 'actvState'", AutoCompleteTextView.class);
    stateView = view;
    stateTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onStateChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(stateTextWatcher);
    target.pbCountry = Utils.findRequiredViewAsType(source, R.id.pb_country, "field 'pbCountry'", ProgressBar.class);
    target.pbCity = Utils.findRequiredViewAsType(source, R.id.pb_city, "field 'pbCity'", ProgressBar.class);
    target.pbState = Utils.findRequiredViewAsType(source, R.id.pb_state, "field 'pbState'", ProgressBar.class);
    target.tilAddress2 = Utils.findRequiredViewAsType(source, R.id.til_address2, "field 'tilAddress2'", TextInputLayout.class);
    target.llDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.ll_delivery_address, "field 'llDeliveryAddress'", LinearLayout.class);
    target.tilSenderPincode = Utils.findRequiredViewAsType(source, R.id.tilSenderPincode, "field 'tilSenderPincode'", TextInputLayout.class);
    // The layout id bookingSenderincode differs from the field name bookingSenderPincode. The id
    // must stay as it is in the resource file for the lookup to succeed.
    target.bookingSenderPincode = Utils.findRequiredViewAsType(source, R.id.bookingSenderincode, "field 'bookingSenderPincode'", EditText.class);
    target.llSenderDetails = Utils.findRequiredViewAsType(source, R.id.ll_sender_details, "field 'llSenderDetails'", LinearLayout.class);
    // The country-code row is the last click target; the TextView inside it is bound separately at
    // tvSelectCountryCode, so the fragment can update the shown code.
    view = Utils.findRequiredView(source, R.id.llSelectCountryCode, "field 'llSelectCountryCode' and method 'onClick'");
    target.llSelectCountryCode = Utils.castView(view, R.id.llSelectCountryCode, "field 'llSelectCountryCode'", LinearLayout.class);
    selectCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSelectCountryCode = Utils.findRequiredViewAsType(source, R.id.tvSelectCountryCode, "field 'tvSelectCountryCode'", TextView.class);
    // rgLoadType, mTilOthers and mEtOthers are bound as fields only and get no listeners, so
    // unbind() only nulls them.
    target.rgLoadType = Utils.findRequiredViewAsType(source, R.id.rgLoadType, "field 'rgLoadType'", RadioGroup.class);
    target.mTilOthers = Utils.findRequiredViewAsType(source, R.id.til_others, "field 'mTilOthers'", TextInputLayout.class);
    target.mEtOthers = Utils.findRequiredViewAsType(source, R.id.et_others, "field 'mEtOthers'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copying into a local variable and nulling this.target before the rest of the work makes a
    // repeated unbind() fail fast. Without this it would reach the already-cleared view fields and
    // throw a less clear error.
    EditBookingConsignmentDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every fragment field drops the fragment's references to views that may outlive it
    // or be destroyed. After unbinding, any fragment code that touches these fields sees null.
    target.toolbar = null;
    target.consignmentNum = null;
    target.spinnerServiceType = null;
    target.spinnerRiskSurchargeType = null;
    target.bookingPincode = null;
    target.tilPincode = null;
    target.til_phone = null;
    target.bookingPhone = null;
    target.etBookingAddress1 = null;
    target.etBookingAddress2 = null;
    target.tilAddress1 = null;
    target.addConsignment = null;
    target.llRiskSurcharge = null;
    target.declaredValue = null;
    target.tilDeclaredValue = null;
    target.scrollView = null;
    target.divider = null;
    target.nonDocRadio = null;
    target.docRadio = null;
    target.llRiskSurchargeSpinner = null;
    target.tvSelectCommodity = null;
    target.llSelectCommodity = null;
    target.tilNoOfPieces = null;
    target.etNoOfPieces = null;
    target.llSerachCountry = null;
    target.llSerachCity = null;
    target.llSerachState = null;
    target.actvCountry = null;
    target.actvCity = null;
    target.actvState = null;
    target.pbCountry = null;
    target.pbCity = null;
    target.pbState = null;
    target.tilAddress2 = null;
    target.llDeliveryAddress = null;
    target.tilSenderPincode = null;
    target.bookingSenderPincode = null;
    target.llSenderDetails = null;
    target.llSelectCountryCode = null;
    target.tvSelectCountryCode = null;
    target.rgLoadType = null;
    target.mTilOthers = null;
    target.mEtOthers = null;

    ((TextView) bookingPincodeView).removeTextChangedListener(bookingPincodeTextWatcher);
    bookingPincodeTextWatcher = null;
    bookingPincodeView = null;
    ((TextView) bookingPhoneView).removeTextChangedListener(bookingPhoneTextWatcher);
    bookingPhoneTextWatcher = null;
    bookingPhoneView = null;
    ((TextView) address1View).removeTextChangedListener(address1TextWatcher);
    address1TextWatcher = null;
    address1View = null;
    // Setting the click listener to null both stops debounced clicks from reaching the fragment
    // and releases the anonymous listener that holds a reference to it.
    addConsignmentView.setOnClickListener(null);
    addConsignmentView = null;
    ((TextView) declaredValueView).removeTextChangedListener(declaredValueTextWatcher);
    declaredValueTextWatcher = null;
    declaredValueView = null;
    nonDocRadioView.setOnClickListener(null);
    nonDocRadioView = null;
    docRadioView.setOnClickListener(null);
    docRadioView = null;
    selectCommodityView.setOnClickListener(null);
    selectCommodityView = null;
    ((TextView) noOfPiecesView).removeTextChangedListener(noOfPiecesTextWatcher);
    noOfPiecesTextWatcher = null;
    noOfPiecesView = null;
    ((TextView) countryView).removeTextChangedListener(countryTextWatcher);
    countryTextWatcher = null;
    countryView = null;
    ((TextView) cityView).removeTextChangedListener(cityTextWatcher);
    cityTextWatcher = null;
    cityView = null;
    ((TextView) stateView).removeTextChangedListener(stateTextWatcher);
    stateTextWatcher = null;
    stateView = null;
    // Every view field is set to null here, so calling unbind() a second time stops at the target
    // check and never reaches these casts.
    selectCountryCodeView.setOnClickListener(null);
    selectCountryCodeView = null;
  }
}
