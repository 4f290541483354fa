/*
 * Binds the trip_list_item layout, whose root is a MaterialCardView, to typed references for its
 * barrier, divider and eight text views. inflate builds the view tree and hands it to bind, and
 * bind builds an instance only when it finds every child id in its fixed order. If a child is
 * absent, bind throws a NullPointerException that names the first missing id.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garlafen.dtdc.riderapp.R;

public final class TripListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Barrier layoutBarrier;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHubTitle;

  @NonNull
  public final TextView tvHubValue;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvOrderValue;

  @NonNull
  public final TextView tvScheduleTitle;

  @NonNull
  public final TextView tvScheduleValue;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private TripListItemBinding(@NonNull MaterialCardView rootView, @NonNull Barrier layoutBarrier,
      @NonNull View topDivider, @NonNull TextView tvHeader, @NonNull TextView tvHubTitle,
      @NonNull TextView tvHubValue, @NonNull TextView tvOrderTitle,
      @NonNull TextView tvOrderValue, @NonNull TextView tvScheduleTitle,
      @NonNull TextView tvScheduleValue) {
    this.rootView = rootView;
    this.layoutBarrier = layoutBarrier;
    this.topDivider = topDivider;
    this.tvHeader = tvHeader;
    this.tvHubTitle = tvHubTitle;
    this.tvHubValue = tvHubValue;
    this.tvOrderTitle = tvOrderTitle;
    this.tvOrderValue = tvOrderValue;
    this.tvScheduleTitle = tvScheduleTitle;
    this.tvScheduleValue = tvScheduleValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TripListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself rather than the parent, which is
    // the view bind needs. Attaching is done separately below, and with attachToParent true a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.trip_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every successful path returns inside this block, so the code after it runs only through a
    // break, with id still set to the absent view's id.
    missingId: {
      id = R.id.layout_barrier;
      Barrier layoutBarrier = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarrier == null) {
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

      id = R.id.tvHubTitle;
      TextView tvHubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHubTitle == null) {
        break missingId;
      }

      id = R.id.tvHubValue;
      TextView tvHubValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHubValue == null) {
        break missingId;
      }

      id = R.id.tvOrderTitle;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderValue;
      TextView tvOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderValue == null) {
        break missingId;
      }

      id = R.id.tvScheduleTitle;
      TextView tvScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      id = R.id.tvScheduleValue;
      TextView tvScheduleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleValue == null) {
        break missingId;
      }

      // The cast runs only after all children were found, so a root that is not a MaterialCardView
      // throws ClassCastException instead of the missing-view error.
      return new TripListItemBinding((MaterialCardView) rootView, layoutBarrier, topDivider,
          tvHeader, tvHubTitle, tvHubValue, tvOrderTitle, tvOrderValue, tvScheduleTitle,
          tvScheduleValue);
    }
    // getResourceName gives the package:type/entry form, so an absent tv_header is reported by a
    // name ending in id/tv_header rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
