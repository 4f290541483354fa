/*
 * Binds the empty_recycler_view layout, a LinearLayout root holding one required TextView.
 * Inflation goes through bind, which does a single id lookup. If the TextView is absent, bind
 * throws a NullPointerException naming the id, so no instance ever has a null field.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class EmptyRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyRecyclerViewTitle;

  private EmptyRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEmptyRecyclerViewTitle) {
    this.rootView = rootView;
    this.tvEmptyRecyclerViewTitle = tvEmptyRecyclerViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params while
    // still returning the root itself.
    View root = inflater.inflate(R.layout.empty_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyRecyclerViewBinding bind(@NonNull View rootView) {
    // With a single required view, no labeled block is needed; the check and throw sit inline.
    int id = R.id.tv_empty_recycler_view_title;
    TextView tvEmptyRecyclerViewTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvEmptyRecyclerViewTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a LinearLayout; otherwise it throws
    // ClassCastException.
    return new EmptyRecyclerViewBinding((LinearLayout) rootView, tvEmptyRecyclerViewTitle);
  }
}
