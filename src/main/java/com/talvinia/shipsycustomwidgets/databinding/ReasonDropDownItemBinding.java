/*
 * Wraps a drop-down item layout whose root is a TextView. Inflation ends in bind, which exposes
 * that one view both as name and through getRoot.
 */
package com.talvinia.shipsycustomwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talvinia.shipsycustomwidgets.R;

public final class ReasonDropDownItemBinding implements ViewBinding {
    public final TextView name;

    private final TextView rootView;

    private ReasonDropDownItemBinding(TextView rootView, TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    public TextView getRoot() {
        return this.rootView;
    }

    public static ReasonDropDownItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the view is created detached and is returned without being added
        // anywhere.
        return inflate(inflater, null, false);
    }

    public static ReasonDropDownItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reason_drop_down_item, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * rootView must be a TextView, or the cast throws ClassCastException. A null view throws
     * NullPointerException naming the argument.
     */
    public static ReasonDropDownItemBinding bind(View rootView) {
        if (rootView != null)
            return new ReasonDropDownItemBinding((TextView)rootView, (TextView)rootView);
        throw new NullPointerException("rootView");
    }
}
