/*
 * Gives typed access to the views of the prepare_drs_section_layout resource. Either inflate
 * overload builds the tree and passes its root to bind. bind looks up four required children by id
 * and only then calls the private constructor, so every public field of a returned binding is
 * non-null. The fields are final, so a binding stays tied to the one tree it was built from.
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

public final class PrepareDrsSectionLayoutBinding implements ViewBinding {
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

  private PrepareDrsSectionLayoutBinding(@NonNull LinearLayout rootView,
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
  public static PrepareDrsSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepareDrsSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent.
    // parent is still passed so that its layout params fit the root, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.prepare_drs_section_layout, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepareDrsSectionLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is reported below.
    int id;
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

      // The cast runs only after all four lookups succeed. A root that is not a LinearLayout
      // therefore gives ClassCastException when every child is present, but the missing-id error
      // when one is not.
      return new PrepareDrsSectionLayoutBinding((LinearLayout) rootView, cbSelectAll,
          llSelectAllPrepareDrs, tvSectionTitle, tvSelectAllPrepareDrs);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_section_title yields a
    // message ending in id/tv_section_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
