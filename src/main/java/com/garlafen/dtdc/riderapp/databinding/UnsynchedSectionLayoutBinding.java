/*
 * Binds a section header layout, rooted at a LinearLayout, to a select-all checkbox, the linear
 * layout around it and two text views. inflate creates the tree and calls bind. bind resolves the
 * four children by id in a fixed order and throws a NullPointerException naming the first one that
 * is absent.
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

public final class UnsynchedSectionLayoutBinding implements ViewBinding {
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

  private UnsynchedSectionLayoutBinding(@NonNull LinearLayout rootView,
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
  public static UnsynchedSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached and without container layout parameters, so
    // the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnsynchedSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the section root itself for bind. A true attachToParent with a
    // null parent throws at addView below.
    View root = inflater.inflate(R.layout.unsynched_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnsynchedSectionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Once a lookup fails, no later lookup runs, so id keeps the failing view's id for the error
    // below.
    missingId: {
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

      // The cast runs only after all four children were found, so a root that is not a
      // LinearLayout fails with ClassCastException instead of the missing-view error.
      return new UnsynchedSectionLayoutBinding((LinearLayout) rootView, cbSelectAll,
          llSelectAllPrepareDrs, tvSectionTitle, tvSelectAllPrepareDrs);
    }
    // getResourceName gives the package:type/entry form, so an absent cb_select_all is reported by
    // its readable name rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
