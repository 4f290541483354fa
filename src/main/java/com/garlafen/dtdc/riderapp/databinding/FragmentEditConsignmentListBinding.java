/*
 * Gives typed access to the views of the edit-consignment list layout. Both inflate overloads
 * inflate that layout and pass its root to bind, which can also be called on a view inflated
 * elsewhere. bind resolves each required child by id and wraps the included toolbar in a
 * ToolbarBinding. If any child is missing, it throws a NullPointerException that names the first
 * absent id. All fields are final and set once in the private constructor, so an instance stays
 * tied to one view tree.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentEditConsignmentListBinding implements ViewBinding {
  /**
   * Holds the same object as rlEditConsignmentsParentLayout, because bind casts the one root view
   * for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEditConsignmentScreen;

  @NonNull
  public final LinearLayout inEditConsignmentHeader;

  @NonNull
  public final RelativeLayout rlEditConsignmentsParentLayout;

  @NonNull
  public final RecyclerView rvEditConsignmentScreen;

  /**
   * Callers reach the toolbar's children through this nested binding rather than through a raw
   * included view.
   */
  @NonNull
  public final ToolbarBinding toolbar1;

  @NonNull
  public final TextView tvConsignmentHeaderUpperCount;

  @NonNull
  public final View vEditConsignmentHeaderDivider;

  private FragmentEditConsignmentListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnEditConsignmentScreen, @NonNull LinearLayout inEditConsignmentHeader,
      @NonNull RelativeLayout rlEditConsignmentsParentLayout,
      @NonNull RecyclerView rvEditConsignmentScreen, @NonNull ToolbarBinding toolbar1,
      @NonNull TextView tvConsignmentHeaderUpperCount, @NonNull View vEditConsignmentHeaderDivider) {
    this.rootView = rootView;
    this.btnEditConsignmentScreen = btnEditConsignmentScreen;
    this.inEditConsignmentHeader = inEditConsignmentHeader;
    this.rlEditConsignmentsParentLayout = rlEditConsignmentsParentLayout;
    this.rvEditConsignmentScreen = rvEditConsignmentScreen;
    this.toolbar1 = toolbar1;
    this.tvConsignmentHeaderUpperCount = tvConsignmentHeaderUpperCount;
    this.vEditConsignmentHeaderDivider = vEditConsignmentHeaderDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditConsignmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditConsignmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout parameters. Attaching is done
    // separately so the method returns the inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_edit_consignment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditConsignmentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this block, leaving that view's id in id for the report
    // below. Only a run in which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.btn_edit_consignment_screen;
      Button btnEditConsignmentScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnEditConsignmentScreen == null) {
        break missingId;
      }

      id = R.id.in_edit_consignment_header;
      LinearLayout inEditConsignmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (inEditConsignmentHeader == null) {
        break missingId;
      }

      // The root serves as this field, so it is cast rather than searched for. A root that is not
      // a RelativeLayout fails here with ClassCastException.
      RelativeLayout rlEditConsignmentsParentLayout = (RelativeLayout) rootView;

      id = R.id.rv_edit_consignment_screen;
      RecyclerView rvEditConsignmentScreen = ViewBindings.findChildViewById(rootView, id);
      if (rvEditConsignmentScreen == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // Wrapping happens only after the include was found, so bind is never handed null.
      ToolbarBinding binding_toolbar1 = ToolbarBinding.bind(toolbar1);

      id = R.id.tv_consignment_header_upper_count;
      TextView tvConsignmentHeaderUpperCount = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentHeaderUpperCount == null) {
        break missingId;
      }

      id = R.id.v_edit_consignment_header_divider;
      View vEditConsignmentHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (vEditConsignmentHeaderDivider == null) {
        break missingId;
      }

      return new FragmentEditConsignmentListBinding((RelativeLayout) rootView,
          btnEditConsignmentScreen, inEditConsignmentHeader, rlEditConsignmentsParentLayout,
          rvEditConsignmentScreen, binding_toolbar1, tvConsignmentHeaderUpperCount,
          vEditConsignmentHeaderDivider);
    }
    // Example: if tv_consignment_header_upper_count is absent, the four earlier lookups succeed
    // and id keeps R.id.tv_consignment_header_upper_count. The message then ends with its resource
    // name in the form package:id/tv_consignment_header_upper_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
