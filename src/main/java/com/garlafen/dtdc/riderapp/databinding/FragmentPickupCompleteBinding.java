/*
 * Binds the views of the fragment_pickup_complete layout to typed fields, so callers reach them
 * without their own lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each required child by ID, wraps the included toolbar in its own binding, and creates
 * the one immutable instance; a missing child ends the lookup with an exception.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentPickupCompleteBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout, returned by getRoot. bind casts the given view to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvBranchForBoookinHub;

  /**
   * Holds a binding for the included toolbar, not a raw view. ToolbarBinding.bind resolves the
   * toolbar's inner views while this binding is built.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final TextInputEditText edtNumberOfConsignments;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ProgressBar pbBranchForBookingHub;

  @NonNull
  public final TextInputLayout tilNumberOfConsignments;

  @NonNull
  public final TextView txtClientName;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found
   * non-null.
   */
  private FragmentPickupCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView actvBranchForBoookinHub, @NonNull ToolbarBinding appToolbar,
      @NonNull Button btnDone, @NonNull TextInputEditText edtNumberOfConsignments,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull ProgressBar pbBranchForBookingHub, @NonNull TextInputLayout tilNumberOfConsignments,
      @NonNull TextView txtClientName) {
    this.rootView = rootView;
    this.actvBranchForBoookinHub = actvBranchForBoookinHub;
    this.appToolbar = appToolbar;
    this.btnDone = btnDone;
    this.edtNumberOfConsignments = edtNumberOfConsignments;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.pbBranchForBookingHub = pbBranchForBookingHub;
    this.tilNumberOfConsignments = tilNumberOfConsignments;
    this.txtClientName = txtClientName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached. The caller must add getRoot() to a view tree.
   */
  @NonNull
  public static FragmentPickupCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params resolve, but the inflater never attaches the
    // view; attachment is done by hand below. This keeps the returned root as the layout's own
    // root. Because addView is called on parent, parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_pickup_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before the lookup. When a lookup returns null, the break
    // leaves id naming the first missing view in this order. For example, a layout without btnDone
    // skips the return with id equal to R.id.btnDone.
    missingId: {
      id = R.id.actvBranchForBoookinHub;
      AutoCompleteTextView actvBranchForBoookinHub = ViewBindings.findChildViewById(rootView, id);
      if (actvBranchForBoookinHub == null) {
        break missingId;
      }

      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped only after its view is found, and ToolbarBinding.bind runs its own
      // lookups inside it.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.edtNumberOfConsignments;
      TextInputEditText edtNumberOfConsignments = ViewBindings.findChildViewById(rootView, id);
      if (edtNumberOfConsignments == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.pbBranchForBookingHub;
      ProgressBar pbBranchForBookingHub = ViewBindings.findChildViewById(rootView, id);
      if (pbBranchForBookingHub == null) {
        break missingId;
      }

      id = R.id.tilNumberOfConsignments;
      TextInputLayout tilNumberOfConsignments = ViewBindings.findChildViewById(rootView, id);
      if (tilNumberOfConsignments == null) {
        break missingId;
      }

      id = R.id.txtClientName;
      TextView txtClientName = ViewBindings.findChildViewById(rootView, id);
      if (txtClientName == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeed. The cast throws a ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentPickupCompleteBinding((ConstraintLayout) rootView, actvBranchForBoookinHub,
          binding_appToolbar, btnDone, edtNumberOfConsignments, guideline2, guideline3,
          pbBranchForBookingHub, tilNumberOfConsignments, txtClientName);
    }
    // Turns the numeric ID left in id into its full package-qualified resource name, so the
    // message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
