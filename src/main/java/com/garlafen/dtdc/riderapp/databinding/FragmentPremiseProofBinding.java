/*
 * Keeps typed references to the views of the fragment_premise_proof layout under its
 * ConstraintLayout root. These are save and skip buttons, a captured-image ImageView, placeholder
 * and holder LinearLayouts, another LinearLayout, a TextView and a toolbar include. Callers either
 * call inflate, which builds the tree and then calls bind, or call bind on a tree they already
 * have. bind resolves each id in field order and constructs the object only once all eight views
 * are found, so fields are never null.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentPremiseProofBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSavePremiseProof;

  @NonNull
  public final Button btnSkipPremiseProof;

  @NonNull
  public final ImageView ivCapturedImage;

  @NonNull
  public final LinearLayout llBtnHolder;

  @NonNull
  public final LinearLayout premiseImagePlaceholder;

  /**
   * Wraps the included toolbar; its inner views are reached through this binding, not directly.
   */
  @NonNull
  public final ToolbarBinding premiseToolbar;

  @NonNull
  public final LinearLayout rlCaution;

  @NonNull
  public final TextView tvPremise;

  private FragmentPremiseProofBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSavePremiseProof, @NonNull Button btnSkipPremiseProof,
      @NonNull ImageView ivCapturedImage, @NonNull LinearLayout llBtnHolder,
      @NonNull LinearLayout premiseImagePlaceholder, @NonNull ToolbarBinding premiseToolbar,
      @NonNull LinearLayout rlCaution, @NonNull TextView tvPremise) {
    this.rootView = rootView;
    this.btnSavePremiseProof = btnSavePremiseProof;
    this.btnSkipPremiseProof = btnSkipPremiseProof;
    this.ivCapturedImage = ivCapturedImage;
    this.llBtnHolder = llBtnHolder;
    this.premiseImagePlaceholder = premiseImagePlaceholder;
    this.premiseToolbar = premiseToolbar;
    this.rlCaution = rlCaution;
    this.tvPremise = tvPremise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiseProofBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiseProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own root view and bind can cast
    // it.
    View root = inflater.inflate(R.layout.fragment_premise_proof, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiseProofBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.btnSavePremiseProof;
      // Lookups run in field order, and only the first missing id is reported.
      Button btnSavePremiseProof = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePremiseProof == null) {
        break missingId;
      }

      id = R.id.btnSkipPremiseProof;
      Button btnSkipPremiseProof = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipPremiseProof == null) {
        break missingId;
      }

      id = R.id.ivCapturedImage;
      ImageView ivCapturedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCapturedImage == null) {
        break missingId;
      }

      id = R.id.llBtnHolder;
      LinearLayout llBtnHolder = ViewBindings.findChildViewById(rootView, id);
      if (llBtnHolder == null) {
        break missingId;
      }

      id = R.id.premiseImagePlaceholder;
      LinearLayout premiseImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (premiseImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.premiseToolbar;
      // Looked up as a plain View because only its binding is stored in the field.
      View premiseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (premiseToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_premiseToolbar = ToolbarBinding.bind(premiseToolbar);

      id = R.id.rlCaution;
      LinearLayout rlCaution = ViewBindings.findChildViewById(rootView, id);
      if (rlCaution == null) {
        break missingId;
      }

      id = R.id.tvPremise;
      TextView tvPremise = ViewBindings.findChildViewById(rootView, id);
      if (tvPremise == null) {
        break missingId;
      }

      // All eight lookups passed. The order of arguments must match the private constructor's
      // parameter list, since several parameters share a type and a swap would still compile.
      return new FragmentPremiseProofBinding((ConstraintLayout) rootView, btnSavePremiseProof,
          btnSkipPremiseProof, ivCapturedImage, llBtnHolder, premiseImagePlaceholder,
          binding_premiseToolbar, rlCaution, tvPremise);
    }
    // id still holds the id of the failed lookup. If rlCaution were missing, for example, the
    // message would name it as package:id/rlCaution.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a mismatched layout fails at bind rather than leaving
    // null fields to be found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
