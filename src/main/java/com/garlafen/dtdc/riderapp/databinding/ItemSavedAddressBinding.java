/*
 * Binds the item_saved_address layout, rooted at a CardView, to seven typed children: a
 * LinearLayout, a RadioButton and five text views. inflate builds the tree and delegates to bind,
 * which resolves each child by id in order and throws naming the first one missing; the instance
 * then only holds these references.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ItemSavedAddressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Unlike root-cast fields in similar bindings, this one is looked up by id below the root, so it
   * is a separate view inside the CardView.
   */
  @NonNull
  public final LinearLayout llSavedAddressItem;

  /**
   * A platform RadioButton, not the AppCompat variant; the view under rbAddress must be assignable
   * to it.
   */
  @NonNull
  public final RadioButton rbAddress;

  @NonNull
  public final TextView txtAddLine1;

  @NonNull
  public final TextView txtAddLine2;

  @NonNull
  public final TextView txtCityState;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPincode;

  private ItemSavedAddressBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llSavedAddressItem, @NonNull RadioButton rbAddress,
      @NonNull TextView txtAddLine1, @NonNull TextView txtAddLine2, @NonNull TextView txtCityState,
      @NonNull TextView txtName, @NonNull TextView txtPincode) {
    this.rootView = rootView;
    this.llSavedAddressItem = llSavedAddressItem;
    this.rbAddress = rbAddress;
    this.txtAddLine1 = txtAddLine1;
    this.txtAddLine2 = txtAddLine2;
    this.txtCityState = txtCityState;
    this.txtName = txtName;
    this.txtPincode = txtPincode;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated CardView as the returned root; the parent, when given,
    // only provides layout params, and a true attachToParent with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.item_saved_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedAddressBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Lookups follow the field order; for example, a layout lacking txtName and txtPincode fails
    // with a message naming txtName, since the block exits at the first null.
    missingId: {
      id = R.id.ll_saved_address_item;
      LinearLayout llSavedAddressItem = ViewBindings.findChildViewById(rootView, id);
      if (llSavedAddressItem == null) {
        break missingId;
      }

      id = R.id.rbAddress;
      RadioButton rbAddress = ViewBindings.findChildViewById(rootView, id);
      if (rbAddress == null) {
        break missingId;
      }

      id = R.id.txtAddLine1;
      TextView txtAddLine1 = ViewBindings.findChildViewById(rootView, id);
      if (txtAddLine1 == null) {
        break missingId;
      }

      id = R.id.txtAddLine2;
      TextView txtAddLine2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAddLine2 == null) {
        break missingId;
      }

      id = R.id.txtCityState;
      TextView txtCityState = ViewBindings.findChildViewById(rootView, id);
      if (txtCityState == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPincode;
      TextView txtPincode = ViewBindings.findChildViewById(rootView, id);
      if (txtPincode == null) {
        break missingId;
      }

      // The CardView cast happens last, so a root of another type is detected only after all seven
      // children were found.
      return new ItemSavedAddressBinding((CardView) rootView, llSavedAddressItem, rbAddress,
          txtAddLine1, txtAddLine2, txtCityState, txtName, txtPincode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
