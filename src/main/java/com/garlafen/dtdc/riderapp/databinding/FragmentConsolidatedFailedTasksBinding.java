/*
 * Holds typed references to the views of the failed tasks layout: the task list, a header text and
 * the nested toolbar layout. Instances come only from bind, which inflate calls after inflating
 * R.layout.fragment_consolidated_failed_tasks. bind looks up each required view by id in turn and
 * stops at the first one that is absent, throwing a NullPointerException that names its resource.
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

public final class FragmentConsolidatedFailedTasksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final TextView txtHeader;

  private FragmentConsolidatedFailedTasksBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentConsolidatedFailedTasksBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsolidatedFailedTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so parent only supplies layout parameters. The root is then
    // added by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_consolidated_failed_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsolidatedFailedTasksBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared failure path. id always holds the last id
    // tried, so a break reports exactly the view that was not found.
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
      // The toolbar view is wrapped in its own binding before the remaining lookups run.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new FragmentConsolidatedFailedTasksBinding((ConstraintLayout) rootView, rvTaskList,
          binding_toolbarContainer, txtHeader);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
