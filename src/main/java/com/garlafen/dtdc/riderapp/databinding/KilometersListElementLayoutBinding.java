/*
 * Binds the kilometers_list_element_layout layout to typed final fields: a RelativeLayout root
 * with an inner LinearLayout, three TextViews and a plain View. The two inflate overloads inflate
 * without attaching and attach to the parent only on request. Both end in bind, which can also
 * wrap a root inflated elsewhere. bind checks the five children one after another and only then
 * calls the private constructor, so a returned binding always has all fields set.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class KilometersListElementLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by id as a LinearLayout, so unlike the root it is a separate child object.
   */
  @NonNull
  public final LinearLayout llKilometersListMain;

  @NonNull
  public final TextView tvKilometersListDateTime;

  @NonNull
  public final TextView tvKilometersListEndReading;

  @NonNull
  public final TextView tvKilometersListStartReading;

  /**
   * Typed as plain View; any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View vKilometersListOngoingNotification;

  private KilometersListElementLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llKilometersListMain, @NonNull TextView tvKilometersListDateTime,
      @NonNull TextView tvKilometersListEndReading, @NonNull TextView tvKilometersListStartReading,
      @NonNull View vKilometersListOngoingNotification) {
    this.rootView = rootView;
    this.llKilometersListMain = llKilometersListMain;
    this.tvKilometersListDateTime = tvKilometersListDateTime;
    this.tvKilometersListEndReading = tvKilometersListEndReading;
    this.tvKilometersListStartReading = tvKilometersListStartReading;
    this.vKilometersListOngoingNotification = vKilometersListOngoingNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KilometersListElementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KilometersListElementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root, not the parent. addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.kilometers_list_element_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KilometersListElementLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_kilometers_list_main;
      // A null here means ll_kilometers_list_main is absent. The later lookups are skipped, so
      // other absent children go unmentioned in the message.
      LinearLayout llKilometersListMain = ViewBindings.findChildViewById(rootView, id);
      if (llKilometersListMain == null) {
        break missingId;
      }

      id = R.id.tv_kilometers_list_date_time;
      TextView tvKilometersListDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvKilometersListDateTime == null) {
        break missingId;
      }

      id = R.id.tv_kilometers_list_end_reading;
      TextView tvKilometersListEndReading = ViewBindings.findChildViewById(rootView, id);
      if (tvKilometersListEndReading == null) {
        break missingId;
      }

      id = R.id.tv_kilometers_list_start_reading;
      TextView tvKilometersListStartReading = ViewBindings.findChildViewById(rootView, id);
      if (tvKilometersListStartReading == null) {
        break missingId;
      }

      id = R.id.v_kilometers_list_ongoing_notification;
      View vKilometersListOngoingNotification = ViewBindings.findChildViewById(rootView, id);
      if (vKilometersListOngoingNotification == null) {
        break missingId;
      }

      return new KilometersListElementLayoutBinding((RelativeLayout) rootView,
          llKilometersListMain, tvKilometersListDateTime, tvKilometersListEndReading,
          tvKilometersListStartReading, vKilometersListOngoingNotification);
    }
    // With the first four children present and v_kilometers_list_ongoing_notification absent, id
    // holds that id here, and the message ends in id/v_kilometers_list_ongoing_notification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
