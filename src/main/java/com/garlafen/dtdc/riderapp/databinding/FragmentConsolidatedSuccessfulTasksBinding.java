/*
 * Binds the successful tasks layout: a task list, a header text and the nested toolbar, all of
 * which are required. inflate always inflates R.layout.fragment_consolidated_successful_tasks and
 * passes the result to bind. bind checks the views in a fixed order and, on the first miss, throws
 * a NullPointerException carrying the missing view's resource name.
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

import com.garlafen.dtdc.riderapp.R;

public final class FragmentConsolidatedSuccessfulTasksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final TextView txtHeader;

  private FragmentConsolidatedSuccessfulTasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTaskList, @NonNull ToolbarBinding toolbarContainer,
      @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.rvTaskList = rvTaskList;
    this.toolbarContainer = toolbarContainer;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsolidatedSuccessfulTasksBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsolidatedSuccessfulTasksBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. When attachToParent is true the root is added
    // explicitly, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_consolidated_successful_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsolidatedSuccessfulTasksBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found. The code after the block builds the error from that id.
    missingId: {
      id = R.id.rv_task_list;
      RecyclerView rvTaskList = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskList == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // ToolbarBinding.bind resolves the toolbar's own children and can throw in the same way if
      // one of them is missing.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // This is reached only when all three lookups have succeeded. The root is cast to
      // ConstraintLayout.
      return new FragmentConsolidatedSuccessfulTasksBinding((ConstraintLayout) rootView, rvTaskList,
          binding_toolbarContainer, txtHeader);
    }
    // For example, if txt_header is absent, id is R.id.txt_header and the message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
