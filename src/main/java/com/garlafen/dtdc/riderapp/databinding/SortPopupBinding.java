/*
 * Binds the sort_popup layout: a LinearLayout root with cancel and sort buttons, a RadioGroup and
 * three radio buttons for the sort choices. inflate builds the tree and passes it to bind, which
 * resolves six children by id and uses the root itself as llSortPopupContainer. The first missing
 * child stops binding with a NullPointerException naming that view, and getRoot and
 * llSortPopupContainer return one and the same view.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class SortPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSortPopupCancel;

  @NonNull
  public final Button btSortPopupSort;

  @NonNull
  public final LinearLayout llSortPopupContainer;

  @NonNull
  public final RadioButton rbSortPopupDefault;

  @NonNull
  public final RadioButton rbSortPopupSelfSort;

  @NonNull
  public final RadioButton rbSortPopupServiceType;

  @NonNull
  public final RadioGroup rgSortPopup;

  private SortPopupBinding(@NonNull LinearLayout rootView, @NonNull Button btSortPopupCancel,
      @NonNull Button btSortPopupSort, @NonNull LinearLayout llSortPopupContainer,
      @NonNull RadioButton rbSortPopupDefault, @NonNull RadioButton rbSortPopupSelfSort,
      @NonNull RadioButton rbSortPopupServiceType, @NonNull RadioGroup rgSortPopup) {
    this.rootView = rootView;
    this.btSortPopupCancel = btSortPopupCancel;
    this.btSortPopupSort = btSortPopupSort;
    this.llSortPopupContainer = llSortPopupContainer;
    this.rbSortPopupDefault = rbSortPopupDefault;
    this.rbSortPopupSelfSort = rbSortPopupSelfSort;
    this.rbSortPopupServiceType = rbSortPopupServiceType;
    this.rgSortPopup = rgSortPopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root; attaching is left to
    // addView, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.sort_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Checks run in the order below, so only the first absent id is reported; for example, a
    // layout missing both rb_sort_popup_self_sort and rg_sort_popup reports only the radio button.
    missingId: {
      id = R.id.bt_sort_popup_cancel;
      Button btSortPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (btSortPopupCancel == null) {
        break missingId;
      }

      id = R.id.bt_sort_popup_sort;
      Button btSortPopupSort = ViewBindings.findChildViewById(rootView, id);
      if (btSortPopupSort == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it can never be the missing view; the cast
      // throws ClassCastException for a root that is not a LinearLayout.
      LinearLayout llSortPopupContainer = (LinearLayout) rootView;

      id = R.id.rb_sort_popup_default;
      RadioButton rbSortPopupDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbSortPopupDefault == null) {
        break missingId;
      }

      id = R.id.rb_sort_popup_self_sort;
      RadioButton rbSortPopupSelfSort = ViewBindings.findChildViewById(rootView, id);
      if (rbSortPopupSelfSort == null) {
        break missingId;
      }

      id = R.id.rb_sort_popup_service_type;
      RadioButton rbSortPopupServiceType = ViewBindings.findChildViewById(rootView, id);
      if (rbSortPopupServiceType == null) {
        break missingId;
      }

      // The group is checked after its radio buttons, so if a radio button is missing, that button
      // is the view reported, whether or not the group is present.
      id = R.id.rg_sort_popup;
      RadioGroup rgSortPopup = ViewBindings.findChildViewById(rootView, id);
      if (rgSortPopup == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; the root is passed twice, as the root
      // and as llSortPopupContainer.
      return new SortPopupBinding((LinearLayout) rootView, btSortPopupCancel, btSortPopupSort,
          llSortPopupContainer, rbSortPopupDefault, rbSortPopupSelfSort, rbSortPopupServiceType,
          rgSortPopup);
    }
    // getResourceName gives the package:type/entry name of the failing id, so the message names
    // the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
