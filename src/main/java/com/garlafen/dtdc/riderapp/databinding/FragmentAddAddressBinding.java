/*
 * Wraps the add-address screen's RelativeLayout in one object with typed references to its
 * toolbar, button, text fields and two text-input layouts. inflate builds the tree, optionally
 * attaches it to a parent and passes it to bind. bind finds each required view in order and throws
 * on the first missing one, so a returned binding has no null fields.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentAddAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextInputEditText edtAddLine1;

  @NonNull
  public final TextInputEditText edtAddLine2;

  @NonNull
  public final TextInputEditText edtName;

  @NonNull
  public final TextInputEditText edtPhone;

  @NonNull
  public final TextInputEditText edtPincode;

  @NonNull
  public final TextInputLayout tilPhoneNumber;

  @NonNull
  public final TextInputLayout tilPincode;

  private FragmentAddAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnNext,
      @NonNull TextInputEditText edtAddLine1, @NonNull TextInputEditText edtAddLine2,
      @NonNull TextInputEditText edtName, @NonNull TextInputEditText edtPhone,
      @NonNull TextInputEditText edtPincode, @NonNull TextInputLayout tilPhoneNumber,
      @NonNull TextInputLayout tilPincode) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnNext = btnNext;
    this.edtAddLine1 = edtAddLine1;
    this.edtAddLine2 = edtAddLine2;
    this.edtName = edtName;
    this.edtPhone = edtPhone;
    this.edtPincode = edtPincode;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tilPincode = tilPincode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.fragment_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casting a root that is not a RelativeLayout throws ClassCastException, but only after every
   * lookup has succeeded.
   */
  @NonNull
  public static FragmentAddAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar's own child views are checked inside ToolbarBinding.bind, so a failure there
      // surfaces from that call rather than from this method's error path.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edtAddLine1;
      TextInputEditText edtAddLine1 = ViewBindings.findChildViewById(rootView, id);
      if (edtAddLine1 == null) {
        break missingId;
      }

      id = R.id.edtAddLine2;
      TextInputEditText edtAddLine2 = ViewBindings.findChildViewById(rootView, id);
      if (edtAddLine2 == null) {
        break missingId;
      }

      id = R.id.edtName;
      TextInputEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      TextInputEditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edtPincode;
      TextInputEditText edtPincode = ViewBindings.findChildViewById(rootView, id);
      if (edtPincode == null) {
        break missingId;
      }

      // The resource ID uses underscores while the field is tilPhoneNumber; renaming the layout ID
      // means changing it here as well.
      id = R.id.til_phone_number;
      TextInputLayout tilPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = R.id.til_pincode;
      TextInputLayout tilPincode = ViewBindings.findChildViewById(rootView, id);
      if (tilPincode == null) {
        break missingId;
      }

      // Argument order must match the constructor; edtAddLine1 through edtPincode are all
      // TextInputEditText, so a swap would compile silently.
      return new FragmentAddAddressBinding((RelativeLayout) rootView, binding_appToolbar, btnNext,
          edtAddLine1, edtAddLine2, edtName, edtPhone, edtPincode, tilPhoneNumber, tilPincode);
    }
    // Only a failed lookup reaches this point; getResourceName turns the stored numeric ID into a
    // readable name and throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
