/*
 * Gives typed access to the views of the fragment_pickup_attempt_proof layout, whose root is a
 * LinearLayout. inflate builds the tree and passes its root to bind. bind looks up each required
 * id in turn, stops at the first absent one and throws with its resource name. The toolbar is
 * wrapped in a nested ToolbarBinding, and the other fields hold the views themselves, fixed for
 * the life of the instance.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentPickupAttemptProofBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnCompletePickup;

  @NonNull
  public final EditText etComments;

  @NonNull
  public final LinearLayout imagePlaceholder;

  @NonNull
  public final ImageView ivCapturedImage;

  @NonNull
  public final NestedScrollView multiplePopViewLayout;

  @NonNull
  public final TextView tvClickToCamera;

  @NonNull
  public final TextView tvTitleMedia;

  /**
   * Private, so bind is the only caller, and it passes views already checked for null.
   */
  private FragmentPickupAttemptProofBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnCompletePickup,
      @NonNull EditText etComments, @NonNull LinearLayout imagePlaceholder,
      @NonNull ImageView ivCapturedImage, @NonNull NestedScrollView multiplePopViewLayout,
      @NonNull TextView tvClickToCamera, @NonNull TextView tvTitleMedia) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnCompletePickup = btnCompletePickup;
    this.etComments = etComments;
    this.imagePlaceholder = imagePlaceholder;
    this.ivCapturedImage = ivCapturedImage;
    this.multiplePopViewLayout = multiplePopViewLayout;
    this.tvClickToCamera = tvClickToCamera;
    this.tvTitleMedia = tvTitleMedia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupAttemptProofBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupAttemptProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so root is the layout's own LinearLayout and not parent.
    // Passing attachToParent as true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_pickup_attempt_proof, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupAttemptProofBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    // A break skips the return and lands at the error code with id still set to the failed lookup.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Reached only with a non-null view, so ToolbarBinding.bind is never passed null.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btnCompletePickup;
      Button btnCompletePickup = ViewBindings.findChildViewById(rootView, id);
      if (btnCompletePickup == null) {
        break missingId;
      }

      id = R.id.etComments;
      EditText etComments = ViewBindings.findChildViewById(rootView, id);
      if (etComments == null) {
        break missingId;
      }

      id = R.id.imagePlaceholder;
      LinearLayout imagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholder == null) {
        break missingId;
      }

      id = R.id.ivCapturedImage;
      ImageView ivCapturedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCapturedImage == null) {
        break missingId;
      }

      id = R.id.multiplePopViewLayout;
      // The assignment casts the found view to NestedScrollView. A different view type under this
      // id throws ClassCastException instead of the missing-view error.
      NestedScrollView multiplePopViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiplePopViewLayout == null) {
        break missingId;
      }

      id = R.id.tvClickToCamera;
      TextView tvClickToCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvClickToCamera == null) {
        break missingId;
      }

      id = R.id.tvTitleMedia;
      TextView tvTitleMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMedia == null) {
        break missingId;
      }

      // Casting to LinearLayout means bind accepts only this layout's root type. Another root type
      // fails here, after all lookups pass.
      return new FragmentPickupAttemptProofBinding((LinearLayout) rootView, binding_appToolbar,
          btnCompletePickup, etComments, imagePlaceholder, ivCapturedImage, multiplePopViewLayout,
          tvClickToCamera, tvTitleMedia);
    }
    // For example, if ivCapturedImage is absent, the four lookups before it passed and id is
    // R.id.ivCapturedImage. The message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
