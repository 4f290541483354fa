/*
 * Gives typed access to the views of the prepare_prs_section resource. It reads the same four ids
 * as PrepareDrsSectionLayoutBinding, but from a different layout. inflate builds the tree and
 * passes its root to bind, which requires cb_select_all, ll_select_all_prepare_drs,
 * tv_section_title and tv_select_all_prepare_drs before it builds the binding.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class PreparePrsSectionBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. The cast in bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelectAll;

  @NonNull
  public final LinearLayout llSelectAllPrepareDrs;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvSelectAllPrepareDrs;

  private PreparePrsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbSelectAll, @NonNull LinearLayout llSelectAllPrepareDrs,
      @NonNull TextView tvSectionTitle, @NonNull TextView tvSelectAllPrepareDrs) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.llSelectAllPrepareDrs = llSelectAllPrepareDrs;
    this.tvSectionTitle = tvSectionTitle;
    this.tvSelectAllPrepareDrs = tvSelectAllPrepareDrs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreparePrsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree detached, so the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreparePrsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false keeps the return value the inflated root, while parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.prepare_prs_section, parent, false);
    // Attaching by hand needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreparePrsSectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The first id found absent ends the block, and the later ids are not checked.
      id = R.id.cb_select_all;
      AppCompatCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_select_all_prepare_drs;
      LinearLayout llSelectAllPrepareDrs = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAllPrepareDrs == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_all_prepare_drs;
      TextView tvSelectAllPrepareDrs = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAllPrepareDrs == null) {
        break missingId;
      }

      // Reached only when all four views were found, which backs the @NonNull on each field.
      return new PreparePrsSectionBinding((LinearLayout) rootView, cbSelectAll, llSelectAllPrepareDrs,
          tvSectionTitle, tvSelectAllPrepareDrs);
    }
    // For a missing tv_select_all_prepare_drs the message ends in id/tv_select_all_prepare_drs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
