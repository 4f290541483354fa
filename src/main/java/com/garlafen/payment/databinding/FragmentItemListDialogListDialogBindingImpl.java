/*
 * Puts transactionInfo's amount into the sheet's text view and the adapter into its RecyclerView.
 * The setters record which variable changed in mDirtyFlags under the instance lock and then ask
 * for a rebind. executeBindings later takes and clears the flags in one step and updates only the
 * views whose inputs changed. The constructor picks the views out by slot, clears the tags they
 * were found by, and marks everything dirty so the first pass fills every view.
 */
package com.garlafen.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlafen.payment.BR;
import com.garlafen.payment.R;

/**
 * Dirty bits are 0x1 for transactionInfo, 0x2 for adapter and 0x4 for a full rebind. The amount
 * text is applied on 0x5, the list adapter on 0x6.
 */
public class FragmentItemListDialogListDialogBindingImpl extends FragmentItemListDialogListDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 0 to 2 (root, amount text and list) are found by tag; the button by id.
    sViewsWithIds = new SparseIntArray();
    // Slot 3 matches the Button cast in the constructor; mapBindings is asked for 4 slots, 0 to 3.
    sViewsWithIds.put(R.id.collectBtn, 3);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final androidx.recyclerview.widget.RecyclerView mboundView2;

  public FragmentItemListDialogListDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 4-slot array, by tag for slots 0 to 2 and by the id table for slot 3;
    // the private constructor reads it by slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentItemListDialogListDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are observed, which is why onFieldChange below never asks for a rebind.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment replaces any pending bits with 0x4 alone, which still passes both the
        // 0x5 and the 0x6 test in executeBindings.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // An unknown id returns false and changes nothing; a value of the wrong type throws
    // ClassCastException at the cast.
    if (BR.transactionInfo == variableId) {
      setTransactionInfo((com.garlafen.payment.qrCode.model.TransactionRequest) variable);
    }
    else if (BR.adapter == variableId) {
      setAdapter((io.garlafen.mobile_library_baseutils.common.base.recycleViewAdapter.GeneralAdapter) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setTransactionInfo(@Nullable com.garlafen.payment.qrCode.model.TransactionRequest TransactionInfo) {
    this.mTransactionInfo = TransactionInfo;
    synchronized(this) {
      // Set under the same lock executeBindings uses, so a change made while a pass runs stays
      // pending for the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.transactionInfo);
    super.requestRebind();
  }
  public void setAdapter(@Nullable io.garlafen.mobile_library_baseutils.common.base.recycleViewAdapter.GeneralAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears the flags in one locked step, then updates the views outside the lock
      // from the local copy.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.garlafen.payment.qrCode.model.TransactionRequest transactionInfo = mTransactionInfo;
    java.lang.String transactionInfoAmount = null;
    io.garlafen.mobile_library_baseutils.common.base.recycleViewAdapter.GeneralAdapter adapter = mAdapter;

    // Example: after only setTransactionInfo the flags are 0x1; 0x1 & 0x5 is nonzero, so the text
    // updates, while 0x1 & 0x6 is zero, so the list is left alone.
    if ((dirtyFlags & 0x5L) != 0) {



        // A null transactionInfo leaves the amount null, and the text view is then set to null.
        if (transactionInfo != null) {
          // read transactionInfo.amount
          transactionInfoAmount = transactionInfo.getAmount();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, transactionInfoAmount);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // adapter can be null here if setAdapter was never called; the flags are passed as false
        // and the last argument as null.
        io.garlafen.mobile_library_baseutils.common.base.recycleViewAdapter.RecycleViewBindingKt.bindRecyclerViewAdapter(this.mboundView2, false, false, adapter, null);
    }
  }
  /**
   * Starts all-ones. The constructor's invalidateAll then sets it to 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): transactionInfo
      flag 1 (0x2L): adapter
      flag 2 (0x4L): null
    flag mapping end*/
}
