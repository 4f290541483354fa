/*
 * Connects an AddAdHocPickupTaskFragment to its layout. The constructor looks up every required
 * view and assigns it to a fragment field. It also installs a text watcher on the pincode field
 * and debounced click listeners on four views. All four click listeners call the same
 * onClick(View) with the view that was tapped, and that argument is the only thing that tells the
 * sources apart. unbind nulls the fields and detaches the listeners, and it throws if called
 * again.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import io.garlafen.fieldops.R;

public class AddAdHocPickupTaskFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind uses its null state to refuse
   * repeated calls.
   */
  private AddAdHocPickupTaskFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still remove the watcher after that field
   * has been nulled.
   */
  private View etPickupAddressPincodeView;

  private TextWatcher etPickupAddressPincodeTextWatcher;

  private View btCreatePickupView;

  private View btSelectAddressView;

  private View ivSelectCustomerView;

  private View llSelectCustomerView;

  @UiThread
  public AddAdHocPickupTaskFragment_ViewBinding(final AddAdHocPickupTaskFragment target, View source) {
    this.target = target;

    View view;
    // toolbar resolves through the imported io.garlafen.fieldops.R, and the rest through
    // com.garlafen.dtdc.riderapp.R. Every id must exist in the inflated layout, or findRequired*
    // throws.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Plain lookups like this one find and cast the view in a single call and attach nothing, so
    // unbind only has to null the field.
    target.tvSelectCustomer = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_select_customer, "field 'tvSelectCustomer'", TextView.class);
    target.etPickupAddressLine2 = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_create_pickup_address_line_2, "field 'etPickupAddressLine2'", EditText.class);
    target.etPickupAddressLine1 = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_create_pickup_address_line_1, "field 'etPickupAddressLine1'", EditText.class);
    // Fetched first as a plain View so one reference can serve both the cast field assignment and
    // the watcher. castView throws if the view is not an EditText.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.et_create_pickup_address_pincode, "field 'etPickupAddressPincode' and method 'onTextChanged'");
    target.etPickupAddressPincode = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.et_create_pickup_address_pincode, "field 'etPickupAddressPincode'", EditText.class);
    etPickupAddressPincodeView = view;
    // Any change to the pincode text, whether typed, deleted or set with setText, calls the
    // fragment's argument-free onTextChanged, so the fragment must read the current text itself.
    etPickupAddressPincodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPickupAddressPincodeTextWatcher);
    // Each of the four click bindings follows the same pattern: keep the view for unbind, then
    // wrap onClick in a debouncing listener.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_create_pickup_task, "field 'btCreatePickup' and method 'onClick'");
    target.btCreatePickup = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.bt_create_pickup_task, "field 'btCreatePickup'", Button.class);
    btCreatePickupView = view;
    // The debounce flag is shared by every view that uses this listener type. If create and then
    // select address are tapped in the same frame, only the create handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. Passing it on is what lets one onClick serve create, select
        // address and both customer selectors.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_select_address, "field 'btSelectAddress' and method 'onClick'");
    target.btSelectAddress = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.bt_select_address, "field 'btSelectAddress'", Button.class);
    btSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.iv_select_customer, "field 'ivSelectCustomer' and method 'onClick'");
    target.ivSelectCustomer = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.iv_select_customer, "field 'ivSelectCustomer'", ImageView.class);
    ivSelectCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both ivSelectCustomer and llSelectCustomer call onClick, so a tap on either one reaches the
    // same handler with a different view argument.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.ll_select_customer, "field 'llSelectCustomer' and method 'onClick'");
    target.llSelectCustomer = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.ll_select_customer, "field 'llSelectCustomer'", LinearLayout.class);
    llSelectCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six views from here to the end are only looked up and stored, with no listener attached.
    target.actvSearchCustomer = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.actv_search_customer, "field 'actvSearchCustomer'", AutoCompleteTextView.class);
    target.ivSearchCustomer = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.iv_search_customer, "field 'ivSearchCustomer'", ImageView.class);
    target.llSearchCustomer = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_search_customer, "field 'llSearchCustomer'", LinearLayout.class);
    target.tilPickupPincode = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.til_pickup_pincode, "field 'tilPickupPincode'", TextInputLayout.class);
    target.loadTypeSpinner = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.loadTypeSpinner, "field 'loadTypeSpinner'", Spinner.class);
    target.llAddressFields = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.llAddressFields, "field 'llAddressFields'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAdHocPickupTaskFragment target = this.target;
    // Throws on a second call because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no references to its views, and any access to
    // them after unbind reads null.
    target.toolbar = null;
    target.tvSelectCustomer = null;
    target.etPickupAddressLine2 = null;
    target.etPickupAddressLine1 = null;
    target.etPickupAddressPincode = null;
    target.btCreatePickup = null;
    target.btSelectAddress = null;
    target.ivSelectCustomer = null;
    target.llSelectCustomer = null;
    target.actvSearchCustomer = null;
    target.ivSearchCustomer = null;
    target.llSearchCustomer = null;
    target.tilPickupPincode = null;
    target.loadTypeSpinner = null;
    target.llAddressFields = null;

    ((TextView) etPickupAddressPincodeView).removeTextChangedListener(etPickupAddressPincodeTextWatcher);
    // The saved references are dropped only after the watcher has been removed. Likewise, each
    // click view below has its listener set to null before its reference is cleared, because that
    // call needs the reference.
    etPickupAddressPincodeTextWatcher = null;
    etPickupAddressPincodeView = null;
    btCreatePickupView.setOnClickListener(null);
    btCreatePickupView = null;
    btSelectAddressView.setOnClickListener(null);
    btSelectAddressView = null;
    ivSelectCustomerView.setOnClickListener(null);
    ivSelectCustomerView = null;
    llSelectCustomerView.setOnClickListener(null);
    llSelectCustomerView = null;
  }
}
