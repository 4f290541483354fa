/*
 * Binds the trip list layout, giving typed access to an included toolbar, a date selection button,
 * an empty-state text, the trip list, a divider and a header. The inflate methods create the root
 * and defer to bind, which checks each child in order and throws on the first absent one. A
 * returned instance therefore always has all six references set, plus the ConstraintLayout root.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentTripListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final MaterialButton btnSelectDate;

  @NonNull
  public final MaterialTextView emptyView;

  @NonNull
  public final RecyclerView list;

  /**
   * Typed as plain View, so bind accepts any widget class under R.id.top_divider.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvHeader;

  private FragmentTripListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull MaterialButton btnSelectDate,
      @NonNull MaterialTextView emptyView, @NonNull RecyclerView list, @NonNull View topDivider,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnSelectDate = btnSelectDate;
    this.emptyView = emptyView;
    this.list = list;
    this.topDivider = topDivider;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; attaching stays a separate step, so bind
    // receives this root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_trip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      // The toolbar is checked first; it is found as a View and then wrapped, so its children are
      // reached through ToolbarBinding.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btnSelectDate;
      MaterialButton btnSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDate == null) {
        break missingId;
      }

      id = R.id.emptyView;
      MaterialTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The six checked children and the cast root make up the binding; the cast fails with
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FragmentTripListBinding((ConstraintLayout) rootView, binding_appToolbar,
          btnSelectDate, emptyView, list, topDivider, tvHeader);
    }
    // Maps the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
