/*
 * Wraps the attendance layout, a ConstraintLayout root with a check-in button, four TextViews and
 * an included toolbar, in typed final fields. Callers either inflate R.layout.fragment_attendance
 * or pass an existing tree to bind. bind resolves each child in order and wraps the toolbar with
 * ToolbarBinding.bind. It creates the binding only once all lookups have succeeded; otherwise it
 * throws with the missing view's resource name.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentAttendanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the view with id app_toolbar; its inner views are reached through it.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnCheckIn;

  @NonNull
  public final TextView tvActivityTimestamp;

  @NonNull
  public final TextView tvRiderLocation;

  @NonNull
  public final TextView tvRiderLocationDetail;

  @NonNull
  public final TextView tvTimestamp;

  /**
   * Private; bind is the only caller and passes values it has already checked for null.
   */
  private FragmentAttendanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnCheckIn,
      @NonNull TextView tvActivityTimestamp, @NonNull TextView tvRiderLocation,
      @NonNull TextView tvRiderLocationDetail, @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnCheckIn = btnCheckIn;
    this.tvActivityTimestamp = tvActivityTimestamp;
    this.tvRiderLocation = tvRiderLocation;
    this.tvRiderLocationDetail = tvRiderLocationDetail;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the parent, if given, only supplies layout params. The
    // view is added below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null breaks out here with id still set to that view's id.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_check_in;
      Button btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.tv_activity_timestamp;
      TextView tvActivityTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTimestamp == null) {
        break missingId;
      }

      id = R.id.tv_rider_location;
      TextView tvRiderLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvRiderLocation == null) {
        break missingId;
      }

      id = R.id.tv_rider_location_detail;
      TextView tvRiderLocationDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvRiderLocationDetail == null) {
        break missingId;
      }

      id = R.id.tv_timestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the root is another type.
      return new FragmentAttendanceBinding((ConstraintLayout) rootView, binding_appToolbar,
          btnCheckIn, tvActivityTimestamp, tvRiderLocation, tvRiderLocationDetail, tvTimestamp);
    }
    // Turns the id into its full resource name. A layout without tv_timestamp, the last lookup,
    // reaches this line only after the five lookups before it have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
