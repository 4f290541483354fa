/*
 * Binds the consolidated task list layout, which has seven required views. Among them are a start
 * trip button, an overlay container, the task list, an empty-view text, a pending count text and
 * two nested layouts, the full screen scanner and the toolbar. inflate inflates
 * R.layout.fragment_consolidated_task_list and hands the root to bind. bind resolves the views one
 * at a time in a fixed order and returns a populated instance only when all of them exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentConsolidatedTaskListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartTrip;

  /**
   * This field is the full screen scanner's nested binding, not its view; the scanner's children
   * are reached through it.
   */
  @NonNull
  public final FullScreenScannerLayoutBinding fullScreenScannerLayout;

  /**
   * Unlike the bulk task binding, llOverlay here is a plain LinearLayout rather than a nested
   * layout binding.
   */
  @NonNull
  public final LinearLayout llOverlay;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final TextView tvTaskListItemEmptyView;

  @NonNull
  public final TextView txtPendingTasks;

  private FragmentConsolidatedTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStartTrip, @NonNull FullScreenScannerLayoutBinding fullScreenScannerLayout,
      @NonNull LinearLayout llOverlay, @NonNull RecyclerView rvTaskList,
      @NonNull ToolbarBinding toolbarContainer, @NonNull TextView tvTaskListItemEmptyView,
      @NonNull TextView txtPendingTasks) {
    this.rootView = rootView;
    this.btnStartTrip = btnStartTrip;
    this.fullScreenScannerLayout = fullScreenScannerLayout;
    this.llOverlay = llOverlay;
    this.rvTaskList = rvTaskList;
    this.toolbarContainer = toolbarContainer;
    this.tvTaskListItemEmptyView = tvTaskListItemEmptyView;
    this.txtPendingTasks = txtPendingTasks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsolidatedTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsolidatedTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view itself. The manual addView below needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_consolidated_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsolidatedTaskListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. Breaking out of the block on a null result lets the code
    // after the block report that exact id.
    missingId: {
      id = R.id.btn_start_trip;
      Button btnStartTrip = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTrip == null) {
        break missingId;
      }

      id = R.id.full_screen_scanner_layout;
      View fullScreenScannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenScannerLayout == null) {
        break missingId;
      }
      // The nested scanner binding is created as soon as its root view is found. Any failure
      // inside it surfaces before the later lookups run.
      FullScreenScannerLayoutBinding binding_fullScreenScannerLayout = FullScreenScannerLayoutBinding.bind(fullScreenScannerLayout);

      id = R.id.ll_overlay;
      LinearLayout llOverlay = ViewBindings.findChildViewById(rootView, id);
      if (llOverlay == null) {
        break missingId;
      }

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
      // The toolbar gets its own nested binding in the same way as the scanner layout.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.tv_task_list_item_empty_view;
      TextView tvTaskListItemEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskListItemEmptyView == null) {
        break missingId;
      }

      id = R.id.txt_pending_tasks;
      TextView txtPendingTasks = ViewBindings.findChildViewById(rootView, id);
      if (txtPendingTasks == null) {
        break missingId;
      }

      // Constructed only after all seven lookups succeed, with the root cast to ConstraintLayout.
      return new FragmentConsolidatedTaskListBinding((ConstraintLayout) rootView, btnStartTrip,
          binding_fullScreenScannerLayout, llOverlay, rvTaskList, binding_toolbarContainer,
          tvTaskListItemEmptyView, txtPendingTasks);
    }
    // The numeric id is converted to its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
