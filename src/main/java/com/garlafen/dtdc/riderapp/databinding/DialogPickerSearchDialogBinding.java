/*
 * Binds the dialog_picker_search_dialog layout, exposing a title, a search field and a ListView
 * under a LinearLayout root. Unlike the other bindings here, the LinearLayout01 field is not
 * looked up as a child. It is the root view itself, so LinearLayout01 and getRoot return the same
 * object. inflate builds the tree and calls bind, which checks the three children and throws
 * naming the first missing one.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class DialogPickerSearchDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind casts the root once to fill both fields.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final ListView List;

  @NonNull
  public final EditText etDialogSearch;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogPickerSearchDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull ListView List, @NonNull EditText etDialogSearch,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.List = List;
    this.etDialogSearch = etDialogSearch;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickerSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickerSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_picker_search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickerSearchDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root without a lookup, so no null check is needed. A root that is not a
      // LinearLayout throws a ClassCastException here, before any child is checked.
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      // From here on, id tracks each lookup so the error names the child that failed.
      id = R.id.List;
      ListView List = ViewBindings.findChildViewById(rootView, id);
      if (List == null) {
        break missingId;
      }

      id = R.id.et_dialog_search;
      EditText etDialogSearch = ViewBindings.findChildViewById(rootView, id);
      if (etDialogSearch == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogPickerSearchDialogBinding((LinearLayout) rootView, LinearLayout01, List,
          etDialogSearch, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
