/*
 * Binds the activity_task_map layout, which has a ConstraintLayout root, to typed fields. inflate
 * builds the tree and defers to bind. bind looks up each id in turn, wraps the included toolbar in
 * a ToolbarBinding, and builds the object only after all lookups succeed. The first id with no
 * matching descendant ends the lookups and is named in a NullPointerException. No field here is
 * the root itself, so every field comes from a search.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class ActivityTaskMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  /**
   * A ConstraintLayout Barrier, a helper that places itself from the views it references; bind
   * still requires it like any visible view.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout infoAllLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAllTaskTitle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLatLngTitle;

  /**
   * Stores the looked-up views unchanged; only bind calls it.
   */
  private ActivityTaskMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Barrier barrier, @NonNull Button btnSave,
      @NonNull LinearLayout infoAllLayout, @NonNull LinearLayout infoLayout,
      @NonNull TextView tvAddress, @NonNull TextView tvAllTaskTitle, @NonNull TextView tvDistance,
      @NonNull TextView tvDuration, @NonNull TextView tvInfo, @NonNull TextView tvLatLngTitle) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.barrier = barrier;
    this.btnSave = btnSave;
    this.infoAllLayout = infoAllLayout;
    this.infoLayout = infoLayout;
    this.tvAddress = tvAddress;
    this.tvAllTaskTitle = tvAllTaskTitle;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvInfo = tvInfo;
    this.tvLatLngTitle = tvLatLngTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that this method can return the root; parent, when given, only
    // supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.activity_task_map, parent, false);
    // Passing attachToParent true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups below run in order and stop at the first miss: if both barrier and tvInfo are
    // absent, the message names barrier.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar's children are checked by ToolbarBinding.bind at this point, before the map
      // layout's own views.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      // Barrier is a View subclass, so findChildViewById returns it like any other view.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.infoAllLayout;
      LinearLayout infoAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoAllLayout == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAllTaskTitle;
      TextView tvAllTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTaskTitle == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvLatLngTitle;
      TextView tvLatLngTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLatLngTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of another
      // class fails with ClassCastException only once every id has been found.
      return new ActivityTaskMapBinding((ConstraintLayout) rootView, binding_appToolbar, barrier,
          btnSave, infoAllLayout, infoLayout, tvAddress, tvAllTaskTitle, tvDistance, tvDuration,
          tvInfo, tvLatLngTitle);
    }
    // The id left from the failed step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
