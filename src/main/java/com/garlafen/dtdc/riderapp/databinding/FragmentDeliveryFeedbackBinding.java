/*
 * Binds the delivery feedback layout: a RelativeLayout root holding a submit button, a rating bar,
 * a RecyclerView, several text views and a nested ToolbarBinding. inflate inflates the layout,
 * optionally adds it to a parent, and then hands it to bind. bind looks up each required child in
 * turn and builds the instance through the private constructor only when none is missing. If any
 * child is missing, it throws with that child's resource name, so callers never receive a partly
 * filled binding.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentDeliveryFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to rlMainView, since bind supplies the same cast root for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RatingBar customerRating;

  /**
   * Taken from the root itself rather than by ID lookup, so it is always the same view getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlMainView;

  @NonNull
  public final RecyclerView rvFeedback;

  /**
   * Holds the nested binding that ToolbarBinding.bind creates from the toolbar_holder view, not
   * that view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarHolder;

  @NonNull
  public final TextView tvConsignmentReferenceNumber;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRiderName;

  @NonNull
  public final TextView tvTextReview;

  private FragmentDeliveryFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmit, @NonNull RatingBar customerRating,
      @NonNull RelativeLayout rlMainView, @NonNull RecyclerView rvFeedback,
      @NonNull ToolbarBinding toolbarHolder, @NonNull TextView tvConsignmentReferenceNumber,
      @NonNull TextView tvCustomerName, @NonNull TextView tvDate, @NonNull TextView tvRiderName,
      @NonNull TextView tvTextReview) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.customerRating = customerRating;
    this.rlMainView = rlMainView;
    this.rvFeedback = rvFeedback;
    this.toolbarHolder = toolbarHolder;
    this.tvConsignmentReferenceNumber = tvConsignmentReferenceNumber;
    this.tvCustomerName = tvCustomerName;
    this.tvDate = tvDate;
    this.tvRiderName = tvRiderName;
    this.tvTextReview = tvTextReview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards makes inflate return the
    // layout root (with LayoutInflater's attach flag set, it would return the parent), while a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_delivery_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryFeedbackBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view's ID is reported.
    int id;
    // Since id is assigned before each lookup, the break leaves it holding the first failing ID in
    // this order; with btnSubmit and tvTextReview both absent, btnSubmit is named.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.customerRating;
      RatingBar customerRating = ViewBindings.findChildViewById(rootView, id);
      if (customerRating == null) {
        break missingId;
      }

      // Not checked for null and not assigned to id: a root of another type throws
      // ClassCastException here, after btnSubmit and customerRating have already been found.
      RelativeLayout rlMainView = (RelativeLayout) rootView;

      id = R.id.rvFeedback;
      RecyclerView rvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedback == null) {
        break missingId;
      }

      id = R.id.toolbar_holder;
      // Null-checked as a plain View first, so ToolbarBinding.bind only ever receives an existing
      // view.
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarHolder = ToolbarBinding.bind(toolbarHolder);

      id = R.id.tvConsignmentReferenceNumber;
      TextView tvConsignmentReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvRiderName;
      TextView tvRiderName = ViewBindings.findChildViewById(rootView, id);
      if (tvRiderName == null) {
        break missingId;
      }

      id = R.id.tvTextReview;
      TextView tvTextReview = ViewBindings.findChildViewById(rootView, id);
      if (tvTextReview == null) {
        break missingId;
      }

      // Only reachable when every lookup has succeeded, so each constructor argument is non-null.
      return new FragmentDeliveryFeedbackBinding((RelativeLayout) rootView, btnSubmit,
          customerRating, rlMainView, rvFeedback, binding_toolbarHolder,
          tvConsignmentReferenceNumber, tvCustomerName, tvDate, tvRiderName, tvTextReview);
    }
    // getResourceName gives the package:type/entry form of the failing ID; it throws
    // Resources.NotFoundException if the ID is not found, which replaces the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
