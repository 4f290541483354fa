/*
 * Binds the view_failure_reason layout, whose views are inflated straight into a parent supplied
 * by the caller. Unlike the other bindings, the root is that parent, so getRoot returns the
 * caller's own view group rather than a new view. inflate attaches the layout and then calls bind
 * on the parent. bind finds two drop-downs, a radio selection list and a constraint Group, and
 * throws on the first missing one.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.customwidgets.generic_exposed_drop_down.GenericExposedDropDownView;
import com.garlafen.customwidgets.generic_radio_button_list.GenericSingleRadioSelectionListView;
import com.garlafen.dtdc.riderapp.R;

public final class ViewFailureReasonBinding implements ViewBinding {
@NonNull
private final View rootView;

@NonNull
public final GenericExposedDropDownView failureReasonCategoryDropDown;

@NonNull
public final GenericExposedDropDownView failureReasonDropDown;

@NonNull
public final GenericSingleRadioSelectionListView failureReasonListView;

@NonNull
public final Group groupFailureReasonWithCategory;

private ViewFailureReasonBinding(@NonNull View rootView,
                                 @NonNull GenericExposedDropDownView failureReasonCategoryDropDown,
                                 @NonNull GenericExposedDropDownView failureReasonDropDown,
                                 @NonNull GenericSingleRadioSelectionListView failureReasonListView,
                                 @NonNull Group groupFailureReasonWithCategory) {
    this.rootView = rootView;
    this.failureReasonCategoryDropDown = failureReasonCategoryDropDown;
    this.failureReasonDropDown = failureReasonDropDown;
    this.failureReasonListView = failureReasonListView;
    this.groupFailureReasonWithCategory = groupFailureReasonWithCategory;
}

@NonNull
@Override
public View getRoot() {
    return rootView;
}

/**
 * Has no overload without a parent and no attach flag, because the layout can only be placed by
 * adding it into an existing group.
 */
public static ViewFailureReasonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent
) {
    // Checks explicitly so that a null parent fails with the message "parent" before the inflater
    // runs.
    if (parent == null) {
        throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. Its
    // return value is not needed, because the lookups run against parent.
    inflater.inflate(R.layout.view_failure_reason, parent);
    // Binds the parent itself, so lookups search everything under parent, including views that
    // were there before this call.
    return bind(parent);
}

/**
 * Accepts any View and casts nothing, so the only failure here is a missing child id.
 */
public static ViewFailureReasonBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId:
    {
        id = R.id.failureReasonCategoryDropDown;
        GenericExposedDropDownView failureReasonCategoryDropDown = ViewBindings.findChildViewById(rootView, id);
        if (failureReasonCategoryDropDown == null) {
            break missingId;
        }

        id = R.id.failureReasonDropDown;
        GenericExposedDropDownView failureReasonDropDown = ViewBindings.findChildViewById(rootView, id);
        if (failureReasonDropDown == null) {
            break missingId;
        }

        id = R.id.failureReasonListView;
        GenericSingleRadioSelectionListView failureReasonListView = ViewBindings.findChildViewById(rootView, id);
        if (failureReasonListView == null) {
            break missingId;
        }

        // A constraint Group that lets the category drop-down and related views be shown or hidden
        // together; it is looked up like any other child.
        id = R.id.group_failure_reason_with_category;
        Group groupFailureReasonWithCategory = ViewBindings.findChildViewById(rootView, id);
        if (groupFailureReasonWithCategory == null) {
            break missingId;
        }

        return new ViewFailureReasonBinding(rootView, failureReasonCategoryDropDown,
                failureReasonDropDown, failureReasonListView, groupFailureReasonWithCategory);
    }
    // Reports the id of the first lookup that returned null, by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
