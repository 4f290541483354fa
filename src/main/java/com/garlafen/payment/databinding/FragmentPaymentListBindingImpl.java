/*
 * Concrete binding for the payment list that keeps a bit mask of changed variables and writes only
 * the affected views when executeBindings runs. The constructor maps the inflated tree into a
 * ten-slot array, passes slots to the parent fields, clears binding tags and calls invalidateAll
 * so the first pass sets everything. setTransactionData and setAdapter each set one bit and
 * request a rebind. executeBindings then takes and clears the mask under the lock, and it updates
 * the amount text and the list adapter only for the bits that are set.
 */
package com.garlafen.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlafen.payment.BR;
import com.garlafen.payment.R;

public class FragmentPaymentListBindingImpl extends FragmentPaymentListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id that has no binding expression to its slot. Slots 0 to 2 are left for the
    // root, the amount text and the list, which are found by their binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerGuideline, 3);
    sViewsWithIds.put(R.id.billAmountLabel, 4);
    sViewsWithIds.put(R.id.paymentModeLabel, 5);
    sViewsWithIds.put(R.id.paymentModeValue, 6);
    sViewsWithIds.put(R.id.title, 7);
    sViewsWithIds.put(R.id.progressBar, 8);
    sViewsWithIds.put(R.id.buttonContinue, 9);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final androidx.recyclerview.widget.RecyclerView mboundView2;

  public FragmentPaymentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the slot count: indices 0 to 9 cover the root, the two bound views and the seven ids
    // in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentPaymentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order. For example,
    // billAmountValue comes from slot 1 and buttonContinue from slot 9.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.Button) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ProgressBar) bindings[8]
        , (android.widget.TextView) bindings[7]
        );
    // The tags used to locate bound views are cleared once each view is held in a field.
    this.billAmountValue.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Makes the first executeBindings write both the amount and the adapter even if no variable
    // was ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 belongs to no variable, but it is part of both test masks. 0x4 & 0x5 = 0x4 and 0x4 &
        // 0x6 = 0x4, so this one bit runs both the amount branch and the adapter branch.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Only the mask is checked, since sIncludes is null and there are no included bindings to
        // ask.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.transactionData == variableId) {
      setTransactionData((com.garlafen.payment.qrCode.model.TransactionRequest) variable);
    }
    else if (BR.adapter == variableId) {
      setAdapter((io.garlafen.mobile_library_baseutils.common.base.recycleViewAdapter.GeneralAdapter) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setTransactionData(@Nullable com.garlafen.payment.qrCode.model.TransactionRequest TransactionData) {
    this.mTransactionData = TransactionData;
    synchronized(this) {
      // Bit 0x1 is read only by the amount branch in executeBindings, which tests mask 0x5.
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding are told first; requestRebind then schedules executeBindings
    // rather than running it inline.
    notifyPropertyChanged(BR.transactionData);
    super.requestRebind();
  }
  public void setAdapter(@Nullable io.garlafen.mobile_library_baseutils.common.base.recycleViewAdapter.GeneralAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      // Bit 0x2 falls only under mask 0x6, so changing the adapter leaves the amount text
      // untouched.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields are registered, so no field change ever triggers a rebind from here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is copied and cleared under the lock so that a setter running during this pass
      // sets a fresh bit for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.garlafen.payment.qrCode.model.TransactionRequest transactionData = mTransactionData;
    java.lang.String transactionDataAmount = null;
    io.garlafen.mobile_library_baseutils.common.base.recycleViewAdapter.GeneralAdapter adapter = mAdapter;

    // A null transactionData leaves transactionDataAmount null, and that null is what gets written
    // as the text.
    if ((dirtyFlags & 0x5L) != 0) {



        if (transactionData != null) {
          // read transactionData.amount
          transactionDataAmount = transactionData.getAmount();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billAmountValue, transactionDataAmount);
    }
    // Runs when the adapter changed or after invalidateAll. The two false arguments and the
    // trailing null are passed to bindRecyclerViewAdapter as they stand.
    if ((dirtyFlags & 0x6L) != 0) {

        io.garlafen.mobile_library_baseutils.common.base.recycleViewAdapter.RecycleViewBindingKt.bindRecyclerViewAdapter(this.mboundView2, false, false, adapter, null);
    }
  }
  /**
   * Field initializers run after super() and before the constructor body, so this all-ones value
   * is replaced by 0x4 when invalidateAll runs there. The mapping below names the bit each
   * variable owns.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): transactionData
      flag 1 (0x2L): adapter
      flag 2 (0x4L): null
    flag mapping end*/
}
