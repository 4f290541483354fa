/*
 * Gives typed access to the views of fragment_drs_proof. inflate creates the tree, and bind
 * resolves the two buttons, the placeholder, the image view and the included toolbar by id before
 * building the instance. The first id not found makes bind throw with that id's resource name, so
 * callers get either a complete binding or an exception.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

/**
 * Binding for fragment_drs_proof: the DRS photo (placeholder until captured) with save and skip.
 */
public final class FragmentDrsProofBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSaveDRSProof;

  @NonNull
  public final Button btnSkipDrsProof;

  @NonNull
  public final LinearLayout drsImagePlaceholder;

  @NonNull
  public final ToolbarBinding drsToolbar;

  @NonNull
  public final ImageView ivCapturedImage;

  private FragmentDrsProofBinding(@NonNull LinearLayout rootView, @NonNull Button btnSaveDRSProof,
      @NonNull Button btnSkipDrsProof, @NonNull LinearLayout drsImagePlaceholder,
      @NonNull ToolbarBinding drsToolbar, @NonNull ImageView ivCapturedImage) {
    this.rootView = rootView;
    this.btnSaveDRSProof = btnSaveDRSProof;
    this.btnSkipDrsProof = btnSkipDrsProof;
    this.drsImagePlaceholder = drsImagePlaceholder;
    this.drsToolbar = drsToolbar;
    this.ivCapturedImage = ivCapturedImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrsProofBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrsProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout's root. addView attaches it afterwards when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_drs_proof, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrsProofBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in field order. A null breaks to the throw with id still holding the id just
    // tried, so the message names that view.
    missingId: {
      id = R.id.btnSaveDRSProof;
      Button btnSaveDRSProof = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveDRSProof == null) {
        break missingId;
      }

      id = R.id.btnSkipDrsProof;
      Button btnSkipDrsProof = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipDrsProof == null) {
        break missingId;
      }

      id = R.id.drsImagePlaceholder;
      LinearLayout drsImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (drsImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.drsToolbar;
      View drsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (drsToolbar == null) {
        break missingId;
      }
      // The toolbar's children are checked here, between drsToolbar and ivCapturedImage, so a
      // missing toolbar child is reported before a missing image view.
      ToolbarBinding binding_drsToolbar = ToolbarBinding.bind(drsToolbar);

      id = R.id.ivCapturedImage;
      ImageView ivCapturedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCapturedImage == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FragmentDrsProofBinding((LinearLayout) rootView, btnSaveDRSProof, btnSkipDrsProof,
          drsImagePlaceholder, binding_drsToolbar, ivCapturedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
