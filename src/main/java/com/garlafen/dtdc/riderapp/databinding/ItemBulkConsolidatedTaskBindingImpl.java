/*
 * Implements the bulk consolidated task binding: views are located once at construction, then the
 * current TaskData is copied into seven of them whenever it changes. Pending work is kept as bits
 * in mDirtyFlags, guarded by synchronizing on the binding; setTaskData and invalidateAll set bits
 * and request a rebind, and executeBindings reads and clears the bits in one step before calling
 * the binding adapters. With no observable fields tracked, only a new TaskData or invalidateAll
 * causes a rebind.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlafen.dtdc.riderapp.R;

public class ItemBulkConsolidatedTaskBindingImpl extends ItemBulkConsolidatedTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns array slots 8 to 22 to views that have ids but no expressions; slots 0 to 7 hold the
     * root and the seven views the binding writes to, as the constructor's casts show.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_left, 8);
        sViewsWithIds.put(R.id.guideline_right, 9);
        sViewsWithIds.put(R.id.guideline, 10);
        sViewsWithIds.put(R.id.guideline6, 11);
        sViewsWithIds.put(R.id.checkbox, 12);
        sViewsWithIds.put(R.id.divider3, 13);
        sViewsWithIds.put(R.id.ll_no_of_attempts, 14);
        sViewsWithIds.put(R.id.tv_no_of_attempts_text, 15);
        sViewsWithIds.put(R.id.tv_no_of_attempts_count, 16);
        sViewsWithIds.put(R.id.divider4, 17);
        sViewsWithIds.put(R.id.btnNavigate, 18);
        sViewsWithIds.put(R.id.btnCall, 19);
        sViewsWithIds.put(R.id.divider5, 20);
        sViewsWithIds.put(R.id.tvTaskIneligible, 21);
        sViewsWithIds.put(R.id.tvReAttempt, 22);
    }

    public ItemBulkConsolidatedTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 23 slots, one per indexed view, and fills them by walking the tree under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemBulkConsolidatedTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its view type in the parent constructor's order, e.g. bindings[19]
        // becomes btnCall and bindings[0], the root, becomes rootView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.CheckBox) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[20]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that marked these views for mapBindings, leaving each bound view's tag
        // null.
        this.groupActionButtons.setTag(null);
        this.rootView.setTag(null);
        this.txtAddress.setTag(null);
        this.txtCustomerName.setTag(null);
        this.txtReferenceNumber.setTag(null);
        this.txtServiceType.setTag(null);
        this.txtTaskType.setTag(null);
        this.txtTimeSlot.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Forces a first bind so the views are filled even if setTaskData is never called, in
        // which case the adapters get a null taskData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 0x2 belongs to no variable and only makes the next
                // executeBindings run the adapters.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value before
            // invalidateAll overwrites it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is handled, routed to setTaskData; other ids return false so callers
        // know the value was not applied, and a value that is not a TaskData throws at the cast.
        if (3 == variableId) {
            setTaskData((com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTaskData(@Nullable com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData TaskData) {
        // The field is written before the dirty bit is raised, so the rebind that follows reads
        // the new value.
        this.mTaskData = TaskData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 3, the same id setVariable accepts, before scheduling the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (local field count 0), so
        // there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setTaskData arriving mid-bind sets a fresh
        // bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so all seven adapters see the same value even if it is replaced
        // during the bind.
        com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData taskData = mTaskData;
        // Mask 0x3 covers the taskData bit and the invalidate bit; after construction the flags
        // are 0x2, and 0x2 & 0x3 = 0x2, so the adapters run even with a null taskData.
        if ((dirtyFlags & 0x3L) != 0) {
                    com.garlafen.dtdc.riderapp.features.bulkActions.ui.ConsolidateBindingAdapterKt.groupActionIsVisible(this.groupActionButtons, taskData);

                    com.garlafen.dtdc.riderapp.features.bulkActions.ui.ConsolidateBindingAdapterKt.addressText(this.txtAddress, taskData);

                    com.garlafen.dtdc.riderapp.features.bulkActions.ui.ConsolidateBindingAdapterKt.customerName(this.txtCustomerName, taskData);

                    com.garlafen.dtdc.riderapp.features.bulkActions.ui.ConsolidateBindingAdapterKt.referenceNumberText(this.txtReferenceNumber, taskData);

                    com.garlafen.dtdc.riderapp.features.bulkActions.ui.ConsolidateBindingAdapterKt.serviceTypeText(this.txtServiceType, taskData);

                    com.garlafen.dtdc.riderapp.features.bulkActions.ui.ConsolidateBindingAdapterKt.taskType(this.txtTaskType, taskData);

                    com.garlafen.dtdc.riderapp.features.bulkActions.ui.ConsolidateBindingAdapterKt.timeSlot(this.txtTimeSlot, taskData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): taskData
        flag 1 (0x2L): null
    flag mapping end*/
}
