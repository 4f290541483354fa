/*
 * Binds the dialog_picker_search_commodity_category layout: a LinearLayout root containing a
 * search EditText and a RecyclerView. inflate creates the tree and delegates to bind, which
 * requires both children and throws naming the first one not found. The binding only holds
 * references; filtering the list from the search text is left to its users.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class DialogPickerSearchCommodityCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDialogSearch;

  @NonNull
  public final RecyclerView rv;

  private DialogPickerSearchCommodityCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDialogSearch, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.etDialogSearch = etDialogSearch;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickerSearchCommodityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickerSearchCommodityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_picker_search_commodity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search field is looked up first, by the underscored ID et_dialog_search, and rv second. If
   * the search field is missing, the RecyclerView is never looked up.
   */
  @NonNull
  public static DialogPickerSearchCommodityCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_dialog_search;
      EditText etDialogSearch = ViewBindings.findChildViewById(rootView, id);
      if (etDialogSearch == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast assumes the layout keeps a LinearLayout root, or it throws a ClassCastException.
      return new DialogPickerSearchCommodityCategoryBinding((LinearLayout) rootView, etDialogSearch,
          rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
