package com.garlafen.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlafen.payment.BR;
import com.garlafen.payment.R;

/**
 * Binds one PaymentInput: the label text, the required marker, the text field for "text" inputs,
 * the photo placeholder for "image" inputs, and the row itself when the input is to be displayed.
 * Dirty bits are 0x1 for item and 0x2 for a full rebind.
 */
public class InputItemBindingImpl extends InputItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 0 to 4 are the root and the views with binding expressions, found by tag. The photo
    // views have no expression and are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.capturePhone, 5);
    sViewsWithIds.put(R.id.attemptProof, 6);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public InputItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private InputItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.EditText) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.attemptProofPlaceHolder.setTag(null);
    this.etEnterCashAmount.setTag(null);
    this.inputLabel.setTag(null);
    this.isRequired.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    if (BR.item == variableId) {
      setItem((com.garlafen.payment.config.PaymentInput) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setItem(@Nullable com.garlafen.payment.config.PaymentInput Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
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
      mDirtyFlags = 0;
    }
    com.garlafen.payment.config.PaymentInput item = mItem;
    boolean itemDisplay = false;
    java.lang.String itemInputLabel = null;
    boolean itemIsRequired = false;
    java.lang.String itemInputType = null;

    if ((dirtyFlags & 0x3L) != 0) {



        if (item != null) {
          // read item.display
          itemDisplay = item.getDisplay();
          // read item.inputLabel
          itemInputLabel = item.getInputLabel();
          // read item.isRequired
          itemIsRequired = item.isRequired();
          // read item.inputType
          itemInputType = item.getInputType();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.garlafen.payment.adapter.PaymentBindAdapterKt.isVisible(this.mboundView0, itemDisplay);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputLabel, itemInputLabel);
        com.garlafen.payment.adapter.PaymentBindAdapterKt.isVisible(this.isRequired, itemIsRequired);
        com.garlafen.payment.adapter.PaymentBindAdapterKt.isInputTextType(this.etEnterCashAmount, itemInputType);
        com.garlafen.payment.adapter.PaymentBindAdapterKt.isInputImageType(this.attemptProofPlaceHolder, itemInputType);
    }
  }
  /**
   * Starts all-ones. The constructor's invalidateAll then sets it to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
