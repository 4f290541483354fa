/*
 * Holds typed references to the views of the fragment_print_consignment_label layout so callers
 * can reach them without their own lookups. A caller either calls inflate, which inflates the
 * layout and passes its root to bind, or calls bind directly on a view already inflated from that
 * layout. bind looks up each required id in a fixed order and wraps the included toolbar in its
 * own ToolbarBinding. It throws on the first id it cannot find, so a returned binding never holds
 * a null view. Instances cannot change once built, and only the static factories can create them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentPrintConsignmentLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnPrintBelow;

  @NonNull
  public final View divider2;

  /**
   * Same object as rootView, because bind assigns the root itself to this field instead of looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final Group groupPickupInfo;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final LinearLayout llDone;

  @NonNull
  public final TextView phConsignments;

  @NonNull
  public final RecyclerView rvConsignments;

  @NonNull
  public final TextView txtClientName;

  @NonNull
  public final TextView txtConsignmentCount;

  @NonNull
  public final TextView txtPickupAddress;

  @NonNull
  public final TextView txtPickupId;

  @NonNull
  public final TextView txtTimeSlot;

  /**
   * Private, so bind, which checks every view first, is the only path that builds an instance.
   */
  private FragmentPrintConsignmentLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnDone, @NonNull Button btnPrintBelow,
      @NonNull View divider2, @NonNull ConstraintLayout frameLayout2,
      @NonNull Group groupPickupInfo, @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull LinearLayout llDone, @NonNull TextView phConsignments,
      @NonNull RecyclerView rvConsignments, @NonNull TextView txtClientName,
      @NonNull TextView txtConsignmentCount, @NonNull TextView txtPickupAddress,
      @NonNull TextView txtPickupId, @NonNull TextView txtTimeSlot) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnDone = btnDone;
    this.btnPrintBelow = btnPrintBelow;
    this.divider2 = divider2;
    this.frameLayout2 = frameLayout2;
    this.groupPickupInfo = groupPickupInfo;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.llDone = llDone;
    this.phConsignments = phConsignments;
    this.rvConsignments = rvConsignments;
    this.txtClientName = txtClientName;
    this.txtConsignmentCount = txtConsignmentCount;
    this.txtPickupAddress = txtPickupAddress;
    this.txtPickupId = txtPickupId;
    this.txtTimeSlot = txtTimeSlot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrintConsignmentLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintConsignmentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it; attaching happens separately below. When attachToParent is true,
    // parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_print_consignment_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrintConsignmentLabelBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Each step sets id before searching, so when a break leaves this block, id holds exactly the
    // view that was missing, and later ids are never checked.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar comes from an included layout, so it gets its own binding that resolves its
      // inner views; any exception from that call leaves this method before the later ids are
      // checked.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnPrintBelow;
      Button btnPrintBelow = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintBelow == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // The root is taken for frameLayout2 with no lookup or null check; a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

      id = R.id.groupPickupInfo;
      Group groupPickupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupPickupInfo == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.llDone;
      LinearLayout llDone = ViewBindings.findChildViewById(rootView, id);
      if (llDone == null) {
        break missingId;
      }

      id = R.id.phConsignments;
      TextView phConsignments = ViewBindings.findChildViewById(rootView, id);
      if (phConsignments == null) {
        break missingId;
      }

      id = R.id.rvConsignments;
      RecyclerView rvConsignments = ViewBindings.findChildViewById(rootView, id);
      if (rvConsignments == null) {
        break missingId;
      }

      id = R.id.txtClientName;
      TextView txtClientName = ViewBindings.findChildViewById(rootView, id);
      if (txtClientName == null) {
        break missingId;
      }

      id = R.id.txtConsignmentCount;
      TextView txtConsignmentCount = ViewBindings.findChildViewById(rootView, id);
      if (txtConsignmentCount == null) {
        break missingId;
      }

      id = R.id.txtPickupAddress;
      TextView txtPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtPickupAddress == null) {
        break missingId;
      }

      id = R.id.txtPickupId;
      TextView txtPickupId = ViewBindings.findChildViewById(rootView, id);
      if (txtPickupId == null) {
        break missingId;
      }

      id = R.id.txtTimeSlot;
      TextView txtTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeSlot == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so each field of the new binding is
      // non-null.
      return new FragmentPrintConsignmentLabelBinding((ConstraintLayout) rootView,
          binding_appToolbar, btnDone, btnPrintBelow, divider2, frameLayout2, groupPickupInfo,
          guideline4, guideline5, llDone, phConsignments, rvConsignments, txtClientName,
          txtConsignmentCount, txtPickupAddress, txtPickupId, txtTimeSlot);
    }
    // getResourceName turns the numeric id into its full name, for example
    // com.garlafen.dtdc.riderapp:id/btnDone, so the message names the view the layout lacks
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
