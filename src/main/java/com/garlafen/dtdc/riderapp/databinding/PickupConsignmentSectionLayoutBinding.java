/*
 * Binds the pickup_consignment_section_layout tree to a consignment container and two text views,
 * a count and a title. inflate creates the root LinearLayout and passes it to bind, which checks
 * the three IDs in order and throws on the first one not found. Unlike some sibling bindings, no
 * field aliases the root; llPickedConsignment is a child found by ID.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class PickupConsignmentSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up below the root by ll_picked_consignment, so it is a different view from the one
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llPickedConsignment;

  @NonNull
  public final TextView tvConsignmentCount;

  @NonNull
  public final TextView tvSectionTitle;

  private PickupConsignmentSectionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPickedConsignment, @NonNull TextView tvConsignmentCount,
      @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.llPickedConsignment = llPickedConsignment;
    this.tvConsignmentCount = tvConsignmentCount;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupConsignmentSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupConsignmentSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.pickup_consignment_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupConsignmentSectionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the code after the block knows which view was missing.
    missingId: {
      id = R.id.ll_picked_consignment;
      LinearLayout llPickedConsignment = ViewBindings.findChildViewById(rootView, id);
      if (llPickedConsignment == null) {
        break missingId;
      }

      id = R.id.tv_consignment_count;
      TextView tvConsignmentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentCount == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout passes all three lookups
      // and then fails with ClassCastException.
      return new PickupConsignmentSectionLayoutBinding((LinearLayout) rootView, llPickedConsignment,
          tvConsignmentCount, tvSectionTitle);
    }
    // If tv_consignment_count is absent, id still holds that ID and the message names it, even
    // when tv_section_title is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
