/*
 * Wraps the add-pickup-task layout so callers reach its views through typed final fields instead
 * of repeated id lookups. Callers either use inflate, which builds
 * R.layout.fragment_add_pickup_task and hands the root to bind, or call bind on a view tree they
 * already have. bind resolves each required child and wraps the included toolbar with
 * ToolbarBinding.bind. Only after that does it construct the object, so a built instance holds no
 * null field. getRoot returns the outer LinearLayout for the caller to attach or display.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

/**
 * Instances do not change after construction: every view reference is final and is set once by the
 * private constructor, which only bind calls.
 */
public final class FragmentAddPickupTaskBinding implements ViewBinding {
  /**
   * Same object as llAddAdhocPickup, because bind stores the root view under both names.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvSearchCustomer;

  /**
   * A nested binding rather than a View: bind finds the view with id app_toolbar and wraps it with
   * ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btCreatePickupTask;

  @NonNull
  public final Button btSelectAddress;

  @NonNull
  public final EditText etCreatePickupAddressLine1;

  @NonNull
  public final EditText etCreatePickupAddressLine2;

  @NonNull
  public final EditText etCreatePickupAddressPincode;

  @NonNull
  public final ImageView ivSearchCustomer;

  @NonNull
  public final ImageView ivSelectCustomer;

  /**
   * Not found by id: bind takes it as the root view itself, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout llAddAdhocPickup;

  @NonNull
  public final LinearLayout llAddressFields;

  @NonNull
  public final LinearLayout llSearchCustomer;

  @NonNull
  public final LinearLayout llSelectCustomer;

  @NonNull
  public final Spinner loadTypeSpinner;

  @NonNull
  public final TextInputLayout tilPickupAddressLine1;

  @NonNull
  public final TextInputLayout tilPickupAddressLine2;

  @NonNull
  public final TextInputLayout tilPickupPincode;

  @NonNull
  public final TextView tvSelectCustomer;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it copies
   * each argument into its field without further checks.
   */
  private FragmentAddPickupTaskBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actvSearchCustomer, @NonNull ToolbarBinding appToolbar,
      @NonNull Button btCreatePickupTask, @NonNull Button btSelectAddress,
      @NonNull EditText etCreatePickupAddressLine1, @NonNull EditText etCreatePickupAddressLine2,
      @NonNull EditText etCreatePickupAddressPincode, @NonNull ImageView ivSearchCustomer,
      @NonNull ImageView ivSelectCustomer, @NonNull LinearLayout llAddAdhocPickup,
      @NonNull LinearLayout llAddressFields, @NonNull LinearLayout llSearchCustomer,
      @NonNull LinearLayout llSelectCustomer, @NonNull Spinner loadTypeSpinner,
      @NonNull TextInputLayout tilPickupAddressLine1, @NonNull TextInputLayout tilPickupAddressLine2,
      @NonNull TextInputLayout tilPickupPincode, @NonNull TextView tvSelectCustomer) {
    this.rootView = rootView;
    this.actvSearchCustomer = actvSearchCustomer;
    this.appToolbar = appToolbar;
    this.btCreatePickupTask = btCreatePickupTask;
    this.btSelectAddress = btSelectAddress;
    this.etCreatePickupAddressLine1 = etCreatePickupAddressLine1;
    this.etCreatePickupAddressLine2 = etCreatePickupAddressLine2;
    this.etCreatePickupAddressPincode = etCreatePickupAddressPincode;
    this.ivSearchCustomer = ivSearchCustomer;
    this.ivSelectCustomer = ivSelectCustomer;
    this.llAddAdhocPickup = llAddAdhocPickup;
    this.llAddressFields = llAddressFields;
    this.llSearchCustomer = llSearchCustomer;
    this.llSelectCustomer = llSelectCustomer;
    this.loadTypeSpinner = loadTypeSpinner;
    this.tilPickupAddressLine1 = tilPickupAddressLine1;
    this.tilPickupAddressLine2 = tilPickupAddressLine2;
    this.tilPickupPincode = tilPickupPincode;
    this.tvSelectCustomer = tvSelectCustomer;
  }

  /**
   * Returns the outer LinearLayout, the same object held in llAddAdhocPickup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static FragmentAddPickupTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPickupTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater whatever attachToParent says, so the parent only supplies
    // layout params and bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_add_pickup_task, parent, false);
    // Attaching is done by hand, so a true attachToParent needs a non-null parent, since addView
    // is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order. The first lookup that returns
   * null jumps out of the labeled block, and the method throws instead of returning a partial
   * binding.
   */
  @NonNull
  public static FragmentAddPickupTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break leaves id holding the id of the view just looked up, and the code after the
    // block turns that id into the error message.
    missingId: {
      id = R.id.actv_search_customer;
      AutoCompleteTextView actvSearchCustomer = ViewBindings.findChildViewById(rootView, id);
      if (actvSearchCustomer == null) {
        break missingId;
      }

      id = R.id.app_toolbar;
      // Found as a plain View and wrapped only after the null check, so ToolbarBinding.bind never
      // receives null.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_create_pickup_task;
      Button btCreatePickupTask = ViewBindings.findChildViewById(rootView, id);
      if (btCreatePickupTask == null) {
        break missingId;
      }

      id = R.id.bt_select_address;
      Button btSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (btSelectAddress == null) {
        break missingId;
      }

      id = R.id.et_create_pickup_address_line_1;
      EditText etCreatePickupAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (etCreatePickupAddressLine1 == null) {
        break missingId;
      }

      id = R.id.et_create_pickup_address_line_2;
      EditText etCreatePickupAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (etCreatePickupAddressLine2 == null) {
        break missingId;
      }

      id = R.id.et_create_pickup_address_pincode;
      EditText etCreatePickupAddressPincode = ViewBindings.findChildViewById(rootView, id);
      if (etCreatePickupAddressPincode == null) {
        break missingId;
      }

      id = R.id.iv_search_customer;
      ImageView ivSearchCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchCustomer == null) {
        break missingId;
      }

      id = R.id.iv_select_customer;
      ImageView ivSelectCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCustomer == null) {
        break missingId;
      }

      // No lookup or null check here, because the root itself fills this field; the cast throws
      // ClassCastException if rootView is some other view type.
      LinearLayout llAddAdhocPickup = (LinearLayout) rootView;

      id = R.id.llAddressFields;
      LinearLayout llAddressFields = ViewBindings.findChildViewById(rootView, id);
      if (llAddressFields == null) {
        break missingId;
      }

      id = R.id.ll_search_customer;
      LinearLayout llSearchCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llSearchCustomer == null) {
        break missingId;
      }

      id = R.id.ll_select_customer;
      LinearLayout llSelectCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llSelectCustomer == null) {
        break missingId;
      }

      id = R.id.loadTypeSpinner;
      Spinner loadTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadTypeSpinner == null) {
        break missingId;
      }

      id = R.id.til_pickup_address_line_1;
      TextInputLayout tilPickupAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tilPickupAddressLine1 == null) {
        break missingId;
      }

      id = R.id.til_pickup_address_line_2;
      TextInputLayout tilPickupAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tilPickupAddressLine2 == null) {
        break missingId;
      }

      id = R.id.til_pickup_pincode;
      TextInputLayout tilPickupPincode = ViewBindings.findChildViewById(rootView, id);
      if (tilPickupPincode == null) {
        break missingId;
      }

      id = R.id.tv_select_customer;
      TextView tvSelectCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCustomer == null) {
        break missingId;
      }

      // Reached only when every lookup above has returned a view.
      return new FragmentAddPickupTaskBinding((LinearLayout) rootView, actvSearchCustomer,
          binding_appToolbar, btCreatePickupTask, btSelectAddress, etCreatePickupAddressLine1,
          etCreatePickupAddressLine2, etCreatePickupAddressPincode, ivSearchCustomer,
          ivSelectCustomer, llAddAdhocPickup, llAddressFields, llSearchCustomer, llSelectCustomer,
          loadTypeSpinner, tilPickupAddressLine1, tilPickupAddressLine2, tilPickupPincode,
          tvSelectCustomer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, if
    // bt_select_address were absent, the first three lookups pass, id is left at
    // R.id.bt_select_address, and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
