/*
 * Exposes the views of the consolidated bulk task layout as typed final fields and declares two
 * bindable variables, an adapter and a view model, whose setters are left abstract for a concrete
 * subclass to implement. Every inflate overload resolves R.layout.fragment_consolidated_bulk_task
 * through ViewDataBinding.inflateInternal, and the bind overloads attach to a view tree that is
 * already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Fields are set once in the constructor, so each instance
 * stays tied to one view tree.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.features.bulkActions.ui.ConsolidateBulkViewModel;

import io.garlafen.mobile_library_baseutils.common.base.recycleViewAdapter.GeneralAdapter;

/**
 * Subclasses resolve the views and pass them in, so the lookup strategy lives outside this type.
 */
public abstract class FragmentConsolidatedBulkTaskBinding extends ViewDataBinding {
  @NonNull
  public final Group buttonGroup;

  @NonNull
  public final Guideline centerGuide;

  /**
   * llOverlay and toolbarContainer hold bindings of nested layouts rather than plain views, so
   * their child views are reached through those bindings.
   */
  @NonNull
  public final FullScreenScannerLayoutBinding llOverlay;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  @NonNull
  public final TextView txtPendingTasks;

  /**
   * Getters read these fields directly, but writes go through the abstract setters so the subclass
   * can mark the value dirty and schedule a rebind.
   */
  @Bindable
  protected GeneralAdapter mAdapter;

  @Bindable
  protected ConsolidateBulkViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
   */
  protected FragmentConsolidatedBulkTaskBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group buttonGroup, Guideline centerGuide,
      FullScreenScannerLayoutBinding llOverlay, Button primaryButton, RecyclerView rvTaskList,
      Button secondaryButton, ToolbarBinding toolbarContainer, TextView txtPendingTasks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGroup = buttonGroup;
    this.centerGuide = centerGuide;
    this.llOverlay = llOverlay;
    this.primaryButton = primaryButton;
    this.rvTaskList = rvTaskList;
    this.secondaryButton = secondaryButton;
    this.toolbarContainer = toolbarContainer;
    this.txtPendingTasks = txtPendingTasks;
  }

  public abstract void setAdapter(@Nullable GeneralAdapter adapter);

  @Nullable
  public GeneralAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable ConsolidateBulkViewModel viewModel);

  @Nullable
  public ConsolidateBulkViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentConsolidatedBulkTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConsolidatedBulkTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentConsolidatedBulkTaskBinding>inflateInternal(inflater, R.layout.fragment_consolidated_bulk_task, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConsolidatedBulkTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConsolidatedBulkTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached, so the caller must add getRoot() to
    // a hierarchy.
    return ViewDataBinding.<FragmentConsolidatedBulkTaskBinding>inflateInternal(inflater, R.layout.fragment_consolidated_bulk_task, null, false, component);
  }

  public static FragmentConsolidatedBulkTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConsolidatedBulkTaskBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because the result of the base bind is cast to
    // this type.
    return (FragmentConsolidatedBulkTaskBinding)bind(component, view, R.layout.fragment_consolidated_bulk_task);
  }
}
