/*
 * Gives typed access to the views of the runsheet_list_index layout: a RelativeLayout root holding
 * two image buttons, a number entry field, a content LinearLayout, a title and a divider. Both
 * inflate overloads build the tree from the layout resource and pass its root to bind. bind looks
 * up each child by id and returns a filled instance, or throws naming the first view it could not
 * find. An instance keeps only these final references.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class RunsheetListIndexBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, typed as RelativeLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btRunsheetDuplicate;

  @NonNull
  public final ImageButton btRunsheetScan;

  @NonNull
  public final AppCompatEditText etRunsheetNumber;

  @NonNull
  public final LinearLayout llRunsheetContent;

  @NonNull
  public final TextView tvRunsheetTitle;

  @NonNull
  public final View vRunsheetDivider;

  private RunsheetListIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btRunsheetDuplicate, @NonNull ImageButton btRunsheetScan,
      @NonNull AppCompatEditText etRunsheetNumber, @NonNull LinearLayout llRunsheetContent,
      @NonNull TextView tvRunsheetTitle, @NonNull View vRunsheetDivider) {
    this.rootView = rootView;
    this.btRunsheetDuplicate = btRunsheetDuplicate;
    this.btRunsheetScan = btRunsheetScan;
    this.etRunsheetNumber = etRunsheetNumber;
    this.llRunsheetContent = llRunsheetContent;
    this.tvRunsheetTitle = tvRunsheetTitle;
    this.vRunsheetDivider = vRunsheetDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes of the root get no container to apply to
   * and the root stays detached.
   */
  @NonNull
  public static RunsheetListIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunsheetListIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.runsheet_list_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunsheetListIndexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Example: if both buttons exist but et_runsheet_number is missing, id still holds
    // R.id.et_runsheet_number when the block is left, so only that view is reported, even if later
    // ones are also absent.
    missingId: {
      id = R.id.bt_runsheet_duplicate;
      ImageButton btRunsheetDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (btRunsheetDuplicate == null) {
        break missingId;
      }

      id = R.id.bt_runsheet_scan;
      ImageButton btRunsheetScan = ViewBindings.findChildViewById(rootView, id);
      if (btRunsheetScan == null) {
        break missingId;
      }

      id = R.id.et_runsheet_number;
      AppCompatEditText etRunsheetNumber = ViewBindings.findChildViewById(rootView, id);
      if (etRunsheetNumber == null) {
        break missingId;
      }

      id = R.id.ll_runsheet_content;
      LinearLayout llRunsheetContent = ViewBindings.findChildViewById(rootView, id);
      if (llRunsheetContent == null) {
        break missingId;
      }

      id = R.id.tv_runsheet_title;
      TextView tvRunsheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRunsheetTitle == null) {
        break missingId;
      }

      id = R.id.v_runsheet_divider;
      View vRunsheetDivider = ViewBindings.findChildViewById(rootView, id);
      if (vRunsheetDivider == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if bind
      // gets a root that is not a RelativeLayout.
      return new RunsheetListIndexBinding((RelativeLayout) rootView, btRunsheetDuplicate,
          btRunsheetScan, etRunsheetNumber, llRunsheetContent, tvRunsheetTitle, vRunsheetDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // with something like id/et_runsheet_number rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
