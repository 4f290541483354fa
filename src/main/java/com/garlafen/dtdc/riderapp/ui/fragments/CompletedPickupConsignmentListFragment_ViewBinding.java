/*
 * Looks up four views by ID in the constructor and assigns them to the fragment's fields.
 * Construction throws if any of them is missing or is not of the expected class. unbind() sets the
 * same four fields back to null and needs no listener cleanup, because none are attached.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

/**
 * Connects CompletedPickupConsignmentListFragment's annotated fields to views in the inflated layout and clears them again.
 */
public class CompletedPickupConsignmentListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, so a second unbind throws IllegalStateException.
   */
  private CompletedPickupConsignmentListFragment target;

  public CompletedPickupConsignmentListFragment_ViewBinding(CompletedPickupConsignmentListFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description string names the field, so a failed lookup reports which field it was
    // filling.
    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_completed_task_list_item, "field 'rvTaskList'", RecyclerView.class);
    target.tvCompletedPickupConsignmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_completed_pickup_title, "field 'tvCompletedPickupConsignmentTitle'", TextView.class);
    target.tvCompletedPickupTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_completed_pickup_task_count, "field 'tvCompletedPickupTaskCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CompletedPickupConsignmentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvTaskList = null;
    target.tvCompletedPickupConsignmentTitle = null;
    target.tvCompletedPickupTaskCount = null;
  }
}
