/*
 * Gives the booked consignments screen typed access to its toolbar binding, the bookings list and
 * the total-bookings text, all found under a ConstraintLayout root. inflate hands the new view to
 * bind, which checks the three children in order and throws with the resource name of the first
 * one absent.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentBookedConsignmentsBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, which is cast to ConstraintLayout, so the layout root must
   * be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built from the view with id bookings_toolbar, not app_toolbar, so this layout must give its
   * toolbar that id.
   */
  @NonNull
  public final ToolbarBinding bookingsToolbar;

  @NonNull
  public final RecyclerView rvBookings;

  @NonNull
  public final TextView tvTotalBookings;

  private FragmentBookedConsignmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding bookingsToolbar, @NonNull RecyclerView rvBookings,
      @NonNull TextView tvTotalBookings) {
    this.rootView = rootView;
    this.bookingsToolbar = bookingsToolbar;
    this.rvBookings = rvBookings;
    this.tvTotalBookings = tvTotalBookings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookedConsignmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookedConsignmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view stays the layout root and still gets
    // parent-derived layout params; addView below attaches it only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_booked_consignments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookedConsignmentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bookings_toolbar;
      View bookingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bookingsToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_bookingsToolbar = ToolbarBinding.bind(bookingsToolbar);

      id = R.id.rv_bookings;
      RecyclerView rvBookings = ViewBindings.findChildViewById(rootView, id);
      if (rvBookings == null) {
        break missingId;
      }

      id = R.id.tv_total_bookings;
      TextView tvTotalBookings = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBookings == null) {
        break missingId;
      }

      return new FragmentBookedConsignmentsBinding((ConstraintLayout) rootView,
          binding_bookingsToolbar, rvBookings, tvTotalBookings);
    }
    // Reached only through a break; id then holds the failing lookup, e.g. R.id.rv_bookings if the
    // list is absent, and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
