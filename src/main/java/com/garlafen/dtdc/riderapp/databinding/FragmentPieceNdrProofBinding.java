/*
 * Holds typed references to the views of the fragment_piece_ndr_proof layout under a
 * ConstraintLayout root: a toolbar include, two MaterialButtons, a submit Button, a checkbox, a
 * RecyclerView and a divider. inflate builds the view tree and hands it to bind. bind looks up all
 * seven children by id and only then calls the private constructor, so an instance never holds a
 * null field. A layout missing any of these ids makes bind throw instead of returning a partial
 * binding.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentPieceNdrProofBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included toolbar, not the raw view; the toolbar's own views are reached through
   * it.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final MaterialButton btnAddAttemptProof;

  @NonNull
  public final MaterialButton btnAddReason;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final View viewDivivder;

  private FragmentPieceNdrProofBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull MaterialButton btnAddAttemptProof,
      @NonNull MaterialButton btnAddReason, @NonNull Button btnSubmit,
      @NonNull MaterialCheckBox checkbox, @NonNull RecyclerView listView,
      @NonNull View viewDivivder) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnAddAttemptProof = btnAddAttemptProof;
    this.btnAddReason = btnAddReason;
    this.btnSubmit = btnSubmit;
    this.checkbox = checkbox;
    this.listView = listView;
    this.viewDivivder = viewDivivder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPieceNdrProofBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPieceNdrProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater uses parent only for layout parameters.
    // With true, the inflater would return parent rather than the layout root, and bind would
    // receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_piece_ndr_proof, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPieceNdrProofBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      // Each lookup searches below rootView for the id and returns null if it is absent, which
      // triggers the break.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar's view is wrapped in its own binding before the remaining lookups run.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btnAddAttemptProof;
      MaterialButton btnAddAttemptProof = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttemptProof == null) {
        break missingId;
      }

      id = R.id.btnAddReason;
      MaterialButton btnAddReason = ViewBindings.findChildViewById(rootView, id);
      if (btnAddReason == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.viewDivivder;
      View viewDivivder = ViewBindings.findChildViewById(rootView, id);
      if (viewDivivder == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentPieceNdrProofBinding((ConstraintLayout) rootView, binding_appToolbar,
          btnAddAttemptProof, btnAddReason, btnSubmit, checkbox, listView, viewDivivder);
    }
    // getResourceName turns the numeric id into a package:type/entry name. If btnSubmit were
    // absent, for example, the message would end with id/btnSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
