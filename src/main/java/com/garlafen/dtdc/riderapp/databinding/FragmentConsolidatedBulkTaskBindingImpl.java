/*
 * Concrete binding for the consolidated bulk task layout. It records which variables changed in a
 * bit mask and applies those changes to the views in executeBindings. Setting the adapter sets bit
 * 0x1, setting the view model sets 0x2 and invalidateAll sets 0x4, and each of these then requests
 * a rebind. executeBindings takes and clears the mask, then updates the two button texts and the
 * list adapter only when their bits are set. Every read and write of mDirtyFlags happens inside
 * synchronized(this).
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlafen.dtdc.riderapp.R;

public class FragmentConsolidatedBulkTaskBindingImpl extends FragmentConsolidatedBulkTaskBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_container, 4);
    sViewsWithIds.put(R.id.ll_overlay, 5);
    sViewsWithIds.put(R.id.txt_pending_tasks, 6);
    sViewsWithIds.put(R.id.centerGuide, 7);
    sViewsWithIds.put(R.id.buttonGroup, 8);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentConsolidatedBulkTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 9 slots, which matches the highest index, 8, that is read
    // below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentConsolidatedBulkTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 4 and 5 are wrapped in their own bindings only when present, and are null otherwise.
    // Each slot index must agree with sViewsWithIds and the layout.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Group) bindings[8]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (bindings[5] != null) ? FullScreenScannerLayoutBinding.bind((android.view.View) bindings[5]) : null
        , (android.widget.Button) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.Button) bindings[3]
        , (bindings[4] != null) ? ToolbarBinding.bind((android.view.View) bindings[4]) : null
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The tags are cleared once the views have been found through them.
    this.mboundView0.setTag(null);
    this.primaryButton.setTag(null);
    this.rvTaskList.setTag(null);
    this.secondaryButton.setTag(null);
    setRootTag(root);
    // Starting invalidated makes the first executeBindings apply every expression, even before any
    // variable is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x4 replaces the mask. 0x4 overlaps both the 0x6 and 0x5 checks, so both the
      // texts and the adapter get rebound.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true when any bit remains, meaning a setter or invalidateAll has run since the
      // last executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 selects the adapter and id 6 the view model, matching the ids given to
    // notifyPropertyChanged. Other ids return false. A variable of the wrong type throws
    // ClassCastException at the cast.
    if (1 == variableId) {
      setAdapter((io.garlafen.mobile_library_baseutils.common.base.recycleViewAdapter.GeneralAdapter) variable);
    }
    else if (6 == variableId) {
      setViewModel((com.garlafen.dtdc.riderapp.features.bulkActions.ui.ConsolidateBulkViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapter(@Nullable io.garlafen.mobile_library_baseutils.common.base.recycleViewAdapter.GeneralAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.garlafen.dtdc.riderapp.features.bulkActions.ui.ConsolidateBulkViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Because the mask is cleared under the lock, a setter that runs after this point sets a
      // fresh bit and requests its own rebind.
      mDirtyFlags = 0;
    }
    io.garlafen.mobile_library_baseutils.common.base.recycleViewAdapter.GeneralAdapter adapter = mAdapter;
    com.garlafen.dtdc.riderapp.features.bulkActions.ui.ConsolidateBulkViewModel viewModel = mViewModel;
    java.lang.String viewModelSecondaryButtonText = null;
    java.lang.String viewModelPrimaryButtonText = null;

    // The 0x6 check covers viewModel (0x2) or invalidateAll (0x4). A null viewModel leaves both
    // strings null, and those nulls are passed on to the buttons.
    if ((dirtyFlags & 0x6L) != 0) {

        if (viewModel != null) {
          // read viewModel.secondaryButtonText
          viewModelSecondaryButtonText = viewModel.getSecondaryButtonText();
          // read viewModel.primaryButtonText
          viewModelPrimaryButtonText = viewModel.getPrimaryButtonText();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, viewModelPrimaryButtonText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, viewModelSecondaryButtonText);
    }
    // The 0x5 check covers the adapter (0x1) or invalidateAll. For example, after setViewModel
    // alone the mask is 0x2, 0x2 & 0x5 = 0, and the adapter is not reattached. The two false flags
    // and the null layout manager are the same on every call.
    if ((dirtyFlags & 0x5L) != 0) {

      io.garlafen.mobile_library_baseutils.common.base.recycleViewAdapter.RecycleViewBindingKt.bindRecyclerViewAdapter(this.rvTaskList, false, false, (androidx.recyclerview.widget.RecyclerView.Adapter) adapter, (androidx.recyclerview.widget.RecyclerView.LayoutManager) null);
    }
  }
  /**
   * This all-ones start value is overwritten with 0x4 by the constructor's call to invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): adapter
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
