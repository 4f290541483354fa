/*
 * Ties the fragment_stop_list layout to fields: a toolbar binding, the emptyView text, a
 * RecyclerView, a divider view and a header text. Both inflate overloads end in bind, which
 * resolves the five ids in order. It either returns a complete binding or throws a
 * NullPointerException carrying the first unresolved resource name. Nothing here sets visibility
 * or content; the caller fills the list and the texts through these fields.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentStopListBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout, so bind requires the layout root to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final MaterialTextView emptyView;

  @NonNull
  public final RecyclerView list;

  /**
   * Typed only as View, so a view of any class at top_divider satisfies bind.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvHeader;

  private FragmentStopListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull MaterialTextView emptyView,
      @NonNull RecyclerView list, @NonNull View topDivider, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.emptyView = emptyView;
    this.list = list;
    this.topDivider = topDivider;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStopListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated standalone and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that addView below controls attachment; a true attachToParent with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.fragment_stop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStopListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Wraps the toolbar view before the remaining four ids are checked.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.emptyView;
      MaterialTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new FragmentStopListBinding((ConstraintLayout) rootView, binding_appToolbar, emptyView,
          list, topDivider, tvHeader);
    }
    // Example: a layout lacking tv_header passes the first four lookups, breaks with id at
    // R.id.tv_header, and throws with that resource name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
