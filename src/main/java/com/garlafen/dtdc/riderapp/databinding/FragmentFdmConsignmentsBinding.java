/*
 * Gives typed access to the views of the fdm consignments layout. These are the accept and reject
 * buttons, a select-all checkbox, the consignment list, a count label, two other text views, and
 * an included toolbar. Inflation goes through inflate, which ends in bind. bind resolves the
 * children one by one in the order of the fields. It returns a complete instance only when every
 * lookup succeeds, and otherwise throws for the first id not found. The included toolbar is
 * exposed as a nested ToolbarBinding rather than as a plain view.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentFdmConsignmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final RecyclerView rvFDMConsignments;

  /**
   * Typed wrapper over the included toolbar layout, created in bind from the view found under this
   * id.
   */
  @NonNull
  public final ToolbarBinding scanFragmentToolbar;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView txtConsignmentCount;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is non-null.
   */
  private FragmentFdmConsignmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAccept, @NonNull Button btnReject, @NonNull CheckBox cbSelectAll,
      @NonNull RecyclerView rvFDMConsignments, @NonNull ToolbarBinding scanFragmentToolbar,
      @NonNull TextView textView6, @NonNull TextView textView8,
      @NonNull TextView txtConsignmentCount) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.cbSelectAll = cbSelectAll;
    this.rvFDMConsignments = rvFDMConsignments;
    this.scanFragmentToolbar = scanFragmentToolbar;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.txtConsignmentCount = txtConsignmentCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFdmConsignmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFdmConsignmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here. It is joined to the tree by the
    // addView below only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fdm_consignments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFdmConsignmentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null one ends the block. Views after it are
    // therefore never searched for, and only that one id is reported.
    missingId: {
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.cbSelectAll;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.rvFDMConsignments;
      RecyclerView rvFDMConsignments = ViewBindings.findChildViewById(rootView, id);
      if (rvFDMConsignments == null) {
        break missingId;
      }

      id = R.id.scanFragmentToolbar;
      View scanFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scanFragmentToolbar == null) {
        break missingId;
      }
      // The raw view found above is replaced by its binding, which is what the constructor stores.
      ToolbarBinding binding_scanFragmentToolbar = ToolbarBinding.bind(scanFragmentToolbar);

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.txtConsignmentCount;
      TextView txtConsignmentCount = ViewBindings.findChildViewById(rootView, id);
      if (txtConsignmentCount == null) {
        break missingId;
      }

      // Casting the root is the last step; a root of another type passes every lookup and then
      // fails here with ClassCastException.
      return new FragmentFdmConsignmentsBinding((ConstraintLayout) rootView, btnAccept, btnReject,
          cbSelectAll, rvFDMConsignments, binding_scanFragmentToolbar, textView6, textView8,
          txtConsignmentCount);
    }
    // Example: if btnReject is missing, btnAccept is found first, then id becomes R.id.btnReject
    // and the break skips the remaining lookups. getResourceName then turns that id into its full
    // package:id/btnReject name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
