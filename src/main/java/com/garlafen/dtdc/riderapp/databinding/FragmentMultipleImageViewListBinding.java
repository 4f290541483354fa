/*
 * Binds the fragment_multiple_image_view_list layout, a ConstraintLayout with a toolbar include
 * and a single RecyclerView, into an immutable object. inflate passes the inflated root to bind,
 * which wraps the toolbar include in a ToolbarBinding, checks the list, and returns the instance
 * or throws a NullPointerException naming the first missing id.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentMultipleImageViewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final RecyclerView list;

  private FragmentMultipleImageViewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultipleImageViewListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultipleImageViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself; the attachment below needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.fragment_multiple_image_view_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultipleImageViewListBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so a failed lookup can be reported after the labeled block.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws a ClassCastException if the layout's root is
      // another type.
      return new FragmentMultipleImageViewListBinding((ConstraintLayout) rootView, binding_appToolbar,
          list);
    }
    // If the list is missing, id still holds R.id.list and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
