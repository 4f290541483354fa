/*
 * Fills one payment method row from its PaymentItem. setItem stores the item, sets bit 0x1 under
 * the lock and asks for a rebind. executeBindings takes and clears the flags, reads the item's
 * four properties and pushes them into the row, checkbox, icon and title. There is no id table:
 * every view is found by its tag.
 */
package com.garlafen.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlafen.payment.BR;

/**
 * Binds one PaymentItem: the row shown when the method is to be shown, the radio button checked
 * when it is selected, its icon from its URL and its title. Dirty bits are 0x1 for item and 0x2 for
 * a full rebind.
 */
public class PaymentItemBindingImpl extends PaymentItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PaymentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots hold the root, radio button, icon and title, in the order the constructor casts
    // them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private PaymentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RadioButton) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags the views were found by.
    this.checkbox.setTag(null);
    this.icon.setTag(null);
    this.title.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 passes the 0x3 test, so the first pass covers every view.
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
    // An unknown id returns false and leaves the item as it was.
    if (BR.item == variableId) {
      setItem((com.garlafen.payment.paymentlist.model.PaymentItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setItem(@Nullable com.garlafen.payment.paymentlist.model.PaymentItem Item) {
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
    com.garlafen.payment.paymentlist.model.PaymentItem item = mItem;
    boolean itemIsVisible = false;
    boolean itemIsSelected = false;
    java.lang.String itemIconUrl = null;
    java.lang.String itemTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
          // isVisible and isSelected can be null; Boolean.TRUE.equals counts null as false, so
          // such a row is hidden and unchecked.
          itemIsVisible = Boolean.TRUE.equals(item.isVisible());
          itemIsSelected = Boolean.TRUE.equals(item.isSelected());
          itemIconUrl = item.getIconUrl();
          itemTitle = item.getTitle();
        }
    }
    // Nothing is written when the item is null, so the row keeps whatever values were bound last.
    if ((dirtyFlags & 0x3L) != 0 && item != null) {
        com.garlafen.payment.adapter.PaymentBindAdapterKt.isVisible(this.mboundView0, itemIsVisible);
        // Calls setChecked only when the state differs from the one shown.
        if (this.checkbox.isChecked() != itemIsSelected) this.checkbox.setChecked(itemIsSelected);
        com.garlafen.payment.adapter.PaymentBindAdapterKt.loadImageFromUrl(this.icon, itemIconUrl);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
    }
  }
  /**
   * Starts all-ones; the constructor's invalidateAll then sets it to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
