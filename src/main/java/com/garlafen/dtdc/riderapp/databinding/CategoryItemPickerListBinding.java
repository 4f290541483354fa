/*
 * Holds direct references to the list and the label inside the category_item_picker_list layout,
 * so callers can fill them without repeated lookups. A binding comes from inflate, which builds
 * the layout and hands its root to bind, or from bind alone on a view tree that already exists.
 * Either way, a returned binding has every field non-null; otherwise an exception is thrown.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class CategoryItemPickerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCommodityType;

  private CategoryItemPickerListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rv, @NonNull TextView tvCommodityType) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvCommodityType = tvCommodityType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemPickerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemPickerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but the inflater does not
    // attach it. addView below attaches it only when asked, and asking with a null parent ends in
    // a NullPointerException.
    View root = inflater.inflate(R.layout.category_item_picker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemPickerListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found, checked in the order rv, then tvCommodityType.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvCommodityType;
      TextView tvCommodityType = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityType == null) {
        break missingId;
      }

      return new CategoryItemPickerListBinding((LinearLayout) rootView, rv, tvCommodityType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
