/*
 * Binds fragment_direct_delivery_consignment, whose only bound child is an included scan layout.
 * bind finds that include by id and delegates to FragmentScanPickupConsignmentsBinding.bind. Every
 * view check of the scan screen therefore runs while this binding is built, and a view missing
 * there throws from that class.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

/**
 * Binding for fragment_direct_delivery_consignment, which includes the scan screen
 * fragment_scan_pickup_consignments as llFragmentScanPickupConsignments.
 */
public final class FragmentDirectDeliveryConsignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentScanPickupConsignmentsBinding llFragmentScanPickupConsignments;

  private FragmentDirectDeliveryConsignmentBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentScanPickupConsignmentsBinding llFragmentScanPickupConsignments) {
    this.rootView = rootView;
    this.llFragmentScanPickupConsignments = llFragmentScanPickupConsignments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectDeliveryConsignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectDeliveryConsignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false yields the layout root with the parent's layout params. It is added to the
    // parent only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_direct_delivery_consignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectDeliveryConsignmentBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A missing include breaks to the throw below, which names
    // ll_fragment_scan_pickup_consignments through id.
    missingId: {
      id = R.id.ll_fragment_scan_pickup_consignments;
      View llFragmentScanPickupConsignments = ViewBindings.findChildViewById(rootView, id);
      if (llFragmentScanPickupConsignments == null) {
        break missingId;
      }
      // The included root is handed to the scan layout's binding, so the nested screen's views are
      // reached through llFragmentScanPickupConsignments rather than through this class.
      FragmentScanPickupConsignmentsBinding binding_llFragmentScanPickupConsignments = FragmentScanPickupConsignmentsBinding.bind(llFragmentScanPickupConsignments);

      return new FragmentDirectDeliveryConsignmentBinding((LinearLayout) rootView,
          binding_llFragmentScanPickupConsignments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
